/*
 * Caches the single image view of a promotion row, so each bind sets its image without looking up
 * the view.
 */
package com.lorridor.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * One full-width promotion image.
 */
public class AddBannerViewHolder extends BaseViewHolder {
    public SimpleDraweeView imageView;

    public AddBannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_add_banner);
        // An id missing from the layout leaves the field null.
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_add_banner);
    }
}
