/*
 * Fills study-list rows from LearnListBean items with a cover image, a title, and a count followed
 * by "人学过". The layout id comes from the caller and must contain the three ids used in bindStudy.
 * Holders are created as StudyViewHolder so that convert can cast them.
 */
package com.velvelin.data.adapter;

import android.view.View;
import android.widget.ImageView;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.StudyListResponseBean;
import com.velvelin.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 学习列表Adapter
 */
public class StudyListAdapter extends BaseQuickAdapter<StudyListResponseBean.RESPONSEBean.BODYBean.LearnListBean, BaseViewHolder> {
    public StudyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    class StudyViewHolder extends BaseViewHolder {

        public StudyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new StudyViewHolder(view);
    }


    protected void bindStudy(StudyViewHolder viewHolder, StudyListResponseBean.RESPONSEBean.BODYBean.LearnListBean bean) {
        // The placeholder resource is passed to ImageLoadUtils along with the cover URL.
        ImageLoadUtils.loadImageWithPlaceholder(bean.coverUrl,
                viewHolder.getView(R.id.iv_StudyListItem), R.mipmap.zanwu);

        viewHolder.setText(R.id.tv_name_StudyListItem, bean.title);
        viewHolder.setText(R.id.tv_count_StudyListItem, bean.learnNum + "人学过");
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, StudyListResponseBean.RESPONSEBean.BODYBean.LearnListBean item) {
        // The cast is valid because createBaseViewHolder always returns a StudyViewHolder.
        bindStudy((StudyViewHolder) viewHolder, item);
    }
}
