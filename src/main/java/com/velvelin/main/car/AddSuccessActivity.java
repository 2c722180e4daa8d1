/*
 * Shows the result screen after a car has been added and lets the user create another car of the
 * same model from it. start passes the added car's info as an extra and launches the screen for a
 * result. Tapping the add view opens a popup; its submitted explanation text goes through
 * SameModelListener to createSameModelCar, which posts a request built from the car id and that
 * text. CreateCarCallback hides the progress dialog, and on a successful response sets RESULT_OK
 * and closes the screen; back closes it without setting a result.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.data.bean.requestbean.AddCarInfoBean;
import com.velvelin.data.bean.requestbean.AddSameModelCarRequestBean;
import com.velvelin.dialog.AddSameModelCarPw;
import com.velvelin.util.Logger;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

public class AddSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_AddSuccessActivity)
    ImageView backIv;
    @BindView(R.id.tv_addSameModelsCar_AddSuccessActivity)
    BaseTextView addTv;
    /**
     * Callers get the outcome in onActivityResult under request code 1019; RESULT_OK is set only
     * after a successful same-model create.
     */
    public static void start(Activity activity, AddCarInfoBean carInfoBean) {
        Intent intent = new Intent(activity, AddSuccessActivity.class);
        intent.putExtra("ADD_CAR_INFO_BEAN", carInfoBean);
        activity.startActivityForResult(intent, 1019);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_success);
        initViews();
    }
    private void initViews() {
        // Must run before addTv and backIv are read below, since binding is what assigns them.
        ButterKnife.bind(this);
        int addSameModelsColor = getResources().getColor(R.color.black_343c60);
        int addSameModelsRadius = getResources().getDimensionPixelSize(R.dimen.x5);
        addTv.setBackground(ShapeUtils.createRoundedDrawable(addSameModelsColor, addSameModelsRadius));
        // The back icon's top margin becomes the status bar height so it is laid out below the
        // status bar; the cast requires its parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backIv.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        backIv.requestLayout();
    }
    @OnClick(R.id.tv_addSameModelsCar_AddSuccessActivity)
    public void add() {
        AddSameModelCarPw addSameModelCarPw = new AddSameModelCarPw(this);
        addSameModelCarPw.setSubmitListener(new SameModelListener());
        addSameModelCarPw.show(getWindow().getDecorView());
        // Dims the window to half opacity while the popup is open.
        ScreenUtils.setBackgroundAlpha(AddSuccessActivity.this, 0.5f);
    }
    @OnClick(R.id.iv_AddSuccessActivity)
    public void back() {
        finish();
    }
    public void createSameModelCar(String explainText) {
        // Depends on the extra set by start; if the screen is launched without it, carInfoBean is
        // null and reading carId throws.
        AddCarInfoBean carInfoBean = (AddCarInfoBean) getIntent().getSerializableExtra("ADD_CAR_INFO_BEAN");
        String requestService = "MERCHANT_CAR_CREATESAME";
        AddSameModelCarRequestBean baseRequestBean = new AddSameModelCarRequestBean(carInfoBean.carId, explainText);
        String requestJson = RequestUtils.buildRequestJson(requestService, baseRequestBean);
        Logger.warn("创建同款车辆报文：" + requestJson);
        String url = "https://merchant.example/api/client/merchantInterface/";
        requestWithJson(url, requestJson, new CreateCarCallback());
        // Both callback paths dismiss this dialog, so it stays up until the request ends.
        showProgressDialog(R.string.connecting_server);
    }
    private class SameModelListener implements AddSameModelCarPw.SubmitListener {
        @Override
        public void onSubmit(String explainText) {
            createSameModelCar(explainText);
        }
    }
    private class CreateCarCallback implements StringCallback {
        @Override
        public void onError(Throwable throwable) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
        @Override
        public void onSuccess(String result) {
            dismissProgressDialog();
            Logger.warn("创建车辆结果：" + result);
            // When this reports failure nothing else happens here, so the screen stays open with
            // no result set.
            boolean isSuccess = HttpClient2.handleResponseWithLogin(result, self());
            if (isSuccess) {
                App.showResponseMessage(result);
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
