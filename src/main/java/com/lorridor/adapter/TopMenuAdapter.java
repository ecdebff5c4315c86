/*
 * Serves one page of a shared menu list to a grid: page mIndex shows at most mPargerSize entries,
 * and each local index is shifted by mIndex times mPargerSize to reach the shared list. setLists
 * has to be called before the grid asks for its count.
 */
package com.lorridor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.bean.MoreMenu;
import com.lorridor.statistics.StatisticsUtils;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.UIHelper;

import java.util.List;

public class TopMenuAdapter extends BaseAdapter {
    private Context context;
    private List<MoreMenu> lists;
    private int mIndex;
    private int mPargerSize;
    private boolean isPin;

    public TopMenuAdapter(Context context, int mIndex, int mPargerSize) {
        this.context = context;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    public void setPin(boolean pin) {
        isPin = pin;
    }

    public void setLists(List<MoreMenu> lists) {

        this.lists = lists;
    }

    @Override
    public int getCount() {
        // With ten entries and a page size of eight, page 0 shows 10 > 8 and so 8 entries, and
        // page 1 shows 10 > 16 false and so 10 - 8 = 2 entries.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : lists.size() - mIndex * mPargerSize;
    }

    @Override
    public MoreMenu getItem(int index) {
        // The local index is turned into an index in the shared list, the same offset that
        // getItemId and getView use.
        return lists.get(mIndex * mPargerSize + index);
    }

    @Override
    public long getItemId(int index) {
        return mIndex * mPargerSize + index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are reused with their holder kept in the view tag, so findViewById runs only when
        // a new view is inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.top_menu_item, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.iv_image = (SimpleDraweeView) convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int pos = position + mIndex * mPargerSize;


        holder.tv_name.setText(lists.get(pos).getName());
        FrescoUtils.loadSimpleDraweeView(lists.get(pos).getImage(), holder.iv_image);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("bundle_title", lists.get(pos).getName());
                // isPin is read when the click happens, so a later setPin also changes views
                // already bound.
                b.putBoolean("bundle_is_pinduoduo", isPin);
                // The click is logged with its category id before the category screen opens, and
                // the screen gets the entry name and the pin flag through the Bundle.
                StatisticsUtils.addUmengClick(context, "second_category_click", "cid", lists.get(pos).getCid());
                UIHelper.startActivity(context, "xsj://coupon_gender?cid=" + lists.get(pos).getCid(), b);

            }
        });
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private SimpleDraweeView iv_image;
    }
}
