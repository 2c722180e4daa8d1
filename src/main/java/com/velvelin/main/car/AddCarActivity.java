/*
 * Collects the details of a new car and sends them to the merchant server. The user first picks a
 * model, either from the launching intent or from an activity result, and the screen fetches that
 * model year's base specs to prefill seven fields. carId gates the form: most pickers, dialog
 * openers and text watchers refuse input until it is set. buildCarDetailBean checks the form in a
 * fixed order, and save and submit send the same request, differing only in status. On success the
 * car info bean is returned to the caller, and a one-shot layout listener evens out the label
 * widths.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.velvelin.data.bean.requestbean.AddCarInfoBean;
import com.velvelin.data.bean.requestbean.ChangeCarDetailRequestBean;
import com.velvelin.data.bean.requestbean.GetCarYearInfoRequestBean;
import com.velvelin.data.bean.responsebean.GetCarYearInfoResponseBean;
import com.velvelin.data.bean.responsebean.LoginResponseBean;
import com.velvelin.dialog.AuxConfigDialog;
import com.velvelin.dialog.bottomlistdialog.BottomListDialog;
import com.velvelin.main.car.choosemodel.ChooseCarModelActivity;
import com.velvelin.util.DateUtils;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加车辆
 */

public class AddCarActivity extends BaseActivity {

  /**
   * Container for the expandable config section; config() toggles its visibility between VISIBLE
   * and GONE.
   */
  @BindView(R.id.include_carConfig_AddCarActivity) LinearLayout carConfigLl;
  @BindView(R.id.tv_virtualCarItemTitle_AddCarActivity) BaseTextView virtualCarItemTitleTv;
  @BindView(R.id.item_carModel_AddCarActivity) TTILayout carModelItem;
  @BindView(R.id.item_buyCarTime_AddCarActivity) TTILayout buyCarTimeItem;
  @BindView(R.id.item_belongsStores_AddCarActivity) TTILayout belongsStoresItem;
  @BindView(R.id.item_drivingPermitTime_AddCarActivity) TTILayout drivingPermitTimeItem;
  @BindView(R.id.item_auxiliaryConfiguration_AddCarActivity)
  TTILayout auxiliaryConfigurationItem;
  @BindView(R.id.item_trafficInsuranceExpiryTime_AddCarActivity)
  TTILayout trafficInsuranceExpiryTimeItem;
  @BindView(R.id.item_commercialInsuranceCompany_AddCarActivity)
  TTILayout commercialInsuranceCompanyItem;
  @BindView(R.id.item_commercialInsuranceExpiryTime_AddCarActivity)
  TTILayout commercialInsuranceExpiryTimeItem;
  @BindView(R.id.et_commercialInsuranceLines_AddCarActivity)
  BaseEditText commercialInsuranceLinesEt;
  @BindView(R.id.et_seating_CarBaseInfo) BaseEditText seatingEt;
  @BindView(R.id.et_fuelType_CarBaseInfo) BaseEditText fuelTypeEt;
  @BindView(R.id.et_fuelLabel_CarBaseInfo) BaseEditText fuelLabelEt;
  @BindView(R.id.et_tankCapacity_CarBaseInfo) BaseEditText tankCapacityEt;
  @BindView(R.id.et_driveMode_CarBaseInfo) BaseEditText driveModeEt;
  @BindView(R.id.et_transmissionType_CarBaseInfo) BaseEditText transmissionTypeEt;
  @BindView(R.id.et_displacement_CarBaseInfo) BaseEditText displacementEt;
  @BindView(R.id.et_carNumber_AddCarActivity) BaseEditText carNumberEt;
  @BindView(R.id.et_carFrameNumber_AddCarActivity) BaseEditText carFrameNumberEt;
  @BindView(R.id.sb_virtualCar_AddCarActivity) SwitchButton virtualCarSb;
  @BindView(R.id.item_dataUpdate_AddCarActivity) TTILayout dataUpdateItem;
  /**
   * Created lazily on the first tap of the auxiliary configuration row and reused afterwards.
   */
  private AuxConfigDialog auxConfigDialog;
  /**
   * Listener and dialog for the commercial insurance company list; both are created together,
   * once, in commercialInsuranceCompany.
   */
  private InsuranceCompanyListener companyListener;
  private BottomListDialog companyListDialog;
  /**
   * Describes the chosen model and is sent back to the caller in the success result; it is
   * replaced whenever a new model result arrives in onActivityResult.
   */
  private AddCarInfoBean carInfoBean;
  /**
   * carId empty means no model has been chosen yet; every guarded click handler, the text watcher
   * and buildCarDetailBean test it first.
   */
  private String carId, brandId, modelId, yearId;
  /**
   * Set only by a RESULT_OK result with request code 1020; it is required before sending unless
   * the virtual-car switch is on.
   */
  private boolean carFileUploaded;

