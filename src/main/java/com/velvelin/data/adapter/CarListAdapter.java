/*
 * Shows cars in a list with a status badge, seat and price line, plate number, a list/delist
 * button and an optional selection mark. The constructor builds one rounded background per color
 * in a string-array resource, and getStatusBackground indexes that list by the status string.
 * Selection lives in each CarInfoBean's checked flag. A tap on the selector toggles the flag, and
 * syncCheckAll pushes the resulting select-all state to the owning CarListFragment; setAllChecked
 * goes the other way. Taps on the operate button go to the OperateListener with the car's id and
 * status2.
 */
package com.velvelin.data.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.data.bean.responsebean.CarListResponseBean;
import com.velvelin.main.car.CarListFragment;
import com.velvelin.util.CarStatus;
import com.velvelin.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表
 */

public class CarListAdapter extends BaseQuickAdapter {

    /**
     * Holds one entry per color in the array resource, in array order, so position i is the badge
     * for status "i".
     */
    private final List<Drawable> statusBackgrounds;
    /**
     * 0 makes every selection mark INVISIBLE, which keeps the row layout from shifting; any other
     * value shows it.
     */
    private int checkMode;
    private OperateListener operateListener;
    private CarListFragment fragment;

    public CarListAdapter(CarListFragment fragment, int checkMode) {
        super(R.layout.item_car_list);
        this.fragment = fragment;
        this.checkMode = checkMode;
        statusBackgrounds = new ArrayList<>();
        Resources resources = fragment.getResources();
        int size = resources.getDimensionPixelSize(R.dimen.x3);
        String[] statusBackgroudcollors = resources.getStringArray(R.array.car_status_backgroud_color_array);
        for (int i = 0; i < statusBackgroudcollors.length; i++) {
            // Color.parseColor throws IllegalArgumentException for a malformed array entry, which
            // makes construction fail.
            statusBackgrounds.add(ShapeUtils.createRoundedDrawable(
                    Color.parseColor(statusBackgroudcollors[i]), size));
        }
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_carImage_CarListItem)
        ImageView carImageIv;
        @BindView(R.id.iv_selector_CarListItem)
        ImageView selectorIv;
        @BindView(R.id.iv_operateCar_CarListItem)
        ImageView operateCarIv;
        @BindView(R.id.tv_status_CarListItem)
        BaseTextView statusTv;
        @BindView(R.id.tv_carNumber_CarListItem)
        BaseTextView carNumberTv;
        @BindView(R.id.tv_name_CarListItem)
        BaseTextView nameTv;
        @BindView(R.id.tv_config_CarListItem)
        BaseTextView configTv;
        @BindView(R.id.tv_inventory_CarListItem)
        BaseTextView inventoryTv;
        /**
         * Set on each bind so the click handlers act on the bean this row currently shows.
         */
        CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean carInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields and the two @OnClick methods are hooked up by the binding class for this
            // holder.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_selector_CarListItem)
        public void checkChange(View view) {
            boolean selected = view.isSelected();
            view.setSelected(!selected);
            // The bean takes the view's new state, so the row needs no rebind.
            carInfo.checked = !selected;
            syncCheckAll(carInfo.checked);
        }

        @OnClick(R.id.iv_operateCar_CarListItem)
        public void operateCar() {
            // Passes status2, the same field that picks the operate icon in bindCarItem.
            operateListener.onOperate(carInfo.id, carInfo.status2);
        }
    }

    /**
     * The status string is used as a list index, so "2" picks the third background. A non-numeric,
     * null or out-of-range status falls back to index 0.
     */
    private Drawable getStatusBackground(String status) {
        int index = 0;
        try {
            index = Integer.parseInt(status);
            return statusBackgrounds.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            index = 0;
        }
        return statusBackgrounds.get(index);
    }

    /**
     * Only a newly checked item needs a scan. For example, with three cars, checking the third
     * while the other two are already checked finds no unchecked bean and sets select-all true.
     * Unchecking any item sets it false without scanning.
     */
    private void syncCheckAll(boolean checked) {
        if (checked) {
            List<CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean> data = getData();
            for (CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean carInfo : data) {
                if (carInfo.checked == false) {
                    // 有1个没选中，那么就checkall就是false，不为true
                    fragment.setAllChooseSelected(false);
                    return;
                }
            }
            // 顺利执行完，说明所有子项全部选中，就可以把全选设为true
            fragment.setAllChooseSelected(true);
        } else {
            // 只要有1个没选中，checkall就一定为false
            fragment.setAllChooseSelected(false);
        }
    }

    /**
     * 获取已选中的车辆列表
     */
    public List<CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean> getCheckedCars() {
        List<CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean> data = getData();
        List<CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean> checked = new ArrayList<>();
        for (CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean bean : data) {
            if (bean.checked) {
                checked.add(bean);
            }
        }
        return checked;
    }


    protected void bindCarItem(ViewHolder holder, CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean data) {
        holder.carInfo = data;
        ImageLoadUtils.loadImageOrNoImage(data.imgId, holder.carImageIv);
        String statusText = CarStatus.statusText(data.status);
        holder.statusTv.setText(statusText);
        // The badge text and its background both come from the same status string.
        holder.statusTv.setBackground(getStatusBackground(data.status));
        holder.nameTv.setText(data.name);
        // For example, sndcap values 5, 2 and 7 with avgPrive "300" give "5/2/7座    日均300元"; an
        // empty avgPrive leaves only the first part.
        holder.configTv.setText(data.sndcap1 + "/" + data.sndcap2 + "/" + data.sndcap3 + "座    ");
        if (!TextUtils.isEmpty(data.avgPrive)) {
            holder.configTv.append("日均" + data.avgPrive + "元");
        }
        // Only carType "0" gets the first label; any other value, null included, gets the second.
        if (TextUtils.equals(data.carType, "0")) {
            holder.inventoryTv.setText("真实车辆");
        } else {
            holder.inventoryTv.setText("虚拟车辆");
        }

        // Visibility is set both ways because rows are recycled: a row reused from a car with a
        // plate must be hidden again for a car without one.
        if (TextUtils.isEmpty(data.platNo)) {
            holder.carNumberTv.setVisibility(View.GONE);
        } else {
            holder.carNumberTv.setVisibility(View.VISIBLE);
        }
        holder.carNumberTv.setText(data.platNo);
        holder.selectorIv.setSelected(data.checked);

        // Reset to VISIBLE first, because a recycled row may have been hidden by the else branch
        // below.
        holder.operateCarIv.setVisibility(View.VISIBLE);

        // status2 "1" and "2" choose between two icons; any other value hides the button, so that
        // car cannot be operated from the list.
        if (TextUtils.equals("1", data.status2)) {
            //上架
            holder.operateCarIv.setImageResource(R.mipmap.off_the_shelves);
        } else if (TextUtils.equals("2", data.status2)) {
            //下架
            holder.operateCarIv.setImageResource(R.mipmap.shelves);
        } else {
            holder.operateCarIv.setVisibility(View.GONE);
        }

        if (checkMode == 0) {
            holder.selectorIv.setVisibility(View.INVISIBLE);
        } else {
            holder.selectorIv.setVisibility(View.VISIBLE);
        }
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public interface OperateListener {
        void onOperate(String id, String status);
    }


    public void setAllChecked(boolean allChecked) {
        List<CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean> data = getData();
        for (CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean carInfo : data) {
            carInfo.checked = allChecked;
        }
        // A full refresh lets every visible selector pick up the new flags.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCarItem((ViewHolder) holder, (CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean) item);
    }
}
