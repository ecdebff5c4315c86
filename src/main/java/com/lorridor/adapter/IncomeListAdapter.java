/*
 * Binds a list of income rows into a RecyclerView. onCreateViewHolder inflates item_income_list
 * for each new row, and IncomeHolder looks up its three text views once. onBindViewHolder then
 * fills them from the InComeBean at that position. The caller's list is stored without copying, so
 * getItemCount reads its current size on every call.
 */
package com.lorridor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.bean.InComeBean;

import java.util.List;

/**
 * Income ranking rows: rank number, account and money.
 */
public class IncomeListAdapter extends RecyclerView.Adapter<IncomeListAdapter.IncomeHolder> {
    private Context context;
    private List<InComeBean> list;

    public IncomeListAdapter(Context context, List<InComeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public IncomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IncomeHolder(LayoutInflater.from(context).inflate(R.layout.item_income_list, parent, false));
    }

    @Override
    public void onBindViewHolder(IncomeHolder holder, int position) {
        InComeBean bean = list.get(position);
        // The rank is the 1-based position, so the first row shows "1"; it follows list order, not
        // any field of the bean.
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.tvAccount.setText(bean.getAccount());
        // Money is shown as the server's string with a yuan sign in front, so "12.50" becomes
        // "¥12.50".
        holder.tvMoney.setText("¥" + bean.getMoney());
    }

    static class IncomeHolder extends RecyclerView.ViewHolder {
        private TextView tvRank;
        private TextView tvAccount;
        private TextView tvMoney;

        IncomeHolder(View itemView) {
            super(itemView);
            // Views are found once per holder, so rebinding a recycled row does not search its
            // layout again.
            tvRank = (TextView) itemView.findViewById(R.id.tv_income_rank);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_income_account);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_income_money);
        }
    }
}
