/*
 * The strip registers itself as the page change listener of one ViewPager; setViewPager must run
 * before notifyDataSetChanged or any tab tap, since both read that pager's adapter and current
 * item. Selections from swipes and from tab taps both come back through onPageSelected, which
 * restyles the tabs and scrolls, and every pager event is then passed on to an optional outer
 * listener. selectedIndex is shared between selectTab and its posted scroll task.
 */
package com.lorridor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable strip of text tabs for a ViewPager, one tab per page titled by the adapter's
 * getPageTitle. The tab of the current page is highlighted and scrolled into view; tapping a tab
 * shows its page, and tapping the current tab again is reported as a reselection.
 */
public class CustomTabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#ff4d4d");

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabReselectedListener tabReselectedListener;
    /**
     * Read by the posted scroll when it runs, so if several selections are posted before layout,
     * each task centres the newest one.
     */
    private int selectedIndex;

    public CustomTabPageIndicator(Context context) {
        this(context, null);
    }

    public CustomTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Follows the given pager (and stops following the previous one) and builds its tabs.
     */
    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager stops its page events from restyling tabs that now belong
        // to another pager.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter and highlights the pager's current page.
     */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so each click listener captures a fresh index; an adapter
        // with zero pages leaves the strip empty.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title is shown as an empty tab.
            addTab(i, title == null ? "" : title);
        }
        selectTab(viewPager.getCurrentItem());
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        tabReselectedListener = listener;
    }

    /**
     * Receives the pager's page events after the strip has followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private void addTab(final int index, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12dp in pixels for the screen density, e.g. 36 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before setCurrentItem, because afterwards it equals index and a reselection
                // could not be told apart from a new selection.
                int old = viewPager.getCurrentItem();
                viewPager.setCurrentItem(index);
                if (old == index && tabReselectedListener != null) {
                    tabReselectedListener.onTabReselected(index);
                }
            }
        });
        tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void selectTab(int position) {
        selectedIndex = position;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Centre the selected tab once it has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                // getChildAt returns null when selectedIndex is out of range, e.g. after a rebuild
                // with no pages.
                View tab = tabLayout.getChildAt(selectedIndex);
                if (tab != null) {
                    // Puts the tab's centre at the strip's centre: left 400, width 100 in a strip
                    // 300 wide gives 400 - (300 - 100) / 2 = 300; negative or too-large targets
                    // are clamped to the scroll range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The strip is restyled first, so the outer listener already sees the new tab highlighted.
        selectTab(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
