/*
 * Lets a user replace six photos of one car, whose id arrives in the starting Intent. On create it
 * loads the car's current image paths into six ImageUpdateLayout slots. Tapping a slot runs the
 * camera-permission check, then the storage-permission check, then a camera-or-gallery dialog; the
 * chosen image is uploaded at once and the reply is stored back in that slot. Submit checks the
 * required slots, maps the six slot ids onto img1 to img6 in a save request, and on a successful
 * reply finishes with RESULT_OK. The slot index travels through request codes, so their offsets
 * must stay consistent.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.ImageUpdateLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.ChangeCarDetailRequestBean;
import com.velvelin.data.bean.requestbean.GetCarInfoRequestBean;
import com.velvelin.data.bean.responsebean.CarDetailResponseBean;
import com.velvelin.data.bean.responsebean.PostImgResponseBean;
import com.velvelin.dialog.SelectPhotoWayDialog;
import com.velvelin.listener.ActionCallback;
import com.velvelin.util.Logger;
import com.velvelin.util.PermissionUtils;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.velvelin.util.net.UploadConfig;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆资料图片更换页面
 */
public class DataUpdateActivity extends BaseActivity {

    @BindView(R.id.item_jsz1_DataUpdateActivity)
    ImageUpdateLayout jsz1Item;
    @BindView(R.id.item_jsz2_DataUpdateActivity)
    ImageUpdateLayout jsz2Item;
    @BindView(R.id.item_jqx_DataUpdateActivity)
    ImageUpdateLayout jqxItem;
    @BindView(R.id.item_syx_DataUpdateActivity)
    ImageUpdateLayout syxItem;
    @BindView(R.id.item_left45_DataUpdateActivity)
    ImageUpdateLayout left45Item;
    @BindView(R.id.item_right45_DataUpdateActivity)
    ImageUpdateLayout right45Item;
    /**
     * Read from the Intent in loadCarInfo and later used by submit to build the save request.
     */
    private String carId;
    @BindView(R.id.loadLayout_DataUpdateActivity)
    LoadLayout loadLayout;
    /**
     * Slot order is shared by descIds, fillImages, submit and the request-code arithmetic, so
     * inserting or reordering a slot means changing all four.
     */
    private List<ImageUpdateLayout> imageLayouts;

