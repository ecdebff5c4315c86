/*
 * Builds a RecyclerView feed from a list of coupon items, laying it out as optional date headers,
 * coupon rows, topic rows and a trailing footer. The host fills the adapter through setCouponItems
 * or addCouponItems, and each of these marks the layout as stale. The next getItemCount call then
 * flattens the items into position-keyed caches, which getItemViewType and the bind methods read.
 * Coupon rows record when they were bound, and the time each stayed visible is reported on detach
 * or when the host calls onPause. Row clicks open a detail or coupon page. Share clicks either
 * fetch share info and open a share screen, or, for pin items, fetch share data and show a bottom
 * dialog for WeChat and QQ.
 */
package com.lorridor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;
import cn.lightsky.infiniteindicator.slideview.ItemDetailSliderView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.base.BaseActivity;
import com.lorridor.base.BaseViewHolder;
import com.lorridor.bean.ActiveBannerInfo;
import com.lorridor.bean.BannerInfo;
import com.lorridor.bean.CouponDetailInfo;
import com.lorridor.bean.CouponItem;
import com.lorridor.bean.CouponTag;
import com.lorridor.bean.FxPromotion;
import com.lorridor.bean.MoreMenu;
import com.lorridor.bean.ShareInfo;
import com.lorridor.database.dao.HistoryItemDao;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.network.bean.PddShareResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.statistics.StatisticsUtils;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.Logger;
import com.lorridor.utils.ScreenUtils;
import com.lorridor.utils.SharedManager;
import com.lorridor.utils.UIHelper;
import com.lorridor.viewholder.ActiveBannerViewHolder;
import com.lorridor.viewholder.AddBannerViewHolder;
import com.lorridor.viewholder.CouponHistoryTimeViewHolder;
import com.lorridor.viewholder.CouponItemViewHolder;
import com.lorridor.viewholder.CouponTagViewHolder;
import com.lorridor.viewholder.CouponTopicViewHolder;
import com.lorridor.viewholder.FooterViewHolder;
import com.lorridor.viewholder.SlideBannerViewHolder;
import com.lorridor.viewholder.SlideMenuViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ItemActivityListAdapter extends RecyclerView.Adapter {
    /**
     * Source items in arrival order. setCouponItems replaces the contents and addCouponItems
     * appends to them; both calls reset count so the layout is rebuilt.
     */
    private List<CouponItem> couponItems = new ArrayList<>();
    private boolean isAddBanner;
    /**
     * Maps each coupon or topic row position to its item. getItemCount fills it, and the binders
     * and the show-time reports read it, so its keys are positions from the latest layout build.
     */
    private SparseArray<CouponItem> couponItemSparseArray = new SparseArray<>();
    /**
     * Maps each date header row position to the text it shows, copied from the item's strTime when
     * getItemCount inserted the header.
     */
    private SparseArray<String> datePositionCache = new SparseArray<>();
    /**
     * Holds the bind time in milliseconds for each coupon row not yet reported. An entry lives
     * from bindCouponItem until detach, onPause or the next layout rebuild.
     */
    private SparseArray<Long> itemShowTime = new SparseArray<>();
    /**
     * Holds the month-day keys that already have a header in the current build. It is cleared at
     * the start of each rebuild, so the first item of each date gets the header.
     */
    private Set<String> dateCache = new HashSet<>();
    public static final int TYPE_FOOT = 3;
    public static final int TOP_ACTIVE_BANNER = 8;
    private static final int TYPE_SLIDE_BANNER = 1;
    public static final int TYPE_COUPON = 2;
    public static final int TYPE_COUPON_TAG = 4;
    public static final int TYPE_ADD_BANNER = 7;
    public static final int TYPE_COUPON_TOPIC = 6;
    private static final int TYPE_TIME = 5;
    /**
     * Maps every position to its view type. getItemViewType reads only this map, so it is
     * meaningful only after getItemCount has rebuilt it for the current data.
     */
    private SparseIntArray viewTypeCache = new SparseIntArray();
    /**
     * Cached row count. The value -1 marks the layout as stale and makes the next getItemCount
     * rebuild every position cache.
     */
    private int count = -1;
    private Context context;
    private List<CouponTag> couponTags = new ArrayList<>();
    private FxPromotion fxPromotion;
    private List<String> itemIdList;
    private boolean isEnd;
    private List<ActiveBannerInfo> activeBannerInfos;
    private String fromType = "";
    private List<BannerInfo> slideBanners;
    private boolean showTime;
    private boolean isHistory;
    /**
     * Day of year captured in the constructor. hasTimeAdded compares each item's day against it to
     * pick the today label.
     */
    private int todayOfYear;
    /**
     * One Calendar instance reused by hasTimeAdded for every item. It is overwritten on each call,
     * so afterwards it holds the last item's time, not the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    private static final String IS_SHARE_HIDDEN = "1";
    private static final String IS_NOT_SHARE_HIDDEN = "0";
    private List<MoreMenu> menuList;
    private boolean isPinItem;

    public ItemActivityListAdapter(Context context) {
        this.context = context;
        isAddBanner = false;
        // todayOfYear is read only once here, so an adapter kept alive past midnight still treats
        // its creation day as today.
        todayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }



    /**
     * Creates one holder class per view type constant. The type comes from viewTypeCache through
     * getItemViewType, and each holder is built with the adapter's context and the parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        switch (viewType) {
            case TOP_ACTIVE_BANNER:
                holder = new ActiveBannerViewHolder(context, parent);
                break;
            case TYPE_SLIDE_BANNER:
                holder = new SlideBannerViewHolder(context, parent);
                break;
            case TYPE_COUPON:
                holder = new CouponItemViewHolder(context, parent);
                break;
            case TYPE_FOOT:
                holder = new FooterViewHolder(context, parent);
                break;
            case TYPE_COUPON_TAG:
                holder = new CouponTagViewHolder(context, parent);
                break;
            case TYPE_TIME:
                holder = new CouponHistoryTimeViewHolder(context, parent);
                break;
            case TYPE_COUPON_TOPIC:
                holder = new CouponTopicViewHolder(context, parent);
                break;
            case TYPE_ADD_BANNER:
                holder = new AddBannerViewHolder(context, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Looks up the type for this position in the cache. Each case then casts the holder to the
        // class that onCreateViewHolder created for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TOP_ACTIVE_BANNER:
                bindActiveBinner(holder, position);
                break;
            case TYPE_SLIDE_BANNER:
                dealBanner(holder);
                break;
            case TYPE_COUPON:
                bindCouponItem(holder, position);
                break;
            case TYPE_FOOT:
                onBindFootViewHolder(holder, position);
                break;
            case TYPE_COUPON_TAG:
                dealTag(holder, position);
                break;
            case TYPE_TIME:
                bindTimeTitle(holder, position);
                break;
            case TYPE_ADD_BANNER:
                bindAddBinner(holder, position);
                break;
            case TYPE_COUPON_TOPIC:
                bindCouponTopic(holder, position);
                break;
            default:
                break;
        }
    }

    private void bindTopMenu(RecyclerView.ViewHolder holder, int position) {
        SlideMenuViewHolder viewHolder = (SlideMenuViewHolder) holder;
        viewHolder.setListDatas(menuList);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // When a coupon row leaves the window, its visible duration is reported as now minus the
        // bind time, and its entry is dropped so that onPause does not report it again. Non-coupon
        // rows have no entry and are skipped. Exceptions are caught so that a failed report does
        // not break the detach.
        if (itemShowTime.get(holder.getAdapterPosition()) != null) {
            try {
                StatisticsUtils.addCouponShowEvent(context, couponItemSparseArray.get(holder.getAdapterPosition())
                        .getId(), couponItemSparseArray.get(holder.getAdapterPosition()).getPid(), System.currentTimeMillis()
                        - itemShowTime.get(holder.getAdapterPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemShowTime.remove(holder.getAdapterPosition());
        }
    }

    /**
     * Reports every coupon view duration still pending. The host screen calls this when it pauses,
     * because rows that are still on screen get no detach callback to report them.
     */
    public void onPause() {
        uploadItemShowTime();
    }

    private void uploadItemShowTime() {
        if (itemShowTime.size() > 0) {
            // Each pending entry is reported as now minus its bind time. For example, a row bound
            // at 1,000 ms and paused at 6,500 ms reports 5,500 ms. A failed report is printed and
            // the loop goes on to the next entry.
            for (int i = 0; i < itemShowTime.size(); i++) {
                int position = itemShowTime.keyAt(i);
                try {
                    StatisticsUtils.addCouponShowEvent(context, couponItemSparseArray.get(position).getId(),
                            couponItemSparseArray.get(position).getPid(), System.currentTimeMillis() - itemShowTime.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The map is cleared only after the loop. Removing entries while walking by index
            // would shift keyAt and skip entries.
            itemShowTime.clear();
        }
    }

    public void setMenuList(List<MoreMenu> menuList) {
        this.menuList = menuList;
    }

    public void setPinItem(boolean pinItem) {
        isPinItem = pinItem;
    }

    private void bindAddBinner(RecyclerView.ViewHolder holder, int position) {
        AddBannerViewHolder addBannerViewHolder = (AddBannerViewHolder) holder;
        // fxPromotion must be set before this row binds. Its image is loaded here, and its link is
        // read when the image is clicked.
        FrescoUtils.loadSimpleDraweeView(fxPromotion.getImageUrl(), addBannerViewHolder.imageView);
        addBannerViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startBannerActivity(context, fxPromotion.getLink());
            }
        });
    }

    private void bindActiveBinner(RecyclerView.ViewHolder holder, int position) {
        ActiveBannerViewHolder activiveBinnerHolder = (ActiveBannerViewHolder) holder;
        // Fills as many of the three image slots as there are entries and hides the unused slots;
        // each slot opens its own entry's link. A list of any other size leaves the slots as they
        // were last set.
        if (activeBannerInfos != null && activeBannerInfos.size() > 0) {
            if (activeBannerInfos.size() == 1) {
                activiveBinnerHolder.sdv1.setVisibility(View.VISIBLE);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(0).getImageSrc(), activiveBinnerHolder.sdv1);
                // Each listener reads activeBannerInfos at click time, so replacing the list after
                // binding changes which link opens. When no sqb info is held, the click goes to
                // checkSqb instead of the link.
                activiveBinnerHolder.sdv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty(null)) {
                            checkSqb();
                        } else {
                            if (!TextUtils.isEmpty(null) && !XsjApp.getInstance().isLogin()) {
                                UIHelper.jumpToLogin(context);
                            } else {
                                UIHelper.startActivity(context, activeBannerInfos.get(0).getLink());
                            }
                        }
                    }
                });
                activiveBinnerHolder.sdv2.setVisibility(View.GONE);
                activiveBinnerHolder.sdv3.setVisibility(View.GONE);
            } else if (activeBannerInfos.size() == 2) {
                activiveBinnerHolder.sdv1.setVisibility(View.VISIBLE);
                activiveBinnerHolder.sdv2.setVisibility(View.VISIBLE);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(0).getImageSrc(), activiveBinnerHolder.sdv1);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(1).getImageSrc(), activiveBinnerHolder.sdv2);
                activiveBinnerHolder.sdv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty(null)) {
                            checkSqb();
                        } else {
                            if (!TextUtils.isEmpty(null) && !XsjApp.getInstance().isLogin()) {
                                UIHelper.jumpToLogin(context);
                            } else {
                                UIHelper.startActivity(context, activeBannerInfos.get(0).getLink());
                            }
                        }
                    }
                });
                activiveBinnerHolder.sdv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty(null)) {
                            checkSqb();
                        } else {
                            if (!TextUtils.isEmpty(null) && !XsjApp.getInstance().isLogin()) {
                                UIHelper.jumpToLogin(context);
                            } else {
                                UIHelper.startActivity(context, activeBannerInfos.get(1).getLink());
                            }
                        }
                    }
                });
                activiveBinnerHolder.sdv3.setVisibility(View.GONE);
            } else if (activeBannerInfos.size() == 3) {
                activiveBinnerHolder.sdv1.setVisibility(View.VISIBLE);
                activiveBinnerHolder.sdv2.setVisibility(View.VISIBLE);
                activiveBinnerHolder.sdv3.setVisibility(View.VISIBLE);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(0).getImageSrc(), activiveBinnerHolder.sdv1);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(1).getImageSrc(), activiveBinnerHolder.sdv2);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(2).getImageSrc(), activiveBinnerHolder.sdv3);
                activiveBinnerHolder.sdv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty(null)) {
                            checkSqb();
                        } else {
                            if (!TextUtils.isEmpty(null) && !XsjApp.getInstance().isLogin()) {
                                UIHelper.jumpToLogin(context);
                            } else {
                                UIHelper.startActivity(context, activeBannerInfos.get(0).getLink());
                            }
                        }
                    }
                });
                activiveBinnerHolder.sdv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty(null)) {
                            checkSqb();
                        } else {
                            if (!TextUtils.isEmpty(null) && !XsjApp.getInstance().isLogin()) {
                                UIHelper.jumpToLogin(context);
                            } else {
                                UIHelper.startActivity(context, activeBannerInfos.get(1).getLink());
                            }
                        }
                    }
                });
                activiveBinnerHolder.sdv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty(null)) {
                            checkSqb();
                        } else {
                            if (!TextUtils.isEmpty(null) && !XsjApp.getInstance().isLogin()) {
                                UIHelper.jumpToLogin(context);
                            } else {
                                UIHelper.startActivity(context, activeBannerInfos.get(2).getLink());
                            }
                        }
                    }
                });
            }
        }
    }

    private void bindCouponTopic(RecyclerView.ViewHolder holder, int position) {
        CouponTopicViewHolder topicHolder = (CouponTopicViewHolder) holder;
        // The item comes from the position map that getItemCount filled for topic rows. A position
        // with no item leaves the recycled view unchanged.
        final CouponItem item = couponItemSparseArray.get(position);
        if (item != null) {
            topicHolder.tvTitle.setText(item.getTitle());
            if (item.getImage() != null) {
                // Multiplying by 1.0f forces float division. For example, an image of 750 by 400
                // gives 1.875; integer division would give 1.
                topicHolder.sdvImage.setAspectRatio(item.getImage().getW() * 1.0f / item.getImage().getH());
                FrescoUtils.loadSimpleDraweeViewByTag(topicHolder.sdvImage, item.getImage().getSrc(), false, false);
            } else {
                // Without an image, the default ratio 1.875 is used and the image URI is set to
                // null. This clears a picture left over from a previous binding of this recycled
                // view.
                topicHolder.sdvImage.setAspectRatio(1.875f);
                topicHolder.sdvImage.setImageURI((Uri) null);
            }
            topicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged with the topic's id before its link is opened, so the
                    // report happens even if opening the link fails.
                    StatisticsUtils.addBcCouponTopicClick(context, item.getId());
                    UIHelper.startActivity(context, item.getLink());
                }
            });
        }
    }

    private void bindTimeTitle(RecyclerView.ViewHolder holder, int position) {
        CouponHistoryTimeViewHolder dateHolder = (CouponHistoryTimeViewHolder) holder;
        // The header at position 0 hides its divider line, so the list does not begin with a line
        // above the first date.
        if (position == 0) {
            dateHolder.line.setVisibility(View.GONE);
        } else {
            dateHolder.line.setVisibility(View.VISIBLE);
        }
        dateHolder.tvHistoryTime.setText(datePositionCache.get(position));
    }

    private void dealTag(RecyclerView.ViewHolder holder, int position) {
        CouponTagViewHolder couponTagViewHolder = (CouponTagViewHolder) holder;
        // Every tag row receives the whole couponTags list; the position is not used.
        couponTagViewHolder.bindData(couponTags);
    }

    private void dealBanner(RecyclerView.ViewHolder holder) {
        if (holder instanceof SlideBannerViewHolder) {
            SlideBannerViewHolder slideBannerViewHolder = (SlideBannerViewHolder) holder;
            // Existing sliders are removed first, so rebinding this holder does not stack
            // duplicate pages.
            slideBannerViewHolder.banner.removeAllSliders();
            slideBannerViewHolder.banner.setInfinite(true);
            // A ViewStub can be inflated only once, because a second inflate throws. The tag marks
            // this stub as already inflated, so recycled holders skip the call.
            if (slideBannerViewHolder.vsCoupon.getTag() == null) {
                slideBannerViewHolder.vsCoupon.inflate();
                slideBannerViewHolder.vsCoupon.setTag("inflated");
            }
            List<DefaultSliderView> sliderViews = new ArrayList<>(slideBanners.size());
            int width = 0;
            int height = 0;
            for (int i = 0; i < slideBanners.size(); i++) {
                final BannerInfo bannerInfo = slideBanners.get(i);
                // width and height are overwritten on every pass, so the last banner's size
                // decides the height of the whole carousel.
                width = bannerInfo.getWidth();
                height = bannerInfo.getHeight();
                ItemDetailSliderView textSliderView = new ItemDetailSliderView(context);
                textSliderView.setPosition(i);
                textSliderView.image(bannerInfo.getImageSrc());
                textSliderView.setScaleType(BaseSliderView.ScaleType.None);
                sliderViews.add(textSliderView);
                // Each slider captures its own bannerInfo. Without sqb info the click goes to
                // checkSqb; otherwise the link opens through startBannerActivity.
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty(null)) {
                            checkSqb();
                        } else {
                            if (!TextUtils.isEmpty(null) && !XsjApp.getInstance().isLogin()) {
                                UIHelper.jumpToLogin(context);
                            } else {
                                String links = bannerInfo.getLink();
                                if (links.contains("bc_coupon") && !TextUtils.isEmpty("10")) {
                                    // String.replace changes every occurrence, so each "bc_coupon"
                                    // in the link becomes "web" before the link is opened.
                                    links = links.replace("bc_coupon", "web");
                                }
                                UIHelper.startBannerActivity(context, links);
                            }
                        }
                    }
                });
            }
            slideBannerViewHolder.banner.addSliders(sliderViews);
            ViewGroup.LayoutParams params = slideBannerViewHolder.banner.getLayoutParams();
            int screenWidth = ScreenUtils.instance(context).getScreenWidth();
            // The height keeps the banner's aspect ratio at full screen width. For example, a
            // 1080-pixel screen with a 750 by 300 banner gives 1080*300/750 = 432. A width of 0
            // gives height 0 and avoids dividing by zero.
            int bannerHeight = width > 0 ? (screenWidth * height / width) : 0;
            params.width = screenWidth;
            params.height = bannerHeight;
            slideBannerViewHolder.banner.setAutoScroll(true);
            slideBannerViewHolder.banner.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
            // The indicator is told about the new sliders before auto-scroll starts, so scrolling
            // runs over the pages added in this bind.
            slideBannerViewHolder.banner.notifyDataChange();
            slideBannerViewHolder.banner.startAutoScroll();
        }
    }

    private void checkSqb() {
        // Fallback for banner clicks when no sqb info is held. It sends the user either to the
        // login screen or to the activation screen.
        if (TextUtils.isEmpty("10") && !XsjApp.getInstance().isLogin()) {
            //未登录提示登录，否则提示激活
            UIHelper.jumpToLogin(context);
        } else {
            UIHelper.jumpToActivate(context);
        }
    }

    private void onBindFootViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // With no items the footer is hidden. Otherwise isEnd decides between a spinner with the
        // load-more text and the no-more text without a spinner.
        if (couponItems == null || couponItems.size() < 1) {
            footerViewHolder.rvFooter.setVisibility(View.GONE);
        } else {
            footerViewHolder.rvFooter.setVisibility(View.VISIBLE);
            if (!isEnd) {
                footerViewHolder.pb.setVisibility(View.VISIBLE);
                footerViewHolder.tipText.setText(context.getResources().getString(R.string.load_more));
            } else {
                footerViewHolder.pb.setVisibility(View.GONE);
                footerViewHolder.tipText.setText(context.getResources().getString(R.string.no_more_tip));
            }
        }
    }

    private void bindCouponItem(RecyclerView.ViewHolder holder, int position) {
        CouponItemViewHolder couponItemViewHolder = (CouponItemViewHolder) holder;
        // The item comes from the position map. Each visibility below is set in both branches, so
        // a recycled holder does not keep state from its previous item.
        final CouponItem item = couponItemSparseArray.get(position);

        if (isPinItem) {
            // This changes the shared item itself. After this, getoPrice returns the pin price
            // everywhere the item is used, including later binds.
            item.setoPrice(item.getPtPrice());
        }
        // Records when the row was bound, for the show-time report. Binding the same position
        // again restarts its timer.
        itemShowTime.put(position, System.currentTimeMillis());
        FrescoUtils.loadSimpleDraweeViewByTag(couponItemViewHolder.sdvImage, item.getCoverImage());
        // The share-gain text is shown only when the config flag isShowFxk is 1 and the item's
        // gain is neither empty nor "0".
        if (XsjApp.getInstance().getConfigInfo() != null && XsjApp.getInstance().getConfigInfo().getIsShowFxk() == 1
                && !TextUtils.isEmpty(item.getShareGains()) && !"0".equals(item.getShareGains())) {
            couponItemViewHolder.tvShareGains.setVisibility(View.VISIBLE);
            couponItemViewHolder.tvShareGains.setText(String.format(context.getString(R.string.share_fxz), item.getShareGains()));
        } else {
            couponItemViewHolder.tvShareGains.setVisibility(View.GONE);
        }
        couponItemViewHolder.tvTitle.setTextSize(14);
        // Items with tags draw them as icons before the title; items without tags draw a plain
        // title.
        if (item.getTags().size() > 0) {
            couponItemViewHolder.tvTitle.setIcon2AndText(item.getTags(), item.getTitle());
        } else {
            couponItemViewHolder.tvTitle.setIconAndText("", item.getTitle());
        }
        // Only the first entry of taggs is used, and it is loaded as an image into the double11
        // view.
        if (item.getTaggs() != null && item.getTaggs().size() > 0 && !TextUtils.isEmpty(item.getTaggs().get(0))) {
            couponItemViewHolder.double11.setVisibility(View.VISIBLE);
            FrescoUtils.loadSimpleDraweeViewByTag(couponItemViewHolder.double11, item.getTaggs().get(0));
        } else {
            couponItemViewHolder.double11.setVisibility(View.GONE);
        }
        if (item.getMonthSales() != null && !TextUtils.isEmpty(item.getMonthSales())) {
            couponItemViewHolder.llMonthSale.setVisibility(View.VISIBLE);
            // Sales of 10,000 or more are shown in units of 万 with one decimal. For example,
            // "23456" gives 2.3456, which formats as "2.3万"; "9999" stays "9999".
            double monthSale = Double.parseDouble(item.getMonthSales());
            String formatNum;
            if (monthSale >= 10000) {
                DecimalFormat df = new DecimalFormat("#.0");
                formatNum = df.format(monthSale / 10000) + "万";
            } else {
                formatNum = (int) monthSale + "";
            }
            // The same number fills a pin-count template for pin items and a bought-count template
            // for the others.
            if (isPinItem) {
                couponItemViewHolder.tvMonthSales.setText(String.format(context.getString(R.string.yipin_num), formatNum));
            } else {
                couponItemViewHolder.tvMonthSales.setText(String.format(context.getString(R.string.yigou_num), formatNum));
            }
        } else {
            couponItemViewHolder.llMonthSale.setVisibility(View.GONE);
        }
        if (item.isBaoyou()) {
            couponItemViewHolder.tvBaoyou.setVisibility(View.VISIBLE);
        } else {
            couponItemViewHolder.tvBaoyou.setVisibility(View.GONE);
        }
        if (item.isFinished()) {
            couponItemViewHolder.ivFinished.setVisibility(View.VISIBLE);
        } else {
            couponItemViewHolder.ivFinished.setVisibility(View.GONE);
        }
        //佣金逻辑
        if (item.getYongjin() != null && XsjApp.getInstance().getSqbInfo() != null && XsjApp.getInstance().isShowFee()) {
            // The double is printed as is, so "3" shows as "¥3.0". The brokerage block needs
            // isShowFee to be true and the score block needs it to be false, so at most one of the
            // two is visible.
            double yongjin = Double.parseDouble(item.getYongjin());
            couponItemViewHolder.llBrokerage.setVisibility(View.VISIBLE);
            couponItemViewHolder.tvBrokerage.setText("¥" + yongjin);
        } else {
            couponItemViewHolder.llBrokerage.setVisibility(View.GONE);
        }
        //积分逻辑
        if (!TextUtils.isEmpty(item.getScore()) && XsjApp.getInstance().getSqbInfo() != null &&
                XsjApp.getInstance().getSqbInfo().getScoreStatus() == 1 && !XsjApp.getInstance().isShowFee()) {
            // The score is cut to an integer, so "12.8" shows as "12". It shows only when
            // scoreStatus is 1.
            double score = Double.parseDouble(item.getScore());
            couponItemViewHolder.tvScore.setText((int) score + "");
            couponItemViewHolder.llScore.setVisibility(View.VISIBLE);
        } else {
            couponItemViewHolder.llScore.setVisibility(View.GONE);
        }
        // The top origin line hides once sqb info exists and either fees are shown or scoreStatus
        // is non-zero; otherwise it shows the source name, or the pin label, with the original
        // price.
        if (XsjApp.getInstance().getSqbInfo() != null &&
                (XsjApp.getInstance().isShowFee() || XsjApp.getInstance().getSqbInfo().getScoreStatus() != 0)) {
            couponItemViewHolder.llTopOrigin.setVisibility(View.GONE);
        } else {
            couponItemViewHolder.llTopOrigin.setVisibility(View.VISIBLE);
            if (isPinItem) {
                couponItemViewHolder.tvTopOrigin.setText(context.getString(R.string.pintuan_price) + " " + item.getoPrice());
            } else {
                couponItemViewHolder.tvTopOrigin.setText(item.getSourceName() + " " + item.getoPrice());
            }
        }
        // The recommendation text shows only when the item has a non-empty priority-recommend
        // string.
        if (!TextUtils.isEmpty(item.getPriorityRecommend())) {
            couponItemViewHolder.tvRecommend.setVisibility(View.VISIBLE);
            couponItemViewHolder.tvRecommend.setText(item.getPriorityRecommend());
        } else {
            couponItemViewHolder.tvRecommend.setVisibility(View.GONE);
        }
        // The coupon text shows an amount in yuan, or a discount rate for big-discount items. If
        // neither condition applies, tvCoupon is blank, not the text of its previous binding.
        if (!TextUtils.isEmpty(item.getAmount()) && item.getIsBigDiscount() != 1) {
            // The amount is cut to whole yuan. For example, "20.5" shows as "20元 券".
            double dAmount = Double.parseDouble(item.getAmount());
            couponItemViewHolder.tvCoupon.setText(((int) dAmount) + "元 券");
        } else {
            couponItemViewHolder.tvCoupon.setText("");
        }
        // For big-discount items with a rate, the coupon text becomes the rate, such as "8.5 折 ",
        // on the discount background. All other items get the normal price background.
        if (!TextUtils.isEmpty(item.getCouponRate()) && (item.getIsBigDiscount() == 1)) {
            // View.setBackground exists only from API 16, so older devices keep the layout's
            // background.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                couponItemViewHolder.llReducePrice.setBackground(context.getResources().getDrawable(R.drawable.discount_tag));
            }
            couponItemViewHolder.tvCoupon.setText(item.getCouponRate() + " 折 ");
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                couponItemViewHolder.llReducePrice.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon_price));
            }
        }
        // Remaining coupons are total minus used. For example, 100 total and 30 used shows 70;
        // zero or less shows the finished text.
        if ((item.getTotal() - item.getUsed()) <= 0) {
            couponItemViewHolder.tvCouponUsed.setText(R.string.coupon_finished);
        } else {
            couponItemViewHolder.tvCouponUsed.setText(String.format(context.getString(R.string.coupon_used), (item.getTotal() - item.getUsed())));
        }
        if (isPinItem) {
            couponItemViewHolder.tvOPrice.setText(context.getString(R.string.pintuan_price) + " " + item.getoPrice());
        } else {
            couponItemViewHolder.tvOPrice.setText(item.getSourceName() + " " + item.getoPrice());
        }
        // setPaintFlags replaces all paint flags, so anti-aliasing is set together with the
        // strike-through.
        couponItemViewHolder.tvOPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (!TextUtils.isEmpty(item.getPrice())) {
            // The first character of the price is dropped. For example, a value such as "¥19.9"
            // shows as "19.9".
            String subPrice = item.getPrice().substring(1);
            couponItemViewHolder.tvCouponPrice.setText(subPrice);
        } else {
            couponItemViewHolder.tvCouponPrice.setText("");
        }
        couponItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pin-top items send a broadcast that some other component handles. All other
                // items go through requestCouponDetail.
                if (item.isPinTop()) {
                    Intent intent = new Intent("jump_to_pdd_action");
                    context.sendBroadcast(intent);
                } else {
                    requestCouponDetail(item);
                }
            }
        });
        // The recommend marker follows the item's link: items that open a coupon page show it,
        // items that open the detail page hide it.
        if (!TextUtils.isEmpty(item.getLink())) {
            couponItemViewHolder.llRecommond.setVisibility(View.VISIBLE);
        } else {
            couponItemViewHolder.llRecommond.setVisibility(View.GONE);
        }
        // This repeats the top-origin decision and also sets tvOPrice. With fees or scores, the
        // struck-through price shows inside the row. Otherwise tvOPrice is INVISIBLE, which keeps
        // its space so the layout does not shift.
        if (XsjApp.getInstance().getSqbInfo() != null &&
                (XsjApp.getInstance().isShowFee() || XsjApp.getInstance().getSqbInfo().getScoreStatus() != 0)) {
            couponItemViewHolder.tvOPrice.setVisibility(View.VISIBLE);
            couponItemViewHolder.llTopOrigin.setVisibility(View.GONE);
        } else {
            couponItemViewHolder.llTopOrigin.setVisibility(View.VISIBLE);
            if (isPinItem) {
                couponItemViewHolder.tvTopOrigin.setText(context.getString(R.string.pintuan_price) + " " + item.getoPrice());
            } else {
                couponItemViewHolder.tvTopOrigin.setText(item.getSourceName() + " " + item.getoPrice());
            }
            //价格显示逻辑
            couponItemViewHolder.tvOPrice.setVisibility(View.INVISIBLE);
        }
        // Without sqb info, the share button routes to login or activation. Pin items fetch pin
        // share data for the bottom dialog; other items fetch share info for the share screen.
        couponItemViewHolder.llShare.setOnClickListener(v -> {
            if (XsjApp.getInstance().getSqbInfo() == null) {
                if (TextUtils.isEmpty("10") && !XsjApp.getInstance().isLogin()) {
                    UIHelper.jumpToLogin(context);
                } else {
                    UIHelper.jumpToActivate(context);
                }
            } else {
                if (isPinItem) {
                    requestShare(item.getItemId());
                } else {
                    doShare(item);
                }
            }
        });
        // Pin items with no coupon amount (empty, "0" or "0.0") show the pin-price label. The
        // coupon text is swapped for tvCouponPdd and both price lines are hidden.
        if (isPinItem && (TextUtils.isEmpty(item.getAmount()) || "0.0".equals(item.getAmount())
                || "0".equals(item.getAmount()))) {
            couponItemViewHolder.tvRmbDesc.setText(context.getString(R.string.pintuan_price) + context.getString(R.string.rmb));
            couponItemViewHolder.llTopOrigin.setVisibility(View.INVISIBLE);
            couponItemViewHolder.tvOPrice.setVisibility(View.INVISIBLE);
            couponItemViewHolder.tvCoupon.setVisibility(View.GONE);
            couponItemViewHolder.tvCouponPdd.setVisibility(View.VISIBLE);
        } else {
            couponItemViewHolder.tvRmbDesc.setText(context.getString(R.string.rmb));
            couponItemViewHolder.tvCoupon.setVisibility(View.VISIBLE);
            couponItemViewHolder.tvCouponPdd.setVisibility(View.GONE);
        }
        // This block runs last, so for pin-top items its visibilities override those set above:
        // the share button and coupon text are hidden.
        if (item.isPinTop()) {
            couponItemViewHolder.llShare.setVisibility(View.GONE);
            couponItemViewHolder.tvCoupon.setVisibility(View.GONE);
            couponItemViewHolder.tvCouponPdd.setVisibility(View.VISIBLE);
            couponItemViewHolder.llTopOrigin.setVisibility(View.INVISIBLE);
            couponItemViewHolder.tvOPrice.setVisibility(View.INVISIBLE);
        } else {
            couponItemViewHolder.llShare.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requires that context is a BaseActivity. The progress spinner is hidden by showDialog, or
     * here when the request fails or brings no shareInfo.
     */
    private void doShare(final CouponItem item) {
        final BaseActivity activity = (BaseActivity) context;
        activity.showProgress();
        // The request sends the item's itemId and activityId. The response is parsed as
        // CouponDetailInfo.
        NameValuePair[] req = new BasicNameValuePair[]{
                new BasicNameValuePair("itemId", item.getItemId()),
                new BasicNameValuePair("activityId", item.getActivityId()),
        };
        HttpConnection.getInstance().sendReq(NetworkApi.GET_SHARE_INFO_SQB, CouponDetailInfo.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                // A failed request, or a response without shareInfo, falls through to
                // hideProgress. On success, showDialog hides the progress itself.
                if (result) {
                    CouponDetailInfo couponDetailInfo = (CouponDetailInfo) msgOrBean;
                    ShareInfo shareInfo = couponDetailInfo.getShareInfo();
                    if (shareInfo != null) {
                        showDialog(shareInfo);
                        return;
                    }
                }
                activity.hideProgress();
            }
        }, req);
    }

    private void showDialog(ShareInfo shareInfo) {
        BaseActivity activity = (BaseActivity) context;
        activity.hideProgress();
        Bundle bundle = new Bundle();
        // The images are copied into an ArrayList because Bundle.putStringArrayList takes an
        // ArrayList, not any List.
        ArrayList<String> imgArray = new ArrayList<String>();
        List<String> images = shareInfo.getShareImage();
        for (int i = 0; i < images.size(); i++) {
            imgArray.add(images.get(i));
        }
        bundle.putStringArrayList("imgUrl", imgArray);
        bundle.putString("link", shareInfo.getShareLink());
        bundle.putString("title", shareInfo.getShareTitle());
        bundle.putString("desc", shareInfo.getShareDesc());
        bundle.putString("tkl", shareInfo.getTkl());
        bundle.putString("content", shareInfo.getShareContent());
        bundle.putString("shareImgUrl", shareInfo.getNewShareImage());
        bundle.putString("predict", shareInfo.getPredict());
        // The bundle keys are what the page behind the sqb_share route reads; renaming one here
        // breaks that page.
        UIHelper.startActivity(context, "xsj://sqb_share", bundle);
    }


    @Override
    public int getItemCount() {
        // The layout is rebuilt only when count is -1. Until setCouponItems or addCouponItems
        // resets it, every call returns the cached count.
        if (count < 0) {
            count = 0;
            viewTypeCache.clear();
            datePositionCache.clear();
            // Start times not yet reported are discarded here, because their position keys would
            // not match the new layout.
            itemShowTime.clear();
            dateCache.clear();
            if (couponItems != null && couponItems.size() > 0) {
                for (CouponItem item : couponItems) {
                    // The header is placed before the item it dates. For example, with showTime
                    // on, A (coupon, May 3), B (topic, May 3) and C (coupon, May 4) lay out as
                    // header, A, B, header, C, footer, so count is 6.
                    if (showTime && item.getPublishTime() > 0 && !hasTimeAdded(item)) {
                        viewTypeCache.put(count, TYPE_TIME);
                        datePositionCache.put(count, item.getStrTime());
                        count ++;
                    }
                    // Type 1 becomes a topic row and type 0 a coupon row. Items of any other type
                    // get no row and are absent from the position map.
                    if (item.getType() == 1) {
                        viewTypeCache.put(count, TYPE_COUPON_TOPIC);
                        couponItemSparseArray.put(count, item);
                        count++;
                    } else if (item.getType() == 0) {
                        viewTypeCache.put(count, TYPE_COUPON);
                        couponItemSparseArray.put(count, item);
                        count++;
                    }
                }
                // The footer is added only when there are items, so an empty list has count 0 and
                // no rows at all.
                viewTypeCache.put(count, TYPE_FOOT);
                count++;
            }
        }
        return count;
    }

    /**
     * Also fills the item's strTime if it is empty, which getItemCount then uses as the header
     * text. Returns true when the item's month and day were already seen in this rebuild.
     */
    private boolean hasTimeAdded(CouponItem item) {
        // publishTime is in seconds, and the long multiplier keeps the conversion to milliseconds
        // from overflowing int.
        calendar.setTimeInMillis(item.getPublishTime() * 1000L);
        int month = 1 + calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int itemDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        if (TextUtils.isEmpty(item.getStrTime())) {
            // An item dated today gets the fixed today label, unless the adapter is in history
            // mode. All other dates are written as month and day.
            if (itemDayOfYear == todayOfYear && !isHistory) {
                item.setStrTime("今日推荐");
            } else {
                item.setStrTime(month + "月" + day + "日");
            }
        }

        boolean hasAdded = true;
        // The key joins the month and day with a separator, so 1/11 ("1-11") and 11/1 ("11-1")
        // stay apart and each date gets its header.
        if (!dateCache.contains(month + "-" + day)) {
            dateCache.add(month + "-" + day);
            hasAdded = false;
        }
        return hasAdded;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setCouponItems(List<CouponItem> couponItems) {
        // Marks the layout as stale. The caller's list is copied into the adapter's own list, so
        // later changes to that list's structure do not change the rows.
        count = -1;
        this.couponItems.clear();
        if (couponItems != null && couponItems.size() > 0) {
            // A new id list is built only from a non-empty input. addCouponItems checks ids
            // against this list to skip duplicates.
            itemIdList = new ArrayList<>();
            for (CouponItem couponItem : couponItems) {
                itemIdList.add(couponItem.getItemId());
            }
            this.couponItems.addAll(couponItems);
        }

    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public int getItemViewType(int position) {
        // SparseIntArray returns 0 for a missing key, so a position outside the latest layout gets
        // type 0.
        return viewTypeCache.get(position);
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setCouponBanner(List<CouponTag> couponTags) {
        this.couponTags = couponTags;
    }

    public int getRealItemCount() {
        // Counts the source items only, without date headers or the footer.
        return couponItems == null ? 0 : couponItems.size();
    }

    /**
     * itemIdList is created only by setCouponItems with a non-empty list, so that call must come
     * first. Items whose itemId is already listed are logged and dropped. For example, appending
     * ids 5 and 7 to a list holding 5 adds only 7.
     */
    public void addCouponItems(List<CouponItem> couponItems) {
        count = -1;
        if (couponItems != null && couponItems.size() > 0) {
            for (CouponItem couponItem : couponItems) {
                if (itemIdList.contains(couponItem.getItemId())) {
                    Logger.d("重复ItemId", couponItem.getItemId());
                } else {
                    itemIdList.add(couponItem.getItemId());
                    this.couponItems.add(couponItem);
                }
            }
        }
    }

    public FxPromotion getFxPromotion() {
        return fxPromotion;
    }

    public void setFxPromotion(FxPromotion fxPromotion) {
        this.fxPromotion = fxPromotion;
    }

    public List<ActiveBannerInfo> getActiveBannerInfos() {
        return activeBannerInfos;
    }

    public void setActiveBannerInfos(List<ActiveBannerInfo> activeBannerInfos) {
        this.activeBannerInfos = activeBannerInfos;
    }

    public void setAddBanner(boolean addBanner) {
        isAddBanner = addBanner;
    }

    public void setSlideBanners(List<BannerInfo> slideBanners) {
        this.slideBanners = slideBanners;
    }

    /**
     * Items without a link open the detail page, after the same sqb and login checks the banners
     * use. Items with a link open the coupon page for that link and log the source when fromType
     * is set.
     */
    private void requestCouponDetail(CouponItem item) {
        if (item != null) {
            if (TextUtils.isEmpty(item.getLink())) {
                if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty(null)) {
                    if (TextUtils.isEmpty("10") && !XsjApp.getInstance().isLogin()) {
                        //未登录提示登录，否则提示激活
                        UIHelper.jumpToLogin(context);
                    } else {
                        UIHelper.jumpToActivate(context);
                    }
                } else {
                    if (!TextUtils.isEmpty(null) && !XsjApp.getInstance().isLogin()) {
                        UIHelper.jumpToLogin(context);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("from_type", fromType);
                        // Builds the detail route from itemId and activityId. Pin items add
                        // isPin=1, and only non-pin items are saved to browsing history by id.
                        String detailUrl = "xsj://item_detail?itemId=" + item.getItemId() + "&activityId=" + item.getActivityId();
                        if (isPinItem) {
                            detailUrl += "&isPin=1";
                        } else {
                            //只保存普通商品
                            HistoryItemDao.getInstance().insertItem(item.getId());
                        }
                        UIHelper.startActivity(context, detailUrl, bundle);
                        StatisticsUtils.addPageShowTrace(XsjApp.getContext(), "page_good_show");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(fromType)) {
                    StatisticsUtils.addUmengClick(context, "item_detail_click", "item_from_type", fromType);
                }
                UIHelper.startCouponActivity(context, item.getLink(), null);
                StatisticsUtils.addPageShowTrace(XsjApp.getContext(), "page_secode_show");
            }
        }
    }

    /**
     * type 2 shares to Qzone and any other value shares to QQ. Title, summary, target URL and app
     * name are filled the same way for both.
     */
    private void qqShare(int type, PddShareResp info) {
        BaseActivity activity = (BaseActivity) context;
        Bundle params = new Bundle();
        params.putString("title", info.getTitle());
        params.putString("summary", info.getDesc());
        params.putString("targetUrl", info.getUrl());
        params.putString("appName", context.getString(R.string.app_name));
        if (type == 2) {
            params.putInt("req_type", 0);
            // The Qzone call takes image URLs as a string list. A list is added only when the
            // image is non-empty, and share errors are logged.
            if (!TextUtils.isEmpty(info.getImage())) {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(info.getImage());
                params.putStringArrayList("imageUrl", imageUrls);
            }
            XsjApp.getInstance().getTencent().shareToQzone(activity, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                }

                @Override
                public void onError(UiError uiError) {
                    Logger.e("qqZoneError", uiError.errorCode + ":" + uiError.errorDetail + "==" + uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // The QQ call takes a single image URL string, and its callbacks do nothing.
            params.putInt("req_type", 1);
            params.putString("imageUrl", info.getImage());
            XsjApp.getInstance().getTencent().shareToQQ(activity, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                }

                @Override
                public void onError(UiError uiError) {
                }

                @Override
                public void onCancel() {
                }
            });
        }

    }

    /**
     * 请求拼团商品的分享信息
     *
     * @param itemId
     */
    private void requestShare(String itemId) {
        // Nothing is shown while this request runs. A failure or a null response does nothing, and
        // a success opens the target dialog.
        HttpConnection.getInstance().sendReq(NetworkApi.GET_PDD_SHARE, PddShareResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    PddShareResp resp = (PddShareResp) msgOrBean;
                    if (resp != null) {
                        selectShare(resp);
                    }
                }
            }
        }, new BasicNameValuePair("itemId", itemId));
    }

    private void selectShare(PddShareResp info) {
        final BaseActivity activity = (BaseActivity) context;
        Dialog shareDialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_bottom_share, null);

        // The WeChat targets pass flag 0 or 1 to shareToWxWithImg, QQ passes type 1 and Qzone type
        // 2 to qqShare. Every button, including cancel, dismisses the dialog.
        root.findViewById(R.id.ll_share_wechat).setOnClickListener(v -> {
            shareToWxWithImg(0, info);
            shareDialog.dismiss();
        });
        root.findViewById(R.id.ll_share_wechat_net).setOnClickListener(v -> {
            shareToWxWithImg(1, info);
            shareDialog.dismiss();
        });
        root.findViewById(R.id.ll_share_qq).setOnClickListener(v -> {
            qqShare(1, info);
            shareDialog.dismiss();
        });
        root.findViewById(R.id.ll_share_qzone).setOnClickListener(v -> {
            qqShare(2, info);
            shareDialog.dismiss();
        });

        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> {

            shareDialog.dismiss();
        });

        shareDialog.setContentView(root);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED in both directions, so the dialog window gets the
        // natural height of the share layout.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        // Anchored to the bottom at full screen width, with the window at 90 percent opacity.
        lp.alpha = 0.9f; // 透明度
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    public void shareToWxWithImg(final int wxFlag, final PddShareResp info) {
        BaseActivity activity = (BaseActivity) context;
        if (!TextUtils.isEmpty(info.getImage())) {
            // The image is decoded at about 150 by 150 pixels to serve as the share thumbnail, not
            // the full picture.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.getImage()))
                    .setAutoRotateEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setResizeOptions(new ResizeOptions(150, 150))
                    .build();

            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            final DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
            // The bitmap given to a BaseBitmapDataSubscriber can be used only inside this
            // callback, so the share is made here before the data source is closed in finally.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    try {
                        SharedManager.shareToWx(activity, wxFlag, info.getTitle(), info.getDesc(), info.getUrl(), info.getImage(), bitmap, result -> {
                        });
                    } catch (Throwable e) {
                        Logger.p(e);
                    } finally {
                        dataSource.close();
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    try {
                        SharedManager.shareToWx(activity, wxFlag, info.getTitle(), info.getDesc(), info.getUrl(), info.getImage(), null, result -> {
                        });
                    } catch (Throwable e) {
                        Logger.p(e);
                    } finally {
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            // With no image URL, nothing is fetched and the share is sent at once without a
            // bitmap.
            try {
                SharedManager.shareToWx(activity, wxFlag, info.getTitle(), info.getDesc(), info.getUrl(), info.getImage(), null, result -> {
                });
            } catch (Throwable e) {
                Logger.p(e);
            }
        }
    }
}
