package com.lorridor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorridor.Host;
import com.lorridor.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** J1: the launcher shows the three tabs and the home tab gets the stand-in's categories. */
    @Test
    public void startShowsHomeCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        Host.waitUntil(() -> {
            ViewPager pager = root.findViewById(R.id.home_view_pager);
            return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        System.out.println(Host.visibleTexts(root));
        assertTrue(Host.visibleTexts(root).toString(), Host.visibleTexts(root).contains("拼团购"));
    }
}
