/*
 * Runs a coupon search screen with two tabs, a normal keyword search and a "super" search that
 * shows a help web page instead of hot words. Text typed on the normal tab fetches suggestion
 * words per change, and a suggestion tap, the keyboard search action or the cancel text runs
 * doSearch. doSearch saves the keyword in SearchDao, redraws the history chips and opens the
 * results screen. Hot words come from one network call per view build, and the history chips are
 * rebuilt from SearchDao. A broadcast can deliver a fallback keyword (fliKey) that is used when
 * the box is empty. Every results jump shares topCategory, from and searchType, with searchType
 * set by the active tab.
 */
package com.lorridor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.adapter.SearchKeyWordsAdapter;
import com.lorridor.base.BaseFragment;
import com.lorridor.bean.SearchWord;
import com.lorridor.config.Config;
import com.lorridor.database.dao.SearchDao;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.SearchHotWorldsResp;
import com.lorridor.network.bean.SearchSuggestKeyWordsResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.ui.widget.FlowLayout;
import com.lorridor.utils.Logger;
import com.lorridor.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：搜索页
 */
public class FindCouponFragment extends BaseFragment implements View.OnClickListener {

    private EditText etSearchKey;
    private ImageView ivBack, ivClearText, ivFindHelp, ivFilter;
    private TextView tvFilter;
    private LinearLayout searchLayout, llHistory, llHotKey, normalSearch, superSearch;
    private FlowLayout flHotSearch, flHistorySearch;
    /**
     * Passed unchanged to every results jump; nothing in this class reassigns it.
     */
    private String topCategory = "0";
    /**
     * key mirrors the edit box after every change (or a tapped suggestion), fliKey holds the
     * keyword from the broadcast, and from is set to "1" in onCreateView.
     */
    private String from, key, fliKey;
    private int searchType;
    /**
     * Tracks the active tab: true is normal search (searchType 1), false is super search
     * (searchType 2).
     */
    private boolean checkNormal = true;
    /**
     * Used to inflate both the hot-word and the history chips.
     */
    protected LayoutInflater mInflater;
    private FindCouponReceiver receiver;
    private ListView lvSuggestionWords;
    private Animation operatingDownAnim, operatingUpAnim;
    private SearchKeyWordsAdapter adapter;
    private View normalLine, superLine;
    private TextView tabNormal, tabSuper;
    private WebView webView;
    private View rootView;

