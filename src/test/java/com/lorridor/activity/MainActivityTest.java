/*
 * Starts MainActivity with Robolectric and checks that its three tabs and the home categories
 * served by StubServer become visible.
 */
package com.lorridor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends BackendCase {

    /** The launcher shows the three tabs and the home tab gets the stand-in's categories. */
    @Test
    public void startShowsHomeCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The home pager's adapter is filled only after the category request returns, so the texts
        // are read once it reports at least one page.
        Host.waitUntil(() -> {
            ViewPager pager = root.findViewById(R.id.home_view_pager);
            return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        List<String> texts = Host.visibleTexts(root);
        // The text list is the failure message, so a miss shows everything that was visible.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("首页", "搜索", "我的", "精选", "服饰", "拼团购")));
    }
}
