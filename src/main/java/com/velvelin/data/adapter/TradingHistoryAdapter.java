/*
 * Flattens a trading-history response into one list of year headers and finance entries for a
 * RecyclerView. setHistory rebuilds the list and refreshes. getItemViewType marks String items as
 * headers (0) and all other items as entries (1). onCreateViewHolder and onBindViewHolder follow
 * the same split. Tapping an entry opens the month bill screen, using the entry that binding
 * stored in the row's tag.
 */
package com.velvelin.data.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.TradingHistoryResponseBean;
import com.velvelin.main.financialmanage.MonthTradingBillActivity;

import java.util.ArrayList;
import java.util.List;

public class TradingHistoryAdapter extends RecyclerView.Adapter<TradingHistoryAdapter.HistoryViewHolder> {

    // Year headers (String) followed by their finance entries
    private List items;
    
    /**
     * Reuses one list, cleared on each call, so the previous history is dropped. history and its
     * yearList must be non-null. For example, 2019 with two entries and 2018 with one gives
     * ["2019", e1, e2, "2018", e3], with headers at positions 0 and 3.
     */
    public void setHistory(TradingHistoryResponseBean history) {
        if (items == null) {
            items = new ArrayList();
        }
        items.clear();
        
        for (TradingHistoryResponseBean.RESPONSEBean.BODYBean.YearListBean year : history.RESPONSE.BODY.yearList) {
            items.add(year.year);
            for (TradingHistoryResponseBean.RESPONSEBean.BODYBean.YearListBean.FinanceListBean item : year.financeList) {
                // Copies the year onto each entry so the click handler can build its title without
                // looking back for the header.
                item.year = year.year;
                items.add(item);
            }
        }
        
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a header: a text view built in code with padding, text size, color and
        // background taken from resources.
        if (viewType == 0) {
            //年份
            Context mContext = parent.getContext();
            Resources resources = mContext.getResources();
            BaseTextView view = new BaseTextView(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int x40 = resources.getDimensionPixelSize(R.dimen.x40);
            int x30 = resources.getDimensionPixelSize(R.dimen.x30);
            view.setPadding(x40, x30, x40, x30);
            
            view.setTextSizeRes(R.dimen.x44);
            view.setTextColorRes(R.color.black_343c60);
            view.setBackgroundResource(R.color.gray_f5f4f9);
            
            return new HistoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_trading_bill_list, parent, false);
            // The listener is attached once per inflated row and reads whatever entry was last
            // bound into the tag.
            view.setOnClickListener(new HistoryItemClickListener());
            return new HistoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Object obj = items.get(position);
        if (obj instanceof String) {
            ((TextView) holder.itemView).setText(obj + "年");
        } else {
            TradingHistoryResponseBean.RESPONSEBean.BODYBean.YearListBean.FinanceListBean item = (TradingHistoryResponseBean.RESPONSEBean.BODYBean.YearListBean.FinanceListBean) obj;
            
            TextView statusView = holder.itemView.findViewById(R.id.tv_name_historyTradingListItem);
            statusView.setText(item.title);
            
            TextView moneyView = holder.itemView.findViewById(R.id.tv_money_historyTradingListItem);
            moneyView.setText("￥"  + item.amount);
            
            TextView statusValueText = holder.itemView.findViewById(R.id.tv_status_historyTradingListItem);
            statusValueText.setText(item.status);
            // The tag is set only on entry rows, which are the only rows with a click listener.
            holder.itemView.setTag(obj);
        }
        
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with onCreateViewHolder's branches, or binding casts the wrong view.
        return items.get(position) instanceof String ? 0 : 1;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class HistoryItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TradingHistoryResponseBean.RESPONSEBean.BODYBean.YearListBean.FinanceListBean item = (TradingHistoryResponseBean.RESPONSEBean.BODYBean.YearListBean.FinanceListBean) v.getTag();
            // For an entry stamped "2019" with title "Rent", the title passed is "2019年Rent".
            MonthTradingBillActivity.start(v.getContext(), item.id, item.year + "年" + item.title);
        }
    }
}
