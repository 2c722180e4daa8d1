/*
 * Shows car brands as a multi-select list and keeps the selection in each BrandBean's checked flag
 * rather than in the views. bindBrand copies the flag into the row's selected state and stores the
 * bean as the row tag. The row's click listener toggles the selected state and writes it back to
 * the tagged bean. getCheckedIds and clearChecked then read or reset the flags across all data.
 */
package com.velvelin.data.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.CarFilterResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 车辆品牌adapter
 */

public class CarBrandFilterAdapter extends BaseQuickAdapter {
    public CarBrandFilterAdapter() {
        super(R.layout.item_car_brand_list);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BrandViewHolder(view);
    }


    class BrandViewHolder extends BaseViewHolder {
        TextView nameTv;

        public BrandViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_brand_CarBrandFilterListItem);
            // One listener is created per holder; it finds the current bean through the tag, so it
            // stays correct after the row is rebound to another item.
            itemView.setOnClickListener(new BrandClickListener());
        }
    }


    /**
     * 获取已经点击了的Id
     */
    public String getCheckedIds() {
        List<CarFilterResponseBean.RESPONSEBean.BODYBean.BrandBean> data = getData();
        StringBuffer sb = new StringBuffer();
        for (CarFilterResponseBean.RESPONSEBean.BODYBean.BrandBean brand : data) {
            if (brand.checked) {
                // Ids are joined with commas: with ids 3 and 7 checked this builds "3,7," and the
                // trailing comma is removed below. No checked brands give an empty string.
                sb.append(brand.id).append(",");
            }
        }
        if (sb.length() != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    protected void bindBrand(BrandViewHolder holder, CarFilterResponseBean.RESPONSEBean.BODYBean.BrandBean data) {
        holder.nameTv.setText(data.name);
        holder.itemView.setSelected(data.checked);
        // The tag must be set on every bind because the click listener reads the bean from it.
        holder.itemView.setTag(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindBrand((BrandViewHolder) holder, (CarFilterResponseBean.RESPONSEBean.BODYBean.BrandBean) item);
    }


    private class BrandClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CarFilterResponseBean.RESPONSEBean.BODYBean.BrandBean data = (CarFilterResponseBean.RESPONSEBean.BODYBean.BrandBean) v.getTag();
            v.setSelected(!v.isSelected());
            // The flag is copied from the view's new state, so the row and the bean stay in step
            // without a refresh.
            data.checked = v.isSelected();
        }
    }

    public void clearChecked() {
        List<CarFilterResponseBean.RESPONSEBean.BODYBean.BrandBean> data = getData();
        for (CarFilterResponseBean.RESPONSEBean.BODYBean.BrandBean brand : data) {
            brand.checked = false;
        }
        // A full refresh redraws every visible row from the cleared flags.
        notifyDataSetChanged();
    }
}
