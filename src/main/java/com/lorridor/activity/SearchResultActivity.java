package com.lorridor.activity;

import android.os.Bundle;

import com.lorridor.R;
import com.lorridor.adapter.CouponWallAdapter;
import com.lorridor.base.BaseActivity;
import com.lorridor.fragment.SearchCouponFragment;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.CouponItemResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;

/**
 * Search results (xsj://search_result): sends the first search request for the key
 * (INDEX_LIST_SQBAO normal, SUPER_SEARCH_SQB super) and hands its page to a SearchCouponFragment,
 * which sorts and pages on its own.
 * The key and search type come from the extras "key" / "searchType" (1 normal, 2 super), or from
 * the URI parameters of the same names when the screen is opened by a link.
 */
public class SearchResultActivity extends BaseActivity implements CouponWallAdapter.DoSearchListener {

    private String key;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra("key");
        // Without the extra, the search is normal (1).
        int searchType = getIntent().getIntExtra("searchType", 1);
        // The URI parameters are used only when the extra "key" is absent. There, any searchType
        // other than "2" is normal.
        if (key == null && mUriParams != null) {
            key = mUriParams.get("key");
            searchType = "2".equals(mUriParams.get("searchType")) ? 2 : 1;
        }
        setTextTitle(key);
        search(searchType != 2);
    }

    /**
     * The normal results' link to super search runs the same key as a super search.
     */
    @Override
    public void switchSearch() {
        // Keeps the same key; the super results replace the normal fragment.
        search(false);
    }

    private void search(final boolean normal) {
        showProgress();
        // The key is sent as the "search" parameter. The fragment gets the first page's wp, end
        // flag and next-page URL, and fetches later pages itself.
        HttpConnection.getInstance().sendReq(normal ? NetworkApi.INDEX_LIST_SQBAO : NetworkApi.SUPER_SEARCH_SQB, CouponItemResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                hideProgress();
                // Once the screen is finishing, no fragment is committed.
                if (isFinishing()) {
                    return;
                }
                // A failed search still shows the fragment, with its empty state.
                SearchCouponFragment fragment = new SearchCouponFragment();
                fragment.setCheckNormal(normal);
                fragment.setKey(key);
                fragment.setSearchListener(SearchResultActivity.this);
                if (result) {
                    CouponItemResp resp = (CouponItemResp) msgOrBean;
                    fragment.setCoupon(resp.getCouponItems());
                    // The first page goes in both as the coupon list and as the integrated list.
                    fragment.setIntegratedCouponItems(resp.getCouponItems());
                    fragment.setWp(resp.getWp());
                    fragment.setEnd(resp.isEnd());
                    fragment.setUrlItem(resp.getNextPageUrl());
                } else {
                    showToast(msgOrBean.toString());
                }
                // replace drops the previous results. State loss is allowed because the response
                // can arrive after onSaveInstanceState.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.search_result_container, fragment)
                        .commitAllowingStateLoss();
            }
        }, new BasicNameValuePair("search", key));
    }
}
