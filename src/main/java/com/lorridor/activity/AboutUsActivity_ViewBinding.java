/*
 * Binds an AboutUsActivity layout by id: four views are stored into the activity's fields, and the
 * clear-cache row and check-version text are wired to its onClick. The two clickable views are
 * kept here so unbind can remove their listeners and drop every reference.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;

/**
 * Binds the views of an AboutUsActivity layout to the activity's fields and routes the clicks of
 * the clear-cache row and the check-version text to its onClick.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Clickable views are held here, not on the target, because they have no matching field there
     * yet need their listeners removed in unbind.
     */
    private View llClearCacheView;

    private View tvCheckVersionView;

    @UiThread
    public AboutUsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has another type, naming the field in the
        // message; the layout must contain all of these ids.
        target.sdvQrcode = Utils.findRequiredViewAsType(source, R.id.sdv_qrcode, "field 'sdvQrcode'", SimpleDraweeView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
        llClearCacheView = view;
        // The debouncing listener lets one click through and ignores further clicks until the next
        // frame, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onClick'");
        tvCheckVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvQrcode = null;
        target.tvCacheSize = null;
        target.tvVersion = null;
        target.llQrcode = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // classes.
        llClearCacheView.setOnClickListener(null);
        llClearCacheView = null;
        tvCheckVersionView.setOnClickListener(null);
        tvCheckVersionView = null;

        this.target = null;
    }
}
