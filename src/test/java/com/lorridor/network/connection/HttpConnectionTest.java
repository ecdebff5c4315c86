/*
 * Sends two requests through HttpConnection to the stub server and checks the callback's result
 * flag and payload, plus the common parameters the server recorded. The sign and the bound code
 * are set first because every request carries them as sign and appId.
 */
package com.lorridor.network.connection;

import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.XsjApp;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.ItemDetailResp;

import org.junit.Test;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class HttpConnectionTest extends BackendCase {

    /** A request reaches the stand-in with the common params and comes back as the bean; an unknown id as its message. */
    @Test
    public void postsAndParsesTheEnvelope() {
        StubServer.reset();
        HttpConnection.getInstance().setSign("demo-sign");
        ActiveResp bound = new ActiveResp();
        bound.setAppId(1001);
        XsjApp.getInstance().setSqbInfo(bound);
        // Each array holds the callback's flag and its bean or message; a null flag means no
        // answer yet, which the wait below relies on.
        final Object[] ok = new Object[2];
        final Object[] fail = new Object[2];
        HttpConnection.getInstance().sendReq(682, ItemDetailResp.class, (result, msgOrBean) -> {
            ok[0] = result;
            ok[1] = msgOrBean;
        }, new BasicNameValuePair("itemId", "1001"), new BasicNameValuePair("activityId", ""));
        HttpConnection.getInstance().sendReq(682, ItemDetailResp.class, (result, msgOrBean) -> {
            fail[0] = result;
            fail[1] = msgOrBean;
        }, new BasicNameValuePair("itemId", "404404"), new BasicNameValuePair("activityId", ""));
        Host.waitUntil(() -> ok[0] != null && fail[0] != null);

        assertEquals(true, ok[0]);
        assertEquals("法式碎花连衣裙 夏季新款", ((ItemDetailResp) ok[1]).getItemInfo().getTitle());
        assertEquals(false, fail[0]);
        assertEquals("商品不存在", fail[1]);
        // Both requests carry the same common params, so whichever was recorded first serves for
        // these checks.
        Map<String, String> sent = StubServer.requests().get(0);
        assertEquals("1/index/detailData", sent.get("path"));
        assertEquals("demo-sign", sent.get("sign"));
        assertEquals("1001", sent.get("appId"));
        assertEquals("1.0.0", sent.get("version"));
        assertEquals("https", sent.get("scheme"));
    }
}
