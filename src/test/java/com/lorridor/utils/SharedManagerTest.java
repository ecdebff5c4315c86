/*
 * Calls SharedManager's QQ, QZone, WeChat and Weibo share methods from a plain activity and reads
 * back what each SDK object was given: the link with its share tag, title, text and image. QQ and
 * Weibo requests are read from objects on XsjApp that keep the last share. WeChat requests are
 * rebuilt from the intent the opensdk starts. A last test checks that Weibo's answer, delivered to
 * WeiboShareActivity, reaches the listener passed to shareToWeibo.
 */
package com.lorridor.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.activity.WeiboShareActivity;
import com.lorridor.listener.OnWechatListener;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedManagerTest {

    /**
     * The link already has a query, so each share tag is appended after an ampersand.
     */
    private static final String LINK = "http://m.shopapp.example/h5/coupon?itemId=1001";

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // WeChat "installed" with the signature the opensdk checks, so sendReq hands its request over.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The signature field is private static, so it is read via reflection and used as the
        // installed package's only signature.
        sign.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        // With this package installed, the opensdk's installed-and-signed check passes, so sendReq
        // starts WeChat's entry activity, which sentToWeChat reads back.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    /** Each target's API object gets the tagged link, title, text and image. */
    @Test
    public void sharesReachQqWeChatAndWeibo() {
        SharedManager.shareToQQ(activity, "连衣裙", "券后99元", LINK, "http://img.shopapp.example/img/red.png", null);
        Tencent qq = XsjApp.getInstance().getTencent();
        assertEquals("qq", qq.lastShareTarget);
        assertEquals(LINK + "&shareto=qq", qq.lastShareParams.getString("targetUrl"));
        assertEquals("连衣裙", qq.lastShareParams.getString("title"));
        assertEquals("券后99元", qq.lastShareParams.getString("summary"));
        assertEquals("http://img.shopapp.example/img/red.png", qq.lastShareParams.getString("imageUrl"));

        // A listener that ignores results; only its identity matters, since XsjApp must hold this
        // same one.
        OnWechatListener wxListener = result -> { };
        SharedManager.shareToWx(activity, 0, "连衣裙", "券后99元", LINK, null,
                Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), wxListener);
        assertSame(wxListener, XsjApp.getInstance().getWechatListener());
        SendMessageToWX.Req wx = sentToWeChat();
        assertEquals(LINK + "&shareto=weixin", ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
        assertEquals("连衣裙", wx.message.title);
        assertEquals("券后99元", wx.message.description);
        assertTrue(wx.message.thumbData.length > 0);
        // Type 0 shares to a chat session; type 1, in the next test, shares to the Moments
        // timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);

        SharedManager.shareToWeibo(activity, "连衣裙", "券后99元", LINK,
                Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), null);
        // The share API keeps its last request and listener, which are read back here.
        WeiboMultiMessage weibo = XsjApp.getInstance().getWeiboShareAPI().lastRequest.multiMessage;
        // The Weibo text joins title, text, tagged link and the app's share_from_lorridor string
        // with single spaces.
        assertEquals("连衣裙 券后99元 " + LINK + "&shareto=weibo " + activity.getString(R.string.share_from_lorridor),
                weibo.textObject.text);
        assertTrue(weibo.imageObject.imageData.length > 0);
        assertSame(XsjApp.getInstance().getWeiboAuthListener(), XsjApp.getInstance().getWeiboShareAPI().lastListener);
        // The Weibo share hands off by starting WeiboShareActivity.
        assertEquals(WeiboShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** QZone's "&&" tag, Moments' "wxzone" tag, and the bundled icon when no image is given. */
    @Test
    public void otherTagsAndFallbackImages() {
        SharedManager.shareToQZone(activity, "连衣裙", "券后99元", LINK, null, null);
        Tencent qq = XsjApp.getInstance().getTencent();
        assertEquals("qzone", qq.lastShareTarget);
        // QZone's tag follows a double ampersand.
        assertEquals(LINK + "&&shareto=qzone", qq.lastShareParams.getString("targetUrl"));
        // With no image, QZone gets a list holding a local copy of the bundled icon, a non-empty
        // file under an xsj directory.
        String icon = qq.lastShareParams.getStringArrayList("imageUrl").get(0);
        assertTrue(icon, icon.endsWith("/xsj/icxsj.png") && new File(icon).length() > 0);
        SharedManager.shareToQQ(activity, "连衣裙", "券后99元", LINK, "", null);
        // An empty image URL for QQ falls back to the same icon, passed as a local path.
        assertEquals(icon, qq.lastShareParams.getString("imageLocalUrl"));

        SharedManager.shareToWx(activity, 1, "连衣裙", "券后99元", LINK, null, null, null);
        SendMessageToWX.Req wx = sentToWeChat();
        assertEquals(LINK + "&shareto=wxzone", ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, wx.scene);
        // No bitmap was given, yet a thumbnail is still sent.
        assertTrue(wx.message.thumbData.length > 0);

        SharedManager.shareToWeibo(activity, "", "券后99元", LINK, null, null);
        WeiboMultiMessage weibo = XsjApp.getInstance().getWeiboShareAPI().lastRequest.multiMessage;
        // With an empty title no text object is sent, while the image still is.
        assertNull(weibo.textObject);
        assertTrue(weibo.imageObject.imageData.length > 0);
    }

    /** Weibo's answer comes back through WeiboShareActivity to the listener registered before the request. */
    @Test
    public void weiboAnswerReachesTheCaller() {
        final List<String> got = new ArrayList<>();
        SharedManager.shareToWeibo(activity, "连衣裙", "券后99元", LINK, null, new WeiboAuthListener() {
            public void onComplete(Bundle values) {
                got.add("complete");
            }

            public void onWeiboException(WeiboException e) {
                got.add("error " + e.getMessage());
            }

            public void onCancel() {
                got.add("cancel");
            }
        });
        // Each error code drives one callback on the listener registered by shareToWeibo: 0
        // completes, 1 cancels, 2 reports an error carrying the error string.
        Robolectric.buildActivity(WeiboShareActivity.class, new Intent().putExtra("_weibo_resp_errcode", 0)).create();
        Robolectric.buildActivity(WeiboShareActivity.class, new Intent().putExtra("_weibo_resp_errcode", 1)).create();
        Robolectric.buildActivity(WeiboShareActivity.class, new Intent().putExtra("_weibo_resp_errcode", 2)
                .putExtra("_weibo_resp_errstr", "token expired")).create();
        assertEquals("[complete, cancel, error token expired]", got.toString());
    }

    /** The request the opensdk handed to WeChat's entry activity. */
    private SendMessageToWX.Req sentToWeChat() {
        // Checks that the intent targets WeChat's entry activity, then rebuilds the request from
        // its extras.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        return new SendMessageToWX.Req(sent.getExtras());
    }
}
