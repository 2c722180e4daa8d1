/*
 * The worktable tab binds a LoadLayout and three lists, requests MERCHANT_HOME, and fills the
 * lists from the response body. onResume and onHiddenChanged both lead to loadData, which shows
 * the loading state; WorktableCallback then switches the layout to success or failure, and the
 * retry button calls loadData again. The six entries and message taps open other screens through
 * getBaseActivity. Views are bound in onCreateView and released in onDestroyView, so anything
 * touching the bound fields belongs between those two calls.
 */
package com.velvelin.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvelin.R;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.WorktableCountAdapter;
import com.velvelin.data.adapter.WorktableMessageAdapter;
import com.velvelin.data.bean.responsebean.WorktableResponseBean;
import com.velvelin.dialog.SafetyManageDialog;
import com.velvelin.main.car.CarListActivity;
import com.velvelin.main.contract.ContractManageActivity;
import com.velvelin.main.data.DataStatisticsActivity;
import com.velvelin.main.financialmanage.FinancialManageActivity;
import com.velvelin.main.message.MessageDetailActivity;
import com.velvelin.main.order.OrderActivity;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 工作台：MERCHANT_HOME 的待办数字、统计和最新消息，以及车辆、订单、合同、财务、数据统计和安全管理的入口。
 * The data loads when the tab first shows and each time it shows again; the entries work without it.
 */
public class WorktableFragment extends BaseFragment {
    @BindView(R.id.loadLayout_WorktableFragment)
    LoadLayout loadLayout;
    @BindView(R.id.rv_data_WorktableFragment)
    RecyclerView dataRv;
    @BindView(R.id.rv_statistics_WorktableFragment)
    RecyclerView statisticsRv;
    @BindView(R.id.rv_message_WorktableFragment)
    RecyclerView messageRv;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * dataAdapter and statisticsAdapter share a type but fill different lists from the same
     * response.
     */
    private WorktableCountAdapter dataAdapter;
    private WorktableCountAdapter statisticsAdapter;
    private WorktableMessageAdapter messageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_worktable, null);
        unbinder = ButterKnife.bind(this, v);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());

        dataAdapter = new WorktableCountAdapter();
        // The tiles use two columns, and the statistics row below uses four.
        dataRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        dataRv.setAdapter(dataAdapter);
        statisticsAdapter = new WorktableCountAdapter();
        statisticsRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        statisticsRv.setAdapter(statisticsAdapter);
        messageAdapter = new WorktableMessageAdapter();
        messageAdapter.setOnItemClickListener(new MessageClickListener());
        messageRv.setLayoutManager(new LinearLayoutManager(getContext()));
        messageRv.setAdapter(messageAdapter);
        return v;
    }

    /** Also runs when the tab is first created, and on the way back from a screen it opened. */
    @Override
    public void onResume() {
        super.onResume();
        // A fragment kept hidden by show/hide skips loading here; it loads in
        // onHiddenChanged(false) once it is shown.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on show/hide changes, not on resume, so the two callbacks
        // together cover both ways the tab becomes visible.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadData() {
        // Each load replaces the current content with the loading state, including on repeat
        // visits.
        loadLayout.showLoading(null);
        request(RequestUtils.buildRequestJson("MERCHANT_HOME", null), new WorktableCallback());
    }

    private void showData(String json) {
        // Runs only after handleResponseWithLogin accepted the answer; the three body lists
        // replace whatever the adapters held.
        WorktableResponseBean.RESPONSEBean.BODYBean body = JsonUtils.fromJson(json, WorktableResponseBean.class).RESPONSE.BODY;
        dataAdapter.setNewData(body.dataList);
        statisticsAdapter.setNewData(body.statistics);
        messageAdapter.setNewData(body.message);
    }

    @OnClick({R.id.tv_car_WorktableFragment, R.id.tv_order_WorktableFragment, R.id.tv_contract_WorktableFragment,
            R.id.tv_financial_WorktableFragment, R.id.tv_data_WorktableFragment, R.id.tv_safety_WorktableFragment})
    public void onViewClicked(View view) {
        // Dispatches on the view id; five entries start activities, while the safety entry shows a
        // dialog instead.
        switch (view.getId()) {
            case R.id.tv_car_WorktableFragment:
                CarListActivity.start(getBaseActivity());
                break;
            case R.id.tv_order_WorktableFragment:
                OrderActivity.start(getBaseActivity());
                break;
            case R.id.tv_contract_WorktableFragment:
                ContractManageActivity.start(getBaseActivity());
                break;
            case R.id.tv_financial_WorktableFragment:
                FinancialManageActivity.start(getBaseActivity());
                break;
            case R.id.tv_data_WorktableFragment:
                DataStatisticsActivity.start(getBaseActivity());
                break;
            case R.id.tv_safety_WorktableFragment:
                new SafetyManageDialog(getBaseActivity()).show();
                break;
        }
    }

    private class RetryListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadData();
        }
    }

    /** As the message tab does: the detail opens for request 1021. */
    private class MessageClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the id from the adapter's current data, so after a reload the tap uses the
            // newly loaded list.
            String id = ((WorktableResponseBean.RESPONSEBean.BODYBean.MessageBean) messageAdapter.getData().get(position)).id;
            MessageDetailActivity.start(getBaseActivity(), id, 1021);
        }
    }

    private class WorktableCallback implements StringCallback {
        @Override
        public void onSuccess(String s) {
            // A rejected answer takes the failed path, so the retry is offered.
            if (!HttpClient2.handleResponseWithLogin(s, getBaseActivity())) {
                // onError ignores its argument, so null is enough to show the failure page and its
                // retry.
                onError(null);
                return;
            }
            loadLayout.showSuccess();
            showData(s);
        }

        @Override
        public void onError(Throwable e) {
            loadLayout.showFailed(null);
        }
    }
}
