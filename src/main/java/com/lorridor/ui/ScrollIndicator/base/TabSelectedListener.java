package com.lorridor.ui.ScrollIndicator.base;

/**
 * Told which tab was selected.
 */
public interface TabSelectedListener {
    /**
     * position is the index of the tab that was selected.
     */
    void onItemSelected(int position);
}
