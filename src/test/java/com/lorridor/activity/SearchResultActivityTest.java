package com.lorridor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.adapter.CouponWallAdapter;
import com.lorridor.bean.CouponItem;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.statistics.XsjStatHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchResultActivityTest extends BackendCase {

    private SearchResultActivity activity;

    @Before
    public void reset() {
        // Each test starts with an empty request log, so count(...) sees only its own requests.
        StubServer.reset();
    }

    /** Opens the results as FindCouponFragment does and waits for the first page's fragment. */
    private View open(Intent intent) {
        // The result fragment is added only after the first page loads, so wait for its view. The
        // short idle then lets the wall lay out.
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        Host.waitUntil(() -> fragment() != null && fragment().getView() != null);
        idle();
        return fragment().getView();
    }

    /**
     * These extras are the ones FindCouponFragment puts. topCategory and from are strings,
     * searchType is an int.
     */
    private View open(String key, int searchType) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://search_result"))
                .putExtra("key", key).putExtra("topCategory", "0").putExtra("from", "1")
                .putExtra("searchType", searchType));
    }

    private Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.search_result_container);
    }

    private RecyclerView wall() {
        return fragment().getView().findViewById(R.id.recycler_view);
    }

    private static void idle() {
        // idleFor also runs posts delayed up to 100 ms, which plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private List<String> shownIds() {
        List<String> ids = new ArrayList<>();
        for (CouponItem item : ((CouponWallAdapter) wall().getAdapter()).getCouponItems()) {
            ids.add(item.getItemId());
        }
        return ids;
    }

    /** Scrolls the wall to its end and waits for the page it asks for. */
    private void scrollToEnd(final int expectedItems) {
        // 100000 px reaches the end of any wall here and triggers the next page.
        wall().scrollBy(0, 100000);
        Host.waitUntil(() -> shownIds().size() == expectedItems);
        idle();
    }

    private static int count(String path) {
        int n = 0;
        for (Map<String, String> r : StubServer.requests()) {
            n += path.equals(r.get("path")) ? 1 : 0;
        }
        return n;
    }

    /** The key's items (649) fill the wall with their coupons left; tapping one opens its detail. */
    @Test
    public void resultsShowTheKeysItemsAndOpenDetail() {
        bindCode();
        open("连衣裙", 1);
        assertTrue(Host.visibleTexts(wall()).toString(), Host.visibleTexts(wall()).contains("法式碎花连衣裙 夏季新款"));
        // The coupon's remaining count is shown on the row.
        assertTrue(Host.visibleTexts(wall()).contains("剩余440张"));
        wall().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("xsj://item_detail?itemId=1001&activityId=c1001",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Items take one column, the jump row and the footer both, also after a sort; the jump row runs the key as a super search (676). */
    @Test
    public void wallSpansAndJumpToSuperSearch() {
        View page = open("连衣裙", 1);
        RecyclerView.Adapter<?> first = wall().getAdapter();
        page.findViewById(R.id.tv_price).performClick();
        // A sort replaces the adapter, so the wait compares identity.
        Host.waitUntil(() -> wall().getAdapter() != first);
        idle();
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) wall().getLayoutManager()).getSpanSizeLookup();
        // Positions: one item, the jump row and the footer. The item takes one column; the jump
        // row and the footer take both.
        assertEquals(3, wall().getAdapter().getItemCount());
        assertEquals(1, spans.getSpanSize(0));
        assertEquals(2, spans.getSpanSize(1));
        assertEquals(2, spans.getSpanSize(2));

        // A row gets a view holder only once it is laid out. Otherwise
        // findViewHolderForAdapterPosition returns null.
        wall().scrollToPosition(1);
        idle();
        wall().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_jump_super).performClick();
        Host.waitUntil(() -> shownIds().size() == 2);
        assertEquals("[1001, 7001]", shownIds().toString());
        // The jump runs exactly one super search with the same key.
        assertEquals(1, count("1/search/superSearchV2"));
    }

    /** With the fee shown, an item whose fee (its commission) is empty is listed without one. */
    @Test
    public void emptyFeeIsNotShown() {
        bindCode();
        XsjApp.getInstance().setShowFee(true);
        // The item's fee becomes an empty string while other data is unchanged.
        Host.resetData(data -> Host.item(data, "1001").addProperty("fee", ""));
        open("连衣裙", 1);
        assertEquals(View.GONE, wall().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_brokerage).getVisibility());
    }

    /** A share whose request fails (the item gone meanwhile) hides the progress and leaves the button usable. */
    @Test
    public void failedShareHidesProgress() {
        bindCode();
        open("连衣裙", 1);
        // The item is removed after the wall is shown, so only the share request fails.
        Host.resetWithoutItem("1001");
        View share = wall().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share);
        share.performClick();
        Host.waitUntil(() -> count("1/index/getShareInfo") == 1);
        // Runs the pending callbacks so the failure handler has finished before the checks.
        Host.drain();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(share.isClickable());
    }

    /** A row scrolled off is reported shown at its detach, and not again when the wall is rebuilt for the next page. */
    @Test
    public void scrolledOffRowIsReportedOnce() {
        // A blank key pages through 1/index/list. The first page has 6 rows and the next page adds
        // 1.
        open(" ", 1);
        // Drops events from the first layout, so only the scroll and the rebuild are counted.
        XsjStatHelper.getEvents().clear();
        scrollToEnd(7);
        List<String> shown = new ArrayList<>();
        for (XsjStatHelper.Event event : XsjStatHelper.getEvents()) {
            shown.add(event.params.get("item_id"));
        }
        assertFalse(shown.isEmpty());
        // The set is as large as the list only if no item_id was reported twice.
        assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
    }

    /** No match: the empty tip with the link to super search, whose empty result shows the plain tip. */
    @Test
    public void emptyTipThenSuperSearch() {
        View page = open("不存在的商品", 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, wall().getVisibility());
        page.findViewById(R.id.tv_super_search).performClick();
        // Right after the request the old page may still be current, so the wait also requires a
        // new view.
        Host.waitUntil(() -> count("1/search/superSearchV2") == 1 && fragment().getView() != page);
        idle();
        View superPage = fragment().getView();
        assertEquals(View.VISIBLE, superPage.findViewById(R.id.ll_empty_text).getVisibility());
        assertEquals(View.GONE, superPage.findViewById(R.id.jump_view).getVisibility());
    }

    /** Normal results load more by wp until isEnd, then ask no more. */
    @Test
    public void loadMoreByWpStopsAtEnd() {
        open(" ", 1);
        assertEquals(6, shownIds().size());
        scrollToEnd(7);
        // The second page's only item comes last.
        assertEquals("3004", shownIds().get(6));
        wall().scrollBy(0, 100000);
        Host.settle(300);
        // The first page plus one load-more. isEnd stops a third request.
        assertEquals(2, count("1/index/list"));
    }

    /** A sort reloads the key with its order (649 sort 8: sales); "integrated" shows the first order again. */
    @Test
    public void sortsReloadAndReturn() {
        View page = open(" ", 1);
        page.findViewById(R.id.tv_price).performClick();
        Host.waitUntil(() -> "2001".equals(shownIds().get(0)));
        Map<String, String> last = StubServer.requests().get(StubServer.requests().size() - 1);
        // The sort request keeps the key and adds its order.
        assertEquals("8", last.get("sort"));
        assertEquals(" ", last.get("search"));
        page.findViewById(R.id.tv_integrated).performClick();
        idle();
        assertEquals("1001", shownIds().get(0));
    }

    /** A hot-word link (URI values) with searchType 2: 676, then nextPageUrl's page through 685 until isEnd. */
    @Test
    public void superSearchPagesThroughNextPageUrl() {
        // %20 decodes to the same blank key the extras give.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://search_result?key=%20&topCategory=0&from=1&searchType=2")));
        assertEquals(6, shownIds().size());
        scrollToEnd(10);
        assertEquals("7003", shownIds().get(9));
        wall().scrollBy(0, 100000);
        Host.settle(300);
        // One super search for the first page and one parseAlimamaContents for the next page.
        // isEnd then stops further requests.
        assertEquals(1, count("1/search/superSearchV2"));
        assertEquals(1, count("1/search/parseAlimamaContents"));
    }

    /** Binds the code of app id 1001 as the app stores it and runs the app's loading again. */
    private static void bindCode() {
        ActiveResp code = new ActiveResp();
        code.setAppId(1001);
        // Only appId is set. The restart makes the app read the stored code again.
        SqbOrderDao.getInstance().insertSqbData(code);
        Host.restartApp();
    }
}
