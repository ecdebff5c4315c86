/*
 * Stores the WeChat input and apply button of an InputXSJAgentActivity layout into its fields by
 * id and clears them in unbind; no listeners are wired.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorridor.R;

/**
 * Attaches the WeChat input and the apply button by id.
 */
public class InputXSJAgentActivity_ViewBinding<T extends InputXSJAgentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InputXSJAgentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing or has another type.
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
        target.tvApplyAgent = Utils.findRequiredViewAsType(source, R.id.tv_apply_agent, "field 'tvApplyAgent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etWechat = null;
        target.tvApplyAgent = null;

        this.target = null;
    }
}
