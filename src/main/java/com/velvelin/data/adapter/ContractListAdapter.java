/*
 * Lists contracts with signer, order number, status and creation time, one row per ContractBean
 * that convert hands to bindContract. The status view is marked selected for every status except
 * the exact string "签署成功". Each row shows a bottom divider unless its bean is the adapter's last
 * item.
 */
package com.velvelin.data.adapter;

import android.text.TextUtils;
import android.view.View;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.ContractMainResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ContractListAdapter extends BaseQuickAdapter {
    public ContractListAdapter() {
        super(R.layout.item_contract_list);
    }

    protected void bindContract(ContractListViewHolder holder, ContractMainResponseBean.RESPONSEBean.BODYBean.ContractBean contract){
        holder.setText(R.id.tv_name_ContractListItem,"合同签署方："+contract.mainName2);
        holder.setText(R.id.tv_orderId_ContractListItem,"订单号："+contract.orderId);
        BaseTextView statusView=holder.getView(R.id.tv_status_ContractListItem);
        statusView.setText(contract.status);
        // TextUtils.equals tolerates null, so a null status also counts as unequal and leaves the
        // view selected.
        statusView.setSelected(!TextUtils.equals("签署成功",contract.status));
        holder.setText(R.id.tv_time_ContractListItem,contract.createTime);
        // Compares references with getItem(getItemCount()-1), so only the row bound to that same
        // object hides its divider. For example, with three data items and nothing else counted by
        // getItemCount, only the third row hides it.
        holder.setVisible(R.id.view_bottomLine_ContractListItem,contract!=getItem(getItemCount()-1));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ContractListViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindContract((ContractListViewHolder)holder,(ContractMainResponseBean.RESPONSEBean.BODYBean.ContractBean)item);
    }

    class ContractListViewHolder extends BaseViewHolder {
        public ContractListViewHolder(View view) {
            super(view);
        }
    }
}
