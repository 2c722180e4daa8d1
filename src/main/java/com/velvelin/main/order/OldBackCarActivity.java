/*
 * Collects car-return data for one order and submits it: a time from a picker, the mileage, an oil
 * percentage set by a bar, a memo and one inspection-sheet photo. The photo flow runs from a
 * permission check to a choice dialog, then to the camera or an album picker, and ends in
 * onActivityResult, which stores the photo's path in the ImageView tag. commit validates the form,
 * then uploadImages posts the photo and submitBackCarRequest sends the MERCHANT_ORDER_BACKCAR
 * request. On success the activity returns RESULT_OK to its caller and finishes. takeCarRequest
 * and photoFile are the state shared across these steps.
 */
package com.velvelin.main.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.velvelin.util.DateUtils;
import com.velvelin.util.FileUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image2.ImageUtils;
import com.velvelin.image2.Size;
import com.velvelin.listener.ActionCallback;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;
import com.velvelin.util.net.UploadConfig;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 还车
public class OldBackCarActivity extends BaseActivity {

  @BindView(R.id.fipl_yanchedan_OldBackCarActivity)
  FileInfoPhotoLayout yanchedanFipl;
  @BindView(R.id.tv_time_OldBackCarActivity)
  TextView timeTv;
  @BindView(R.id.et_mileage_OldBackCarActivity)
  BaseEditText mileageEt;
  @BindView(R.id.et_oil_OldBackCarActivity)
  BaseTextView oilEt;
  @BindView(R.id.fb__OldBackCarActivity)
  FeetBar fb;
  @BindView(R.id.et_memoInfo_OldBackCarActivity)
  EditText memoInfoEt;
  @BindView(R.id.tv_commit_OldBackCarActivity)
  View commitTv;

  /**
   * Created in initViews from the orderId extra. pickTime fills in the time, commit fills in the
   * other fields, and PostImageCallback adds the uploaded image id.
   */
  private SaveTakeCarRequestBean takeCarRequest;
  private String orderId;
  /**
   * Set when the camera is launched and read back in onActivityResult for camera results.
   */
  private File photoFile;

  private void initViews() {
    Resources res = getResources();
    // Three square photo cells across the screen, with four x30 gaps: the left shift by 2
    // multiplies the gap by four. For example, a 1080 px screen with a 30 px gap gives (1080 -
    // 120) / 3 = 320 px.
    int photoWidth = (ScreenUtils.getScreenWidth(res) - (res.getDimensionPixelSize(R.dimen.x30) << 2)) / 3;
    ViewGroup.LayoutParams photoLP = yanchedanFipl.getLayoutParams();
    photoLP.width = photoLP.height = photoWidth;
    yanchedanFipl.requestLayout();
    yanchedanFipl.showPlaceholder();

    //初始化百分比选择seekbar
    fb.setOnProgressChangeListener(new OilProgressListener());
    mileageEt.setNumberInputType();

    // Starts in the same "N%" form that OilProgressListener writes and that commit parses.
    oilEt.setText("0%");
    yanchedanFipl.setBottomTextVisible(true);
    orderId = getIntent().getStringExtra("orderId");
    takeCarRequest = new SaveTakeCarRequestBean(orderId);
    takeCarRequest.setType = "1";
  }

  public static void start(Activity self, String orderId) {
    Intent intent = new Intent(self, OldBackCarActivity.class);
    intent.putExtra("orderId", orderId);
    // Started for a result. ResultCallback sets RESULT_OK before finishing, so the caller can
    // refresh on request code 1010.
    self.startActivityForResult(intent, 1010);
  }

  private void submitBackCarRequest(SaveTakeCarRequestBean reqBean) {
    // Forces setType to "1" on every submit, whatever the bean holds.
    reqBean.setType = "1";
    String json = RequestUtils.buildRequestJson("MERCHANT_ORDER_BACKCAR", reqBean);
    Logger.warn("还车请求报文：" + json);
    request(json, new ResultCallback());
  }

