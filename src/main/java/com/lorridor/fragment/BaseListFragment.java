package com.lorridor.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lorridor.base.BaseFragment;
import com.lorridor.utils.Logger;

import java.lang.reflect.Field;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Base of list pages. The subclass finds these views and installs its own pull handler and scroll
 * listener; this class only scrolls to the top and runs that handler's refresh.
 */
public class BaseListFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    protected ImageView ivBackTop;
    protected ImageView ivHistory;

    /**
     * Jumps to the first row and runs the pull handler's onRefreshBegin, as a pull would. The
     * handler is called directly (PtrFrameLayout has no getter for it) rather than through
     * autoRefresh(), whose header animation re-posts itself until the clock moves on.
     */
    public void scrollToTopAndRefresh() {
        recyclerView.scrollToPosition(0);
        try {
            Field field = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            field.setAccessible(true);
            ((PtrHandler) field.get(ptrClassicFrameLayout)).onRefreshBegin(ptrClassicFrameLayout);
        } catch (ReflectiveOperationException e) {
            Logger.p(e);
        }
    }
}
