/*
 * Shows one tab of the merchant order list: it loads pages of orders of a single type from the
 * server into a RecyclerView, with pull-to-refresh, load-more on scroll and a retry button on the
 * LoadLayout. Every load goes through loadOrders, which builds a MERCHANT_ORDER_LIST request, and
 * OrderListCallback applies the result: a first-page load (type 0) replaces the list and a
 * load-more (type 1) appends to it. pageIndex is the shared paging state; it is reset to 1 on
 * first-page loads and advanced by 10 for each appended page. The fragment must be hosted by
 * OrderManagerActivity, which it asks whether to load and uses to show the car-arrangement dialog;
 * it can also request a contract URL and open it in a web view.
 */
package com.velvelin.main.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.OrderListAdapter;
import com.velvelin.data.bean.requestbean.CreateContractRequestBean;
import com.velvelin.data.bean.requestbean.TypePageRequestBean;
import com.velvelin.data.bean.responsebean.OrderListResponseBean;
import com.velvelin.data.bean.responsebean.SignAContractResponseBean;
import com.velvelin.main.WebViewActivity;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 订单列表界面
 */

public class OrderListFragment extends BaseFragment {

    @BindView(R.id.rv_OrderListFragment) RecyclerView rv;
    @BindView(R.id.srl_OrderListFragment) SwipeRefreshLayout srl;

    /**
     * Root view, inflated in onCreateView; it stays null until then, and reload checks that before
     * loading.
     */
    private LoadLayout loadLayout;

    /**
     * Type string from the ORDER_TYPE argument; it is sent with each list request and compared
     * with the host's current type in reload.
     */
    private String orderType;
    /**
     * Start index of the last loaded page: 1 after a first-page load, then 11, 21 and so on after
     * each appended page.
     */
    private int pageIndex;
    private OrderListAdapter orderAdapter;

    boolean userVisible;

    /**
     * newInstance constructor for creating fragment with arguments.
     */
    public static OrderListFragment newInstance(String type) {
        // Stores the type under ORDER_TYPE, the key that readArguments and
        // OrderManagerActivity.currentOrderType both read back.
        Bundle args = new Bundle();
        args.putString("ORDER_TYPE", type);
        OrderListFragment f = new OrderListFragment();
        f.setArguments(args);
        return f;
    }

    private void loadOrders(int loadType) {
        // A first-page load (0) asks for index 1; any other type asks for the next page, so
        // pageIndex 11 gives index 21. pageIndex itself only moves once the callback succeeds.
        int index = loadType == 0 ? 1 : pageIndex + 10;
        TypePageRequestBean pageRequestBean = new TypePageRequestBean(orderType, index);
        String request = RequestUtils.buildRequestJson("MERCHANT_ORDER_LIST", pageRequestBean);
        Logger.warn("订单列表请求报文：" + request);
        // The callback keeps loadType so it knows whether to replace or append the result.
        request(request, new OrderListCallback(loadType));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // loadLayout must be set and the views bound before readArguments, because readArguments
        // may start a load through reload.
        loadLayout = (LoadLayout) inflater.inflate(R.layout.fragment_order_list, null);
        initViews();
        readArguments();
        return loadLayout;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
    }

    private void readArguments() {
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        orderType = getArguments().getString("ORDER_TYPE");
        reload();
    }

    private void initViews() {
        // Binding fills rv and srl, so it must come before any use of them below.
        ButterKnife.bind(this, loadLayout);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new OnRetryClickListener());

        rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        orderAdapter = new OrderListAdapter(this);
        rv.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(new OnLoadMoreListener(), rv);
        orderAdapter.setOnItemClickListener(new OnOrderItemClickListener());

