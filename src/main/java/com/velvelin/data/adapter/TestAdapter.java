/*
 * An adapter over TestBean items that creates TestViewHolder rows and routes convert to bindTest,
 * whose body is empty, so rows are left exactly as inflated.
 */
package com.velvelin.data.adapter;

import android.view.View;

import com.velvelin.data.bean.TestBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Test item adapter.
 */
public class TestAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    /**
     * The constructor is protected, so only subclasses and classes in this package can create the
     * adapter.
     */
    protected TestAdapter() {
        super(0);
    }

    class TestViewHolder extends BaseViewHolder {

        public TestViewHolder(View view) {
            super(view);
        }
    }


    protected void bindTest(TestViewHolder viewHolder, TestBean bean) {

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new TestViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TestBean item) {
        bindTest((TestViewHolder) viewHolder, item);
    }
}
