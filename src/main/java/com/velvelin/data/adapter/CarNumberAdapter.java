/*
 * Shows the vehicle codes from a CarNumberResponseBean as a single-choice RecyclerView list and
 * tracks the chosen row by its carId. Each row keeps its list bean as the item view's tag. A tap
 * reads that tag, stores the carId, redraws every row so only matching rows look selected, and
 * then notifies the optional listener. setResponse has to run before the list is laid out, because
 * getItemCount and binding read the response directly. getSelectedVehCode maps the stored carId
 * back to its code by scanning the current list.
 */
package com.velvelin.data.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.CarNumberResponseBean;

import java.util.Iterator;
import java.util.List;

/**
 * 车牌号列表适配器
 */
public class CarNumberAdapter extends RecyclerView.Adapter {

    /**
     * Set through setResponse; the rows come from its vehCodeList.
     */
    private CarNumberResponseBean response;
    /**
     * carId of the chosen row, or null when nothing is chosen; because it is an id and not a
     * position, it can still match a row after setResponse.
     */
    private String selectedCarId;
    private OnSelectionChangedListener listener;

    class CarNumberViewHolder extends RecyclerView.ViewHolder {


        BaseTextView carNameTv;

        public CarNumberViewHolder(View view) {
            super(view);
            carNameTv = view.findViewById(R.id.tv_carName_CarNumberListItem);
            // Each holder gets one listener; the tapped row is found through the tag set in
            // bindCarNumber, not through the holder.
            itemView.setOnClickListener(new ItemClickListener());
        }
    }

    public CarNumberViewHolder createHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_car_number_list,
                parent, false);
        return new CarNumberViewHolder(itemView);
    }


    /**
     * Rebinds every row so none stays highlighted; the selection listener is not called here.
     */
    public void clearSelection() {
        selectedCarId = null;
        notifyDataSetChanged();
    }


    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void bindCarNumber(CarNumberViewHolder viewHolder, int position) {
        CarNumberResponseBean.RESPONSEBean.BODYBean.VehCodeListBean bean =
                response.RESPONSE.BODY.vehCodeList.get(position);
        viewHolder.carNameTv.setText(bean.vehCode);
        // The selected state is recomputed on each bind, so a recycled view drops an old
        // highlight; every row whose carId equals selectedCarId is shown as selected.
        viewHolder.itemView.setSelected(TextUtils.equals(selectedCarId, bean.carId));
        // The tag carries the bean to ItemClickListener.
        viewHolder.itemView.setTag(bean);

    }

    public void setResponse(CarNumberResponseBean response) {
        this.response = response;
        notifyDataSetChanged();
    }

    public String getSelectedCarId() {
        return selectedCarId;
    }

    /**
     * Returns the vehCode of the first row whose carId matches, or null when nothing is selected
     * or the id is not in the current list, e.g. after setResponse with a list that lacks it.
     */
    public String getSelectedVehCode() {
        if (!TextUtils.isEmpty(selectedCarId)) {
            Iterator<CarNumberResponseBean.RESPONSEBean.BODYBean.VehCodeListBean> iterator = response.RESPONSE.BODY.vehCodeList.iterator();
            while (iterator.hasNext()) {
                CarNumberResponseBean.RESPONSEBean.BODYBean.VehCodeListBean bean = iterator.next();
                if (TextUtils.equals(bean.carId, selectedCarId)) {
                    return bean.vehCode;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        List<CarNumberResponseBean.RESPONSEBean.BODYBean.VehCodeListBean> vehCodeList = response.RESPONSE.BODY.vehCodeList;
        // A null list counts as zero rows.
        return vehCodeList == null ? 0 : vehCodeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCarNumber((CarNumberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CarNumberResponseBean.RESPONSEBean.BODYBean.VehCodeListBean bean = (CarNumberResponseBean.RESPONSEBean.BODYBean.VehCodeListBean) v.getTag();

            // Replaces any earlier choice; tapping the selected row again keeps it selected.
            selectedCarId = bean.carId;
            // Full refresh, since the position of the previously selected row is not stored.
            notifyDataSetChanged();

            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }
}
