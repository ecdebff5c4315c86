/*
 * Builds the home screen: a search bar that cycles through hot search words from the server, a tab
 * strip and view pager with one HomeCouponFragment per tag bar from the server, and a popup grid
 * menu listing the same tags. onCreateView inflates the root view once and keeps it, then requests
 * hot words and tag bars on every call. The tag callback stores both language lists in XsjApp and
 * passes the active one to setTagBars, which rebuilds the pager adapter and the menu adapter. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, switches or refreshes
 * pages from outside. currentPosition is shared by the pager listeners, the menu highlight and the
 * lookup of the current page fragment.
 */
package com.lorridor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.adapter.IndexMenuAdapter;
import com.lorridor.base.BaseFragment;
import com.lorridor.bean.SearchWord;
import com.lorridor.bean.TagBar;
import com.lorridor.config.Config;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.CouponItemResp;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.network.bean.SearchHotWorldsResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.statistics.StatisticsUtils;
import com.lorridor.ui.ScrollIndicator.base.OnPageChangedListener;
import com.lorridor.ui.ScrollIndicator.base.TabSelectedListener;
import com.lorridor.ui.utils.FlingBehavior;
import com.lorridor.ui.widget.CustomTabPageIndicator;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *   首页子fragment
 */
public class HomeIndexFragment extends BaseFragment implements OnPageChangedListener, TabSelectedListener {
    /**
     * Index of the page the pager shows. Page-selected callbacks and some receiver actions set it;
     * showPop uses it to highlight the menu item and getCurrentFragment uses it to find the page
     * fragment.
     */
    private int currentPosition = 0;
    /**
     * Tag list behind the pager, its titles and the receiver's tag lookups; setTagBars replaces it
     * as a whole.
     */
    private List<TagBar> tagBars = new ArrayList<>();
    /**
     * Created again on each setTagBars call, so it always reflects the latest tag list.
     */
    private ItemActivityPagerAdapter adapter;
    /** Page ids given out so far; each pager adapter numbers its pages after the earlier ones. */
    private long pageIds;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private CustomTabPageIndicator indicator;
    private SimpleDraweeView ivHead;
    private ViewFlipper viewFlipper;
    private View reloadView;
    private View rootView;
    private List<String> words;
    private int i = 0;
    /**
     * Last non-empty word read from the flipper; a search made while the current flipper text is
     * empty reuses it, and it starts empty.
     */
    private String searchKey = "";
    private IndexReceiver receiver;
    /**
     * Order value of the tag whose id is "-1" or "-1.0"; the jump_to_pdd_action broadcast uses it
     * directly as a pager index.
     */
    private int order = 0;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private IndexMenuAdapter menuAdapter;
    private GridLayoutManager llm;
    private View shadView;
    private View menuView;
    private ImageView moreMenu;
    private int REQUEST_CODE = 1;
    private int RESULT_OK = 161;

