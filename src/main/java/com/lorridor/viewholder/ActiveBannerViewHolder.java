/*
 * Holds the three image views of a banner row, looked up once when the holder is created so
 * binding code uses the fields directly.
 */
package com.lorridor.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * Row of up to three activity banner images side by side.
 */
public class ActiveBannerViewHolder extends BaseViewHolder {
    public SimpleDraweeView sdv1;
    public SimpleDraweeView sdv2;
    public SimpleDraweeView sdv3;

    /**
     * Each id must resolve to a SimpleDraweeView in vh_active_banner, or the cast throws when the
     * holder is built.
     */
    public ActiveBannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_active_banner);
        sdv1 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_active_banner_1);
        sdv2 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_active_banner_2);
        sdv3 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_active_banner_3);
    }
}
