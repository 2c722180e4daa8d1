/*
 * Binds each MessageBean's title and date into item_worktable_message, plus a status label whose
 * text and colour both come from CarStatus based on isread. Every item must be a MessageBean, or
 * the cast in convert throws.
 */
package com.velvelin.data.adapter;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.WorktableResponseBean;
import com.velvelin.util.CarStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The worktable's recent messages: title, date and the read mark, as the message tab shows it.
 */
public class WorktableMessageAdapter extends BaseQuickAdapter {
    public WorktableMessageAdapter() {
        super(R.layout.item_worktable_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        WorktableResponseBean.RESPONSEBean.BODYBean.MessageBean message = (WorktableResponseBean.RESPONSEBean.BODYBean.MessageBean) item;
        holder.setText(R.id.tv_title_WorktableMessageItem, message.title);
        holder.setText(R.id.tv_date_WorktableMessageItem, message.date);
        // The view is taken as BaseTextView for setTextColorRes, so the layout must use that class
        // there or the assignment throws ClassCastException.
        BaseTextView statusView = holder.getView(R.id.tv_status_WorktableMessageItem);
        statusView.setText(CarStatus.readStatusText(message.isread));
        statusView.setTextColorRes(CarStatus.readColor(message.isread));
    }
}
