/*
 * Lists map search results (PoiInfo) in rows built in code, each a vertical layout with a name
 * line above an address line. Each holder remembers the position it was last bound to. Its click
 * listener reports that position, the clicked view and the PoiInfo at that position in the current
 * list to the optional OnItemClickListener.
 */
package com.velvelin.data.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.OnItemClickListener;

import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiViewHolder> {

    private OnItemClickListener listener;

    /**
     * Null until setPois runs, which getItemCount treats as no rows.
     */
    private List<PoiInfo> pois;

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.x20);
        view.setPadding(padding, padding, padding, padding);
        view.setOrientation(LinearLayout.VERTICAL);
        // The holder finds its text views by child index, so the name view must be added before
        // the address view.
        view.addView(new BaseTextView(context));
        view.addView(new BaseTextView(context));
        return new PoiViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(PoiViewHolder holder, int position) {
        PoiInfo poi = this.pois.get(position);
        holder.nameView.setText("店名：" + poi.name);
        holder.addressView.setText("地址：" + poi.address);

        // Updated on every bind so that a recycled row reports the item it now shows, not the one
        // it was created for.
        holder.position = position;
    }

    public void setPois(List<PoiInfo> pois) {
        this.pois = pois;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pois == null ? 0 : pois.size();
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {
        public PoiViewHolder(View v) {
            super(v);
            ViewGroup layout = (ViewGroup) v;
            this.nameView  = (TextView) layout.getChildAt(0);
            this.addressView  = (TextView) layout.getChildAt(1);

            // 点击整个条目时回调listener
            v.setOnClickListener(new PoiClickListener(this));
        }

        int position; // 记录绑定数据的位置
        TextView nameView;
        TextView addressView;
    }

    private class PoiClickListener implements View.OnClickListener {

        private PoiViewHolder holder;

        public PoiClickListener(PoiViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set.
            if (PoiAdapter.this.listener != null) {
                 PoiAdapter.this.listener.onItemClick(
                         this.holder.position, v, pois.get(holder.position));
            }
        }
    }
}
