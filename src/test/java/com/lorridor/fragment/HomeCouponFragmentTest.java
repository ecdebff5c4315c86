package com.lorridor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.activity.MainActivity;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.network.bean.ActiveResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeCouponFragmentTest {

    private static final String INDEX = "1/index/index";

    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Before
    public void reset() {
        StubServer.reset();
    }

    /** J3: a category's page lists its items (648 with its cid, default sort) under the sort bar. */
    @Test
    public void categoryPageListsItsItems() {
        MainActivity activity = start();
        View page = page(activity, 1);
        assertEquals("法式碎花连衣裙 夏季新款", title(page, 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_sort_bar).getVisibility());
        Map<String, String> request = last(INDEX);
        assertEquals("1", request.get("cid"));
        assertEquals("6", request.get("sort"));
    }

    /** The first tab shows the banners, the four topic tags, two active banners, the fx promotion and the pdd entry. */
    @Test
    public void indexPageShowsBannersAndTags() {
        View page = page(start(), 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.slider_banner).getVisibility());
        for (int id : new int[]{R.id.ll_tag_1, R.id.ll_tag_2, R.id.ll_tag_3, R.id.ll_tag_4, R.id.sdv1, R.id.sdv2,
                R.id.banner_fx, R.id.rl_jx}) {
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, page.findViewById(R.id.sdv3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_sort_bar).getVisibility());
        assertEquals("拼团购 超值好物", title(page, 0).trim());
        assertEquals("法式碎花连衣裙 夏季新款", title(page, 1));
    }

    /** Each sort sends its value and shows the list in that order; a second price tap reverses it with the arrow. */
    @Test
    public void sortsSendTheirValues() {
        View page = page(start(), 1);
        TextView price = page.findViewById(R.id.tv_discount);
        price.performClick();
        Host.waitUntil(() -> title(page, 0).equals("真丝印花衬衫"));
        assertEquals("3", last(INDEX).get("sort"));
        assertEquals("3", price.getTag());
        price.performClick();
        Host.waitUntil(() -> title(page, 0).equals("纯棉宽松短袖T恤"));
        assertEquals("2", last(INDEX).get("sort"));
        assertEquals("2", price.getTag());

        page.findViewById(R.id.tv_new).performClick();
        Host.waitUntil(() -> title(page, 0).equals("真丝印花衬衫"));
        assertEquals("7", last(INDEX).get("sort"));
        page.findViewById(R.id.tv_price).performClick();
        Host.waitUntil(() -> title(page, 0).equals("纯棉宽松短袖T恤"));
        assertEquals("8", last(INDEX).get("sort"));
        page.findViewById(R.id.tv_integrated).performClick();
        Host.waitUntil(() -> title(page, 0).equals("法式碎花连衣裙 夏季新款"));
        assertEquals("6", last(INDEX).get("sort"));
    }

    /** Scrolling to the end loads the next page with the wp cursor; once isEnd, the footer says so and nothing more is asked. */
    @Test
    public void loadMoreFollowsWpUntilEnd() {
        View page = page(start(), 1);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("6", last(INDEX).get("wp"));
        list.scrollToPosition(7);
        Host.settle(300);
        assertEquals("男士商务休闲衬衫", title(page, list.getChildCount() - 2));
        TextView footer = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_footer_tip);
        assertEquals("没有更多了", footer.getText().toString());
        int asked = requests(INDEX).size();
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        Host.settle(300);
        assertEquals(asked, requests(INDEX).size());
    }

    /** A pull to refresh repeats the request of the chosen sort and closes the header. */
    @Test
    public void pullToRefreshRepeatsChosenSort() {
        View page = page(start(), 1);
        PtrFrameLayout ptr = page.findViewById(R.id.ptr_frame_layout);
        // the pull header animates and waits on the clock, which stands still here: no animation, no wait
        ptr.setDurationToCloseHeader(0);
        ptr.setLoadingMinTime(0);
        ptr.autoRefresh();
        Host.waitUntil(() -> !ptr.isRefreshing());
        assertEquals("6", last(INDEX).get("sort"));

        page.findViewById(R.id.tv_new).performClick();
        Host.waitUntil(() -> title(page, 0).equals("真丝印花衬衫"));
        int asked = requests(INDEX).size();
        Host.settle(500);
        ptr.autoRefresh();
        Host.waitUntil(() -> requests(INDEX).size() == asked + 1 && !ptr.isRefreshing());
        assertEquals("7", last(INDEX).get("sort"));
    }

    /** An item tap asks for a bound code first; with one it opens the item's detail, and its share (668) goes to the share route. */
    @Test
    public void itemTapOpensDetailAndShareReachesRoute() {
        MainActivity activity = start();
        View page = page(activity, 1);
        row(page, 0).performClick();
        assertEquals("xsj://input_code", shadowOf(activity).getNextStartedActivity().getDataString());

        bindCode();
        row(page, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("xsj://item_detail?itemId=1001&activityId=c1001", detail.getDataString());
        assertEquals("first1", detail.getStringExtra("from_type"));

        ShadowLog.clear();
        row(page, 0).findViewById(R.id.ll_share).performClick();
        Host.waitUntil(() -> ShadowLog.getLogsForTag("UIHelper").size() > 0);
        assertEquals("1001", last("1/index/getShareInfo").get("itemId"));
        assertEquals("no screen for xsj://sqb_share", ShadowLog.getLogsForTag("UIHelper").get(0).msg);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The pin tab lists pin items (704); an item's share (707) opens the share sheet, whose QQ choice shares the item. */
    @Test
    public void pinTabSharesThroughSheet() {
        bindCode();
        MainActivity activity = start();
        View page = page(activity, 4);
        assertEquals("原木抽纸 24包整箱", title(page, 0));
        assertEquals("-1", requests("1/pdd/list").get(0).get("cid"));
        assertTrue(Host.visibleTexts(row(page, 0)).toString(), Host.visibleTexts(row(page, 0)).contains("拼团价 19.90"));

        row(page, 0).findViewById(R.id.ll_share).performClick();
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_qq) != null);
        assertEquals("5001", last("1/pdd/share").get("itemId"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_share_qq).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("qq", XsjApp.getInstance().getTencent().lastShareTarget);
        assertEquals("原木抽纸 24包整箱", XsjApp.getInstance().getTencent().lastShareParams.getString("title"));
    }

    /** Binds the stand-in's code 888888 the way the app stores it, then runs the app's loading again. */
    private static void bindCode() {
        SqbOrderDao.getInstance().insertSqbData(new Gson().fromJson(
                "{\"code\":\"888888\",\"appId\":1001,\"name\":\"省钱小铺\",\"scoreStatus\":1}", ActiveResp.class));
        Host.restartApp();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitUntil(() -> ((ViewPager) activity.findViewById(R.id.home_view_pager)).getAdapter() != null);
        return activity;
    }

    /** Shows the page of that tab and returns its view once its list has rows. */
    private static View page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(position);
        HomeIndexFragment home = (HomeIndexFragment) activity.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        final View[] view = new View[1];
        Host.waitUntil(() -> {
            HomeCouponFragment page = (HomeCouponFragment) home.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.home_view_pager + ":" + position);
            view[0] = page == null ? null : page.getView();
            return view[0] != null && ((RecyclerView) view[0].findViewById(R.id.recycler_view)).getChildCount() > 1;
        });
        return view[0];
    }

    private static View row(View page, int index) {
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    private static String title(View page, int index) {
        View row = row(page, index);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static List<Map<String, String>> requests(String path) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : StubServer.requests()) {
            if (path.equals(r.get("path"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> list = requests(path);
        return list.get(list.size() - 1);
    }
}
