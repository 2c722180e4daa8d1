/*
 * Binds each DataListBean's count and caption into item_worktable_count. WorktableFragment uses
 * one instance for its two-column tiles and another for its four-column statistics. Every item
 * must be a DataListBean, or the cast in convert throws.
 */
package com.velvelin.data.adapter;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.WorktableResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The worktable's figures, count above caption: its tiles (dataList) and its statistics row.
 */
public class WorktableCountAdapter extends BaseQuickAdapter {
    public WorktableCountAdapter() {
        super(R.layout.item_worktable_count);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        WorktableResponseBean.RESPONSEBean.BODYBean.DataListBean bean = (WorktableResponseBean.RESPONSEBean.BODYBean.DataListBean) item;
        holder.setText(R.id.tv_count_WorktableCountItem, bean.count);
        holder.setText(R.id.tv_caption_WorktableCountItem, bean.caption);
    }
}
