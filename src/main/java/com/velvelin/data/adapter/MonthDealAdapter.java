/*
 * Binds FinanceListBean entries from the month bill response into rows showing title, cycle and
 * amount. It reuses the MonthBillListItem view ids, so its caller-chosen layout needs those ids,
 * just as MonthBillAdapter's does.
 */
package com.velvelin.data.adapter;

import android.view.View;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.MonthBillResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MonthDealAdapter extends BaseQuickAdapter {
    public MonthDealAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindMonthDeal(MonthDealViewHolder holder, MonthBillResponseBean.RESPONSEBean.BODYBean.FinanceListBean orderListBean){
        holder.setText(R.id.tv_name_MonthBillListItem,orderListBean.title);
        holder.setText(R.id.tv_time_MonthBillListItem,orderListBean.cycle);
        // The amount gets the same "￥" prefix with no formatting, so an amount of 35.5 shows
        // "￥35.5".
        holder.setText(R.id.tv_money_MonthBillListItem,"￥"+orderListBean.amount);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MonthDealViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindMonthDeal((MonthDealViewHolder)holder,(MonthBillResponseBean.RESPONSEBean.BODYBean.FinanceListBean)item);
    }

    class MonthDealViewHolder extends BaseViewHolder {
        public MonthDealViewHolder(View view) {
            super(view);
        }
    }
}
