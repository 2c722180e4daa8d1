/*
 * Binds each car data entry to a row from item_car_data_list showing the car name and a count
 * followed by "辆". createBaseViewHolder returns a MainDataViewHolder so that convert can cast the
 * holder before passing it to bindItem. The holder adds no fields and relies on the base setText
 * by view id.
 */
package com.velvelin.data.adapter;

import android.view.View;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.CarDataResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 车辆数据adapter
 */

public class CarDataMainAdapter extends BaseQuickAdapter {
    public CarDataMainAdapter() {
        super(R.layout.item_car_data_list);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MainDataViewHolder(view);
    }

    class MainDataViewHolder extends BaseViewHolder {
        public MainDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected void bindItem(MainDataViewHolder holder, CarDataResponseBean.RESPONSEBean.BODYBean.CardataListBean data) {
        holder.setText(R.id.tv_carBrand_CarDataListItem, data.carName);
        holder.setText(R.id.tv_count_CarDataListItem, data.carCount + "辆");
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The casts assume every item is a CardataListBean; any other item type throws
        // ClassCastException here.
        bindItem((MainDataViewHolder) holder, (CarDataResponseBean.RESPONSEBean.BODYBean.CardataListBean) item);
    }
}