    private void initView() {

        ButterKnife.bind(this);
        loadLayout.setDefaultImages();
        imageLayouts = new ArrayList<>();
        imageLayouts.add(jsz1Item);
        imageLayouts.add(jsz2Item);
        imageLayouts.add(jqxItem);
        imageLayouts.add(syxItem);
        imageLayouts.add(left45Item);
        imageLayouts.add(right45Item);

        for (int i = 0; i < imageLayouts.size(); i++) {
            imageLayouts.get(i).setChangeImageListener(new ImageClickListener());
        }

        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new ReloadListener());
    }

    @OnClick(R.id.tv_submit_DataUpdateActivity)
    public void submit() {
        // descIds follows slot order and only supplies the toast text for a missing required slot.
        // Slots 0 and 1 share the driving-permit string.
        int[] descIds = new int[]{R.string.driving_permit, R.string.driving_permit, R.string.traffic_insurance_photo,
                R.string.commercial_insurance_photo, R.string.car_photo_left_45, R.string.car_photo_right_45};
        carRequest = new ChangeCarDetailRequestBean(carId);
        carRequest.fileInfo = new ChangeCarDetailRequestBean.CarDataImageBean();
        for (int i = 0; i < imageLayouts.size(); i++) {
            ImageUpdateLayout layout = this.imageLayouts.get(i);
            boolean allEmpty;
            // positions 1, 4 and 5 are optional
            if (i == 1 || i == 4 || i == 5) {
                allEmpty = false;
            } else {
                // A required slot is checked on both its uploaded image id and its loaded path.
                // The first slot that fails stops submit with a toast built from its descIds
                // entry; for example, an empty slot 3 shows the text from descIds[3].
                allEmpty = StringUtils.isAllEmpty(layout.getImageId(), layout.getImagePath());
            }
            if (allEmpty) {
                App.showShortToast("请上传" + getString(descIds[i]) + "图片");
                return;
            }
        }

        // The slot-to-field mapping is not in order: slot 1 goes to img6, and slots 2 to 5 go to
        // img2 to img5. fillImages reads the same mapping back, so the two must change together.
        carRequest.fileInfo.img1 = imageLayouts.get(0).getImageId();
        carRequest.fileInfo.img2 = imageLayouts.get(2).getImageId();
        carRequest.fileInfo.img3 = imageLayouts.get(3).getImageId();
        carRequest.fileInfo.img4 = imageLayouts.get(4).getImageId();
        carRequest.fileInfo.img5 = imageLayouts.get(5).getImageId();
        carRequest.fileInfo.img6 = imageLayouts.get(1).getImageId();

        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_MERGE", carRequest);
        Logger.warn("要保存的图片资料" + json);
        requestWithJson("http://merchant.carrental.example/rental-server/client/merchantInterface/", json, new SaveCallback());
        showProgressDialog(R.string.saving_car_data_image);
    }

    /**
     * Starts for a result with request code 1020. The caller can check that code together with
     * RESULT_OK, which SaveCallback sets, to learn the images were saved.
     */
    public static void start(Activity context, String carIdt) {
        Intent intent = new Intent(context, DataUpdateActivity.class);
        intent.putExtra("carId", carIdt);
        context.startActivityForResult(intent, 1020);
    }

    private class ReloadListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            loadCarInfo();
        }
    }

    /**
     * Turns the tapped view into a slot code by adding 500 to its index; for example, the third
     * slot becomes 502. That code rides through the permission flow and the photo requests, and
     * onActivityResult subtracts 500 to find the slot again.
     */
    private void onImageLayoutClick(View v) {
        // request codes for image changes start at 500
        checkPhotoPermission(indexOfLayout(v) + 500);
    }

    /**
     * Leaves every slot untouched when the reply has no fileInfo. Otherwise each slot gets its
     * path from the same field that submit writes for it.
     */
    private void fillImages(CarDetailResponseBean bean) {
        CarDetailResponseBean.RESPONSEBean.BODYBean.FileInfoBean fileInfo = bean.RESPONSE.BODY.fileInfo;
        if (fileInfo != null) {
            imageLayouts.get(0).setImagePath(fileInfo.img1);//驾驶证主页
            imageLayouts.get(1).setImagePath(fileInfo.img6);//驾驶证副页
            imageLayouts.get(2).setImagePath(fileInfo.img2);//交强险
            imageLayouts.get(3).setImagePath(fileInfo.img3);//商业险
            imageLayouts.get(4).setImagePath(fileInfo.img4);//车辆左45°
            imageLayouts.get(5).setImagePath(fileInfo.img5);//车辆右45°
        }
    }

    /**
     * i is the slot index. The callback keeps it so the upload result lands in the slot that
     * started it, even if another slot is tapped meanwhile.
     */
    private void uploadImage(String imagePath, int i) {
        requestWithParams(UploadConfig.uploadUrl, "postImage", RequestUtils.buildImageParams(imagePath),
                new ImageUploadCallback(i));
        showProgressDialog(R.string.uploading_image);
    }

    private class ImageUploadCallback implements StringCallback {

        private int position;

        public ImageUploadCallback(int i) {
            this.position = i;
        }

        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("图片上传结果：" + response);
            Gson gson = new Gson();
            PostImgResponseBean imgResponseBean = gson.fromJson(response, PostImgResponseBean.class);
            // Only a HEAD.CODE of "1" counts as an uploaded image. On success the whole response
            // bean is handed to the slot, and submit later asks that slot for getImageId().
            boolean success = TextUtils.equals("1", imgResponseBean.RESPONSE.HEAD.CODE);
            if (success) {
                imageLayouts.get(position).setImageBean(imgResponseBean);
                return;
            }
            dismissProgressDialog();
            App.showShortToast(R.string.image_upload_failed);
        }

        @Override
        public void onError(Throwable error) {
            dismissProgressDialog();
            App.showShortToast(R.string.image_upload_failed);
        }

    }

    private int indexOfLayout(View view) {
        return imageLayouts.indexOf(view);
    }

    private class ImageClickListener implements ImageUpdateLayout.ImageChangeListener {

        @Override
        public void onImageClick(View view) {
            onImageLayoutClick(view);
        }
    }

    private void loadCarInfo() {
        // carId is re-read from the Intent on every load, including retries from the refresh
        // button.
        carId = getIntent().getStringExtra("carId");
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_INFO", new GetCarInfoRequestBean(carId));
        Logger.warn("获取车辆图片资料报文：" + json);
        requestWithJson("http://merchant.carrental.example/rental-server/client/merchantInterface/", json, new CarInfoCallback());
        loadLayout.showLoading(null);
    }

    private ChangeCarDetailRequestBean carRequest;

    private class CarInfoCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("加载资料图片结果：" + response);
            boolean isSuccess = HttpClient2.handleResponseWithLogin(response, self());
            if (!isSuccess) {
                loadLayout.showFailed(null);
            } else {
                // Success is shown before parsing, so the page appears even when fileInfo is
                // missing and no slot gets filled.
                loadLayout.showSuccess();
                Gson gson = new Gson();
                CarDetailResponseBean bean = gson.fromJson(response, CarDetailResponseBean.class);
                fillImages(bean);
            }
        }

        @Override
        public void onError(Throwable error) {
            loadLayout.showFailed(null);
        }

    }

    private class SaveCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            // When handleResponseWithLogin rejects the reply, the page stays open and no toast is
            // shown from here.
            boolean isSuccess = HttpClient2.handleResponseWithLogin(response, self());
            if (isSuccess) {
                App.showResponseMessage(response);
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onError(Throwable error) {
            dismissProgressDialog();
            App.showShortToast(R.string.data_save_failed);
        }

    }

    /**
     * Called only after camera permission is held, and it still needs storage permission before
     * the camera-or-gallery dialog. On API 23 and up a missing permission is requested, and the
     * answer arrives in onRequestPermissionsResult. Below 23 nothing can be requested at run time,
     * so only a toast is shown.
     */
    private void showPhotoWayDialog(int position) {
        if (PermissionUtils.hasStoragePermission()) {
            SelectPhotoWayDialog dialog = new SelectPhotoWayDialog(self(), new PhotoWayListener(position));
            dialog.show();
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionUtils.requestStoragePermission(self());
            } else {
                App.showShortToast(R.string.no_permission_can_not_change_iamge);
            }
        }
    }

    public void checkPhotoPermission(int position) {
        // Saved first because a permission request ends this call; onRequestPermissionsResult
        // rebuilds the dialog from this field.
        photoPosition = position;
        if (PermissionUtils.hasCameraPermission()) {
            showPhotoWayDialog(position);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionUtils.requestCameraPermission(self());
            } else {
                App.showShortToast(R.string.no_permission_can_not_change_iamge);
            }
        }
    }

    /**
     * position is the 500-based slot code. onSuccess takes a photo with code position + 1000 and
     * keeps the target file, while onFailure opens the picker for one image with code position
     * itself. For slot 2 that gives 1502 for the camera and 502 for the picker.
     */
    private class PhotoWayListener implements ActionCallback {
        private int position;

        public PhotoWayListener(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess() {
            imageFile = PhotoUtils.takePhoto(self(), position + 1000);
        }

        @Override
        public void onFailure() {
            PhotoUtils.openPhotoPicker(self(), 1, position);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 10001, a held camera permission leads straight to the storage request. For code
        // 10000, a held storage permission opens the dialog for the saved photoPosition.
        // grantResults is ignored; permissions are re-checked instead.
        if (requestCode == 10001) {
            if (PermissionUtils.hasCameraPermission()) {
                PermissionUtils.requestStoragePermission(self());
            } else {
                App.showShortToast(R.string.no_permission_can_not_change_iamge);
            }
        } else if (requestCode == 10000) {
            if (PermissionUtils.hasStoragePermission()) {
                SelectPhotoWayDialog dialog = new SelectPhotoWayDialog(self(), new PhotoWayListener(photoPosition));
                dialog.show();
            } else {
                App.showShortToast(R.string.no_permission_can_not_change_iamge);
            }
        }
    }

    /**
     * The file the camera writes to, set in PhotoWayListener.onSuccess. When it is null,
     * onActivityResult returns without uploading.
     */
    private File imageFile;
    /** The slot code (500 + index) of the last tap, for when a permission answer comes back. */
    private int photoPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String imagePath;
            // codes below 1000 come from the photo picker, the rest from the camera
            if (requestCode < 1000) {
                if (data == null) {
                    App.showShortToast(R.string.get_image_failed);
                    return;
                } else {
                    // The picker result carries a list under SELECTED_PHOTOS, and only its first
                    // entry is used, matching the single-image request.
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    imagePath = photos.get(0);
                }
            } else {
                // Removing the camera offset turns the code back into the 500-based slot code. For
                // example, 1502 becomes 502, which then gives slot index 2.
                requestCode -= 1000;
                if (imageFile == null) {
                    return;
                }
                imagePath = imageFile.toString();
            }
            int index = requestCode - 500;
            uploadImage(imagePath, index);
        }
    }

    /**
     * View setup must come before loadCarInfo, because it builds imageLayouts and binds
     * loadLayout, both of which the load uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_data_update);
        initView();
        loadCarInfo();
    }

}
