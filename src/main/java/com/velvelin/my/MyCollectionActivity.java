/*
 * Shows the user's favourites in a two-column grid and lets the user open or remove one. onCreate
 * builds the views and calls refresh, which puts the LoadLayout into its loading state before
 * fetching. Swipe-to-refresh fetches without that state, and the LoadLayout retry button goes
 * through refresh again. Tapping an item opens its detail by resourceId. Long-pressing asks for
 * confirmation, and confirming sends an update for that item's id and reloads the list on success.
 * LoadCollectListCallback is where the success, empty and failed display states are chosen.
 */
package com.velvelin.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.CollectListAdapter;
import com.velvelin.data.bean.requestbean.ChangeCollectRequestBean;
import com.velvelin.data.bean.responsebean.CollectListResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.rv_MyCollectionActivity)
    RecyclerView rv;
    @BindView(R.id.loadLayout_MyCollectionActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_MyCollectionActivity)
    SwipeRefreshLayout srl;

    private CollectListAdapter adapter;
    private AlertDialog confirmDialog;
    /**
     * Created on first use and shared by every confirm dialog; its collectId is replaced each time
     * a dialog is built.
     */
    private UnfavoriteListener unfavoriteListener;

    private void initViews() {
        ButterKnife.bind(this);

        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());
        srl.setOnRefreshListener(new RefreshListener());
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CollectListAdapter(R.layout.item_study_center_grid);
        adapter.setOnItemLongClickListener(new ItemLongClickListener());
        adapter.setOnItemClickListener(new ItemClickListener());
        rv.setAdapter(adapter);
    }

    private class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's current data, which setNewData replaces after each
            // successful load.
            CollectListResponseBean.RESPONSEBean.BODYBean.CollectListBean item =
                    (CollectListResponseBean.RESPONSEBean.BODYBean.CollectListBean) MyCollectionActivity.this.adapter.getData().get(position);
            StudyDetailActivity.launch(self(), item.resourceId);
        }
    }

    private class RetryListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            refresh();
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            loadCollectList();
        }
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MyCollectionActivity.class));
    }

    private class ItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            CollectListResponseBean.RESPONSEBean.BODYBean.CollectListBean item =
                    (CollectListResponseBean.RESPONSEBean.BODYBean.CollectListBean) MyCollectionActivity.this.adapter.getData().get(position);
            showCancelDialog(item);
            // Returning true marks the long press as handled.
            return true;
        }
    }

    private void showCancelDialog(CollectListResponseBean.RESPONSEBean.BODYBean.CollectListBean item) {
        if (unfavoriteListener == null) {
            unfavoriteListener = new UnfavoriteListener();
        }
        // built for each item so the message names the item being removed
        confirmDialog = new AlertDialog.Builder(this)
                .setMessage("是否取消收藏:" + item.title + "?")
                .setPositiveButton(R.string.confirm, unfavoriteListener)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        // The id is set just before show, so confirming removes the item named in this dialog's
        // message.
        unfavoriteListener.setCollectId(item.id);
        confirmDialog.show();
    }

    private class UnfavoriteListener implements DialogInterface.OnClickListener {
        private String collectId;

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            cancelCollect(collectId);
        }
    }

    private void refresh() {
        // Unlike the swipe path, this covers the screen with the loading state until the load
        // callback replaces it.
        loadLayout.showLoading(null);
        loadCollectList();
    }

    private void cancelCollect(String collectId) {
        String operationName = "MERCHANT_COLLECT_UPDATE";
        ChangeCollectRequestBean body = new ChangeCollectRequestBean(collectId, false);
        String json = RequestUtils.buildRequestJson(operationName, body);
        Logger.warn("取消收藏报文：" + operationName);
        request(json, new CancelCollectCallback());
    }

    private class CancelCollectCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            dismissProgressDialog();
            Logger.warn("取消收藏结果：" + result);
            boolean success = HttpClient2.handleResponseWithLogin(result, self());
            if (success) {
                // After a successful removal the whole list is reloaded through refresh, so the
                // removed item disappears only when that reload returns.
                refresh();
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private void loadCollectList() {
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_COLLECT_LIST", null);
        Logger.warn("收藏列表报文：" + requestJson);
        request(requestJson, new LoadCollectListCallback());
    }

    private class LoadCollectListCallback implements StringCallback {
        @Override
        public void onSuccess(String result) {
            // The swipe spinner is stopped on every outcome, including loads that came from
            // refresh rather than from a swipe.
            srl.setRefreshing(false);
            Logger.warn("收藏列表结果：" + result);
            // When the response check fails, the else branch runs the same handling as a network
            // error.
            if (HttpClient2.handleResponseWithLogin(result, self())) {
                loadLayout.showSuccess();
                CollectListResponseBean bean = JsonUtils.fromJson(result, CollectListResponseBean.class);
                adapter.setNewData(bean.RESPONSE.BODY.collectList);
                // showSuccess runs first and is then replaced by the empty state when the new list
                // has no entries.
                if (adapter.getData().size() == 0) {
                    loadLayout.showEmpty(null);
                }
            } else onError(null);
        }

        @Override
        public void onError(Throwable ex) {
            srl.setRefreshing(false);
            // A failed load keeps any list already shown; the failure state appears only when
            // there is nothing to show.
            if (adapter.getData().isEmpty()) {
                loadLayout.showFailed(null);
            } else loadLayout.showSuccess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_my_collection);
        initViews();
        // refresh must come after initViews, because it and its callback use loadLayout, srl and
        // the adapter set up there.
        refresh();
    }
}
