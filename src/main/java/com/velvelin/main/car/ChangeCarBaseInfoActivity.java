/*
 * Lets the user edit a car's basic details. The screen is filled from a car-detail JSON passed in
 * the launching intent; the user edits text fields, picks two dates and sets a switch. initViews
 * parses the JSON with Gson and stores carId and status, which have no input field and are copied
 * into the save request unchanged. On Save, buildRequestBean reads the inputs in a fixed order and
 * stops at the first empty one; save wraps the bean under the MERCHANT_CAR_MERGE action and sends
 * it. SubmitCallback closes the progress dialog and, when the response is accepted, returns
 * RESULT_OK to the launcher.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.data.bean.requestbean.ChangeCarDetailRequestBean;
import com.velvelin.data.bean.responsebean.CarDetailResponseBean;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Calendar;
import java.util.Date;

public class ChangeCarBaseInfoActivity extends BaseActivity {

    @BindView(R.id.et_carFrameNumber_ChangeCarBaseInfoActivity) BaseEditText carFrameNumberEt;

    @BindView(R.id.et_carNumber_ChangeCarBaseInfoActivity) BaseEditText carNumberEt;

    @BindView(R.id.item_buyCarTime_ChangeCarBaseInfoActivity) TTILayout buyCarTimeItem;

    @BindView(R.id.et_displacement_CarBaseInfo) BaseEditText displacementEt;

    @BindView(R.id.et_driveMode_CarBaseInfo) BaseEditText driveModeEt;

    @BindView(R.id.item_drivingPermitTime_ChangeCarBaseInfoActivity) TTILayout drivingPermitTimeItem;

    @BindView(R.id.et_fuelLabel_CarBaseInfo) BaseEditText fuelLabelEt;

    @BindView(R.id.et_fuelType_CarBaseInfo) BaseEditText fuelTypeEt;

    @BindView(R.id.loadLayout_ChangeCarBaseInfoActivity) LoadLayout ll;

    @BindView(R.id.item_carModel_ChangeCarBaseInfoActivity) TTILayout carModelItem;

    /**
     * Checked when the loaded car type is "1"; its state is sent back through setCarType on save.
     */
    @BindView(R.id.sb_virtualCar_ChangeCarBaseInfoActivity) SwitchButton sb;

    @BindView(R.id.et_seating_CarBaseInfo) BaseEditText seatingEt;

    @BindView(R.id.et_tankCapacity_CarBaseInfo) BaseEditText tankCapacityEt;

    @BindView(R.id.et_transmissionType_CarBaseInfo) BaseEditText transmissionTypeEt;

    /**
     * Car id from the loaded JSON, passed to the request bean's constructor to identify the car
     * being saved; stays null if the JSON could not be read.
     */
    private String carId;

    /**
     * Status from the loaded JSON, used only to be copied unchanged into the request in save.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_change_car_base_info);
        initViews();

    }

    private void initViews() {
        // Binding must run after setContentView and before the setEditHint calls, because the
        // annotated fields stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        setEditHint(carNumberEt);
        setEditHint(carFrameNumberEt);
        setEditHint(seatingEt);
        setEditHint(fuelTypeEt);
        setEditHint(fuelLabelEt);
        setEditHint(tankCapacityEt);
        setEditHint(driveModeEt);
        setEditHint(transmissionTypeEt);
        setEditHint(displacementEt);
        setEditHint(displacementEt);

        // Any failure below (absent extra, JSON without RESPONSE or BODY, a bad cast) is caught
        // and printed. Fields not yet filled stay empty and carId/status may stay null, so save
        // then checks only what the user typed.
        String extra = getIntent().getStringExtra("CAR_INFO_JSON");
        try {
            CarDetailResponseBean responseBean = new Gson().fromJson(extra, CarDetailResponseBean.class);

            CarDetailResponseBean.RESPONSEBean.BODYBean.BaseInfoBean baseInfo = responseBean.RESPONSE.BODY.baseInfo;

            this.carId = responseBean.RESPONSE.BODY.carId;
            this.status = responseBean.RESPONSE.BODY.status;
            seatingEt.setText(baseInfo.seating);
            fuelTypeEt.setText(baseInfo.fuelType);
            fuelLabelEt.setText(baseInfo.fuelLabel);
            tankCapacityEt.setText(baseInfo.tankCapacity);
            driveModeEt.setText(baseInfo.driveMode);
            transmissionTypeEt.setText(baseInfo.transmissionType);
            displacementEt.setText(baseInfo.displacement);

            buyCarTimeItem.setContent(responseBean.RESPONSE.BODY.carBuyTime);
            carNumberEt.setText(responseBean.RESPONSE.BODY.platNo);
            carFrameNumberEt.setText(responseBean.RESPONSE.BODY.frameNo);
            carModelItem.setContent(responseBean.RESPONSE.BODY.carName);
            drivingPermitTimeItem.setContent(responseBean.RESPONSE.BODY.driverRegisterTime);
            // Only the exact string "1" turns the switch on; null or any other value leaves it
            // off.
            sb.setChecked(TextUtils.equals("1", responseBean.RESPONSE.BODY.carType));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen for a result with request code 1010; the caller gets RESULT_OK only after a
     * save the server accepts.
     */
    public static void start(Activity activity, String carInfoJson) {
        Intent intent = new Intent(activity, ChangeCarBaseInfoActivity.class);
        intent.putExtra("CAR_INFO_JSON", carInfoJson);
        activity.startActivityForResult(intent, 1010);
    }

    // The hint is built from the label TextView that is the first child of the field's parent.
    private void setEditHint(BaseEditText et) {
        // Assumes the field's parent is a ViewGroup whose child 0 is a TextView, or the casts
        // throw. A label "Seats" gives the hint "请输入Seats", which is also what buildRequestBean
        // shows when the field is empty.
        ViewGroup parent = (ViewGroup) et.getParent();
        TextView childAt = (TextView) parent.getChildAt(0);
        et.setHint("请输入" + childAt.getText());
    }

    @OnClick(R.id.item_buyCarTime_ChangeCarBaseInfoActivity)
    public void chooseBuyCarTime() {
        // Date picker that shows only year, month and day
        new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted by DateUtils.formatDate and shown in the item;
                // buildRequestBean later reads this text back as carBuyTime.
                buyCarTimeItem.setContent(DateUtils.formatDate(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").setTitleText(getText(R.string.buy_car_time)
                .toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    /**
     * Returns null after a toast for the first empty value, checked in the order below. For
     * example, if seating is filled but fuel type is blank, the toast shows fuelTypeEt's hint and
     * none of the later fields is read.
     */
    private ChangeCarDetailRequestBean buildRequestBean() {
        ChangeCarDetailRequestBean response = new ChangeCarDetailRequestBean(carId);

        response.baseInfo = new ChangeCarDetailRequestBean.BaseInfoBean();

        response.baseInfo.seating = seatingEt.getTrimText();
        if (TextUtils.isEmpty(response.baseInfo.seating)) {
            App.showShortToast(seatingEt.getHintText());
            return null;
        }

        response.baseInfo.fuelType = fuelTypeEt.getTrimText();
        if (TextUtils.isEmpty(response.baseInfo.fuelType)) {
            App.showShortToast(fuelTypeEt.getHintText());
            return null;
        }

        response.baseInfo.fuelLabel = fuelLabelEt.getTrimText();
        if (TextUtils.isEmpty(response.baseInfo.fuelLabel)) {
            App.showShortToast(fuelLabelEt.getHintText());
            return null;
        }

        response.baseInfo.tankCapacity = tankCapacityEt.getTrimText();
        if (TextUtils.isEmpty(response.baseInfo.tankCapacity)) {
            App.showShortToast(tankCapacityEt.getHintText());
            return null;
        }

        response.baseInfo.driveMode = driveModeEt.getTrimText();
        if (TextUtils.isEmpty(response.baseInfo.driveMode)) {
            App.showShortToast(driveModeEt.getHintText());
            return null;
        }

        response.baseInfo.transmissionType = transmissionTypeEt.getTrimText();
        if (TextUtils.isEmpty(response.baseInfo.transmissionType)) {
            App.showShortToast(transmissionTypeEt.getHintText());
            return null;
        }

        response.baseInfo.displacement = displacementEt.getTrimText();
        if (TextUtils.isEmpty(response.baseInfo.displacement)) {
            App.showShortToast(displacementEt.getHintText());
            return null;
        }


        // The date items are checked by their displayed content, so a date loaded from the JSON
        // passes without reopening the picker.
        response.carBuyTime = buyCarTimeItem.getContentText();
        if (TextUtils.isEmpty(response.carBuyTime)) {
            App.showShortToast(buyCarTimeItem.getHintText());
            return null;
        }

        response.platNo = carNumberEt.getTrimText();
        if (TextUtils.isEmpty(response.platNo)) {
            App.showShortToast(carNumberEt.getHintText());
            return null;
        }

        response.frameNo = carFrameNumberEt.getTrimText();
        if (TextUtils.isEmpty(response.frameNo)) {
            App.showShortToast(carFrameNumberEt.getHintText());
            return null;
        }

        response.driverRegisterTime = drivingPermitTimeItem.getContentText();
        if (TextUtils.isEmpty(response.driverRegisterTime)) {
            App.showShortToast(drivingPermitTimeItem.getHintText());
            return null;
        }

        // The switch is sent without a check, since it has a value in both states.
        response.setCarType(sb.isChecked());

        return response;

    }

    @OnClick(R.id.item_drivingPermitTime_ChangeCarBaseInfoActivity)
    public void drivingPermitTime() {
        // Date picker that shows only year, month and day
        new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted date is shown in the item and read back as driverRegisterTime when
                // the request is built.
                drivingPermitTimeItem.setContent(DateUtils.formatDate(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").setTitleText(getText(R.string.buy_car_time)
                .toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    @OnClick(R.id.tv_save_ChangeCarBaseInfoActivity)
    public void save() {
        ChangeCarDetailRequestBean requestBean = buildRequestBean();
        if (requestBean != null) {
            // Copied from the loaded data; null if the JSON could not be read.
            requestBean.status = status;
            // MERCHANT_CAR_MERGE names the action that RequestUtils wraps around the bean.
            String requestJson = RequestUtils.buildRequestJson("MERCHANT_CAR_MERGE", requestBean);
            Logger.warn("修改车辆基本信息报文：" + requestJson);
            requestWithJson("https://merchant.example/api-server/client/merchantInterface/", requestJson, new SubmitCallback());
            // The dialog is shown after the request is started; both callback paths dismiss it.
            showProgressDialog(R.string.save_setting);
        }
    }


    /**
     * Handles the save reply. Both paths close the progress dialog first, so the screen is not
     * left blocked.
     */
    private class SubmitCallback implements StringCallback {


        @Override public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("提交审核车辆详情结果：" + response);
            // handleResponseWithLogin decides success; when it returns false the screen stays open
            // with the user's edits still in place.
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showResponseMessage(response);
                setResult(Activity.RESULT_OK);
                finish();
            }

        }

        @Override public void onError(Throwable ex) {
            dismissProgressDialog();
            // A network failure keeps the screen open, so the user can press Save again.
            App.showShortToast(R.string.network_error);
        }
    }
}
