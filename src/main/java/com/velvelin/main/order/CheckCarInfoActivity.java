/*
 * Shows a recorded car check read-only. start() packs the response JSON into the intent, onCreate
 * binds the views, and bindData parses the JSON, fills each item and loads up to three thumbnails.
 * Detail and signature URLs are kept in fields for the click handlers, which open a full image,
 * the signature or a photo preview. After the first layout with a measured title width, the
 * mileage item's title width is copied to the other items so the labels line up.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.TTILayout;
import com.velvelin.data.bean.responsebean.TakeInfoResponseBean;
import com.velvelin.main.car.CarImageCheckActivity;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;

public class CheckCarInfoActivity extends BaseActivity {
    @BindView(R.id.ll_carImgGroup_CheckCarInfoActivity)
    LinearLayout carImgGroupLl;
    @BindView(R.id.item_mileage_CheckCarInfoActivity)
    InputTextLayout meleageItem;

    /**
     * Read by onCarImageClick; they stay null until bindData assigns them from the parsed record.
     */
    private String carDetail1, carDetail2, carDetail3, carDetail4;
    private String signImg;

    /**
     * Must run after setContentView, because both bind and the loop read views from the inflated
     * layout.
     */
    private void initViews() {
        ButterKnife.bind(this);

        //初始化titleView宽度
        alignTitleWidths();

        //初始化图片点击事件
        for (int i = 0; i < carImgGroupLl.getChildCount(); i++) {
            // A view holds one click listener, so for any child also bound by ButterKnife.bind
            // above, this listener replaces that one because it is set afterwards.
            carImgGroupLl.getChildAt(i).setOnClickListener(new ImageClickListener());
        }
    }

    /**
     * Assumes viewId names a ViewGroup whose first child is the title view; the changed width only
     * applies after requestLayout.
     */
    private void alignTitleWidth(int viewId, int width) {
        View view = ((ViewGroup) findViewById(viewId)).getChildAt(0);
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    private void setItemContent(int viewId, String content) {
        ((InputTextLayout) findViewById(viewId)).setContentText(content);
    }

    private void bindData() {
        // The extra is put by start(); everything shown below comes from RESPONSE.BODY of this
        // JSON.
        String takeCarInfoJson = getIntent().getStringExtra("TAKE_CAR_INFO_JSON");
        TakeInfoResponseBean.RESPONSEBean.BODYBean data = JsonUtils.fromJson(takeCarInfoJson, TakeInfoResponseBean.class).RESPONSE.BODY;
        carDetail1 = data.carDetail1;
        carDetail2 = data.carDetail2;
        carDetail3 = data.carDetail3;
        carDetail4 = data.carDetail4;
        // Only children 0 to 2 get thumbnails. The fourth child gets no URL tag here, so its
        // ImageClickListener ignores clicks.
        loadCarImage(0, data.img1);
        loadCarImage(1, data.img2);
        loadCarImage(2, data.img3);

        setItemContent(R.id.item_carModel_CheckCarInfoActivity, data.carName);
        setItemContent(R.id.item_carNumber_CheckCarInfoActivity, data.platNo);
        setItemContent(R.id.item_mileage_CheckCarInfoActivity, data.mileage);
        // Null or empty oil shows as empty text; otherwise a percent sign is appended, so "45"
        // becomes "45%".
        setItemContent(R.id.item_oil_CheckCarInfoActivity, TextUtils.isEmpty(data.oil) ? "" : (data.oil + "%"));
        ((TTILayout) findViewById(R.id.item_equipmentOnTheCar_CheckCarInfoActivity)).setContent(data.equip);
        ((TTILayout) findViewById(R.id.item_carStatus_CheckCarInfoActivity)).setContent(data.condition);
        ((TTILayout) findViewById(R.id.item_remarks_CheckCarInfoActivity)).setContent(data.remark);
        // Kept for sign(), which passes it on even when empty; the sign item's label is set only
        // for a non-empty URL.
        signImg = data.signImg;
        if (!TextUtils.isEmpty(signImg)) {
            ((TTILayout) findViewById(R.id.item_sign_CheckCarInfoActivity)).setContent("已签名");
        }
    }

    /**
     * A null or empty URL leaves the child untouched. Otherwise the URL is stored as a tag under
     * the group's id key, which is how ImageClickListener finds it. pos must index an existing
     * ImageView child.
     */
    private void loadCarImage(int pos, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageView imageView = (ImageView) carImgGroupLl.getChildAt(pos);
            imageView.setTag(R.id.ll_carImgGroup_CheckCarInfoActivity, url);
            ImageLoadUtils.loadImageFromActivity(this, url, imageView);
        }
    }

    /**
     * 布局完成后，将里程项的titleView宽度套用到其余各项
     */
    private void alignTitleWidths() {
        meleageItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every pass, and the width is 0 before measurement, so the
                // listener waits for a real width and then removes itself to apply it once. For
                // example, a width of 240 px gives each listed item's title a layout width of 240.
                int width = meleageItem.getTitleViewWidth();
                if (width != 0) {
                    meleageItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    meleageItem.setTitleViewWidth(width);
                    alignTitleWidth(R.id.item_equipmentOnTheCar_CheckCarInfoActivity, width);
                    alignTitleWidth(R.id.item_carStatus_CheckCarInfoActivity, width);
                    alignTitleWidth(R.id.item_remarks_CheckCarInfoActivity, width);
                    alignTitleWidth(R.id.item_sign_CheckCarInfoActivity, width);
                    alignTitleWidth(R.id.item_carModel_CheckCarInfoActivity, width);
                    alignTitleWidth(R.id.item_carNumber_CheckCarInfoActivity, width);
                    alignTitleWidth(R.id.item_oil_CheckCarInfoActivity, width);
                    meleageItem.requestLayout();
                }
            }
        });
    }

    public static void start(Activity activity, String takeCarInfoJson) {
        Intent intent = new Intent(activity, CheckCarInfoActivity.class);
        intent.putExtra("TAKE_CAR_INFO_JSON", takeCarInfoJson);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_check_car_info);
        // initViews must precede bindData, because binding fills carImgGroupLl and meleageItem,
        // which bindData uses.
        initViews();
        bindData();
    }

    @OnClick(R.id.iv_close_CheckCarInfoActivity)
    public void close() {
        finish();
    }

    @OnClick({R.id.iv_carImage1_CheckCarInfoActivity, R.id.iv_carImage2_CheckCarInfoActivity, R.id.iv_carImage3_CheckCarInfoActivity, R.id.iv_carImage4_CheckCarInfoActivity})
    public void onCarImageClick(View view) {
        // Image 1, and any id not matched below, falls back to the first detail URL and code 1013;
        // images 2 to 4 use their own URLs with 1014 to 1016.
        String carImgUrl = carDetail1;
        int resultCode = 1013;
        switch (view.getId()) {
            case R.id.iv_carImage2_CheckCarInfoActivity:
                carImgUrl = carDetail2;
                resultCode = 1014;
                break;
            case R.id.iv_carImage3_CheckCarInfoActivity:
                carImgUrl = carDetail3;
                resultCode = 1015;
                break;
            case R.id.iv_carImage4_CheckCarInfoActivity:
                carImgUrl = carDetail4;
                resultCode = 1016;
                break;
        }

        CarImageCheckActivity.start(this, resultCode, carImgUrl, false);
    }

    @OnClick(R.id.item_sign_CheckCarInfoActivity)
    public void sign() {
        // signImg may be null or empty when the record has no signature; it is passed on
        // unchanged.
        SignImageActivity.start(this, signImg);
    }

    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only children given a non-empty URL by loadCarImage carry this tag, so other
            // children ignore clicks.
            Object tag = v.getTag(R.id.ll_carImgGroup_CheckCarInfoActivity);
            if (tag != null) {
                String url = (String) tag;
                PhotoUtils.previewPhoto(self(), url);
            }
        }
    }
}
