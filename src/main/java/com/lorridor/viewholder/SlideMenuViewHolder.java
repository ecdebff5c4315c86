/*
 * Fills one GridView with a list of menu entries, creating a new TopMenuAdapter on every
 * setListDatas call.
 */
package com.lorridor.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorridor.R;
import com.lorridor.adapter.TopMenuAdapter;
import com.lorridor.base.BaseViewHolder;
import com.lorridor.bean.MoreMenu;

import java.util.List;

/**
 * Grid of sub-category menu entries.
 */
public class SlideMenuViewHolder extends BaseViewHolder {
    private GridView gridView;

    public SlideMenuViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.vh_slide_menu);
        gridView = (GridView) itemView.findViewById(R.id.gv_slide_menu);
    }

    /**
     * Shows all entries on one grid page.
     */
    public void setListDatas(List<MoreMenu> listDatas) {
        // The list size is passed in, so each call sizes the adapter to the current list. A null
        // list throws here, before the grid is touched.
        TopMenuAdapter adapter = new TopMenuAdapter(context, 0, listDatas.size());
        adapter.setLists(listDatas);
        gridView.setAdapter(adapter);
    }
}
