/*
 * Shows the pickup record for one order. start passes the order id and a type code as intent
 * extras, loadTakeCarInfo builds and sends the request, and the success callback fills the text,
 * input and image views from the parsed response. The raw response is kept so the next-page button
 * can pass it to one of two follow-up screens, chosen by the type code. A refresh click repeats
 * the whole load.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.SaveTakeCarRequestBean;
import com.velvelin.data.bean.responsebean.TakeInfoResponseBean;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

/**
 * 查看取车信息
 */
public class TakeCarInfoActivity extends BaseActivity {
    /**
     * Switches between loading, failed and success states; after onCreate, its refresh listener is
     * the only path back into loadTakeCarInfo.
     */
    @BindView(R.id.loadLayout_TakeCarInfoActivity)
    LoadLayout loadLayout;
    private String orderId;// 订单id
    private String takeCarType;// 取车类型

    /**
     * Set only after a response passes the check in onSuccess; until then it is null, and nextPage
     * forwards that null.
     */
    private String responseJson;// 接口响应的json

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar( this, true );
        setContentView(R.layout.activity_take_car_info);
        // initViews must run after setContentView, because ButterKnife binds against the inflated
        // layout, and before loadTakeCarInfo, because loading calls loadLayout.showLoading.
        initViews();
        loadTakeCarInfo();
    }

    private void initViews() {
        ButterKnife.bind(this);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RefreshListener());
    }

    /**
     * The extra keys here must match those read in loadTakeCarInfo; a takeCarType of "1" later
     * selects OldTakeCarInfoActivity in nextPage, and any other value, including null, selects
     * CheckCarInfoActivity.
     */
    public static void start(Activity activity, String orderId, String takeCarType) {
        Intent intent = new Intent(activity, TakeCarInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("TAKE_CAR_TYPE", takeCarType);
        activity.startActivity(intent);
    }

    /***
     * 加载取车信息
     */
    private void loadTakeCarInfo() {
        // The extras are reread on every call, so a refresh repeats the same order id and type
        // from the launching intent.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        takeCarType = intent.getStringExtra("TAKE_CAR_TYPE");

        SaveTakeCarRequestBean takeCarRequestBean = new SaveTakeCarRequestBean(orderId);
        // The request always goes out with type "1" and setType null, whatever takeCarType holds;
        // takeCarType only steers nextPage.
        takeCarRequestBean.setType = null;
        takeCarRequestBean.type = "1";

        final String takeCarInfoJson = RequestUtils.buildRequestJson("MERCHANT_ORDER_TAKECAR", takeCarRequestBean);
        // The loading state is shown before the asynchronous request and stays until onSuccess or
        // onError replaces it.
        loadLayout.showLoading(null);
        Logger.warn("查看取车信息json：" + takeCarInfoJson);
        request(takeCarInfoJson, new TakeCarInfoCallback());
    }

    /***
     * 刷新重新加载取车信息
     */
    private class RefreshListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            loadTakeCarInfo();
        }
    }

    /***
     * 请求取车信息结果回调
     */
    private class TakeCarInfoCallback implements StringCallback {

        @Override
        public void onSuccess(String json) {
            Logger.warn("取车信息结果：" + json);
            // When handleResponseWithLogin returns false, the failed state is shown and nothing is
            // bound, so responseJson keeps its previous value.
            if (!HttpClient2.handleResponseWithLogin(json, self())) {
                loadLayout.showFailed(null);
                return;
            }
            // The success state is shown before binding, so the views become visible while they
            // are being filled.
            loadLayout.showSuccess();

            bindTakeCarInfo(json);
            responseJson = json;
        }

        @Override
        public void onError(Throwable ex) {
            loadLayout.showFailed(null);
        }
    }

    private void bindTakeCarInfo(String json) {
        // Reads the nested RESPONSE.BODY object. Plain text goes through setTextById, the two
        // InputTextLayout fields through setInputText, and the four image urls through loadImage.
        TakeInfoResponseBean takeInfoResponseBean = JsonUtils.fromJson(json, TakeInfoResponseBean.class);
        TakeInfoResponseBean.RESPONSEBean.BODYBean bodyBean = takeInfoResponseBean.RESPONSE.BODY;

        setTextById(R.id.tv_userName_TakeCarInfoActivity, bodyBean.username);
        setInputText(R.id.itl_contactMethod_TakeCarInfoActivity, bodyBean.telephone);
        setTextById(R.id.tv_expectedTakeCarTime_TakeCarInfoActivity, bodyBean.time0);
        setTextById(R.id.tv_actualTakeCarTime_TakeCarInfoActivity, bodyBean.time);
        setInputText(R.id.itl_carNumber_TakeCarInfoActivity, bodyBean.platNo);

        loadImage(R.id.iv_idCard1_TakeCarInfoActivity, bodyBean.idcardImg1);
        loadImage(R.id.iv_idCard2_TakeCarInfoActivity, bodyBean.idcardImg2);
        loadImage(R.id.iv_driving1_TakeCarInfoActivity, bodyBean.driverImg1);
        loadImage(R.id.iv_driving2_TakeCarInfoActivity, bodyBean.driverImg2);

        setTextById(R.id.tv_idCardNumber_TakeCarInfoActivity, bodyBean.idcard);
        setTextById(R.id.tv_validity_TakeCarInfoActivity, bodyBean.idcardExpired);
        setTextById(R.id.tv_drivingFileNumber_TakeCarInfoActivity, bodyBean.driverId);
    }

    /**
     * Stores the url as a tag keyed by the view's own id, which is exactly the key imgClick reads
     * back through view.getId(), so a click previews the same url that was loaded.
     */
    private void loadImage(int id, String url) {
        ImageView imageView = findViewById(id);
        ImageLoadUtils.loadImageFromActivity(this, url, imageView);
        imageView.setTag(id, url);
    }

    private void setInputText(int id, String text) {
        InputTextLayout inputTextLayout = findViewById(id);
        inputTextLayout.setContentText(text);
    }

    @OnClick({R.id.iv_idCard1_TakeCarInfoActivity, R.id.iv_idCard2_TakeCarInfoActivity,
            R.id.iv_driving1_TakeCarInfoActivity, R.id.iv_driving2_TakeCarInfoActivity})
    public void imgClick(View view) {
        // The tag is null for an image not yet bound, such as before the first successful load,
        // and then the click does nothing.
        final Object tag = view.getTag(view.getId());
        if (tag != null) {
            PhotoUtils.previewPhoto(this, (String) tag);
        }
    }

    @OnClick(R.id.tv_nextPage_TakeCarInfoActivity)
    public void nextPage() {
        // TextUtils.equals accepts a null takeCarType, which simply falls through to
        // CheckCarInfoActivity.
        if (TextUtils.equals("1", takeCarType)) {
            OldTakeCarInfoActivity.start(this, responseJson);
        } else {
            CheckCarInfoActivity.start(this, responseJson);
        }
    }


}
