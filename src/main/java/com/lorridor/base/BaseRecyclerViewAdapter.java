/*
 * Wraps a subclass's item list in a RecyclerView adapter that adds one load-more footer row after
 * the items. getItemCount records the footer's position in viewTypeCache, and getItemViewType and
 * onBindViewHolder read that cache, so the footer type exists only once a count has been taken.
 * Binding the footer shows a loading state and calls the OnLoadMoreListener until setEnd(true)
 * switches it to an end tip.
 */
package com.lorridor.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.lorridor.R;
import com.lorridor.listener.OnLoadMoreListener;
import com.lorridor.viewholder.FooterViewHolder;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Maps adapter position to view type. A position with no entry reads as 0, the SparseIntArray
     * default, so here only the footer position carries a value unless a subclass adds its own.
     */
    protected SparseIntArray viewTypeCache = new SparseIntArray();
    /**
     * Subclasses must not use this value as one of their own view types, or onCreateViewHolder
     * will give those rows a footer holder.
     */
    public static final int TYPE_FOOTER = 0x10001;
    // 是否开启 FooterView, 默认true
    private boolean useFooter = true;
    //没有更多数据，是否提示
    private boolean isTip=true;

    /**
     * Read only when the footer is bound. False shows the loading state and triggers onLoadMore;
     * true shows the end tip or blank text.
     */
    private boolean isEnd;


    protected BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }


    protected abstract RecyclerView.ViewHolder onCreateCustomItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomItemView(RecyclerView.ViewHolder holder, int position);

    public abstract int getCustomItemCount();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == BaseRecyclerViewAdapter.TYPE_FOOTER
                ? onCreateFooterViewHolder(parent, viewType)
                : onCreateCustomItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the cache directly instead of going through getItemViewType; both give the same
        // value.
        if (viewTypeCache.get(position) == BaseRecyclerViewAdapter.TYPE_FOOTER) {
            onBindFooterView(holder, position);
        } else {
            onBindCustomItemView(holder, position);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return viewTypeCache.get(position);
    }

    @Override
    public final int getItemCount() {
        int count = getCustomItemCount();
        if (count > 0 && isUseFooter()) {
            // The earlier footer entry is removed first, so once the list grows its old footer
            // position reads as an ordinary row again.
            int oldFooter = viewTypeCache.indexOfValue(BaseRecyclerViewAdapter.TYPE_FOOTER);
            if (oldFooter >= 0) {
                viewTypeCache.removeAt(oldFooter);
            }
            // With 5 items the footer is stored at key 5 and 6 is returned. When the list grows to
            // 8, the key-5 entry is removed, key 8 is stored and 9 is returned.
            viewTypeCache.put(count, BaseRecyclerViewAdapter.TYPE_FOOTER);
            ++ count;
        }
        // A negative custom count is clamped to 0. With 0 items no footer row is added.
        return count < 0 ? 0 : count;
    }

    // --------------------------------Footer---------------------------------------------------
    // footer实现
    private RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new FooterViewHolder(context, parent);
    }

    // 底部View填充绑定
    private void onBindFooterView(RecyclerView.ViewHolder holder, final int position) {
        // In a staggered grid the footer spans every column, so it sits alone below the last row.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }

        if(holder instanceof  FooterViewHolder ){
            FooterViewHolder vh= (FooterViewHolder)holder;
            if(getCustomItemCount()<1){
                vh.rvFooter.setVisibility(View.GONE);
            }else{
                vh.rvFooter.setVisibility(View.VISIBLE);
                if(!isEnd){
                    vh.pb.setVisibility(View.VISIBLE);
                    vh.tipText.setText(context.getResources().getString(R.string.load_more));
                    // Fires on every bind of the footer while isEnd is false, so scrolling the
                    // footer back into view can ask for the next page again.
                    if(onLoadMoreListener!=null){
                        onLoadMoreListener.onLoadMore();
                    }
                }else{
                    vh.pb.setVisibility(View.GONE);
                    if(!isTip){
                        vh.tipText.setText("");
                    }else{
                        vh.tipText.setText(context.getResources().getString(R.string.no_more_tip));
                    }
                }
            }

        }
    }

    /**
     * 是否显示无更多的提示
     */
    public void isShowTip(boolean tip){
        // Consulted only once isEnd is true. False leaves the footer text empty instead of showing
        // the no-more message.
        this.isTip=tip;
    }

    public boolean isUseFooter() {
        return useFooter;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        // Takes effect the next time the footer row is bound.
        isEnd = end;
    }

    public void setUseFooter(boolean useFooter) {
        this.useFooter = useFooter;
    }

    private OnLoadMoreListener onLoadMoreListener;

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
