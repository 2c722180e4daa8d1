/*
 * Collects a set of cars, a start and end date and a rental value, then submits them as one batch
 * price change. The car list comes either from the car chooser's result JSON, through
 * onActivityResult and loadCarList, or from a server request for all cars, through allChecked and
 * LoadCarListCallback. Both paths replace the adapter's data, and submit later reads that data.
 * The two date items hold the chosen dates only as formatted text, so each picker's check reads
 * and reparses whatever the other item currently shows. submit checks the fields in order, sends
 * one request carrying every car id, and closes the screen when the server answers successfully.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.data.adapter.CheckedCarListAdapter;
import com.velvelin.data.bean.base.NullBodyResponseBean;
import com.velvelin.data.bean.requestbean.ChooseCarDataRequestBean;
import com.velvelin.data.bean.requestbean.ShortRentSettingRequestBean;
import com.velvelin.data.bean.responsebean.ChooseCarListDataResponseBean;
import com.velvelin.util.DateUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 批量改价
 */
public class BatchChangePriceActivity extends BaseActivity {
    @BindView(R.id.rv_BatchChangePriceActivity)
    RecyclerView rv;
    @BindView(R.id.loadLayout_BatchChangePriceActivity)
    LoadLayout loadLayout;
    @BindView(R.id.tv_changeCar_BatchChangePriceActivity)
    BaseTextView checkedCarCountTv;
    @BindView(R.id.tv_all_BatchChangePriceActivity)
    BaseTextView allCheckedTv;
    @BindView(R.id.item_startDate_BatchChangePriceActivity)
    TTILayout startDateItem;
    @BindView(R.id.item_endDate_BatchChangePriceActivity)
    TTILayout endDateItem;
    @BindView(R.id.et_rental_BatchChangePriceActivity)
    BaseEditText rentalEt;
    /**
     * Holds the car list currently on screen; submit reads its data and chooseCar reads its ids,
     * so whatever was loaded last is what gets submitted.
     */
    private CheckedCarListAdapter adapter;

