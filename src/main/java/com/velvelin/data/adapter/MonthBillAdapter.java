/*
 * Binds OrderListBean orders into rows showing car name, rental cycle and total price. The layout
 * id is chosen by the caller and must hold the MonthBillListItem ids. convert casts each item and
 * passes it to bindMonthBill.
 */
package com.velvelin.data.adapter;

import android.view.View;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.MonthBillResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MonthBillAdapter extends BaseQuickAdapter {
    public MonthBillAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindMonthBill(MonthBillViewHolder holder, MonthBillResponseBean.RESPONSEBean.BODYBean.OrderListBean orderListBean){
        holder.setText(R.id.tv_name_MonthBillListItem,orderListBean.carName);
        holder.setText(R.id.tv_time_MonthBillListItem,orderListBean.rentCycle);
        // The yuan sign is prefixed as it is, so a totalPrice of 120 shows "￥120" with no rounding
        // or separators.
        holder.setText(R.id.tv_money_MonthBillListItem,"￥"+orderListBean.totalPrice);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MonthBillViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindMonthBill((MonthBillViewHolder)holder,(MonthBillResponseBean.RESPONSEBean.BODYBean.OrderListBean)item);
    }

    class MonthBillViewHolder extends BaseViewHolder {
        public MonthBillViewHolder(View view) {
            super(view);
        }
    }
}
