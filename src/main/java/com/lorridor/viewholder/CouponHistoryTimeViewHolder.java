/*
 * Caches the divider and date text of a history header row, found once in vh_coupon_history_time.
 */
package com.lorridor.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * Date header of a browsing-history list: a divider line above the date text.
 */
public class CouponHistoryTimeViewHolder extends BaseViewHolder {
    /**
     * Typed as a plain View, so without a cast only general View calls such as visibility can be
     * made on it.
     */
    public View line;
    public TextView tvHistoryTime;

    public CouponHistoryTimeViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_coupon_history_time);
        line = itemView.findViewById(R.id.v_history_time_line);
        tvHistoryTime = (TextView) itemView.findViewById(R.id.tv_history_time);
    }
}