  /**
   * Uploads photos one at a time. Each upload's callback calls this method again with index + 1,
   * and once index equals photos.length the save request is sent. With the single photo from
   * commit, index 0 uploads and index 1 submits.
   */
  private void uploadImages(final String[] photos, final int index, final SaveTakeCarRequestBean requestBean) {
    if (index == photos.length) {
      // 所有图片上传完毕，网络请求保存接口
      submitBackCarRequest(requestBean);
    } else {
      // 上传图片
      String img = photos[index];
      // A photo that has vanished from disk is cleared from the view and its tag, so the next
      // commit fails its photo check until a new image is chosen. No request or progress dialog is
      // started in this case.
      if (!FileUtils.fileExists(img)) {
        // 重新选择文件
        ImageView photoIv = yanchedanFipl.getPhotoIv();
        photoIv.setImageDrawable(null);
        photoIv.setTag(null);
        App.showShortToast(R.string.image_error_please_reselect);
      } else {
        Map<String, String> reqBean = new HashMap<>();
        reqBean.put("imagePath", img);
        requestWithParams(UploadConfig.uploadUrl, "postImage", reqBean, new PostImageCallback(photos, index, requestBean));
        // The dialog stays up across the upload and the save request, and is dismissed by
        // PostImageCallback on failure or by ResultCallback.
        showProgressDialog(R.string.network_loading);
      }
    }
  }

