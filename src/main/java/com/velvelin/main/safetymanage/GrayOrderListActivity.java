/*
 * Shows the merchant's gray list in a pull-to-refresh list and lets staff open an entry for
 * editing or confirm deleting it, but only when the entry's belongtoDealer matches the company
 * name in the stored login info. Every load goes through loadGrayOrderList, which puts the
 * LoadLayout into its loading state and sends a MERCHANT_BLACK_LIST request. LoadGrayOrderCallback
 * then either fills the adapter or shows the failed state, and it clears the swipe spinner in both
 * cases. A successful delete re-runs that load, and so does an OK result for request code 1022, so
 * changes are seen by fetching the list again rather than by editing rows locally.
 */
package com.velvelin.main.safetymanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.GrayOrderListAdapter;
import com.velvelin.data.bean.requestbean.GrayOrderChangeRequestBean;
import com.velvelin.data.bean.responsebean.GrayOrderListResponseBean;
import com.velvelin.data.bean.responsebean.LoginResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

public class GrayOrderListActivity extends BaseActivity {

    @BindView(R.id.tl_GrayOrderListActivity)
    TitleLayout tl;

    @BindView(R.id.loadLayout_GrayOrderListActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_GrayOrderListActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_GrayOrderListActivity)
    RecyclerView rv;

    /**
     * Created in initViews; ItemClickListener reads entries from its current data by position, so
     * it must hold the list from the latest load.
     */
    private GrayOrderListAdapter adapter;

    /**
     * Must run after setContentView, because ButterKnife.bind looks up every bound view in the
     * current content view. This method only wires views and listeners.
     */
    private void initViews() {
        ButterKnife.bind(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GrayOrderListAdapter(R.layout.item_gray_order_list, this);
        adapter.setOnItemClickListener(new ItemClickListener());
        rv.setAdapter(adapter);
        tl.setRightText(getString(R.string.add));
        tl.setRightListener(new AddClickListener());
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());
        srl.setOnRefreshListener(new RefreshListener());
    }

    /**
     * Launches the screen with no extras and not for a result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GrayOrderListActivity.class));
    }

    /**
     * Shows the full-screen loading state on every call, pull-to-refresh included, and sends the
     * list request with no body object.
     */
    private void loadGrayOrderList() {
        loadLayout.showLoading(null);
        String req = RequestUtils.buildRequestJson("MERCHANT_BLACK_LIST", null);
        Logger.warn("灰名单列表列表请求报文：" + req);
        request(req, new LoadGrayOrderCallback());
    }

    /**
     * setNewData replaces the adapter contents instead of appending, so repeated loads and reloads
     * never duplicate rows.
     */
    private void showGrayOrderList(String response) {
        loadLayout.showSuccess();
        srl.setRefreshing(false);
        GrayOrderListResponseBean bean = JsonUtils.fromJson(response, GrayOrderListResponseBean.class);
        adapter.setNewData(bean.RESPONSE.BODY.blackList);
    }

    /**
     * The progress dialog opened here stays up until DeleteGrayOrderCallback dismisses it on
     * success or error.
     */
    private void deleteGrayOrder(String orderId) {
        String req = RequestUtils.buildRequestJson("MERCHANT_BLACK_UPDATE", GrayOrderChangeRequestBean.getDeleteGrayOrder(orderId));
        Logger.warn("删除灰名单报文：" + req);
        showProgressDialog(R.string.connecting_server);
        request(req, new DeleteGrayOrderCallback());
    }

