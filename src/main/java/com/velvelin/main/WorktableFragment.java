package com.velvelin.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.velvelin.R;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseTextView;
import com.velvelin.dialog.SafetyManageDialog;
import com.velvelin.main.car.CarListActivity;
import com.velvelin.main.contract.ContractManageActivity;
import com.velvelin.main.data.DataStatisticsActivity;
import com.velvelin.main.financialmanage.FinancialManageActivity;
import com.velvelin.main.order.OrderActivity;

/**
 * 工作台：车辆、订单、合同、财务、数据统计和安全管理的入口。界面在代码中生成。
 */
public class WorktableFragment extends BaseFragment {
    private static final String[] TITLES = {"车辆管理", "订单管理", "合同管理", "财务管理", "数据统计", "安全管理"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Resources res = getResources();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.gray_f5f4f9);

        // Same colour as the status bar MainActivity sets.
        BaseTextView titleTv = new BaseTextView(getActivity());
        titleTv.setText("工作台");
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextColor(res.getColor(R.color.white));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x48));
        int titlePadding = res.getDimensionPixelSize(R.dimen.x30);
        titleTv.setPadding(0, titlePadding, 0, titlePadding);
        titleTv.setBackgroundResource(R.color.black_343c60);
        root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout entries = new LinearLayout(getActivity());
        entries.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < TITLES.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = res.getDimensionPixelSize(R.dimen.x2);
            entries.addView(createEntry(TITLES[i], i), params);
        }
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(entries);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private View createEntry(String title, int index) {
        Resources res = getResources();
        BaseTextView entryTv = new BaseTextView(getActivity());
        entryTv.setText(title);
        entryTv.setGravity(Gravity.CENTER_VERTICAL);
        entryTv.setTextColor(res.getColor(R.color.black_343c60));
        entryTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x44));
        int padding = res.getDimensionPixelSize(R.dimen.x40);
        entryTv.setPadding(padding, padding, padding, padding);
        entryTv.setBackgroundResource(R.color.white);
        entryTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.right_gray, 0);
        entryTv.setOnClickListener(new EntryClickListener(index));
        return entryTv;
    }

    private class EntryClickListener implements View.OnClickListener {
        private final int index;

        EntryClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The order follows TITLES.
            switch (index) {
                case 0:
                    CarListActivity.start(getBaseActivity());
                    break;
                case 1:
                    OrderActivity.start(getBaseActivity());
                    break;
                case 2:
                    ContractManageActivity.start(getBaseActivity());
                    break;
                case 3:
                    FinancialManageActivity.start(getBaseActivity());
                    break;
                case 4:
                    DataStatisticsActivity.start(getBaseActivity());
                    break;
                case 5:
                    new SafetyManageDialog(getBaseActivity()).show();
                    break;
            }
        }
    }
}
