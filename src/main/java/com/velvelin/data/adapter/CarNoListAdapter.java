/*
 * Lists the plate number and frame number of each entry, using a row layout the caller chooses
 * through the constructor. That layout must contain the two text view ids used in bindItem, and
 * each value is shown after a fixed label.
 */
package com.velvelin.data.adapter;

import android.view.View;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.CarNoListResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 车牌号列表
 */

public class CarNoListAdapter extends BaseQuickAdapter {


    public CarNoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    class NoViewHolder extends BaseViewHolder {
        public NoViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected void bindItem(NoViewHolder holder, CarNoListResponseBean.RESPONSEBean.BODYBean.PlatnoListBean data) {
        holder.setText(R.id.tv_no_CarNoIdListItem, "车牌号：" + data.platNo);
        holder.setText(R.id.tv_frameId_CarNoIdListItem, "车架号：" + data.frameNo);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new NoViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The cast to NoViewHolder holds because createBaseViewHolder builds every holder as one.
        bindItem((NoViewHolder) holder, (CarNoListResponseBean.RESPONSEBean.BODYBean.PlatnoListBean) item);
    }

}
