/*
 * Runs a three-step car picker: brand, then model, then year, each step a fragment stacked in one
 * container and shown or hidden by fragment transactions. Choices arrive through onBrandSelected,
 * onModelSelected and onYearSelected, which record the selection, update the header text and
 * switch the visible fragment. The year choice then sends a create-car request built from all
 * three selections. currentFragment tracks the visible step, and onBackPressed uses it to step
 * back one level before leaving. A successful response returns the chosen ids and names, plus the
 * new car id, as the activity result.
 */
package com.velvelin.main.car.choosemodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.data.bean.requestbean.CreateCarRequestBean;
import com.velvelin.data.bean.responsebean.CarBrandsResponseBean;
import com.velvelin.data.bean.responsebean.CarModelListResponseBean;
import com.velvelin.data.bean.responsebean.CarYearListResponseBean;
import com.velvelin.data.bean.responsebean.CreateCarResponseBean;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

/**
 * 功能：选择车型主页面
 */
public class ChooseCarModelActivity extends BaseActivity {

    /**
     * Opens the picker with request code 1003, so the caller's onActivityResult receives the
     * extras set in CreateCarCallback under that code.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, ChooseCarModelActivity.class);
        from.startActivityForResult(intent, 1003);
    }

    @BindView(R.id.tl_ChooseCarModelActivity)
    TitleLayout tl;
    @BindView(R.id.iv_back_ChooseCarModelActivity)
    ImageView backIv;
    @BindView(R.id.tv_chooseInfo_ChooseCarModelActivity)
    BaseTextView chooseInfoTv;

    /**
     * Whichever of the three fragments is visible; onBackPressed compares it by identity to choose
     * the back step.
     */
    private BaseFragment currentFragment;
    private BrandListFragment brandFragment;
    private ModelListFragment modelFragment;
    private YearListFragment yearFragment;

    /**
     * Selections made so far; choosing a brand clears model and year, and choosing a model clears
     * year, so no step keeps a value picked under an earlier choice.
     */
    private CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean selectedBrand;
    private CarModelListResponseBean.RESPONSEBean.BODYBean.ModelTypeListBean.ModelBean selectedModel;
    private CarYearListResponseBean.RESPONSEBean.BODYBean.YearsBean selectedYear;

    private void initFragments() {
        ButterKnife.bind(this);
        initTitleBar();

        // All three fragments are added in one transaction with only the brand list left visible,
        // so later steps just toggle visibility and each fragment keeps its state and loaded data.
        brandFragment = new BrandListFragment();
        FragmentTransaction transaction = newFragmentTransaction();
        transaction.add(R.id.fl_fragmentGroup_ChooseCarModeActivity,brandFragment);

        modelFragment = new ModelListFragment();
        transaction.add(R.id.fl_fragmentGroup_ChooseCarModeActivity, modelFragment);
        transaction.hide(modelFragment);

        yearFragment = new YearListFragment();
        transaction.add(R.id.fl_fragmentGroup_ChooseCarModeActivity, yearFragment);
        transaction.hide(yearFragment);

        transaction.commit();
        // Set directly because commit is asynchronous; onBackPressed relies only on this field,
        // not on the fragment manager's state.
        this.currentFragment = brandFragment;
    }

    private void initTitleBar() {
        tl.setLeftIcon(R.mipmap.close_gray);
    }

    public void reloadModels() {
        // Asks the model list to load again for the brand already stored.
        modelFragment.selectBrand(selectedBrand);
    }

    public void onBrandSelected(CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean brand) {
        FragmentTransaction transaction = newFragmentTransaction();
        transaction.hide(brandFragment);
        transaction.hide(yearFragment);
        transaction.show(modelFragment);
        modelFragment.selectBrand(brand);
        transaction.commit();

        backIv.setVisibility(View.VISIBLE);
        // The header shows the brand name, and the back arrow appears because there is now a step
        // to return to.
        chooseInfoTv.setText(brand.brandName);

        this.selectedBrand = brand;
        this.selectedModel = null;
        this.selectedYear = null;
        this.currentFragment = modelFragment;
    }

    public void onModelSelected(CarModelListResponseBean.RESPONSEBean.BODYBean.ModelTypeListBean.ModelBean model) {
        FragmentTransaction transaction = newFragmentTransaction();
        transaction.hide(brandFragment);
        transaction.hide(modelFragment);
        transaction.show(yearFragment);
        yearFragment.selectModel(model);
        transaction.commit();

        backIv.setVisibility(View.VISIBLE);
        chooseInfoTv.setText(model.modelName);
        this.selectedModel = model;
        this.selectedYear = null;
        this.currentFragment = yearFragment;
    }

    public void onYearSelected(CarYearListResponseBean.RESPONSEBean.BODYBean.YearsBean year) {
        // Only the year is stored here; brand and model must already be set, since their ids go
        // into the request body.
        this.selectedYear = year;
        //创建车辆
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_MERGE",
                new CreateCarRequestBean(selectedBrand.brandId, selectedModel.modelId, year.yearId));
        Logger.warn("创建车辆报文：" + json);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", json, new CreateCarCallback());
        // Both callback paths close this dialog.
        showProgressDialog(R.string.connecting_server);
    }

    public void loadYears() {
        yearFragment.selectModel(selectedModel);
    }

    @OnClick(R.id.iv_back_ChooseCarModelActivity)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back on the brand list leaves without a result; on models it returns to brands and
        // clears everything but the brand; on years it replays onBrandSelected with the stored
        // brand, which shows the model list again and clears model and year.
        if (currentFragment == brandFragment) {
            super.onBackPressed();
        } else if (currentFragment == modelFragment) {
            FragmentTransaction transaction = newFragmentTransaction();
            transaction.hide(yearFragment);
            transaction.hide(modelFragment);
            transaction.show(brandFragment);
            transaction.commit();
            currentFragment = brandFragment;
            backIv.setVisibility(View.GONE);
            this.selectedModel = null;
            this.selectedYear = null;
            chooseInfoTv.setText("品牌");
        } else if (currentFragment == yearFragment) {
            onBrandSelected(selectedBrand);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are always rebuilt by initFragments, so restored ones are not recreated.
        super.onCreate(null);
        StatusBarUtils.setStatusBar(this,true);
        setContentView(R.layout.activity_choose_car_model);
        initFragments();

    }

    private class CreateCarCallback implements StringCallback {
        @Override
        public void onSuccess(String result) {
            dismissProgressDialog();
            Logger.warn("创建车辆结果：" + result);
            // If the shared handler rejects the response, the activity stays open on the year list
            // with the dialog already closed.
            boolean accepted = HttpClient2.handleResponseWithLogin(result,self());
            if (accepted) {
                CreateCarResponseBean bean = new Gson().fromJson(result, CreateCarResponseBean.class);
                Intent intent = new Intent();
                // The extras come from the stored selections, except carId, which comes from the
                // server's reply; selectedYear was set in onYearSelected before the request was
                // sent.
                intent.putExtra("brandId",selectedBrand.brandId);
                intent.putExtra("BRAND_NAME",selectedBrand.brandName);
                intent.putExtra("MODEL_ID",selectedModel.modelId);
                intent.putExtra("MODEL_NAME",selectedModel.modelName);
                intent.putExtra("YEAR_ID",selectedYear.yearId);
                intent.putExtra("YEAR",selectedYear.year);
                intent.putExtra("carId",bean.RESPONSE.BODY.carId);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            // Nothing else changes on a network error, so picking a year again resends the
            // request.
            App.showShortToast(R.string.network_error);
        }
    }
}
