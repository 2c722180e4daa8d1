/*
 * Shows one type of contract in a paged list with pull-to-refresh, load-more and a retry state,
 * and opens a contract as a web page when it is tapped. loadContracts is the single entry point
 * for fetching: type 0 restarts from offset 1, and type 1 asks for the next block of 10.
 * ContractListCallback merges the result and re-enables whichever gesture was paused.
 * Pull-to-refresh and load-more each switch the other off until the reply arrives. Tapping an item
 * sends MERCHANT_CREATE_CONTRACT for its order and, on success, opens the returned URL in
 * WebViewActivity.
 */
package com.velvelin.main.contract;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velvelin.data.adapter.ContractListAdapter;
import com.velvelin.data.bean.requestbean.CreateContractRequestBean;
import com.velvelin.data.bean.requestbean.TypePageRequestBean;
import com.velvelin.data.bean.responsebean.ContractListResponseBean;
import com.velvelin.data.bean.responsebean.ContractMainResponseBean;
import com.velvelin.data.bean.responsebean.SignAContractResponseBean;
import com.velvelin.main.WebViewActivity;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ContractListFragment extends BaseFragment {
    @BindView(R.id.rv_OrderListFragment) RecyclerView rv;
    @BindView(R.id.srl_OrderListFragment) SwipeRefreshLayout srl;

    private LoadLayout loadLayout;
    private ContractListAdapter adapter;
    /**
     * Type string read from the arguments and sent with every list request.
     */
    private String contractType;
    /**
     * Offset of the last block loaded. It is reset to 1 by a successful refresh and raised by 10
     * by each successful load-more.
     */
    private int pageIndex;

    /**
     * The type is stored under the CONTRACT_INDEX key, and initData reads it back from there.
     */
    public static ContractListFragment newInstance(String contractType) {

        Bundle args = new Bundle();
        args.putString("CONTRACT_INDEX", contractType);

        ContractListFragment fragment = new ContractListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLayout = (LoadLayout) inflater.inflate(R.layout.fragment_order_list, null);
        initViews();
        // initViews has to run first, because initData uses loadLayout's loading state and the
        // adapter that the callback fills.
        initData();
        return loadLayout;
    }

    private void initViews(){
        ButterKnife.bind(this, loadLayout);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());

        rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new ContractListAdapter();
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new LoadMoreListener(), rv);
        //进入查看合同详情页面
        adapter.setOnItemClickListener(new ContractItemClickListener());
        srl.setOnRefreshListener(new RefreshListener());
    }

    private void initData(){
        String contractType = getArguments().getString("CONTRACT_INDEX");
        this.contractType = contractType;
        pageIndex = 1;
        loadLayout.showLoading(null);
        loadContracts(0);
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh() {
            // Switching load-more off keeps a refresh and a next-page request from running
            // together and both writing to the list.
            adapter.setEnableLoadMore(false);
            loadContracts(0);
        }
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{

        @Override
        public void onLoadMoreRequested() {
            //禁用下拉刷新
            srl.setEnabled(false);
            // Pull-to-refresh stays off until ContractListCallback turns it back on, which it does
            // on success and on error.
            loadContracts(1);
        }
    }

    private class ContractListCallback implements StringCallback{
        /**
         * 0 means refresh and 1 means next page. It decides whether results replace or extend the
         * list, and how a failure is rolled back.
         */
        private int loadType;

        public ContractListCallback(int loadType) {
            this.loadType = loadType;
        }

        @Override
        public void onSuccess(String response) {
            Logger.warn("合同列表请求结果"+response);
            // The UI is reset before the response is checked, so the spinners stop even when the
            // reply turns out to be a failure.
            loadLayout.showSuccess();
            srl.setRefreshing(false);
            adapter.loadMoreComplete();
            srl.setEnabled(true);
            boolean success = HttpClient2.handleResponseWithLogin(response, getBaseActivity());
            if(!success){
                // A failure reported inside a successful HTTP reply takes the same path as a
                // network error, with a null cause.
                onError(null);
                return;
            }
            //解析json
            ContractListResponseBean bean = JsonUtils.fromJson(response, ContractListResponseBean.class);
            if(loadType == 0) {
                adapter.setNewData(bean.RESPONSE.BODY.contractList);
                // A refresh restarts paging, so the next load-more asks for offset 1 + 10 = 11.
                pageIndex = 1;
            }else {
                adapter.addData(bean.RESPONSE.BODY.contractList);
                // Example: with pageIndex 11, the load-more request asked for 21, and on success
                // pageIndex becomes 21.
                pageIndex+= 10;
            }
            //没有更多数据
            if(bean.RESPONSE.BODY.contractList.size()<10){
                // A block shorter than 10 rows is treated as the last one, so no further load-more
                // is offered.
                adapter.loadMoreEnd();
            }
            // This is checked on the adapter after merging, so a load-more that returns nothing
            // keeps the existing rows on screen.
            if(adapter.getData().size()==0){
                loadLayout.showEmpty(null);
            }

        }

        @Override
        public void onError(Throwable e) {
            //启用下拉刷新
            srl.setEnabled(true);
            srl.setRefreshing(false);
            // With no rows to show, the full-screen failed state and its retry are used; otherwise
            // the rows stay and only a toast reports the error.
            if(adapter.getData().size() == 0){
                loadLayout.showFailed(null);
            }else{
                App.showShortToast(R.string.network_error);
                loadLayout.showSuccess();
                // RefreshListener had switched load-more off, so a failed refresh switches it back
                // on, while a failed next page is marked as failed so the user can try that page
                // again.
                if(loadType ==0){
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }else
                    adapter.loadMoreFail();
            }
        }

    }

    private class RetryListener implements OnRefreshClickListener{

        @Override
        public void onRefresh() {
            // Retry from the failed state restarts from offset 1 under the loading state.
            loadLayout.showLoading(null);
            loadContracts(0);
        }
    }

    private class ContractItemClickListener implements BaseQuickAdapter.OnItemClickListener{

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The outer adapter field is used here because the parameter of the same name shadows
            // it.
            ContractMainResponseBean.RESPONSEBean.BODYBean.ContractBean contractBean =
                    (ContractMainResponseBean.RESPONSEBean.BODYBean.ContractBean)
                            ContractListFragment.this.adapter.getData().get(position);
            createContract(contractBean.orderId);
        }
    }

    private void createContract(String orderId){
        CreateContractRequestBean requestBean = new CreateContractRequestBean(orderId);
        requestBean.type = "1";
        String json = RequestUtils.buildRequestJson(
                "MERCHANT_CREATE_CONTRACT", requestBean);
        Logger.warn("合同地址报文："+json);
        // Both paths of SignContractCallback close this dialog.
        getBaseActivity().showProgressDialog(R.string.connecting_server);
        request(json, new SignContractCallback());
    }

    private class SignContractCallback implements StringCallback{

        @Override
        public void onSuccess(String response) {
            getBaseActivity().dismissProgressDialog();
            Logger.warn("合同地址："+response);
            boolean success = HttpClient2.handleResponseWithLogin(response, getBaseActivity());
            // Only a response that passes the check is parsed; its openUrl and the view_contract
            // title go to WebViewActivity.
            if(success){
                SignAContractResponseBean bean =
                        JsonUtils.fromJson(response, SignAContractResponseBean.class);
                WebViewActivity.start(getBaseActivity(),
                        bean.RESPONSE.BODY.openUrl, getString(R.string.view_contract));
            }

        }

        @Override
        public void onError(Throwable e) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * 加载合同列表
     * @param loadType 0表示刷新，1表示加载下一页
     */
    private void loadContracts(int loadType){
        //加载的页码
        int thePageIndex = loadType==0? 1: pageIndex + 10;
        // The offset and contract type go into a TypePageRequestBean, and the callback keeps
        // loadType so it knows whether to replace or append.
        String json = RequestUtils.buildRequestJson("MERCHANT_CONTRACT_LIST",
                new TypePageRequestBean(contractType, thePageIndex));
        Logger.warn("合同列表请求报文："+json);
        request(json, new ContractListCallback(loadType));

    }
}
