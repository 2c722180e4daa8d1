/*
 * Binds PeccancyListBean records into rows showing action, address, status and time, plus a fine
 * line and a points line. It keeps the library's plain BaseViewHolder, so convert passes the
 * holder on without a cast.
 */
package com.velvelin.data.adapter;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.IllegalQueryResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IllegalQureyListAdapter extends BaseQuickAdapter {
    public IllegalQureyListAdapter() {
        super(R.layout.item_illegal_query_list);
    }

    protected void bindIllegalQuery(BaseViewHolder holder, IllegalQueryResponseBean.RESPONSEBean.BODYBean.PeccancyListBean info){
        holder.setText(R.id.tv_title_IllegalQueryItem,info.action);
        holder.setText(R.id.tv_content_IllegalQueryItem,info.address);
        holder.setText(R.id.tv_status_IllegalQueryItem,info.status);
        holder.setText(R.id.tv_time_IllegalQueryItem,info.time);
        // The amounts are wrapped in fixed text: penalties of 200 show "罚款200元", and the next line
        // turns scores of 3 into "扣3分".
        holder.setText(R.id.tv_money_IllegalQueryItem,"罚款"+info.penalties+"元");
        holder.setText(R.id.tv_score_IllegalQueryItem,"扣"+info.scores+"分");
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindIllegalQuery(holder,(IllegalQueryResponseBean.RESPONSEBean.BODYBean.PeccancyListBean)item);
    }
}