  // 选择照片,先检查权限
  private void checkPermissionsAndPickPhoto(int requestCode) {
    // Only the permissions still missing are requested, and the dialog opens only when nothing is
    // missing.
    List<String> permissions = new ArrayList<>();
    if (!hasPermission(Manifest.permission.CAMERA))
      permissions.add(Manifest.permission.CAMERA);
    if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
      permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    int size = permissions.size();
    if (size != 0) {
      String[] pArray = new String[size];
      permissions.toArray(pArray);
      // Runtime requests exist only from Android M. Below that a missing permission just shows a
      // toast. The requestCode comes back in onRequestPermissionsResult and is passed on to
      // PhotoWayCallback.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.requestPermissions(pArray, requestCode);
      } else {
        App.showShortToast(R.string.no_permission_can_not_select_image);
      }
    } else {
      new SelectPhotoWayDialog(this, new PhotoWayCallback(requestCode)).show();
    }
  }

  // 在存在检车单的情况，控制检车单是否显示||隐藏
  @OnClick(R.id.tv_changeImage_OldBackCarActivity)
  public void changeImage(View view) {
    // The toggle's selected state sets the bottom text's visibility, and changeYanchedanImage
    // opens the picker only while that text is visible.
    view.setSelected(!view.isSelected());
    boolean selected = view.isSelected();
    yanchedanFipl.setBottomTextVisible(selected);
  }

  // 验车单图片
  @OnClick(R.id.fipl_yanchedan_OldBackCarActivity)
  public void changeYanchedanImage() {
    if (yanchedanFipl.isBottomTextVisible()) {
      // Request code 0. Camera results then arrive as 1000 and album results as 0, which
      // onActivityResult uses to tell them apart.
      checkPermissionsAndPickPhoto(0);
    }
  }

  // 提交还车请求
  @OnClick(R.id.tv_commit_OldBackCarActivity)
  public void commit() {
    ImageView yanchedan = yanchedanFipl.getPhotoIv();
    // The tag holds the local path set in onActivityResult. It is null when no photo has been
    // chosen, which the check below rejects.
    String[] photos = new String[]{(String) yanchedan.getTag()};
    takeCarRequest.mileage = mileageEt.getText().toString();
    takeCarRequest.oil = oilEt.getText().toString();
    // The oil text must be at least one digit plus a trailing '%'. The '%' is stripped before
    // sending, so "45%" is sent as "45", and "%" alone is rejected for being too short.
    if (takeCarRequest.oil.length() < 2) {
      App.showShortToast(R.string.back_car_oil_content_hint);
      return;
    }
    if (takeCarRequest.oil.charAt(takeCarRequest.oil.length() - 1) != '%') {
      App.showShortToast(R.string.back_car_oil_content_hint);
      return;
    } else {
      takeCarRequest.oil = takeCarRequest.oil.substring(0, takeCarRequest.oil.length() - 1);
    }
    // The time can only come from pickTime, so this check means the picker was used.
    if (TextUtils.isEmpty(takeCarRequest.time)) {
      App.showShortToast(R.string.back_car_time_hint);
      return;
    }
    // The trimmed text replaces the raw mileage read above, so a mileage of only spaces fails the
    // empty check.
    takeCarRequest.mileage = mileageEt.getTrimText();
    if (TextUtils.isEmpty(takeCarRequest.mileage)) {
      App.showShortToast(R.string.back_car_mileage_hint);
      return;
    }
    if (TextUtils.isEmpty(photos[0])) {
      App.showShortToast(R.string.please_choose_check_car_order_image);
      return;
    }
    takeCarRequest.remark = memoInfoEt.getText().toString();
    // 上传验车单照片
    uploadImages(photos, 0, takeCarRequest);
  }

  // 选择照片结果返回
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) return;
    // Decodes at about a third of the screen width, close to the cell size, to limit bitmap
    // memory. The full path is still kept for upload.
    int side = ScreenUtils.getScreenWidth(getResources()) / 3;
    Size targetSize = new Size(side, side);
    String photoPath;
    // PhotoWayCallback adds 1000 to the code when launching the camera, so any code of 1000 or
    // more is a camera result and uses photoFile.
    if (requestCode >= 1000) {
      // 拍照
      if (photoFile == null) return;
      photoPath = photoFile.toString();
    } else {
      // 从相册选择
      if (data == null) {
        App.showShortToast(R.string.get_image_failed);
        return;
      }
      // Only the first selected path is used.
      ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
      photoPath = photos.get(0);
    }
    ImageView photoIv = yanchedanFipl.getPhotoIv();
    Bitmap photo = ImageUtils.decodeSampledFile(photoPath, targetSize);
    photoIv.setImageBitmap(photo);
    // The tag carries the original file path to commit and uploadImages, while the view shows only
    // the downsampled bitmap.
    photoIv.setTag(photoPath);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 状态栏黑字
    StatusBarUtils.setStatusBar(this, true);
    setContentView(R.layout.activity_old_back_car);
    // Binding must come before initViews, which uses the bound views.
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Any single denial blocks the dialog. If grantResults is empty, the loop finds no denial and
    // the dialog opens.
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        App.showShortToast(R.string.no_permission_can_not_select_image);
        return;
      }
    }
    // 权限请求通过
    new SelectPhotoWayDialog(OldBackCarActivity.this, new PhotoWayCallback(requestCode)).show();
  }

  @OnClick(R.id.iv_time_OldBackCarActivity)
  public void pickTime() {
    // The chosen date is formatted by DateUtils.formatDateTime and kept both in the request and on
    // screen.
    DateUtils.showPicker(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        takeCarRequest.time = DateUtils.formatDateTime(date.getTime());
        timeTv.setText(takeCarRequest.time);
      }
    }, new boolean[]{true, true, true, true, true, false}, "选择时间");
  }

  /**
   * Carries the permission request code into the dialog choice. onSuccess takes a photo with code
   * + 1000, and onFailure opens the album picker with the code unchanged.
   */
  private class PhotoWayCallback implements ActionCallback {
    private int requestCode;

    PhotoWayCallback(int requestCode) {
      this.requestCode = requestCode;
    }

    @Override
    public void onSuccess() {
      photoFile = PhotoUtils.takePhoto(OldBackCarActivity.this, requestCode + 1000);
    }

    @Override
    public void onFailure() {
      PhotoUtils.openPhotoPicker(OldBackCarActivity.this, 1, requestCode);
    }
  }

  private class OilProgressListener implements FeetBar.OnProgressChangeListener {

    @Override
    public void onProgressChanged(int val) {
      // Keeps oilEt in the "N%" form that commit expects, e.g. 60 becomes "60%".
      oilEt.setText(val + "%");
    }
  }

  // 上传图片回调
  private class PostImageCallback implements StringCallback {
    private String[] photos;
    private int index;
    private SaveTakeCarRequestBean request;

    PostImageCallback(String[] photos, int index, SaveTakeCarRequestBean reqBean) {
      this.photos = photos;
      this.index = index;
      this.request = reqBean;
    }

    /**
     * The body is parsed before the response check. A rejected response only dismisses the dialog,
     * which ends the chain. An accepted one stores the returned id in img1 and moves to the next
     * index.
     */
    @Override
    public void onSuccess(String resp) {
      Gson gson = new Gson();
      PostImgResponseBean respBean = gson.fromJson(resp, PostImgResponseBean.class);
      if (!HttpClient2.handleResponseWithLogin(resp, self())) {
        dismissProgressDialog();
      } else {
        String obj = respBean.RESPONSE.BODY.id;
        request.img1 = obj;
        uploadImages(photos, index + 1, request);
      }
    }

    @Override
    public void onError(Throwable e) {
      dismissProgressDialog();
      App.showShortToast(R.string.network_error);
    }
  }

  // 结果回调
  private class ResultCallback implements StringCallback {
    /**
     * Dismisses the progress dialog first in every case. Only a response accepted by
     * handleResponseWithLogin shows its message, returns RESULT_OK and closes the screen.
     */
    @Override
    public void onSuccess(String resp) {
      Logger.warn("还车请求结果：" + resp);
      dismissProgressDialog();
      if (!HttpClient2.handleResponseWithLogin(resp, self())) {
        return;
      }
      App.showResponseMessage(resp);
      setResult(RESULT_OK);
      finish();
    }

    @Override
    public void onError(Throwable e) {
      dismissProgressDialog();
      App.showShortToast(R.string.network_error);
    }
  }


}
