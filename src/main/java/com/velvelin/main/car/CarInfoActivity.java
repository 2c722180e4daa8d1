/*
 * Shows one rental car's details to a merchant and lets the merchant edit them or submit them for
 * review. onCreate binds the views, then loadCarDetail posts a MERCHANT_CAR_INFO request for the
 * carId extra. CarDetailCallback parses the reply with Gson, and showCarDetail passes it on to the
 * banner, the status line, the config tags, the insurance rows and the file images. A successful
 * config save, a successful submit and a return from any started screen each call loadCarDetail
 * again. carDetail, carDetailJson and carStatus keep the last reply for the edit screens, the
 * config save and submit.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.ChangeCarDetailRequestBean;
import com.velvelin.data.bean.requestbean.GetCarInfoRequestBean;
import com.velvelin.data.bean.responsebean.CarDetailResponseBean;
import com.velvelin.dialog.AuxConfigDialog;
import com.velvelin.util.CarStatus;
import com.velvelin.util.Logger;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.image.BannerImageLoader;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class CarInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back_CarInfoActivity) ImageView backIv;
    @BindView(R.id.tv_status_CarInfoActivity) BaseTextView statusTv;
    @BindView(R.id.loadLayout_CarInfoActivity) LoadLayout loadLayout;
    @BindView(R.id.tv_submit_CarInfoActivity) BaseTextView submitTv;
    @BindView(R.id.banner_CarInfoActivity) Banner banner;
    @BindView(R.id.tv_carName_CarInfoActivity) BaseTextView carNameTv;
    @BindView(R.id.tv_buyTime_CarInfoActivity) BaseTextView buyTimeTv;
    @BindView(R.id.tv_averagePrice_CarInfoActivity) BaseTextView averagePriceTv;
    @BindView(R.id.gl_CarInfoActivity) GridLayout gl;
    @BindView(R.id.item_insurance1_CarInfoActivity) TTILayout insurance1Item;
    @BindView(R.id.item_insurance2_CarInfoActivity) TTILayout insurance2Item;
    @BindView(R.id.item_insurance3_CarInfoActivity) TTILayout insurance3Item;
    @BindView(R.id.item_insurance4_CarInfoActivity) TTILayout insurance4Item;
    @BindView(R.id.tv_carConfig_CarInfoActivity) BaseTextView carConfigTv;
    @BindView(R.id.gl_fileInfoGroup_CarInfoActivity) GridLayout fileInfoGroupGl;

    /**
     * Read again from the intent on every load, then reused by the config save, submit and the
     * edit screens.
     */
    private String carId;
    /**
     * Rebuilt by every showConfigInfo call, so it always starts from the last loaded config.
     */
    private AuxConfigDialog configDialog;
    /**
     * The raw reply is stored before it is checked, so it can hold a failed reply; it is passed
     * unchanged to the edit screens.
     */
    private String carDetailJson;
    /**
     * Set to null when each load starts and set only after showCarDetail finishes, so submit does
     * nothing before the first reply or while a reload is running.
     */
    private CarDetailResponseBean carDetail;
    /**
     * The status code from the last reply, sent back unchanged with the config in saveAuxConfig.
     */
    private String carStatus;

    private void initView() {
        ButterKnife.bind(this);
        ((FrameLayout.LayoutParams) backIv.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(this);
        backIv.requestLayout();
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new LoadRetryListener());
        // This must run after ButterKnife.bind, because it reads insurance4Item.
        alignInsuranceTitles();
    }

    /**
     * The id travels as the "carId" extra, which loadCarDetail reads back.
     */
    public static void start(Activity self, String carId) {
        Intent intent = new Intent(self, CarInfoActivity.class);
        intent.putExtra("carId", carId);
        self.startActivity(intent);
    }

    /**
     * Adds up to four image ids in order and skips null or empty ones; for example, if only
     * carImgId and carImgId2 are set, the banner has two pages. Pages change every 4000 ms.
     */
    private void showCarImages(CarDetailResponseBean.RESPONSEBean.BODYBean info) {
        ArrayList<String> images = new ArrayList<String>();
        if (!TextUtils.isEmpty(info.carImgId)) images.add(info.carImgId);
        if (!TextUtils.isEmpty(info.carImgId1)) images.add(info.carImgId1);
        if (!TextUtils.isEmpty(info.carImgId2)) images.add(info.carImgId2);
        if (!TextUtils.isEmpty(info.carImgId3)) images.add(info.carImgId3);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.setDelayTime(4000);
        banner.setBannerStyle(0);
        banner.start();
    }

    private void showCarDetail(CarDetailResponseBean obj) {
        CarDetailResponseBean.RESPONSEBean.BODYBean body = obj.RESPONSE.BODY;
        showCarImages(body); // 车辆图片
        String statusText = "状态:" + CarStatus.statusText(body.status);
        // Only status "3" adds the rejection reason to the status text.
        if (TextUtils.equals(body.status, "3")) {
            statusText += "       原因:" + body.rejectReason;
        }
        carStatus = body.status;
        statusTv.setText(statusText); // 审核状态
        carNameTv.setText(body.carName); // 车辆全称
        // Builds sndcap2/sndcap3座/sndcap1; for example, "A", "5" and "B" give "A/5座/B".
        carConfigTv.setText(body.sndcap2 + "/" + body.sndcap3 + "座" + "/" + body.sndcap1);
        buyTimeTv.setText("购车时间:" + body.carBuyTime); // 购车时间
        // An empty average price clears the text instead of showing "日均元".
        if (!TextUtils.isEmpty(body.avgPrive)) {
            averagePriceTv.setText("日均" + body.avgPrive + "元"); // 日均价格
        } else {
            averagePriceTv.setText(null);
        }
        showConfigInfo(obj); // 辅助配置
        showInsuranceInfo(obj); // 保险信息
        showFileInfo(obj); // 资料信息
        // The submit button is shown only for status "11", "3" or "0".
        if (TextUtils.equals("11", body.status) || TextUtils.equals("3", body.status) || TextUtils.equals("0", body.status)) {
            submitTv.setVisibility(View.VISIBLE);
        } else {
            submitTv.setVisibility(View.GONE);
        }
        // Stored last, so submit only sees a reply that has been fully displayed.
        this.carDetail = obj;
    }

    private void setFileInfoItem(String title, String url, int pos) {
        // The child at pos must be a ViewGroup whose child 0 is the title and whose child 1 is the
        // image.
        ViewGroup item = (ViewGroup) fileInfoGroupGl.getChildAt(pos);
        BaseTextView titleTv = (BaseTextView) item.getChildAt(0);
        ImageView img = (ImageView) item.getChildAt(1);
        // The url is stored as a tag under the grid's id key, which is the key
        // FileImageClickListener reads.
        img.setTag(R.id.gl_fileInfoGroup_CarInfoActivity, url);
        img.setOnClickListener(new FileImageClickListener());
        titleTv.setText(title);
        ImageLoadUtils.loadImageFromActivity(this, url, img);
    }

    /**
     * Opens a preview of the tagged url; an image that has no tag does nothing when clicked.
     */
    public class FileImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View target) {
            Object data = target.getTag(R.id.gl_fileInfoGroup_CarInfoActivity);
            if (data != null) {
                String url = (String) data;
                PhotoUtils.previewPhoto(self(), url);
            }
        }
    }

    /** 设置保险标题宽度使其对齐 */
    private void alignInsuranceTitles() {
        // Title widths are 0 until layout has happened, so the alignment waits for a global layout
        // pass.
        ViewTreeObserver observer = insurance4Item.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new InsuranceTitleAligner());
    }

    private void showFileInfo(CarDetailResponseBean obj) {
        CarDetailResponseBean.RESPONSEBean.BODYBean.FileInfoBean fileInfo = obj.RESPONSE.BODY.fileInfo;
        // A missing fileInfo becomes an empty bean, so all six slots still get their titles.
        if (fileInfo == null) {
            fileInfo = new CarDetailResponseBean.RESPONSEBean.BODYBean.FileInfoBean();
        }
        setFileInfoItem("行驶证", fileInfo.img1, 0);
        // img6 goes in slot 1, between img1 and img2, so slot order does not follow the field
        // numbers.
        setFileInfoItem("租赁备案证", fileInfo.img6, 1);
        setFileInfoItem("交强险电子版", fileInfo.img2, 2);
        setFileInfoItem("商业险电子版", fileInfo.img3, 3);
        setFileInfoItem("车辆左前45度", fileInfo.img4, 4);
        setFileInfoItem("车辆右后45度", fileInfo.img5, 5);
    }

    /** 动态追加配置标签 */
    private void addConfigItem(String title) {
        Resources res = getResources();
        // Takes the screen width minus four x40 gaps and splits it into three columns; for a 1080
        // px screen and x40 = 40 px, (1080 - 160) / 3 = 306 px per tag.
        int itemW = (ScreenUtils.getScreenWidth(res) - res.getDimensionPixelSize(R.dimen.x40) * 4) / 3;
        // Inflated with no parent; the text view is child 1 of the item.
        ViewGroup item = (ViewGroup) View.inflate(this, R.layout.item_auxiliary_configuration, null);
        BaseTextView textView = (BaseTextView) item.getChildAt(1);
        textView.setText(title);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = itemW;
        gl.addView(item, layoutParams);
    }

    /** 加载车辆详情 */
    private void loadCarDetail() {
        // Clearing this first keeps submit disabled until the new reply is shown.
        carDetail = null;
        carId = getIntent().getStringExtra("carId");
        GetCarInfoRequestBean body = new GetCarInfoRequestBean(carId);
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_CAR_INFO", body);
        Logger.warn("车辆详情报文：" + requestJson);
        requestWithJson("http://merchant.example/rental-server/client/merchantInterface/", requestJson, new CarDetailCallback());
        // The loading view is shown after the request is queued; CarDetailCallback replaces it
        // with the success or the failed view.
        loadLayout.showLoading(null); // 加载中
    }

    private void showInsuranceInfo(CarDetailResponseBean obj) {
        CarDetailResponseBean.RESPONSEBean.BODYBean.InsuranceInfoBean insuranceInfo = obj.RESPONSE.BODY.insuranceInfo;
        // A missing insurance bean becomes an empty one, so the four rows are set from its fields
        // instead of causing a null dereference.
        if (insuranceInfo == null) {
            insuranceInfo = new CarDetailResponseBean.RESPONSEBean.BODYBean.InsuranceInfoBean();
        }
        insurance1Item.setContent(insuranceInfo.compuInsPeriod);
        insurance2Item.setContent(insuranceInfo.commeInsCompany);
        insurance3Item.setContent(insuranceInfo.commeInsPeriod);
        insurance4Item.setContent(insuranceInfo.commeInsMoney);
    }

    /**
     * Both paths close the progress dialog that saveAuxConfig opened. If handleResponseWithLogin
     * returns false, the callback stops there and does not reload.
     */
    private class ModifyConfigCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            CarInfoActivity.this.dismissProgressDialog();
            Logger.warn("修改车辆辅助信息结果：" + result);
            if (!HttpClient2.handleResponseWithLogin(result, CarInfoActivity.this.self())) return;
            App.showResponseMessage(result);
            loadCarDetail();
        }

        @Override
        public void onError(Throwable exception) {
            CarInfoActivity.this.dismissProgressDialog();
            App.showShortToast(R.string.network_error);

        }
    }
    /** 保存车辆配置信息 */
    public void saveAuxConfig(ChangeCarDetailRequestBean.CarConfigBean config) {
        ChangeCarDetailRequestBean body = new ChangeCarDetailRequestBean(carId);
        body.configInfo = config;
        body.status = carStatus;
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_CAR_MERGE", body);
        Logger.warn("修改车辆辅助信息报文：" + requestJson);
        requestWithJson("http://merchant.example/rental-server/client/merchantInterface/", requestJson, new ModifyConfigCallback());
        showProgressDialog(R.string.save_setting);
    }

    private void showConfigInfo(CarDetailResponseBean obj) {
        // Clearing the grid first keeps reloads from adding the same tags twice.
        gl.removeAllViews();
        CarDetailResponseBean.RESPONSEBean.BODYBean.ConfigInfoBean config = obj.RESPONSE.BODY.configInfo;
        // A value of "0" adds the tag for that feature.
        if (TextUtils.equals(config.gasbag, "0")) addConfigItem("气囊");
        if (TextUtils.equals(config.skylight, "0")) addConfigItem("天窗");
        if (TextUtils.equals(config.sound, "0")) addConfigItem("音箱");
        if (TextUtils.equals(config.dcld, "0")) addConfigItem("倒车雷达");
        if (TextUtils.equals(config.navigation, "0")) addConfigItem("GPS导航");
        // The seat tag is added in every case: fabric for "0", leather for any other value.
        if (TextUtils.equals(config.chair, "0")) {
            addConfigItem("织物座椅");
        } else {
            addConfigItem("真皮座椅");
        }
        // A fresh dialog loaded with this config replaces any earlier one.
        configDialog = new AuxConfigDialog(this);
        configDialog.loadConfig(config);
    }

    /**
     * Closes the submit progress dialog on both paths and reloads only after a response that
     * passed the check.
     */
    private class SubmitCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            CarInfoActivity.this.dismissProgressDialog();
            Logger.warn("提交审核车辆详情结果");
            if (!HttpClient2.handleResponseWithLogin(result, CarInfoActivity.this.self())) return;
            App.showResponseMessage(result);
            loadCarDetail();
        }

        @Override
        public void onError(Throwable exception) {
            CarInfoActivity.this.dismissProgressDialog();
            App.showShortToast(R.string.network_error);

        }
    }
    /**
     * The retry action of the load layout simply runs the full load again.
     */
    private class LoadRetryListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadCarDetail();
        }
    }

    private class CarDetailCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            carDetailJson = result;
            Logger.warn("车辆详情结果：" + result);
            // A reply that fails the check shows the failed view and is never parsed, so carDetail
            // stays null.
            if (!HttpClient2.handleResponseWithLogin(result, CarInfoActivity.this.self())) {
                loadLayout.showFailed(null);
                return;
            }
            loadLayout.showSuccess();
            CarDetailResponseBean obj = new Gson().fromJson(result, CarDetailResponseBean.class);
            showCarDetail(obj);
        }

        @Override
        public void onError(Throwable exception) {
            // A network error leaves carDetail null, which keeps submit disabled.
            loadLayout.showFailed(null);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the content view has to exist before initView binds it, and
        // loadCarDetail uses the bound loadLayout.
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_car_info);
        initView();
        loadCarDetail();
    }

    @OnClick(R.id.iv_back_CarInfoActivity)
    public void back() {
        onBackPressed();
    }

    @OnClick(2131296461)
    public void changeConfig() {
        // showConfigInfo normally builds this dialog; an empty one is made here only if no detail
        // has loaded yet.
        if (configDialog == null) {
            configDialog = new AuxConfigDialog(this);
        }
        configDialog.show();
    }

    @OnClick(2131296506)
    public void changeInfoImage() {
        DataUpdateActivity.start(this, carId);
    }

    @OnClick(2131296509)
    public void editCarInfo() {
        // Both edit screens get the raw JSON of the last reply, not the parsed bean.
        ChangeCarBaseInfoActivity.start(this, carDetailJson);
    }

    @OnClick(2131296510)
    public void editRental() {
        RentSettingActivity.start(this, carId);
    }

    @OnClick(2131296465)
    public void insuranceInfo() {
        ChangeCarInsuranceActivity.start(this, carDetailJson);
    }

    @OnClick(R.id.tv_submit_CarInfoActivity)
    public void submit() {
        // Checks run in this order: the insurance bean, its four strings, the fileInfo bean, then
        // img1 to img5. img6 is not checked. The first failing check shows its hint and stops.
        if (carDetail == null) return;
        CarDetailResponseBean.RESPONSEBean.BODYBean body = carDetail.RESPONSE.BODY;
        // 检测保险信息
        CarDetailResponseBean.RESPONSEBean.BODYBean.InsuranceInfoBean info1 = body.insuranceInfo;
        if (CarStatus.hasEmpty(new Object[]{info1})) {
            App.showShortToast(R.string.insurance_info_hint);
            return;
        }
        if (StringUtils.isAnyEmpty(new CharSequence[]{info1.commeInsCompany, info1.commeInsMoney, info1.commeInsPeriod, info1.compuInsPeriod})) {
            App.showShortToast(R.string.insurance_info_hint);
            return;
        }
        // 检测资料信息
        CarDetailResponseBean.RESPONSEBean.BODYBean.FileInfoBean info2 = body.fileInfo;
        if (info2 == null) {
            App.showShortToast(R.string.file_info_hint);
            return;
        }
        if (StringUtils.isAnyEmpty(new CharSequence[]{info2.img1, info2.img2, info2.img3, info2.img4, info2.img5})) {
            App.showShortToast(R.string.file_info_hint);
            return;
        }
        // The request carries only carId and status "1".
        ChangeCarDetailRequestBean request = new ChangeCarDetailRequestBean(carId);
        request.status = "1";
        String base64Data = RequestUtils.buildRequestJson("MERCHANT_CAR_MERGE", request);
        Logger.warn("提交审核车辆详情报文：" + base64Data);
        request(base64Data, new SubmitCallback());
        showProgressDialog(R.string.submiting_data);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return, whatever the requestCode or resultCode.
        loadCarDetail();
    }
    /** 保险标题对齐 */
    private class InsuranceTitleAligner implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            int baseWidth = insurance4Item.getTitleTv().getWidth();
            Logger.warn("baseWidth:" + baseWidth);
            if (baseWidth == 0) return;
            insurance4Item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            insurance1Item.getTitleTv().getLayoutParams().width = baseWidth;
            insurance1Item.getTitleTv().requestLayout();
            insurance2Item.getTitleTv().getLayoutParams().width = baseWidth;
            insurance2Item.getTitleTv().requestLayout();
            insurance3Item.getTitleTv().getLayoutParams().width = baseWidth;
            insurance3Item.getTitleTv().requestLayout();
            insurance4Item.getTitleTv().getLayoutParams().width = baseWidth;
            insurance4Item.getTitleTv().requestLayout();
        }
    }

}
