package com.lorridor.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * Image cell with a price label and an overlay shown for an item that is no longer valid.
 */
public class YouxuanImageViewHolder extends BaseViewHolder {
    /**
     * Public for the adapter: it loads the cover, sets the price text, and shows noEffect only for
     * items that are no longer valid.
     */
    public SimpleDraweeView sdvCoverImage;
    public View noEffect;
    public TextView textView;

    public YouxuanImageViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_youxuan_image);
        sdvCoverImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_youxuan_image);
        noEffect = itemView.findViewById(R.id.v_youxuan_no_effect);
        textView = (TextView) itemView.findViewById(R.id.tv_youxuan_price);
    }
}
