package com.lorridor.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lorridor.base.BaseFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Base of list pages. The subclass finds these views and installs its own pull handler and scroll
 * listener; this class only scrolls to the top and starts that pull-to-refresh.
 */
public class BaseListFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    protected ImageView ivBackTop;
    protected ImageView ivHistory;

    /**
     * Jumps to the first row and runs the pull handler's refresh as if the user had pulled.
     */
    public void scrollToTopAndRefresh() {
        // Both views are found by the subclass. Calling this before that happens throws
        // NullPointerException.
        recyclerView.scrollToPosition(0);
        ptrClassicFrameLayout.autoRefresh();
    }
}
