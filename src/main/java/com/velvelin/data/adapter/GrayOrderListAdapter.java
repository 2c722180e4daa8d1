/*
 * Lists blacklist entries with time, name, phone, ID card number and reason, and offers a delete
 * button on some rows. The constructor reads the stored login info once, parses it with Gson into
 * LoginResponseBean and keeps the dealer's company name. Each bind compares that name with the
 * entry's belongtoDealer to decide whether the button shows. A click on the button takes the entry
 * from the button's tag and passes it to the activity's confirmDelete, so the activity carries out
 * the deletion.
 */
package com.velvelin.data.adapter;

import android.text.TextUtils;
import android.view.View;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.GrayOrderListResponseBean;
import com.velvelin.data.bean.responsebean.LoginResponseBean;
import com.velvelin.main.safetymanage.GrayOrderListActivity;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

public class GrayOrderListAdapter extends BaseQuickAdapter {
    private GrayOrderListActivity activity;
    /**
     * Fixed for the adapter's lifetime, so a later change to the stored login only takes effect in
     * a newly built adapter.
     */
    private final String companyName;
    public GrayOrderListAdapter(int layoutResId, GrayOrderListActivity activity) {
        super(layoutResId);
        this.activity=activity;
        String response=LoginPrefs.getLoginInfo();
        LoginResponseBean responseBean=new Gson().fromJson(response, LoginResponseBean.class);
        companyName=responseBean.RESPONSE.BODY.dealerInfo.companyName;
        Logger.warn("companyName："+companyName);
    }

    protected void bindGrayOrder(GrayOrderViewHolder holder, GrayOrderListResponseBean.RESPONSEBean.BODYBean.BlackListBean blackListBean){
        holder.setText(R.id.tv_time_GrayOrderListItem,blackListBean.createTime);
        holder.setText(R.id.tv_name_GrayOrderListItem,blackListBean.username);
        holder.setText(R.id.tv_phone_GrayOrderListItem,blackListBean.telephone);
        holder.setText(R.id.tv_idCard_GrayOrderListItem,blackListBean.idcard);
        holder.setText(R.id.tv_content_GrayOrderListItem,blackListBean.reason);
        // The tag is set on every bind because holders are reused; the delete click listener reads
        // the entry from here.
        holder.getView(R.id.iv_delete_GrayOrderListItem).setTag(blackListBean);
        Logger.warn("belongtoDealer:"+blackListBean.belongtoDealer);
        //只有进入的租车行是出租人的黑名单才显示删除按钮
        if(TextUtils.equals(companyName,blackListBean.belongtoDealer)){
            holder.getView(R.id.iv_delete_GrayOrderListItem).setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
            // they can be deleted.
            holder.getView(R.id.iv_delete_GrayOrderListItem).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new GrayOrderViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindGrayOrder((GrayOrderViewHolder)holder,(GrayOrderListResponseBean.RESPONSEBean.BODYBean.BlackListBean)item);
    }

    class GrayOrderViewHolder extends BaseViewHolder {
        public GrayOrderViewHolder(View view) {
            super(view);
            view.findViewById(R.id.iv_delete_GrayOrderListItem).setOnClickListener(new DeleteClickListener());
        }
    }

    private class DeleteClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            GrayOrderListResponseBean.RESPONSEBean.BODYBean.BlackListBean blackListBean=
                    (GrayOrderListResponseBean.RESPONSEBean.BODYBean.BlackListBean) v.getTag();
            activity.confirmDelete(blackListBean);
        }
    }
}
