/*
 * Lists the model years for one chosen car model, using the same layout and LoadLayout state flow
 * as the model list. selectModel ignores a repeat of the same model object. Otherwise it shows
 * loading and posts a MERCHANT_LIBRARY_YEARS request with the model id. YearCallback parses the
 * reply into CarYearAdapter and sets success, empty or failed. Retry forgets the selected model
 * and asks ChooseCarModelActivity to load years again.
 */
package com.velvelin.main.car.choosemodel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.CarYearAdapter;
import com.velvelin.data.bean.requestbean.CarYearListRequestBean;
import com.velvelin.data.bean.responsebean.CarModelListResponseBean;
import com.velvelin.data.bean.responsebean.CarYearListResponseBean;
import com.velvelin.util.Logger;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

public class YearListFragment extends BaseFragment {
    /**
     * Reference to the model last requested; it is null before the first request and after a
     * retry.
     */
    private CarModelListResponseBean.RESPONSEBean.BODYBean.ModelTypeListBean.ModelBean selectedModel;
    /**
     * This fragment reuses the model list layout, so its RecyclerView id carries the model list
     * name.
     */
    @BindView(R.id.rv_ModelListFragment) RecyclerView rv;
    private LoadLayout loadLayout;
    private CarYearAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLayout = (LoadLayout) inflater.inflate(R.layout.fragment_model_list, null);
        initViews();
        return loadLayout;
    }

    private void initViews(){
        ButterKnife.bind(this, loadLayout);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new YearListRefreshListener());
        initRecyclerView();
    }

    private void initRecyclerView(){
        rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new CarYearAdapter();
        rv.setAdapter(adapter);
    }

    public void selectModel(CarModelListResponseBean.RESPONSEBean.BODYBean.ModelTypeListBean.ModelBean model){
        // This is reference equality: an equal but separate model object still triggers a new
        // request.
        if(model==selectedModel){
            return;
        }
        loadLayout.showLoading(null);
        selectedModel = model;

        String url = "http://shop.example/rental-server/client/merchantInterface/";
        String jsonContent = RequestUtils.buildRequestJson("MERCHANT_LIBRARY_YEARS",
                new CarYearListRequestBean(model.modelId));
        YearCallback yearCallback = new YearCallback();
        requestWithJson(url, jsonContent, yearCallback);

    }

    private class YearCallback implements StringCallback{

        @Override
        public void onSuccess(String response) {
            Logger.warn("车型列表:"+response);
            // A false result leaves the adapter untouched and shows only the failed state.
            boolean success = HttpClient2.handleResponseWithLogin(response, getBaseActivity());
            if(!success){
                loadLayout.showFailed(null);
                return;
            }
            CarYearListResponseBean bean = new Gson().fromJson(response, CarYearListResponseBean.class);
            adapter.setYearListResponse(bean);
            loadLayout.showSuccess();
            // Emptiness is read from the parsed years list rather than from the adapter. Calling
            // showEmpty after showSuccess makes empty the final state.
            if(bean.RESPONSE.BODY.years.size() == 0){
                loadLayout.showEmpty(null);
            }
        }

        @Override
        public void onError(Throwable e) {
            loadLayout.showFailed(null);
        }
    }

    private class YearListRefreshListener implements OnRefreshClickListener{

        @Override
        public void onRefresh() {
            // If loadYears passes the same model back to selectModel, this reset is what keeps the
            // early return from leaving the failed state on screen.
            selectedModel = null;
            ChooseCarModelActivity activity = (ChooseCarModelActivity) getBaseActivity();
            activity.loadYears();
        }
    }
}
