/*
 * Shows one category of the merchant's cars in a paged, pull-to-refresh list, and sends
 * status-change requests for a single car or for the checked cars: put on shelves, take off
 * shelves, submit for audit, or delete. The "carType" argument picks the category, which
 * bottom-bar actions appear, and which confirmation path a batch action takes. Every request is
 * built as JSON by RequestUtils and posted with requestWithJson. The list callback replaces or
 * appends adapter data and reports per-category counts to the hosting CarListActivity. Each
 * status-change callback dismisses the progress dialog and, when the response is accepted, calls
 * reload.
 */
package com.velvelin.main.car;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.SelectorBox;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.CarListAdapter;
import com.velvelin.data.bean.requestbean.ChangeCarShelvesStatusRequestBean;
import com.velvelin.data.bean.requestbean.ChangeCarShelvesStatusRequestBean.CarIdListBean;
import com.velvelin.data.bean.requestbean.TypePageRequestBean;
import com.velvelin.data.bean.responsebean.CarListResponseBean;
import com.velvelin.data.bean.responsebean.CarListResponseBean.RESPONSEBean.BODYBean.CarCountBean;
import com.velvelin.data.bean.responsebean.CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean;
import com.velvelin.dialog.OffTheShelvesDialog;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarListFragment extends BaseFragment {
    @BindView(R.id.rv_CarListFragment)
    RecyclerView rv;
    @BindView(R.id.srl_CarListFragment)
    SwipeRefreshLayout srl;
    @BindView(R.id.sb_allChoose_CarListFragment)
    SelectorBox allChooseSb;
    @BindView(R.id.ll_bottomChooseLayout_CarListFragment)
    LinearLayout bottomLl;
    @BindView(R.id.tv_batchOffTheShelvesCar_CarListFragment)
    BaseTextView batchShevlesTv;
    /**
     * Offset of the first car in the last loaded page, stepping by 10. reload sets it to 1 and
     * each successful load-more adds 10, so the third page is requested with 21.
     */
    private int pageCursor;
    /**
     * Category sent as the list request's type. It is read in initViews, and initData then turns 3
     * into 6, so later checks test 6 rather than 3.
     */
    private int carType;
    /**
     * Root view returned by onCreateView; it switches between the loading, success, empty and
     * failed states.
     */
    private LoadLayout loadLayout;
    private CarListAdapter carAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root must be a LoadLayout for this cast to
        // hold.
        loadLayout = (LoadLayout) inflater.inflate(R.layout.fragment_car_list, null);
        // initViews must run first: it reads carType and builds the adapter, and initData may call
        // reload, which needs both loadLayout and the adapter.
        initViews();
        initData();
        return loadLayout;
    }

    private void initViews() {
        // Must come before any use of the bound fields below, which stay null until this call.
        ButterKnife.bind(this, loadLayout);
        allChooseSb.setBoxSizeRes(R.dimen.x60);
        loadLayout.showLoading(null);
        loadLayout.setOnRefreshClickListener(new RetryListener());
        srl.setOnRefreshListener(new RefreshListener());
        rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // A missing key yields 0, the category with no bottom bar. A fragment with no arguments
        // bundle fails here with a null dereference.
        carType = getArguments().getInt("carType");
        // The adapter receives carType before initData's remap, so for category 3 it holds 3 while
        // list requests send 6.
        carAdapter = new CarListAdapter(this, carType);
        if (carType == 0) {
            bottomLl.setVisibility(View.GONE);
        }
        carAdapter.setOnLoadMoreListener(new LoadMoreListener(), rv);
        rv.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String carId = ((CarInfoBean) carAdapter.getData().get(position)).id;
                CarInfoActivity.start(getBaseActivity(), carId);
            }
        });
        carAdapter.setOperateListener(new CarListAdapter.OperateListener() {
            @Override
            public void onOperate(String carId, String status) {
                showShelvesConfirm(carId, status);
            }
        });
        // Categories 4 and 5 hide the batch button but keep its space. Category 2 labels it for
        // putting on shelves, 3 labels it for audit, and any other category keeps the layout's own
        // label.
        if (carType == 4 || carType == 5)
            batchShevlesTv.setVisibility(View.INVISIBLE);
        else if (carType == 2) {
            batchShevlesTv.setText(R.string.shevles);
            batchShevlesTv.setVisibility(View.VISIBLE);
        } else if (carType == 3) {
            batchShevlesTv.setText(R.string.audit);
            batchShevlesTv.setVisibility(View.VISIBLE);
        } else
            batchShevlesTv.setVisibility(View.VISIBLE);
    }

    private void initData() {
        if (carType == 3) {
            carType = 6;
        }

        // Only type 0 loads on creation. Other types stay on the loading view until reload
        // is called.
        if (carType == 0) {
            reload();
        }
    }

    private void showShelvesConfirm(final String carId, final String status) {
        // Status "1" opens the reason dialog with this one id. Any other status asks for
        // confirmation, and ConfirmClickListener then hands the current status to changeCarStatus.
        if (TextUtils.equals(status, "1")) { // 下架

            List<String> checkedCarIds = new ArrayList<>();
            checkedCarIds.add(carId);
            OffTheShelvesDialog offTheShelvesDialog = new OffTheShelvesDialog(this, checkedCarIds, status);
            offTheShelvesDialog.show();

        } else { // 上架

            new AlertDialog.Builder(getBaseActivity())
                    .setTitle(R.string.up_car_hint)
                    .setMessage(R.string.is_up_checked_car)
                    .setPositiveButton(R.string.confirm, new ConfirmClickListener(carId, status))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).show();
        }

    }

    /**
     * Reached only from batchOffTheShelves for category 6, after every checked car has passed the
     * status check; confirming sends status "3".
     */
    private void showAuditDialog() {
        new AlertDialog.Builder(getBaseActivity())
                .setTitle(R.string.aduit_hint)
                .setMessage(R.string.is_aduit_checked_car)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() { // 确定
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        batchChangeShelves("3");
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).show();
    }

    /**
     * Reached only from batchOffTheShelves for category 2; confirming sends status "0" for the
     * checked cars.
     */
    private void showOffShelvesDialog() {
        new AlertDialog.Builder(getBaseActivity())
                .setTitle(R.string.up_car_hint)
                .setMessage(R.string.is_up_checked_car)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() { // 确定
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        batchChangeShelves("0");
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).show();
    }

    /**
     * 根据状态来进行批量的上架/下架/审核
     *
     * @param status 0上架，1下架，2删除，3审核
     */
    private void batchChangeShelves(String status) {
        // The checked cars are read when the user confirms, not when the dialog opened.
        List<CarInfoBean> checkedCars = carAdapter.getCheckedCars();
        ChangeCarShelvesStatusRequestBean request = new ChangeCarShelvesStatusRequestBean(status, null);
        for (CarInfoBean checkedCar : checkedCars) {
            request.carIdList.add(new CarIdListBean(checkedCar.id));
        }
        // Every status change, single, batch or delete, uses this same request name; only the
        // status, the id list and the second field differ.
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_STATCHANGE", request);
        Logger.warn("批量上架报文：" + json);
        requestWithJson("https://merchant.example/xjzc-server/client/merchantInterface/", json, new BatchChangeCallback());
        // Shown after the request is dispatched; BatchChangeCallback dismisses it on both success
        // and error.
        getBaseActivity().showProgressDialog(R.string.connecting_server);
    }

    /**
     * 上架/下架单个车辆
     */
    public void changeCarStatus(String targetCarId, String status, String remark) {
        // Maps the car's current status to a target: "2" becomes "0" and every other value becomes
        // "1". For example, a car with status "2" sends "0", and the success toast then says it
        // was put on shelves.
        String targetStatus;
        if (TextUtils.equals(status, "2")) {
            targetStatus = "0";// 上架
        } else {
            targetStatus = "1";// 下架
        }
        ChangeCarShelvesStatusRequestBean request = new ChangeCarShelvesStatusRequestBean(targetCarId, targetStatus, remark);
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_STATCHANGE", request);
        Logger.warn("车辆上下架报文：" + json);
        // The callback keeps targetStatus so the success toast can say which way the car moved.
        requestWithJson("https://merchant.example/xjzc-server/client/merchantInterface/", json, new SingleChangeCallback(targetCarId, targetStatus));
        getBaseActivity().showProgressDialog(R.string.connecting_server);
    }

    /**
     * 批量下架
     */
    public void batchOffShelves(List<String> checkedCarIds, String status, String reason) {
        // The status is fixed at "1", and reason fills the second argument that batchChangeShelves
        // leaves null; each id gets its own CarIdListBean.
        ChangeCarShelvesStatusRequestBean request = new ChangeCarShelvesStatusRequestBean("1", reason);
        for (String checkedCarId : checkedCarIds) {
            request.carIdList.add(new CarIdListBean(checkedCarId));
        }
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_STATCHANGE", request);
        Logger.warn("车辆下架报文：" + json);
        requestWithJson("https://merchant.example/xjzc-server/client/merchantInterface/", json, new BatchChangeCallback());
        getBaseActivity().showProgressDialog(R.string.connecting_server);
    }

    /**
     * Sets the box state directly without going through allChooseChange, so the adapter's checked
     * flags are not touched.
     */
    public void setAllChooseSelected(boolean allChoose) {
        allChooseSb.setSelected(allChoose);
    }

    @OnClick(R.id.sb_allChoose_CarListFragment)
    public void allChooseChange(View view) {
        // Toggles first and then passes the new state on, so one tap on an unselected box checks
        // every car.
        view.setSelected(!view.isSelected());
        carAdapter.setAllChecked(view.isSelected());

    }

    /**
     * Resets paging and covers the list with the loading view. The status-change callbacks call it
     * after every accepted change.
     */
    public void reload() {
        pageCursor = 1;
        loadLayout.showLoading(null);
        loadCars(0);
    }

    /**
     * 加载车辆
     */
    private void loadCars(int loadType) {
        // loadType 0 always asks for offset 1. Any other value asks for pageCursor + 10 without
        // changing pageCursor, which only advances when ListLoadCallback succeeds; with pageCursor
        // 11, the request uses 21.
        int targetPageCursor;
        if (loadType == 0)
            targetPageCursor = 1;
        else
            targetPageCursor = pageCursor + 10;
        TypePageRequestBean request = new TypePageRequestBean("" + carType, targetPageCursor);
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_LIST", request);
        Logger.warn("车辆列表请求报文：" + json);
        requestWithJson("https://merchant.example/xjzc-server/client/merchantInterface/", json, new ListLoadCallback(loadType));
    }

    private void notifyActivity(String... values) {
        // The cast requires the fragment to be hosted by CarListActivity.
        CarListActivity activity = (CarListActivity) getBaseActivity();
        activity.setTitles(values);
    }

    /**
     * 批量下架
     */
    @OnClick(R.id.tv_batchOffTheShelvesCar_CarListFragment)
    public void batchOffTheShelves() {
        List<CarInfoBean> checkedCars = carAdapter.getCheckedCars();
        // With nothing checked, only a toast shows, worded for the category: putting on shelves
        // for 2, audit for 6, taking off for the rest.
        if (checkedCars.size() == 0) {
            if (carType == 2) {
                App.showShortToast(R.string.please_choose_up_car);
            } else if (carType == 6) {
                App.showShortToast(R.string.please_choose_audit_car);
            } else {
                App.showShortToast(R.string.please_choose_down_car);
            }
        } else {
            if (carType == 2) {
                showOffShelvesDialog();
            } else {
                if (carType == 6) {
                    for (CarInfoBean car : checkedCars) {
                        // A single checked car with status "1" or "11" blocks the whole batch: a
                        // toast shows and no dialog opens.
                        if (TextUtils.equals(car.status, "1") || TextUtils.equals(car.status, "11")) {
                            App.showShortToast(R.string.no_save_car_can_not_submit);
                            return;
                        }
                    }
                    showAuditDialog();
                } else { // 下架
                    // The reason dialog only needs the ids, not the whole car beans.
                    List<String> checkedCarIds = new ArrayList<>();
                    for (CarInfoBean car : checkedCars) {
                        checkedCarIds.add(car.id);
                    }
                    OffTheShelvesDialog offTheShelvesDialog = new OffTheShelvesDialog(this, checkedCarIds);
                    offTheShelvesDialog.show();
                }
            }
        }

    }

    /**
     * 删除车辆
     */
    @OnClick(R.id.tv_delete_CarListFragment)
    public void deleteCar() {
        // Deleting is offered in every category that shows the bottom bar; with no selection, only
        // a toast appears.
        if (carAdapter.getCheckedCars().size() == 0) {
            App.showShortToast(R.string.please_choose_delete_car);
        } else {
            new AlertDialog.Builder(getBaseActivity())
                    .setTitle(R.string.delete_hint)
                    .setMessage(R.string.is_delete_checked_cars)
                    .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() { // 确定
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Status "2" marks the request as a delete. The ids are collected when
                            // the user confirms, so checks changed while the dialog was open are
                            // included.
                            ChangeCarShelvesStatusRequestBean request = new ChangeCarShelvesStatusRequestBean("2", null);
                            List<CarInfoBean> checkedCars = carAdapter.getCheckedCars();
                            for (CarInfoBean checkedCar : checkedCars) {
                                request.carIdList.add(new CarIdListBean(checkedCar.id));
                            }
                            String json = RequestUtils.buildRequestJson("MERCHANT_CAR_STATCHANGE", request);
                            Logger.warn("车辆删除报文：" + json);
                            requestWithJson("https://merchant.example/xjzc-server/client/merchantInterface/", json, new DeleteCallback());
                            getBaseActivity().showProgressDialog(R.string.connecting_server);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).show();
        }
    }

    /**
     * Pull-to-refresh reloads the first page and switches load-more off so the two loads cannot
     * run together.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            carAdapter.setEnableLoadMore(false);
            loadCars(0);
        }
    }

    /**
     * Handles both first-page loads (loadType 0) and load-more pages (any other value), from the
     * refresh, retry and load-more paths.
     */
    private class ListLoadCallback implements StringCallback {
        private int loadType; //上拉加载和刷新

        public ListLoadCallback(int loadType) {
            this.loadType = loadType;
        }

        @Override
        public void onSuccess(String response) {
            // The spinners are cleared before the response is checked, so a rejected response
            // still stops them before onError runs.
            loadLayout.showSuccess();
            Logger.warn("车辆列表请求结果" + response);
            srl.setRefreshing(false);
            carAdapter.loadMoreComplete();
            srl.setEnabled(true);

            // A response that handleResponseWithLogin rejects is handled as an error with a null
            // throwable.
            if (!HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                onError(null);
                return;
            }
            CarListResponseBean bean = JsonUtils.fromJson(response, CarListResponseBean.class);
            // A refresh replaces the list and resets pageCursor to 1; a load-more page is appended
            // and moves pageCursor forward by 10.
            if (loadType == 0) {
                carAdapter.setNewData(bean.RESPONSE.BODY.carInfo);
                pageCursor = 1;
            } else {
                carAdapter.addData(bean.RESPONSE.BODY.carInfo);
                pageCursor += 10;
            }
            // A page shorter than 10 ends load-more. For example, 7 cars on the second page are
            // appended and then no further page is requested.
            if (bean.RESPONSE.BODY.carInfo.size() < 10) { // 加载更多则表示已经加载完成
                carAdapter.loadMoreEnd();
            }

            // Checked after the data is applied, so an empty first page shows the empty view in
            // place of the list.
            if (carAdapter.getData().size() == 0) {
                loadLayout.showEmpty(null);
            }
            CarCountBean carCount = bean.RESPONSE.BODY.carCount;
            // The activity receives the counts in the order 0, 1, 2, 6, 4, 5.
            notifyActivity(carCount.count0, carCount.count1, carCount.count2, carCount.count6, carCount.count4, carCount.count5);
        }

        @Override
        public void onError(Throwable throwable) {
            srl.setEnabled(true);
            srl.setRefreshing(false);

            // With nothing loaded yet, the failed view offers a retry through RetryListener. With
            // data already shown, the list stays and only a toast reports the error.
            if (carAdapter.getData().size() == 0) {// 没有数据
                loadLayout.showFailed(null);
            } else {  // 有数据
                App.showShortToast(R.string.network_error);
                loadLayout.showSuccess();
                // A failed refresh turns load-more back on after RefreshListener switched it off.
                // A failed load-more marks the footer as failed so the user can try again.
                if (loadType == 0){
                    carAdapter.setEnableLoadMore(true);
                    carAdapter.loadMoreComplete();
                }else {
                    carAdapter.loadMoreFail();
                }
            }
        }
    }

    /**
     * Retry from the failed view loads the first page; pageCursor is reset to 1 once that load
     * succeeds.
     */
    private class RetryListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadLayout.showLoading(null);
            loadCars(0);
        }
    }

    /**
     * After an accepted delete, the response message is shown and the list reloads from the first
     * page.
     */
    private class DeleteCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("车辆删除结果：" + response);
            getBaseActivity().dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                App.showResponseMessage(response);
                reload();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class SingleChangeCallback implements StringCallback {
        private String targetCarId;
        private String targetStatus;

        public SingleChangeCallback(String targetCarId, String targetStatus) {
            this.targetCarId = targetCarId;
            this.targetStatus = targetStatus;
        }

        @Override
        public void onSuccess(String response) {
            Logger.warn("车辆上下架结果：" + response);
            getBaseActivity().dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                // The toast text depends on the target status: "0" means the car went on shelves,
                // anything else means it came off.
                App.showShortToast(TextUtils.equals(targetStatus, "0") ? "车辆已上架" : "车辆已下架");
                reload();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Shared by the batch shelf changes, the audit submit and batchOffShelves; an accepted
     * response reloads the list.
     */
    private class BatchChangeCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("批量上下架结果：" + response);
            getBaseActivity().dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                App.showResponseMessage(response);
                reload();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            // Swipe refresh stays disabled until ListLoadCallback re-enables it, whatever the
            // outcome.
            srl.setEnabled(false);
            loadCars(1);
        }
    }

    /**
     * Holds the car's current status rather than a target; changeCarStatus decides the target from
     * it.
     */
    private class ConfirmClickListener implements DialogInterface.OnClickListener {
        private String carId;
        private String status;

        public ConfirmClickListener(String targetCarId, String targetStatus) {
            carId = targetCarId;
            status = targetStatus;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            changeCarStatus(carId, status, null);
        }
    }
}
