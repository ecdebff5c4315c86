package com.lorridor.fragment;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.activity.MainActivity;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.statistics.XsjStatHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeCouponFragmentTest extends BackendCase {

    @Before
    public void reset() {
        // Each test starts from fresh stub data and an empty request log, because the assertions
        // count requests.
        StubServer.reset();
    }

    /** A category's page lists its items (648 with its cid, default sort) under the sort bar. */
    @Test
    public void categoryPageListsItsItems() {
        // Page 1 is the category whose list requests carry cid 1, which clothing() filters on.
        View page = page(start(), 1);
        assertEquals("法式碎花连衣裙 夏季新款", title(page, 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_sort_bar).getVisibility());
        // "6" is the default sort. The integrated sort sends the same value.
        assertEquals("6", clothing().get(0).get("sort"));
    }

    /** The first tab: banners, topic tags, active banners, fx promotion, the pdd entry first. */
    @Test
    public void indexPageShowsBannersAndTags() {
        View page = page(start(), 0);
        for (int id : new int[]{R.id.slider_banner, R.id.ll_tag_1, R.id.ll_tag_2, R.id.ll_tag_3, R.id.ll_tag_4,
                R.id.sdv1, R.id.sdv2, R.id.banner_fx, R.id.rl_jx}) {
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, page.findViewById(R.id.ll_sort_bar).getVisibility());
        // trim() because the pin entry's title has surrounding whitespace.
        assertEquals("拼团购 超值好物", title(page, 0).trim());
        assertEquals("法式碎花连衣裙 夏季新款", title(page, 1));
    }

    /** Each sort sends its value and shows its order; a second price tap reverses it, with the arrow. */
    @Test
    public void sortsSendTheirValues() {
        View page = page(start(), 1);
        sort(page, R.id.tv_discount, "3", "真丝印花衬衫");
        assertEquals("3", page.findViewById(R.id.tv_discount).getTag());
        // A second tap on the discount sort flips its value from 3 to 2, and the view's tag
        // follows the value.
        sort(page, R.id.tv_discount, "2", "纯棉宽松短袖T恤");
        assertEquals("2", page.findViewById(R.id.tv_discount).getTag());
        sort(page, R.id.tv_new, "7", "真丝印花衬衫");
        sort(page, R.id.tv_price, "8", "纯棉宽松短袖T恤");
        sort(page, R.id.tv_integrated, "6", "法式碎花连衣裙 夏季新款");
    }

    /** At the list's end the next page comes by the wp cursor; after isEnd the footer says so and no more is asked. */
    @Test
    public void loadMoreFollowsWpUntilEnd() {
        View page = page(start(), 1);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Scrolling near the end binds the footer, which asks for the next page.
        list.scrollToPosition(6);
        // The second cid-1 request is the load-more one. The 8 items include the footer.
        Host.waitUntil(() -> clothing().size() == 2 && list.getAdapter().getItemCount() == 8);
        assertEquals("6", clothing().get(1).get("wp"));
        list.scrollToPosition(7);
        Host.settle(300);
        // The last row sits just above the footer.
        assertEquals("男士商务休闲衬衫", title(page, list.getChildCount() - 2));
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertEquals("没有更多了", ((TextView) footer.findViewById(R.id.tv_footer_tip)).getText().toString());
        // Scrolling away and back binds the footer again. The request count staying at 2 shows
        // that no page is asked for after the end.
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        Host.settle(300);
        assertEquals(2, clothing().size());
    }

    /** A pull to refresh repeats the request of the chosen sort and closes the header. */
    @Test
    public void pullToRefreshRepeatsChosenSort() {
        View page = page(start(), 1);
        PtrFrameLayout ptr = page.findViewById(R.id.ptr_frame_layout);
        // the header animates and waits on the clock, which stands still here: no animation, no wait
        ptr.setDurationToCloseHeader(0);
        ptr.setLoadingMinTime(0);
        sort(page, R.id.tv_new, "7", "真丝印花衬衫");
        ptr.autoRefresh();
        // Three requests: the first load, the sort tap, and the refresh.
        Host.waitUntil(() -> clothing().size() == 3 && !ptr.isRefreshing());
        assertEquals("7", clothing().get(2).get("sort"));
    }

    /** An item tap asks for a bound code first; with one it opens the detail; the share (668) goes to the share route. */
    @Test
    public void itemTapOpensDetailAndShareReachesRoute() {
        MainActivity activity = start();
        View page = page(activity, 1);
        row(page, 0).performClick();
        // Without a bound code the tap opens the code input instead of the detail.
        assertEquals("xsj://input_code", shadowOf(activity).getNextStartedActivity().getDataString());

        bindCode();
        row(page, 0).performClick();
        assertEquals("xsj://item_detail?itemId=1001&activityId=c1001", shadowOf(activity).getNextStartedActivity().getDataString());

        row(page, 0).findViewById(R.id.ll_share).performClick();
        // The share route has no screen here, so its end shows as a UIHelper log line rather than
        // a started activity.
        Host.waitUntil(() -> ShadowLog.getLogsForTag("UIHelper").size() > 0);
        assertEquals("1001", requests("1/index/getShareInfo").get(0).get("itemId"));
        assertEquals("no screen for xsj://sqb_share", ShadowLog.getLogsForTag("UIHelper").get(0).msg);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The progress dialog is closed once the share is routed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A share whose request fails (the item gone meanwhile) hides the progress. */
    @Test
    public void failedShareHidesProgress() {
        bindCode();
        View page = page(start(), 1);
        // The item is removed after the list is shown, so the share request for it fails.
        Host.resetWithoutItem("1001");
        row(page, 0).findViewById(R.id.ll_share).performClick();
        Host.waitUntil(() -> requests("1/index/getShareInfo").size() == 1);
        // Lets the failure arrive before the dialog is checked.
        Host.drain();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A row bound again to an item without a coupon amount shows none of the earlier item's. */
    @Test
    public void reboundRowDropsEarlierAmount() {
        // Item 1002 gets an empty amount, and row 0 shows an item with an amount.
        Host.resetData(data -> Host.item(data, "1002").addProperty("amount", ""));
        RecyclerView list = page(start(), 1).findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        TextView coupon = holder.itemView.findViewById(R.id.tv_coupon);
        assertEquals("30元 券", coupon.getText().toString());
        // Binding the same holder to position 1 reuses its views, as a recycled row would.
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("", coupon.getText().toString());
    }

    /** A row scrolled off is reported shown at its detach, and not again when the page pauses. */
    @Test
    public void scrolledOffRowIsReportedOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.waitUntil(() -> ((ViewPager) controller.get().findViewById(R.id.home_view_pager)).getAdapter() != null);
        View page = page(controller.get(), 2);
        // Clears the events so only reports from the scroll are counted.
        XsjStatHelper.getEvents().clear();
        ((RecyclerView) page.findViewById(R.id.recycler_view)).scrollBy(0, 100000);
        Host.drain();
        List<String> detached = shownIds();
        // Cleared again so the pause's reports are kept apart from the detach reports.
        XsjStatHelper.getEvents().clear();
        controller.pause();
        // Guards against an empty detach list, for which the disjoint check would pass trivially.
        assertFalse(detached.isEmpty());
        assertTrue(detached + " " + shownIds(), Collections.disjoint(detached, shownIds()));
    }

    private static List<String> shownIds() {
        return XsjStatHelper.getEvents().stream().map(e -> e.params.get("item_id")).collect(Collectors.toList());
    }

    /** The pin tab lists pin items (704); a share (707) opens the share sheet, whose QQ choice shares the item. */
    @Test
    public void pinTabSharesThroughSheet() {
        bindCode();
        View page = page(start(), 4);
        // Opening the pin tab sends exactly one list request.
        assertEquals(1, requests("1/pdd/list").size());
        assertEquals("原木抽纸 24包整箱", title(page, 0));
        assertTrue(Host.visibleTexts(row(page, 0)).contains("拼团价 19.90"));

        row(page, 0).findViewById(R.id.ll_share).performClick();
        // The sheet is built after the share response, so the test waits for its QQ choice to
        // exist.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_qq) != null);
        assertEquals("5001", requests("1/pdd/share").get(0).get("itemId"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_share_qq).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("qq", XsjApp.getInstance().getTencent().lastShareTarget);
        assertEquals("原木抽纸 24包整箱", XsjApp.getInstance().getTencent().lastShareParams.getString("title"));
    }

    /** Binds code 888888 as the app stores it and runs the app's loading again. */
    private static void bindCode() {
        // Stored through the DAO, in the same form the app stores a code.
        SqbOrderDao.getInstance().insertSqbData(new Gson().fromJson("{\"code\":\"888888\",\"appId\":1001}", ActiveResp.class));
        // Runs the app's loading again so the stored code is read.
        Host.restartApp();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The categories load asynchronously, and the pager has no adapter until they arrive.
        Host.waitUntil(() -> ((ViewPager) activity.findViewById(R.id.home_view_pager)).getAdapter() != null);
        return activity;
    }

    /** Shows the page of that tab and returns its view once its list has rows. */
    private static View page(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.home_view_pager)).setCurrentItem(position);
        // The tag form "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter
        // gives its pages.
        HomeIndexFragment home = (HomeIndexFragment) activity.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        View[] view = new View[1];
        Host.waitUntil(() -> {
            view[0] = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_view_pager + ":" + position).getView();
            // Waits until the list holds more than one child, not just a single view.
            return view[0] != null && ((RecyclerView) view[0].findViewById(R.id.recycler_view)).getChildCount() > 1;
        });
        return view[0];
    }

    /** Taps a sort and waits for the list it asked for (648 with that sort value). */
    private static void sort(View page, int tab, String value, String firstTitle) {
        page.findViewById(tab).performClick();
        Host.waitUntil(() -> title(page, 0).equals(firstTitle));
        List<Map<String, String>> sent = clothing();
        // The last request is the one this tap sent.
        assertEquals(value, sent.get(sent.size() - 1).get("sort"));
    }

    private static View row(View page, int index) {
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    private static String title(View page, int index) {
        View row = row(page, index);
        // An empty string for a missing row lets the waits poll before any rows exist.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static List<Map<String, String>> requests(String path) {
        return StubServer.requests().stream().filter(r -> path.equals(r.get("path"))).collect(Collectors.toList());
    }

    /** The list requests (648) of the clothing tab, cid 1. */
    private static List<Map<String, String>> clothing() {
        return requests("1/index/index").stream().filter(r -> "1".equals(r.get("cid"))).collect(Collectors.toList());
    }
}
