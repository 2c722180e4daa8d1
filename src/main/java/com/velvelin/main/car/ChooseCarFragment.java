/*
 * Shows one page of rentable cars for a car type that is fixed when the page is created, inside a
 * ChooseCarActivity that it casts its host to. onCreateView inflates a LoadLayout root and binds
 * the list. It then posts a list request whose JSON carries the car type from the arguments and
 * the brand currently selected in the activity. The reply shows a failure, an empty message, or
 * fills the adapter with each car pre-checked when its id is among the activity's chosen ids. The
 * activity can call reload() after a brand change and getCheckedCars() to collect the ticked rows.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.ChooseCarListAdapter;
import com.velvelin.data.bean.requestbean.ChooseCarDataRequestBean;
import com.velvelin.data.bean.responsebean.ChooseCarListDataResponseBean;
import com.velvelin.util.Logger;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆页面
 */

public class ChooseCarFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in initView, so it stays null until onCreateView has run.
     */
    @BindView(R.id.rv_ChooseCarFragment)
    RecyclerView rv;
    private LoadLayout loadLayout;


    /**
     * Stores carType in the arguments Bundle, which loadCarList reads on every request. A fragment
     * built without this factory has no arguments for that read.
     */
    public static ChooseCarFragment newInstance(String carType) {
        ChooseCarFragment fragment = new ChooseCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("carType", carType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds against loadLayout rather than an activity, so loadLayout must be assigned before this
     * runs, as onCreateView does.
     */
    private void initView() {
        ButterKnife.bind(this, loadLayout);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RefreshListener());
        adapter = new ChooseCarListAdapter();
        rv.setAdapter(adapter);
    }

    private void loadCarList() {
        // The brand is read from the host at request time, so a reload after the activity changes
        // its selection filters by the new brand.
        String brand = ((ChooseCarActivity) getActivity()).getSelectedBrand();
        Bundle arguments = getArguments();
        String carType = arguments.getString("carType");
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_RENT_LIST",
                new ChooseCarDataRequestBean(carType, brand));
        Logger.warn("选车列表数据报文：" + json);
        requestWithJson("http://merchant.carrental.example/rental-server/client/merchantInterface/", json, new CarListCallback());

        // The loading state covers the page until the callback switches it to failed, empty or
        // success.
        loadLayout.showLoading(null);
    }

    public void reload() {
        loadCarList();
    }

    private ChooseCarListAdapter adapter;

    private class RefreshListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            loadCarList();
        }

    }

    private class CarListCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("选车列表数据结果：" + response);
            boolean isSuccess = HttpClient2.handleResponseWithLogin(response, getBaseActivity());
            if (!isSuccess) {
                loadLayout.showFailed(null);
            } else {
                Gson gson = new Gson();
                ChooseCarListDataResponseBean bean = gson.fromJson(response, ChooseCarListDataResponseBean.class);
                // An empty carInfo list shows the no-data message and leaves the adapter's earlier
                // rows in place.
                boolean empty = bean.RESPONSE.BODY.carInfo.size() == 0;
                if (empty) {
                    loadLayout.showEmptyRes(R.string.null_data);
                } else {
                    rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
                    // Checked flags are recomputed from the activity's chosen ids on every load,
                    // so a car chosen before a reload stays ticked. For example, chosen ids ["7"]
                    // tick only the row whose id is "7".
                    ArrayList<String> chosenCars = ((ChooseCarActivity) getBaseActivity()).getCarIds();
                    List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean> carInfo = bean.RESPONSE.BODY.carInfo;
                    for (ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean infoBean :
                            carInfo) {
                        if (chosenCars.contains(infoBean.id)) {
                            infoBean.checked = true;
                        } else {
                            infoBean.checked = false;
                        }
                    }
                    adapter.setNewData(bean.RESPONSE.BODY.carInfo);
                    loadLayout.showSuccess();
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            loadLayout.showFailed(null);
        }

    }

    /**
     * Returns a new list holding the same bean objects as the adapter rows whose checked flag is
     * set. Toggling a flag on a returned bean therefore changes the row as well.
     */
    public List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean> getCheckedCars() {
        List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean> data = adapter.getData();
        List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean> checkedList = new ArrayList<>();
        for (ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean infoBean :
                data) {
            if (infoBean.checked) {
                checkedList.add(infoBean);
            }
        }
        return checkedList;
    }

    /**
     * Sends back the activity's combined car list, not this page's getCheckedCars(), as JSON under
     * CAR_INFO_JSON with RESULT_OK, then finishes the host.
     */
    @OnClick(R.id.tv_confirm_ChooseCarFragment)
    public void confirm() {
        List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean> selectedCars =
                ((ChooseCarActivity) getBaseActivity()).getCarList();
        Gson gson = new Gson();
        String json = gson.toJson(selectedCars);
        Intent intent = new Intent();
        intent.putExtra("CAR_INFO_JSON", json);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root gets no layout params from the container. The
        // root is kept because initView binds against it and the load states are shown on it.
        loadLayout = (LoadLayout) inflater.inflate(R.layout.fragment_choose_car, null);
        initView();
        loadCarList();
        return loadLayout;
    }

}
