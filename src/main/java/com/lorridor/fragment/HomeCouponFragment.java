/*
 * Shows one category tab of coupon items: a header with a paged grid of menu entries, a sliding
 * banner, up to four tag tiles, a promotion banner and up to three activity images, followed by a
 * sortable list that supports pull-to-refresh and loads further pages on scroll. getInstance
 * stores the tab's menu entries, tab index and request type, and onCreate reads the category id
 * from the arguments. onCreateView inflates the view once, wires it in initViews and starts
 * loadData and loadMoreMenu. loadData and reloadData each replace the list adapter with a fresh
 * one and rebind every header section from the response, while loadMore appends pages to the
 * current adapter using the wp cursor. The shared isLoading flag makes loadData and loadMore skip
 * a request while another is pending, and currentSelectPosition tells a pull-to-refresh which
 * request to repeat.
 */
package com.lorridor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;
import cn.lightsky.infiniteindicator.slideview.ItemDetailSliderView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.adapter.ItemActivityListAdapter;
import com.lorridor.adapter.TopMenuAdapter;
import com.lorridor.bean.ActiveBannerInfo;
import com.lorridor.bean.BannerInfo;
import com.lorridor.bean.CouponItem;
import com.lorridor.bean.CouponTag;
import com.lorridor.bean.FxPromotion;
import com.lorridor.bean.MoreMenu;
import com.lorridor.bean.TagBar;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.CouponItemResp;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.statistics.StatisticsUtils;
import com.lorridor.ui.widget.DrawableCenterTextView;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.ScreenUtils;
import com.lorridor.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields such as rootView, recyclerView, ptrClassicFrameLayout, ivBackTop, ivHistory and context,
 * and helpers such as showProgress, hideProgress and showToast, are not declared here and come
 * from BaseListFragment.
 */
public class HomeCouponFragment extends BaseListFragment {

    public static final String SORT_STATUS_DISCOUNT_DESC = "1"; // 折扣降序
    public static final String SORT_STATUS_PRICE_ASC = "2"; // 价格升序
    public static final String SORT_STATUS_PRICE_DESC = "3"; // 价格降序
    public static final String SORT_STATUS_DISCOUNT_ASC = "5"; // 折扣升序
    public static final String SORT_STATUS_DEF = "def"; // 默认折扣排序，顺便用来复位其他
    /**
     * Used only by checkSortStatus, where it strips the end drawable from a sort label. It shares
     * the value "6" with SORT_JX, so a switch over both sets of constants could not tell them
     * apart.
     */
    public static final String SORT_STATUS_NONE = "6";

    /**
     * Values sent as the "sort" request parameter: SORT_JX for the integrated list and its
     * refresh, SORT_HOT for the price tab and SORT_NEW for the newest tab.
     */
    public static final String SORT_JX = "6";
    public static final String SORT_HOT ="8";
    public static final String SORT_NEW = "7";

    public LinearLayout group;// 包含指示点的LinearLayout
    public ViewPager viewPager;
    private RelativeLayout rlMoreMenu;
    private List<MoreMenu> menuList;
    private TopMenuAdapter menuAdapter;
    /**
     * Number of grid pages in the menu pager, computed in loadMoreMenu as the entry count divided
     * by mPageSize and rounded up.
     */
    private int totalPage;
    private List<View> viewPagerList;
    private CustomViewPagerAdapter viewPagerAdapter;
    private ImageView[] ivPoints;// 放置指示点图片的imageview数组
    private ItemActivityListAdapter adapter;
    private LinearLayoutManager llm;
    /**
     * Paging cursor returned by the server with each response and sent back unchanged by loadMore
     * to fetch the following page.
     */
    private String wp;
    /**
     * Category id from the "cat" argument. It is blank on the index tab and is forced blank on the
     * pin tab, and that blankness decides which header sections and which of the sort bar or rlJx
     * are shown.
     */
    private String catId;
    private TextView tvIntegrated;
    private DrawableCenterTextView dtvDiscount;
    private DrawableCenterTextView dtvNew,dtvPrice;
    private View sortBar;
    private View noneTip;
    /**
     * Set from each response; while false, scrolling near the bottom of the list triggers
     * loadMore.
     */
    private boolean isEnd;
    /**
     * Index of the selected sort tab: 0 integrated, 1 discount, 2 price, 3 newest.
     * resortRecyclerView writes it and the pull-to-refresh handler reads it to pick the request to
     * repeat.
     */
    private int currentSelectPosition;
    /**
     * Starts as the ascending value, so the first tap on the discount tab flips it and requests
     * the descending order.
     */
    private String discountSortType = SORT_STATUS_PRICE_ASC;
    private String priceSortType = SORT_STATUS_PRICE_ASC;
    /**
     * Menu entries for this tab's grid pager. They come from the TagBar in getInstance, onResume
     * may replace them from the app's tag bar lists, and a non-empty list also lets
     * pull-to-refresh start from any scroll position.
     */
    private List<MoreMenu> listDatas;
    /**
     * Index of this tab in the app's tag bar lists. onResume uses it to look up the current menu
     * entries, so it must stay within those lists' bounds.
     */
    private int position;
    /**
     * Group type read from the app in loadData, or an empty string when there is none. reloadData
     * and loadMore reuse the value from the last loadData call instead of reading it again.
     */
    private String gender;
    public LinearLayout double11Banner;
    public LinearLayout indexTag, sliderBanner, fxBanner;
    public LinearLayout llTag1, llTag2, llTag3, llTag4;
    private SimpleDraweeView imageView, sdv1, sdv2, sdv3, sdvTag2, sdvTag1, sdvTag3, sdvTag4;
    private RelativeLayout rlJx;
    private AppBarLayout appBarLayout;


