/*
 * Shows cars in list rows, each with an image, a name and a line made from three fields, and lets
 * the user toggle a selection on each row. convert casts every item to CarInfoBean and hands it to
 * bindCarInfo, which also stores the bean in the row's tag. The click listener reads that tag
 * back, so a row must be bound before its clicks mean anything. Selection is kept both as the
 * view's selected state and as the bean's checked flag.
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

public class ChooseCarListAdapter extends BaseQuickAdapter {
    public ChooseCarListAdapter() {
        super(R.layout.item_choose_car_list);
    }

    protected void bindCarInfo(ChooseCarViewHolder holder, ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean carInfo){
        ImageLoadUtils.loadImageFromView(carInfo.imgId,holder.image);
        holder.nameView.setText(carInfo.name);
        // Joined in the order sndcap2, sndcap3, sndcap1, so values "A", "B" and "C" in those
        // fields show "A/B/C".
        holder.infoView.setText(carInfo.sndcap2+"/"+carInfo.sndcap3+"/"+carInfo.sndcap1);
        holder.itemView.setSelected(carInfo.checked);
        holder.itemView.setTag(carInfo);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ChooseCarViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCarInfo((ChooseCarViewHolder)holder,(ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean)item);
    }

    class ChooseCarViewHolder extends BaseViewHolder {
        ImageView image;
        BaseTextView nameView;
        BaseTextView infoView;
        public ChooseCarViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_ChooseCarLIstItem);
            nameView = view.findViewById(R.id.tv_name_ChooseCarListItem);
            infoView = view.findViewById(R.id.tv_info_ChooseCarListItem);
            // Each holder gets its own listener, which finds its car through the tag rather than
            // through the holder position.
            view.setOnClickListener(new CarClickListener());
        }
    }

    private class CarClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean info=(ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean)v.getTag();
            v.setSelected(!v.isSelected());
            // Writing the state back matters because rows are recycled, and bindCarInfo restores
            // selection from checked.
            info.checked=v.isSelected();
        }
    }
}
