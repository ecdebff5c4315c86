/*
 * Shows a row of tag names with one entry highlighted by selectedPosition and a dot on the entry
 * whose name matches the pintuangou string resource. A tap on a name only passes its position to
 * OnClickCallBack.reloadData; the adapter does not change the highlight itself, so the caller uses
 * setSelectItem and then asks for a rebind to move it.
 */
package com.lorridor.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorridor.R;
import com.lorridor.bean.TagBar;
import com.lorridor.viewholder.MenuTextViewHolder;

import java.util.List;

public class IndexMenuAdapter extends RecyclerView.Adapter {
    private List<TagBar> texts;
    private Context context;
    /**
     * Defaults to 0, so the first entry is highlighted until setSelectItem is called.
     */
    private int selectedPosition;
    private OnClickCallBack clickCallBack;

    public interface OnClickCallBack {
        void reloadData(int position);
    }

    public IndexMenuAdapter(Context context, List<TagBar> texts) {

        this.context = context;
        this.texts = texts;
    }

    public void setClickBack(OnClickCallBack clickBack) {
        clickCallBack = clickBack;
    }

    public void setSelectItem(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuTextViewHolder(context, parent);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuTextViewHolder viewHolder = (MenuTextViewHolder) holder;
        if (position == selectedPosition) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_color_5));
            // View.setBackground needs API 16, one level above ICE_CREAM_SANDWICH_MR1, so older
            // devices get a plain color in place of the drawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                viewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_menu));
            } else {
                viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            // Both the text color and the background are reset for rows that are not selected,
            // because recycled holders may still carry the highlighted look.
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_color_1));
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                viewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.corner_menu_item));
            } else {
                viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bkg_o));
            }
        }
        viewHolder.textView.setText(texts.get(position).getName());
        // The name is compared with the localized string resource, so the dot follows whichever
        // entry carries that label.
        if (texts.get(position).getName().equals(context.getString(R.string.pintuangou)))
            viewHolder.dot.setVisibility(View.VISIBLE);
        else viewHolder.dot.setVisibility(View.GONE);

        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the callback gets the index this row
                // had when it was last bound.
                clickCallBack.reloadData(position);
            }
        });
    }
}