    /**
     * 在activity的生命周期中调用
     */
    private void initViews() {
        // Binding must come before any view field is used, because those fields stay null until
        // this call assigns them.
        ButterKnife.bind(this);

        loadLayout.setDefaultImages();
        // The empty state stays visible until a list arrives from the chooser or from the server.
        loadLayout.showEmptyRes(R.string.no_checked_car_please_to_check_car2);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckedCarListAdapter();
        rv.setAdapter(adapter);
        // With a count of zero this highlights the chosen-cars tab and shows its prompt text, so
        // the screen opens on that tab rather than on the all tab.
        updateCheckedCount(0);

        loadLayout.setDefaultImages();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BatchChangePriceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 开始日期文字赋值
     * 1. 开始日期不得晚于结束日期
     * 2. 开始日期与结束日期间隔天数不得超过6个月
     */
    private void applyStartDate(Date selectDate) {
        // The end date exists only as the item's text, written by DateUtils.formatDate, so it is
        // parsed back before comparing.
        String endDateStr = endDateItem.getContentText();
        if (TextUtils.isEmpty(endDateStr)) {
            //结束日期为空时，无需比较
            startDateItem.setContent(DateUtils.formatDate(selectDate.getTime()));
        } else {
            // A negative count is treated as a start later than the end. Otherwise the gap must be
            // at most 180 days: a gap of 180 is accepted and 181 is rejected. A rejected pick
            // leaves the previous start text unchanged.
            long diffDayCount = DateUtils.daysBetween(selectDate, DateUtils.parseDate(endDateStr));
            if (diffDayCount < 0) {
                App.showShortToast(R.string.start_date_can_not_later_than_end_date);
            } else if (diffDayCount > 6 * 30) {
                App.showShortToast(R.string.between_day_count_can_not_more_than_6_month);
            } else {
                startDateItem.setContent(DateUtils.formatDate(selectDate.getTime()));
            }
        }
    }

    /**
     * 选中全部tab
     */
    private void selectAllTab() {
        // Mirrors the tab switch in updateCheckedCount but in reverse, and resets the chosen-cars
        // label because its count no longer describes the list on screen.
        allCheckedTv.setSelected(true);
        checkedCarCountTv.setSelected(false);
        checkedCarCountTv.setText("请选择车辆");
    }

    private void loadCarList(String carListJson) {
        Gson gson = new Gson();
        List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean>
                carIdList = gson.fromJson(carListJson,
                new TypeToken<List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean>>() {
                }.getType());
        // Replaces the whole list with the parsed entries, in the order the JSON gives them.
        adapter.setNewData(carIdList);
        // showSuccess runs first so that the empty check below can override it when the list has
        // no entries.
        loadLayout.showSuccess();
        updateCheckedCount(carIdList.size());
        if (carIdList.size() == 0) {
            loadLayout.showEmptyRes(R.string.no_checked_car_please_to_check_car2);
        }
    }

    private void applyEndDate(Date selectDate) {
        String startDateStr = startDateItem.getContentText();
        if (TextUtils.isEmpty(startDateStr)) {
            //开始日期为空时，无需比较
            endDateItem.setContent(DateUtils.formatDate(selectDate.getTime()));
        } else {
            // The arguments are in the opposite order from applyStartDate, so a negative count
            // here still means the end falls before the start, and the same 180-day limit applies.
            long diffDayCount = DateUtils.daysBetween(DateUtils.parseDate(startDateStr), selectDate);
            if (diffDayCount < 0) {
                App.showShortToast(R.string.end_date_can_not_earlier_than_start_date);
            } else if (diffDayCount > 6 * 30) {
                App.showShortToast(R.string.between_day_count_can_not_more_than_6_month);
            } else {
                endDateItem.setContent(DateUtils.formatDate(selectDate.getTime()));
            }
        }
    }

    /**
     * 更新已选车辆信息
     *
     * @param count 已选车辆数量
     */
    private void updateCheckedCount(int count) {
        // The highlight always moves to the chosen-cars tab, whatever the count is.
        allCheckedTv.setSelected(false);
        checkedCarCountTv.setSelected(true);
        if (count == 0) {
            checkedCarCountTv.setText("请选择车辆");
        } else {
            // For example, a count of 3 shows "已选择3辆".
            checkedCarCountTv.setText("已选择" + count + "辆");
        }
    }

    @OnClick(R.id.tv_all_BatchChangePriceActivity)
    public void allChecked() {
        selectAllTab();
        ChooseCarDataRequestBean carDataRequestBean = new ChooseCarDataRequestBean(null, null);

        // Wraps the bean under the operation name that asks for the full car list.
        String reqs = RequestUtils.buildRequestJson("MERCHANT_CAR_RENT_LIST", carDataRequestBean);
        Logger.warn("全部车辆列表数据报文：" + reqs);

        requestWithJson("http://merchant.example/server/client/merchantInterface/", reqs, new LoadCarListCallback());
        // The loading state is shown after the request is queued. LoadCarListCallback replaces it
        // with the list, the empty state or the failure state.
        loadLayout.showLoading(null);
    }

    @OnClick(R.id.tv_changeCar_BatchChangePriceActivity)
    public void chooseCar() {
        // While the all tab is active, the list on screen came from the server. It is cleared
        // first so that the chooser receives an empty id list instead of every car, and the tab
        // switches back to chosen cars.
        if (allCheckedTv.isSelected()) {
            adapter.setNewData(null);
            updateCheckedCount(0);
        }
        // The ids of the cars currently in the adapter are handed to the chooser.
        ArrayList<String> carIds = adapter.getCarIds();
        ChooseCarActivity.start(self(), carIds);
    }

    @OnClick(R.id.item_endDate_BatchChangePriceActivity)
    public void endDate() {
        // Only the year, month and day columns are enabled, so the hour, minute and second labels
        // never show. The picker opens on the current date, and the chosen date is validated
        // against the end date before it is stored.
        new TimePickerBuilder(self(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                applyEndDate(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.end_date).toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1004 is handled, and only with RESULT_OK. A cancelled or other result
        // leaves the current list as it is.
        switch (requestCode) {
            case 1004:
                if (resultCode == RESULT_OK) {
                    // The extra is read as a JSON array of car entries, the format loadCarList
                    // parses.
                    String carInfoJson = data.getStringExtra("CAR_INFO_JSON");
                    loadCarList(carInfoJson);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_batch_change_price);
        // initViews must run after setContentView, because binding looks the views up in that
        // layout.
        initViews();
    }

    @OnClick(R.id.item_startDate_BatchChangePriceActivity)
    public void startDate() {
        // Same picker setup as endDate, but the result goes through applyStartDate so that it is
        // checked against the current end date.
        new TimePickerBuilder(self(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                applyStartDate(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.start_date).toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build().show();
    }

    @OnClick(R.id.tv_confirmSubmit_BatchChangePriceActivity)
    public void submit() {
        // The checks run in order: cars, start date, end date, rental. The first empty one shows
        // its toast and stops. The dates are not compared again here because the pickers only
        // store pairs that passed.
        List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean>
                carList = adapter.getData();
        if (carList.size() == 0) {
            App.showShortToast(R.string.please_choose_car_to_change_rental);
            return;
        }
        String startDateStr = startDateItem.getContentText();
        if (TextUtils.isEmpty(startDateStr)) {
            App.showShortToast(R.string.please_choose_start_date);
            return;
        }
        String endDateStr = endDateItem.getContentText();
        if (TextUtils.isEmpty(endDateStr)) {
            App.showShortToast(R.string.please_choose_end_date);
            return;
        }
        String rentalStr = rentalEt.getTrimText();
        if (TextUtils.isEmpty(rentalStr)) {
            App.showShortToast(R.string.please_input_settting_rental);
            return;
        }

        // The rental is sent as the trimmed text the user typed; it is not parsed into a number.
        ShortRentSettingRequestBean setRentalRequestBean = new ShortRentSettingRequestBean(startDateStr, endDateStr, rentalStr);

        // One id entry is added per car, in adapter order, so a duplicated car in the list yields
        // a duplicated id.
        setRentalRequestBean.carIdList = new ArrayList<>();
        for (ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean car : carList) {
            setRentalRequestBean.carIdList.add(new ShortRentSettingRequestBean.CarIdListBean(car.id));
        }

        String req = RequestUtils.buildRequestJson("MERCHANT_CAR_SHORTRENT_MERGE", setRentalRequestBean);
        Logger.warn("批量改价报文：" + req);

        // The progress dialog is dismissed on both the success path and the error path of
        // SaveSettingCallback.
        requestWithJson("http://merchant.example/server/client/merchantInterface/", req, new SaveSettingCallback());
        showProgressDialog(R.string.save_setting);
    }

    private class LoadCarListCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            // When the response check returns false, the method returns before touching the list.
            if (!HttpClient2.handleResponseWithLogin(response, self())) return;
            ChooseCarListDataResponseBean carListData = new Gson().fromJson(response, ChooseCarListDataResponseBean.class);
            // The whole list is replaced by the server's car entries. The chosen-cars label is not
            // updated, because selectAllTab has already switched to the all tab.
            adapter.setNewData(carListData.RESPONSE.BODY.carInfo);
            loadLayout.showSuccess();
            if (adapter.getData().size() == 0) {
                loadLayout.showEmptyRes(R.string.no_checked_car_please_to_check_car2);
            }
        }

        @Override
        public void onError(Throwable error) {
            loadLayout.showFailedRes(R.string.network_error);
        }
    }

    private class SaveSettingCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            // The dialog is dismissed before the response check, so it closes even when that check
            // returns early.
            dismissProgressDialog();
            Logger.warn("批量保存结果：" + response);
            if (!HttpClient2.handleResponseWithLogin(response, self())) return;
            NullBodyResponseBean responseBean = JsonUtils.fromJson(response, NullBodyResponseBean.class);
            // Shows the server's head message, then closes the screen without setting a result.
            App.showLongToast(responseBean.RESPONSE.HEAD.MSG);
            finish();
        }

        @Override
        public void onError(Throwable error) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

}
