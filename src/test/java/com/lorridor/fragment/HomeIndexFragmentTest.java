/*
 * Tests the home tab of MainActivity against the stub backend. The tests cover the category tabs
 * and hot-word flipper, the tag popup menu, the language and tab-switch broadcasts, re-tapping the
 * home tab, and the reload view for an empty category list. start waits until the pager has an
 * adapter, which is the sign the categories arrived. firstPage waits until the first page's list
 * has rows. sent counts the requests the stub server recorded by path and, optionally, by cid.
 * Because the server is reset before each test and again mid-test, each count starts from zero at
 * the chosen point.
 */
package com.lorridor.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonArray;
import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.activity.MainActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeIndexFragmentTest extends BackendCase {

    /**
     * Tab titles in pager order; indices used below (2, 3, 4) refer to this order.
     */
    private static final List<String> TITLES = Arrays.asList("精选", "服饰", "美食", "数码", "拼团购");

    @Before
    public void reset() {
        // Clears recorded requests so that counts in each test start empty.
        StubServer.reset();
    }

    /** The home tab shows the category tabs and the hot words; a search tap carries the word shown. */
    @Test
    public void homeShowsTabsAndHotWords() {
        MainActivity activity = start();
        assertEquals(TITLES, Host.visibleTexts(activity.findViewById(R.id.view_pager_indicator)));
        ViewFlipper flipper = activity.findViewById(R.id.filpper);
        // The flipper fills asynchronously once the hot words arrive; five children means all are
        // in.
        Host.waitUntil(() -> flipper.getChildCount() == 5);
        assertEquals("连衣裙", ((TextView) flipper.getCurrentView().findViewById(R.id.tv_input_content)).getText().toString());

        activity.findViewById(R.id.et_search_key).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("main_tab_1").isVisible());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The search jump is the most recent broadcast; its extra under key "1" carries the word
        // the flipper currently shows.
        Intent jump = broadcasts.get(broadcasts.size() - 1);
        assertEquals("jump_to_search_action", jump.getAction());
        assertEquals("连衣裙", jump.getStringExtra("1"));
    }

    /** The tag menu opens over the tabs with every title; choosing one shows its page and closes the menu. */
    @Test
    public void tagMenuChoosesTab() {
        MainActivity activity = start();
        activity.findViewById(R.id.more_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView menu = popup.getContentView().findViewById(R.id.recycler_view);
        Host.waitUntil(() -> menu.getChildCount() == 5);
        assertEquals(TITLES, Host.visibleTexts(menu));

        // Menu child 3 matches pager index 3, checked below along with the popup and its shade
        // closing.
        menu.getChildAt(3).findViewById(R.id.tv_menu_text).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.shd_view).getVisibility());
        assertEquals(3, pager(activity).getCurrentItem());
    }

    /** After the language broadcast with "1" the tabs are reloaded (650) with their English titles. */
    @Test
    public void languageBroadcastShowsEnglishTitles() {
        MainActivity activity = start();
        // The English flag is set before the broadcast so the reloaded titles come back in
        // English.
        XsjApp.getInstance().setEn(true);
        activity.sendBroadcast(new Intent("action_change_language").putExtra("bundle_language_set", "1"));
        View indicator = activity.findViewById(R.id.view_pager_indicator);
        Host.waitUntil(() -> Host.visibleTexts(indicator).contains("Featured"));
        assertEquals(Arrays.asList("Featured", "Clothing", "Food", "Digital", "Group Buy"), Host.visibleTexts(indicator));
        // Two requests: one at startup and one from the language reload.
        assertEquals(2, sent("1/index/getCategory", null));
    }

    /** The view made again asks for the hot words again (652); a fragment removed before they arrive drops them. */
    @Test
    public void hotWordsOfARemovedFragmentAreDropped() {
        FragmentManager fm = start().getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("main_tab_0");
        // Drains startup traffic first, so the reset below leaves only requests made by the
        // recreated view.
        Host.drain();
        StubServer.reset();
        fm.beginTransaction().detach(home).commitNow();
        // Detach then attach rebuilds the view, which sends its own hot-word request; removing the
        // fragment at once means the answer arrives after removal.
        fm.beginTransaction().attach(home).commitNow();
        fm.beginTransaction().remove(home).commitNow();
        Host.drain();
        // Exactly one request shows the rebuilt view asked once.
        assertEquals(1, sent("1/index/getHot", null));
    }

    /** switch_index_tag selects the tab of that title (an unknown title changes nothing); the pdd entry jumps to the pin tab. */
    @Test
    public void broadcastsSelectTabs() {
        MainActivity activity = start();
        ViewPager pager = pager(activity);
        activity.sendBroadcast(new Intent("switch_index_tag").putExtra("tag", "food"));
        // Lets the broadcast be delivered and the pager move before reading it.
        Host.settle(100);
        assertEquals(2, pager.getCurrentItem());
        activity.sendBroadcast(new Intent("switch_index_tag").putExtra("tag", "nothing"));
        Host.settle(100);
        // An unknown tag leaves the pager on the tab selected before (index 2).
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(0);
        View first = ((RecyclerView) firstPage(activity).findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("拼团购 超值好物", ((TextView) first.findViewById(R.id.tv_title)).getText().toString().trim());
        // The first row of the first page is the group-buy entry; tapping it should move the pager
        // to index 4.
        first.performClick();
        Host.settle(100);
        assertEquals(4, pager.getCurrentItem());
    }

    /** Tapping the shown home tab again goes back to the first page and loads it anew (648 with cid ""). */
    @Test
    public void homeTabReclickRefreshesFirstPage() {
        MainActivity activity = start();
        PtrFrameLayout ptr = firstPage(activity).findViewById(R.id.ptr_frame_layout);
        // the pull header animates and waits on the clock, which stands still here: no animation, no wait
        ptr.setDurationToCloseHeader(0);
        ptr.setLoadingMinTime(0);
        // Moves away to page 2 and clears requests, so the re-tap must return to 0 and the count
        // sees only its own request.
        pager(activity).setCurrentItem(2);
        Host.settle(200);
        StubServer.reset();
        activity.findViewById(R.id.tab_home).performClick();
        // An empty cid string matches only the first page's request, not those carrying a category
        // id.
        Host.waitUntil(() -> sent("1/index/index", "") == 1 && !ptr.isRefreshing());
        assertEquals(0, pager(activity).getCurrentItem());
    }

    /** An empty category list shows the reload view; tapping it loads the tabs again. */
    @Test
    public void emptyCategoriesShowReloadView() {
        // Serves an empty categories array so the tabs cannot be built.
        Host.resetData(data -> data.add("categories", new JsonArray()));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View reload = activity.findViewById(R.id.rl_load_error);
        Host.waitUntil(() -> reload.getVisibility() == View.VISIBLE);
        // No adapter is set while the categories are empty.
        assertNull(pager(activity).getAdapter());

        // After this reset the server returns the five categories again, as the last assertion
        // shows.
        StubServer.reset();
        reload.performClick();
        Host.waitUntil(() -> pager(activity).getAdapter() != null);
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(TITLES, Host.visibleTexts(activity.findViewById(R.id.view_pager_indicator)));
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitUntil(() -> pager(activity).getAdapter() != null);
        return activity;
    }

    private static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.home_view_pager);
    }

    /** The first page's view, once its list has rows. */
    private static View firstPage(MainActivity activity) {
        // The page is looked up under the tag FragmentPagerAdapter gives position 0 of this pager.
        HomeIndexFragment home = (HomeIndexFragment) activity.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        final View[] view = new View[1];
        Host.waitUntil(() -> {
            HomeCouponFragment page = (HomeCouponFragment) home.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.home_view_pager + ":0");
            // The page fragment or its view may not exist yet, so null keeps the wait going.
            view[0] = page == null ? null : page.getView();
            // More than one child means the list has rows beyond a lone header or footer.
            return view[0] != null && ((RecyclerView) view[0].findViewById(R.id.recycler_view)).getChildCount() > 1;
        });
        return view[0];
    }

    private static long sent(String path, String cid) {
        // A null cid counts every request on the path; a non-null one must equal the request's cid
        // exactly.
        return StubServer.requests().stream().filter(r -> path.equals(r.get("path")) && (cid == null || cid.equals(r.get("cid")))).count();
    }
}
