/*
 * Binds messages into rows with title, content and date, plus a read-status label. The label's
 * text and its color both come from CarStatus helpers given the message's isread value. convert
 * casts each item to MessageBean and passes it, with the MessageViewHolder made by
 * createBaseViewHolder, to bindMessage.
 */
package com.velvelin.data.adapter;

import android.view.View;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.MessageListResponseBean;
import com.velvelin.util.CarStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageListAdapter extends BaseQuickAdapter {
    public MessageListAdapter() {
        super(R.layout.item_message_list);
    }

    protected void bindMessage(MessageViewHolder holder, MessageListResponseBean.RESPONSEBean.BODYBean.MessageBean messageBean){
        // The message title goes into the view whose id names a username.
        holder.setText(R.id.tv_username_messageListItem,messageBean.title);
        holder.setText(R.id.tv_content_messageListItem,messageBean.content);
        holder.setText(R.id.tv_messageTime_messageListItem,messageBean.date);
        // Fetched as BaseTextView because the color is set through its setTextColorRes, using the
        // value from CarStatus.readColor.
        BaseTextView statusView=holder.getView(R.id.tv_messageStatus_messageListItem);
        statusView.setText(CarStatus.readStatusText(messageBean.isread));
        statusView.setTextColorRes(CarStatus.readColor(messageBean.isread));

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MessageViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindMessage((MessageViewHolder)holder,(MessageListResponseBean.RESPONSEBean.BODYBean.MessageBean)item);
    }


    class MessageViewHolder extends BaseViewHolder {
        public MessageViewHolder(View view) {
            super(view);
        }
    }
}
