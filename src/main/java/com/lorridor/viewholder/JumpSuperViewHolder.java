package com.lorridor.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * Last row of a finished normal search: a link to try the super search.
 */
public class JumpSuperViewHolder extends BaseViewHolder {
    /**
     * Public so the adapter sets the text and the click that opens the super search.
     */
    public TextView textView;

    public JumpSuperViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_jump_super);
        textView = (TextView) itemView.findViewById(R.id.tv_jump_super);
    }
}
