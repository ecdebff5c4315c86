/*
 * Shows an income leaderboard with two tabs, today and the last seven days, both filled from one
 * network request. loadData fetches both lists once into dayRamk and weekRamk. setData then picks
 * the list that matches listId, writes its first entry into the money and account header, and
 * gives the list to a new adapter on the vertical RecyclerView. Tapping a tab acts only when that
 * tab is not already active: it restyles the two tab views, flips listId and calls setData, so
 * switching tabs never sends another request.
 */
package com.lorridor.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridor.R;
import com.lorridor.adapter.IncomeListAdapter;
import com.lorridor.base.BaseActivity;
import com.lorridor.bean.InComeBean;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.IncomeListResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;

import java.util.List;

public class IncomeListActivity extends BaseActivity {

    /**
     * Both lists stay null until the response arrives, and every reader checks them for null and
     * emptiness before reading entry 0.
     */
    private List<InComeBean> dayRamk;
    private List<InComeBean> weekRamk;
    private IncomeListAdapter adapter;
    private LinearLayoutManager llm;
    /**
     * Holds TODAY_LIST or SEVEN_LIST, which decides which list setData shows and which tab tap
     * takes effect.
     */
    private int listId;
    private final int TODAY_LIST = 1;
    private final int SEVEN_LIST = 7;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_7day)
    TextView tv7Day;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must be set before loadData, because setData reads it when the response arrives.
        listId = TODAY_LIST;
        setTextTitle("收入榜单");
        initView();
        loadData();
    }

    private void initView() {
        llm = new LinearLayoutManager(getBaseContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
    }

    private void loadData() {
        HttpConnection.getInstance().sendReq(NetworkApi.GET_INCOME_LIST, IncomeListResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                // On failure msgOrBean carries message text rather than a response bean, so it is
                // only shown as a toast.
                if (result) {
                    IncomeListResp resp = (IncomeListResp) msgOrBean;
                    dayRamk = resp.getDayRamk();
                    weekRamk = resp.getWeekRamk();
                    if (null != dayRamk && dayRamk.size() > 0) {
                        tvMoney.setText("¥" + dayRamk.get(0).getMoney());
                        tvAccount.setText(dayRamk.get(0).getAccount());
                    }
                    setData();
                } else {
                    showToast(msgOrBean.toString());
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_income_list;
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }

    private void setData() {
        // A null or empty list leaves adapter untouched, so the adapter that was set before (or
        // none on the first load) is set again below, and the header keeps its previous text.
        if (listId == TODAY_LIST) {
            if (null != dayRamk && dayRamk.size() > 0) {
                tvMoney.setText("¥" + dayRamk.get(0).getMoney());
                tvAccount.setText(dayRamk.get(0).getAccount());
                adapter = new IncomeListAdapter(getBaseContext(), dayRamk);
            }
        } else {
            if (null != weekRamk && weekRamk.size() > 0) {
                tvMoney.setText("¥" + weekRamk.get(0).getMoney());
                tvAccount.setText(weekRamk.get(0).getAccount());
                adapter = new IncomeListAdapter(getBaseContext(), weekRamk);
            }
        }
        // Null only while no load or tab switch has yet found a non-empty list.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @OnClick({R.id.tv_today, R.id.tv_7day})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_today:
                // A tap on the tab that is already active falls through to break without any
                // change.
                if (listId == SEVEN_LIST) {
                    // View.setBackground exists only from API 16, one above ICE_CREAM_SANDWICH_MR1
                    // (15). On older devices all tab styling, including the text colors, is
                    // skipped, while the data still switches.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        tv7Day.setBackground(null);
                        tvToday.setBackground(getResources().getDrawable(R.drawable.border_income_left));
                        tvToday.setTextColor(getResources().getColor(R.color.text_color_23));
                        tv7Day.setTextColor(getResources().getColor(R.color.text_color_5));
                    }
                    if (null != dayRamk && dayRamk.size() > 0) {
                        tvMoney.setText("¥" + dayRamk.get(0).getMoney());
                        tvAccount.setText(dayRamk.get(0).getAccount());
                    }
                    // Changed before setData so that setData picks the daily list.
                    listId = TODAY_LIST;
                    setData();
                }
                break;
            case R.id.tv_7day:
                if (listId == TODAY_LIST) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        tv7Day.setBackground(getResources().getDrawable(R.drawable.border_income_right));
                        tvToday.setBackground(null);
                        tvToday.setTextColor(getResources().getColor(R.color.text_color_5));
                        tv7Day.setTextColor(getResources().getColor(R.color.text_color_23));
                    }
                    if (null != weekRamk && weekRamk.size() > 0) {
                        tvMoney.setText("¥" + weekRamk.get(0).getMoney());
                        tvAccount.setText(weekRamk.get(0).getAccount());
                    }
                    listId = SEVEN_LIST;
                    setData();
                }
                break;
            default:
                break;
        }
    }
}
