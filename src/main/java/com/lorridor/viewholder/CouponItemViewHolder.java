/*
 * Caches every view of a coupon feed row, looked up once from vh_coupon_item when the holder is
 * created, so binding fills fields instead of searching the view tree. Fields typed as a plain
 * View offer only general View calls such as visibility and clicks without a cast. The TextView
 * and SimpleDraweeView fields take text and images.
 */
package com.lorridor.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;
import com.lorridor.ui.widget.FlowTextView;

/**
 * Coupon row of a feed: cover image on the left; title, prices, coupon, sales and the
 * brokerage/score/share line on the right. The adapter fills and shows or hides every view.
 */
public class CouponItemViewHolder extends BaseViewHolder {
    public SimpleDraweeView sdvImage;
    public TextView tvShareGains;
    /**
     * The title uses the app's FlowTextView, so the layout must declare tv_title as that widget
     * for this cast to work.
     */
    public FlowTextView tvTitle;
    public SimpleDraweeView double11;
    public View llMonthSale;
    public TextView tvMonthSales;
    public View tvBaoyou;
    public View ivFinished;
    public View llBrokerage;
    public TextView tvBrokerage;
    public TextView tvScore;
    public View llScore;
    public View llTopOrigin;
    public TextView tvTopOrigin;
    public TextView tvRecommend;
    public TextView tvCoupon;
    public View llReducePrice;
    public TextView tvCouponUsed;
    public TextView tvOPrice;
    public TextView tvCouponPrice;
    public View llRecommond;
    public View llShare;
    public TextView tvRmbDesc;
    public View tvCouponPdd;

    /**
     * Each cast must match the view class declared in vh_coupon_item, or construction throws
     * ClassCastException; an id the layout lacks leaves its field null.
     */
    public CouponItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_coupon_item);
        sdvImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_image);
        tvShareGains = (TextView) itemView.findViewById(R.id.tv_share_gains);
        tvTitle = (FlowTextView) itemView.findViewById(R.id.tv_title);
        double11 = (SimpleDraweeView) itemView.findViewById(R.id.ic_double11);
        llMonthSale = itemView.findViewById(R.id.ll_month_sale);
        tvMonthSales = (TextView) itemView.findViewById(R.id.tv_month_Sales);
        tvBaoyou = itemView.findViewById(R.id.tv_baoyou);
        ivFinished = itemView.findViewById(R.id.iv_finished);
        llBrokerage = itemView.findViewById(R.id.ll_brokerage);
        tvBrokerage = (TextView) itemView.findViewById(R.id.tv_brokerage);
        tvScore = (TextView) itemView.findViewById(R.id.tv_score);
        llScore = itemView.findViewById(R.id.ll_score);
        llTopOrigin = itemView.findViewById(R.id.ll_top_origin_price);
        tvTopOrigin = (TextView) itemView.findViewById(R.id.tv_top_origin_price);
        tvRecommend = (TextView) itemView.findViewById(R.id.tv_recommend);
        tvCoupon = (TextView) itemView.findViewById(R.id.tv_coupon);
        llReducePrice = itemView.findViewById(R.id.ll_reduce_price);
        tvCouponUsed = (TextView) itemView.findViewById(R.id.tv_coupon_used);
        tvOPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
        tvCouponPrice = (TextView) itemView.findViewById(R.id.tv_coupon_price);
        // Here and at ic_double11, field name and id differ, so search by the id when editing the
        // layout.
        llRecommond = itemView.findViewById(R.id.ll_rec_goods);
        llShare = itemView.findViewById(R.id.ll_share);
        tvRmbDesc = (TextView) itemView.findViewById(R.id.tv_rmb_desc);
        tvCouponPdd = itemView.findViewById(R.id.tv_coupon_pdd);
    }
}
