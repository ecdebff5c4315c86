package com.lorridor.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.base.BaseViewHolder;

/**
 * List footer: rvFooter holds a progress indicator and a tip text ("loading" or "no more").
 */
public class FooterViewHolder extends BaseViewHolder {
    /**
     * Public for the adapter, which switches pb and tipText between the loading and no-more
     * states; rvFooter is the container holding both.
     */
    public View rvFooter;
    public ProgressBar pb;
    public TextView tipText;

    public FooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_footer);
        rvFooter = itemView.findViewById(R.id.rv_footer);
        pb = (ProgressBar) itemView.findViewById(R.id.pb_footer);
        tipText = (TextView) itemView.findViewById(R.id.tv_footer_tip);
    }
}