  /**
   * Only changes LayoutParams widths, so nothing moves until a layout is requested, which
   * LayoutWidthAdjuster does right after calling this.
   */
  private void adjustLabelWidths(int labelWidth) {

    setItemLabelWidth(belongsStoresItem, labelWidth);
    setItemLabelWidth(carModelItem, labelWidth);
    setItemLabelWidth(buyCarTimeItem, labelWidth);
    setItemLabelWidth(drivingPermitTimeItem, labelWidth);
    setItemLabelWidth(auxiliaryConfigurationItem, labelWidth);
    setItemLabelWidth(trafficInsuranceExpiryTimeItem, labelWidth);
    setItemLabelWidth(commercialInsuranceCompanyItem, labelWidth);
    setItemLabelWidth(commercialInsuranceExpiryTimeItem, labelWidth);

    setEditTextLabelWidth(seatingEt, labelWidth);
    setEditTextLabelWidth(fuelLabelEt, labelWidth);
    setEditTextLabelWidth(fuelTypeEt, labelWidth);
    setEditTextLabelWidth(tankCapacityEt, labelWidth);
    setEditTextLabelWidth(driveModeEt, labelWidth);
    setEditTextLabelWidth(transmissionTypeEt, labelWidth);
    setEditTextLabelWidth(displacementEt, labelWidth);
    setEditTextLabelWidth(carNumberEt, labelWidth);
    setEditTextLabelWidth(carFrameNumberEt, labelWidth);
    setEditTextLabelWidth(commercialInsuranceLinesEt, labelWidth);

    // The virtual-car row has no edit-text parent or TTILayout, so its title view is sized
    // directly.
    virtualCarItemTitleTv.getLayoutParams().width = labelWidth;
  }

