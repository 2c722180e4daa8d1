/*
 * Shows the selected cars, each with an image, a name and three fields joined by slashes, and can
 * return their ids. Each holder looks up its three views once when it is created, and bindCarItem
 * fills them for each item. getCarIds reads every item in the data list, so it returns the ids of
 * all shown cars, not a subset.
 */
package com.velvelin.data.adapter;

import android.view.View;
import android.widget.ImageView;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.ChooseCarListDataResponseBean;
import com.velvelin.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选车辆列表
 */

public class CheckedCarListAdapter extends BaseQuickAdapter {
    public CheckedCarListAdapter() {
        super(R.layout.item_batch_change_price_car_list);
    }


    class CheckedViewHolder extends BaseViewHolder {

        ImageView carImageIv;
        BaseTextView nameTv;
        BaseTextView infoTv;

        public CheckedViewHolder(View view) {
            super(view);
            // The three lookups run once per holder rather than on every bind, so the layout must
            // contain all three ids.
            carImageIv = view.findViewById(R.id.iv_BatchChangePriceCarListItem);
            nameTv = view.findViewById(R.id.tv_name_BatchChangePriceCarListItem);
            infoTv = view.findViewById(R.id.tv_info_BatchChangePriceCarListItem);
        }
    }

    protected void bindCarItem(CheckedViewHolder holder, ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean data) {
        ImageLoadUtils.loadImageFromView(data.imgId, holder.carImageIv);
        holder.nameTv.setText(data.name);
        // The order here is sndcap2, sndcap3, sndcap1, so values 2, 7 and 5 show as "2/7/5".
        holder.infoTv.setText(data.sndcap2 + "/" + data.sndcap3 + "/" + data.sndcap1);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new CheckedViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCarItem((CheckedViewHolder) holder, (ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean) item);
    }

    public ArrayList<String> getCarIds() {
        // Each call builds a new list in data order; an empty data list gives an empty list.
        ArrayList<String> ids = new ArrayList<>();
        List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean> updateCarList = getData();
        for (ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean car : updateCarList) {
            ids.add(car.id);
        }
        return ids;
    }

}
