/*
 * Drives a contract dashboard. onCreate binds the views, sets the three summary tiles to zero and
 * sends MERCHANT_CONTRACT_HOME, and ContractHomeCallback hands the reply to showHome, which fills
 * the tiles and the recent-contract list. Tapping a tile opens ContractListActivity with an index
 * from 0 to 2. Tapping a list row sends MERCHANT_CREATE_CONTRACT for that row's orderId, and
 * ContractSignCallback opens the returned openUrl in WebViewActivity. Each request shows a
 * progress dialog, and its callback dismisses it on success or error before checking the reply
 * with HttpClient2.handleResponseWithLogin.
 */
package com.velvelin.main.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.customview.TitleLayout;
import com.velvelin.data.adapter.ContractListAdapter;
import com.velvelin.data.bean.requestbean.CreateContractRequestBean;
import com.velvelin.data.bean.responsebean.ContractMainResponseBean;
import com.velvelin.data.bean.responsebean.SignAContractResponseBean;
import com.velvelin.main.WebViewActivity;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * <p>合同管理Activity</p>
 */
public class ContractManageActivity extends BaseActivity {
    @BindView(R.id.rv_ContractManageActivity)
    RecyclerView rv;
    @BindView(R.id.tl_ContractManageActivity)
    TitleLayout tl;

    /**
     * Created in initViews, refilled by showHome, and read by position in
     * ContractItemClickListener, so initViews has to run before any home response arrives.
     */
    private ContractListAdapter adapter;

    @BindView(R.id.item_1_ContractManageActivity)
    DoubleLineTextLayout allItem;
    @BindView(R.id.item_2_ContractManageActivity)
    DoubleLineTextLayout unsignedItem;
    @BindView(R.id.item_3_ContractManageActivity)
    DoubleLineTextLayout signedItem;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ContractManageActivity.class));
    }

    /**
     * Sets placeholder titles and "0" counts so the tiles show something before the home response
     * arrives; bindStatistic later overwrites both the title and the content.
     */
    private void initViews() {
        ButterKnife.bind(this);

        tl.setBackClickListener();

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContractListAdapter();
        adapter.setOnItemClickListener(new ContractItemClickListener());
        rv.setAdapter(adapter);

        allItem.getContentTv().setTextColorRes(R.color.black_343c60);
        unsignedItem.getContentTv().setTextColorRes(R.color.black_343c60);
        signedItem.getContentTv().setTextColorRes(R.color.black_343c60);
        allItem.setTitle("所有合同"); allItem.setContent("0");
        unsignedItem.setTitle("待签署"); unsignedItem.setContent("0");
        signedItem.setTitle("已签署"); signedItem.setContent("0");
    }

    /**
     * Both the caption and the count come from the server entry, so server wording replaces the
     * placeholder titles set in initViews.
     */
    private void bindStatistic(DoubleLineTextLayout layout, ContractMainResponseBean.RESPONSEBean.BODYBean.StatisticsBean statistic) {
        layout.setTitle(statistic.caption);
        layout.setContent(statistic.count);
    }

    /**
     * No body bean is passed, only the transaction code; ContractHomeCallback dismisses the dialog
     * shown here on both success and error.
     */
    private void loadHome() {
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_CONTRACT_HOME", null);
        Logger.warn("合同首页报文：" + requestJson);
        showProgressDialog(R.string.connecting_server);
        request(requestJson, new ContractHomeCallback());
    }

    /**
     * The statistics list must hold at least three entries in a fixed order: index 0 for all, 1
     * for unsigned and 2 for signed. With fewer entries, get throws before the list is filled.
     */
    private void showHome(String response) {
        ContractMainResponseBean bean = JsonUtils.fromJson(response, ContractMainResponseBean.class);
        ContractMainResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
        bindStatistic(allItem, body.statistics.get(0));
        bindStatistic(unsignedItem, body.statistics.get(1));
        bindStatistic(signedItem, body.statistics.get(2));

        // setNewData replaces the whole list, so the logged size is the count from this response
        // alone.
        adapter.setNewData(body.contractList);
        Logger.warn("最近签署数量：" + adapter.getData().size());
    }

    /**
     * The type is always "1" here; the dialog opened below is closed by ContractSignCallback on
     * either outcome.
     */
    private void createContract(String orderId) {
        CreateContractRequestBean requestBean = new CreateContractRequestBean(orderId);
        requestBean.type = "1";
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_CREATE_CONTRACT", requestBean);
        Logger.warn("合同地址报文：" + requestJson);
        self().showProgressDialog(R.string.connecting_server);
        request(requestJson, new ContractSignCallback());
    }

    /**
     * The tile indexes 0, 1 and 2 follow the same order as the statistics entries bound in
     * showHome.
     */
    @OnClick(R.id.item_1_ContractManageActivity)
    public void openAll() {
        ContractListActivity.start(this, 0);
    }
    @OnClick(R.id.item_2_ContractManageActivity)
    public void openUnsigned() {
        ContractListActivity.start(this, 1);
    }
    @OnClick(R.id.item_3_ContractManageActivity)
    public void openSigned() {
        ContractListActivity.start(this, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before binding, and loadHome comes after
        // initViews because its callback writes into the tiles and the adapter.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black_343c60));
        setContentView(R.layout.activity_contract_manage);
        ButterKnife.bind(this);
        initViews();
        loadHome();
    }

    /**
     * Handles the create-contract reply. A reply that passes the login check is parsed for openUrl
     * and shown in a web page titled with view_contract.
     */
    private class ContractSignCallback implements StringCallback {
        @Override
        public void onSuccess(String s) {
            self().dismissProgressDialog();
            Logger.warn("合同地址："+s);
            // When the check fails, the callback stops without parsing; the dialog has already
            // been dismissed above.
            if (!HttpClient2.handleResponseWithLogin(s, self())) return;
            SignAContractResponseBean bean = JsonUtils.fromJson(s, SignAContractResponseBean.class);
            WebViewActivity.start(self(), bean.RESPONSE.BODY.openUrl, getString(R.string.view_contract));
        }

        @Override
        public void onError(Throwable e) {
            self().dismissProgressDialog();
            // A network error only shows a toast; no retry is made.
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Handles the home reply. The dialog is dismissed first so it never stays open, even when the
     * login check rejects the reply.
     */
    private class ContractHomeCallback implements StringCallback {
        @Override
        public void onSuccess(String s) {
            dismissProgressDialog();
            Logger.warn("合同首页数据："+s);
            if (!HttpClient2.handleResponseWithLogin(s, self())) return;
            showHome(s);
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class ContractItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The row is read from the activity's own adapter field, not the callback parameter,
            // and cast to ContractBean to get its orderId.
            ContractMainResponseBean.RESPONSEBean.BODYBean.ContractBean bean = (ContractMainResponseBean.RESPONSEBean.BODYBean.ContractBean) ContractManageActivity.this.adapter.getData().get(position);
            createContract(bean.orderId);
        }
    }
}
