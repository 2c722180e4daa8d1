/*
 * Records a car pickup: the user sets two photos, enters mileage, sets the fuel level with a
 * slider, adds a remark and submits. Choosing a photo runs a permission check, then a choice
 * dialog, then a camera or photo picker, and onActivityResult writes the chosen file path into the
 * matching ImageView's tag. commit reads those tags and the pickup JSON passed in by start,
 * validates the input and calls uploadImages. uploadImages uploads the two images one after the
 * other and then posts the pickup record, and a successful post returns RESULT_OK to the caller.
 */
package com.velvelin.main.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.FileInfoPhotoLayout;
import com.velvelin.data.bean.requestbean.SaveTakeCarRequestBean;
import com.velvelin.data.bean.responsebean.PostImgResponseBean;
import com.velvelin.dialog.SelectPhotoWayDialog;
import com.velvelin.main.CameraActivity;
import com.velvelin.util.FileUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image2.ImageUtils;
import com.velvelin.image2.Size;
import com.velvelin.listener.ActionCallback;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.velvelin.util.net.UploadConfig;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 取车（旧版）
 */
public class OldTakeCarActivity extends BaseActivity {
    @BindView(R.id.fipl_yanchedan_getCarImageActivity)
    FileInfoPhotoLayout yanchedanFipl;
    @BindView(R.id.fipl_heying_getCarImageActivity)
    FileInfoPhotoLayout heyingFipl;
    @BindView(R.id.et_mileage_getCarImageActivity)
    BaseEditText mileageEt;
    @BindView(R.id.et_oilContent_getCarImageActivity)
    BaseTextView oilContentTv;
    @BindView(R.id.et_memoInfo_getCarImageActivity)
    EditText memoInfoEt;
    @BindView(R.id.fb__getCarImageActivity)
    FeetBar fb;

    /** 拍照保存的图片文件 */
    private File photoFile;

    /**
     * The pickup record travels as JSON and is parsed again into the request bean at commit time;
     * the caller receives the result under request code 1017.
     */
    public static void start(Activity activity, String takeCarInfoJson) {
        Intent intent = new Intent(activity, OldTakeCarActivity.class);
        intent.putExtra("TAKE_CAR_INFO_JSON", takeCarInfoJson);
        activity.startActivityForResult(intent, 1017);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_old_take_car);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Square side shared by both photo tiles: screen width minus four x30 gaps, split three
        // ways. For a 1080px screen with x30 at 30px that is (1080 - 120) / 3 = 320px.
        int imageWidth = (ScreenUtils.getScreenWidth(getResources()) - getResources().getDimensionPixelOffset(R.dimen.x30) * 4) / 3;
        ViewGroup.LayoutParams yanchedanIpvLP = yanchedanFipl.getLayoutParams();
        yanchedanIpvLP.width = imageWidth;
        yanchedanIpvLP.height = imageWidth;

        ViewGroup.LayoutParams heyingIpvLP = heyingFipl.getLayoutParams();
        heyingIpvLP.width = imageWidth;
        heyingIpvLP.height = imageWidth;
        // The layout params were changed in place, so the shared parent must lay out again for the
        // new sizes to take effect.
        yanchedanFipl.getParent().requestLayout();

        yanchedanFipl.showPlaceholder();
        heyingFipl.showPlaceholder();

        mileageEt.setNumberInputType();

        fb.setOnProgressChangeListener(new OnProgressChangedListener());
        // The initial text matches the slider's zero state and already has the trailing percent
        // sign that commit requires.
        oilContentTv.setText("0%");

