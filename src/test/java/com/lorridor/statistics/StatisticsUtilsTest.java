/*
 * Checks that StatisticsUtils events reach both UMeng's MobclickAgent and XsjStatHelper with the
 * right ids and params. setUp swaps a recording proxy into UMeng's event cache, so each queued
 * event JSON is captured as an "id {params}" line. The tests then fire events, wait until the
 * expected number of lines is captured, and compare those lines and XsjStatHelper's event list.
 */
package com.lorridor.statistics;

import android.content.Context;

import com.google.gson.Gson;
import com.lorridor.Host;
import com.lorridor.XsjApp;
import com.lorridor.bean.BannerInfo;
import com.lorridor.bean.CouponTag;
import com.lorridor.network.bean.ActiveResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatisticsUtilsTest {

    private Context context;
    /** What UMeng's MobclickAgent put into its event cache, as "id {params}". */
    private final List<String> umeng = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // XsjStatHelper keeps its events statically, so they are cleared before each test.
        XsjStatHelper.getEvents().clear();
        // UMeng 6.1.4 queues each event JSON in its cache service (pro.aq, "CacheService"), whose
        // delegate (pro.at, "ICacheService") is replaceable: catch what MobclickAgent queues there.
        Class<?> service = Class.forName("com.umeng.analytics.pro.aq");
        Class<?> cache = Class.forName("com.umeng.analytics.pro.at");
        // The proxy implements the cache interface, which is looked up by name, and answers every
        // call with null.
        Object recorder = Proxy.newProxyInstance(cache.getClassLoader(), new Class<?>[]{cache}, (proxy, method, args) -> {
            // Only calls whose first argument is an event JSON are recorded; any other call just
            // gets null.
            if (args != null && args[0] instanceof JSONObject) {
                JSONObject event = (JSONObject) args[0];
                // A TreeMap sorts params by key, so a line reads the same whatever order the JSON
                // yields, for example item_id, pid, time.
                Map<String, Object> params = new TreeMap<>();
                for (Iterator<String> keys = event.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // The id goes in front of the line, and ts and underscore-prefixed keys are
                    // dropped, leaving only the params the app set.
                    if (!key.equals("id") && !key.equals("ts") && !key.startsWith("_")) {
                        params.put(key, event.get(key));
                    }
                }
                umeng.add(event.get("id") + " " + params);
            }
            return null;
        });
        // Gets the cache service instance through its static method b and installs the recorder
        // through its method a.
        service.getMethod("a", cache).invoke(service.getMethod("b", Context.class).invoke(null, context), recorder);
    }

    /** A coupon show reaches both UMeng and XsjStatHelper; a click on a tab reaches UMeng. */
    @Test
    public void eventsReachUmengAndXsjStat() {
        StatisticsUtils.addCouponShowEvent(context, "1001", "mm_100_200_300", 1500);
        StatisticsUtils.addUmengClick(context, "first_category_click", "cid", "2");
        Host.waitUntil(() -> umeng.size() == 2);

        assertTrue(umeng.toString(), umeng.contains(
                "coupon_item_show_event {item_id=1001, pid=mm_100_200_300, time=1500}"));
        assertTrue(umeng.toString(), umeng.contains("first_category_click {cid=2}"));
        // XsjStatHelper keeps params in the order it got them (item_id, time, pid) and tags a
        // coupon show with type=0.
        assertEquals("[coupon_item_show_event {item_id=1001, time=1500, pid=mm_100_200_300} type=0]",
                XsjStatHelper.getEvents().toString());
    }

    /** Coupon clicks are type 1; page traces carry the bound code; banner and topic clicks go to UMeng only. */
    @Test
    public void clicksTracesBannersAndTopics() {
        ActiveResp bound = new ActiveResp();
        bound.setAppId(1001);
        bound.setPid("mm_100_200_300");
        // The bound code supplies the appid and pid that the page trace carries.
        XsjApp.getInstance().setSqbInfo(bound);
        Gson gson = new Gson();
        StatisticsUtils.addBcCouponClick(context, "2001", "mm_100_200_300");
        StatisticsUtils.addPageShowTrace(context, "page_good_show");
        StatisticsUtils.addBannerClick(context, gson.fromJson("{\"id\":\"b1\",\"link\":\"http://m.shopapp.example/h5/a\"}", BannerInfo.class));
        StatisticsUtils.addTopicClick(context, gson.fromJson("{\"channel\":\"nine\",\"link\":\"http://m.shopapp.example/h5/t\"}", CouponTag.class));
        // Four UMeng events are expected, but only the coupon click reaches XsjStatHelper, as type
        // 1.
        Host.waitUntil(() -> umeng.size() == 4);

        assertTrue(umeng.toString(), umeng.contains("bc_coupon_item_click_event {item_id=2001, pid=mm_100_200_300}"));
        assertTrue(umeng.toString(), umeng.contains("page_good_show {appid=1001, pid=mm_100_200_300}"));
        assertTrue(umeng.toString(), umeng.contains("banner_page_click {banner_id=b1, banner_link=http://m.shopapp.example/h5/a}"));
        assertTrue(umeng.toString(), umeng.contains("topic_item_click {key_channel=nine, key_link=http://m.shopapp.example/h5/t}"));
        assertEquals("[bc_coupon_item_click_event {item_id=2001, pid=mm_100_200_300} type=1]", XsjStatHelper.getEvents().toString());
    }
}
