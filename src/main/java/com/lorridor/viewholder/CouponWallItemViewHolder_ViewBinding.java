/*
 * Connects a coupon wall row's views to its holder, Butter Knife style. The constructor looks up
 * each view under source by id, checks it against the field's type and stores it in the holder's
 * field. unbind sets every one of those fields back to null and then drops the holder. Some ids
 * differ from their field names (ll_reduce_price feeds llAmountPrice, ll_rec_goods feeds
 * llRecommond), so go by the id when changing the layout.
 */
package com.lorridor.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.ui.widget.FlowTextView;
import com.lorridor.R;

/**
 * Attaches the views of a coupon wall row to the holder's fields; the holder wires its own clicks.
 */
public class CouponWallItemViewHolder_ViewBinding<T extends CouponWallItemViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled. It is null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Views may only be touched on the main thread, so construct this there after the row layout
     * is inflated.
     */
    @UiThread
    public CouponWallItemViewHolder_ViewBinding(T target, View source) {
        // Kept so that unbind clears the same holder it filled.
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error. Every layout bound here must therefore
        // contain all of these ids.
        target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
        target.tvBrokerage = Utils.findRequiredViewAsType(source, R.id.tv_brokerage, "field 'tvBrokerage'", TextView.class);
        target.llBrokerage = Utils.findRequiredViewAsType(source, R.id.ll_brokerage, "field 'llBrokerage'", LinearLayout.class);
        target.tvShareGains = Utils.findRequiredViewAsType(source, R.id.tv_share_gains, "field 'tvShareGains'", TextView.class);
        target.tvCouponPdd = Utils.findRequiredViewAsType(source, R.id.tv_coupon_pdd, "field 'tvCouponPdd'", TextView.class);
        target.sdvFlag = Utils.findRequiredViewAsType(source, R.id.sdv_flag, "field 'sdvFlag'", SimpleDraweeView.class);
        target.sdvFlag1 = Utils.findRequiredViewAsType(source, R.id.sdv_flag1, "field 'sdvFlag1'", SimpleDraweeView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        // The id and the field name differ, so renaming either one needs care.
        target.llAmountPrice = Utils.findRequiredViewAsType(source, R.id.ll_reduce_price, "field 'llAmountPrice'", LinearLayout.class);
        target.tvCouponUsed = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used, "field 'tvCouponUsed'", TextView.class);
        target.rlProgressLayout = Utils.findRequiredViewAsType(source, R.id.rl_progress_layout, "field 'rlProgressLayout'", RelativeLayout.class);
        target.pbCoupon = Utils.findRequiredViewAsType(source, R.id.pb_coupon, "field 'pbCoupon'", ProgressBar.class);
        // The type check is against FlowTextView, so tv_title must be that widget in the layout
        // and not a plain TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FlowTextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvMonthSale = Utils.findRequiredViewAsType(source, R.id.tv_month_Sales, "field 'tvMonthSale'", TextView.class);
        target.ivFinished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'ivFinished'", ImageView.class);
        target.llMonthSale = Utils.findRequiredViewAsType(source, R.id.ll_month_sale, "field 'llMonthSale'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
        target.llRecommond = Utils.findRequiredViewAsType(source, R.id.ll_rec_goods, "field 'llRecommond'", LinearLayout.class);
        target.llFullUse = Utils.findRequiredViewAsType(source, R.id.ll_full_use, "field 'llFullUse'", LinearLayout.class);
        target.tvFullUse = Utils.findRequiredViewAsType(source, R.id.tv_full_use, "field 'tvFullUse'", TextView.class);
        target.llTopOrigin = Utils.findRequiredViewAsType(source, R.id.ll_top_origin_price, "field 'llTopOrigin'", LinearLayout.class);
        target.tvTopOrigin = Utils.findRequiredViewAsType(source, R.id.tv_top_origin_price, "field 'tvTopOrigin'", TextView.class);
        target.tvBaoyou = Utils.findRequiredViewAsType(source, R.id.tv_baoyou, "field 'tvBaoyou'", TextView.class);
        target.double11 = Utils.findRequiredViewAsType(source, R.id.ic_double11, "field 'double11'", SimpleDraweeView.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    }

    /**
     * A subclass that overrides unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Local copy, so the check and the clearing work on the same reference.
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the views be collected even while the holder object stays
        // alive.
        target.sdvImage = null;
        target.tvBrokerage = null;
        target.llBrokerage = null;
        target.tvShareGains = null;
        target.tvCouponPdd = null;
        target.sdvFlag = null;
        target.sdvFlag1 = null;
        target.tvCoupon = null;
        target.llAmountPrice = null;
        target.tvCouponUsed = null;
        target.rlProgressLayout = null;
        target.pbCoupon = null;
        target.tvTitle = null;
        target.tvOriginPrice = null;
        target.tvCouponPrice = null;
        target.tvMonthSale = null;
        target.ivFinished = null;
        target.llMonthSale = null;
        target.tvScore = null;
        target.llScore = null;
        target.llRecommond = null;
        target.llFullUse = null;
        target.tvFullUse = null;
        target.llTopOrigin = null;
        target.tvTopOrigin = null;
        target.tvBaoyou = null;
        target.double11 = null;
        target.llShare = null;

        // Together with the check above, this makes unbind usable only once.
        this.target = null;
    }
}
