/*
 * Feeds a list of strings to the bottom list dialog's RecyclerView and reports taps to an
 * OnItemSelectedListener. setItems stores the list and the selected index and redraws every row.
 * Each bound row is tagged with its position, so the click listener looks up the item at click
 * time, and the lookup stays correct when views are recycled.
 */
package com.velvelin.dialog.bottomlistdialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvelin.R;

import java.util.List;

/**
 * RecyclerView对应的适配器
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private BottomListDialog.OnItemSelectedListener itemListener;
    private List<String> items;
    /**
     * The value -1 matches no row, so no check mark shows until setItems passes a valid index.
     */
    private int selectedPosition = -1;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_select_dialog, null);
        itemView.setOnClickListener(new ItemClickListener());
        // Inflating with a null parent drops the layout's root params, so full-width, wrap-content
        // params are set here.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    public void setItemListener(BottomListDialog.OnItemSelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));
        holder.itemView.setTag(position);
        if (selectedPosition == position) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置项目标题
     *
     * @param items
     */
    public void setItems(List<String> items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be displayed before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    /**
     * item单击事件处理器
     */
    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (itemListener != null) {
                // The tag holds the boxed position set in onBindViewHolder; with no listener set,
                // clicks are ignored.
                int tag = (int) view.getTag();
                itemListener.onItemSelected(tag, items.get(tag));
            }
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_itemText_selectItemDialog);
            checkView = itemView.findViewById(R.id.iv_itemSelector_selectItemDialog);
        }
    }
}
