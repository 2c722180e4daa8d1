/*
 * Shows car models grouped by class. setModels flattens the response into items, where each String
 * is a class title followed by its model beans, and the view type comes from an item's runtime
 * type. Each holder tags its item view with itself, so the click listener reads the model
 * currently bound and passes it to the hosting ChooseCarModelActivity. Title rows carry no model
 * and ignore taps.
 */
package com.velvelin.data.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.CarModelListResponseBean;
import com.velvelin.main.car.choosemodel.ChooseCarModelActivity;
import com.velvelin.util.Logger;

import java.util.ArrayList;

public class CarModelAdapter extends RecyclerView.Adapter<CarModelAdapter.ModelViewHolder> {
    /**
     * Never null, since the constructor creates it and setModels only clears and refills it.
     */
    private ArrayList items;

    public CarModelAdapter() {
        items = new ArrayList();
    }

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_model_list;
        if (viewType == 0) {
            layoutId = R.layout.item_brand_first_letter;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new ModelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ModelViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Object item = items.get(position);
        // Cleared first so that a recycled holder now showing a title keeps no model from an
        // earlier bind, which is what makes taps on titles do nothing.
        holder.model = null;

        Logger.warn("item：" + item);
        if (viewType == 0) {  // 汽车等级标题
            holder.letterView.setText((String) item);

        } else {
            holder.model = (CarModelListResponseBean.RESPONSEBean.BODYBean.ModelTypeListBean.ModelBean) item;
            holder.modelNameView.setText(holder.model.modelName);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? 0 : 1;
    }

    public void setModels(CarModelListResponseBean modelsList) {
        items.clear();

        CarModelListResponseBean.RESPONSEBean.BODYBean body = modelsList.RESPONSE.BODY;
        // For example, classes [SUV: X1, X2] and [Sedan: A4] flatten to ["SUV", X1, X2, "Sedan",
        // A4].
        for (CarModelListResponseBean.RESPONSEBean.BODYBean.ModelTypeListBean modelType : body.modelTypeList) {
            items.add(modelType.modelType); // 标记汽车等级字符串

            for (CarModelListResponseBean.RESPONSEBean.BODYBean.ModelTypeListBean.ModelBean model : modelType.model) {
                items.add(model); // 该汽车等级的所有车型
            }
        }

        notifyDataSetChanged();
    }

    class ModelViewHolder extends RecyclerView.ViewHolder {

        public ModelViewHolder(View v) {
            super(v);
            modelNameView = v.findViewById(R.id.tv_model_ModelListItem);
            // Each inflated layout contains only one of these two views; the other stays null and
            // is not used for that view type.
            letterView = v.findViewById(R.id.tv_firstLetter_BrandListItem);
            itemView.setOnClickListener(new ModelClickListener());
            itemView.setTag(this);
        }

        BaseTextView letterView;
        BaseTextView modelNameView;
        CarModelListResponseBean.RESPONSEBean.BODYBean.ModelTypeListBean.ModelBean model;
    }


    private class ModelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ModelViewHolder holder = (ModelViewHolder) v.getTag();
            if (holder.model != null) {
                ((ChooseCarModelActivity) v.getContext()).onModelSelected(holder.model);
            }
        }
    }
}
