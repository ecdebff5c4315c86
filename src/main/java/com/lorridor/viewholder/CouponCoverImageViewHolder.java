/*
 * Caches the cover image view of the header row, found once in vh_coupon_cover_image when the
 * holder is created.
 */
package com.lorridor.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * Full-width cover image above a coupon list.
 */
public class CouponCoverImageViewHolder extends BaseViewHolder {
    public SimpleDraweeView sdvCoverImage;

    public CouponCoverImageViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_coupon_cover_image);
        // The view with id sdv_cover_image must be a SimpleDraweeView, or this cast throws.
        sdvCoverImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover_image);
    }
}
