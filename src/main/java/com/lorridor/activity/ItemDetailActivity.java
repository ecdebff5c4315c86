package com.lorridor.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;
import cn.lightsky.infiniteindicator.slideview.ItemDetailSliderView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.adapter.BaseImageAdapter;
import com.lorridor.base.BaseActivity;
import com.lorridor.bean.CouponDetailInfo;
import com.lorridor.bean.ItemInfo;
import com.lorridor.bean.ShareInfo;
import com.lorridor.bean.ShopInfo;
import com.lorridor.bean.UserList;
import com.lorridor.listener.OnWechatListener;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.ItemDetailResp;
import com.lorridor.network.bean.PddShareResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.statistics.StatisticsUtils;
import com.lorridor.ui.widget.ItemDetailScrollView;
import com.lorridor.utils.BitmapUtils;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.Logger;
import com.lorridor.utils.ScreenUtils;
import com.lorridor.utils.SharedManager;
import com.lorridor.utils.SharedPreferencesUtils;
import com.lorridor.utils.ToolUtils;
import com.lorridor.utils.UIHelper;
import com.lorridor.lorridor.wxapi.Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Used For: 商品详情页
 */
public class ItemDetailActivity extends BaseActivity implements OnWechatListener {

    private static final int SHARE_TO_QQ = 1;
    private static final int SHARE_TO_QQZONE = 2;
    private static final int SHARE_TO_WECHAT = 3;
    private static final int SHARE_TO_WECHAT_NET = 4;

    private String itemId;
    private String activityId;
    private boolean isSuper;
    private boolean isPin;

