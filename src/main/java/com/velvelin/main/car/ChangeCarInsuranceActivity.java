/*
 * Edits a car's insurance details. onCreate parses the car JSON passed in the intent and fills
 * three tap-to-pick items and one numeric field, keeping the car id and status for the save
 * request. The two expiry dates are picked with year-month-day time pickers, and the company is
 * picked from a reusable bottom list dialog fed by a string array. Save checks the four values in
 * order and stops at the first empty one, showing its hint. Otherwise it posts a
 * MERCHANT_CAR_MERGE request and finishes when the response handler accepts the reply. initViews
 * must run before loadCarInfo, because the views are only bound there.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.TTILayout;
import com.velvelin.data.bean.requestbean.ChangeCarDetailRequestBean;
import com.velvelin.data.bean.responsebean.CarDetailResponseBean;
import com.velvelin.dialog.bottomlistdialog.BottomListDialog;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChangeCarInsuranceActivity extends BaseActivity {

    @BindView(R.id.item_trafficInsuranceExpiryTime_ChangeCarInsuranceActivity) TTILayout trafficInsuranceExpiryTimeItem;
    @BindView(R.id.item_commercialInsuranceCompany_ChangeCarInsuranceActivity) TTILayout commercialInsuranceCompanyItem;
    @BindView(R.id.item_commercialInsuranceExpiryTime_ChangeCarInsuranceActivity) TTILayout commercialInsuranceExpiryTimeItem;

    @BindView(R.id.et_commercialInsuranceLines_ChangeCarInsuranceActivity) BaseEditText commercialInsuranceLinesEt;

    /**
     * Both are filled from the intent JSON in loadCarInfo and stay null if parsing fails before
     * they are set. status is copied onto every save request.
     */
    private String carId, status;
    /**
     * Built lazily on the first tap on the company item, then reused. Its listener lives in
     * companyDialogListener.
     */
    private BottomListDialog companyDialog;
    private CompanySelectListener companyDialogListener;

    /**
     * Writes the chosen company name into the item and closes the dialog. The position argument is
     * not used.
     */
    private class CompanySelectListener implements BottomListDialog.OnItemSelectedListener {
        @Override
        public void onItemSelected(int position, String item) {
            commercialInsuranceCompanyItem.setContent(item);
            companyDialog.dismiss();
        }
    }

    private class InsuranceLinesWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty or non-numeric text parses to -1 and passes. For example, "501" is over 500,
            // so the user gets a toast and the field is cleared. Clearing re-enters this method
            // with empty text, which parses to -1, so it does not loop.
            int lines = StringUtils.parseIntOrDefault(commercialInsuranceLinesEt.getText().toString(), -1);
            if (lines > 500) {
                App.showShortToast(R.string.commercial_insurance_lines_hint);
                commercialInsuranceLinesEt.setText(null);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void initViews() {
        ButterKnife.bind(this);
        commercialInsuranceLinesEt.addTextChangedListener(new InsuranceLinesWatcher());

        // Registered once here. The listener removes itself after the first layout that has a
        // measured label.
        addLayoutListener();
    }

    /**
     * Uses request code 1010. carJsonData must be in the shape loadCarInfo parses as
     * CarDetailResponseBean, or the screen opens empty.
     */
    public static void start(Activity context, String carJsonData) {
        Intent intent = new Intent(context, ChangeCarInsuranceActivity.class);
        intent.putExtra("CAR_INFO_JSON", carJsonData);
        context.startActivityForResult(intent, 1010);
    }

    private void setTrafficExpiry(Date date) {
        trafficInsuranceExpiryTimeItem.setContent(DateUtils.formatDate(date.getTime()));
    }

    @OnClick(R.id.item_trafficInsuranceExpiryTime_ChangeCarInsuranceActivity)
    public void trafficInsuranceExpiryTime() {
        // The picker starts at today's date rather than at the date already shown. The chosen date
        // is formatted by DateUtils.formatDate.
        com.bigkoo.pickerview.builder.TimePickerBuilder chooseTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(self(),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        setTrafficExpiry(date);
                    }
                });

        // The type flags show only year, month and day; hour, minute and second are hidden, though
        // labels are given for all six columns. isCyclic lets each wheel wrap around.
        chooseTime
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.traffic_insurance_expiry_time).toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    // Gives every item title the measured width of the insurance lines label
    private class LayoutAlignListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Assumes the label is the first child of the edit text's parent.
            ViewGroup parentLayout = (ViewGroup) commercialInsuranceLinesEt.getParent();
            View keyLabel = parentLayout.getChildAt(0);
            int textWidth = keyLabel.getWidth();
            // A width of 0 means the label has not been measured yet, so the listener stays and
            // tries again on the next layout pass.
            if (textWidth != 0) {
                // Removed before the widths are changed, so the requestLayout calls below cannot
                // run this again.
                commercialInsuranceLinesEt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Pinning the label to its own measured width keeps later relayouts from changing
                // it.
                keyLabel.getLayoutParams().width = textWidth;
                keyLabel.requestLayout();

                trafficInsuranceExpiryTimeItem.getTitleTv().getLayoutParams().width = textWidth;
                trafficInsuranceExpiryTimeItem.getTitleTv().requestLayout();

                commercialInsuranceCompanyItem.getTitleTv().getLayoutParams().width = textWidth;
                commercialInsuranceCompanyItem.getTitleTv().requestLayout();

                commercialInsuranceExpiryTimeItem.getTitleTv().getLayoutParams().width = textWidth;
                commercialInsuranceExpiryTimeItem.getTitleTv().requestLayout();
            }
        }
    }

    private void addLayoutListener() {
        commercialInsuranceLinesEt.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAlignListener());
    }

    @OnClick(R.id.item_commercialInsuranceCompany_ChangeCarInsuranceActivity)
    public void commercialInsuranceCompany() {
        if (companyDialog == null) {
            companyDialog = new BottomListDialog(this);
            companyDialogListener = new CompanySelectListener();
            companyDialog.setItemListener(companyDialogListener);
        }

        List<String> data = Arrays.asList(getResources().getStringArray(R.array.commercial_insurance_company));
        String selectedItem = commercialInsuranceCompanyItem.getContentText();
        // Gives -1 when the item is empty or holds a name that is not in the array. That value is
        // passed on as the selected index.
        int selectedIndex = data.indexOf(selectedItem);
        companyDialog.showItems(data, selectedIndex);
    }

    @OnClick(R.id.item_commercialInsuranceExpiryTime_ChangeCarInsuranceActivity)
    public void commercialInsuranceExpiryTime() {
        com.bigkoo.pickerview.builder.TimePickerBuilder chooseTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(self(),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        commercialInsuranceExpiryTimeItem.setContent(DateUtils.formatDate(date.getTime()));
                    }
                });

        chooseTime
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.commercial_insurance_expiry_time).toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    /**
     * Dismisses the progress dialog on both paths. The screen finishes only when
     * handleResponseWithLogin returns true.
     */
    private class SaveCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("修改车辆保险信息结果：" + response);
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showResponseMessage(response);
                finish();
            }
        }

        @Override
        public void onError(Throwable error) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Returns null after a toast of the hint for the first empty value. The checks run in this
     * order: traffic expiry, company, commercial expiry, lines. carId goes into the constructor,
     * and status is added by save.
     */
    private ChangeCarDetailRequestBean buildRequest() {
        ChangeCarDetailRequestBean requestBean = new ChangeCarDetailRequestBean(carId);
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
        // The lines value is sent as trimmed text, not as a number.
        requestBean.insuranceInfo.commeInsMoney = commercialInsuranceLinesEt.getTrimText();
        if (TextUtils.isEmpty(requestBean.insuranceInfo.commeInsMoney)) {
            App.showShortToast(commercialInsuranceLinesEt.getHintText());
            return null;
        }

        return requestBean;
    }

    @OnClick(R.id.tv_save_ChangeCarInsuranceActivity)
    public void save() {
        ChangeCarDetailRequestBean requestBean = buildRequest();
        if (requestBean != null) {
            requestBean.status = status;
            // Set here because buildRequest fills only the id and the insurance fields.
            String requestJson = RequestUtils.buildRequestJson("MERCHANT_CAR_MERGE", requestBean);
            Logger.warn("修改车辆保险信息报文：" + requestJson);
            requestWithJson("https://api.rental.example/server/client/merchantInterface/", requestJson, new SaveCallback());
            // Shown after the request is started. SaveCallback hides it on success and on error.
            showProgressDialog(R.string.save_setting);
        }
    }

    private void loadCarInfo() {
        String carDataJson = getIntent().getStringExtra("CAR_INFO_JSON");
        // Any failure, such as malformed JSON or a missing RESPONSE, BODY or insuranceInfo, is
        // only printed. The fields keep whatever was set before the failure, so a null
        // insuranceInfo leaves carId and status set but the items empty.
        try {
            CarDetailResponseBean carDetail = new Gson().fromJson(carDataJson, CarDetailResponseBean.class);
            CarDetailResponseBean.RESPONSEBean.BODYBean.InsuranceInfoBean insuranceInfo = carDetail.RESPONSE.BODY.insuranceInfo;

            carId = carDetail.RESPONSE.BODY.carId;
            status = carDetail.RESPONSE.BODY.status;

            trafficInsuranceExpiryTimeItem.setContent(insuranceInfo.compuInsPeriod);
            commercialInsuranceCompanyItem.setContent(insuranceInfo.commeInsCompany);
            commercialInsuranceExpiryTimeItem.setContent(insuranceInfo.commeInsPeriod);
            // setText runs InsuranceLinesWatcher, so a stored value over 500 is cleared, with a
            // toast, as soon as the screen opens.
            commercialInsuranceLinesEt.setText(insuranceInfo.commeInsMoney);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_change_car_insurance);

        initViews();
        loadCarInfo();
    }
}