    /**
     * The host activity, cast in onAttach; doSearch hands the search key to it.
     */
    private JumpToSearchListener listener;
    /**
     * Set when the fragment is created again from saved state.
     */
    private boolean isReloadFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being restored rather than created fresh.
        if (savedInstanceState != null) {
            isReloadFragment = true;
            this.savedInstanceState = savedInstanceState;
        }
        // The receiver belongs to the fragment, not its view, so it stays registered while the
        // cached root view is detached and reattached.
        receiver = new IndexReceiver();
        IntentFilter filter = new IntentFilter("on_tab_index_click_action");
        filter.addAction("switch_index_tag");
        filter.addAction("sqb_init");
        filter.addAction("action_change_language");
        filter.addAction("jump_to_pdd_action");
        // Only senders holding Config.BROADCAST_PERMISSION can deliver these actions.
        getActivity().registerReceiver(receiver, filter, Config.BROADCAST_PERMISSION, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement JumpToSearchListener, otherwise this cast throws
        // ClassCastException.
        listener = (JumpToSearchListener) activity;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Pairs with the registration in onCreate; a receiver left registered would outlive
            // the fragment.
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused. On later calls it may still belong to the
        // previous container, and a view with a parent cannot be added elsewhere, so it is
        // detached first.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_home_index, container, false);
            initViews(rootView);
        }else{
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeView(rootView);
            }
        }
        // Both requests run on every view creation, including reuse of the cached view, so hot
        // words and tags are refreshed each time.
        getHotWords();
        initData();
        return rootView;
    }


    private void doSearch() {
        // Takes the flipper's current text as the key only when it is non-empty. Example: the
        // flipper shows "shoes", so the key becomes "shoes"; if the flipper later shows an empty
        // view, "shoes" is searched again.
        if (viewFlipper != null && viewFlipper.getCurrentView() != null) {
            TextView tv = (TextView) viewFlipper.getCurrentView();
            if (!TextUtils.isEmpty(tv.getText().toString())) {
                searchKey = tv.getText().toString();
            }
        }
        listener.jumpToSearch(searchKey);
    }

    private void initViews(View v) {
        // Called with rootView as v, so both lookups search the same view tree.
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.filpper);
        appBarLayout = (AppBarLayout) v.findViewById(R.id.app_bar);
        final CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        final FlingBehavior behavior = (FlingBehavior) appBarParams.getBehavior();

        v.findViewById(R.id.toolbar_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        v.findViewById(R.id.et_search_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        // The error view hides itself and repeats the tag request; initData shows it again if that
        // request fails or returns no tags.
        reloadView = v.findViewById(R.id.rl_load_error);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadView.setVisibility(View.GONE);
                initData();
            }
        });


        ivHead = (SimpleDraweeView) v.findViewById(R.id.toolbar_head_image);
        ivHead.setOnClickListener((View view) -> {
        });
        FrescoUtils.loadSimpleDraweeView("res:///" + R.drawable.default_head, ivHead);
        indicator = (CustomTabPageIndicator) v.findViewById(R.id.view_pager_indicator);
        viewPager = (ViewPager) v.findViewById(R.id.home_view_pager);

        // Three columns for the popup menu grid.
        llm = new GridLayoutManager(getActivity(), 3);
        llm.setOrientation(GridLayoutManager.VERTICAL);

        menuView = LayoutInflater.from(getContext()).inflate(R.layout.layout_menu_pop, null);
        recyclerView = (RecyclerView) menuView.findViewById(R.id.recycler_view);
        shadView = v.findViewById(R.id.shd_view);
        recyclerView.addItemDecoration(new CouponItemDecoration());
        recyclerView.setLayoutManager(llm);
        moreMenu = (ImageView) v.findViewById(R.id.more_menu);
        // The popup spans the full width and ignores outside touches, so it is dismissed through
        // the shade view or the menu button.
        popupWindow = new PopupWindow(menuView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        shadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDismiss();
            }
        });
        moreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button toggles the popup. It shows the close icon while the popup is
                // open, and popDismiss restores the normal icon.
                if (popupWindow.isShowing()) {
                    popDismiss();
                } else {
                    showPop();
                    moreMenu.setImageResource(R.drawable.menu_close);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the menu and, when XsjApp has a head image URL, reloads the avatar, which may
        // have changed while the fragment was paused.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(XsjApp.getInstance().getDefaultHead())) {
            FrescoUtils.loadSimpleDraweeView(XsjApp.getInstance().getDefaultHead(), ivHead);
        }
    }

    private void showPop() {
        // menuAdapter is created in setTagBars, which runs from the same tag response that makes
        // moreMenu visible. The current page is highlighted before showing.
        menuAdapter.setSelectItem(currentPosition);
        menuAdapter.notifyDataSetChanged();
        shadView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_300));
        shadView.setVisibility(View.VISIBLE);
        // The popup drops down from the tab indicator, and the shade fades in over the rest of the
        // screen.
        popupWindow.showAsDropDown(indicator);
    }

    @Override
    public void onPause() {
        // Closes the popup and hides the shade before pausing, so the menu is not still open when
        // the user comes back.
        if (popupWindow.isShowing()) {
            popDismiss();
        }
        super.onPause();
    }

    /**
     * Requests the tag bars with a gender parameter taken from XsjApp's group type, or empty if
     * none is set. A successful non-empty response builds the pages. An empty list shows the
     * reload view. A failure shows the message as a toast and also shows the reload view.
     */
    private void initData() {
        showProgress();
        String gender = "";
        if (!TextUtils.isEmpty(XsjApp.getInstance().getGroupType())) {
            gender = XsjApp.getInstance().getGroupType();
        }
        final NameValuePair[] req = new BasicNameValuePair[]{new BasicNameValuePair("gender", gender)};
        HttpConnection.getInstance().sendReq(NetworkApi.ITEM_ACTIVITY_TAGS_SQBAO, CouponItemResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                // A fragment removed meanwhile (getActivity() null) has no pages to build.
                if (getActivity() == null) {
                    // Returns before hideProgress, so the progress indicator is left as it was.
                    return;
                }
                if (result) {
                    CouponItemResp resp = (CouponItemResp) msgOrBean;
                    if (resp.getTags() != null && resp.getTags().size() > 0) {
                        moreMenu.setVisibility(View.VISIBLE);
                        // Both language lists are kept in XsjApp, and isEn picks which one is
                        // shown.
                        XsjApp.getInstance().setTagBars(resp.getTags());
                        XsjApp.getInstance().setTagBarsEn(resp.getTagsEn());
                        if (XsjApp.getInstance().isEn()) {
                            setTagBars(resp.getTagsEn());
                        } else {
                            setTagBars(resp.getTags());
                        }
                        reloadView.setVisibility(View.GONE);
                    } else {
                        reloadView.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(msgOrBean.toString());
                    reloadView.setVisibility(View.VISIBLE);
                }
                hideProgress();
            }
        }, req);
    }


    /**
     * Tags with id "-1" or "-1.0" (the same id in string or decimal form) set order; when several
     * match, the last one wins.
     */
    private void setTagBars(List<TagBar> tagbars) {
        List<String> titles = new ArrayList<String>();
        for (TagBar tagBar : tagbars) {
            if(tagBar.getId().equals("-1")||tagBar.getId().equals("-1.0")){
                order  = tagBar.getOrder();
            }
            titles.add(tagBar.getName());
        }
        tagBars = new ArrayList<>();
        // tagBars must hold the new list before the pager adapter is built, because its
        // constructor reserves tagBars.size() page ids. Example: a first list of 5 tags gets ids
        // 0–4 and leaves pageIds at 5; a later list of 6 tags gets ids 5–10.
        tagBars = tagbars;
        recyclerView.setAdapter(menuAdapter);
        adapter = new ItemActivityPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        indicator.setVisibility(View.VISIBLE);
        // The indicator reads its tab titles from the new adapter through the pager.
        indicator.setViewPager(viewPager);
        indicator.notifyDataSetChanged();
        indicator.setOnTabReselectedListener(new CustomTabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                // Tapping the selected tab again sets the pager to that same position.
                viewPager.setCurrentItem(position);
            }
        });
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with the indicator, so the menu highlight and
                // getCurrentFragment follow swipes.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A new tag list always starts on the first page.
        viewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        // The menu uses the same list as the pager, so a menu position is also a page index.
        menuAdapter = new IndexMenuAdapter(getContext(), tagbars);
        menuAdapter.setClickBack(new IndexMenuAdapter.OnClickCallBack() {
            @Override
            public void reloadData(int position) {
                // Choosing a menu item closes the popup and then moves the pager to the page at
                // that position.
                popDismiss();
                viewPager.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });
        menuAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(menuAdapter);
    }


    private void popDismiss() {
        // Undoes everything showPop and the menu button set: hides the shade, restores the menu
        // icon and closes the popup.
        shadView.setVisibility(View.GONE);
        moreMenu.setImageResource(R.drawable.more_menu);
        popupWindow.dismiss();
    }

    @Override
    public void onItemSelected(int position) {
        // Tab selections from the indicator move the pager to the matching page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Records the page for the menu highlight and getCurrentFragment.
        currentPosition = position;

        //   友盟数据上报
        if(tagBars!=null&&tagBars.size()>0&&position!=0){
           // The statistics event carries the selected tag's id, and the first page is never
           // reported. Example: selecting position 2 reports tagBars.get(2).getId() under "cid".
           StatisticsUtils.addUmengClick(context,"first_category_click","cid",tagBars.get(position).getId());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 搜索关键字
     */

    private void getHotWords() {
        // A failed response, or one with no words, leaves the flipper's existing views in place.
        HttpConnection.getInstance().sendReq(NetworkApi.SEARCH_HOT_KEY_SQBAO, SearchHotWorldsResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    final SearchHotWorldsResp resp = (SearchHotWorldsResp) msgOrBean;
                    // The flipper is changed on the UI thread, because views may only be touched
                    // there; a fragment detached by then (getActivity() null) changes nothing.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resp != null && resp.getHotWords() != null && resp.getHotWords().size() > 0) {
                                // Each response replaces the flipper's words, so a repeated request
                                // (the cached view created again) adds no duplicates.
                                viewFlipper.removeAllViews();
                                for (SearchWord word : resp.getHotWords()) {
                                    // One flipper child is inflated per hot word, each showing
                                    // that word's title; doSearch later reads the child currently
                                    // shown.
                                    View sView = LayoutInflater.from(context).inflate(R.layout.layout_text_search, null);
                                    TextView textView = (TextView) sView.findViewById(R.id.tv_input_content);
                                    textView.setText(word.getTitle());
                                    viewFlipper.addView(sView);
                                }
                            }
                        }
                    });

                }
            }
        }, getUriParams());
    }

    /**
     * 首页tab点击后的广播接收
     */
    class IndexReceiver extends BroadcastReceiver {

        /**
         * Handles each registered action by its name. Intents with no action are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                Logger.debug("HomeMainReceiver:" + intent.getAction());
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if ("on_tab_index_click_action".equals(action)) {
                        //scroll to top and refresh current fragment
                        Logger.i("Index-Receiver", "reClick index");
                        // Re-clicking the home tab returns to the first page. When the page
                        // fragment found for currentPosition is a HomeCouponFragment, it is
                        // scrolled to the top and refreshed, and the menu highlight goes back to
                        // the first item.
                        viewPager.setCurrentItem(0);
                        try {
                            Fragment fragment = adapter.getCurrentFragment();
                            if (fragment != null) {
                                if (fragment instanceof HomeCouponFragment) {//首页
                                    ((HomeCouponFragment) fragment).scrollToTopAndRefresh();
                                    currentPosition = 0;
                                    menuAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Logger.i("Index-Receiver", "fragment is null");
                            }
                        } catch (Exception e) {
                            // Any exception during the lookup or refresh is logged and dropped, so
                            // it does not escape onReceive.
                            Logger.e("Index-Receiver", e.toString());
                        }
                    } else if ("switch_index_tag".equals(action)) {
                        //switch tag
                        String tag = intent.getStringExtra("tag");
                        if (!TextUtils.isEmpty(tag)) {
                            // Matches the "tag" extra against each tag's getTitle, not the getName
                            // shown on tabs. The first match wins, and no match leaves the page
                            // unchanged.
                            for (int i = 0; i < tagBars.size(); i++) {
                                TagBar tagBar = tagBars.get(i);
                                if (!TextUtils.isEmpty(tagBar.getTitle())) {
                                    if (tag.equals(tagBar.getTitle())) {
                                        viewPager.setCurrentItem(i);
                                        break;
                                    }
                                }
                            }
                        }
                    } else if ("sqb_init".equals(intent.getAction())) {
                        // A cookie bundle in the extras means login state may have changed, so the
                        // avatar is reloaded from XsjApp when a URL is available.
                        if (intent.getExtras().getBundle("bundle_sqb_cookie") != null) {
                            Bundle bundle = intent.getExtras().getBundle("bundle_sqb_cookie");
                            if (bundle != null && !TextUtils.isEmpty(XsjApp.getInstance().getDefaultHead())) {
                                FrescoUtils.loadSimpleDraweeView(XsjApp.getInstance().getDefaultHead(), ivHead);
                            }
                        }
                    } else if ("on_tab_chosen_click_action".equals(action)) {
                        //scroll to top and refresh the first fragment
                        Logger.i("Index-Receiver", "reClick index");
                        viewPager.setCurrentItem(0);
                        try {
                            Fragment fragment = adapter.getItem(0);
                            if (fragment != null) {
                                if (fragment instanceof HomeCouponFragment) {//首页
                                    ((HomeCouponFragment) fragment).scrollToTopAndRefresh();
                                }
                            } else {
                                Logger.i("Index-Receiver", "fragment is null");
                            }
                        } catch (Exception e) {
                            Logger.e("Index-Receiver", e.toString());
                        }
                    } else if ("action_change_language".equals(intent.getAction())) {
                        //切换语言 重新初始化
                        if (intent.getExtras() != null) {
                            // Any value for the language extra, even an empty one, reloads the
                            // tags, and initData then picks the list that matches isEn.
                            String languageSet = intent.getExtras().getString("bundle_language_set");
                            if (languageSet != null) {
                                initData();
                            }
                        }
                    } else if ("jump_to_pdd_action".equals(intent.getAction())) {
                        // Example: if the tag with id "-1" has order 3, the pager jumps to page 3
                        // and currentPosition becomes 3.
                        currentPosition = order;
                        viewPager.setCurrentItem(currentPosition);
                    }
                }
            }
        }
    }

    /**
     * Adds a top gap of the space_10px dimension above each menu item, which spaces the grid rows.
     */
    class CouponItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = getResources().getDimensionPixelOffset(R.dimen.space_10px);
        }
    }

    /**
     * Builds one HomeCouponFragment per tag. FragmentPagerAdapter calls getItem only when no
     * fragment tagged with that page's item id already exists, which is why each adapter reserves
     * a fresh id range.
     */
    private class ItemActivityPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept so getCurrentFragment can look up page fragments by their tag.
         */
        private FragmentManager fm;

        private final long firstId;

        ItemActivityPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
            // New ids, so pages of an earlier tag list are not reused for this one.
            firstId = pageIds;
            pageIds += tagBars.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids run from firstId up to firstId + getCount() - 1.
            return firstId + position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from getName, while the switch_index_tag lookup matches getTitle.
            return tagBars.get(position).getName();
        }

        @Override
        public int getCount() {
            return tagBars.size();
        }


        @Override
        public Fragment getItem(int position) {
            // Each page fragment receives its tag bar and its position in the list.
            return HomeCouponFragment.getInstance(tagBars.get(position), position);
        }

        // FragmentPagerAdapter tags its fragments with "android:switcher:<container id>:<item id>"
        Fragment getCurrentFragment() {
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>". This
            // lookup only works while currentPosition matches the page shown. It returns null if
            // that page's fragment has not been created yet.
            return fm.findFragmentByTag("android:switcher:" + R.id.home_view_pager + ":" + getItemId(currentPosition));
        }
    }


    /**
     * Implemented by the host activity, which receives the search keyword from doSearch.
     */
    public interface JumpToSearchListener {
        void jumpToSearch(String key);
    }


}
