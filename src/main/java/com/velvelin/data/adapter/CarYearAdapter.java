/*
 * Shows a list of car years taken from a year-list response and passes the tapped year back to the
 * hosting screen. setYearListResponse stores the response and refreshes the list. Binding copies
 * each year's text and bean into its holder. A click finds the holder through the row's tag and
 * hands its bean to the activity's onYearSelected.
 */
package com.velvelin.data.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.CarYearListResponseBean;
import com.velvelin.main.car.choosemodel.ChooseCarModelActivity;

public class CarYearAdapter extends RecyclerView.Adapter<CarYearAdapter.CarYearViewHolder> {

    private CarYearListResponseBean yearListResponse;
    
    @Override
    public CarYearViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_list, parent, false);
        return new CarYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarYearViewHolder holder, int position) {
        holder.yearText.setText(yearListResponse.RESPONSE.BODY.years.get(position).year);
        // The holder keeps the bound bean so the click listener can read it later; on recycling it
        // is replaced by the newly bound year.
        holder.yearInfo = yearListResponse.RESPONSE.BODY.years.get(position);
    }
    
    public void setYearListResponse(CarYearListResponseBean yearListResponse) {
        this.yearListResponse = yearListResponse;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Stays zero until a response is set, so binding never reads a null response.
        return yearListResponse == null ? 0 : yearListResponse.RESPONSE.BODY.years.size();
    }

    class CarYearViewHolder extends RecyclerView.ViewHolder {
        BaseTextView yearText;
        CarYearListResponseBean.RESPONSEBean.BODYBean.YearsBean yearInfo;
        
        public CarYearViewHolder(View itemView) {
            super(itemView);
            yearText = itemView.findViewById(R.id.tv_model_ModelListItem);
            // Each holder gets its own listener, created once with the view.
            itemView.setOnClickListener(new CarYearItemClickListener());
            // The tag lets onClick get from the clicked view back to its holder.
            itemView.setTag(this);
        }
    }
    
    private class CarYearItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The row's context must be a ChooseCarModelActivity, or the cast on the next line
            // fails.
            CarYearViewHolder holder = (CarYearViewHolder) v.getTag();
            
            ((ChooseCarModelActivity) v.getContext()).onYearSelected(holder.yearInfo);
        }
    }
}
