/*
 * Binds up to four tags onto four fixed image slots that the constructor looks up once. bindData
 * walks the slots in order and fills slot i from the i-th tag. Every slot past the end of the list
 * is hidden, so a list of two shows slots 0 and 1 and hides 2 and 3. A fifth or later tag is never
 * shown.
 */
package com.lorridor.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;
import com.lorridor.bean.CouponTag;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.UIHelper;

import java.util.List;

/**
 * Row of up to four topic tag images; a tap opens the tag's link. Slots without a tag are hidden.
 */
public class CouponTagViewHolder extends BaseViewHolder {
    /**
     * Fixed at four; bindData loops over this length, not over the tag count.
     */
    private SimpleDraweeView[] slots = new SimpleDraweeView[4];

    public CouponTagViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_coupon_tag);
        slots[0] = (SimpleDraweeView) itemView.findViewById(R.id.sdv_coupon_tag_1);
        slots[1] = (SimpleDraweeView) itemView.findViewById(R.id.sdv_coupon_tag_2);
        slots[2] = (SimpleDraweeView) itemView.findViewById(R.id.sdv_coupon_tag_3);
        slots[3] = (SimpleDraweeView) itemView.findViewById(R.id.sdv_coupon_tag_4);
    }

    public void bindData(List<CouponTag> tags) {
        for (int i = 0; i < slots.length; i++) {
            // A null list throws here; an empty list hides all four slots.
            if (i < tags.size()) {
                // Final so the anonymous listener can capture it. Rebinding a slot replaces its
                // old listener.
                final CouponTag tag = tags.get(i);
                slots[i].setVisibility(View.VISIBLE);
                FrescoUtils.loadSimpleDraweeView(tag.getImageSrc(), slots[i]);
                slots[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.startActivity(context, tag.getLink());
                    }
                });
            } else {
                // GONE rather than INVISIBLE, so a hidden slot takes no room in the row.
                slots[i].setVisibility(View.GONE);
            }
        }
    }
}