    public FindCouponFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is built once and kept across view rebuilds, so initView's listeners and
        // lookups run again against the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_search, container, false);
        } else {
            // A view can have only one parent, so a reused root is detached from its old container
            // before being returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        mInflater = getLayoutInflater(savedInstanceState);
        receiver = new FindCouponReceiver();
        // A new receiver is registered on every onCreateView, including when the cached root view
        // is reused; onDestroyView unregisters it.
        context.registerReceiver(receiver, new IntentFilter("jump_to_search_action"), Config.BROADCAST_PERMISSION, null);
        initView();
        // Sent as the "type" parameter of suggestion requests and as from in every results jump.
        from = "1";
        updateSearchHistory();
        // A reused root still holds the hot-word chips from the last pass, so reset is called on
        // it before initData adds a new set.
        if (flHotSearch.getChildCount() > 0) {
            flHotSearch.reset();
        }
        initData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty fliKey means no keyword arrived by broadcast, so the normal tab's default hint
        // is restored; a non-empty one keeps the hint set from it, the super tab its own hint.
        if (TextUtils.isEmpty(fliKey) && checkNormal) {
            etSearchKey.setHint("立即查找独家优惠券");
        }
    }

    private void initView() {
        searchLayout = (LinearLayout) rootView.findViewById(R.id.search_layout);
        llHistory = (LinearLayout) rootView.findViewById(R.id.ll_history);
        tvFilter = (TextView) rootView.findViewById(R.id.tv_filter);
        etSearchKey = (EditText) rootView.findViewById(R.id.et_search_key);

        lvSuggestionWords = (ListView) rootView.findViewById(R.id.list_view);
        adapter = new SearchKeyWordsAdapter(getContext());
        lvSuggestionWords.setAdapter(adapter);

        // initSearchView runs setTab, which sets the default hint; the fliKey check below comes
        // after it so a broadcast keyword can replace that hint.
        initSearchView();

        flHotSearch = (FlowLayout) rootView.findViewById(R.id.fl_hot_search_word);
        flHistorySearch = (FlowLayout) rootView.findViewById(R.id.fl_hot_search_history);

        ivFilter = (ImageView) rootView.findViewById(R.id.iv_filter);
        ivClearText = (ImageView) rootView.findViewById(R.id.iv_search_clean);
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvSuggestionWords.setVisibility(View.GONE);
                etSearchKey.setText("");
            }
        });
        // Starts hidden; the text watcher shows it once the box holds any text.
        ivClearText.setVisibility(View.GONE);
        TextView tvClear = (TextView) rootView.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the stored history, then the redraw hides the history section because no
                // records remain.
                SearchDao.getInstance().clear();
                showToast("搜索历史已清空");
                updateSearchHistory();
            }
        });
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text runs a search rather than closing the screen.
                doSearch();
            }
        });

        if (!TextUtils.isEmpty(fliKey)) {
            etSearchKey.setHint(fliKey);
        }
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change refreshes the highlight key and, on the normal tab only,
                // sends a suggestion request, so typing "abc" one letter at a time sends three
                // requests; an emptied box hides both the clear icon and the list.
                if (!TextUtils.isEmpty(s) && s.length() != 0) {
                    ivClearText.setVisibility(View.VISIBLE);
                    adapter.setKey(s.toString());
                    if (checkNormal) {
                        showNetKeyWords(s);
                    }
                } else {
                    ivClearText.setVisibility(View.GONE);
                    lvSuggestionWords.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps key equal to the box text, so clearing the box leaves key empty and
                // doSearch falls back to fliKey.
                key = etSearchKey.getText().toString();
            }
        });

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        operatingDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.btn_rotate_down);
        operatingDownAnim.setFillAfter(true);
        operatingUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.btn_rotate_up);
        operatingDownAnim.setFillAfter(true);

    }

    private void initSearchView() {
        normalLine = rootView.findViewById(R.id.normal_line);
        superLine = rootView.findViewById(R.id.super_line);
        normalSearch = (LinearLayout) rootView.findViewById(R.id.ll_normal_search);
        superSearch = (LinearLayout) rootView.findViewById(R.id.ll_super_search);
        tabNormal = (TextView) rootView.findViewById(R.id.tab_normal_search);
        tabSuper = (TextView) rootView.findViewById(R.id.tab_super_search);
        llHotKey = (LinearLayout) rootView.findViewById(R.id.ll_hot_key);

        webView = (WebView) rootView.findViewById(R.id.web_view);
        // The value is fixed to "10" here, so the customId form of the URL is the one loaded and
        // the normal tab gets the custom_search label below.
        String custom_htmlSearch = "10";
        String url;
        if (TextUtils.isEmpty(custom_htmlSearch)) {
            url = "http://www.search-help.example/h5/help/superSearch";
        } else {
            url = "http://www.search-help.example/h5/help/superSearch?customId=" + custom_htmlSearch;
        }
        webView.loadUrl(url);

        normalSearch.setOnClickListener(this);
        superSearch.setOnClickListener(this);
        // Applies the current checkNormal, so a rebuilt view keeps the tab that was last active.
        setTab(checkNormal);

        if (!TextUtils.isEmpty(custom_htmlSearch)) {
            tabNormal.setText(R.string.custom_search);
        } else {
            tabNormal.setText(R.string.normal_search);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_normal_search:
                // Each case acts only when the tab changes, so tapping the active tab does not
                // reset its hint or searchType.
                if (!checkNormal) {
                    checkNormal = true;
                    setTab(checkNormal);
                }
                break;
            case R.id.ll_super_search:
                if (checkNormal) {
                    checkNormal = false;
                    setTab(checkNormal);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择搜索
     *
     * @param check true 为普通搜索，false 为超级搜索
     */
    private void setTab(boolean check) {
        // Normal search shows the hot-word block and hides the help web view; super search does
        // the opposite. Each branch also swaps the underline, tab colours and hint.
        if (check) {
            normalLine.setVisibility(View.VISIBLE);
            superLine.setVisibility(View.GONE);
            tabNormal.setTextColor(getResources().getColor(R.color.text_color_6));
            tabSuper.setTextColor(getResources().getColor(R.color.text_color_2));
            llHotKey.setVisibility(View.VISIBLE);
            etSearchKey.setHint("立即查找独家优惠券");
            webView.setVisibility(View.GONE);
            searchType = 1;
        } else {
            normalLine.setVisibility(View.GONE);
            superLine.setVisibility(View.VISIBLE);
            tabNormal.setTextColor(getResources().getColor(R.color.text_color_2));
            tabSuper.setTextColor(getResources().getColor(R.color.text_color_6));
            llHotKey.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            etSearchKey.setHint("输入商品完整标题");
            searchType = 2;
        }
    }

    private void showNetKeyWords(CharSequence s) {
        BasicNameValuePair[] req = {
                new BasicNameValuePair("type", from),
                new BasicNameValuePair("keyword", s.toString())
        };
        // Each response resets the item click listener; a tap puts the tapped word into key and
        // searches with it. An empty or missing word list hides the list, and a failed result
        // leaves it as it is.
        HttpConnection.getInstance().sendReq(NetworkApi.GET_SUGGESST_SQB, SearchSuggestKeyWordsResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    SearchSuggestKeyWordsResp resp = ((SearchSuggestKeyWordsResp) msgOrBean);
                    if (resp.getKeyWords() != null && resp.getKeyWords().size() > 0) {
                        adapter.setKeyWords(resp.getKeyWords());
                        adapter.notifyDataSetChanged();
                        lvSuggestionWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                key = (String) adapter.getItem(position);
                                doSearch();
                            }
                        });
                        lvSuggestionWords.setVisibility(View.VISIBLE);
                    } else {
                        lvSuggestionWords.setVisibility(View.GONE);
                    }
                }
            }
        }, req);
        // The list is hidden as soon as the request is sent; the callback makes it visible only
        // when at least one word comes back.
        lvSuggestionWords.setVisibility(View.GONE);
    }

    private void doSearch() {
        // Typed text wins over the broadcast keyword. With key empty and fliKey "x", "x" is saved
        // and searched and fliKey becomes "", so the broadcast keyword is used once; with both
        // empty only a tip toast is shown.
        if (!TextUtils.isEmpty(key)) {
            SearchDao.getInstance().insertSearchRecord(key);
            updateSearchHistory();
            UIHelper.jumpToSearchAllResult(getActivity(), key, topCategory, from, searchType);
        } else if (!TextUtils.isEmpty(fliKey)) {
            SearchDao.getInstance().insertSearchRecord(fliKey);
            updateSearchHistory();
            UIHelper.jumpToSearchAllResult(getActivity(), fliKey, topCategory, from, searchType);
            fliKey = "";
        } else {
            showToast(getString(R.string.input_search_key_tip));
        }
    }

    private void updateSearchHistory() {
        // The Handler binds to the calling thread's looper, and the rebuild runs 10 ms later on
        // that looper, not inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> record = SearchDao.getInstance().getSearchRecord();
                List<String> shownRecords = new ArrayList<>();
                // shownRecords drops repeats while keeping the first occurrence in order, so
                // records ["a", "b", "a"] give chips a and b.
                if (record != null && record.size() > 0) {
                    llHistory.setVisibility(View.VISIBLE);
                    flHistorySearch.removeAllViews();
                    for (int i = 0; i < record.size(); i++) {
                        if (!shownRecords.contains(record.get(i))) {
                            final View v = mInflater.inflate(R.layout.search_text_item, flHotSearch, false);
                            final String searchKey = record.get(i);
                            TextView tv = (TextView) v.findViewById(R.id.tv_search_content);
                            tv.setText(record.get(i));
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A history chip jumps straight to results with its stored
                                    // word; unlike doSearch it does not insert the record again.
                                    UIHelper.jumpToSearchAllResult(getActivity(), searchKey, topCategory, from, searchType);
                                }
                            });
                            flHistorySearch.addView(v);
                            shownRecords.add(record.get(i));
                        }
                    }
                } else {
                    llHistory.setVisibility(View.GONE);
                }
            }
        }, 10);
    }

    public void initData() {
        // Sent once per view build with getUriParams(); a failed result adds no chips.
        HttpConnection.getInstance().sendReq(NetworkApi.SEARCH_HOT_KEY_SQBAO, SearchHotWorldsResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    final SearchHotWorldsResp resp = ((SearchHotWorldsResp) msgOrBean);
                    // The response may arrive off the main thread, so views are built on the UI
                    // thread; a fragment detached by then (getActivity() null) builds nothing.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resp != null && resp.getHotWords() != null && resp.getHotWords().size() > 0) {
                                for (int i = 0; i < resp.getHotWords().size(); i++) {
                                    final SearchWord word = resp.getHotWords().get(i);
                                    View v = mInflater.inflate(R.layout.search_text_item, flHotSearch, false);
                                    TextView tv = (TextView) v.findViewById(R.id.tv_search_content);
                                    tv.setText(word.getTitle());
                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The link gets the current state as & pairs read at
                                            // tap time, so with topCategory "0", from "1" on the
                                            // normal tab it becomes link +
                                            // "&topCategory=0&from=1&searchType=1".
                                            String uri = word.getLink() + "&topCategory=" + topCategory + "&from=" + from + "&searchType=" + searchType;
                                            UIHelper.jumpByUri(getActivity(), uri);
                                            Logger.e("uri", uri);
                                            // A tapped hot word is also stored as history and the
                                            // history chips are redrawn.
                                            SearchDao.getInstance().insertSearchRecord(word.getTitle());
                                            updateSearchHistory();
                                        }
                                    });
                                    flHotSearch.addView(v);
                                }
                                flHotSearch.invalidate();
                            }
                        }
                    });
                }
            }
        }, getUriParams());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each view build registers and
        // unregisters exactly one receiver.
        context.unregisterReceiver(receiver);
    }

    class FindCouponReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("jump_to_search_action".equals(action)) {
                    // The keyword is read from the "1" extra; a missing extra stores null, which
                    // each TextUtils.isEmpty check treats as no keyword.
                    fliKey = intent.getStringExtra("1");
                }
            }
        }
    }


}
