package com.lorridor.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * Topic row: a title over a full-width image whose aspect ratio the adapter sets.
 */
public class CouponTopicViewHolder extends BaseViewHolder {
    /**
     * Public so the adapter sets the title and the image, including its aspect ratio, directly.
     */
    public TextView tvTitle;
    public SimpleDraweeView sdvImage;

    public CouponTopicViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_coupon_topic);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_topic_title);
        sdvImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_topic_image);
    }
}