        yanchedanFipl.setBottomTextVisible(true);
        heyingFipl.setBottomTextVisible(true);
    }

    private class OnProgressChangedListener implements FeetBar.OnProgressChangeListener {

        @Override
        public void onProgressChanged(int progress) {
            oilContentTv.setText(progress + "%");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code: 1002 comes from CameraActivity for the second
        // tile, 1000 from the camera launched through PhotoUtils.takePhoto, and 0 or 1 from the
        // photo picker. A low code of 0 means the first tile and 1 the second.
        if (resultCode == Activity.RESULT_OK) {
            // Images are decoded toward a square a third of the screen wide, e.g. 360x360 on a
            // 1080px screen, close to the tile size set in initViews.
            final int width = ScreenUtils.getScreenWidth(getResources()) / 3;// 图片缩放后的尺寸
            Size normalSize = new Size(width, width);
            if (requestCode == 1002) {
                String imagePath = data.getStringExtra("imagePath");
                Logger.warn("三方合影图片地址：" + imagePath);
                Bitmap bitmap = ImageUtils.decodeSampledFile(imagePath, normalSize);
                if (bitmap == null) {
                    Logger.warn("图片获取失败，请重新选择图片");
                } else {
                    heyingFipl.getPhotoIv().setImageBitmap(bitmap);
                    // The tag holds the local file path, which commit and uploadImages read back
                    // from here.
                    heyingFipl.getPhotoIv().setTag(imagePath);
                }
            } else {
                String photoPath;// 图片选择成功后为图片的文件地址
                // Camera requests were issued with the tile code plus 1000, so subtracting 1000
                // restores the tile code. The path comes from photoFile, the File returned when
                // the camera was launched, not from data.
                if (requestCode >= 1000) {// 处理相机拍照结果
                    requestCode -= 1000;
                    if (photoFile == null) {
                        return;
                    }
                    photoPath = photoFile.toString();
                } else {
                    if (data == null) {
                        App.showShortToast(R.string.get_image_failed);
                        return;
                    } else {// 相册选择结果
                        ArrayList<String> imagePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        photoPath = imagePaths.get(0);
                    }
                }
                ImageView photoIv = yanchedanFipl.getPhotoIv();
                // Code 1 selects the second tile; any other remaining code falls back to the
                // first.
                if (requestCode == 1) {
                    photoIv = heyingFipl.getPhotoIv();
                }
                photoIv.setImageBitmap(ImageUtils.decodeSampledFile(photoPath, normalSize));
                photoIv.setTag(photoPath);
            }
        }
    }

    /**
     * Carries the tile code (0 or 1) from the permission step into the outcome reported by
     * SelectPhotoWayDialog.
     */
    private class PermissionRequestCallback implements ActionCallback {
        private int requestCode;

        public PermissionRequestCallback(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess() {
            // The second tile uses CameraActivity, whose result arrives under 1002. The first tile
            // uses PhotoUtils with the code offset by 1000, and the returned File is kept so
            // onActivityResult can find the photo.
            if (requestCode == 1) {
                openCamera();
            } else {
                photoFile = PhotoUtils.takePhoto(self(), requestCode + 1000);
            }
        }

        @Override
        public void onFailure() {
            // Opens the photo picker under the plain tile code, which onActivityResult treats as a
            // picker result.
            PhotoUtils.openPhotoPicker(self(), 1, requestCode);
        }
    }

    private void openCamera() {
        Intent intent = new Intent(OldTakeCarActivity.this, CameraActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * The request code here is the tile code passed to requestPermissions, so it flows on into the
     * dialog callback. Any denied permission stops the flow with a toast; an empty result array
     * passes the loop and still opens the dialog.
     */
    @Override//接收申请权限回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                App.showShortToast(R.string.no_permission_can_not_select_image);
                return;
            }
        }
        new SelectPhotoWayDialog(OldTakeCarActivity.this, new PermissionRequestCallback(requestCode)).show();
    }

    /**
     * Collects only the camera and storage permissions not yet held. If none are missing, the
     * choice dialog opens at once; otherwise they are requested under the tile code so
     * onRequestPermissionsResult can continue. Below Android M a toast is shown instead of a
     * request.
     */
    private void requestPhotoPermissions(int requestCode) {
        List<String> permissionList = new ArrayList<>();
        if (!hasPermission(Manifest.permission.CAMERA)) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        int needPermissionsLength = permissionList.size();
        if (needPermissionsLength == 0) {
            new SelectPhotoWayDialog(OldTakeCarActivity.this, new PermissionRequestCallback(requestCode)).show();
        } else {
            String[] permissions = new String[needPermissionsLength];
            permissionList.toArray(permissions);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode);
            } else {
                App.showShortToast(R.string.no_permission_can_not_select_image);
            }
        }
    }

    /*-----------------------------------事件处理---------------------------------------*/

    @OnClick(R.id.fipl_yanchedan_getCarImageActivity)
    public void changeYanchedanImage() {
        // A photo can only be chosen while the bottom text is visible, which initViews turns on.
        if (yanchedanFipl.isBottomTextVisible()) {
            requestPhotoPermissions(0);
        }
    }

    @OnClick(R.id.fipl_heying_getCarImageActivity)
    public void changeHeyingImage() {
        if (yanchedanFipl.isBottomTextVisible()) {
            requestPhotoPermissions(1);
        }
    }

    /**
     * 点击改变按钮的显示
     */
    @OnClick(R.id.tv_changeImage_getCarImageActivity)
    public void changeImage(View view) {
        view.setSelected(!view.isSelected());
    }

    @OnClick(R.id.tv_commit_getCarImageActivity)
    public void commit() {
        // The tags are the local file paths stored by onActivityResult; an unset tag is null,
        // which TextUtils.isEmpty treats as missing.
        String[] imagePaths = {(String) yanchedanFipl.getPhotoIv().getTag(), (String) heyingFipl.getPhotoIv().getTag()};
        String takeCarInfoJson = getIntent().getStringExtra("TAKE_CAR_INFO_JSON");
        SaveTakeCarRequestBean bean = JsonUtils.fromJson(takeCarInfoJson, SaveTakeCarRequestBean.class);
        bean.setType = "1";
        bean.mileage = mileageEt.getTrimText();

        if (TextUtils.isEmpty(bean.mileage)) {
            App.showShortToast(R.string.take_car_mileage_hint);
            return;
        }
        if (TextUtils.isEmpty(imagePaths[0])) {
            App.showShortToast(R.string.please_choose_check_car_order_image);
            return;
        }
        if (TextUtils.isEmpty(imagePaths[1])) {
            App.showShortToast(R.string.please_choose_check_thren_image);
            return;
        }

        bean.mileage = mileageEt.getText().toString().trim();
        bean.oil = oilContentTv.getText().toString();
        // The fuel text must be a value followed by '%', e.g. "45%" becomes "45" below; an empty
        // string or a lone '%' is rejected.
        if (bean.oil.length() < 2 || bean.oil.charAt(bean.oil.length() - 1) != '%') {
            App.showShortToast(R.string.take_car_oil_content_hint);
            return;
        }
        bean.oil = bean.oil.substring(0, bean.oil.length() - 1);

        bean.remark = memoInfoEt.getText().toString().trim();

        uploadImages(imagePaths, 0, bean);
    }

    /*-----------------------------------网络请求---------------------------------------*/

    private void uploadImages(final String[] imagePaths, final int index, final SaveTakeCarRequestBean bean) {
        // Uploads run one at a time: each success callback calls back in with index + 1. Once the
        // index reaches the array length (2), both image ids are set and the pickup record is
        // sent.
        if (index == imagePaths.length) {
            uploadTakeCarInfo(bean);
            return;
        }

        String imagePath = imagePaths[index];
        if (!FileUtils.fileExists(imagePath)) {
            // A file missing at upload time clears the matching tile's image and tag, so commit
            // refuses to submit until that image is chosen again.
            ImageView imageView = yanchedanFipl.getPhotoIv();
            if (index == 1) {
                imageView = heyingFipl.getPhotoIv();
            }
            imageView.setImageDrawable(null);
            imageView.setTag(null);
            App.showShortToast(R.string.image_error_please_reselect);
            dismissProgressDialog();
            return;
        }

        String url = UploadConfig.uploadUrl;
        Map<String, String> params = new HashMap<>();
        params.put("imagePath", imagePath);
        Logger.warn("上传图片请求报文：" + params.get("json"));
        requestWithParams(url, "postImage", params, new ImageUploadCallback(imagePaths, index, bean));
        // The progress dialog stays up across the chained uploads and is dismissed by whichever
        // callback ends the chain.
        showProgressDialog(R.string.network_loading);
    }

    /**
     * 图片上传回调，成功后继续上传下一张
     */
    private class ImageUploadCallback implements StringCallback {
        private String[] imagePaths;
        private int index;
        private SaveTakeCarRequestBean bean;

        public ImageUploadCallback(String[] imagePaths, int index, SaveTakeCarRequestBean bean) {
            this.imagePaths = imagePaths;
            this.index = index;
            this.bean = bean;
        }

        @Override
        public void onSuccess(String s) {
            Logger.warn("上传图片结果：" + s);
            PostImgResponseBean imgBean = new Gson().fromJson(s, PostImgResponseBean.class);
            // Ends the chain when handleResponseWithLogin does not accept the response.
            if (!HttpClient2.handleResponseWithLogin(s, self())) {
                dismissProgressDialog();
                return;
            }

            // The server-side id replaces the local path in the request: index 0 fills img1 and
            // index 1 fills threeImg.
            String id = imgBean.RESPONSE.BODY.id;
            switch (index) {
                case 0:
                    bean.img1 = id;
                    break;
                case 1:
                    bean.threeImg = id;
                    break;
            }
            uploadImages(imagePaths, index + 1, bean);
        }

        @Override
        public void onError(Throwable throwable) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private void uploadTakeCarInfo(SaveTakeCarRequestBean bean) {
        String json = RequestUtils.buildRequestJson("MERCHANT_ORDER_TAKECAR", bean);
        Logger.warn("取车接口报文：" + json);
        request(json, new TakeCarResponseCallback());
    }

    /**
     * 取车请求返回回调
     */
    private class TakeCarResponseCallback implements StringCallback {

        @Override
        public void onSuccess(String s) {
            Logger.warn("取车请求返回结果：" + s);
            dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(s, self())) {
                App.showResponseMessage(s);
                // RESULT_OK reaches the activity that called start under request code 1017.
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

}
