/*
 * Binds InputCodeActivity's three view fields by id and clears them again on unbind. The
 * constructor looks up each required view in source and assigns it to the target. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorridor.R;

public class InputCodeActivity_ViewBinding<T extends InputCodeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InputCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_sqb_code, "field 'etCode'", EditText.class);
        target.scan = Utils.findRequiredViewAsType(source, R.id.scan_image, "field 'scan'", ImageView.class);
        target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump_captcha, "field 'tvJump'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target marks the binding as spent, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etCode = null;
        target.scan = null;
        target.tvJump = null;

        this.target = null;
    }
}
