/*
 * Binds a UserInfoSettingActivity layout by id: ten views are stored into its fields, the push
 * switch is wired to onCheckedChanged and six views to onClick. Views that have listeners are kept
 * here so unbind can detach them and drop every reference. All ids must exist with the expected
 * types, or the constructor throws.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridor.R;

/**
 * Binds the ButterKnife views of a UserInfoSettingActivity layout (the rest are found in init()),
 * routes the push switch to onCheckedChanged and six rows to onClick.
 */
public class UserInfoSettingActivity_ViewBinding<T extends UserInfoSettingActivity> implements Unbinder {
    /**
     * The bound activity; nulled by unbind, so a second unbind throws.
     */
    protected T target;

    /**
     * Held as a plain View; unbind casts it back to CompoundButton to clear its listener.
     */
    private View cbPushSettingView;

    /**
     * The remaining views are click targets only here; four of them have no field on the target.
     */
    private View llTaobaoAuthView;

    private View llScoreView;

    private View tvOrderTbView;

    private View tvCartView;

    private View tvPushView;

    private View tvHistoryView;

    @UiThread
    public UserInfoSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The push switch is found once, cast to SwitchCompat for the field and wired through
        // CompoundButton's listener.
        view = Utils.findRequiredView(source, R.id.cb_push_setting, "field 'cbPushSetting' and method 'onCheckedChanged'");
        target.cbPushSetting = Utils.castView(view, R.id.cb_push_setting, "field 'cbPushSetting'", SwitchCompat.class);
        cbPushSettingView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        // Field and click target together: one lookup, then a checked cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_taobao_auth, "field 'llTaobaoAuth' and method 'onClick'");
        target.llTaobaoAuth = Utils.castView(view, R.id.ll_taobao_auth, "field 'llTaobaoAuth'", LinearLayout.class);
        llTaobaoAuthView = view;
        // Debounced, so a double tap on the row reaches onClick once; onClick tells the six views
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views: stored on the target with no listener.
        target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
        target.tvTaobaoLogin = Utils.findRequiredViewAsType(source, R.id.tv_taobao_login, "field 'tvTaobaoLogin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onClick'");
        target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
        llScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        target.llLanguage = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
        target.llTemp = Utils.findRequiredViewAsType(source, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        // Click-only views: found by id and wired, but not stored on the target.
        view = Utils.findRequiredView(source, R.id.tv_order_tb, "method 'onClick'");
        tvOrderTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cart, "method 'onClick'");
        tvCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_push, "method 'onClick'");
        tvPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
        tvHistoryView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field this binding set is nulled so the activity holds no stale views after
        // unbind.
        target.cbPushSetting = null;
        target.llTaobaoAuth = null;
        target.tvAuthStatus = null;
        target.tvTaobaoLogin = null;
        target.llScore = null;
        target.tvScore = null;
        target.tvLanguage = null;
        target.llLanguage = null;
        target.llTemp = null;
        target.tvLogout = null;

        ((CompoundButton) cbPushSettingView).setOnCheckedChangeListener(null);
        cbPushSettingView = null;
        // Each listener is removed before its reference is dropped, since the stored view is
        // needed to reach it.
        llTaobaoAuthView.setOnClickListener(null);
        llTaobaoAuthView = null;
        llScoreView.setOnClickListener(null);
        llScoreView = null;
        tvOrderTbView.setOnClickListener(null);
        tvOrderTbView = null;
        tvCartView.setOnClickListener(null);
        tvCartView = null;
        tvPushView.setOnClickListener(null);
        tvPushView = null;
        tvHistoryView.setOnClickListener(null);
        tvHistoryView = null;

        this.target = null;
    }
}