    /**
     * Applies the same store check as ItemClickListener before asking for confirmation. For
     * example, if the login company is "A" and the entry belongs to "B", only a toast appears and
     * no dialog opens. TextUtils.equals treats two nulls as equal, so a null company on both sides
     * passes.
     */
    public void confirmDelete(GrayOrderListResponseBean.RESPONSEBean.BODYBean.BlackListBean blackListBean) {
        //判断员工所属门店
        String loginInfo = LoginPrefs.getLoginInfo();
        LoginResponseBean responseBean = new Gson().fromJson(loginInfo, LoginResponseBean.class);
        String loginCompanyName = responseBean.RESPONSE.BODY.dealerInfo.companyName;
        if (!TextUtils.equals(loginCompanyName, blackListBean.belongtoDealer)) {
            App.showShortToast(R.string.can_not_change_other_shop_gray_order);
        } else {
            // Only the positive button carries the entry id on to deleteGrayOrder; the negative
            // button just cancels the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("是否从灰名单中将 " + blackListBean.username + " 删除？")
                    .setPositiveButton(R.string.confirm, new ConfirmDeleteListener(blackListBean.id))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled result, or a result for any other request code,
        // leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 1022) {
            loadGrayOrderList();
        }
    }

    /*
     * 回调方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        // The content view must be set before initViews binds the views, and the views must exist
        // before loadGrayOrderList touches loadLayout.
        setContentView(R.layout.activity_gray_order_list);
        initViews();
        loadGrayOrderList();
    }

    /*
     * 内部类
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Load-more is turned off during a pull-to-refresh; the refresh then reloads the whole
            // list.
            adapter.setEnableLoadMore(false);
            loadGrayOrderList();
        }
    }

    private class LoadGrayOrderCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("灰名单列表结果：" + response);
            // When this returns false, the spinner is stopped and the failed state is shown, which
            // the RetryListener can reload from.
            boolean result = HttpClient2.handleResponseWithLogin(response, self());
            if (!result) {
                srl.setRefreshing(false);
                loadLayout.showFailed(null);
                return;
            }
            showGrayOrderList(response);
        }

        @Override
        public void onError(Throwable e) {
            // The spinner has to be cleared on this path as well, or it keeps spinning after a
            // failed request.
            srl.setRefreshing(false);
            loadLayout.showFailed(null);
        }
    }

    private class RetryListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            loadGrayOrderList();
        }
    }

    private class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's own data, which is the list from the last
            // setNewData call.
            GrayOrderListResponseBean.RESPONSEBean.BODYBean.BlackListBean itemData = (GrayOrderListResponseBean.RESPONSEBean.BODYBean.BlackListBean) GrayOrderListActivity.this.adapter.getData().get(position);
            //判断员工所属门店
            String loginInfo = LoginPrefs.getLoginInfo();
            LoginResponseBean responseBean = new Gson().fromJson(loginInfo, LoginResponseBean.class);
            String loginCompanyName = responseBean.RESPONSE.BODY.dealerInfo.companyName;
            if (!TextUtils.equals(loginCompanyName, itemData.belongtoDealer)) {
                App.showShortToast(R.string.can_not_change_other_shop_gray_order);
            } else {
                // Passes the entry's id and fields to the edit screen, so the form opens
                // prefilled.
                AddGrayOrderActivity.startEdit(self(), itemData.id, itemData.username, itemData.telephone, itemData.idcard, itemData.reason);
            }
        }
    }

    private class ConfirmDeleteListener implements DialogInterface.OnClickListener {

        /**
         * Captured when the dialog is built, so the id deleted is the one for the entry the dialog
         * names.
         */
        private String orderId;

        public ConfirmDeleteListener(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is closed before the request starts, so it is gone while the progress
            // dialog shows.
            dialog.dismiss();
            deleteGrayOrder(orderId);
        }
    }

    private class DeleteGrayOrderCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("删除灰名单结果：" + response);
            // The progress dialog is dismissed before the early return below, so it is never left
            // showing when the response is rejected.
            dismissProgressDialog();
            boolean result = HttpClient2.handleResponseWithLogin(response, self());
            if (!result) {
                return;
            }
            App.showResponseMessage(response);
            // Reloads the whole list so the deleted row disappears.
            loadGrayOrderList();
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
        }
    }

    private class AddClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the add screen. Only a result for request code 1022 refreshes the list here.
            AddGrayOrderActivity.start(self());
        }
    }
}
