package com.lorridor.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.activity.MainActivity;
import com.lorridor.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FindCouponFragmentTest extends BackendCase {

    private MainActivity activity;
    private View root;

    /** The search tab of the launcher, once its hot words (652) are shown. */
    private void openSearchTab() {
        // The hot words arrive after the tab opens, so tests that read them must wait until at
        // least one is shown.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_search).performClick();
        // "main_tab_1" is the tag under which the search tab's fragment is found.
        root = activity.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
        Host.waitUntil(() -> ((ViewGroup) root.findViewById(R.id.fl_hot_search_word)).getChildCount() > 0);
    }

    private EditText field() {
        return root.findViewById(R.id.et_search_key);
    }

    /** Types the text and presses the keyboard's search key; returns the screen it opened, if any. */
    private Intent search(String text) {
        field().setText(text);
        // The search is started from the keyboard's search action, not from a button.
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Advances the paused main looper by 50 ms so work the search posted runs before the
        // started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Returns null when nothing was started, and removes what it returns, so each started
        // screen is seen only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertResults(Intent intent, String key, int searchType) {
        // The intent is resolved through the package manager rather than read for a class name, so
        // it also passes when the screen is reached by a link.
        assertEquals(SearchResultActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        assertEquals(key, intent.getStringExtra("key"));
        // The default of 0 makes a missing extra fail: a normal search sends 1 and a super search
        // sends 2.
        assertEquals(searchType, intent.getIntExtra("searchType", 0));
    }

    /** The hot words are shown; a typed key opens its results and joins the history. */
    @Test
    public void searchTabShowsHotWordsAndSearchesTheKey() {
        openSearchTab();
        assertEquals(Arrays.asList("连衣裙", "耳机", "坚果", "充电宝", "咖啡"),
                Host.visibleTexts(root.findViewById(R.id.fl_hot_search_word)));
        assertResults(search("耳机"), "耳机", 1);
        assertEquals(Arrays.asList("耳机"), Host.visibleTexts(root.findViewById(R.id.fl_hot_search_history)));
    }

    /** A hot word opens its link with the page's values; the super tab changes the hint and the search type. */
    @Test
    public void hotWordLinkAndSuperTab() {
        openSearchTab();
        ((ViewGroup) root.findViewById(R.id.fl_hot_search_word)).getChildAt(3)
                .findViewById(R.id.tv_search_content).performClick();
        // The tap above hit child 3, the fourth hot word. Its key appears percent-encoded in the
        // link.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("xsj://search_result?key=%E5%85%85%E7%94%B5%E5%AE%9D&topCategory=0&from=1&searchType=1",
                link.getDataString());

        root.findViewById(R.id.ll_super_search).performClick();
        assertEquals("输入商品完整标题", field().getHint().toString());
        // After the super tab is chosen, the same search sends type 2.
        assertResults(search("复古长款连衣裙"), "复古长款连衣裙", 2);
        root.findViewById(R.id.ll_normal_search).performClick();
        assertEquals("立即查找独家优惠券", field().getHint().toString());
    }

    /** Typing shows the suggestions (670); tapping one searches it; an emptied field hides the list. */
    @Test
    public void suggestionsWhileTyping() {
        openSearchTab();
        final ListView list = root.findViewById(R.id.list_view);
        field().setText("耳");
        // Suggestions come back asynchronously, so the test waits until the list is visible.
        Host.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("耳机", list.getAdapter().getItem(0));
        // Taps the second suggestion. The expected key is read back from the adapter rather than
        // fixed.
        list.performItemClick(null, 1, 1);
        assertResults(shadowOf(activity).getNextStartedActivity(), (String) list.getAdapter().getItem(1), 1);

        field().setText("");
        // No wait is needed: emptying the field hides the list at once.
        assertEquals(View.GONE, list.getVisibility());
    }

    /** The history shows each key once, newest first; "clear" empties it with its toast. */
    @Test
    public void historyDedupeOrderAndClear() {
        openSearchTab();
        search("耳机");
        search("坚果");
        assertEquals(Arrays.asList("坚果", "耳机"), Host.visibleTexts(root.findViewById(R.id.fl_hot_search_history)));
        // A repeated key moves to the front instead of being added a second time.
        search("耳机");
        assertEquals(Arrays.asList("耳机", "坚果"), Host.visibleTexts(root.findViewById(R.id.fl_hot_search_history)));

        root.findViewById(R.id.tv_clear).performClick();
        // Lets the clear's posted work run before the toast and the history view are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("搜索历史已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.ll_history).getVisibility());
    }

    /** The home screen's key opens the search tab and is searched once on "search"; then an empty search shows the tip. */
    @Test
    public void homeKeyThenEmptySearch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.jumpToSearch("咖啡");
        // Runs the posted tab switch so the search fragment and its view exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        root = activity.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
        ((TextView) root.findViewById(R.id.tv_cancel)).performClick();
        // With the home key already in the field, tv_cancel starts the search.
        assertResults(shadowOf(activity).getNextStartedActivity(), "咖啡", 1);

        // An empty key starts no screen and shows only the tip toast.
        assertNull(search(""));
        assertEquals(activity.getString(R.string.input_search_key_tip), ShadowToast.getTextOfLatestToast());
    }

    /** A view made again keeps one keyword receiver; a fragment removed before its hot words (652) arrive drops them. */
    @Test
    public void viewMadeAgainKeepsOneReceiverAndLateWordsAreDropped() {
        openSearchTab();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment find = fm.findFragmentByTag("main_tab_1");
        // Detaching and then attaching destroys and remakes the fragment's view, which is where a
        // second receiver could be registered.
        fm.beginTransaction().detach(find).commitNow();
        fm.beginTransaction().attach(find).commitNow();
        Intent keyword = new Intent("jump_to_search_action");
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(keyword).size());
        fm.beginTransaction().remove(find).commitNow();
        // Lets responses still in flight arrive after the removal.
        Host.drain();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(keyword).size());
    }
}
