package com.lorridor.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Base row holder: inflates its layout (with parent only for layout params) as itemView and keeps
 * the context it was created with.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected Context context;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutResId) {
        // Not attached here, because RecyclerView adds item views itself. The parent only supplies
        // layout params.
        super(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        this.context = context;
    }
}
