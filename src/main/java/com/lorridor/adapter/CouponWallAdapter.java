/*
 * Builds the rows of a coupon list: an optional banner row, one row per coupon, and an optional
 * trailing row that switches the search. The position-to-view-type table and the row count are
 * rebuilt lazily in getCustomItemCount whenever count is -1, and the setters of coupon data put
 * count back to -1. Each coupon bind stores a timestamp by adapter position, and how long each
 * coupon stayed on screen is reported through StatisticsUtils when its row detaches, on onPause,
 * or just before a rebuild. addCouponItems relies on the id list that setCouponItems creates, so
 * setCouponItems has to run first.
 */
package com.lorridor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lorridor.base.BaseActivity;
import com.lorridor.base.BaseRecyclerViewAdapter;
import com.lorridor.base.BaseViewHolder;
import com.lorridor.bean.CouponItem;
import com.lorridor.statistics.StatisticsUtils;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.Logger;
import com.lorridor.viewholder.CouponCoverImageViewHolder;
import com.lorridor.viewholder.CouponWallItemViewHolder;
import com.lorridor.viewholder.JumpSuperViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponWallAdapter extends BaseRecyclerViewAdapter {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_COUPON_ITEM = 2;
    public static final int TYPE_JUMP_SUPER = 3;
    private DoSearchListener listener;
    private List<CouponItem> couponItems;
    /**
     * Maps an adapter position to its coupon, filled in the same pass as the view types, so the
     * banner offset is already applied to the keys.
     */
    private SparseArray<CouponItem> couponItemSparseArray = new SparseArray<>();
    /**
     * Bind time in milliseconds, keyed by adapter position, for coupons shown but not yet
     * reported.
     */
    private SparseArray<Long> itemShowTime = new SparseArray<>();
    private String bannerUrl;
    /**
     * Set to -1 to mark the cached layout stale; getCustomItemCount then rebuilds it.
     */
    private int count = -1;
    private boolean isSuper = false;
    private List<String> itemIdList;
    private boolean isPin = false;
    private boolean isNormal = false;
    private String fromType = "";

    public CouponWallAdapter(Context context) {
        super(context);
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setListener(DoSearchListener listener) {
        this.listener = listener;
    }

    public void setSuper(boolean aSuper) {
        // The jump-to-search row is only added in non-super mode, so isNormal is kept as the
        // inverse.
        this.isNormal = !aSuper;
        isSuper = aSuper;
    }

    public void setPin(boolean pin) {
        isPin = pin;
    }

    @Override
    public int getCustomItemCount() {
        // Pending show times are reported and cleared before positions are reassigned, because
        // after a rebuild the old position keys may point at other coupons. For example, a banner,
        // three coupons and isNormal with isEnd() true give banner at 0, coupons at 1 to 3, the
        // jump row at 4, and a count of 5.
        if (count < 0) {
            count = 0;
            uploadItemShowTime();
            itemShowTime.clear();
            if (!TextUtils.isEmpty(bannerUrl)) {
                viewTypeCache.put(count, TYPE_BANNER);
                count++;
            }
            if (couponItems != null && couponItems.size() > 0) {
                // Cleared only when there are coupons to add.
                couponItemSparseArray.clear();
                for (CouponItem item : couponItems) {
                    viewTypeCache.put(count, TYPE_COUPON_ITEM);
                    couponItemSparseArray.put(count, item);
                    count++;
                }
            }
            // The jump row is only appended when isEnd() reports true, so it sits after the last
            // coupon.
            if (isNormal && isEnd()) {
                viewTypeCache.put(count, TYPE_JUMP_SUPER);
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onBindCustomItemView(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                bindCoverImage(holder);
                break;
            case TYPE_COUPON_ITEM:
                bindCouponItem(holder, position);
                break;
            case TYPE_JUMP_SUPER:
                JumpSuperViewHolder vh = (JumpSuperViewHolder) holder;
                vh.textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // The click goes to the DoSearchListener set through setListener.
                vh.textView.setOnClickListener(v -> {
                    listener.switchSearch();
                });
                break;
        }
    }

    private void bindCouponItem(RecyclerView.ViewHolder holder, int position) {
        CouponWallItemViewHolder vh = (CouponWallItemViewHolder) holder;
        // A later bind of the same position overwrites the earlier time, so the reported duration
        // runs from the latest bind.
        itemShowTime.put(position, System.currentTimeMillis());
        vh.setSuper(isSuper);
        vh.setPin(isPin);
        vh.setFromType(fromType);
        vh.bindData(couponItemSparseArray.get(position));
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only rows that got a bind time are reported, and their entry is then dropped so that
        // onPause or a rebuild does not report them again; a failed lookup, such as a position of
        // -1 with no coupon, is caught and printed rather than thrown.
        if (itemShowTime.get(holder.getAdapterPosition()) != null) {
            try {
                StatisticsUtils.addCouponShowEvent(context,
                        couponItemSparseArray.get(holder.getAdapterPosition()).getId(),
                        couponItemSparseArray.get(holder.getAdapterPosition()).getPid(),
                        System.currentTimeMillis()
                                - itemShowTime.get(holder.getAdapterPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemShowTime.remove(holder.getAdapterPosition());
        }
    }

    public void onPause() {
        uploadItemShowTime();
    }

    private void uploadItemShowTime() {
        if (itemShowTime.size() > 0) {
            // Duration is the current time minus the bind time; a row bound at 1000 ms and paused
            // at 4500 ms reports 3500 ms. A missing coupon at a key is caught per entry so the
            // remaining entries are still reported.
            for (int i = 0; i < itemShowTime.size(); i++) {
                int position = itemShowTime.keyAt(i);
                try {
                    StatisticsUtils.addCouponShowEvent(context,
                            couponItemSparseArray.get(position).getId(),
                            couponItemSparseArray.get(position).getPid(),
                            System.currentTimeMillis()
                                    - itemShowTime.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared after the loop so the same display is not reported twice.
            itemShowTime.clear();
        }
    }

    private void bindCoverImage(RecyclerView.ViewHolder holder) {
        if (!TextUtils.isEmpty(bannerUrl)) {
            CouponCoverImageViewHolder vh = (CouponCoverImageViewHolder) holder;
            FrescoUtils.loadSimpleDraweeViewByTag(vh.sdvCoverImage, bannerUrl);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_BANNER:
                holder = new CouponCoverImageViewHolder(context, parent);
                break;
            case TYPE_COUPON_ITEM:
                holder = new CouponWallItemViewHolder(context, parent);
                break;
            case TYPE_JUMP_SUPER:
                holder = new JumpSuperViewHolder(context, parent);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    public List<CouponItem> getCouponItems() {
        return couponItems;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCouponItems(List<CouponItem> couponItems) {
        ((BaseActivity) context).hideProgress();
        count = -1;
        if (couponItems != null) {
            // The id list is rebuilt from the new items only when the list is not null; a null
            // list keeps the previous ids.
            itemIdList = new ArrayList<>();
            for (CouponItem couponItem : couponItems) {
                itemIdList.add(couponItem.getItemId());
            }
        }
        this.couponItems = couponItems;
    }

    public void addCouponItems(List<CouponItem> couponItems) {
        count = -1;
        if (couponItems != null && couponItems.size() > 0) {
            for (CouponItem couponItem : couponItems) {
                // Duplicates are checked against earlier items and against ids added earlier in
                // this same batch, since each accepted id goes into itemIdList at once.
                if (itemIdList.contains(couponItem.getItemId())) {
                    Logger.d("重复ItemId", couponItem.getItemId());
                    continue;
                }
                itemIdList.add(couponItem.getItemId());
                // New coupons are appended to the list passed to setCouponItems, so that list has
                // to accept add.
                this.couponItems.add(couponItem);
            }
        }
    }

    public interface DoSearchListener {
        void switchSearch();
    }
}
