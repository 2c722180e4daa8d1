/*
 * Lists equipment groups, one row per group, each holding a grid of toggle boxes with one box per
 * equipment item. Checked state lives in the equipment beans, not the views. Binding copies it
 * into each box, the click listener copies a box's new state back, and checkAll and
 * getCheckedNames read or write the same beans, so state survives row recycling. Because the beans
 * belong to the list passed to setEquipTypes, changes made here are visible to anyone else holding
 * that list.
 */
package com.velvelin.data.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.SelectorBox;
import com.velvelin.data.bean.responsebean.CarEquipmentResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.ScreenUtils;

import java.util.List;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.EquipmentViewHolder> {

    /**
     * Null until setEquipTypes runs. getItemCount treats null as zero rows, and checkAll and
     * getCheckedNames rely on that.
     */
    private List<CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean> equipTypes;

    private final EquipmentClickListener checkListener = new EquipmentClickListener();

    @Override
    public EquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_equipment, parent, false);
        return new EquipmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EquipmentViewHolder holder, int position) {
        CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean equipType = equipTypes.get(position);
        holder.titleView.setText(equipType.type);

        // A recycled row still holds the previous group's boxes, so the grid is emptied before it
        // is rebuilt.
        holder.equipGrid.removeAllViews();
        List<CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean.EquipListBean> equipList = equipType.equipList;
        Context context = holder.equipGrid.getContext();
        Resources res = context.getResources();
        // 每行三个复选框，减去两个间距
        int horizontalAndVerticalDivider = res.getDimensionPixelSize(R.dimen.x40);
        // 按屏幕宽度及间距分格
        int itemWidth = (ScreenUtils.getScreenWidth(res) - 2 * horizontalAndVerticalDivider) / 3;
        for (CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean.EquipListBean equipment : equipList) {
            SelectorBox checkView = new SelectorBox(context, null);
            checkView.setTag(equipment);
            // Restores the state from the bean, since the boxes are rebuilt on every bind.
            checkView.setSelected(equipment.checked);
            checkView.setText(equipment.name);
            checkView.setOnClickListener(checkListener);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = itemWidth;
            params.bottomMargin = horizontalAndVerticalDivider; // 行间距
            holder.equipGrid.addView(checkView, params);
        }
    }

    /**
     * 设置车辆装备类型和全部装备
     *
     * @param equipTypes  车辆装备列表
     */
    public void setEquipTypes(List<CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean> equipTypes) {
        this.equipTypes = equipTypes;
        notifyDataSetChanged();
    }

    /**
     * 全选或全不选 本页车辆装备
     *
     * @param checkAll  true 全选  false 全不选
     */
    public void checkAll(boolean checkAll) {
        // With a null or empty list there is nothing to change, and the loop below needs a
        // non-null list.
        if (getItemCount() == 0) {
            return;
        }

        for (CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean equipType : equipTypes) {
            for (CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean.EquipListBean equipment : equipType.equipList) {
                equipment.checked = checkAll;
            }
        }
        // Rebinds every row so the boxes pick up the new checked values from the beans.
        notifyDataSetChanged();
    }

    /**
     * 获取选中车辆装备名，以","分割
     *
     * @return  选中车辆装备名，以","分割；没有数据时为null
     */
    public String getCheckedNames() {
        // Stays null when there are no groups. With groups but nothing checked, the result is the
        // empty string.
        String namesAndValues = null;
        if (getItemCount() != 0) {
            StringBuffer buffer = new StringBuffer();
            for (CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean equipType : equipTypes) {
                List<CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean.EquipListBean>
                        equipments = equipType.equipList;
                for (CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean.EquipListBean equipment : equipments) {
                    Logger.warn("选中遍历" + JsonUtils.toJson(equipment));
                    if (equipment.checked) {
                        // Each name is followed by a comma and the last comma is dropped below, so
                        // checked names A and C give "A,C".
                        buffer.append(equipment.name).append(',');

                    }
                }
            }

            if (buffer.length() != 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            namesAndValues = buffer.toString();
        }
        return namesAndValues;
    }

    @Override
    public int getItemCount() {
        return equipTypes == null ? 0 : equipTypes.size();
    }

    class EquipmentViewHolder extends RecyclerView.ViewHolder {
        public EquipmentViewHolder(View itemView) {
            super(itemView);
            equipGrid = itemView.findViewById(R.id.gl_CarEquipmentListItem);
            titleView = itemView.findViewById(R.id.tv_itemTitle_CarEquipmentListItem);
        }

        GridLayout equipGrid;
        BaseTextView titleView;
    }

    private class EquipmentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Toggles the box first, then stores its new state in the bean tagged at bind time, so
            // the bean matches without a rebind.
            v.setSelected(!v.isSelected());
            CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean.EquipListBean equipment =
                    (CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean.EquipListBean) v.getTag();
            equipment.checked = v.isSelected();
            Logger.warn("选中改变：" + JsonUtils.toJson(equipment));
        }
    }
}
