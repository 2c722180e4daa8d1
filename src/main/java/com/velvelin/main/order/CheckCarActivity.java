/*
 * Collects take-car inspection data and submits it. The caller's JSON becomes a
 * SaveTakeCarRequestBean that every step fills in. Photos picked or shot for each slot are
 * uploaded and their ids stored. The condition list, signature and per-image damage come back
 * through activity results, while equipment and remarks arrive through setter calls. Each value is
 * mirrored into its row text, and the oil bar sets the fuel percentage. save checks mileage,
 * equipment and signature, then posts the bean; a successful save, or a successful result for
 * request code 1017, ends with RESULT_OK.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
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
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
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
import java.util.List;

public class CheckCarActivity extends BaseActivity {

  /**
   * Opened for a result with request code 1017; the JSON must parse into SaveTakeCarRequestBean,
   * since initViews reads platNo and carModel from it.
   */
  public static void start(Activity activity, String takeCarInfoJson) {
    Intent intent = new Intent(activity, CheckCarActivity.class);
    intent.putExtra("TAKE_CAR_INFO_JSON", takeCarInfoJson);
    activity.startActivityForResult(intent, 1017);
  }

  @BindView(R.id.ll_carImgGroup_CheckCarActivity)
  LinearLayout carImgGroupLl;
  @BindView(R.id.item_carNumber_CheckCarActivity)
  InputTextLayout carNumberItem;
  @BindView(R.id.item_carModel_CheckCarActivity)
  InputTextLayout carModelItem;
  @BindView(R.id.item_mileage_CheckCarActivity)
  InputTextLayout meleageItem;
  @BindView(R.id.fb__CheckCarActivity)
  FeetBar fb;
  @BindView(R.id.tv_startOilVolume_CheckCarActivity)
  BaseTextView startOilVolumeTv;
  @BindView(R.id.tv_save_CheckCarActivity)
  BaseTextView saveTv;

  /**
   * The photo dialog and its handler are created together on first use and then reused; photoFile
   * holds the camera's target file until its result arrives.
   */
  private SelectPhotoWayDialog photoWayDialog;
  private File photoFile;
  private PhotoWayHandler photoWayHandler;
  private CarEquipmentPw carEquipmentDialog;
  private RemarksPw remarksDialog;

  /**
   * Built from the intent in initViews and updated by every later step; save sends it as the
   * request body.
   */
  private SaveTakeCarRequestBean takeCarRequest;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBar(this, true);
    setContentView(R.layout.activity_check_car);
    initViews();
  }

  private void initViews() {
    ButterKnife.bind(this);
    fb.setOnProgressChangeListener(new OilProgressListener());
    // Every child of the image group gets its own listener; the child's position in the group
    // later decides which slot an upload fills.
    for (int i = 0; i < carImgGroupLl.getChildCount(); i++) {
      View view = carImgGroupLl.getChildAt(i);
      view.setOnClickListener(new ImageClickListener());
    }

    takeCarRequest = JsonUtils.fromJson(getIntent().getStringExtra("TAKE_CAR_INFO_JSON"), SaveTakeCarRequestBean.class);
    carNumberItem.setContentText(takeCarRequest.platNo);
    carModelItem.setContentText(takeCarRequest.carModel);
    meleageItem.getContentEt().setNumberInputType();
    alignTitleWidths();
  }

  private void alignTitleWidths() {
    //当视图布局完成后 调用该方法
    meleageItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed at once so the widths are set on the first layout only; later layout passes
        // would otherwise keep triggering it.
        meleageItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The mileage row's title width is the reference that every row is set to, including the
        // four rows whose first child is sized by setFirstChildWidth.
        int maxWidth = meleageItem.getTitleViewWidth();
        carModelItem.setTitleViewWidth(maxWidth);
        carNumberItem.setTitleViewWidth(maxWidth);
        meleageItem.setTitleViewWidth(maxWidth);
        setFirstChildWidth(R.id.item_equipmentOnTheCar_CheckCarActivity, maxWidth);
        setFirstChildWidth(R.id.item_carStatus_CheckCarActivity, maxWidth);
        setFirstChildWidth(R.id.item_remarks_CheckCarActivity, maxWidth);
        setFirstChildWidth(R.id.item_sign_CheckCarActivity, maxWidth);
        // setFirstChildWidth only changes layout params, so a new layout pass is requested for the
        // new widths to take effect.
        meleageItem.requestLayout();
      }
    });
  }

  /**
   * Assumes the view with viewId is a ViewGroup whose first child is its title.
   */
  private void setFirstChildWidth(int viewId, int maxWidth) {
    ViewGroup viewGroup = findViewById(viewId);
    View titleView = viewGroup.getChildAt(0);
    titleView.getLayoutParams().width = maxWidth;
  }

  private class ImageClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      // the request code carries the image's position in the group, offset by 500
      int index = carImgGroupLl.indexOfChild(v) + 500;
      showPhotoWayDialog(index);
    }
  }

  private void showPhotoWayDialog(int index) {
    // The handler and dialog each exist once, so setting selectedIndex before each show makes the
    // callbacks act on the last tapped slot.
    if (photoWayDialog == null) {
      photoWayHandler = new PhotoWayHandler();
      photoWayDialog = new SelectPhotoWayDialog(this, photoWayHandler);
    }
    photoWayHandler.setSelectedIndex(index);
    photoWayDialog.show();
  }

  private class PhotoWayHandler implements ActionCallback {
    private int selectedIndex;

    @Override
    public void onFailure() {
      // Opens the photo picker with the slot code itself as the request code, e.g. 502 for the
      // third image.
      PhotoUtils.openPhotoPicker(self(), 1, selectedIndex);
    }

    @Override
    public void onSuccess() {
      // The camera uses the slot code plus 1000, e.g. 1502, which keeps it above the picker codes;
      // the returned file is kept for onActivityResult.
      photoFile = PhotoUtils.takePhoto(self(), selectedIndex + 1000);
    }

    public void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results are ignored for every request code.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1017) {
        setResult(Activity.RESULT_OK);
        finish();
        return;
      }

      // The fixed codes 1011 to 1016 are checked before the photo branch; every other code is
      // treated as a photo result.
      if (requestCode == 1011) {
        String carStatusJson = data.getStringExtra("CAR_STATUS_LIST_JSON");
        updateCondition(carStatusJson);
      } else if (requestCode == 1012) {
        String json = data.getStringExtra("SIGN_IMAGE_ID");
        setSignImage(json);
      } else if (requestCode == 1013 || requestCode == 1014
              || requestCode == 1015 || requestCode == 1016) {
        String carDetailJson = data.getStringExtra("CAR_IMAGE_DAMAGE");
        saveCarDetail(carDetailJson, requestCode);
      } else {
        // codes from 1000 on come from the camera, lower ones from the photo picker
        String image;
        // Trace: camera code 1502 becomes 502 and uses photoFile, while picker code 502 reads the
        // first selected path. Both then upload to slot 502 - 500 = 2.
        if (requestCode >= 1000) {
          requestCode = requestCode - 1000;
          // A camera result with no stored file is dropped without a message.
          if (photoFile == null) {
            return;
          }
          image = photoFile.toString();
        } else {
          if (data == null) {
            // A picker result without data shows an error toast and uploads nothing.
            App.showShortToast(R.string.get_image_failed);
            return;
          }
          ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
          image = photos.get(0);
        }
        uploadImage(image, requestCode - 500);
      }
    }
  }


  private void saveCarDetail(String carDetailJson, int requestCode) {
    // Codes 1013 to 1016 map to carDetail1 to carDetail4, matching the codes that onCarImageClick
    // chooses. Any other code is ignored.
    switch (requestCode) {
      case 1013:
        takeCarRequest.carDetail1 = carDetailJson;
        break;
      case 1014:
        takeCarRequest.carDetail2 = carDetailJson;
        break;
      case 1015:
        takeCarRequest.carDetail3 = carDetailJson;
        break;
      case 1016:
        takeCarRequest.carDetail4 = carDetailJson;
        break;
    }
  }

  private void setSignImage(String signImageId) {
    takeCarRequest.signImg = signImageId;
    setTTIContent(R.id.item_sign_CheckCarActivity, "已签字");
  }

  private void setTTIContent(int itemViewId, String content) {
    TTILayout returnTimeItem = findViewById(itemViewId);
    returnTimeItem.setContent(content);
  }

  /**
   * Example: with conditions A and C checked and B unchecked, the string is A,C because the
   * trailing comma is dropped; no checked conditions give an empty string.
   */
  private void updateCondition(String carStatusJson) {
    CarStatusListResponseBean carStatusBean = JsonUtils.fromJson(carStatusJson, CarStatusListResponseBean.class);
    List<CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean> conditionListBeen = carStatusBean.RESPONSE.BODY.conditionList;
    StringBuffer stringBuffer = new StringBuffer();
    for (CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean conditionListBean : conditionListBeen) {
      if (conditionListBean.checked) {
        stringBuffer.append(conditionListBean.name).append(',');
      }
    }
    if (stringBuffer.length() != 0) {
      stringBuffer.deleteCharAt(stringBuffer.length() - 1);
    }
    takeCarRequest.condition = stringBuffer.toString();
    setTTIContent(R.id.item_carStatus_CheckCarActivity, takeCarRequest.condition);
  }

  @OnClick(R.id.iv_close_CheckCarActivity)
  public void close() {
    finish();
  }

  @OnClick(R.id.item_remarks_CheckCarActivity)
  public void remarksPw() {
    if (remarksDialog == null) {
      remarksDialog = new RemarksPw(this);
    }
    remarksDialog.show();
  }

  /**
   * Stores the remark in the bean and shows it on the remarks row, keeping the two equal.
   */
  public void setRemark(String remark) {
    takeCarRequest.remark = remark;
    setTTIContent(R.id.item_remarks_CheckCarActivity, remark);
  }

  @OnClick(R.id.item_carStatus_CheckCarActivity)
  public void carStatus() {
    // The condition list is fetched from the server each time, and the raw response is passed to
    // CarStatusActivity as its input JSON; the edited result returns under code 1011.
    String json = RequestUtils.buildRequestJson(
            "MERCHANT_CAR_CONDITION", null);
    request(json, new CarStatusCallback());
    showProgressDialog(R.string.data_loading);
  }

  private class CarStatusCallback implements StringCallback {
    @Override
    public void onSuccess(String body) {
      dismissProgressDialog();
      Logger.warn("车况列表数据：" + body);
      // handleResponseWithLogin decides whether the body is usable; only then is the next screen
      // opened.
      if (HttpClient2.handleResponseWithLogin(body, self())) {
        CarStatusActivity.start(self(), body);
      }
    }

    @Override
    public void onError(Throwable ex) {
      dismissProgressDialog();
      App.showShortToast(R.string.network_error);
    }
  }

  @OnClick(R.id.item_sign_CheckCarActivity)
  public void sign() {
    SignActivity.start(this);
  }

  @OnClick(R.id.item_equipmentOnTheCar_CheckCarActivity)
  public void equipmentOnTheCar() {
    String jsonStr = RequestUtils.buildRequestJson(
            "MERCHANT_CAR_EQUIP", null);
    Logger.warn("随车装备报文：" + jsonStr);
    request(jsonStr, new EquipmentCallback());
    showProgressDialog(R.string.data_loading);
  }

  private class EquipmentCallback implements StringCallback {

    @Override
    public void onSuccess(String json) {
      Logger.warn("随车装备数据：" + json);
      dismissProgressDialog();
      if (HttpClient2.handleResponseWithLogin(json, self())) {
        showEquipmentDialog(json);
      }
    }

    @Override
    public void onError(Throwable ex) {
      dismissProgressDialog();
      App.showShortToast(R.string.network_error);
    }
  }

  /**
   * One equipment popup is reused; each show reloads it from the new response and dims the window
   * behind it to half opacity.
   */
  private void showEquipmentDialog(String json) {
    if (carEquipmentDialog == null) {
      carEquipmentDialog = new CarEquipmentPw(this);
    }
    carEquipmentDialog.loadEquipment(json);
    carEquipmentDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    ScreenUtils.setBackgroundAlpha(this, 0.5f);
  }

  /**
   * Writes the equipment text to the bean, which save requires to be non-empty.
   */
  public void setEquipment(String equipment) {
    takeCarRequest.equip = equipment;
    setTTIContent(R.id.item_equipmentOnTheCar_CheckCarActivity, takeCarRequest.equip);
  }

  private class OilProgressListener implements FeetBar.OnProgressChangeListener {
    @Override
    public void onProgressChanged(int progress) {
      // The text shows the bar's value with a percent sign, e.g. 45%, and save reads it back from
      // here.
      startOilVolumeTv.setText(progress + "%");
    }
  }

  private class ImageUploadCallback implements StringCallback {
    /**
     * The slot index captured when the upload started, so the response goes to that slot even if
     * others are tapped in the meantime.
     */
    private int index;

    public ImageUploadCallback(int index) {
      this.index = index;
    }

    @Override
    public void onSuccess(String body) {
      dismissProgressDialog();
      Logger.warn("图片上传结果：" + body);
      Gson gson = new Gson();
      PostImgResponseBean responseBean = gson.fromJson(body, PostImgResponseBean.class);
      // A head code of 1 counts as success; the returned path fills the slot's image and the
      // returned id goes into the bean.
      if (TextUtils.equals("1", responseBean.RESPONSE.HEAD.CODE)) {
        ImageView imageView = (ImageView) carImgGroupLl.getChildAt(index);
        PostImgResponseBean.RESPONSEBean.BODYBean bodyBean = responseBean.RESPONSE.BODY;
        ImageLoadUtils.loadImageFromView(bodyBean.path, imageView);
        Logger.warn("index:" + index);
        // Slots 0, 1 and 2 store their ids in img1, img2 and img3.
        switch (index) {
          case 0:
            takeCarRequest.img1 = bodyBean.id;
            break;
          case 1:
            takeCarRequest.img2 = bodyBean.id;
            break;
          case 2:
            takeCarRequest.img3 = bodyBean.id;
            break;
        }
        Logger.warn("保存json：" + JsonUtils.toJson(takeCarRequest));
      } else {
        dismissProgressDialog();
        App.showShortToast(R.string.image_upload_failed);
      }
    }

    @Override
    public void onError(Throwable ex) {
      dismissProgressDialog();
      App.showShortToast(R.string.image_upload_failed);
    }
  }

  /**
   * Posts the image file to the upload URL; the callback carries index so the result lands in the
   * right slot.
   */
  private void uploadImage(String imagePath, int index) {
    requestWithParams(UploadConfig.uploadUrl, "postImage", RequestUtils.buildImageParams(imagePath), new ImageUploadCallback(index));
    showProgressDialog(R.string.uploading_image);
  }

  @OnClick(R.id.tv_save_CheckCarActivity)
  public void save() {
    // Mileage is read straight from the layout's input row by id.
    takeCarRequest.mileage = getInputText(R.id.item_mileage_CheckCarActivity);
    // the oil volume text ends with "%"
    String volumeOil = startOilVolumeTv.getText().toString();
    // Drops the last character, so 45% is stored as 45.
    takeCarRequest.oil = volumeOil.substring(0, volumeOil.length() - 1);

    // Checks run in order and only the first missing field is reported; nothing is sent until
    // mileage, equipment and signature are all set.
    if (TextUtils.isEmpty(takeCarRequest.mileage)) {
      App.showShortToast(R.string.please_input_mileage);
    } else if (TextUtils.isEmpty(takeCarRequest.equip)) {
      App.showShortToast(R.string.please_choose_equip);
    } else if (TextUtils.isEmpty(takeCarRequest.signImg)) {
      App.showShortToast(R.string.please_renter_sign);
    } else {
      String json = RequestUtils.buildRequestJson("MERCHANT_ORDER_TAKECAR", takeCarRequest);
      Logger.warn("保存取车信息：" + json);
      request(json, new SaveCallback());
      showProgressDialog(R.string.saving_take_car_info);
    }
  }

  private String getInputText(int viewId) {
    InputTextLayout inputTextLayout = findViewById(viewId);
    return inputTextLayout.getContentText();
  }

  private class SaveCallback implements StringCallback {
    @Override
    public void onSuccess(String body) {
      dismissProgressDialog();
      // Only a response that handleResponseWithLogin accepts shows the server message and closes
      // with RESULT_OK; otherwise the screen stays open.
      if (HttpClient2.handleResponseWithLogin(body, self())) {
        App.showResponseMessage(body);
        setResult(Activity.RESULT_OK);
        finish();
      }
    }

    @Override
    public void onError(Throwable ex) {
      dismissProgressDialog();
      App.showShortToast(R.string.network_error);
    }
  }

  @OnClick(R.id.tv_traditionalCheckCar_CheckCarActivity)
  public void oldCheck() {
    // Passes on the original intent JSON, not the edited bean, so the other screen starts from the
    // caller's data.
    OldTakeCarActivity.start(this, getIntent().getStringExtra("TAKE_CAR_INFO_JSON"));

  }

  @OnClick({R.id.iv_carImage1_CheckCarActivity, R.id.iv_carImage2_CheckCarActivity,
          R.id.iv_carImage3_CheckCarActivity, R.id.iv_carImage4_CheckCarActivity,})
  public void onCarImageClick(View view) {
    // Starts with the first image's code and damage data, and the other three ids replace both.
    // The chosen code comes back in onActivityResult and selects which carDetail field
    // saveCarDetail fills.
    int requestCode = 1013;
    String carImageDamage = takeCarRequest.carDetail1;
    switch (view.getId()) {
      case R.id.iv_carImage1_CheckCarActivity:

        break;
      case R.id.iv_carImage2_CheckCarActivity:
        requestCode = 1014;
        carImageDamage = takeCarRequest.carDetail2;
        break;
      case R.id.iv_carImage3_CheckCarActivity:
        requestCode = 1015;
        carImageDamage = takeCarRequest.carDetail3;
        break;
      case R.id.iv_carImage4_CheckCarActivity:
        requestCode = 1016;
        carImageDamage = takeCarRequest.carDetail4;
        break;
    }
    // Sends the slot's currently stored damage JSON along with the code.
    CarImageCheckActivity.start(this, requestCode, carImageDamage, true);
  }
}
