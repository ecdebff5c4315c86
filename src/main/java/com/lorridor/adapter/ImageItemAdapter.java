/*
 * Shows a list of image items, each with its small image, an overlay for items whose isValid is 2,
 * and a price label hidden when the price is empty. A tap on the image opens an item-detail link
 * built from the item id and activity id, or a login or activate screen depending on the session
 * info held by XsjApp.
 */
package com.lorridor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorridor.XsjApp;
import com.lorridor.bean.ImageItemBean;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.UIHelper;
import com.lorridor.viewholder.YouxuanImageViewHolder;

import java.util.List;

public class ImageItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ImageItemBean> imgs;

    public ImageItemAdapter(Context context, List<ImageItemBean> imgs) {

        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return imgs != null && imgs.size() > 0 ? imgs.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YouxuanImageViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YouxuanImageViewHolder viewHolder = (YouxuanImageViewHolder) holder;
        // The validity overlay and price label are set on both branches so a recycled holder drops
        // what its previous row showed.
        FrescoUtils.loadSimpleDraweeView(imgs.get(position).getSmallImg(), viewHolder.sdvCoverImage);
        if (imgs.get(position).getIsValid() == 2)
            viewHolder.noEffect.setVisibility(View.VISIBLE);
        else
            viewHolder.noEffect.setVisibility(View.GONE);

        // The click is wired only when both item id and activity id are present; otherwise the
        // listener a recycled holder kept from an earlier row is cleared.
        if (!TextUtils.isEmpty(imgs.get(position).getItemId()) && !TextUtils.isEmpty(imgs.get(position).getAdtivityId()))
            viewHolder.sdvCoverImage.setOnClickListener(v -> {
                if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                    if (TextUtils.isEmpty("10") && !XsjApp.getInstance().isLogin()) {//强制登陆
                        UIHelper.jumpToLogin(context);
                    } else {//强制激活
                        UIHelper.jumpToActivate(context);
                    }
                } else
                    UIHelper.startActivity(context, "xsj://item_detail?itemId=" + imgs.get(position).getItemId() + "&activityId=" + imgs.get(position).getAdtivityId());
            });
        else
            viewHolder.sdvCoverImage.setOnClickListener(null);
        // An empty or null price hides the label instead of showing an empty one.
        if (!TextUtils.isEmpty(imgs.get(position).getPrice())) {
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(imgs.get(position).getPrice());
        } else
            viewHolder.textView.setVisibility(View.GONE);
    }
}
