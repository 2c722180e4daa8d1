/*
 * Shows the car models of one brand in a list inside a LoadLayout, which switches between loading,
 * success, empty and failed states. The host activity calls selectBrand. A repeat of the same
 * brand object is ignored; otherwise it shows loading and sends a MERCHANT_LIBRARY_MODEL request
 * with the brand id. ModelCallback then fills CarModelAdapter and picks the final state. The retry
 * button clears the remembered brand and hands the reload back to ChooseCarModelActivity, so
 * onCreateView must have run before selectBrand is called.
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
import com.velvelin.data.adapter.CarModelAdapter;
import com.velvelin.data.bean.requestbean.CarModelListRequestBean;
import com.velvelin.data.bean.responsebean.CarBrandsResponseBean;
import com.velvelin.data.bean.responsebean.CarModelListResponseBean;
import com.velvelin.util.Logger;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

public class ModelListFragment extends BaseFragment {
    /**
     * The last brand requested, compared by reference, so only the very same object counts as a
     * repeat; null means nothing has been requested yet.
     */
    private CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean selectedBrand;
    @BindView(R.id.rv_ModelListFragment) RecyclerView rv;
    private CarModelAdapter adapter;
    private LoadLayout loadLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is itself the LoadLayout, so it serves both as the state container and
        // as the view handed back to the fragment manager.
        loadLayout = (LoadLayout) inflater.inflate(R.layout.fragment_model_list, null);
        initViews();
        return loadLayout;
    }

    private void initViews(){
        // Binding must come first because initRecyclerView uses rv, which stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, loadLayout);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new ModelListRefreshListener());
        initRecyclerView();
    }

    private void initRecyclerView(){
        rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new CarModelAdapter();
        rv.setAdapter(adapter);
    }

    public void selectBrand(CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean brand){
        // Without this check, choosing the same brand twice would send a second identical request
        // and flash the loading state.
        if(brand == selectedBrand){
            return;
        }
        loadLayout.showLoading(null);
        selectedBrand = brand;

        String url = "http://shop.example/rental-server/client/merchantInterface/";
        String jsonContent = RequestUtils.buildRequestJson("MERCHANT_LIBRARY_MODEL",
                new CarModelListRequestBean(brand.brandId));
        ModelCallback modelCallback = new ModelCallback();
        requestWithJson(url, jsonContent, modelCallback);

    }

    private class ModelCallback implements StringCallback{

        @Override
        public void onSuccess(String response) {
            Logger.warn("车型列表:"+response);
            boolean success = HttpClient2.handleResponseWithLogin(response, getBaseActivity());
            // On a failed check the adapter is not touched, so it keeps its previous models behind
            // the failed state.
            if(!success){
                loadLayout.showFailed(null);
                return;
            }
            CarModelListResponseBean bean = new Gson().fromJson(response, CarModelListResponseBean.class);
            adapter.setModels(bean);
            // showSuccess runs before the empty check, so an empty result ends in the empty state
            // rather than a blank list.
            loadLayout.showSuccess();
            if(adapter.getItemCount()==0){
                loadLayout.showEmpty(null);
            }
        }

        @Override
        public void onError(Throwable e) {
            loadLayout.showFailed(null);
        }
    }

    private class ModelListRefreshListener implements OnRefreshClickListener{

        @Override
        public void onRefresh() {
            // Clearing the brand defeats the repeat check in selectBrand, so a reload that passes
            // the same brand object goes through to a new request.
            selectedBrand = null;
            ChooseCarModelActivity activity = (ChooseCarModelActivity) getBaseActivity();
            activity.reloadModels();
        }
    }
}