    /**
     * Item lists kept from the latest responses: reloadData stores the discount-tab result here
     * and the other sort results in priceCouponItems, and loadData stores its result in
     * integratedCouponItems.
     */
    private List<CouponItem> discountCouponItems;
    private List<CouponItem> priceCouponItems;
    private List<CouponItem> integratedCouponItems;
    private int order = 0;
    /**
     * Raised in onCreateView and on each successful response. While it is false, loadData returns
     * at once, so a request cannot start before the views it fills exist.
     */
    private boolean isDataLoaded;
    private boolean isPrepared;
    /**
     * Set while a list request is pending and cleared at the end of every response callback;
     * loadData and loadMore return early while it is set.
     */
    private boolean isLoading;
    /**
     * Set when a pull-to-refresh begins. It suppresses the full-screen progress indicator, and it
     * makes a dropped loadData call close the refresh header.
     */
    private boolean isRefresh;
    /**
     * Menu entries per grid page. For example, 10 entries give two pages, holding 8 and 2 entries.
     */
    private int mPageSize = 8;
    private InfiniteIndicatorLayout mAnimCircleLayout;
    /**
     * Stub inflated by the first dealBanner call. Its tag records that it has been inflated, so
     * later calls skip inflating it again.
     */
    private ViewStub vs;
    /**
     * Request type passed to HttpConnection for every list request. getInstance sets it to the
     * pin-list type for the pin tab and to the default index type otherwise.
     */
    private int requestCode=NetworkApi.INDEX_REQ_TYPE_SQBAO;

    /**
     * True for the pin tab. That tab sends an empty cid, keeps the sort bar visible and marks
     * items in the adapter as pin items.
     */
    private boolean isPin=false;


    /**
     * Builds the fragment for one tag bar entry. The menu entries, tab index, pin flag and request
     * code are written straight into fields, and only the category id goes into the arguments
     * Bundle. An id of "-1" or "-1.0" marks the pin tab. tagBar and its id must be non-null,
     * because equals is called on the id.
     */
    public static HomeCouponFragment getInstance(TagBar tagBar, int position) {
        HomeCouponFragment fragment = new HomeCouponFragment();
        fragment.listDatas = tagBar.getList();
        fragment.position = position;
        Bundle b = new Bundle();
        b.putString("cat", tagBar.getId());
        if (tagBar.getId().equals("-1")||tagBar.getId().equals("-1.0")){
            fragment.isPin=true;
            fragment.requestCode = NetworkApi.GET_PDD_LIST;
        }else {
            fragment.requestCode = NetworkApi.INDEX_REQ_TYPE_SQBAO;
            fragment.isPin=false;
        }
        fragment.setArguments(b);
        return fragment;
    }