        srl.setOnRefreshListener(new OnRefreshListener());
    }

    public void reload() {
        // 订单不属于当前页面则直接返回
        boolean ableRefresh = loadLayout != null && TextUtils.equals(
                ((OrderManagerActivity) getBaseActivity()).currentOrderType(), orderType);
        // Skips the load when the view is not created yet or when this fragment's type is not the
        // host's current page, so only the selected tab fetches. The cast requires an
        // OrderManagerActivity host.
        if (!ableRefresh) {
            return;
        }
        // Resetting here and using load type 0 makes the result replace the list.
        pageIndex = 1;
        loadLayout.showLoading(null);
        loadOrders(0);
    }

    public void showArrangedCarDialog(String orderId, String contactPhone) {
        ((OrderManagerActivity) getBaseActivity()).showArrangedCarDialog(orderId, contactPhone);
    }

    public void createContract(String orderId) {
        CreateContractRequestBean contractRequestBean = new CreateContractRequestBean(orderId);
        // The contract request is always sent with type "1".
        contractRequestBean.type = "1";
        String request = RequestUtils.buildRequestJson("MERCHANT_CREATE_CONTRACT",
                contractRequestBean);
        Logger.warn("合同地址报文：" + request);
        // ContractCallback dismisses this dialog on both success and error.
        getBaseActivity().showProgressDialog(R.string.connecting_server);
        request(request, new ContractCallback());
    }

    private class OnOrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's data list, so the item is the order shown in that
            // row.
            OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean order = (OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean) orderAdapter.getData()
                    .get(position);
            OrderDetailActivity.start(getBaseActivity(), order.orderId);
        }
    }

    private class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override public void onRefresh() {
            // Load-more is switched off during a pull refresh so the two loads don't overlap; the
            // error path of OrderListCallback turns it back on explicitly.
            orderAdapter.setEnableLoadMore(false);
            loadOrders(0);
        }
    }

    private class OnLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override public void onLoadMoreRequested() {
            // Pull-to-refresh is disabled while more pages load; both callback paths enable it
            // again.
            srl.setEnabled(false);
            loadOrders(1);
        }
    }

    private class OnRetryClickListener implements OnRefreshClickListener {
        @Override public void onRefresh() {
            // Retry from the failure page reloads the first page without resetting pageIndex; the
            // success path sets it to 1 anyway.
            loadLayout.showLoading(null);
            loadOrders(0);
        }
    }

    private class OrderListCallback implements StringCallback {
        private int loadType;

        public OrderListCallback(int loadType) {
            this.loadType = loadType;
        }

        @Override public void onSuccess(String response) {
            Logger.warn("订单列表请求结果" + response);
            // The loading, refreshing and load-more states are cleared before the response is
            // checked, so they end even when the response turns out to be a failure.
            loadLayout.showSuccess();
            srl.setRefreshing(false);
            orderAdapter.loadMoreComplete();
            srl.setEnabled(true);
            // A response rejected by handleResponseWithLogin is handled as a network error. When
            // the list is empty, this swaps the success view just shown for the failure page.
            if (!HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                onError(null);
                return;
            }
            OrderListResponseBean orderListResponseBean = (OrderListResponseBean) JsonUtils.fromJson(response,
                    OrderListResponseBean.class);
            // Type 0 replaces the list and resets paging; type 1 appends and advances pageIndex by
            // the page step of 10, e.g. from 1 to 11.
            if (loadType == 0) {
                orderAdapter.setNewData(orderListResponseBean.RESPONSE.BODY.orderList);
                pageIndex = 1;
            } else {
                orderAdapter.addData(orderListResponseBean.RESPONSE.BODY.orderList);
                pageIndex += 10;
            }
            // A page of fewer than 10 items means no more data, so load-more is ended. A full page
            // of exactly 10 leaves it on, and the next load may come back empty.
            if (orderListResponseBean.RESPONSE.BODY.orderList.size() < 10) {
                orderAdapter.loadMoreEnd();
            }

            // 最后显示空界面
            if (orderAdapter.getData().size() == 0) {
                loadLayout.showEmpty(null);
            }
        }

        @Override public void onError(Throwable t) {
            srl.setEnabled(true);
            srl.setRefreshing(false);
            // With nothing to keep on screen, the failure page with its retry button is shown.
            if (orderAdapter.getData().size() == 0) {
                loadLayout.showFailed(null);
            } else {
                // 本来有数据就显示之前的数据
                App.showShortToast(R.string.network_error);
                loadLayout.showSuccess();
                // A failed refresh turns back on the load-more that OnRefreshListener switched
                // off. A failed load-more is marked failed so the adapter can offer it again, and
                // pageIndex is unchanged for that retry.
                if (loadType == 0) {
                    orderAdapter.setEnableLoadMore(true);
                    orderAdapter.loadMoreComplete();
                } else {
                    orderAdapter.loadMoreFail();
                }
            }
        }
    }

    private class ContractCallback implements StringCallback {
        @Override public void onSuccess(String response) {
            // The dialog from createContract is closed first, before the response is checked.
            getBaseActivity().dismissProgressDialog();
            Logger.warn("合同地址：" + response);
            if (HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                SignAContractResponseBean signAContractResponseBean = (SignAContractResponseBean) JsonUtils.fromJson(response,
                        SignAContractResponseBean.class);
                // openUrl from the response body is opened in WebViewActivity under the
                // view-contract title.
                String url = signAContractResponseBean.RESPONSE.BODY.openUrl;
                WebViewActivity.start(getBaseActivity(), url, getString(R.string.view_contract));
            }
        }

        @Override public void onError(Throwable t) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }
}
