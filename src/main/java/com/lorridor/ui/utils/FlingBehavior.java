package com.lorridor.ui.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout behavior named by the home layout (app:layout_behavior).
 */
public class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
    }

    /**
     * This (Context, AttributeSet) constructor is required so the behavior can be created from the
     * layout attribute.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
