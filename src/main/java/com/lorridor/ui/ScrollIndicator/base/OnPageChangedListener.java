package com.lorridor.ui.ScrollIndicator.base;

/**
 * Page events of a paged tab view.
 */
public interface OnPageChangedListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Called with the index of the page that became current.
     */
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
