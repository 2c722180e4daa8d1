/*
 * Binds collected items into rows with a cover image, a title and a learn count. The layout id is
 * chosen by the caller and must contain the StudyListItem view ids read here. convert casts each
 * item to CollectListBean and passes it to bindCollect.
 */
package com.velvelin.data.adapter;

import android.view.View;
import android.widget.ImageView;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.CollectListResponseBean;
import com.velvelin.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollectListAdapter extends BaseQuickAdapter {
    public CollectListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindCollect(CollectListViewHolder holder, CollectListResponseBean.RESPONSEBean.BODYBean.CollectListBean collectBean){
        // The zanwu mipmap is passed as the placeholder for the cover image.
        ImageLoadUtils.loadImageWithPlaceholder(collectBean.coverUrl,holder.getView(R.id.iv_StudyListItem),R.mipmap.zanwu);
        holder.setText(R.id.tv_name_StudyListItem,collectBean.title);
        // The count gets a fixed suffix, so a learnNum of 5 shows "5人学过".
        holder.setText(R.id.tv_count_StudyListItem,collectBean.learnNum+"人学过");
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new CollectListViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCollect((CollectListViewHolder)holder,(CollectListResponseBean.RESPONSEBean.BODYBean.CollectListBean)item);
    }

    class CollectListViewHolder extends BaseViewHolder{
        public CollectListViewHolder(View view) {
            super(view);
        }
    }
}