    /**
     * Reads the category id saved by getInstance. On the pin tab it is blanked, so pin requests
     * send an empty cid and the code treats the tab like the index tab wherever it only tests
     * catId.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catId = getArguments().getString("cat");
            if(isPin){
                catId="";
            }
        }

    }

    /**
     * Once the tab becomes visible and no list has loaded yet, starts the first load. loadData
     * ignores the call if the view has not been created, and onCreateView then starts the load
     * itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isPrepared = true;
            if (adapter == null) {
                loadData();
            }
        }
    }


    /**
     * The inflated view is kept across view re-creation. Because a View can have only one parent,
     * it is first detached from its old container before being returned again, otherwise adding it
     * to the new container throws. The first load and the menu build run only while no adapter
     * exists, so returning to the tab does not fetch again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_coupon, container, false);
            initViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // The sort bar starts hidden for the index and pin tabs; a successful response may show it
        // again for the pin tab.
        if(TextUtils.isEmpty(catId)){
            sortBar.setVisibility(View.GONE);
        }
        isDataLoaded = true;
        if (adapter == null) {
            loadData();
            loadMoreMenu();
        }
        return rootView;
    }

    /**
     * Progress is shown as soon as the fragment attaches. The response callbacks of loadData and
     * reloadData hide it again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        showProgress();
    }

    /**
     * Builds the menu pager from listDatas: one GridView per page, each with its own
     * TopMenuAdapter that receives the page index and mPageSize, so each page shows its own slice
     * of the full list. The menuAdapter field ends up holding the adapter of the last page built,
     * and that is the one onResume updates. With an empty or null list the whole menu area is
     * hidden.
     */
    private void loadMoreMenu() {
        if (listDatas != null && listDatas.size() >= 1) {
            rlMoreMenu.setVisibility(View.VISIBLE);
            // Multiplying by 1.0 forces floating-point division so the ceiling works. For example,
            // 10 entries give ceil(10 / 8 = 1.25) = 2 pages, and 8 entries give exactly 1.
            totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
            viewPagerList = new ArrayList<View>();
            for (int i = 0; i < totalPage; i++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.vh_gv_menu, null);
                menuAdapter = new TopMenuAdapter(context, i, mPageSize);
                if(isPin) {
                    menuAdapter.setPin(true);
                }
                menuAdapter.setLists(listDatas);
                gridView.setAdapter(menuAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Object item = gridView.getItemAtPosition(position);
                        if (item != null && item instanceof MoreMenu) {
                        }
                    }
                });
                viewPagerList.add(gridView);
            }
            viewPagerAdapter = new CustomViewPagerAdapter(viewPagerList);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int dpi = displayMetrics.densityDpi;
            // More than four entries get a height of 140 dp, otherwise 70 dp, converted to pixels
            // by scaling with densityDpi over the 160 dpi default. For example, at 480 dpi 140 dp
            // becomes 480 * 140 / 160 = 420 px.
            if (listDatas.size() > 4) {
                params.height = dpi * 140 / DisplayMetrics.DENSITY_DEFAULT;
            } else {
                params.height = dpi * 70 / DisplayMetrics.DENSITY_DEFAULT;
            }
            // 根据分类数确定高度
            viewPager.setLayoutParams(params);
            viewPager.setAdapter(viewPagerAdapter);

            // Indicator dots are created only for two or more pages, with the first one active to
            // match the pager's initial page.
            if (totalPage >= 2) {
                ivPoints = new ImageView[totalPage];
                for (int i = 0; i < totalPage; i++) {
                    ivPoints[i] = new ImageView(context);
                    if (i == 0) {
                        ivPoints[i].setImageResource(R.drawable.more_menu_active);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.more_menu_inactive);
                    }
                    ivPoints[i].setPadding(8, 8, 8, 8);
                    group.addView(ivPoints[i]);
                }

                // On each page change, marks the dot at the selected index active and all the
                // others inactive. This relies on ivPoints having totalPage entries, which the
                // loop above ensures.
                viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < totalPage
                                ; i++) {
                            if (i == position) {
                                ivPoints[i].setImageResource(R.drawable.more_menu_active);
                            } else {
                                ivPoints[i].setImageResource(R.drawable.more_menu_inactive);
                            }
                        }
                    }
                });
            }
        } else {
            rlMoreMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the integrated list (sort SORT_JX) for this category and gender. On success it
     * replaces the list adapter with a new one, rebinds every header section and fills the list.
     * On both success and failure it ends the refresh, hides progress and clears isLoading.
     */
    private void loadData() {
        // isDataLoaded is set in onCreateView, so a visibility change that arrives before the view
        // exists does nothing. isLoading drops overlapping requests; a pull that is dropped so
        // closes its header.
        if (!isDataLoaded || isLoading) {
            if (isRefresh) {
                isRefresh = false;
                ptrClassicFrameLayout.refreshComplete();
            }
            return;
        }
        // A pull-to-refresh already shows its own header, so the full-screen progress is shown
        // only for other loads.
        if (!isRefresh) {
            showProgress();
        }

        if (TextUtils.isEmpty(XsjApp.getInstance().getGroupType())) {
            gender = "";
        } else {
            gender = XsjApp.getInstance().getGroupType();
        }

        // isRefresh is cleared before the request is sent, so a later dropped call does not close
        // a refresh header that is not showing.
        isRefresh = false;
        isLoading = true;
        HttpConnection.getInstance().sendReq(requestCode, CouponItemResp.class,
                new NetworkCallback() {

                    @Override
                    public void onResponse(boolean result, Object msgOrBean) {
                        if (result) {
                            CouponItemResp resp = (CouponItemResp) msgOrBean;
                            isDataLoaded = true;
                            isEnd = resp.isEnd();
                            wp = resp.getWp();
                            // A new adapter replaces the old one on every successful load.
                            // loadMore compares adapter identity to discard pages that arrive
                            // after such a replacement.
                            adapter = new ItemActivityListAdapter(context);
                            recyclerView.setAdapter(adapter);

                            if (resp.getSlideBanners() != null && resp.getSlideBanners().size() > 0) {
                                sliderBanner.setVisibility(View.VISIBLE);
                                dealBanner(resp.getSlideBanners());
                            } else {
                                sliderBanner.setVisibility(View.GONE);
                            }

                            if (resp.getCouponBanners() != null && resp.getCouponBanners().size() > 0) {
                                indexTag.setVisibility(View.VISIBLE);
                                bindData(resp.getCouponBanners());
                            } else {
                                indexTag.setVisibility(View.GONE);
                            }

                            // The promotion banner appears only on tabs with a blank catId, which
                            // means the index tab and the pin tab.
                            if (resp.getFxPromotion() != null && TextUtils.isEmpty(catId)) {
                                fxBanner.setVisibility(View.VISIBLE);
                                dealAddBanner(resp.getFxPromotion());
                            } else {
                                fxBanner.setVisibility(View.GONE);
                            }

                            if (resp.getActiveBannerInfo() != null && resp.getActiveBannerInfo().size() > 0 &&
                                    TextUtils.isEmpty(catId)) {
                                double11Banner.setVisibility(View.VISIBLE);
                                bindActiveBinner(resp.getActiveBannerInfo());
                            } else {
                                double11Banner.setVisibility(View.GONE);
                            }

                            // The list is filled when the response has items, or, on a blank-catId
                            // tab, when it carries a pdd item that alone can fill the first row.
                            // Otherwise both the sort bar and rlJx are hidden and the
                            // empty-message tip is shown.
                            if ((resp.getCouponItems() != null && resp.getCouponItems().size() > 0)
                                    ||(TextUtils.isEmpty(catId)&&resp.getPddItem()!=null)){
                                if (TextUtils.isEmpty(catId)) {
                                    // The from-type handed to the adapter is "index" on
                                    // blank-catId tabs and "first" followed by the id elsewhere,
                                    // for example "first12" for category "12".
                                    adapter.setFromType("index");
                                } else {
                                    adapter.setFromType("first" + catId);
                                }
                                // Category and pin tabs show the sort bar; only the index tab
                                // shows rlJx instead.
                                if ((!TextUtils.isEmpty(catId)) ||isPin) {
                                    rlJx.setVisibility(View.GONE);
                                    sortBar.setVisibility(View.VISIBLE);
                                } else {
                                    rlJx.setVisibility(View.VISIBLE);
                                    sortBar.setVisibility(View.GONE);
                                }
                                adapter.setMenuList(menuList);
                                List<CouponItem> couponItemList = resp.getCouponItems();
                                // Copies the pdd item's fields into a CouponItem marked as pinned
                                // to the top and inserts it at position 0. For example, five
                                // server items become six rows with the pdd item first. A null
                                // item list is replaced by a new list first, so the insert still
                                // works.
                                if (TextUtils.isEmpty(catId)&&resp.getPddItem()!=null){
                                    if (couponItemList == null) {
                                        couponItemList = new ArrayList<>();
                                    }
                                    CouponItem pddItem = new CouponItem();
                                    pddItem.setId(resp.getPddItem().getCid());
                                    pddItem.setCoverImage(resp.getPddItem().getCoverImg());
                                    pddItem.setTitle(resp.getPddItem().getTitle());
                                    // The pdd icon becomes the item's single tag and its left icon
                                    // the single entry of the second tag list.
                                    List<String> taglist = new ArrayList<>();
                                    taglist.add(resp.getPddItem().getIcon());
                                    List<String> tagglist = new ArrayList<>();
                                    tagglist.add(resp.getPddItem().getLeftIcon());
                                    pddItem.setTags(taglist);
                                    pddItem.setPrice(resp.getPddItem().getPrice());
                                    pddItem.setPinTop(true);
                                    pddItem.setPriorityRecommend(resp.getPddItem().getDesc());
                                    pddItem.setTaggs(tagglist);
                                    couponItemList.add(0,pddItem);
                                }
                                if(isPin){
                                    adapter.setPinItem(true);
                                }
                                adapter.setCouponItems(couponItemList);
                                adapter.setEnd(isEnd);
                                integratedCouponItems = resp.getCouponItems();
                                noneTip.setVisibility(View.GONE);
                            } else {
                                rlJx.setVisibility(View.GONE);
                                sortBar.setVisibility(View.GONE);
                                noneTip.setVisibility(View.VISIBLE);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            // On failure msgOrBean holds the error, and its text is shown as a
                            // toast; the current adapter and list stay as they were.
                            showToast(msgOrBean.toString());
                        }

                        // Runs on both success and failure, so the refresh header closes, progress
                        // hides and later list requests can start.
                        ptrClassicFrameLayout.refreshComplete();
                        hideProgress();
                        isLoading = false;
                    }
                }, new BasicNameValuePair("cid", catId), new BasicNameValuePair("gender", gender),
                new BasicNameValuePair("sort", SORT_JX));
    }

    /**
     * Fills up to three activity image views from the list, showing as many as there are entries
     * (one, two or three) and hiding the rest. For a list of more than three entries none of the
     * branches match, so all three views keep their earlier state. Each click listener captures
     * the list and its own index. When a click takes the opening branch, it records an
     * activity_page_click event with the link before starting it.
     */
    private void bindActiveBinner(final List<ActiveBannerInfo> activeBannerInfos) {
        if (activeBannerInfos != null && activeBannerInfos.size() > 0) {
            if (activeBannerInfos.size() == 1) {
                sdv1.setVisibility(View.VISIBLE);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(0).getImageSrc(), sdv1);
                sdv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                            checkSqb();
                        } else {
                            if (TextUtils.isEmpty("") || XsjApp.getInstance().isLogin()) {
                                StatisticsUtils.addUmengClick(context, "activity_page_click", "key_link", activeBannerInfos.get(0).getLink());
                                UIHelper.startActivity(context, activeBannerInfos.get(0).getLink());
                            } else {
                                UIHelper.jumpToLogin(getContext());
                            }
                        }
                    }
                });
                sdv2.setVisibility(View.GONE);
                sdv3.setVisibility(View.GONE);
            } else if (activeBannerInfos.size() == 2) {
                sdv1.setVisibility(View.VISIBLE);
                sdv2.setVisibility(View.VISIBLE);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(0).getImageSrc(), sdv1);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(1).getImageSrc(), sdv2);
                sdv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                            checkSqb();
                        } else {
                            if (TextUtils.isEmpty("") || XsjApp.getInstance().isLogin()) {
                                StatisticsUtils.addUmengClick(context, "activity_page_click", "key_link", activeBannerInfos.get(0).getLink());
                                UIHelper.startActivity(context, activeBannerInfos.get(0).getLink());
                            } else {
                                UIHelper.jumpToLogin(getContext());
                            }
                        }
                    }
                });
                sdv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                            checkSqb();
                        } else {
                            if (TextUtils.isEmpty("") || XsjApp.getInstance().isLogin()) {
                                StatisticsUtils.addUmengClick(context, "activity_page_click", "key_link", activeBannerInfos.get(1).getLink());
                                UIHelper.startActivity(context, activeBannerInfos.get(1).getLink());
                            } else {
                                UIHelper.jumpToLogin(getContext());
                            }
                        }
                    }
                });
                sdv3.setVisibility(View.GONE);
            } else if (activeBannerInfos.size() == 3) {
                sdv1.setVisibility(View.VISIBLE);
                sdv2.setVisibility(View.VISIBLE);
                sdv3.setVisibility(View.VISIBLE);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(0).getImageSrc(), sdv1);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(1).getImageSrc(), sdv2);
                FrescoUtils.loadSimpleDraweeView(activeBannerInfos.get(2).getImageSrc(), sdv3);
                sdv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                            checkSqb();
                        } else {
                            if (TextUtils.isEmpty("") || XsjApp.getInstance().isLogin()) {
                                StatisticsUtils.addUmengClick(context, "activity_page_click", "key_link", activeBannerInfos.get(0).getLink());
                                UIHelper.startActivity(context, activeBannerInfos.get(0).getLink());
                            } else {
                                UIHelper.jumpToLogin(getContext());
                            }
                        }
                    }
                });
                sdv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                            checkSqb();
                        } else {
                            if (TextUtils.isEmpty("") || XsjApp.getInstance().isLogin()) {
                                StatisticsUtils.addUmengClick(context, "activity_page_click", "key_link", activeBannerInfos.get(1).getLink());
                                UIHelper.startActivity(context, activeBannerInfos.get(1).getLink());
                            } else {
                                UIHelper.jumpToLogin(getContext());
                            }
                        }
                    }
                });
                sdv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                            checkSqb();
                        } else {
                            if (TextUtils.isEmpty("") || XsjApp.getInstance().isLogin()) {
                                StatisticsUtils.addUmengClick(context, "activity_page_click", "key_link", activeBannerInfos.get(2).getLink());
                                UIHelper.startActivity(context, activeBannerInfos.get(2).getLink());
                            } else {
                                UIHelper.jumpToLogin(getContext());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Refreshes the grid menu from the app's current tag bar lists, choosing the English list when
     * isEn is set. It only runs once the menu has been built (menuAdapter is set) and both lists
     * exist, and position must be a valid index into the chosen list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (XsjApp.getInstance().getTagBarsEn() != null && XsjApp.getInstance().getTagBars() != null && menuAdapter != null) {
            if (XsjApp.getInstance().isEn()) {
                listDatas = XsjApp.getInstance().getTagBarsEn().get(position).getList();
            } else {
                listDatas = XsjApp.getInstance().getTagBars().get(position).getList();
            }
            menuAdapter.setLists(listDatas);
            menuAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends the user either to the login screen or to the activation screen through UIHelper.
     */
    private void checkSqb() {
        if (TextUtils.isEmpty("10") && !XsjApp.getInstance().isLogin()) {
            UIHelper.jumpToLogin(getContext());
        } else {
            UIHelper.jumpToActivate(getContext());
        }
    }

    /**
     * Requests the list for a sort tab, or for the same tab again on refresh, and rebinds the list
     * and every header section from the response, much like loadData. Unlike loadData it does not
     * check isLoading before sending; it sets the flag so loadMore waits for the response. postion
     * 1 stores the result as the discount list; every other value stores it as the price list.
     */
    private void reloadData(final int postion, final String sort) {
        isLoading = true;
        if (!isRefresh) {
            showProgress();
        }
        isRefresh = false;
        // The parameters are cid, the chosen sort value and the gender from the last loadData
        // call. No wp is sent, so the server returns the first page for that sort.
        NameValuePair[] req = new BasicNameValuePair[]{new BasicNameValuePair("cid", catId),
                new BasicNameValuePair("sort", sort), new BasicNameValuePair("gender", gender)};
        HttpConnection.getInstance().sendReq(requestCode,
                CouponItemResp.class, new NetworkCallback() {

                    @Override
                    public void onResponse(boolean result, Object msgOrBean) {
                        if (result) {
                            CouponItemResp resp = (CouponItemResp) msgOrBean;
                            isDataLoaded = true;
                            isEnd = resp.isEnd();
                            wp = resp.getWp();
                            adapter = new ItemActivityListAdapter(context);
                            recyclerView.setAdapter(adapter);
                            // The end flag is applied to the new adapter before items are added,
                            // so the footer state is right on the first bind.
                            adapter.setEnd(isEnd);

                            if(isPin){
                                adapter.setPinItem(true);
                            }

                            if (postion == 1) {
                                discountCouponItems = resp.getCouponItems();
                            } else {
                                priceCouponItems = resp.getCouponItems();
                            }

                            if (resp.getCouponItems() != null && resp.getCouponItems().size() > 0) {
                                // Only the index tab (blank catId and not pin) shows rlJx;
                                // category and pin tabs show the sort bar instead.
                                if (TextUtils.isEmpty(catId)&&!isPin) {
                                    rlJx.setVisibility(View.VISIBLE);
                                    sortBar.setVisibility(View.GONE);
                                } else {
                                    rlJx.setVisibility(View.GONE);
                                    sortBar.setVisibility(View.VISIBLE);
                                }
                                adapter.setCouponItems(resp.getCouponItems());
                            } else {
                                rlJx.setVisibility(View.GONE);
                                sortBar.setVisibility(View.GONE);
                            }

                            if (resp.getSlideBanners() != null && resp.getSlideBanners().size() > 0) {
                                sliderBanner.setVisibility(View.VISIBLE);
                                dealBanner(resp.getSlideBanners());
                            } else {
                                sliderBanner.setVisibility(View.GONE);
                            }

                            if (resp.getCouponBanners() != null && resp.getCouponBanners().size() > 0) {
                                indexTag.setVisibility(View.VISIBLE);
                                bindData(resp.getCouponBanners());
                            } else {
                                indexTag.setVisibility(View.GONE);
                            }

                            if (resp.getFxPromotion() != null && TextUtils.isEmpty(catId)) {
                                fxBanner.setVisibility(View.VISIBLE);
                                dealAddBanner(resp.getFxPromotion());
                            } else {
                                fxBanner.setVisibility(View.GONE);
                            }

                            if (resp.getActiveBannerInfo() != null && resp.getActiveBannerInfo().size() > 0 &&
                                    TextUtils.isEmpty(catId)) {
                                double11Banner.setVisibility(View.VISIBLE);
                                bindActiveBinner(resp.getActiveBannerInfo());
                            } else {
                                double11Banner.setVisibility(View.GONE);
                            }

                            if(isPin){
                                adapter.setPinItem(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(msgOrBean.toString());
                        }

                        // Like loadData, the callback ends the refresh, clears isLoading and hides
                        // progress whether the request succeeded or not.
                        ptrClassicFrameLayout.refreshComplete();
                        isLoading = false;
                        hideProgress();
                    }
                }, req);
    }

    /**
     * Hides the floating back-to-top and history buttons so they are not left showing when the tab
     * returns, and lets the adapter pause its own work.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ivBackTop != null) {
            ivBackTop.setVisibility(View.GONE);
        }
        if (ivHistory != null) {
            ivHistory.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.onPause();
        }
    }

    /**
     * Loads the promotion image and routes a tap by the user's state. A logged-out user goes to
     * login. An agent at level 2 with no intern time left goes to the invite page, and any other
     * agent goes to the income page. A non-agent goes to the income page, with the promotion link
     * URL-encoded into agentUrl when the open-agent flag is not set. The single-argument
     * URLEncoder.encode uses the platform's default encoding.
     */
    private void dealAddBanner(final FxPromotion fxPromotion) {
        FrescoUtils.loadSimpleDraweeView(fxPromotion.getImageUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XsjApp.getInstance().isLogin()) {
                    if (XsjApp.getInstance().isLorridorAgent()) {
                        if (XsjApp.getInstance().getLevel() == 2 && XsjApp.getInstance().getInternTime() <= 0) {
                            UIHelper.startActivity(context, "xsj://sqb_invite");
                        } else {
                            UIHelper.startActivity(context, "xsj://sqb_income");
                        }
                    } else {
                        if (XsjApp.getInstance().isOpenAgent()) {
                            UIHelper.startActivity(context, "xsj://income");
                        } else {
                            UIHelper.startActivity(context, "xsj://income?agentUrl="
                                    + URLEncoder.encode(fxPromotion.getLink()));
                        }
                    }
                } else {
                    UIHelper.jumpToLogin(getContext());
                }
            }
        });
    }

    /**
     * Looks up every view and attaches all listeners. It is called once with rootView, so v and
     * rootView are the same view here.
     */
    private void initViews(View v) {
        rlJx = (RelativeLayout) rootView.findViewById(R.id.rl_jx);
        fxBanner = (LinearLayout) rootView.findViewById(R.id.banner_fx);
        sdv1 = (SimpleDraweeView) rootView.findViewById(R.id.sdv1);
        sdv2 = (SimpleDraweeView) rootView.findViewById(R.id.sdv2);
        sdv3 = (SimpleDraweeView) rootView.findViewById(R.id.sdv3);
        double11Banner = (LinearLayout) rootView.findViewById(R.id.double11_banner);
        imageView = (SimpleDraweeView) rootView.findViewById(R.id.img_banner_tui);
        sliderBanner = (LinearLayout) rootView.findViewById(R.id.slider_banner);
        indexTag = (LinearLayout) rootView.findViewById(R.id.index_tag);
        mAnimCircleLayout = (InfiniteIndicatorLayout) rootView.findViewById(R.id.infinite_banner);
        // The stub holds the banner area that dealBanner inflates on first use.
        vs = (ViewStub) rootView.findViewById(R.id.vs_coupon);
        llTag1 = (LinearLayout) rootView.findViewById(R.id.ll_tag_1);
        llTag2 = (LinearLayout) rootView.findViewById(R.id.ll_tag_2);
        llTag3 = (LinearLayout) rootView.findViewById(R.id.ll_tag_3);
        llTag4 = (LinearLayout) rootView.findViewById(R.id.ll_tag_4);
        sdvTag1 = (SimpleDraweeView) rootView.findViewById(R.id.sdv_1);
        sdvTag2 = (SimpleDraweeView) rootView.findViewById(R.id.sdv_2);
        sdvTag3 = (SimpleDraweeView) rootView.findViewById(R.id.sdv_3);
        sdvTag4 = (SimpleDraweeView) rootView.findViewById(R.id.sdv_4);

        rlMoreMenu = (RelativeLayout) rootView.findViewById(R.id.rl_more_menu);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        group = (LinearLayout) rootView.findViewById(R.id.points);

        ivHistory = (ImageView) v.findViewById(R.id.iv_history);
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.jumpToHistory(getActivity());
            }
        });
        // Scrolls smoothly to the top, then after 600 ms jumps there directly so the list ends at
        // position 0 even if the smooth scroll has not finished.
        ivBackTop = (ImageView) v.findViewById(R.id.iv_back_top);
        ivBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivBackTop.setVisibility(View.GONE);
                ivHistory.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                        recyclerView.scrollToPosition(0);
                    }
                }, 600);
            }
        });
        sortBar = v.findViewById(R.id.ll_sort_bar);
        tvIntegrated = (TextView) v.findViewById(R.id.tv_integrated);
        // The integrated tab starts selected, which matches currentSelectPosition 0 and the
        // SORT_JX request that loadData sends.
        tvIntegrated.setSelected(true);
        currentSelectPosition = 0;
        dtvDiscount = (DrawableCenterTextView) v.findViewById(R.id.tv_discount);
        dtvPrice = (DrawableCenterTextView) v.findViewById(R.id.tv_price);
        dtvNew = (DrawableCenterTextView) v.findViewById(R.id.tv_new);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        noneTip = v.findViewById(R.id.ll_no_message_tip);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) v.findViewById(R.id.ptr_frame_layout);
        appBarLayout = (AppBarLayout) v.findViewById(R.id.app_bar_new);
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so a
        // downward drag on a collapsed header scrolls instead of refreshing.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset != 0) {
                    ptrClassicFrameLayout.setEnabled(false);
                } else {
                    ptrClassicFrameLayout.setEnabled(true);
                }
            }
        });
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return adapter == null || (listDatas != null && listDatas.size() > 0)
                        || (llm != null && llm.findFirstVisibleItemPosition() == 0 && llm.getChildCount() > 0
                        && llm.getChildAt(0).getTop() == 0);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting isRefresh suppresses the progress indicator, and if the request is
                // dropped it lets loadData close the header itself.
                isRefresh = true;
                // A refresh repeats the request that belongs to the currently selected sort tab.
                switch (currentSelectPosition) {
                    case 0:
                        loadData();
                        break;
                    case 1:
                        reloadData(1, discountSortType);
                        break;
                    case 2:
                        reloadData(2, priceSortType);
                        break;
                    case 3:
                        reloadData(3, SORT_NEW);
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(llm);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onScroll(llm.findFirstVisibleItemPosition(), dy);
                if (!isEnd && adapter != null && adapter.getItemCount() > 2
                        && llm.findLastVisibleItemPosition() > llm.getItemCount() - 3) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Each sort tab first collapses the app bar so the list and the sort bar have the screen,
        // then re-sorts.
        tvIntegrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(false);
                resortRecyclerView(0);
            }
        });
        dtvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(false);
                resortRecyclerView(2);
            }
        });
        dtvDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(false);
                resortRecyclerView(1);
            }
        });
        dtvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(false);
                resortRecyclerView(3);
            }
        });
    }

    /**
     * Shows the back-to-top and history buttons only while scrolling upward (negative dy) with the
     * first visible item past index 2. Any other scroll hides them.
     */
    public void onScroll(int firstVisibleItem, int scrollY) {
        if (scrollY < 0 && firstVisibleItem > 2) {
            ivBackTop.setVisibility(View.VISIBLE);
            ivHistory.setVisibility(View.VISIBLE);
        } else {
            ivBackTop.setVisibility(View.GONE);
            ivHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the chosen tab selected, updates the discount label's arrow, sends the matching
     * reloadData request and scrolls the current list to the top. currentSelectPosition changes as
     * soon as the request is sent, before any response, so a refresh during the wait repeats the
     * new tab's request.
     */
    private void resortRecyclerView(int order) {
        switch (order) {
            case 0:
                tvIntegrated.setSelected(true);
                dtvDiscount.setSelected(false);
                dtvNew.setSelected(false);
                dtvPrice.setSelected(false);
                // Leaving the discount tab resets its arrow to the neutral icon, while
                // discountSortType keeps its value, so the next discount tap flips from the last
                // direction.
                checkSortStatus(dtvDiscount, SORT_STATUS_DEF);
                reloadData(0, SORT_JX);
                break;
            case 1:
                tvIntegrated.setSelected(false);
                dtvDiscount.setSelected(true);
                dtvNew.setSelected(false);
                dtvPrice.setSelected(false);

                // The stored type flips, so a second tap reverses the order; the arrow shows the
                // direction requested.
                if (discountSortType.equals(SORT_STATUS_PRICE_ASC)) {
                    discountSortType = SORT_STATUS_PRICE_DESC;
                } else {
                    discountSortType = SORT_STATUS_PRICE_ASC;
                }
                checkSortStatus(dtvDiscount, discountSortType);
                reloadData(1, discountSortType);
                break;
            case 2:
                tvIntegrated.setSelected(false);
                dtvDiscount.setSelected(false);
                dtvNew.setSelected(false);
                dtvPrice.setSelected(true);
                // The price tab always requests SORT_HOT. Storing it in priceSortType makes a
                // refresh on this tab repeat the same sort.
                priceSortType = SORT_HOT;
                checkSortStatus(dtvDiscount, SORT_STATUS_DEF);
                reloadData(2, SORT_HOT);
                break;
            case 3:
                tvIntegrated.setSelected(false);
                dtvDiscount.setSelected(false);
                dtvPrice.setSelected(false);
                dtvNew.setSelected(true);
                priceSortType = SORT_HOT;
                checkSortStatus(dtvDiscount, SORT_STATUS_DEF);
                reloadData(3, SORT_NEW);
                break;
        }
        // Scrolls to the top right away; the list contents are replaced only when the response
        // arrives.
        recyclerView.scrollToPosition(0);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        currentSelectPosition = order;
    }

    /**
     * Sets the label's end drawable to an ascending, descending or neutral arrow and, for the
     * directed values, records the value as the view's tag. SORT_STATUS_DEF changes only the icon
     * and leaves any previous tag in place, and SORT_STATUS_NONE removes the drawable. Any other
     * value leaves the label unchanged. A null value would throw, because a switch on a String
     * calls hashCode on it.
     */
    private void checkSortStatus(TextView tv, String sort) {
        switch (sort) {
            // The discount and price values of each direction share the same arrow; only the
            // stored tag differs.
            case SORT_STATUS_DISCOUNT_ASC:
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.shop_sort_asc), null);
                tv.setTag(SORT_STATUS_DISCOUNT_ASC);
                break;
            case SORT_STATUS_PRICE_ASC:
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.shop_sort_asc), null);
                tv.setTag(SORT_STATUS_PRICE_ASC);
                break;
            case SORT_STATUS_DEF:
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.shop_sort_def), null);
                break;
            case SORT_STATUS_DISCOUNT_DESC:
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.shop_sort_desc), null);
                tv.setTag(SORT_STATUS_DISCOUNT_DESC);
                break;
            case SORT_STATUS_PRICE_DESC:
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.shop_sort_desc), null);
                tv.setTag(SORT_STATUS_PRICE_DESC);
                break;

            case SORT_STATUS_NONE:
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;

        }
    }

    /**
     * Appends the next page to the current list. It returns without sending while another request
     * is pending or before any list has loaded. It sends cid, the wp cursor and gender, with no
     * sort parameter, so the next page follows wherever the last response left the server's
     * paging.
     */
    private void loadMore() {
        if (isLoading || adapter == null) {
            return;
        }
        isLoading = true;
        // Keeps the adapter the request was made for, so the response can tell whether a reload
        // replaced the list in the meantime.
        final ItemActivityListAdapter pageAdapter = adapter;
        NameValuePair[] req = new BasicNameValuePair[]{new BasicNameValuePair("cid", catId),
                new BasicNameValuePair("wp", wp), new BasicNameValuePair("gender", gender)};
        HttpConnection.getInstance().sendReq(requestCode,
                CouponItemResp.class, new NetworkCallback() {

                    @Override
                    public void onResponse(boolean result, Object msgOrBean) {
                        // A sort chosen meanwhile replaced the list and its cursor: drop this page.
                        if (pageAdapter != adapter) {
                            return;
                        }
                        if (result) {
                            CouponItemResp resp = (CouponItemResp) msgOrBean;
                            isDataLoaded = true;
                            isEnd = resp.isEnd();
                            wp = resp.getWp();
                            // The end flag from this page stops further loadMore calls once the
                            // server reports the last page.
                            adapter.setEnd(isEnd);

                            if (resp.getCouponItems() != null && resp.getCouponItems().size() > 0) {
                                adapter.addCouponItems(resp.getCouponItems());
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(msgOrBean.toString());
                        }

                        // Unlike the full loads it does not end a refresh, since loadMore never
                        // starts one. A dropped stale page returns before this point and leaves
                        // isLoading set.
                        hideProgress();
                        isLoading = false;
                    }
                }, req);
    }

    /**
     * Rebuilds the auto-scrolling banner from scratch each time: it removes old slides, adds one
     * slide per banner with its own click listener, and sizes the layout. The width is the screen
     * width, and the height scales by the last banner's reported height over its width, using
     * integer math. For example, a 1080 px screen and a 750 x 300 banner give 1080 * 300 / 750 =
     * 432 px. A zero width gives height 0, which avoids division by zero.
     */
    private void dealBanner(List<BannerInfo> slideBanners) {
        mAnimCircleLayout.removeAllSliders();
        mAnimCircleLayout.setInfinite(true);
        // A ViewStub can be inflated only once, because it removes itself from its parent on
        // inflate, so the tag guards every later call.
        if (vs.getTag() == null) {
            vs.inflate();
            vs.setTag("inflated");
        }
        List<DefaultSliderView> sliderViews = new ArrayList<>(slideBanners.size());
        int w = 0;
        int h = 0;
        for (int i = 0; i < slideBanners.size(); i++) {
            final BannerInfo bannerInfo = slideBanners.get(i);
            w = bannerInfo.getWidth();
            h = bannerInfo.getHeight();
            ItemDetailSliderView textSliderView = new ItemDetailSliderView(context);
            textSliderView.setPosition(i);
            textSliderView.image(bannerInfo.getImageSrc());
            textSliderView.setScaleType(BaseSliderView.ScaleType.None);
            sliderViews.add(textSliderView);

            textSliderView
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            if (XsjApp.getInstance().getSqbInfo() == null && TextUtils.isEmpty("")) {
                                checkSqb();
                            } else {
                                if (TextUtils.isEmpty("") || XsjApp.getInstance().isLogin()) {
                                    StatisticsUtils.addBannerClick(context, bannerInfo);
                                    // Appends isShareHidden=0 and isBanner=1 to the banner link,
                                    // joined with "&" as further query parameters, and records the
                                    // banner click beforehand.
                                    UIHelper.startActivity(context, bannerInfo.getLink() + "&isShareHidden=0&isBanner=1");
                                } else {
                                    UIHelper.jumpToLogin(getContext());
                                }
                            }
                        }
                    });
        }

        mAnimCircleLayout.addSliders(sliderViews);
        ViewGroup.LayoutParams params = mAnimCircleLayout.getLayoutParams();
        int width = ScreenUtils.instance(context).getScreenWidth();
        int height = w > 0 ? width * h / w : 0;
        params.width = width;
        params.height = height;

        mAnimCircleLayout.setAutoScroll(true);
        mAnimCircleLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
        mAnimCircleLayout.notifyDataChange();
        mAnimCircleLayout.startAutoScroll();
    }

    /**
     * Lays out up to four tag tiles with a single scale factor: the screen width minus 30 dp,
     * divided by the combined width of the first two tags. For example, at 1080 px and 480 dpi the
     * margin is 30 * 480 / 160 = 90 px, so with two 300 px tags the rate is 990 / 600 = 1.65. The
     * list must be non-empty because tag 0 is read before any size check; both callers call this
     * only when it has at least one entry.
     */
    private void bindData(final List<CouponTag> tags) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double scannWidth = dm.widthPixels;
        int width = tags.get(0).getWidth();
        double thrWidth = width + (tags.size() > 1 ? tags.get(1).getWidth() : 0);
        double rate = (scannWidth - 30 * dm.densityDpi / DisplayMetrics.DENSITY_DEFAULT) / thrWidth;

        // Each tile is shown and bound only if its tag exists. A tap opens the tag's link with its
        // title in the bundle, or with a fixed per-slot string when the title is empty, and
        // records the tag click first.
        if (tags.size() > 0) {
            final CouponTag tag = tags.get(0);
            llTag1.setVisibility(View.VISIBLE);
            FrescoUtils.loadSimpleDraweeViewByWH(sdvTag1, tag.getImageSrc(), tag.getWidth(), tag.getHeight(), rate, false, true);
            sdvTag1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    if (TextUtils.isEmpty(tag.getTitle())) {
                        b.putString("bundle_title", getString(R.string.juhuasuan));
                    } else {
                        b.putString("bundle_title", tag.getTitle());
                    }
                    StatisticsUtils.addTopicClick(context, tag);
                    UIHelper.startActivity(context, tag.getLink(), b);
                }
            });
        }

        if (tags.size() > 1) {
            final CouponTag tag = tags.get(1);
            llTag2.setVisibility(View.VISIBLE);
            FrescoUtils.loadSimpleDraweeViewByWH(sdvTag2, tag.getImageSrc(), tag.getWidth(), tag.getHeight(), rate, false, true);
            sdvTag2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    if (TextUtils.isEmpty(tag.getTitle())) {
                        b.putString("bundle_title", getString(R.string.xiaoliang));
                    } else {
                        b.putString("bundle_title", tag.getTitle());
                    }
                    StatisticsUtils.addTopicClick(context, tag);
                    UIHelper.startActivity(context, tag.getLink(), b);
                }
            });
        }

        if (tags.size() > 2) {
            final CouponTag tag = tags.get(2);
            llTag3.setVisibility(View.VISIBLE);
            FrescoUtils.loadSimpleDraweeViewByWH(sdvTag3, tag.getImageSrc(), tag.getWidth(), tag.getHeight(), rate, false, true);
            sdvTag3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    if (TextUtils.isEmpty(tag.getTitle())) {
                        b.putString("bundle_title", getString(R.string.pinpai));
                    } else {
                        b.putString("bundle_title", tag.getTitle());
                    }
                    StatisticsUtils.addTopicClick(context, tag);
                    UIHelper.startActivity(context, tag.getLink(), b);
                }
            });
        }

        if (tags.size() > 3) {
            final CouponTag tag = tags.get(3);
            llTag4.setVisibility(View.VISIBLE);
            FrescoUtils.loadSimpleDraweeViewByWH(sdvTag4, tag.getImageSrc(), tag.getWidth(), tag.getHeight(), rate, false, true);
            sdvTag4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    if (TextUtils.isEmpty(tag.getTitle())) {
                        b.putString("bundle_title", getString(R.string.jiukuaijiu));
                    } else {
                        b.putString("bundle_title", tag.getTitle());
                    }
                    StatisticsUtils.addTopicClick(context, tag);
                    UIHelper.startActivity(context, tag.getLink(), b);
                }
            });
        }
    }

    /**
     * Pager adapter over a fixed list of pre-built page views. A null list gives zero pages.
     */
    class CustomViewPagerAdapter extends PagerAdapter {
        private List<View> viewList;

        public CustomViewPagerAdapter(List<View> viewList) {
            super();
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList != null ? viewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so a view matches its key by identity.
            return view == object;
        }

        /**
         * Adds the pre-built view for the position and returns that view as the page key; it
         * creates no new view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        /**
         * Removes the page view from the pager. The view stays in viewList, so it can be added
         * again when the page returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
