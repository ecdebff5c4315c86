/*
 * Fills one coupon row from a CouponItem and handles the row's clicks. bindData sets each view's
 * text and visibility from the item and from app-wide state in XsjApp (config info, sqb info,
 * isShowFee), then installs click listeners that capture that item. A row click goes through
 * requestCouponDetail, which opens either an item-detail route, the item's own link or, for super
 * rows, checkSuperSearch. A share click for non-pin items runs doShare and then showDialog; for
 * pin items it runs requestShare, then selectShare, then qqShare or shareToWxWithImg. setSuper,
 * setPin and setFromType should be called before bindData, and the share paths cast context to
 * BaseActivity, so the holder needs an activity context.
 */
package com.lorridor.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.lorridor.bean.CouponDetailInfo;
import com.lorridor.bean.CouponItem;
import com.lorridor.bean.ShareInfo;
import com.lorridor.database.dao.HistoryItemDao;
import com.lorridor.listener.OnWechatListener;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.PddShareResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.statistics.StatisticsUtils;
import com.lorridor.ui.widget.FlowTextView;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.Logger;
import com.lorridor.utils.SharedManager;
import com.lorridor.utils.UIHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponWallItemViewHolder extends BaseViewHolder {
    /**
     * The views below are filled by ButterKnife.bind in the constructor, so each id must exist in
     * recycle_item_coupon_wall_item, or binding fails for these non-nullable fields.
     */
    @BindView(R.id.sdv_image)
    SimpleDraweeView sdvImage;
    @BindView(R.id.tv_brokerage)
    TextView tvBrokerage;
    @BindView(R.id.ll_brokerage)
    LinearLayout llBrokerage;
    @BindView(R.id.tv_share_gains)
    TextView tvShareGains;
    @BindView(R.id.tv_coupon_pdd)
    TextView tvCouponPdd;
    @BindView(R.id.sdv_flag)
    SimpleDraweeView sdvFlag;
    @BindView(R.id.sdv_flag1)
    SimpleDraweeView sdvFlag1;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_reduce_price)
    LinearLayout llAmountPrice;
    @BindView(R.id.tv_coupon_used)
    TextView tvCouponUsed;
    @BindView(R.id.rl_progress_layout)
    RelativeLayout rlProgressLayout;
    @BindView(R.id.pb_coupon)
    ProgressBar pbCoupon;
    @BindView(R.id.tv_title)
    FlowTextView tvTitle;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_month_Sales)
    TextView tvMonthSale;
    @BindView(R.id.iv_finished)
    ImageView ivFinished;
    @BindView(R.id.ll_month_sale)
    LinearLayout llMonthSale;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.ll_rec_goods)
    LinearLayout llRecommond;
    @BindView(R.id.ll_full_use)
    LinearLayout llFullUse;
    @BindView(R.id.tv_full_use)
    TextView tvFullUse;
    @BindView(R.id.ll_top_origin_price)
    LinearLayout llTopOrigin;
    @BindView(R.id.tv_top_origin_price)
    TextView tvTopOrigin;
    @BindView(R.id.tv_baoyou)
    TextView tvBaoyou;
    @BindView(R.id.ic_double11)
    SimpleDraweeView double11;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Picks the super route on row clicks and the super share-info request in doShare; set by
     * setSuper.
     */
    private boolean isSuper;
    /**
     * Pin mode changes several things: the shown original price, the sales label, the coupon
     * badge, the detail URL flag and which share flow runs.
     */
    private boolean isPin;
    private int searchApi;
    /**
     * Starts empty and is sent as "from_type" with detail routes; it also gates the
     * item_detail_click event on link clicks.
     */
    private String fromType = "";

    /**
     * The base class inflates the row layout, so itemView exists before ButterKnife binds the
     * fields to it.
     */
    public CouponWallItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.recycle_item_coupon_wall_item);
        ButterKnife.bind(this, itemView);
    }

    public void setSuper(boolean flag) {
        isSuper = flag;
    }

    public void setPin(boolean isPin) {
        this.isPin = isPin;
    }

    /**
     * An empty or null type is ignored, so an earlier non-empty value stays in place.
     */
    public void setFromType(String type) {
        if (!TextUtils.isEmpty(type)) {
            fromType = type;
        }
    }

    /**
     * A recycled holder is bound again for each item, so every view touched here gets its state
     * set in both branches, and the listeners are replaced so that they capture the current item.
     */
    public void bindData(final CouponItem item) {
        FrescoUtils.loadSimpleDraweeViewByTag(sdvImage, item.getCoverImage(), true, false);
        sdvImage.setAspectRatio(1.f);
        tvTitle.setTextSize(14);
        // This overwrites the item's original price with its pt price, so the origin-price texts
        // set later show the pin price. Binding the same item twice gives the same result.
        if (isPin) {
            item.setoPrice(item.getPtPrice());
        }
        // With tags, the title is drawn after the tag icons; without tags, it is drawn with an
        // empty icon.
        if (item.getTags() != null && item.getTags().size() > 0) {
            tvTitle.setIcon2AndText(item.getTags(), item.getTitle());
        } else {
            tvTitle.setIconAndText("", item.getTitle());
        }
        //双十一
        if (item.getTaggs() != null && item.getTaggs().size() > 0 && !TextUtils.isEmpty(item.getTaggs().get(0))) {
            double11.setVisibility(View.VISIBLE);
            FrescoUtils.loadSimpleDraweeViewByTag(double11, item.getTaggs().get(0));
        } else {
            double11.setVisibility(View.GONE);
        }
        //分享赚
        if (XsjApp.getInstance().getConfigInfo() != null && XsjApp.getInstance().getConfigInfo().getIsShowFxk() == 1 && !TextUtils.isEmpty(item.getShareGains()) && !"0".equals(item.getShareGains())) {
            tvShareGains.setVisibility(View.VISIBLE);
            tvShareGains.setText(String.format(context.getString(R.string.share_fxz), item.getShareGains()));
        } else {
            tvShareGains.setVisibility(View.GONE);
        }

        if (item.getIsValid() == 2) {
            //无效
            ivFinished.setVisibility(View.VISIBLE);
        } else {
            ivFinished.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so pin items show the coupon badge even when they have no
        // amount. Other items need an amount other than "", "0" or "0.0".
        if (!TextUtils.isEmpty(item.getAmount()) && !"0.0".equals(item.getAmount()) && !"0".equals(item.getAmount()) || isPin) {
            if (!TextUtils.isEmpty(item.getAmount())) {
                // The amount is cut to whole units, so "5.8" displays as "5元 券". A non-numeric
                // amount makes parseDouble throw.
                double dAmount = Double.parseDouble(item.getAmount());
                tvCoupon.setText(((int)dAmount)+"元 券");
            }
            llAmountPrice.setVisibility(View.VISIBLE);
        } else {
            llAmountPrice.setVisibility(View.INVISIBLE);
        }
        // A big-discount item replaces the amount text with its rate, for example "8.5 折 ", and
        // uses the discount background. Other items get the normal coupon background back.
        if (!TextUtils.isEmpty(item.getCouponRate()) && item.getIsBigDiscount() == 1) {
            // View.setBackground exists only from API 16, the level after ICE_CREAM_SANDWICH_MR1,
            // so older devices keep the layout's background.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                llAmountPrice.setBackground(context.getResources().getDrawable(R.drawable.discount_tag));
            }
            tvCoupon.setText(item.getCouponRate()+" 折 ");
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                llAmountPrice.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon_price));
            }
        }

        // When used reaches or passes total, the row shows the finished text; otherwise it shows
        // the surplus count.
        if (item.getTotal() - item.getUsed() <= 0) {
            tvCouponUsed.setText(R.string.coupon_finished);
        } else {
            tvCouponUsed.setText(String.format(context.getString(R.string.coupon_surplus), item.getSurplus()));
        }

        tvOriginPrice.setText(item.getoPrice());
        tvOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Sales of 10000 or more are shown in units of 万 with one decimal: 12345 becomes 1.2345,
        // which formats as "1.2万". Below 10000 the value is cut to an integer, so 9999.0 shows as
        // "9999".
        if (item.getMonthSales() != null && !TextUtils.isEmpty(item.getMonthSales())) {
            double monthSale = Double.parseDouble(item.getMonthSales());
            String formatNum = "";
            if (monthSale >= 10000) {
                DecimalFormat df = new DecimalFormat("#.0");
                formatNum = df.format(monthSale / 10000) + "万";
            } else {
                formatNum = (int)monthSale + "";
            }
            // Pin items use the pin count wording; other items use the bought count wording.
            if (isPin) {
                tvMonthSale.setText(String.format(context.getString(R.string.yipin_num), formatNum));
            } else {
                tvMonthSale.setText(String.format(context.getString(R.string.yigou_num), formatNum));
            }
            llMonthSale.setVisibility(View.VISIBLE);
        } else {
            llMonthSale.setVisibility(View.GONE);
        }

        // A null or empty commission is excluded here; a non-numeric value makes parseDouble
        // throw. The value is shown as a double, so "12" displays as "12.0".
        if (!TextUtils.isEmpty(item.getYongjin()) && XsjApp.getInstance().getSqbInfo() != null && XsjApp.getInstance().isShowFee()) {
            double yongjin = Double.parseDouble(item.getYongjin());
            llBrokerage.setVisibility(View.VISIBLE);
            tvBrokerage.setText(yongjin + "");
        } else {
            llBrokerage.setVisibility(View.GONE);
        }
        // The score needs sqb info with score status 1 and isShowFee false. The brokerage block
        // above needs isShowFee true, so at most one of the two is visible.
        if (item.getScore() != null && !TextUtils.isEmpty(item.getScore()) && XsjApp.getInstance().getSqbInfo() != null && XsjApp.getInstance().getSqbInfo().getScoreStatus() == 1 && !XsjApp.getInstance().isShowFee()) {
            double score = Double.parseDouble(item.getScore());
            tvScore.setText(((int)score) + "");
            llScore.setVisibility(View.VISIBLE);
        } else {
            llScore.setVisibility(View.GONE);
        }

        // The first character of the price is dropped, so "X9.9" displays as "9.9". A
        // one-character price leaves an empty string.
        if (!TextUtils.isEmpty(item.getPrice())) {
            String subPrice = item.getPrice().substring(1);
            tvCouponPrice.setText(subPrice);
        } else {
            tvCouponPrice.setText("");
        }

        // The click listener records the click statistic before routing the item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtils.addBcCouponClick(context, item.getId(), item.getPid());
                requestCouponDetail(item);
            }
        });
        // The recommend marker shows only for items with a link on non-super rows.
        if (!TextUtils.isEmpty(item.getLink()) && !isSuper) {
            llRecommond.setVisibility(View.VISIBLE);
        } else {
            llRecommond.setVisibility(View.GONE);
        }

        // A description of the full-use condition takes the place of the struck-through original
        // price.
        if (!TextUtils.isEmpty(item.getDesc())) {
            llFullUse.setVisibility(View.VISIBLE);
            tvFullUse.setText(item.getDesc());
            tvOriginPrice.setVisibility(View.INVISIBLE);
        } else {
            llFullUse.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getAmount()) && !"0.0".equals(item.getAmount()) && !"0".equals(item.getAmount())) {
                tvOriginPrice.setVisibility(View.VISIBLE);
            } else {
                tvOriginPrice.setVisibility(View.INVISIBLE);
            }
        }

        //是否需要显示核心信息
        if (XsjApp.getInstance().getSqbInfo() != null && (XsjApp.getInstance().isShowFee() || XsjApp.getInstance().getSqbInfo().getScoreStatus() != 0)) {
            //需要显示核心信息
            tvOriginPrice.setVisibility(View.VISIBLE);
            llTopOrigin.setVisibility(View.GONE);
        } else {
            llTopOrigin.setVisibility(View.VISIBLE);
            if (!isPin) {
                tvTopOrigin.setText(item.getSourceName() + " " + item.getoPrice());
            } else {
                tvTopOrigin.setText(context.getString(R.string.pintuan_price) + " " + item.getoPrice());
            }
            tvOriginPrice.setVisibility(View.INVISIBLE);
        }
        // Pin items with no usable amount swap the amount badge for the tvCouponPdd label. Every
        // other case shows the amount badge.
        if (isPin && (TextUtils.isEmpty(item.getAmount()) || "0.0".equals(item.getAmount()) || "0".equals(item.getAmount()))) {
            tvCoupon.setVisibility(View.GONE);
            tvCouponPdd.setVisibility(View.VISIBLE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCouponPdd.setVisibility(View.GONE);
        }

        // Without sqb info, the user is sent to login or activation instead of sharing.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XsjApp.getInstance().getSqbInfo() == null) {
                    if (TextUtils.isEmpty("10") && !XsjApp.getInstance().isLogin()) {
                        //未激活 未登录可查看
                        UIHelper.jumpToLogin(context);
                    } else {
                        UIHelper.jumpToActivate(context);
                    }
                } else {
                    // Pin items fetch their share data by item id and show the bottom share sheet.
                    // Other items go through doShare.
                    if (isPin) {
                        requestShare(item.getItemId());
                    } else {
                        doShare(item);
                    }
                }
            }
        });
    }

    /**
     * Shows progress and disables the share button until the answer: showDialog runs when the
     * request succeeds with share info; otherwise progress is hidden and the button enabled here.
     * The request id depends on isSuper.
     */
    private void doShare(CouponItem item) {
        // The cast requires the holder to have been built with a BaseActivity context; the
        // progress UI and later dialogs belong to that activity.
        BaseActivity activity = (BaseActivity) context;
        activity.showProgress();
        llShare.setClickable(false);
        int api;
        if (isSuper) {
            api = NetworkApi.GET_SHARE_INFO_SUPER;
        } else {
            api = NetworkApi.GET_SHARE_INFO_SQB;
        }
        // The item id and activity id go with the request; a null activity id is sent as "".
        HttpConnection.getInstance().sendReq(api, CouponDetailInfo.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    CouponDetailInfo couponDetailInfo = (CouponDetailInfo) msgOrBean;
                    ShareInfo shareInfo = couponDetailInfo.getShareInfo();
                    if (shareInfo != null) {
                        showDialog(shareInfo);
                        return;
                    }
                }
                // This is reached on failure, or on success without share info, and undoes the
                // progress and the disabled state set above.
                activity.hideProgress();
                llShare.setClickable(true);
            }
        }, new BasicNameValuePair("itemId", item.getItemId()), new BasicNameValuePair("activityId", TextUtils.isEmpty(item.getActivityId()) ? "" : item.getActivityId()));
    }

    /**
     * This runs only from doShare's success path. It ends the progress and re-enables the share
     * button before passing the share data to the sqb_share route.
     */
    private void showDialog(ShareInfo shareInfo) {
        BaseActivity activity = (BaseActivity) context;
        activity.hideProgress();
        if (llShare != null) {
            llShare.setClickable(true);
        }
        Bundle bundle = new Bundle();
        // Bundle.putStringArrayList takes an ArrayList, so the share image list is copied into
        // one.
        ArrayList<String> imgArray = new ArrayList<>();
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
        UIHelper.startActivity(context, "xsj://sqb_share", bundle);
    }

    /**
     * A null item does nothing. Super rows go to checkSuperSearch; other rows open the detail
     * route when the item has no link, and the link itself when it has one.
     */
    private void requestCouponDetail(final CouponItem item) {
        if (item != null) {
            if (isSuper) {
                checkSuperSearch(item);
            } else {
                if (TextUtils.isEmpty(item.getLink())) {
                    if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                        if (TextUtils.isEmpty("10") && !XsjApp.getInstance().isLogin()) {
                            UIHelper.jumpToLogin(context);
                        } else {
                            UIHelper.jumpToActivate(context);
                        }
                    } else {
                        if (!TextUtils.isEmpty("") && !XsjApp.getInstance().isLogin()) {
                            UIHelper.jumpToLogin(context);
                        } else {
                            String activityId = "";
                            if (item.getActivityId() != null) {
                                activityId = item.getActivityId();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("from_type", fromType);
                            String jumpUrl = "xsj://item_detail?itemId=" + item.getItemId() + "&activityId=" + activityId;
                            if (isPin) {
                                jumpUrl += "&isPin=1";
                            } else {
                                // The item id is added to history only for non-pin items opened
                                // through the detail route.
                                HistoryItemDao.getInstance().insertItem(item.getId());
                            }
                            UIHelper.startActivity(context, jumpUrl, bundle);
                        }
                    }
                } else {
                    // Items with a link open it directly. The item_detail_click event is logged
                    // only when a from type was set, and the page-show trace is logged every time.
                    UIHelper.startCouponActivity(context, item.getLink(), null);
                    if (!TextUtils.isEmpty(fromType)) {
                        StatisticsUtils.addUmengClick(context, "item_detail_click", "item_from_type", fromType);
                    }
                    StatisticsUtils.addPageShowTrace(XsjApp.getContext(), "page_secode_show");
                }
            }
        }
    }

    /**
     * Uses the same login and activation checks as the non-super path, but always adds
     * "&isSuper=1" and logs the click with the fixed type "super" instead of fromType.
     */
    private void checkSuperSearch(CouponItem item) {
        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
            if (TextUtils.isEmpty("10") && !XsjApp.getInstance().isLogin()) {
                UIHelper.jumpToLogin(context);
            } else {
                UIHelper.jumpToActivate(context);
            }
        } else {
            if (!TextUtils.isEmpty("") && !XsjApp.getInstance().isLogin()) {
                UIHelper.jumpToLogin(context);
            } else {
                String activityId = "";
                if (item.getActivityId() != null) {
                    activityId = item.getActivityId();
                }
                Bundle bundle = new Bundle();
                bundle.putString("from_type", fromType);
                String jumpUrl = "xsj://item_detail?itemId=" + item.getItemId() + "&activityId=" + activityId + "&isSuper=1";
                StatisticsUtils.addUmengClick(context, "item_detail_click", "item_from_type", "super");
                UIHelper.startActivity(context, jumpUrl, bundle);
            }
        }
    }

    /**
     * Type 2 shares to Qzone; any other value shares to QQ. The Bundle keys are the parameters
     * read by the Tencent share calls.
     */
    private void qqShare(int type , final PddShareResp info) {
        final BaseActivity activity = (BaseActivity) context;
        Bundle params = new Bundle();
        params.putString("title", info.getTitle());
        params.putString("summary", info.getDesc());
        params.putString("targetUrl" , info.getUrl());
        params.putString("appName" , context.getString(R.string.app_name));
        // Qzone takes its images as a string list under "imageUrl", and only when an image exists.
        // The QQ branch passes a single string, which may be null.
        if (type == 2) {
            //qq空间
            params.putInt("req_type" , 0);
            if (!TextUtils.isEmpty(info.getImage())) {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(info.getImage());
                params .putStringArrayList("imageUrl" , imageUrls);
            }
            // Only Qzone errors are logged; completion and cancel are ignored, and the QQ listener
            // ignores every result.
            XsjApp.getInstance().getTencent().shareToQzone(activity, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {
                    Logger.e("qqZoneError" , uiError.errorCode+":"+uiError.errorDetail+"=="+uiError.errorMessage);
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            params.putInt("req_type" , 1);
            params.putString("imageUrl" , info.getImage());
            XsjApp.getInstance().getTencent().shareToQQ(activity , params , new IUiListener() {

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
     * This is the pin share path. It shows no progress and does nothing on failure or a null
     * response; a usable response opens the bottom share sheet.
     */
    private void requestShare(final String itemId) {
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

    /**
     * Builds a bottom sheet with two shareToWx options (flags 0 and 1), QQ and Qzone, plus cancel.
     * Each option dismisses the dialog after starting its share.
     */
    private void selectShare(final PddShareResp info) {
        final BaseActivity activity = (BaseActivity) context;
        final Dialog shareDialog = new Dialog(activity, R.style.BottomDialog);
        final LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_bottom_share, null);
        root.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWxWithImg(0, info);
                shareDialog.dismiss();
            }
        });
        root.findViewById(R.id.ll_share_wechat_net).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWxWithImg(1, info);
                shareDialog.dismiss();
            }
        });
        root.findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqShare(1, info);
                shareDialog.dismiss();
            }
        });
        root.findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqShare(2, info);
                shareDialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        // The content must be set before the window's attributes are read and sized.
        shareDialog.setContentView(root);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        lp.y = 0;
        // The sheet spans the full screen width.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // Passing 0 for both specs measures with UNSPECIFIED, so the height is the layout's
        // natural height, and that height is given to the window.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        // The whole sheet is drawn at 90% opacity.
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    /**
     * With an image URL, a thumbnail is fetched and decoded first, and the share goes out with the
     * bitmap on success or without it on failure. Without an image, the share goes out at once
     * with no bitmap.
     */
    public void shareToWxWithImg(final int wxFlag, final PddShareResp info) {
        final BaseActivity activity = (BaseActivity) context;
        if (!TextUtils.isEmpty(info.getImage())) {
            // Decoding at 150 by 150 keeps the share thumbnail small; FULL_FETCH allows a network
            // fetch, not just cache hits.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.getImage()))
                    .setAutoRotateEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setResizeOptions(new ResizeOptions(150, 150))
                    .build();

            ImagePipeline imagePipeline = Fresco.getImagePipeline();

            final DataSource<CloseableReference<CloseableImage>>
                    dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);

            // CallerThreadExecutor runs the callbacks on the thread that delivers the result, with
            // no switch to the main thread.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    try {
                        SharedManager.shareToWx(activity, wxFlag, info.getTitle(), info.getDesc(), info.getUrl() , info.getImage(), bitmap, new OnWechatListener() {
                            @Override
                            public void callback(boolean result) {

                            }
                        });
                    } catch (Throwable t) {
                        Logger.p(t);
                    } finally {
                        dataSource.close();
                    }
                }
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    try {
                        SharedManager.shareToWx(activity, wxFlag, info.getTitle(), info.getDesc(), info.getUrl() , info.getImage(), null, new OnWechatListener() {
                            @Override
                            public void callback(boolean result) {

                            }
                        });
                    } catch (Throwable t) {
                        Logger.p(t);
                    } finally {
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());


        } else {
            try {
                SharedManager.shareToWx(activity, wxFlag, info.getTitle(), info.getDesc(), info.getUrl() , info.getImage(), null, new OnWechatListener() {
                    @Override
                    public void callback(boolean result) {

                    }
                });
            } catch (Throwable t) {
                Logger.p(t);
            }
        }
    }
}
