/*
 * Collects the return details of a rental car and posts them as one save request. The order extras
 * from start() seed a SaveTakeCarRequestBean. Each row's click then opens a picker, popup, network
 * call or child activity, and its answer is written into that bean and shown in the row. Photos go
 * through a chooser dialog to the camera or the gallery and come back through onActivityResult,
 * keyed by request code. They are uploaded before their ids land in the bean. save() checks the
 * required fields in a fixed order and sends the bean; only a successful response sets RESULT_OK
 * and closes the screen.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.TTILayout;
import com.velvelin.data.bean.requestbean.SaveTakeCarRequestBean;
import com.velvelin.data.bean.responsebean.CarStatusListResponseBean;
import com.velvelin.data.bean.responsebean.PostImgResponseBean;
import com.velvelin.dialog.CarEquipmentPw;
import com.velvelin.dialog.RemarksPw;
import com.velvelin.dialog.SelectPhotoWayDialog;
import com.velvelin.main.car.CarImageCheckActivity;
import com.velvelin.util.DateUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.PermissionUtils;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.listener.ActionCallback;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.velvelin.util.net.UploadConfig;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BackCarActivity extends BaseActivity {
    @BindView(R.id.item_backCarTime_BackCarActivity)
    TTILayout         backTimeItem;
    @BindView(R.id.ll_carImgGroup_BackCarActivity)
    LinearLayout      carImgGroupLl;
    /**
     * Built on the first tap in remarksPw() and reused after that.
     */
    private   RemarksPw               remarksDialog;
    @BindView(R.id.item_mileage_BackCarActivity)
    InputTextLayout   meleageItem;
    @BindView(R.id.tv_startOilVolume_BackCarActivity)
    TextView          startOilVolumeTv;
    @BindView(R.id.fb__BackCarActivity)
    FeetBar fb;
    /**
     * Created in readOrderExtras(). Every click handler and result handler writes to this object.
     */
    private SaveTakeCarRequestBean    saveRequest;          //保存还车信息请求体
    /**
     * Created lazily in showEquipmentPopup() and reused for later taps.
     */
    private CarEquipmentPw            equipmentDialog;      //随车装备弹框
    private SelectPhotoWayDialog      photoDialog;          //选取图片弹窗
    private PhotoWayListener          photoWayListener;     //照片方式选取监听器
    /**
     * Assigned by PhotoWayListener just before the camera opens and read when the camera result
     * arrives; while it is still null, a camera result is dropped.
     */
    private File                      photoFile;            //拍照图片临时文件
    /**
     * Kept outside the bean so that oldBackCar() can pass it on.
     */
    private String                    orderId;              //订单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //浅色状态栏
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_back_car);

        // Must follow setContentView(), because ButterKnife.bind and findViewById need the
        // inflated layout.
        initViews();
        // Creates saveRequest; the handlers wired in initViews() only fire after onCreate returns,
        // and by then the bean exists.
        readOrderExtras();
    }

    private void readOrderExtras() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        String carModel = intent.getStringExtra("CAR_MODEL");
        String carNumber = intent.getStringExtra("CAR_NUMBER");

        // Only the order id goes into the bean here; the model and number are shown in their rows
        // but not written to the bean.
        saveRequest = new SaveTakeCarRequestBean(orderId);

        ((InputTextLayout) findViewById(R.id.item_carModel_BackCarActivity)).setContentText(carModel);
        ((InputTextLayout) findViewById(R.id.item_carNumber_BackCarActivity)).setContentText(carNumber);

    }

    //根据父控件id设置子控件（目标控件是父布局的第一个子元素）宽度
    private void setChildWidth(int parentId, int width) {
        // Assumes the parent is a ViewGroup whose first child has layout params; requestLayout
        // applies the new width on the next pass.
        ViewGroup parentView = findViewById(parentId);
        View child = parentView.getChildAt(0);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        lp.width = width;
        child.requestLayout();
    }

    private void initViews() {
        ButterKnife.bind(this);
        // Each child of the photo strip gets its own listener, which later finds its slot through
        // indexOfChild.
        for (int i = 0; i < carImgGroupLl.getChildCount(); i++) {
            carImgGroupLl.getChildAt(i).setOnClickListener(new PhotoClickListener());
        }
        meleageItem.getContentEt().setNumberInputType();
        // Each progress change rewrites the oil label as the number followed by '%', and save()
        // later strips that sign off again.
        fb.setOnProgressChangeListener(new OilProgressHandler());
        alignTitleWidths();
    }

    private void alignTitleWidths() {
        //标题对齐
        ViewTreeObserver vto = meleageItem.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Titles have no width before the first layout pass, so the listener keeps waiting
                // until the width is nonzero.
                int width = meleageItem.getTitleViewWidth();
                if (width != 0) {
                    // Removing itself first makes the alignment run once; otherwise every later
                    // layout pass would repeat it.
                    meleageItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    meleageItem.setTitleViewWidth(width);
                    // The first child of each listed row, taken as its title, gets the mileage
                    // title width so that all labels line up.
                    setChildWidth(R.id.item_carModel_BackCarActivity, width);
                    setChildWidth(R.id.item_carNumber_BackCarActivity, width);
                    setChildWidth(R.id.item_equipmentOnTheCar_BackCarActivity, width);
                    setChildWidth(R.id.item_carStatus_BackCarActivity, width);
                    setChildWidth(R.id.item_remarks_BackCarActivity, width);
                    setChildWidth(R.id.item_sign_BackCarActivity, width);
                    setChildWidth(R.id.item_backCarTime_BackCarActivity, width);
                    meleageItem.requestLayout();
                }
            }
        });
    }

    private void showPhotoSelector(int actionCode) {
        // The dialog and its listener are created together on first use and then shared by every
        // slot.
        if (photoDialog == null) {
            photoWayListener = new PhotoWayListener();
            photoDialog = new SelectPhotoWayDialog(this, photoWayListener);
        }
        // The shared listener must get the new code before the dialog shows, or it would serve the
        // slot tapped last time.
        photoWayListener.setPosition(actionCode);
        photoDialog.show();
    }

    private String getInputText(int id) {
        // Assumes the id belongs to an InputTextLayout; any other view type fails the cast.
        return ((InputTextLayout) findViewById(id)).getContentText();
    }

    private void showEquipmentPopup(String json) {
        if (equipmentDialog == null) {
            equipmentDialog = new CarEquipmentPw(this);
        }
        equipmentDialog.loadEquipment(json);
        equipmentDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dims the window to half opacity while the popup is up.
        ScreenUtils.setBackgroundAlpha(this, 0.5f);
    }

    private void applyCarConditions(String json) {
        // Joins the names of the checked conditions with commas. For example, checking A and C out
        // of A, B, C builds 'A,C,', which becomes 'A,C' once the trailing comma is cut.
        CarStatusListResponseBean bean = JsonUtils.fromJson(json, CarStatusListResponseBean.class);
        List<CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean> conditionList = bean.RESPONSE.BODY.conditionList;
        StringBuffer carStatusSb = new StringBuffer();
        for (CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean status : conditionList) {
            if (status.checked) {
                carStatusSb.append(status.name).append(',');
            }
        }

        // This guard keeps deleteCharAt off an empty buffer when nothing is checked, and the
        // condition then stays an empty string.
        if (carStatusSb.length() != 0) {
            carStatusSb.deleteCharAt(carStatusSb.length() - 1);
        }

        saveRequest.condition = carStatusSb.toString();
        TTILayout carStatusItem = findViewById(R.id.item_carStatus_BackCarActivity);
        carStatusItem.setContent(saveRequest.condition);
    }

    private void setSignImage(String imageId) {
        // Stores the returned image id; the row shows a fixed signed label rather than the image.
        saveRequest.signImg = imageId;
        ((TTILayout) findViewById(R.id.item_sign_BackCarActivity)).setContent("已签字");
    }

    public void setEquipment(String equip) {
        saveRequest.equip = equip;
        TTILayout equipItem = findViewById(R.id.item_equipmentOnTheCar_BackCarActivity);
        equipItem.setContent(saveRequest.equip);
    }

    private void uploadImage(String path, int imageIndex) {
        // The slot index travels inside the callback, so the result lands in the slot that was
        // tapped.
        requestWithParams(UploadConfig.uploadUrl, "postImage", RequestUtils.buildImageParams(path), new ImageUploadCallback(imageIndex));
        showProgressDialog(R.string.uploading_image);
    }

    /**
     * The extras written here are read back in readOrderExtras(). The caller gets RESULT_OK only
     * after a successful save.
     */
    public static void start(Activity activity, String orderId, String carModel, String carNumber, int request) {
        Intent intent = new Intent(activity, BackCarActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("CAR_MODEL", carModel);
        intent.putExtra("CAR_NUMBER", carNumber);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Request codes: 1011 is car condition, 1012 is signature, and 1013–1016 are the four detail
     * images, 1010 is the traditional return. Anything else is a photo upload. Picker codes are 500 + slot, and camera codes are
     * 1500 + slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored before any branch reads data.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1011) {
            //应用车况
            String carStatusJson = data.getStringExtra("CAR_STATUS_LIST_JSON");
            applyCarConditions(carStatusJson);

        } else if (requestCode == 1012) {
            //应用签名
            String imageId = data.getStringExtra("SIGN_IMAGE_ID");
            setSignImage(imageId);

        } else if (requestCode == 1013 || requestCode == 1014 || requestCode == 1015 || requestCode == 1016) {
            //替换照片
            String imageUrl = data.getStringExtra("CAR_IMAGE_DAMAGE");
            setCarDetail(imageUrl, requestCode);

        } else if (requestCode == 1010) {
            // The traditional return (OldBackCarActivity) was saved.
            setResult(RESULT_OK);
            finish();

        } else {
            //图片上传
            int index;
            String path;
            // Codes under 1000 are gallery codes of 500 + slot, so subtracting 500 gives the slot;
            // for example, 502 gives 2.
            if (requestCode < 1000) {
                //文件夹选择的照片
                if (data == null) {
                    App.showShortToast(R.string.get_image_failed);
                    return;
                }
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first selected path is used.
                path = photos.get(0);
                index = requestCode - 500;
            } else {
                //拍照选择的图片
                index = requestCode - 1000 - 500;
                // Without a stored file the photo path is unknown, so nothing is uploaded.
                if (photoFile == null) {
                    return;
                }
                path = photoFile.toString();
            }
            // Both sources meet here, and from this point the slot index alone decides where the
            // picture goes.
            uploadImage(path, index);
        }
    }

    /**
     * Codes 1013–1016 map to carDetail1–4, matching the codes chosen in onCarImageClick(). Other codes
     * change nothing.
     */
    private void setCarDetail(String url, int requestCode) {
        // Each code writes only its own detail field, so replacing one image leaves the other
        // three untouched.
        switch (requestCode) {
            case 1013:
                saveRequest.carDetail1 = url;
                break;
            case 1014:
                saveRequest.carDetail2 = url;
                break;
            case 1015:
                saveRequest.carDetail3 = url;
                break;
            case 1016:
                saveRequest.carDetail4 = url;
                break;
        }
    }

    private class PhotoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A non-empty array lists the permissions that are still missing; the tap then only
            // asks for them, and the user has to tap again after granting.
            String[] permissionsWeNeed = PermissionUtils.getCameraAndStoragePermissions();
            //检测是否有权限
            if (permissionsWeNeed.length != 0) {
                //没有权限->请求权限
                PermissionUtils.requestPermissions(permissionsWeNeed, self(), 10003);
                App.showShortToast(R.string.no_permission_can_not_select_image);
                return;
            }
            // The slot index plus 500 becomes the gallery request code, and the camera adds 1000
            // more.
            int index = carImgGroupLl.indexOfChild(view) + 500;
            showPhotoSelector(index);
        }
    }

    private class PhotoWayListener implements ActionCallback {
        private int   position;

        @Override
        public void onSuccess() {
            // The camera choice uses 1500 + slot as its code and keeps the returned file for
            // onActivityResult.
            photoFile = PhotoUtils.takePhoto(self(), position + 1000);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onFailure() {
            // The gallery opens with the plain 500 + slot code.
            PhotoUtils.openPhotoPicker(self(), 1, position);
        }
    }

    private class OilProgressHandler implements FeetBar.OnProgressChangeListener {
        @Override
        public void onProgressChanged(int progress) {
            startOilVolumeTv.setText(progress + "%");
        }
    }

    @OnClick(R.id.tv_save_BackCarActivity)
    public void save() {
        saveRequest.mileage = getInputText(R.id.item_mileage_BackCarActivity);
        String oilStr = startOilVolumeTv.getText().toString();
        // Drops the trailing '%' added by OilProgressHandler; for example, '75%' becomes '75'.
        saveRequest.oil = oilStr.substring(0, oilStr.length() - 1);
        // Checks stop at the first missing field, so only one prompt shows; remark, condition and
        // photos are not checked here.
        if (TextUtils.isEmpty(saveRequest.mileage)) {
            App.showShortToast(R.string.please_input_back_mileage);
        } else if (TextUtils.isEmpty(saveRequest.equip)) {
            App.showShortToast(R.string.please_choose_equip);
        } else if (TextUtils.isEmpty(saveRequest.time)) {
            App.showShortToast(R.string.please_choose_back_car_time);
        } else if (TextUtils.isEmpty(saveRequest.signImg)) {
            App.showShortToast(R.string.please_renter_sign);
        } else {
            String json = RequestUtils.buildRequest("MERCHANT_ORDER_BACKCAR", saveRequest);
            Logger.warn("保存还车信息报文：" + json);
            // SaveCallback dismisses the progress dialog on either outcome.
            request(json, new SaveCallback());
            showProgressDialog(R.string.saving_take_car_info);
        }
    }

    @OnClick(R.id.tv_traditionalCheckCar_BackCarActivity)
    public void oldBackCar() {
        // Passes only the order id; the model and number are not forwarded.
        OldBackCarActivity.start(this, orderId);
    }

    @OnClick(R.id.iv_close_BackCarActivity)
    public void close(){
        finish();
    }

    @OnClick({R.id.iv_carImage1_BackCarActivity, R.id.iv_carImage2_BackCarActivity, R.id.iv_carImage3_BackCarActivity, R.id.iv_carImage4_BackCarActivity})
    public void onCarImageClick(View view) {
        // The defaults cover the first image, so the case for image 1 needs no body.
        int requestCode = 1013;
        String url = saveRequest.carDetail1;
        switch (view.getId()) {
            case R.id.iv_carImage2_BackCarActivity:
                requestCode = 1014;
                url = saveRequest.carDetail2;
                break;
            case R.id.iv_carImage3_BackCarActivity:
                requestCode = 1015;
                url = saveRequest.carDetail3;
                break;
            case R.id.iv_carImage4_BackCarActivity:
                requestCode = 1016;
                url = saveRequest.carDetail4;
                break;
            case R.id.iv_carImage1_BackCarActivity:
                break;
        }
        // The current URL is handed over, and the same request code comes back through
        // onActivityResult into setCarDetail.
        CarImageCheckActivity.start(this, requestCode, url,true);
    }

    @OnClick({R.id.item_equipmentOnTheCar_BackCarActivity})
    public void equipmentOnTheCar() {
        // The request carries no body, and its response goes to EquipmentCallback, which opens the
        // popup.
        String json = RequestUtils.buildRequest("MERCHANT_CAR_EQUIP", null);
        Logger.warn("随车装备报文：" + json);
        request(json, new EquipmentCallback());
        showProgressDialog(R.string.data_loading);
    }

    @OnClick({R.id.item_carStatus_BackCarActivity})
    public void carStatus() {
        String json = RequestUtils.buildRequest("MERCHANT_CAR_CONDITION", null);
        // The response goes to CarStatusCallback, which hands the raw JSON to CarStatusActivity.
        request(json, new CarStatusCallback());
        showProgressDialog(R.string.data_loading);
    }

    @OnClick({R.id.item_remarks_BackCarActivity})
    public void remarksPw() {
        if (remarksDialog == null) {
            remarksDialog = new RemarksPw(this);
        }
        remarksDialog.show();
    }

    @OnClick({R.id.item_sign_BackCarActivity})
    public void sign() {
        SignActivity.start(this);
    }

    @OnClick({R.id.item_backCarTime_BackCarActivity})
    public void backCarTime() {
        DateUtils.showPicker(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //设置返回时间
                saveRequest.time = DateUtils.formatDateTime(date.getTime());
                backTimeItem.setContent(saveRequest.time);
            }
        }, new boolean[]{true, true, true, true, true, false}, "选择时间");
    }

    public void setRemark(String remark) {
        saveRequest.remark = remark;
        ((TTILayout) findViewById(R.id.item_remarks_BackCarActivity)).setContent(saveRequest.remark);
    }

    private class SaveCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            // When the login-aware check returns false, the callback stops without closing the
            // screen.
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                return;
            }

            App.showResponseMessage(response);
            // RESULT_OK is set only here, after the server accepted the save.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class EquipmentCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("随车装备数据：" + response);
            dismissProgressDialog();
            // The popup opens only when the response passes the login-aware check.
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                showEquipmentPopup(response);
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class CarStatusCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("车况列表数据：" + response);
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                CarStatusActivity.start(self(), response);
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class ImageUploadCallback implements StringCallback {
        private int imageIndex;

        public ImageUploadCallback(int index) {
            this.imageIndex = index;
        }

        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("图片上传结果：" + response);
            Gson gson = new Gson();
            PostImgResponseBean imgResponse = gson.fromJson(response, PostImgResponseBean.class);
            // Any head code other than '1' counts as failure, and the picture and bean stay
            // unchanged.
            if (!TextUtils.equals("1", imgResponse.RESPONSE.HEAD.CODE)) {
                dismissProgressDialog();
                App.showShortToast(R.string.image_upload_failed);
            } else {
                // The slot index picks the ImageView to refresh, so the strip's children must be
                // ImageViews.
                ImageView imageView = (ImageView) carImgGroupLl.getChildAt(imageIndex);
                PostImgResponseBean.RESPONSEBean.BODYBean body = imgResponse.RESPONSE.BODY;
                ImageLoadUtils.loadImageFromView(body.path, imageView);
                Logger.warn("index:" + imageIndex);
                // Slots 0 to 2 fill img1 to img3; any other slot only updates the picture.
                switch (imageIndex) {
                    case 0:
                        saveRequest.img1 = body.id;
                        break;
                    case 1:
                        saveRequest.img2 = body.id;
                        break;
                    case 2:
                        saveRequest.img3 = body.id;
                        break;
                }
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.image_upload_failed);
        }
    }
}