  /**
   * Reads the form in a fixed order and returns null at the first missing value after showing a
   * toast, which for most fields is that field's hint. Callers treat null as "do not send".
   */
  private ChangeCarDetailRequestBean buildCarDetailBean() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models);
      return null;
    }
    ChangeCarDetailRequestBean requestBean = new ChangeCarDetailRequestBean(carId);
    requestBean.baseInfo = new ChangeCarDetailRequestBean.BaseInfoBean();
    requestBean.baseInfo.seating = seatingEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.baseInfo.seating)) {
      App.showShortToast(seatingEt.getHintText());
      return null;
    }
    requestBean.baseInfo.fuelType = fuelTypeEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.baseInfo.fuelType)) {
      App.showShortToast(fuelTypeEt.getHintText());
      return null;
    }
    requestBean.baseInfo.fuelLabel = fuelLabelEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.baseInfo.fuelLabel)) {
      App.showShortToast(fuelLabelEt.getHintText());
      return null;
    }
    // The uploaded-file check sits among the base-info checks, so it fires only after seating,
    // fuel type and fuel label are filled. Virtual cars skip it entirely.
    if (!virtualCarSb.isChecked() && !carFileUploaded) {
      App.showShortToast(R.string.please_upload_car_file_info);
      return null;
    }
    requestBean.baseInfo.tankCapacity = tankCapacityEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.baseInfo.tankCapacity)) {
      App.showShortToast(tankCapacityEt.getHintText());
      return null;
    }
    requestBean.baseInfo.driveMode = driveModeEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.baseInfo.driveMode)) {
      App.showShortToast(driveModeEt.getHintText());
      return null;
    }
    requestBean.baseInfo.transmissionType = transmissionTypeEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.baseInfo.transmissionType)) {
      App.showShortToast(transmissionTypeEt.getHintText());
      return null;
    }
    requestBean.baseInfo.displacement = displacementEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.baseInfo.displacement)) {
      App.showShortToast(displacementEt.getHintText());
      return null;
    }
    requestBean.carBuyTime = buyCarTimeItem.getContentText();
    if (TextUtils.isEmpty(requestBean.carBuyTime)) {
      App.showShortToast(buyCarTimeItem.getHintText());
      return null;
    }
    requestBean.platNo = carNumberEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.platNo)) {
      App.showShortToast(carNumberEt.getHintText());
      return null;
    }
    requestBean.frameNo = carFrameNumberEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.frameNo)) {
      App.showShortToast(carFrameNumberEt.getHintText());
      return null;
    }
    requestBean.driverRegisterTime = drivingPermitTimeItem.getContentText();
    if (TextUtils.isEmpty(requestBean.driverRegisterTime)) {
      App.showShortToast(drivingPermitTimeItem.getHintText());
      return null;
    }
    // Auxiliary configuration is optional: the row's tag holds whatever setCarConfig stored, and
    // the request's configInfo is left unset if nothing was stored.
    if (auxiliaryConfigurationItem.getTag() != null) {
      requestBean.configInfo =
          (ChangeCarDetailRequestBean.CarConfigBean) auxiliaryConfigurationItem.getTag();
    }
    requestBean.insuranceInfo = new ChangeCarDetailRequestBean.InsuranceInfoBean();
    requestBean.insuranceInfo.compuInsPeriod = trafficInsuranceExpiryTimeItem.getContentText();
    if (TextUtils.isEmpty(requestBean.insuranceInfo.compuInsPeriod)) {
      App.showShortToast(trafficInsuranceExpiryTimeItem.getHintText());
      return null;
    }
    requestBean.insuranceInfo.commeInsCompany = commercialInsuranceCompanyItem.getContentText();
    if (TextUtils.isEmpty(requestBean.insuranceInfo.commeInsCompany)) {
      App.showShortToast(commercialInsuranceCompanyItem.getHintText());
      return null;
    }
    requestBean.insuranceInfo.commeInsPeriod = commercialInsuranceExpiryTimeItem.getContentText();
    if (TextUtils.isEmpty(requestBean.insuranceInfo.commeInsPeriod)) {
      App.showShortToast(commercialInsuranceExpiryTimeItem.getHintText());
      return null;
    }
    requestBean.insuranceInfo.commeInsMoney = commercialInsuranceLinesEt.getTrimText();
    if (TextUtils.isEmpty(requestBean.insuranceInfo.commeInsMoney)) {
      App.showShortToast(commercialInsuranceLinesEt.getHintText());
      return null;
    }
    // Only the switch state is passed; the request bean decides how it maps to a car type.
    requestBean.setCarType(virtualCarSb.isChecked());

    return requestBean;
  }

  /**
   * Overwrites the seven base-info fields with the server's values, so any edits the user made to
   * them are replaced each time a model year is loaded.
   */
  private void fillModelInfo(GetCarYearInfoResponseBean responseBean) {

    GetCarYearInfoResponseBean.RESPONSEBean.BODYBean.ModelInfoBean modelInfo =
        responseBean.RESPONSE.BODY.modelInfo;
    seatingEt.setText(modelInfo.seating);
    fuelTypeEt.setText(modelInfo.fuelType);
    fuelLabelEt.setText(modelInfo.fuelLabel);
    tankCapacityEt.setText(modelInfo.tankCapacity);
    driveModeEt.setText(modelInfo.driveMode);
    transmissionTypeEt.setText(modelInfo.transmissionType);
    displacementEt.setText(modelInfo.displacement);
  }

  /**
   * Must run after initViews, because it writes to bound views and may start a request that shows
   * a progress dialog. Without the extra the screen opens empty and carId stays unset.
   */
  private void readCarInfoExtra() {
    Serializable data = getIntent().getSerializableExtra("ADD_CAR_INFO_BEAN");

    if (data != null) {
      carInfoBean = (AddCarInfoBean) data;
      carId = carInfoBean.carId;
      yearId = carInfoBean.yearId;
      modelId = carInfoBean.modelId;
      brandId = carInfoBean.brandId;

      String brand = carInfoBean.brand;
      String model = carInfoBean.model;
      String year = carInfoBean.year;

      // The row shows brand, model and year joined by single spaces, the same format used in
      // onActivityResult.
      carModelItem.setContent(brand + " " + model + " " + year);

      requestCarYearInfo(carInfoBean.yearId);
    }
  }

  private void initViews() {
    // Binding must come first; every later step in this method touches @BindView fields.
    ButterKnife.bind(this);
    observeLayout();

    // Each field gets a hint built from its row label and a watcher that blocks typing before a
    // model is chosen.
    setupEditText(carNumberEt);
    setupEditText(carFrameNumberEt);
    setupEditText(commercialInsuranceLinesEt);
    setupEditText(seatingEt);
    setupEditText(fuelTypeEt);
    setupEditText(fuelLabelEt);
    setupEditText(tankCapacityEt);
    setupEditText(driveModeEt);
    setupEditText(transmissionTypeEt);
    setupEditText(displacementEt);

    commercialInsuranceLinesEt.addTextChangedListener(
        new TextChangeWatcher(commercialInsuranceLinesEt));

    // The dealer's company name is read from the login response stored in prefs and shown as the
    // fixed store; this assumes a login response has been saved.
    String loginRespStr = LoginPrefs.getLoginInfo();
    LoginResponseBean responseBean = new Gson().fromJson(loginRespStr, LoginResponseBean.class);
    belongsStoresItem.setContent(responseBean.RESPONSE.BODY.dealerInfo.companyName);
  }

  /**
   * One view's tree observer is enough, because the listener runs once per global layout of the
   * whole window.
   */
  private void observeLayout() {
    transmissionTypeEt.getViewTreeObserver()
        .addOnGlobalLayoutListener(new LayoutWidthAdjuster());
  }

  /**
   * Posts a MERCHANT_LIBRARY_INFO request for the given year id; CarYearInfoCallback dismisses the
   * progress dialog shown here and fills in the specs.
   */
  private void requestCarYearInfo(String yearId) {
    GetCarYearInfoRequestBean requestBean = new GetCarYearInfoRequestBean(yearId);
    String requestJson = RequestUtils.buildRequestJson("MERCHANT_LIBRARY_INFO", requestBean);
    Logger.warn("车辆年款信息报文：" + requestJson);
    requestWithJson("http://merchant.shop.example/rental-server/client/merchantInterface/",
        requestJson, new CarYearInfoCallback());
    showProgressDialog(R.string.loading_car_year_data);
  }

  private void setBuyCarTime(Date date) {
    buyCarTimeItem.setContent(DateUtils.formatDate(date.getTime()));
  }

  private void setDrivingPermitTime(Date date) {
    drivingPermitTimeItem.setContent(DateUtils.formatDate(date.getTime()));
  }

  /**
   * Assumes each edit text sits in a row whose first child is its label.
   */
  private void setEditTextLabelWidth(BaseEditText editText, int width) {
    View labelView = ((ViewGroup) editText.getParent()).getChildAt(0);
    labelView.getLayoutParams().width = width;
  }

  private void setItemLabelWidth(TTILayout titleLayout, int width) {
    View labelView = titleLayout.getChildAt(0);
    labelView.getLayoutParams().width = width;
  }

  /**
   * Starts this screen for a result with request code 1018; the bean may be null, in which case
   * readCarInfoExtra finds no extra and the form starts empty.
   */
  public static void start(Activity activity, AddCarInfoBean carInfoBean) {
    Intent intent = new Intent(activity, AddCarActivity.class);
    intent.putExtra("ADD_CAR_INFO_BEAN", carInfoBean);
    activity.startActivityForResult(intent, 1018);
  }

  /**
   * The config object is stored as the row's tag so buildCarDetailBean can read it back; its
   * toString text is what the row displays.
   */
  public void setCarConfig(ChangeCarDetailRequestBean.CarConfigBean carConfigBean) {
    auxiliaryConfigurationItem.setTag(carConfigBean);
    String config = carConfigBean.toString();
    auxiliaryConfigurationItem.setContent(config);
  }

  private void setTrafficInsuranceTime(Date date) {
    trafficInsuranceExpiryTimeItem.setContent(DateUtils.formatDate(date.getTime()));
  }

  /**
   * Expects the parent's first child to be a TextView label. The insurance amount field keeps its
   * hint from the layout, while the other fields get a fixed prefix followed by the label text.
   */
  private void setupEditText(BaseEditText editText) {
    ViewGroup parent = (ViewGroup) editText.getParent();
    TextView labelTv = (TextView) parent.getChildAt(0);
    if (editText.getId() != R.id.et_commercialInsuranceLines_AddCarActivity) {
      editText.setHint("请输入" + labelTv.getText());
    }
    editText.addTextChangedListener(new TextChangeWatcher(editText));
  }

  /**
   * Each guarded handler below shows a toast and returns early while carId is empty.
   */
  @OnClick(R.id.item_auxiliaryConfiguration_AddCarActivity)
  public void auxiliaryConfiguration() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models_first);
      return;
    }
    if (auxConfigDialog == null) {
      auxConfigDialog = new AuxConfigDialog(this);
    }
    auxConfigDialog.show();
  }

  @OnClick(R.id.item_carModel_AddCarActivity)
  public void carModel() {
    ChooseCarModelActivity.start(this);
  }

  @OnClick(R.id.item_buyCarTime_AddCarActivity)
  public void chooseBuyCarTime() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models_first);
      return;
    }
    // The picker shows only year, month and day, because the type flags enable the first three
    // columns. It starts at today's date, and the chosen date is written to the row as a formatted
    // date string.
    new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        setBuyCarTime(date);
      }
    }).setType(new boolean[] { true, true, true, false, false, false })
        .setLabel("年", "月", "日", "时", "分", "秒")
        .setTitleText(getText(R.string.buy_car_time).toString())
        .isCyclic(true)
        .setDate(Calendar.getInstance())
        .build()
        .show();
  }

  @OnClick(R.id.item_drivingPermitTime_AddCarActivity)
  public void chooseDrivingPermitTime() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models_first);
      return;
    }
    new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        setDrivingPermitTime(date);
      }
    }).setType(new boolean[] { true, true, true, false, false, false })
        .setLabel("年", "月", "日", "时", "分", "秒")
        .setTitleText(getText(R.string.driving_permit_time).toString())
        .isCyclic(true)
        .setDate(Calendar.getInstance())
        .build()
        .show();
  }

  @OnClick(R.id.item_commercialInsuranceCompany_AddCarActivity)
  public void commercialInsuranceCompany() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models_first);
      return;
    }
    // The dialog and its listener are built on first use and then reused.
    if (companyListDialog == null) {
      companyListDialog = new BottomListDialog(this);
      companyListener = new InsuranceCompanyListener();
      companyListDialog.setItemListener(companyListener);
    }
    // indexOf gives -1 when the row's current text is not in the array, for example before any
    // company is chosen, and that value is passed to the dialog as the current selection.
    List<String> itemStrings =
        Arrays.asList(getResources().getStringArray(R.array.commercial_insurance_company));
    String curItem = commercialInsuranceCompanyItem.getContentText();
    companyListDialog.showItems(itemStrings, itemStrings.indexOf(curItem));
  }

  @OnClick(R.id.item_commercialInsuranceExpiryTime_AddCarActivity)
  public void commercialInsuranceExpiryTime() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models_first);
      return;
    }
    new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        commercialInsuranceExpiryTimeItem.setContent(DateUtils.formatDate(date.getTime()));
      }
    }).setType(new boolean[] { true, true, true, false, false, false })
        .setLabel("年", "月", "日", "时", "分", "秒")
        .setTitleText(getText(R.string.commercial_insurance_expiry_time).toString())
        .isCyclic(true)
        .setDate(Calendar.getInstance())
        .build()
        .show();
  }

  /**
   * Toggles the section using the header's selected state: selected rotates the arrow 90 degrees
   * and shows the container, unselected resets the rotation and hides it.
   */
  @OnClick(R.id.fl_config_AddCarActivity)
  public void config(View configView) {

    View contentContainer = carConfigLl;

    boolean selected = !configView.isSelected();
    configView.setSelected(selected);

    ImageView arrowView = configView.findViewById(R.id.iv_config_AddCarActivity);
    if (selected) {
      arrowView.setRotation(90);
      contentContainer.setVisibility(View.VISIBLE);
    } else {
      arrowView.setRotation(0);
      contentContainer.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.item_dataUpdate_AddCarActivity)
  public void dataUpdate() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models_first);
      return;
    }
    DataUpdateActivity.start(this, carId);
  }

  /**
   * Two results are handled, and only when resultCode is RESULT_OK. A 1003 result replaces the
   * chosen model and reloads its specs; a 1020 result marks the car file as uploaded.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1003) {
        String brandName = data.getStringExtra("BRAND_NAME");
        String modelName = data.getStringExtra("MODEL_NAME");
        String yearName = data.getStringExtra("YEAR");
        carModelItem.setContent(brandName + " " + modelName + " " + yearName);
        brandId = data.getStringExtra("brandId");
        modelId = data.getStringExtra("MODEL_ID");
        yearId = data.getStringExtra("YEAR_ID");
        // A new carId from this result replaces any id taken from the launching intent.
        carId = data.getStringExtra("carId");

        // A fresh bean is built so the success result sent back from CarSubmitCallback describes
        // the newly chosen model and not the one from the launching intent.
        carInfoBean = new AddCarInfoBean();
        carInfoBean.brand = brandName;
        carInfoBean.model = modelName;
        carInfoBean.year = yearName;
        carInfoBean.brandId = brandId;
        carInfoBean.modelId = modelId;
        carInfoBean.yearId = yearId;
        carInfoBean.carId = carId;

        requestCarYearInfo(yearId);
      }
      if (requestCode == 1020) {
        carFileUploaded = true;
      }
    }
  }

  /**
   * Views are initialised before the intent extra is read, because readCarInfoExtra writes to
   * bound views.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBar(this, true);
    setContentView(R.layout.activity_add_car);
    initViews();
    readCarInfoExtra();
  }

  @OnClick(R.id.item_rentSetting_AddCarActivity)
  public void rentSetting() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models_first);
      return;
    }
    RentSettingActivity.start(this, carId);
  }

  /**
   * Differs from submit only in the status value sent: "0" here, "1" there. Nothing is sent if
   * validation fails.
   */
  @OnClick(R.id.tv_save_AddCarActivity)
  public void save() {
    ChangeCarDetailRequestBean requestBean = buildCarDetailBean();
    if (requestBean != null) {
      requestBean.status = "0";
      String requestJsonStr =
          RequestUtils.buildRequestJson("MERCHANT_CAR_MERGE", requestBean);
      Logger.warn("提交审核车辆详情报文：" + requestJsonStr);
      requestWithJson("http://merchant.shop.example/rental-server/client/merchantInterface/",
          requestJsonStr, new CarSubmitCallback());
      showProgressDialog(R.string.submiting_data);
    }
  }

  @OnClick(R.id.tv_submit_AddCarActivity)
  public void submit() {
    ChangeCarDetailRequestBean requestBean = buildCarDetailBean();
    if (requestBean != null) {
      requestBean.status = "1";
      String requestJsonStr =
          RequestUtils.buildRequestJson("MERCHANT_CAR_MERGE", requestBean);
      Logger.warn("提交审核车辆详情报文：" + requestJsonStr);
      requestWithJson("http://merchant.shop.example/rental-server/client/merchantInterface/",
          requestJsonStr, new CarSubmitCallback());
      showProgressDialog(R.string.submiting_data);
    }
  }

  @OnClick(R.id.item_trafficInsuranceExpiryTime_AddCarActivity)
  public void trafficInsuranceExpiryTime() {
    if (TextUtils.isEmpty(carId)) {
      App.showShortToast(R.string.please_choose_car_models_first);
      return;
    }
    new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        setTrafficInsuranceTime(date);
      }
    }).setType(new boolean[] { true, true, true, false, false, false })
        .setLabel("年", "月", "日", "时", "分", "秒")
        .setTitleText(getText(R.string.traffic_insurance_expiry_time).toString())
        .isCyclic(true)
        .setDate(Calendar.getInstance())
        .build()
        .show();
  }

  /**
   * Shared by save and submit. On a response that passes the login check it shows the server
   * message, then finishes with RESULT_OK and the car info bean under the same key that start uses
   * for its extra.
   */
  private class CarSubmitCallback implements StringCallback {

    @Override public void onError(Throwable error) {
      dismissProgressDialog();
      App.showShortToast(R.string.network_error);
    }

    @Override public void onSuccess(String respStr) {
      dismissProgressDialog();
      Logger.warn("提交审核车辆详情结果");
      if (HttpClient2.handleResponseWithLogin(respStr, self())) {
        App.showResponseMessage(respStr);
        Intent data = new Intent();
        data.putExtra("ADD_CAR_INFO_BEAN", carInfoBean);
        setResult(RESULT_OK, data);
        finish();
      }
    }
  }

  /**
   * A response that fails handleResponseWithLogin leaves the base-info fields unchanged.
   */
  private class CarYearInfoCallback implements StringCallback {

    @Override public void onError(Throwable error) {
      dismissProgressDialog();
      App.showShortToast(R.string.network_error);
    }

    @Override public void onSuccess(String respStr) {
      Logger.warn("车辆年款数据：" + respStr);
      dismissProgressDialog();
      if (!HttpClient2.handleResponseWithLogin(respStr, self())) {
        return;
      }
      GetCarYearInfoResponseBean responseBean =
          new Gson().fromJson(respStr, GetCarYearInfoResponseBean.class);
      fillModelInfo(responseBean);
    }
  }

  /**
   * The chosen text is written straight into the company row; buildCarDetailBean later requires
   * this row to be non-empty.
   */
  private class InsuranceCompanyListener implements BottomListDialog.OnItemSelectedListener {
    @Override public void onItemSelected(int position, String content) {
      commercialInsuranceCompanyItem.setContent(content);
      companyListDialog.dismiss();
    }
  }

  /**
   * Sizes all labels from the commercial insurance company label once it has a measured width. For
   * example, a 120 px label gives 120 / 6 * 7 + 10 = 150 px for every row.
   */
  private class LayoutWidthAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override public void onGlobalLayout() {
      // Removes itself first so it runs only once. The width change and requestLayout below cause
      // another layout pass, and since the source label is itself resized, the widths would
      // otherwise keep growing.
      transmissionTypeEt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      View labelView = commercialInsuranceCompanyItem.getChildAt(0);
      int labelWidth = (int) (labelView.getWidth() / 6D * 7) + 10;
      adjustLabelWidths(labelWidth);
      // Applies the new LayoutParams widths set by adjustLabelWidths.
      belongsStoresItem.getParent().requestLayout();
    }
  }

  /**
   * Watches one field and rejects input: any non-empty text is cleared while no model is chosen,
   * and the insurance amount field also rejects values above the limit.
   */
  private class TextChangeWatcher implements TextWatcher {

    private TextView textView;

    public TextChangeWatcher(TextView textView) {
      this.textView = textView;
    }

    @Override public void afterTextChanged(Editable editable) {

    }

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      // Empty text returns at once, so the watcher's own setText(null) calls do not trigger it
      // again.
      if (TextUtils.isEmpty(charSequence)) {
        return;
      }
      if (TextUtils.isEmpty(carId)) {
        textView.setText(null);
        App.showShortToast(R.string.please_choose_car_models);
      }
      // Non-numeric text parses to -1 and is kept; "600" parses to 600, which is above 500, so a
      // toast is shown and the field is cleared, while "500" is allowed.
      if (textView.getId() == R.id.et_commercialInsuranceLines_AddCarActivity) {
        String content = textView.getText().toString();
        int money = StringUtils.parseIntOrDefault(content, -1);
        int max = 500;
        if (money > max) {
          App.showShortToast(R.string.commercial_insurance_lines_hint);
          textView.setText(null);
        }
      }
    }
  }
}
