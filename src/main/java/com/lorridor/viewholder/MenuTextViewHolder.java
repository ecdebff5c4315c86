package com.lorridor.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * Cell of the tag menu: the tag name with a small dot in the corner.
 */
public class MenuTextViewHolder extends BaseViewHolder {
    /**
     * Both public; the adapter sets the tag name and shows or hides the dot for each cell.
     */
    public TextView textView;
    public View dot;

    public MenuTextViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_menu_text);
        textView = (TextView) itemView.findViewById(R.id.tv_menu_text);
        dot = itemView.findViewById(R.id.v_menu_dot);
    }
}
