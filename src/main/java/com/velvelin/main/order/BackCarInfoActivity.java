/*
 * Shows the car-return record of one order in read-only form. start() passes only the order id.
 * onCreate binds the views, makes all item titles as wide as the mileage title, and asks the
 * server with a MERCHANT_ORDER_BACKCAR request whose type is "1". On an accepted response,
 * showCarInfo parses the JSON and fills the text items, the thumbnails and the sign state, and
 * keeps the detail-image and signature URLs in fields for the click handlers. A failed load shows
 * the LoadLayout failure state, whose refresh button repeats the whole request.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.SaveTakeCarRequestBean;
import com.velvelin.data.bean.responsebean.TakeInfoResponseBean;
import com.velvelin.main.car.CarImageCheckActivity;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;

/**
 * 查看还车信息
 */
public class BackCarInfoActivity extends BaseActivity {

    @BindView(R.id.item_mileage_BackCarInfoActivity)
    InputTextLayout mileageItem;
    @BindView(R.id.loadLayout_BackCarInfoActivity)
    LoadLayout loadLayout;
    @BindView(R.id.ll_carImgGroup_BackCarInfoActivity)
    LinearLayout carImgGroupLl;

    /**
     * Filled only by showCarInfo; until the response arrives they are null, and onCarImageClick
     * passes them on as they are.
     */
    private String carDetail1, carDetail2, carDetail3, carDetail4; // 图片url
    private String signImg; // 签名图片url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_back_car_info);
        // initViews binds the views, so it must run before loadCarInfo, which uses
        // loadLayout.
        initViews();
        loadCarInfo();
    }

    private void initViews() {
        ButterKnife.bind(this);
        adjustTitleWidths();
        //------------------------ 给图片加点击事件
        for (int i = 0; i < carImgGroupLl.getChildCount(); i++) {
            View childItem = carImgGroupLl.getChildAt(i);
            childItem.setOnClickListener(new ImageClickListener());
        }
    }

    /**
     * 调整标题宽度，让每个标题的长度一样
     */
    private void adjustTitleWidths() {
        mileageItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View titleItem = mileageItem.getChildAt(0);
                int width = ((TextView)titleItem).getWidth();
                // Before measurement the title reports width 0, so the listener stays registered
                // until a pass gives a real width, then applies it once and removes itself.
                if (width != 0) { // 系统宽度
                    Logger.warn("系统宽度：" + width);
                    mileageItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The measured mileage title width becomes the shared width for the seven
                    // other items below.
                    mileageItem.setTitleViewWidth(width);

                    // 设置其他标题的宽度
                    setItemTitleWidth(R.id.item_equipmentOnTheCar_BackCarInfoActivity, width);
                    setItemTitleWidth(R.id.item_carStatus_BackCarInfoActivity, width);
                    setItemTitleWidth(R.id.item_remarks_BackCarInfoActivity, width);
                    setItemTitleWidth(R.id.item_sign_BackCarInfoActivity, width);
                    setItemTitleWidth(R.id.item_carModel_BackCarInfoActivity, width);
                    setItemTitleWidth(R.id.item_carNumber_BackCarInfoActivity, width);
                    setItemTitleWidth(R.id.item_oil_BackCarInfoActivity, width);
                    mileageItem.requestLayout();
                }
            }
        });
    }

    /**
     * 把title的宽度设置成统一的宽度
     * @param viewId 布局容器id
     * @param width 标题控件的宽度
     */
    private void setItemTitleWidth(int viewId, int width) {
        ViewGroup itemLayout = findViewById(viewId);
        // Assumes the item's first child is its title view; the same rule is used for the mileage
        // item above.
        View titleItem = itemLayout.getChildAt(0);
        titleItem.getLayoutParams().width = width;
        titleItem.requestLayout();
    }

    private void setInputText(int viewId, String text) {
        InputTextLayout inputTextLayout = findViewById(viewId);
        inputTextLayout.setContentText(text);
    }

    /**
     * 显示还车信息
     */
    private void showCarInfo(String data) {
        TakeInfoResponseBean takeInfoResponseBean = JsonUtils.fromJson(data, TakeInfoResponseBean.class);
        // Trusts the parsed JSON to contain RESPONSE and BODY; this is only called after
        // handleResponseWithLogin accepted the response.
        TakeInfoResponseBean.RESPONSEBean.BODYBean carInfo = takeInfoResponseBean.RESPONSE.BODY;

        //------------------------- 显示车辆详情图
        carDetail1 = carInfo.carDetail1;
        carDetail2 = carInfo.carDetail2;
        carDetail3 = carInfo.carDetail3;
        carDetail4 = carInfo.carDetail4;
        // Only three thumbnails are filled, at child indexes 0 to 2, from img1 to img3.
        loadCarImage(0, carInfo.img1);
        loadCarImage(1, carInfo.img2);
        loadCarImage(2, carInfo.img3);

        //------------------------- 显示车辆信息
        setInputText(R.id.item_carModel_BackCarInfoActivity, carInfo.carName);
        setInputText(R.id.item_carNumber_BackCarInfoActivity, carInfo.platNo);
        setInputText(R.id.item_mileage_BackCarInfoActivity, carInfo.mileage);
        // An oil value of "80" is shown as "80%"; a null or empty value shows an empty string
        // rather than a lone "%".
        setInputText(R.id.item_oil_BackCarInfoActivity, TextUtils.isEmpty(carInfo.oil) ? "" : carInfo.oil +"%");
        TTILayout itemLayout = findViewById(R.id.item_equipmentOnTheCar_BackCarInfoActivity);
        itemLayout.setContent(carInfo.equip);
        itemLayout = findViewById(R.id.item_carStatus_BackCarInfoActivity);
        itemLayout.setContent(carInfo.condition);
        itemLayout = findViewById(R.id.item_remarks_BackCarInfoActivity);
        itemLayout.setContent(carInfo.remark);

        //------------------------- 签名
        signImg = carInfo.signImg;
        // The sign item changes only when a signature URL exists; otherwise it keeps its layout
        // text.
        if (!TextUtils.isEmpty(signImg)) {
            itemLayout = findViewById(R.id.item_sign_BackCarInfoActivity);
            itemLayout.setContent("已签名");
        }
    }

    /**
     * 加载车辆信息
     */
    private void loadCarInfo() {
        String orderId = getIntent().getStringExtra("orderId");
        // The retry listener is reattached on every call, so a refresh tap re-enters this method
        // and re-reads orderId from the intent.
        loadLayout.showLoading(null);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());
        SaveTakeCarRequestBean request = new SaveTakeCarRequestBean(orderId);
        // Reuses the save-take-car request bean: setType is cleared and type set to "1" before the
        // request is built.
        request.setType = null;
        request.type = "1";
        String jsonReuest = RequestUtils.buildRequestJson("MERCHANT_ORDER_BACKCAR", request);
        loadLayout.showLoading(null);
        Logger.warn("查看还车信息json：" + jsonReuest);
        request(jsonReuest, new ServerResponseCallback());
    }

    private class RetryListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            loadCarInfo();
        }
    }

    private class ServerResponseCallback implements StringCallback {

        @Override
        public void onSuccess(String s) {
            Logger.warn("还车信息结果：" + s);
            // A rejected response shows the failure view and skips parsing, so the fields from any
            // earlier load stay as they were.
            if (!HttpClient2.handleResponseWithLogin(s, self())) {
                loadLayout.showFailed(null);
            } else {
                loadLayout.showSuccess();
                showCarInfo(s);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            loadLayout.showFailed(null);
        }
    }

    /**
     * 加载车辆详情图
     * @param index 图片下标
     * @param url 图片地址
     */
    private void loadCarImage(int index, String url) {
        // An empty URL leaves the ImageView without a tag, so ImageClickListener ignores taps on
        // it.
        if (!TextUtils.isEmpty(url)) {
            ImageView carImageView = (ImageView) carImgGroupLl.getChildAt(index);
            // The group's id is used only as the tag key, and the tag is read back by
            // ImageClickListener.
            carImageView.setTag(R.id.ll_carImgGroup_BackCarInfoActivity, url);
            ImageLoadUtils.loadImageFromActivity(this, url, carImageView);
        }
    }

    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A null tag means no URL was loaded into that child, so the click does nothing.
            Object objUrl = v.getTag(R.id.ll_carImgGroup_BackCarInfoActivity);
            if (objUrl != null) {
                String fileUrl = (String) objUrl;
                PhotoUtils.previewPhoto(self(), fileUrl);
            }
        }
    }

    /**
     * 跳转到还车信息查看界面
     * @param orderId 订单号
     */
    public static void start(Activity from, String orderId) {
        Intent intent = new Intent(from, BackCarInfoActivity.class);
        intent.putExtra("orderId", orderId);
        from.startActivity(intent);
    }

    @OnClick(R.id.iv_close_BackCarInfoActivity)
    public void close() {
        finish();
    }

    @OnClick({R.id.iv_carImage1_BackCarInfoActivity, R.id.iv_carImage2_BackCarInfoActivity,
            R.id.iv_carImage3_BackCarInfoActivity, R.id.iv_carImage4_BackCarInfoActivity})
    public void onCarImageClick(View v) {
        // These defaults, 1013 and carDetail1, are used if the clicked id matches none of the four
        // cases.
        int requestCode = 1013;
        String imgUrl = carDetail1;
        // Each image maps to its own request code and detail URL: image 1 to 1013 and carDetail1,
        // on through image 4 to 1016 and carDetail4.
        switch (v.getId()) {
            case R.id.iv_carImage1_BackCarInfoActivity:
                requestCode = 1013;imgUrl = carDetail1;
                break;
            case R.id.iv_carImage2_BackCarInfoActivity:
                requestCode = 1014;imgUrl = carDetail2;
                break;
            case R.id.iv_carImage3_BackCarInfoActivity:
                requestCode = 1015;imgUrl = carDetail3;
                break;
            case R.id.iv_carImage4_BackCarInfoActivity:
                requestCode = 1016;imgUrl = carDetail4;
                break;
        }

        // The false flag and the request code are passed on unchanged to CarImageCheckActivity;
        // the URL is null if the data has not loaded yet.
        CarImageCheckActivity.start(this, requestCode, imgUrl, false);
    }

    /**
     * 签名
     */
    @OnClick(R.id.item_sign_BackCarInfoActivity)
    public void sign() {
        // Passes whatever signImg holds, which is null until showCarInfo has run.
        SignImageActivity.start(this, signImg);
    }
}