    @BindView(R.id.slider_banner) LinearLayout sliderBanner;
    @BindView(R.id.infinite_banner) InfiniteIndicatorLayout banner;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.rl_top_bar) RelativeLayout rlTopbar;
    @BindView(R.id.vs_coupon) ViewStub vsCoupon;
    @BindView(R.id.rl_coupon_view) RelativeLayout rlCouponView;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_month_Sales) TextView tvMonthSale;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_alone_price) TextView tvAlonePrice;
    @BindView(R.id.tv_pin_price) TextView tvPinPrice;
    @BindView(R.id.tv_coupon_price) TextView tvCouponPrice;
    @BindView(R.id.origin_name) TextView tvOriginName;
    @BindView(R.id.tv_origin_price) TextView tvOriginPrice;
    @BindView(R.id.tv_limit_date) TextView tvLimitDate;
    @BindView(R.id.sdv_flag1) SimpleDraweeView sdvFlag;
    @BindView(R.id.sdv_flag2) SimpleDraweeView sdvFlag1;
    @BindView(R.id.tv_shop_name) TextView tvShopName;
    @BindView(R.id.tv_get_coupon) TextView tvGetCoupon;
    @BindView(R.id.tv_dec_01) TextView tvDecO1;
    @BindView(R.id.tv_dec_02) TextView tvDecO2;
    @BindView(R.id.tv_dec_03) TextView tvDecO3;
    @BindView(R.id.ic_status_01) ImageView icStatus01;
    @BindView(R.id.ic_status_02) ImageView icStatus02;
    @BindView(R.id.ic_status_03) ImageView icStatus03;
    @BindView(R.id.sdv_shop_rank) SimpleDraweeView sdvShopRank;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.tv_show_detail) TextView tvShowDetail;
    @BindView(R.id.ll_empty) LinearLayout llEmpty;
    @BindView(R.id.ll_shad) LinearLayout llShad;
    @BindView(R.id.ll_float_view) LinearLayout llFloatView;
    @BindView(R.id.sdv_float_img) SimpleDraweeView sdvFloatImg;
    @BindView(R.id.tv_float_str) TextView tvFloatStr;
    @BindView(R.id.tv_recommend) TextView tvRecommend;
    @BindView(R.id.tv_rom) TextView tvRom;
    @BindView(R.id.tv_score) TextView tvScore;
    @BindView(R.id.tv_do_share) TextView tvShare;
    @BindView(R.id.ll_shop_score) LinearLayout llShopScore;
    @BindView(R.id.ll_body) LinearLayout llBody;
    @BindView(R.id.tv_body) TextView tvBody;
    @BindView(R.id.ll_detail) LinearLayout llDetailInfo;
    @BindView(R.id.scrollView) ItemDetailScrollView scrollView;
    @BindView(R.id.bot_body) View botBody;
    @BindView(R.id.bot_detail) View botDetail;
    @BindView(R.id.ll_item_detail_image) LinearLayout llImages;
    @BindView(R.id.ll_menu) LinearLayout llMenu;
    @BindView(R.id.tv_copy_tkl) TextView tvCopyTkl;
    @BindView(R.id.ll_rom) LinearLayout llRom;
    @BindView(R.id.iv_share) ImageView ivShare;
    @BindView(R.id.ll_share) LinearLayout llShare;
    @BindView(R.id.ll_tip_join) LinearLayout llTipJoin;
    @BindView(R.id.tv_jump_join) TextView tvJumpJoin;
    @BindView(R.id.tv_jump_buy) TextView tvJumpBuy;
    @BindView(R.id.tv_detail) TextView tvDetail;
    @BindView(R.id.ll_shad_bg) LinearLayout llShadBg;
    @BindView(R.id.tv_join_money) TextView tvJoinMoney;
    @BindView(R.id.iv_tip_close) ImageView ivTipClose;

    private String fromType;
    private ItemDetailResp itemResp;
    private Thread loadThread;
    private String url;
    private String pddWebUrl;
    private String pddAppUrl;
    private List<String> detailImages;
    private BaseImageAdapter adapter;
    private LinearLayoutManager llm;
    private int index = 0;
    private List<UserList> userList;
    private boolean isDetailShow = false;
    private String tkl;
    private String imageUrl;
    private int closeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (mUriParams != null) {
            // Item id, activity id and the super and pin flags come from the URI parameters; only
            // the exact value "1" turns a flag on.
            itemId = mUriParams.get("itemId");
            activityId = mUriParams.get("activityId");

            String supers = mUriParams.get("isSuper");
            if (supers != null && supers.equals("1")) {
                isSuper = true;
            } else {
                isSuper = false;
            }

            String pins = mUriParams.get("isPin");
            if (pins != null && pins.equals("1")) {
                isPin = true;
            } else {
                isPin = false;
            }
        }

        // The click is recorded only when a source type was passed in the extras, and the same
        // source type tags the later buy and copy events.
        if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("from_type"))) {
            fromType = getIntent().getExtras().getString("from_type");
            StatisticsUtils.addUmengClick(getBaseContext(), "item_detail_click", "item_from_type", fromType);
        }

        initView();
        loadData();
    }

    @OnClick(
            {
                    R.id.tv_get_coupon,
                    R.id.tv_show_detail,
                    R.id.ll_share,
                    R.id.ll_copy_tkl,
                    R.id.iv_share,
                    R.id.ll_jump_buy,
                    R.id.tv_again,
                    R.id.iv_back,
                    R.id.iv_tip_close,
                    R.id.tv_jump_join,
            })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_coupon:
            case R.id.ll_jump_buy:

                // A pin item can be opened even without a url, because it uses pddAppUrl or
                // pddWebUrl instead.
                if (!TextUtils.isEmpty(url) || isPin) {

                    if (!TextUtils.isEmpty(fromType)) {
                        StatisticsUtils.addUmengClick(getBaseContext(), "get_coupon_click", "item_from_type", fromType);
                    }

                    if (isPin) {
                        if (ToolUtils.checkHasInstalledApp(getBaseContext(), "com.xunmeng.pinduoduo")) {
                            if (!TextUtils.isEmpty(pddAppUrl)) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(pddAppUrl));
                                startActivity(intent);
                            }
                        } else {
                            if (!TextUtils.isEmpty(pddWebUrl)) {
                                UIHelper.startActivity(getBaseContext(), "xsj://pdd?url=" + URLEncoder.encode(pddWebUrl));
                            }
                        }
                        return;
                    }

                    showAliPage(url);
                }
                break;

            case R.id.tv_show_detail:
                if (detailImages != null && detailImages.size() > 0) {
                    showDetail(detailImages);
                }
                break;

            case R.id.ll_share:
                if (isPin) {
                    requestShare();
                } else {
                    doShare();
                }
                break;

            case R.id.ll_copy_tkl:

                // For pin items this button reads 单独购买 (see initView) and opens the same
                // destination as the buy button, not the clipboard.
                if (isPin) {
                    if (ToolUtils.checkHasInstalledApp(getBaseContext(), "com.xunmeng.pinduoduo")) {
                        if (!TextUtils.isEmpty(pddAppUrl)) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(pddAppUrl));
                            startActivity(intent);
                        }
                    } else {
                        if (!TextUtils.isEmpty(pddWebUrl)) {
                            UIHelper.startActivity(getBaseContext(), "xsj://pdd?url=" + URLEncoder.encode(pddWebUrl));
                        }
                    }
                } else if (!TextUtils.isEmpty(tkl)) {
                    if (!TextUtils.isEmpty(fromType)) {
                        StatisticsUtils.addUmengClick(getBaseContext(), "copy_tkl_click", "item_from_type", fromType);
                    }
                    copyTkl(tkl);
                }
                break;
            case R.id.iv_share:
                getShareImage();
                break;
            case R.id.tv_again:
            case R.id.iv_back:
                scrollToFinishActivity();
                break;
            case R.id.iv_tip_close:
                llTipJoin.setVisibility(View.GONE);
                //关闭广告
                int times = closeTime + 1;
                SharedPreferencesUtils.putInt("join_agent_tip", times);
                XsjApp.getInstance().setCloseDetailTip(true);
                break;
            case R.id.tv_jump_join:
                UIHelper.startActivity(getBaseContext(), "xsj://sqb_income");
                break;
            default:
                break;
        }
    }

    private void initScrollView() {
        scrollView.setOnScrollChanged(new ItemDetailScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // The top bar becomes opaque as the page scrolls through the banner. Alpha is t *
                // 255 / bannerHeight; with a 1080 pixel banner, a scroll of 540 gives an alpha of
                // 127.
                if (t >= 0 && t <= bannerHeight) {
                    if (rlTopbar != null) {
                        rlTopbar.getBackground().setAlpha(t * 255 / bannerHeight);
                    }
                }

                // Past an alpha of 150, which is about 59 percent of the banner height, the bar
                // switches to the dark back icon and the tab menu, and the detail images load if
                // they have not been shown yet.
                if (t * 255 / bannerHeight > 150 && ivBack != null) {
                    ivBack.setImageResource(R.drawable.back_dark);
                    llMenu.setVisibility(View.VISIBLE);

                    if (detailImages != null && detailImages.size() > 0 && !isDetailShow) {
                        showDetail(detailImages);
                    }

                    // The top of the image block is remembered here so that tapping the detail tab
                    // can scroll back to it later.
                    detailTop = llImages.getTop();
                } else {
                    llMenu.setVisibility(View.GONE);
                    ivBack.setImageResource(R.drawable.back_white);
                }

                // Reaching the very bottom of the scroll content also loads the detail images,
                // once, if they have not loaded yet.
                if (scrollView.getChildAt(0).getHeight() - scrollView.getHeight() == scrollView.getScrollY()) {
                    if (!isDetailShow) {
                        showDetail(detailImages);
                    }
                }

                // The tab underline follows which side of the image block the scroll position is
                // on.
                if (scrollView.getScrollY() < llImages.getTop()) {
                    resetTab(false);
                } else  {
                    resetTab(true);
                }
            }
        });

        llDetailInfo.setOnClickListener(v -> {
            scrollView.smoothScrollTo(0, (int)detailTop);
            resetTab(false);
        });

        llBody.setOnClickListener(v -> {
            scrollView.smoothScrollTo(0, 0);
            resetTab(true);
        });
    }

    /**
     * isBody false underlines the body tab and true underlines the detail tab; callers pass the
     * opposite of the section being scrolled to.
     */
    private void resetTab(boolean isBody) {
        if (!isBody) {
            botBody.setVisibility(View.VISIBLE);
            botDetail.setVisibility(View.INVISIBLE);

        } else {
            botBody.setVisibility(View.INVISIBLE);
            botDetail.setVisibility(View.VISIBLE);
        }
    }

    private void getShareImage() {
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (itemResp != null && itemResp.getItemInfo() != null) {
                    if (!TextUtils.isEmpty(itemResp.getItemInfo().getImage())) {
                        // The bitmap is fetched on this worker thread and stored in the field that
                        // shareMiniProgram later scales and recycles. Nothing is shared when there
                        // is no item, no image URL, or the fetch returns null: then the progress
                        // indicator is hidden.
                        bitmap = BitmapUtils.getBitMBitmap(itemResp.getItemInfo().getImage());
                        if (bitmap != null) {
                            // Super items go through the handler so that the share runs on the
                            // main thread. Other items first request share data
                            // (DETAIL_INDEX_REQ_TYPE_SQBAO) and share from that request's callback.
                            if (isSuper && itemResp != null) {
                                Message msg = new Message();
                                msg.what = -1;
                                msg.obj = bitmap;
                                handler.sendMessage(msg);
                            } else {
                                requestShareData();
                            }
                            return;
                        }
                    }
                }
                runOnUiThread(ItemDetailActivity.this::hideProgress);
            }
        }).start();
    }

    private void requestShareData() {
        HttpConnection.getInstance().sendReq(NetworkApi.DETAIL_INDEX_REQ_TYPE_SQBAO, CouponDetailInfo.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    CouponDetailInfo info = (CouponDetailInfo) msgOrBean;
                    if (!TextUtils.isEmpty(info.getNavigateURL())) {
                        shareMiniProgram(info.getNavigateURL());
                        return;
                    }
                }
                hideProgress();
            }
        }, new BasicNameValuePair("itemId", itemId), new BasicNameValuePair("activityId", activityId));
    }

    public void shareMiniProgram(String url) {
        hideProgress();
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObject.webpageUrl = url; //低版本微信不兼容兜底地址
        miniProgramObject.userName = XsjApp.getInstance().getMiniProgramId(); //小程序原始id

        // Without an item id, a bound code or its pid the method does nothing beyond hiding the
        // progress indicator, so no request is sent to WeChat.
        if (!TextUtils.isEmpty(itemId) && XsjApp.getInstance().getSqbInfo() != null
                && !TextUtils.isEmpty(XsjApp.getInstance().getSqbInfo().getPid())) {
            if (TextUtils.isEmpty(activityId)) {
                activityId = "";
            }

            // Example path: itemId 12, an empty activityId and pid 7 give
            // "/pages/detail/index?itemId=12&activityId=&pid=7&isShare=1&appId=..."; super items
            // also get "&from=1" added.
            String path = "/pages/detail/index?itemId=" + itemId + "&activityId=" + activityId + "&pid=" + XsjApp.getInstance().getSqbInfo().getPid() + "&isShare=1&appId=" + XsjApp.getInstance().getSqbInfo().getAppId();
            if (isSuper) {
                path = path + "&from=1";
            }

            miniProgramObject.path = path; //小程序页面路径；

            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);

            // The title puts the original price and the coupon price in brackets, followed by a
            // line break and the item title.
            String shareText = "[原价 " + itemResp.getItemInfo().getOriginPrice() + " 券后价 " + itemResp.getItemInfo().getPrice() + "]\n\r" + itemResp.getItemInfo().getTitle();

            msg.title = shareText; // 小程序消息title
            msg.description = itemResp.getItemInfo().getRecommend();

            // The thumbnail is always scaled to 200 by 200 pixels. The source bitmap is recycled
            // right after, so every share has to fetch a fresh bitmap through getShareImage before
            // this method runs again.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            bitmap.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id that ties the WeChat
            // response back to this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话

            XsjApp.getInstance().setWechatListener(new OnWechatListener() {
                @Override
                public void callback(boolean result) {
                }
            });

            XsjApp.getInstance().getWeixinApi().sendReq(req);
        }
    }

    private Bitmap bitmap;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = msg.what;
            // what == -1 marks the bitmap produced by getShareImage for a super item; any other
            // value is a position in userList for the rotating float view. This means a float view
            // position can never be negative.
            if (msg.what == -1) {
                bitmap = (Bitmap)msg.obj;
                // The mini program share runs here, on the main thread, with the item's short URL
                // as its fallback web page, after the bitmap field has been set from the message.
                shareMiniProgram(itemResp.getShortUrl());
            } else {
                if (llFloatView != null) {
                    // The view is hidden first and shown again after its image and text change, so
                    // that startAnim replays for every entry rather than only the first.
                    llFloatView.setVisibility(View.GONE);


                    FrescoUtils.loadSimpleDraweeView(userList.get(position).getImage(), sdvFloatImg);
                    tvFloatStr.setText(userList.get(position).getStr());
                    llFloatView.setVisibility(View.VISIBLE);
                    llFloatView.startAnimation(startAnim);
                }
            }
        }
    };

    private void showAliPage(String url) {
        showProgress();
        AlibcBasePage page = new AlibcPage(url);
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Native, false);

        AlibcTrade.show(this, page, showParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgress();
    }

    /**
     * The adapter is set even when the list is empty or null; only a non-empty list hides the show
     * detail button and marks the images as shown.
     */
    private void showDetail(List<String> detailImages) {
        if (detailImages != null && detailImages.size() > 0) {
            tvShowDetail.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            isDetailShow = true;
        }

        adapter = new BaseImageAdapter(getBaseContext(), detailImages);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return BaseActivity.BackButtonStyle.DARK;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_item_detail;
    }

    private void initView() {

        // closeTime counts how many times the join tip has been closed; it is stored under
        // "join_agent_tip" and incremented in onClick.
        closeTime = SharedPreferencesUtils.getInt("join_agent_tip", 0);
        //小饰界用户，未关闭，3次
        if (XsjApp.getInstance().isLorridorAgent() && !XsjApp.getInstance().isAgent() && closeTime < 3 && !XsjApp.getInstance().isCloseDetailTip()) {
            llTipJoin.setVisibility(View.VISIBLE);
        } else {
            llTipJoin.setVisibility(View.GONE);
        }

        if (XsjApp.getInstance().isEn()) {
            tvGetCoupon.setText("buy");
            tvCopyTkl.setText("copy coupon");
            tvJumpBuy.setText("take coupon");
            tvShare.setText("share");
        }
        if (isPin) {
            tvJumpBuy.setText("一键拼单");
            tvCopyTkl.setText("单独购买");
        } else {
            tvAlonePrice.setVisibility(View.GONE);
            tvPinPrice.setVisibility(View.GONE);
        }

        // The top bar starts fully transparent over the banner, and initScrollView raises its
        // alpha as the page scrolls.
        rlTopbar.getBackground().setAlpha(0);

        // Vertical scrolling is turned off so that the RecyclerView lays out every detail image
        // and the outer ItemDetailScrollView does all of the scrolling.
        llm = new LinearLayoutManager(this.getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        startAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.float_view_in);
        endAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.float_view_out);
    }

    private void showPage(ItemDetailResp itemDetailResp) {
        ItemInfo itemInfo = itemDetailResp.getItemInfo();
        ShopInfo shopInfo = itemDetailResp.getShopInfo();

        // For pin items the group price replaces the original price and the shop information comes
        // from the item, not from the response.
        if (isPin && itemInfo != null) {
            itemInfo.setOriginPrice(itemInfo.getPtPrice());
            shopInfo = itemInfo.getShopInfo();
        }

        userList = itemDetailResp.getUserList();

        // The page is filled only when there is at least one banner image, from the auction image
        // list or the single main image; otherwise the empty state is shown.
        if (itemInfo != null && ((itemInfo.getAuctionImages() != null && itemInfo.getAuctionImages().size() > 0) || !TextUtils.isEmpty(itemInfo.getImage()))) {
            if (itemInfo.getAuctionImages() != null && itemInfo.getAuctionImages().size() > 0) {
                dealBanner(itemInfo.getAuctionImages());
            } else {
                List<String> list = new ArrayList<>();
                list.add(itemInfo.getImage());
                dealBanner(list);
            }

            if (XsjApp.getInstance().isOpenMiniProgram() && XsjApp.getInstance().getMiniProgramId() != null && !XsjApp.getInstance().isCustomApp() && !isPin) {
                ivShare.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.GONE);
            }

            detailImages = itemInfo.getDetailImages();
            if (detailImages != null && detailImages.size() > 0) {
                llImages.setVisibility(View.VISIBLE);
            } else {
                llImages.setVisibility(View.GONE);
            }

            if (isPin) {
                pddWebUrl = itemInfo.getShortUrl();
                // The app deep link is the item url appended to the pinduoduo scheme prefix.
                pddAppUrl = "pinduoduo://com.xunmeng.pinduoduo/" + itemInfo.getUrl();
            }

            if (!TextUtils.isEmpty(itemInfo.getPredict())) {
                tvJoinMoney.setText(String.format(getString(R.string.save_money), itemInfo.getPredict()));
            }

            url = itemDetailResp.getUrl();
            tkl = itemInfo.getTkl();
            tvTitle.setText(itemInfo.getTitle());
            tvLimitDate.setText(itemInfo.getCouponDate());

            // At most two tag images are shown. Slots with no tag are cleared and hidden so that
            // stale images do not remain.
            if (itemInfo.getTags() != null) {
                if (itemInfo.getTags().size() > 0) {
                    sdvFlag.setVisibility(View.VISIBLE);
                    FrescoUtils.loadSimpleDraweeView(itemInfo.getTags().get(0), sdvFlag);
                } else {
                    sdvFlag.setImageURI((Uri) null);
                    sdvFlag.setVisibility(View.GONE);
                }

                if (itemInfo.getTags().size() > 1) {
                    sdvFlag1.setVisibility(View.VISIBLE);
                    FrescoUtils.loadSimpleDraweeView(itemInfo.getTags().get(1), sdvFlag1);
                } else {
                    sdvFlag1.setImageURI((Uri) null);
                    sdvFlag1.setVisibility(View.GONE);
                }
            } else {
                sdvFlag.setImageURI((Uri) null);
                sdvFlag1.setImageURI((Uri) null);
                sdvFlag.setVisibility(View.GONE);
                sdvFlag1.setVisibility(View.GONE);
            }

            if (isPin) {
                tvOriginPrice.setText(itemInfo.getSinglePrice());
            } else {
                tvOriginPrice.setText(itemInfo.getOriginPrice());
            }

            // The original price is drawn struck through, with anti-aliasing, because it is the
            // higher reference price.
            tvOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvPrice.setText(itemInfo.getPrice());

            if (isPin) {
                tvAlonePrice.setText(itemInfo.getSinglePrice());
                tvPinPrice.setText(itemInfo.getPtPrice());
            }

            if (isPin) {
                tvMonthSale.setText(String.format(getBaseContext().getString(R.string.pin_monthSale), itemInfo.getMonthSales()));
            } else {
                tvMonthSale.setText(String.format(getBaseContext().getString(R.string.coupon_monthSale), itemInfo.getMonthSales()));
            }

            // When fees are shown, the commission replaces the score text; the score branch below
            // runs only when fees are hidden.
            if ((itemInfo.getFee() != null) && (XsjApp.getInstance().getSqbInfo() != null) && XsjApp.getInstance().isShowFee()) {
                double yongjin = Double.parseDouble(itemInfo.getFee());
                tvScore.setVisibility(View.VISIBLE);
                tvScore.setText("¥"+ yongjin + "佣金");
            }

            if ((itemInfo.getScore() != null) && !TextUtils.isEmpty(itemInfo.getScore()) && (XsjApp.getInstance().getSqbInfo() != null) && XsjApp.getInstance().getSqbInfo().getScoreStatus() == 1 && !XsjApp.getInstance().isShowFee()) {
                double score = Double.parseDouble(itemInfo.getScore());
                tvScore.setText("+ " + (int)score + "积分");
            }

            // The score view is hidden when there is no user info, or when fees are hidden and
            // score status is 0.
            if ((XsjApp.getInstance().getSqbInfo() == null) || (!XsjApp.getInstance().isShowFee() && (XsjApp.getInstance().getSqbInfo().getScoreStatus() == 0))) {
                tvScore.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(itemInfo.getAmount())) {

                // The coupon amount may carry a "元" suffix, which is removed before parsing; the
                // fraction is then truncated, so "5.5元" shows as 5.
                double dAmount = Double.parseDouble(itemInfo.getAmount().replace("元", ""));
                tvCouponPrice.setText("" + (int) dAmount);
            }

            tvRecommend.setText(itemDetailResp.getPriorityRecommend());

            tvRom.setText(itemInfo.getRecommend());

            final String roms = itemInfo.getRecommend();

            if (!TextUtils.isEmpty(roms)) {
                tvRom.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showCopyDialog(roms, "推荐语");
                        return true;
                    }
                });
            } else {
                llRom.setVisibility(View.GONE);
            }


            // An empty or zero coupon amount hides the coupon block. For pin items the label then
            // reads as a group price, and the struck-through price is hidden but keeps its space.
            if (TextUtils.isEmpty(itemInfo.getAmount()) || itemInfo.getAmount().equals("0") || itemInfo.getAmount().equals("0.0")) {
                rlCouponView.setVisibility(View.GONE);
                if (isPin) {
                    tvOriginName.setText(getString(R.string.pintuan_price));
                    tvOriginPrice.setVisibility(View.INVISIBLE);
                }
            }

            if (shopInfo != null) {
                if (!TextUtils.isEmpty(shopInfo.getShopName())) {
                    tvShopName.setText(shopInfo.getShopName());
                }

                if (!TextUtils.isEmpty(shopInfo.getShopRankImage())) {
                    FrescoUtils.loadSimpleDraweeViewByTag(sdvShopRank, shopInfo.getShopRankImage());
                }

                // The shop score row is hidden for pin items and whenever the description score
                // has no value.
                if (isPin || TextUtils.isEmpty(shopInfo.getDsrInfo().getDm().getV())) {
                    llShopScore.setVisibility(View.GONE);
                }

                if (!isPin) {
                    tvDecO1.setText("描述" + shopInfo.getDsrInfo().getDm().getV());
                    setUpDown(icStatus01, shopInfo.getDsrInfo().getDm().getC());
                    tvDecO2.setText("服务" + shopInfo.getDsrInfo().getSa().getV());
                    setUpDown(icStatus02, shopInfo.getDsrInfo().getSa().getC());
                    tvDecO3.setText("发货" + shopInfo.getDsrInfo().getDs().getV());
                    setUpDown(icStatus03, shopInfo.getDsrInfo().getDs().getC());
                }
            }

            if (userList != null && userList.size() > 0) {
                loadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // index is set from the list size at the moment the thread starts, and the
                        // loop bound uses it, while the wrap-around check reads userList.size()
                        // directly; both must describe the same list for the rotation to cycle
                        // through every entry.
                        index = userList.size();
                        for (int i = 0; i < index; i++) {
                            Message msg = new Message();
                            msg.what = i;
                            // Each message carries the list position in what, and the handler
                            // reads userList.get(what) on the main thread, so the values sent here
                            // must stay in the range 0 to size minus 1; -1 is kept free for the
                            // share bitmap message.
                            handler.sendMessage(msg);
                            try {
                                Thread.sleep(3000);
                            } catch (Exception e) {
                            }
                            // restart the rotation from the first entry
                            if (i == userList.size() - 1) {
                                // Setting i to -1 lets the loop's i++ bring it back to 0, so the
                                // entries keep rotating from the first one for as long as this
                                // thread runs; each pass posts one message and then waits three
                                // seconds.
                                i = -1;
                            }
                        }
                    }
                });
                loadThread.start();
            }

            // The scroll listener is attached only when there are detail images, so the top bar
            // fade and the tabs depend on them.
            if (detailImages != null && detailImages.size() > 0) {
                initScrollView();
            }
        } else {
            llShad.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void showCopyDialog(final String content, String item) {
        final String[] items = { "复制" + item};
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copyContent(content);
                    }
                });

        builder.show();
    }

    private void loadData() {
        showProgress();

        int api;
        // The detail API depends on the item kind: super, pin, or a plain item.
        // Super takes priority if both flags are set.
        if (isSuper) {
            api = NetworkApi.GET_ITEM_DETAIL_INFO_V2;
        } else if (isPin) {
            api = NetworkApi.GET_PDD_DETAIL;
        } else {
            api = NetworkApi.GET_ITEM_DETAIL_INFO;
        }
        // An empty activityId is still sent as an empty parameter, never as null.
        if (TextUtils.isEmpty(activityId)) {
            activityId = "";
        }
        HttpConnection.getInstance().sendReq(api, ItemDetailResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    hideProgress();
                    ItemDetailResp itemDetailResp = (ItemDetailResp) msgOrBean;
                    itemResp = itemDetailResp;
                    llShad.setVisibility(View.GONE);
                    showPage(itemDetailResp);
                } else {
                    hideProgress();
                    llShad.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }
        }, new BasicNameValuePair("itemId", itemId), new BasicNameValuePair("activityId", activityId));
    }

    private void dealBanner(List<String> slideBanners) {
        sliderBanner.setVisibility(View.VISIBLE);
        banner.removeAllSliders();
        banner.setInfinite(true);

        // The tag marks that the stub has already been inflated, so later calls do not try to
        // inflate it again.
        if (vsCoupon.getTag() == null) {
            vsCoupon.inflate();
            vsCoupon.setTag("inflated");
        }

        List<DefaultSliderView> sliderViews = new ArrayList<>(slideBanners.size());
        for (int i = 0; i < slideBanners.size(); i++) {
            // Positions are numbered from 0 in the same order as the image list.
            ItemDetailSliderView textSliderView = new ItemDetailSliderView(getBaseContext());
            textSliderView.setPosition(i);
            textSliderView.image(slideBanners.get(i));
            textSliderView.setScaleType(BaseSliderView.ScaleType.None);
            sliderViews.add(textSliderView);
        }

        banner.addSliders(sliderViews);

        // The banner is made square at the full screen width, and that width becomes the
        // bannerHeight used by the scroll fade.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        int width = ScreenUtils.instance(getBaseContext()).getScreenWidth();
        params.width = width;
        params.height = width;

        bannerHeight = width;

        banner.setAutoScroll(true);
        banner.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
        banner.notifyDataChange();
        banner.startAutoScroll();
    }

    @Override
    protected void onDestroy() {
        // Resetting index has no effect on a rotation loop that is already running, because that
        // loop's bound was read when it started.
        index = 0;
        super.onDestroy();
    }

    private int bannerHeight;
    float detailTop;

    Animation startAnim;
    Animation endAnim;


    //复制文本
    private void copyTkl(String tkl) {
        XsjApp.getInstance().setSelfCopy(true);
        ClipboardManager cbm = (ClipboardManager) getSystemService(getBaseContext().CLIPBOARD_SERVICE);
        cbm.setText(tkl);
        showToast("淘口令已复制");
    }

    //复制文本
    private void copyContent(String content) {
        XsjApp.getInstance().setSelfCopy(true);
        ClipboardManager cbm = (ClipboardManager) getSystemService(getBaseContext().CLIPBOARD_SERVICE);
        cbm.setText(content);
        showToast("已复制");
    }

    private void doShare() {
        showProgress();
        // The share button is disabled until the answer arrives; showDialog enables it again, or
        // the callback does when the request fails or brings no share info.
        llShare.setClickable(false);

        int api;

        // Super items have their own share data API.
        if (isSuper) {
            api = NetworkApi.GET_SHARE_INFO_SUPER;
        } else {
            api = NetworkApi.GET_SHARE_INFO_SQB;
        }

        if (TextUtils.isEmpty(activityId)) {
            activityId = "";
        }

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
                hideProgress();
                llShare.setClickable(true);
            }
        }, new BasicNameValuePair("itemId", itemId),
                new BasicNameValuePair("activityId", activityId));
    }

    private void showDialog(ShareInfo shareInfo) {
        hideProgress();
        if (llShare != null) {
            llShare.setClickable(true);
        }
        Bundle bundle = new Bundle();
        ArrayList<String> imgArray = new ArrayList<String>();
        List<String> images = shareInfo.getShareImage();
        // The image URLs are copied into an ArrayList because Bundle.putStringArrayList requires
        // that type.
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

        UIHelper.startActivity(this, "xsj://sqb_share", bundle);
    }

    private class MyIUListener implements IUiListener {
        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError error) {

        }

        @Override
        public void onCancel() {
        }
    }

    private void qqShare(int type, PddShareResp info) {
        Bundle params = new Bundle();
        params.putString("title", info.getTitle());// 标题必填
        params.putString("summary", info.getDesc());// 内容选填
        params.putString("targetUrl", info.getUrl());// 跳转必填
        params.putString("appName", getString(R.string.app_name));// 应用名称

        // For the QZone share, req_type 0 and the image go in as a list; a plain QQ share uses
        // req_type 1 with one image URL string.
        if (type == SHARE_TO_QQZONE) {//分享到QQ空间
            params.putInt("req_type", 0);
            if (!TextUtils.isEmpty(info.getImage()))  {
                ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(info.getImage());
                params.putStringArrayList("imageUrl", imageUrls);
            }
            XsjApp.getInstance().getTencent().shareToQzone(this, params, new MyIUListener());
        } else {//默认分享到QQ
            params.putInt("req_type", 1);
            params.putString("imageUrl", info.getImage());// 图片链接
            XsjApp.getInstance().getTencent().shareToQQ(this, params, new MyIUListener());
        }
    }

    private void requestShare() {
        HttpConnection.getInstance().sendReq(NetworkApi.GET_PDD_SHARE, PddShareResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    PddShareResp resp = (PddShareResp) msgOrBean;
                    if (resp != null ) {
                        selectShare(resp);
                    }
                } else {
                    showToast(msgOrBean.toString());
                }
            }
        }, new BasicNameValuePair("itemId", itemId));
    }

    private void selectShare(PddShareResp info) {
        Dialog shareDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_share, null);

        root.findViewById(R.id.ll_share_wechat).setOnClickListener(v -> {
            shareToWxWithImg(0,  info);
            shareDialog.dismiss();
        });

        root.findViewById(R.id.ll_share_wechat_net).setOnClickListener(v -> {
            shareToWxWithImg(1, info);
            shareDialog.dismiss();
        });

        root.findViewById(R.id.ll_share_qq).setOnClickListener(v -> {
            qqShare(SHARE_TO_QQ, info);
            shareDialog.dismiss();
        });

        root.findViewById(R.id.ll_share_qzone).setOnClickListener(v -> {
            qqShare(SHARE_TO_QQZONE, info);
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
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with zero specs (unspecified) gives the natural height of the sheet, which
        // becomes the window height so the dialog hugs the bottom edge.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 0.9f; // 透明度
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    public void shareToWxWithImg(int wxFlag, PddShareResp info){
        if (!TextUtils.isEmpty(info.getImage())) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(info.getImage()))
                    .setAutoRotateEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setResizeOptions(new ResizeOptions(150, 150))
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>>
                    dataSource = imagePipeline.fetchDecodedImage(imageRequest, getBaseContext());

            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    try {
                        SharedManager.shareToWx(ItemDetailActivity.this, wxFlag,
                                info.getTitle(), info.getDesc(), info.getUrl(), info.getImage(),
                                bitmap, ItemDetailActivity.this);
                    } catch (Throwable t) {
                        Logger.p(t);
                    } finally {
                        // The data source is closed after use, whether sharing succeeded or threw.
                        dataSource.close();
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    // When the image fails to load, the share still goes ahead without a
                    // thumbnail.
                    try {
                        SharedManager.shareToWx(ItemDetailActivity.this, wxFlag,
                                info.getTitle(), info.getDesc(), info.getUrl(), info.getImage(),
                                null, ItemDetailActivity.this);
                    } catch (Throwable t) {
                        Logger.p(t);
                    } finally {
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            try {
                SharedManager.shareToWx(ItemDetailActivity.this, wxFlag,
                        info.getTitle(), info.getDesc(), info.getUrl(), info.getImage(),
                        null, ItemDetailActivity.this);
            } catch (Throwable t) {
                Logger.p(t);
            }
        }
    }

    @Override
    public void callback(boolean result) {

    }

    private void setUpDown(ImageView iv, int c) {
        // A c value of 1 shows the down arrow; every other value shows the up arrow.
        if (c == 1) {
            iv.setImageResource(R.drawable.ic_down);
        } else {
            iv.setImageResource(R.drawable.ic_up);
        }
    }
}
