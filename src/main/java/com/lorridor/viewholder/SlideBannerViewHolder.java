/*
 * Holds a banner layout and an uninflated ViewStub, both found by id in the row's layout, for the
 * adapter to fill. Once a ViewStub is inflated it is removed from its parent, so vsCoupon can be
 * inflated only once.
 */
package com.lorridor.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewStub;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * Sliding banner row, with a stub below it that the adapter inflates once.
 */
public class SlideBannerViewHolder extends BaseViewHolder {
    public InfiniteIndicatorLayout banner;
    public ViewStub vsCoupon;

    public SlideBannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_slide_banner);
        banner = (InfiniteIndicatorLayout) itemView.findViewById(R.id.banner_slide);
        vsCoupon = (ViewStub) itemView.findViewById(R.id.vs_slide_banner_coupon);
    }
}
