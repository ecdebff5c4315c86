/*
 * Shows coupon search results in a two-column grid with a sort bar, and pages in more results as
 * the user scrolls near the end. The host must call the setters (mode, initial items, cursor, end
 * flag, key, next-page URL, listener) before onCreateView, because initViews reads checkNormal,
 * couponItems, isEnd and listener once to build the views and the adapter. Scrolling into the last
 * two positions calls either loadUrlMore or loadMore. loadUrlMore downloads nextUrl with OkHttp
 * and passes the body to requestPubItem for the server to parse, while loadMore asks for the page
 * after the wp cursor; both append items and update wp and isEnd. Tapping a sort tab calls
 * resortRecyclerView, which either restores the integrated list or runs reloadData, and reloadData
 * swaps in a fresh adapter. isLoading is shared by the request paths, so the scroll listener
 * cannot start a second page request while one is in flight.
 */
package com.lorridor.fragment;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.adapter.CouponWallAdapter;
import com.lorridor.base.BaseFragment;
import com.lorridor.base.BaseRecyclerViewAdapter;
import com.lorridor.bean.CouponItem;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.HttpType;
import com.lorridor.network.bean.BaseReq;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.CouponItemResp;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.ui.widget.DrawableCenterTextView;
import com.lorridor.utils.UIHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SearchCouponFragment extends BaseFragment {

  /**
   * Sort values for the sort tabs and the discount icon; resortRecyclerView sends some of them to
   * the server as the "sort" parameter, and checkSortStatus maps them to icons.
   */
  public static final String SORT_STATUS_NONE = "1";//无排序图标
  public static final String SORT_STATUS_PRICE_ASC = "2";//价格由低到高排序
  public static final String SORT_STATUS_PRICE_DESC = "3";//价格由高到低排序
  public static final String SORT_STATUS_DISCOUNT_DESC = "4";//折扣由大到小排序
  public static final String SORT_STATUS_DISCOUNT_ASC = "5";//折扣由小到大排序
  public static final String SORT_JX = "6";//精选排序
  public static final String SORT_NEW = "7";//最新排序
  public static final String SORT_HOT = "8";//最热排序
  public static final String SORT_STATUS_DEF = "def";//默认图标
  /**
   * Chosen per mode on each loadMore call, just before the request is sent.
   */
  private int searchApi;

  /**
   * The sort value the next discount tap will send; each tap flips it between "3" and "2", so the
   * first tap sends "3" and the second sends "2".
   */
  private String discountSortType = SORT_STATUS_PRICE_DESC;
  private String priceSortType = SORT_STATUS_PRICE_ASC;
  protected ImageView ivBackTop;
  protected ImageView ivHistory;
  private LinearLayout jumpView;
  private TextView jumpTextView;
  private LinearLayout llEmptyText;
  private View noneTip;
  private GridLayoutManager llm;
  private RecyclerView recyclerView;
  private CouponWallAdapter adapter;
  /**
   * Set while a page or reload request is in flight; loadUrlMore and loadMore return early while
   * it is true.
   */
  private boolean isPrepared;
  private boolean isLoading;
  /**
   * Set when the server reports no further pages; once true, the scroll listener stops paging.
   */
  private boolean isEnd;
  /**
   * Paging cursor, sent with loadMore and requestPubItem and replaced from every successful
   * response.
   */
  private String wp;
  /**
   * Direct next-page URL used in super mode; once it is empty, paging falls back to loadMore.
   */
  private String nextUrl;
  private CouponWallAdapter.DoSearchListener listener;
  /**
   * Initial results from setCoupon, handed to the adapter only in initViews.
   */
  private List<CouponItem> couponItems;
  private String key;
  /**
   * True selects normal mode, false selects super mode; this choice drives view visibility,
   * adapter setup, paging and item spacing.
   */
  private boolean checkNormal;
  private View sortBar;
  private TextView tvIntegrated;
  private DrawableCenterTextView dtvDiscount;
  private DrawableCenterTextView dtvPrice;
  private DrawableCenterTextView dtvNew;
  /**
   * reloadData shows a progress indicator unless this is true, and always resets it to false.
   */
  private boolean isRefresh;
  /**
   * Index (0 to 3) of the selected sort tab; resortRecyclerView compares against it so that
   * re-tapping the integrated tab does not reset the list.
   */
  private int currentSelectPosition;
  private boolean isDataLoaded;
  /**
   * Per-tab result lists: reloadData fills the discount and price lists, and the caller supplies
   * the integrated list, which tab 0 restores.
   */
  private List<CouponItem> priceCouponItems;
  private List<CouponItem> discountCouponItems;
  private List<CouponItem> integratedCouponItems;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_search, container, false);
    initViews(rootView);
    return rootView;
  }

  private void initViews(View v) {
    sortBar = v.findViewById(R.id.ll_sort_bar);
    // Super mode never shows the sort bar; in normal mode it can still be hidden below when there
    // are no items.
    if (!checkNormal) {
      sortBar.setVisibility(View.GONE);
    }

    llEmptyText = (LinearLayout) v.findViewById(R.id.ll_empty_text);
    jumpView = (LinearLayout) v.findViewById(R.id.jump_view);
    jumpTextView = (TextView) v.findViewById(R.id.tv_super_search);
    jumpTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    if (checkNormal) {
      llEmptyText.setVisibility(View.GONE);
      jumpView.setVisibility(View.VISIBLE);
      // The listener is read at tap time, so setSearchListener must be called before the link is
      // tapped.
      jumpTextView.setOnClickListener(view -> listener.switchSearch());
    } else {
      jumpView.setVisibility(View.GONE);
      llEmptyText.setVisibility(View.VISIBLE);
    }
    tvIntegrated = (TextView) v.findViewById(R.id.tv_integrated);
    tvIntegrated.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tabs pass indexes 0 to 3 (integrated, discount, price, new), which match the cases in
        // resortRecyclerView.
        resortRecyclerView(0);
      }
    });
    tvIntegrated.setSelected(true);
    currentSelectPosition = 0;
    dtvDiscount = (DrawableCenterTextView) v.findViewById(R.id.tv_discount);
    dtvDiscount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        resortRecyclerView(1);
      }
    });
    dtvPrice = (DrawableCenterTextView) v.findViewById(R.id.tv_price);
    dtvPrice.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        resortRecyclerView(2);
      }
    });
    dtvNew = (DrawableCenterTextView) v.findViewById(R.id.tv_new);
    dtvNew.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        resortRecyclerView(3);
      }
    });
    ivHistory = (ImageView) v.findViewById(R.id.iv_history);
    ivHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UIHelper.jumpToHistory(getActivity());
      }
    });
    ivBackTop = (ImageView) v.findViewById(R.id.iv_back_top);
    ivBackTop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ivBackTop.setVisibility(View.GONE);
        ivHistory.setVisibility(View.GONE);
        recyclerView.smoothScrollToPosition(0);
        // After 600 ms a hard jump to position 0 makes sure the list ends at the top, even if the
        // smooth scroll has not finished by then.
        recyclerView.postDelayed(new Runnable() {
          @Override
          public void run() {
            recyclerView.scrollToPosition(0);
          }
        }, 600);
      }
    });
    llm = new GridLayoutManager(getActivity(), 2);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    // The lookup reads the adapter field on every call, so it follows the adapter that reloadData
    // puts in its place; any other view type keeps the default span of 1.
    llm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        int spanSize = 1;

        // banners, the jump to super search and the footer take the full row, items take half
        switch (adapter.getItemViewType(position)) {
          case CouponWallAdapter.TYPE_BANNER:
          case CouponWallAdapter.TYPE_JUMP_SUPER:
          case BaseRecyclerViewAdapter.TYPE_FOOTER:
            spanSize = 2;
            break;
          case CouponWallAdapter.TYPE_COUPON_ITEM:
            spanSize = 1;
            break;
        }

        return spanSize;
      }
    });

    recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
    noneTip = v.findViewById(R.id.ll_empty);
    recyclerView.setLayoutManager(llm);
    recyclerView.addItemDecoration(new CouponItemDecoration());
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Paging triggers when the last visible position falls within the final two; with 20
        // items, the condition needs a position above 17, so position 18 triggers it. onScrolled
        // fires many times, and the isLoading check inside the load methods drops the repeats.
        if (!isEnd && adapter != null && adapter.getItemCount() > 2
            && llm.findLastVisibleItemPosition() > llm.getItemCount() - 3) {
          // Only super mode with a pending nextUrl uses the URL path; normal mode always pages
          // through loadMore.
          if (!TextUtils.isEmpty(nextUrl) && !checkNormal) {
            loadUrlMore();
          } else {
            loadMore();
          }
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });

    adapter = new CouponWallAdapter(getActivity());
    // The adapter takes its end flag, mode and listener from the setters, which is why those
    // setters must run first.
    adapter.setEnd(isEnd);
    adapter.setSuper(!checkNormal);
    if (checkNormal) {
      adapter.setFromType("normal");
      adapter.setListener(listener);
      adapter.isShowTip(false);
    } else {
      adapter.isShowTip(true);
      adapter.setFromType("super");
    }

    adapter.setCouponItems(couponItems);
    recyclerView.setAdapter(adapter);

    noneTip.setVisibility(View.GONE);
    // The adapter's own item count decides the empty state first; the list check below then also
    // hides the sort bar when there is nothing to sort.
    if (adapter.getCustomItemCount() < 1) {
      noneTip.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }

    if (couponItems == null || couponItems.size() < 1) {
      noneTip.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
      sortBar.setVisibility(View.GONE);
    } else {
      // In super mode with items, visibility stays as the adapter count check above left it.
      if (checkNormal) {
        noneTip.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        sortBar.setVisibility(View.VISIBLE);
      }
    }
  }

  private void loadUrlMore() {
    if (isLoading || adapter == null) {
      return;
    }
    isLoading = true;
    // A new client is built for each page fetch.
    OkHttpClient okHttpClient = new OkHttpClient();
    Request request = new Request.Builder()
        .url(nextUrl)
        .build();
    Call call = okHttpClient.newCall(request);
    // enqueue runs the request asynchronously; both callbacks clear isLoading so the next scroll
    // can retry.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(final Call call, IOException e) {
        showToast("服务器开小差了");
        isLoading = false;
      }

      @Override
      public void onResponse(Call call, final Response response) throws IOException {
        isLoading = false;
        // Reads the whole body as text; an empty body counts as a failed search and stops there
        // without parsing.
        final String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
          showToast("搜索失败");
        } else {
          requestPubItem(json);
        }
      }
    });
  }

  /**
   * Posts the fetched page body together with the wp cursor as PARSE_ALI_CONTENT, then appends the
   * returned items. In normal mode a successful reply is ignored, and isLoading is left true.
   */
  private void requestPubItem(String json) {
    // Sets the flag again, since onResponse cleared it, so no scroll paging starts while the parse
    // request is pending.
    isLoading = true;
    BaseReq req = new BaseReq();
    req.addContent("contents", json);
    req.addContent("wp", wp);
    HttpConnection.getInstance().sendPostReq(NetworkApi.PARSE_ALI_CONTENT, HttpType.POST,
        CouponItemResp.class, new NetworkCallback() {
          @Override
          public void onResponse(boolean result, Object msgOrBean) {
            if (result) {
              if (checkNormal) {
                return;
              }
              CouponItemResp couponItemResp = (CouponItemResp) msgOrBean;
              // When the reply carries no next-page URL, later scrolls switch to loadMore using
              // the new wp.
              isEnd = couponItemResp.isEnd();
              wp = couponItemResp.getWp();
              nextUrl = couponItemResp.getNextPageUrl();
              adapter.setEnd(isEnd);
              adapter.setFromType("super");
              // An empty or null page appends nothing, but the end flag and the cursor are still
              // updated.
              if (couponItemResp.getCouponItems() != null
                  && couponItemResp.getCouponItems().size() > 0) {
                adapter.addCouponItems(couponItemResp.getCouponItems());
              }
              adapter.notifyDataSetChanged();
            } else {
              showToast(msgOrBean.toString());
            }
            isLoading = false;
          }
        }, req.getContent());
  }

  /**
   * Appends the next page, selected by the wp cursor. INDEX_LIST_SQBAO is used in normal mode and
   * SUPER_SEARCH_SQB in super mode.
   */
  private void loadMore() {
    if (isLoading || adapter == null) {
      return;
    }
    isLoading = true;
    if (checkNormal) {
      searchApi = NetworkApi.INDEX_LIST_SQBAO;
    } else {
      searchApi = NetworkApi.SUPER_SEARCH_SQB;
    }

    // Only the wp cursor is sent; the search key is not part of this request.
    HttpConnection.getInstance().sendReq(searchApi
        , CouponItemResp.class, new NetworkCallback() {
          @Override
          public void onResponse(boolean result, Object msgOrBean) {
            if (result) {
              CouponItemResp couponSearchResp = (CouponItemResp) msgOrBean;
              isEnd = couponSearchResp.isEnd();
              wp = couponSearchResp.getWp();
              adapter.setEnd(isEnd);
              // Each successful page is appended to whatever the current adapter already holds.
              adapter.addCouponItems(couponSearchResp.getCouponItems());
              adapter.notifyDataSetChanged();
            } else {
              showToast(msgOrBean.toString());
            }

            hideProgress();
            isLoading = false;
          }
        }, new BasicNameValuePair("wp", wp));
  }

  /**
   * findFirstVisibleItemPosition returns -1 when nothing is laid out, so the && stops before
   * getChildAt(0) is reached.
   */
  public boolean isTop() {
    return adapter != null && llm.findFirstVisibleItemPosition() == 0
        && llm.getChildAt(0).getTop() == 0;
  }

  /**
   * Returns the size of the list given to setCoupon, not of the adapter contents, so appended
   * pages are not counted.
   */
  public int getCouponItems() {
    return couponItems == null ? 0 : couponItems.size();
  }

  /**
   * Only stores the list; it reaches the adapter when initViews runs, and an existing grid is just
   * scrolled back to the top.
   */
  public void setCoupon(List<CouponItem> couponItems) {
    this.couponItems = couponItems;
    if (recyclerView != null) {
      recyclerView.scrollToPosition(0);
    }
  }

  public void setSearchListener(CouponWallAdapter.DoSearchListener l) {
    listener = l;
  }

  public void setWp(String wp) {
    this.wp = wp;
  }

  public void setEnd(boolean isEnd) {
    this.isEnd = isEnd;
  }

  public void setKey(String key) {
    this.key = key;
  }

  /**
   * Must be set before onCreateView; later changes still affect paging, callbacks and item
   * spacing, but not views already set up.
   */
  public void setCheckNormal(boolean checkNormal) {
    this.checkNormal = checkNormal;
  }

  /**
   * A non-empty URL makes super-mode paging take the loadUrlMore path.
   */
  public void setUrlItem(String url) {
    this.nextUrl = url;
  }

  /**
   * Splits a small gap between the two columns, right of the left item and left of the right item.
   * It adds 10px spacing below items in normal mode and above them in super mode. Only coupon items
   * are affected.
   */
  class CouponItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      // The view type comes from the current adapter field, so spacing follows an adapter that
      // reloadData swapped in.
      int position = parent.getChildAdapterPosition(view);
      GridLayoutManager.LayoutParams params =
          (GridLayoutManager.LayoutParams) view.getLayoutParams();
      // Span index 0 is the left column, so it gets a right gap; the right column gets a left gap.
      int spanIndex = params.getSpanIndex();
      if (adapter.getItemViewType(position) == CouponWallAdapter.TYPE_COUPON_ITEM) {
        if (spanIndex == 0) {
          outRect.right = getResources().getDimensionPixelOffset(R.dimen.space_025px);
        } else {
          outRect.left = getResources().getDimensionPixelOffset(R.dimen.space_025px);
        }

        if (checkNormal) {
          outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.space_10px);
        } else {
          outRect.top = getResources().getDimensionPixelOffset(R.dimen.space_10px);
        }
      }
    }
  }

  /**
   * Sets the tab selection, loads or restores the list for that tab, resets the discount icon,
   * scrolls to the top and records the tab. Only dtvDiscount ever gets a sort icon here.
   */
  private void resortRecyclerView(int position) {
    switch (position){
      case 0:
        tvIntegrated.setSelected(true);
        dtvDiscount.setSelected(false);
        dtvPrice.setSelected(false);
        dtvNew.setSelected(false);
        // Restores the caller-supplied integrated list, without a request, only when coming from
        // another tab; re-tapping the integrated tab keeps the current items.
        if (currentSelectPosition!=position) {
          adapter.setCouponItems(integratedCouponItems);
          adapter.notifyDataSetChanged();
        }
        checkSortStatus(dtvDiscount,SORT_STATUS_DEF);
        break;
      case 1:
        tvIntegrated.setSelected(false);
        dtvDiscount.setSelected(true);
        dtvPrice.setSelected(false);
        dtvNew.setSelected(false);
        // Sends the current discountSortType and shows its icon before flipping it, so the icon
        // shows the order that was requested.
        reloadData(1,discountSortType);
        checkSortStatus(dtvDiscount,discountSortType);
        if (discountSortType.equals(SORT_STATUS_PRICE_DESC)) {
          discountSortType = SORT_STATUS_PRICE_ASC;
        } else {
          discountSortType = SORT_STATUS_PRICE_DESC;
        }
        break;
      case 2:
        tvIntegrated.setSelected(false);
        dtvDiscount.setSelected(false);
        dtvPrice.setSelected(true);
        dtvNew.setSelected(false);
        // The price tab sends the hot sort ("8") and the new tab sends the new sort ("7"); neither
        // tab changes its own icon.
        reloadData(2,SORT_HOT);
        checkSortStatus(dtvDiscount,SORT_STATUS_DEF);
        break;
      case 3:
        tvIntegrated.setSelected(false);
        dtvDiscount.setSelected(false);
        dtvPrice.setSelected(false);
        dtvNew.setSelected(true);
        reloadData(3,SORT_NEW);
        checkSortStatus(dtvDiscount,SORT_STATUS_DEF);
        break;
      default:
        break;
    }
    // This runs at once, while any reloadData request is still pending, so the notify below
    // refreshes the old adapter until the response arrives.
    recyclerView.scrollToPosition(0);
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    // Updated last, so case 0 above compares against the tab that was selected before this tap.
    currentSelectPosition = position;
  }

  /**
   * Sets the right-hand drawable for a sort status. Every status except NONE and DEF also stores
   * itself as the view's tag; DEF shows the neutral icon and leaves the tag unchanged. An unknown
   * value changes nothing.
   */
  private void checkSortStatus(TextView tv, String sortStatus) {
    switch (sortStatus) {
      case SORT_STATUS_NONE:
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        break;
      case SORT_STATUS_PRICE_ASC:
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null
            ,getResources().getDrawable(R.drawable.shop_sort_asc), null);
        tv.setTag(SORT_STATUS_PRICE_ASC);
        break;
      case SORT_STATUS_PRICE_DESC:
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null
            ,getResources().getDrawable(R.drawable.shop_sort_desc), null);
        tv.setTag(SORT_STATUS_PRICE_DESC);
        break;
      case SORT_STATUS_DISCOUNT_ASC:
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null
            ,getResources().getDrawable(R.drawable.shop_sort_desc), null);
        tv.setTag(SORT_STATUS_DISCOUNT_ASC);
        break;
      case SORT_STATUS_DISCOUNT_DESC:
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null
            ,getResources().getDrawable(R.drawable.shop_sort_asc), null);
        tv.setTag(SORT_STATUS_DISCOUNT_DESC);
        break;
      case SORT_STATUS_DEF :
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null
            ,getResources().getDrawable(R.drawable.shop_sort_def), null);
        break;
    }
  }


  /**
   * Replaces the list through INDEX_LIST_SQBAO with the search key and the given sort value. A new
   * adapter is built on every success, which drops any items that paging had appended. Position 1
   * stores its result in discountCouponItems, and every other position stores it in
   * priceCouponItems.
   */
  private void reloadData(int postion,String sort) {
    // Blocks scroll paging for the whole reload; isLoading is not checked first, so repeated taps
    // each send a request.
    isLoading = true;
    if (!isRefresh) {
      showProgress();
    }
    isRefresh = false;
    NameValuePair[] req = new BasicNameValuePair[]{
        new BasicNameValuePair("search", key),
        new BasicNameValuePair("sort", sort)
    };
    HttpConnection.getInstance().sendReq(NetworkApi.INDEX_LIST_SQBAO,
        CouponItemResp.class, new NetworkCallback() {
          @Override
          public void onResponse(boolean result, Object msgOrBean) {
            if (result) {
              CouponItemResp couponItemResp = (CouponItemResp) msgOrBean;
              isDataLoaded = true;
              isEnd = couponItemResp.isEnd();
              wp = couponItemResp.getWp();
              // The span lookup and the item decoration read the adapter field, so they apply to
              // this new adapter; the setup repeats what initViews does for each mode.
              adapter = new CouponWallAdapter(getActivity());
              recyclerView.setAdapter(adapter);
              adapter.setSuper(!checkNormal);
              if (checkNormal) {
                adapter.setFromType("normal");
                adapter.setListener(listener);
                adapter.isShowTip(false);
              } else {
                adapter.isShowTip(true);
                adapter.setFromType("super");
              }
              adapter.setEnd(isEnd);
              if (postion == 1) {
                discountCouponItems = couponItemResp.getCouponItems();
              }else{
                priceCouponItems = couponItemResp.getCouponItems();
              }

              // An empty or null result never reaches setCouponItems, so the new adapter starts
              // without the previous results.
              if (couponItemResp.getCouponItems() != null && couponItemResp.getCouponItems().size() > 0) {
                adapter.setCouponItems(couponItemResp.getCouponItems());
              }
              adapter.notifyDataSetChanged();
            } else {
              showToast(msgOrBean.toString());
            }
            // Cleared on success and on failure, so paging and the progress indicator never stay
            // blocked after a reply.
            isLoading = false;
            hideProgress();
          }
        }, req);
  }

  /**
   * This list is never filled here; the integrated tab shows whatever the caller last supplied,
   * which may be null.
   */
  public List<CouponItem> getIntegratedCouponItems() {
    return integratedCouponItems;
  }

  public void setIntegratedCouponItems(List<CouponItem> integratedCouponItems) {
    this.integratedCouponItems = integratedCouponItems;
  }
}
