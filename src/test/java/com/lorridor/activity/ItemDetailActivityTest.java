package com.lorridor.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.google.gson.Gson;
import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.InitResp;
import com.lorridor.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemDetailActivityTest extends BackendCase {

    @Before
    public void reset() {
        // Clearing the log keeps requests from earlier tests out of paths() and the share and
        // mini-program checks.
        StubServer.reset();
    }

    /** The route shows the plain item (682) and its detail images. */
    @Test
    public void routeShowsItem() {
        ItemDetailActivity a = open("itemId=1001&activityId=c1001");
        assertTrue(texts(a).containsAll(asList("法式碎花连衣裙 夏季新款", "99.00", "129.00", "30", "月销2560件",
                "花语女装旗舰店", "描述4.9", "服务4.8", "发货4.7", "轻薄透气，通勤约会都合适")));
        // The detail images are listed only after this tap, and the assertion expects exactly two
        // of them.
        click(a, R.id.tv_show_detail);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** Super wins over pin (686); pin asks 705: group price, sales, its own shop. */
    @Test
    public void superAndPinChooseTheirRequest() {
        // Both flags are set here, yet the super title is shown, so the super branch is checked
        // before the pin branch.
        assertTrue(texts(open("itemId=7001&activityId=&isSuper=1&isPin=1")).contains("复古长款连衣裙 法式方领"));
        ItemDetailActivity pin = open("itemId=5001&isPin=1");
        // Comparing whole lists proves that each item asked exactly one detail path, not that one
        // path was merely among others.
        assertEquals(asList("1/index/getDetailV2"), paths("7001"));
        assertEquals(asList("1/pdd/detail"), paths("5001"));
        assertTrue(texts(pin).containsAll(asList("已拼32000件", "19.90", "拼拼好物馆", "一键拼单", "单独购买")));
        // isShown() is false if the view or any ancestor is hidden, so the shop score block must
        // not be visible for a pin item.
        assertFalse(pin.findViewById(R.id.ll_shop_score).isShown());
    }

    /** No coupon: block hidden, pin says 拼团价; no bound code: no score; fee beats score. */
    @Test
    public void couponAndScoreRules() {
        ItemDetailActivity a = open("itemId=5002&isPin=1");
        assertFalse(a.findViewById(R.id.rl_coupon_view).isShown());
        assertTrue(texts(a).contains("拼团价"));
        // The exact value INVISIBLE is required, so hiding the origin price with GONE would fail
        // this test.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_origin_price).getVisibility());

        // No code has been bound yet in this test, so neither a score nor a fee line is expected.
        assertFalse(open("itemId=1001").findViewById(R.id.tv_score).isShown());
        app().setSqbInfo(code());
        app().setShowFee(true);
        // With a bound code and showFee on, the fee line is shown.
        assertTrue(texts(open("itemId=1001")).contains("¥9.9佣金"));
        app().setShowFee(false);
        // The same item with showFee off shows the score instead, so the fee takes precedence only
        // while it is enabled.
        assertTrue(texts(open("itemId=1001")).contains("+ 99积分"));
    }

    @Test
    public void unknownItemShowsEmptyState() {
        assertTrue(texts(open("itemId=4242&activityId=")).contains("宝贝不见了，去看看别的吧"));
    }

    /** Copy puts the tkl on the clipboard; buy opens the Alibc page, or the pdd link for pin. */
    @Test
    public void copyAndBuy() {
        ItemDetailActivity a = open("itemId=1001&activityId=c1001");
        click(a, R.id.ll_copy_tkl);
        assertEquals("￥TK1001￥", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("淘口令已复制", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ll_jump_buy);
        // lastShownPage records the page the trade SDK was asked to show, so the buy URL keeps
        // both itemId and activityId.
        assertEquals("http://m.shopapp.example/h5/coupon?itemId=1001&activityId=c1001", AlibcTrade.lastShownPage.getUrl());

        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo"; // installed: the app link
        // Once this package is registered as installed, the pin buy button starts an app-link
        // intent instead of a web page.
        shadowOf(a.getPackageManager()).installPackage(pdd);
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=5001",
                started(open("itemId=5001&isPin=1"), R.id.ll_jump_buy).getDataString());
    }

    /** Share asks 668 (super: 687) and opens xsj://sqb_share with the bundle. */
    @Test
    public void shareOpensShareScreenWithBundle() {
        // a screen for the route, which the app has not
        ComponentName screen = new ComponentName("com.lorridor", "com.lorridor.ShareScreen");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("xsj");
        filter.addDataAuthority("sqb_share", null);
        pm.addIntentFilterForActivity(screen, filter);

        Intent share = started(open("itemId=1001&activityId=c1001"), R.id.ll_share);
        assertEquals("xsj://sqb_share", share.getDataString());
        assertEquals("http://m.shopapp.example/s/1001", share.getStringExtra("link"));
        assertEquals("￥TK1001￥", share.getStringExtra("tkl"));
        // All three image URLs from the share response are passed on as a string array list extra.
        assertEquals(3, share.getStringArrayListExtra("imgUrl").size());

        assertEquals("复古长款连衣裙 法式方领", started(open("itemId=7001&isSuper=1"), R.id.ll_share).getStringExtra("title"));
        // Each item is checked against its own share path, because paths() filters the log by
        // itemId.
        assertTrue(paths("1001").contains("1/index/getShareInfo") && paths("7001").contains("1/index/getShareInfoV2"));
    }

    /** A share whose request fails (the item gone meanwhile) hides the progress and leaves the button usable. */
    @Test
    public void failedShareHidesProgress() {
        ItemDetailActivity a = open("itemId=1001&activityId=c1001");
        // The item is removed only after the page has loaded, so the share request itself is the
        // one that fails.
        Host.resetWithoutItem("1001");
        click(a, R.id.ll_share);
        Host.waitUntil(() -> paths("1001").contains("1/index/getShareInfo"));
        // Draining runs the failure callback before the dialog and click state are checked.
        Host.drain();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.findViewById(R.id.ll_share).isClickable());
    }

    /** Pin share asks 707 and shows the sheet; QQ gets its link. */
    @Test
    public void pinShareShowsSheet() {
        ItemDetailActivity a = open("itemId=5001&isPin=1");
        click(a, R.id.ll_share);
        // The sheet is a dialog that appears after the share request returns, so the test waits
        // for its QQ view to exist.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_qq) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(Host.visibleTexts(sheet.getWindow().getDecorView()).containsAll(asList("微信好友", "QQ好友")));
        sheet.findViewById(R.id.ll_share_qq).performClick();
        // The Tencent test double keeps the last share parameters, and targetUrl must be the item
        // link.
        assertEquals("http://m.shopapp.example/s/5001",
                app().getTencent().lastShareParams.getString("targetUrl"));
    }

    /** Mini-program share: 651 first for a plain item, straight to WeChat for a super one; nothing without a bound code. */
    @Test
    public void miniProgramShare() {
        app().setSqbInfo(code());
        app().setOpenMiniProgram(true);
        // Mini-program sharing needs a bound code, the flag turned on and an init response
        // carrying a program id.
        app().setInitResp(new Gson().fromJson("{\"miniProgramId\":\"gh_shopapp01\"}", InitResp.class));
        ItemDetailActivity a = open("itemId=1001&activityId=c1001");
        click(a, R.id.iv_share);
        // A set WeChat listener shows that the share reached the WeChat step.
        Host.waitUntil(() -> app().getWechatListener() != null);
        assertTrue(paths("1001").contains("1/index/getHighYj"));

        // Clearing the listener lets the next wait detect a new share rather than the previous
        // one.
        app().setWechatListener(null);
        click(open("itemId=7001&isSuper=1"), R.id.iv_share);
        Host.waitUntil(() -> app().getWechatListener() != null);
        // A super item goes to WeChat without asking getHighYj first.
        assertFalse(paths("7001").contains("1/index/getHighYj"));

        app().setWechatListener(null);
        app().setSqbInfo(null);
        click(open("itemId=1002"), R.id.iv_share);
        // Without a bound code the request is still sent, so the test waits for it, drains, and
        // then checks that no WeChat step followed.
        Host.waitUntil(() -> paths("1002").contains("1/index/getHighYj"));
        Host.drain();
        assertNull(app().getWechatListener());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The join tip shows for a non-agent partner; closing counts up "join_agent_tip". */
    @Test
    public void joinTipCloseCounts() {
        // The tip depends on this app flag being set before the page opens.
        app().setLorridorAgent(true);
        ItemDetailActivity a = open("itemId=1001");
        assertTrue(texts(a).contains("成为合伙人，本单可省9.90元"));
        click(a, R.id.iv_tip_close);
        assertFalse(a.findViewById(R.id.ll_tip_join).isShown());
        // One close stores a count of 1 under "join_agent_tip".
        assertEquals(1, SharedPreferencesUtils.getInt("join_agent_tip", 0));

        app().setCloseDetailTip(false);
        SharedPreferencesUtils.putInt("join_agent_tip", 3);
        // Once the stored count is 3 and setCloseDetailTip is false, a new page keeps the tip
        // hidden.
        assertFalse(open("itemId=1001").findViewById(R.id.ll_tip_join).isShown());
    }

    private static ItemDetailActivity open(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://item_detail?" + query));
        ItemDetailActivity a = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        // The wait ends when the ll_shad view is no longer shown or the empty view is, which
        // covers both loaded and unknown items.
        Host.waitUntil(() -> !a.findViewById(R.id.ll_shad).isShown() || a.findViewById(R.id.ll_empty).isShown());
        return a;
    }

    /** The click binding re-enables clicks through a post: run it. */
    private static void click(ItemDetailActivity a, int id) {
        a.findViewById(id).performClick();
        // Without this idle, the posted re-enable would not run and a second click on the same
        // view could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and waits for the activity it starts. */
    private static Intent started(ItemDetailActivity a, int id) {
        click(a, id);
        // peek waits without consuming the intent; get then removes it, so a later call sees only
        // intents started after this one.
        Host.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static XsjApp app() {
        return XsjApp.getInstance();
    }

    private static List<String> texts(ItemDetailActivity a) {
        return Host.visibleTexts(a.getWindow().getDecorView());
    }

    /** The API paths asked for that item since the reset. */
    private static List<String> paths(String itemId) {
        // Requests without an itemId give null, and itemId.equals(null) is false, so they are left
        // out.
        return StubServer.requests().stream().filter(r -> itemId.equals(r.get("itemId")))
                .map(r -> r.get("path")).collect(Collectors.toList());
    }

    /** The bound code "888888" of the stand-in's data. */
    private static ActiveResp code() {
        // scoreStatus 1 is the value that lets score lines appear in the tests that bind this
        // code.
        return new Gson().fromJson("{\"appId\":1001,\"pid\":\"mm_100_200_300\",\"scoreStatus\":1}", ActiveResp.class);
    }
}
