/*
 * Binds an IncomeListActivity layout by id: money, account and list views are stored into its
 * fields, and the today and seven-day texts are stored and wired to its onClick. The clickable
 * views are kept here so unbind can remove their listeners.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridor.R;

/**
 * Binds the views of an IncomeListActivity layout and routes the clicks of the two tabs to its
 * onClick.
 */
public class IncomeListActivity_ViewBinding<T extends IncomeListActivity> implements Unbinder {
    /**
     * The bound activity; nulled by unbind, so a second unbind throws.
     */
    protected T target;

    private View tvTodayView;

    private View tv7DayView;

    @UiThread
    public IncomeListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast to TextView;
        // castView throws if its type differs.
        view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
        target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
        tvTodayView = view;
        // Debounced: repeated taps within one frame reach onClick once, and onClick tells the two
        // tabs apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7day, "field 'tv7Day' and method 'onClick'");
        target.tv7Day = Utils.castView(view, R.id.tv_7day, "field 'tv7Day'", TextView.class);
        tv7DayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two lookups come after the click wiring, but all ids must exist before the
        // constructor returns or it throws.
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMoney = null;
        target.tvToday = null;
        target.tv7Day = null;
        target.tvAccount = null;
        target.recyclerView = null;

        // Listeners are cleared before the references, since the stored views are needed to reach
        // them.
        tvTodayView.setOnClickListener(null);
        tvTodayView = null;
        tv7DayView.setOnClickListener(null);
        tv7DayView = null;

        this.target = null;
    }
}
