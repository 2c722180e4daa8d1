/*
 * Binds OrderIncomeListBean entries into rows of item_income_data_list, with the date in the month
 * view and orderCount in the income view. convert casts each item and calls bindIncome, and that
 * holder cast holds because createBaseViewHolder returns IncomeViewHolder.
 */
package com.velvelin.data.adapter;

import android.view.View;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.IncomeDataResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IncomeDataAdapter extends BaseQuickAdapter {

    public IncomeDataAdapter() {
        super(R.layout.item_income_data_list);
    }

    protected void bindIncome(IncomeViewHolder holder, IncomeDataResponseBean.RESPONSEBean.BODYBean.OrderIncomeListBean bean){
        holder.setText(R.id.tv_month_IncomeDataListItem,bean.date);
        // The income view receives orderCount as it stands, with no unit or formatting added.
        holder.setText(R.id.tv_income_IncomeDataListItem,bean.orderCount);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new IncomeViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindIncome((IncomeViewHolder)holder,(IncomeDataResponseBean.RESPONSEBean.BODYBean.OrderIncomeListBean)item);
    }

    class IncomeViewHolder extends BaseViewHolder {
        public IncomeViewHolder(View view) {
            super(view);
        }
    }
}
