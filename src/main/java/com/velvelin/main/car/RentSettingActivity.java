/*
 * Lets a merchant edit the rental pricing of one car, identified by the "carId" extra that start()
 * puts in the Intent. onCreate binds the views, then loadRentInfo fetches the car's charge info,
 * which showRentInfo uses to fill the amount fields, the two switches and the holiday grid. A day
 * calendar for short rent and a year pager for long rent load their prices through the same
 * merchant endpoint, each request tagged with a different command name. A day or month can be
 * priced in a popup, and a date range can be batch-priced. The save button sends the amounts plus
 * one start-rent entry per selected holiday. festivalDataLl alternates entry rows and dividers,
 * and both toggleHoliday and saveCarRentalInfo depend on that layout.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.AmountSettingItemLayout;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.calendarview.CalendarVp;
import com.velvelin.customview.calendarview.OnDateCheckListener;
import com.velvelin.customview.calendarview.OnLoadDataListener;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.data.adapter.LongRentalPagerAdapter;
import com.velvelin.data.bean.base.NullBodyResponseBean;
import com.velvelin.data.bean.requestbean.CarLongRentalRequestBean;
import com.velvelin.data.bean.requestbean.CarRentalInfoRequestBean;
import com.velvelin.data.bean.requestbean.LongRentSettingRequestBean;
import com.velvelin.data.bean.requestbean.SaveCarRentalInfoRequestBean;
import com.velvelin.data.bean.requestbean.ShortRentRequestBean;
import com.velvelin.data.bean.requestbean.ShortRentSettingRequestBean;
import com.velvelin.data.bean.responsebean.CarRentalInfoResponseBean;
import com.velvelin.dialog.SetRentalPw;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 租金设置
 */
public class RentSettingActivity extends BaseActivity {

    @BindView(R.id.vp_calendar_RentSettingActivity)
    CalendarVp calendarVp;
    @BindView(R.id.item_startDate_RentSettingActivity)
    TTILayout startDateItem;
    @BindView(R.id.item_endDate_RentSettingActivity)
    TTILayout endDateItem;
    @BindView(R.id.et_batchRent_RentSettingActivity)
    BaseEditText batchSaveRentalEt;
    @BindView(R.id.tv_currentMonth_RentSettingActivity)
    BaseTextView currentMonthTv;
    @BindView(R.id.tv_nextMonth_RentSettingActivity)
    BaseTextView nextMonthTv;
    @BindView(R.id.tv_lastMonth_RentSettingActivity)
    BaseTextView lastMonthTv;
    /**
     * Read from the Intent in loadRentInfo and sent as the car key in every request this screen
     * builds.
     */
    private String carId;
    @BindView(R.id.ll_longRentLayout_RentSettingActivity)
    LinearLayout longRentLl;
    @BindView(R.id.tv_lastYear_RentSettingActivity)
    BaseTextView lastYearTv;
    @BindView(R.id.tv_currentYear_RentSettingActivity)
    BaseTextView currentYearTv;
    @BindView(R.id.tv_nextYear_RentSettingActivity)
    BaseTextView nextYearTv;
    @BindView(R.id.item_longRentStartDate_RentSettingActivity)
    TTILayout longRentStartDateItem;
    @BindView(R.id.item_longRentEndDate_RentSettingActivity)
    TTILayout longRentEndDateItem;
    @BindView(R.id.et_batchLongRent_RentSettingActivity)
    BaseEditText batchLongRentEt;
    @BindView(R.id.vp_longRent_RentSettingActivity)
    ViewPager longRentVp;
    @BindView(R.id.item_shortBaseServiceCost_RentSettingActivity)
    AmountSettingItemLayout shortBaseServiceCostItem;
    @BindView(R.id.item_shortCarDeposit_RentSettingActivity)
    AmountSettingItemLayout shortCarDepositItem;
    @BindView(R.id.item_longBaseServiceCost_RentSettingActivity)
    AmountSettingItemLayout longBaseServiceCostItem;
    @BindView(R.id.item_longCarDeposit_RentSettingActivity)
    AmountSettingItemLayout longCarDepositItem;
    @BindView(R.id.item_longCarViolationDeposit_RentSettingActivity)
    AmountSettingItemLayout longCarViolationDepositItem;
    @BindView(R.id.item_shortCarViolationDeposit_RentSettingActivity)
    AmountSettingItemLayout shortCarViolationDepositItem;
    /**
     * Drives whether the holiday grid and the holiday entry rows are shown, and whether holiday
     * entries are collected on save.
     */
    @BindView(R.id.sb_startRent_RentSettingActivity)
    SwitchButton startRentSb;
    /**
     * Shows or hides the long-rent section; its state is also sent with every long-rent price
     * save.
     */
    @BindView(R.id.sb_longRent_RentSettingActivity)
    SwitchButton longRentSb;
    /**
     * Holds one inflated entry row per selected holiday, each followed by a divider, so entries
     * sit at even indices and dividers at odd ones; each entry row's tag is its HolidayListBean.
     */
    @BindView(R.id.ll_festivalData_RentSettingActivity)
    LinearLayout festivalDataLl;
    /**
     * Grid of holiday toggles built by showHolidays; each toggle's tag is its HolidayListBean.
     */
    @BindView(R.id.gl_festival_RentSettingActivity)
    GridLayout festivalGl;
    /**
     * Created lazily on the first day tap by initShortRentPw and reused after that.
     */
    private SetRentalPw shortRentPw;
    /**
     * Year pager adapter; its getToday() year is the base from which page positions and page tags
     * are turned into years.
     */
    private LongRentalPagerAdapter pagerAdapter;
    /**
     * Created lazily on the first month tap by initLongRentPw and reused after that.
     */
    private SetRentalPw longRentPw;

    /**
     * Views are bound in setupViews before loadRentInfo runs, because the info callback writes
     * into those bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_rent_setting);
        setupViews();
        loadRentInfo();
    }

    /**
     * Set only after a short-rent price save succeeds, so onBackPressed can report RESULT_OK to
     * the caller.
     */
    private boolean resultChanged = false;

    /**
     * When a short-rent price was saved, the screen closes with RESULT_OK; otherwise the default
     * back handling runs and no result is set here.
     */
    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * ButterKnife.bind must run first, because every init step below uses bound fields. One
     * listener serves both switches and tells them apart by view id.
     */
    private void setupViews() {
        ButterKnife.bind(this);
        initCalendar();
        initLongRentPager();
        CheckedChangeListener checkedChangeListener = new CheckedChangeListener();
        startRentSb.setOnCheckedChangeListener(checkedChangeListener);
        longRentSb.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Fills the three month labels around the calendar; month is 1-based, as initCalendar passes
     * Calendar.MONTH + 1.
     */
    private void showMonthTitle(int year, int month) {
        StringBuffer date = new StringBuffer();
        date.append(year).append('年').append(month).append('月');
        currentMonthTv.setText(date);
        // Plain arithmetic gives 0 for January and 13 for December; the two checks below replace
        // those with 12 and 1.
        lastMonthTv.setText(month - 1 + "月");
        nextMonthTv.setText(month + 1 + "月");
        if (month == 1) {
            lastMonthTv.setText("12月");
        }
        if (month == 12) {
            nextMonthTv.setText("1月");
        }
    }

    /**
     * Opens the screen for a result, passing the car id under the "carId" key that loadRentInfo
     * reads back.
     */
    public static void start(Activity a, String carId) {
        Intent intent = new Intent(a, RentSettingActivity.class);
        intent.putExtra("carId", carId);
        a.startActivityForResult(intent, 1010);
    }

    /**
     * Re-evaluates the matching section's visibility whenever a switch actually changes state.
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.sb_startRent_RentSettingActivity) {
                updateFestivalVisibility();
            }
            if (buttonView.getId() == R.id.sb_longRent_RentSettingActivity) {
                updateLongRentVisibility();
            }
        }
    }

    /**
     * Sends a long-rent price change under the MERCHANT_CAR_LONGRENT_MERGE command; the progress
     * dialog is dismissed by the callback.
     */
    private void submitLongRentSetting(LongRentSettingRequestBean bean, StringCallback callback) {
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_LONGRENT_MERGE", bean);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", json, callback);
        showProgressDialog(R.string.save_setting);
    }

    /**
     * Sends a short-rent price change, for one day or a range, under the
     * MERCHANT_CAR_SHORTRENT_MERGE command, logging the body first.
     */
    private void submitShortRentSetting(ShortRentSettingRequestBean bean, StringCallback callback) {
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_SHORTRENT_MERGE", bean);
        Logger.warn("保存设置短租租金报文：" + json);
        showProgressDialog(R.string.save_setting);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", json, callback);
    }

    /**
     * Shared by single-day and batch short-rent saves; the dialog is dismissed on both success and
     * error.
     */
    private class ShortRentSaveCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("保存短租租金结果：" + response);
            self().dismissProgressDialog();
            // Only a response that handleResponseWithLogin accepts counts as a save, so the
            // calendar is refreshed and the result flag set only then.
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showShortToast(R.string.save_success);
                // Reloads the calendar pages so the new prices are shown.
                calendarVp.refreshPages();
                resultChanged = true;
            }
        }

        @Override
        public void onError(Throwable ex) {
            self().dismissProgressDialog();
            App.showShortToast(R.string.save_failed);
        }
    }

    /**
     * Saves a price for the one tapped day by sending that day as both start and end of the range.
     */
    private class ShortRentConfirmListener implements SetRentalPw.OnRentalConfirmListener {
        @Override
        public void onConfirm(Date date, String rentalPrice) {
            // For example, a tap on one date yields one formatted string that fills both bounds of
            // the request.
            String dateString = DateUtils.formatDate(date.getTime());
            ShortRentSettingRequestBean requestBean = new ShortRentSettingRequestBean(carId,
                    dateString,
                    dateString,
                    rentalPrice);
            submitShortRentSetting(requestBean, new ShortRentSaveCallback());
        }
    }

    /**
     * Remembers which month was requested, so the response or the failure is applied to that
     * month's page even when several loads overlap.
     */
    private class CalendarDataCallback implements StringCallback {
        private Date date;

        public CalendarDataCallback(Date date) {
            this.date = date;
        }

        @Override
        public void onSuccess(String response) {
            Logger.warn("短租日历加载结果：" + response);
            // The raw response text is passed on; parsing happens inside the calendar.
            calendarVp.setMonthData(response, date);
        }

        @Override
        public void onError(Throwable ex) {
            calendarVp.setDataLoadFailed(date);
        }
    }

    /**
     * Asks for one month of short-rent prices; the month is sent as a year-month string built from
     * the given date.
     */
    private void requestShortRentCalendar(Date date) {
        ShortRentRequestBean monthRequest = new ShortRentRequestBean(carId, DateUtils.formatYearMonth(date.getTime()));
        String json = RequestUtils.buildRequestJson("MERCHANT_CAR_RENT", monthRequest);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", json, new CalendarDataCallback(date));
    }

    /**
     * Shows the day price popup over the whole window and dims the background;
     * PopupDismissListener undoes the dimming.
     */
    private void showShortRentPicker(Date date, String rentPrice) {
        if (shortRentPw == null) {
            initShortRentPw();
        }
        shortRentPw.showRental(getWindow().getDecorView(), date, rentPrice);
        ScreenUtils.setBackgroundAlpha(self(), 0.5f);
    }

    @OnClick(R.id.ll_lastMonth_RentSettingActivity)
    public void lastMonth() {
        // Stops at page 0 so the previous-month button cannot go below the first page.
        if (calendarVp.getCurrentItem() != 0) {
            calendarVp.setCurrentItem(calendarVp.getCurrentItem() - 1);
        }
    }

    @OnClick(R.id.ll_nextMonth_RentSettingActivity)
    public void nextMonth() {
        // No upper bound is checked here.
        calendarVp.setCurrentItem(calendarVp.getCurrentItem() + 1);
    }

    @OnClick(R.id.ll_lastYear_RentSettingActivity)
    public void lastYear() {
        int item = longRentVp.getCurrentItem();
        // Page 0 is the earliest year, so going back stops there.
        if (item != 0) {
            longRentVp.setCurrentItem(item - 1);
        }
    }

    @OnClick(R.id.ll_nextYear_RentSettingActivity)
    public void nextYear() {
        // ViewPager clamps an out-of-range index to its last page.
        int item = longRentVp.getCurrentItem();
        longRentVp.setCurrentItem(item + 1);
    }

    /**
     * Keeps the month labels in step with the calendar page in view.
     */
    private class MonthChangeListener implements CalendarVp.OnMonthChangeListener {
        @Override
        public void onMonthChanged(int year, int month) {
            showMonthTitle(year, month);
        }
    }

    /**
     * The calendar asks for data per month; only the first day is needed, since the request sends
     * year and month.
     */
    private class LoadDataListener implements OnLoadDataListener {
        @Override
        public void onLoadData(Date monthFirstDay, Date monthLastDay) {
            String formatYearMonth = DateUtils.formatYearMonth(monthFirstDay.getTime());
            requestShortRentCalendar(monthFirstDay);
        }
    }

    /**
     * A tap on a day opens the price popup with that day's current price already filled in.
     */
    private class DateCheckAdapter implements OnDateCheckListener {
        @Override
        public void onDateChecked(Date date, String rental) {
            showShortRentPicker(date, rental);
        }
    }

    /**
     * The pager is given a fixed height of three x150 units, then starts at page 10, which
     * onPageSelected maps to today's year.
     */
    private void initLongRentPager() {
        longRentVp.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.x150) * 3;
        longRentVp.requestLayout();
        pagerAdapter = new LongRentalPagerAdapter(this, longRentVp);
        longRentVp.setAdapter(pagerAdapter);
        // Position 10 gives 10 - 10 + today's year, i.e. the current year, so the title set below
        // matches the page shown.
        longRentVp.setCurrentItem(10);
        longRentVp.addOnPageChangeListener(new PageChangeListener());
        showYearTitle(pagerAdapter.getToday().get(Calendar.YEAR));
    }

    private void initCalendar() {
        // Height is six day cells of one seventh of the screen width each plus five x1 gaps: on a
        // 1080 px screen, 1080 * 6 / 7 = 925 px with integer division, plus the gaps.
        int dayWidth = ScreenUtils.getScreenWidth(getResources()) * 6 / 7;
        int weekSpace = getResources().getDimensionPixelSize(R.dimen.x1) * 5;
        calendarVp.getLayoutParams().height = dayWidth + weekSpace;
        calendarVp.requestLayout();
        calendarVp.setOnMonthChangeListener(new MonthChangeListener());
        calendarVp.setOnLoadDataListener(new LoadDataListener());
        calendarVp.setOnDateCheckListener(new DateCheckAdapter());
        // The first title is taken from the current date, because the month listener only fires on
        // later page changes.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        showMonthTitle(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Opens a year-month-day picker and writes the chosen date as text, which batchSaveRental
     * later reads as the range start.
     */
    @OnClick(R.id.item_startDate_RentSettingActivity)
    public void startDate() {
        //年月日选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startDateItem.setContent(DateUtils.formatDate(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.start_date).toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    /**
     * Same picker as for the start date, writing the short-rent range end.
     */
    @OnClick(R.id.item_endDate_RentSettingActivity)
    public void endDate() {
        //年月日选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endDateItem.setContent(DateUtils.formatDate(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.end_date).toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    /**
     * Only year and month are enabled, and the result is stored as a year-month string, as
     * long-rent prices are set per month.
     */
    @OnClick(R.id.item_longRentStartDate_RentSettingActivity)
    public void longRentStartDate() {
        //年月选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                longRentStartDateItem.setContent(DateUtils.formatYearMonth(date.getTime()));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.start_date).toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    /**
     * Stores the long-rent range end as a year-month string for saveBatchLongRent.
     */
    @OnClick(R.id.item_longRentEndDate_RentSettingActivity)
    public void longRentEndDate() {
        //年月选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                longRentEndDateItem.setContent(DateUtils.formatYearMonth(date.getTime()));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.end_date).toString())
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    /**
     * Only page selection matters; it turns the position back into a year for the title.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // For example, with today's year 2024 and position 9, the title year is 9 - 10 + 2024
            // = 2023.
            int year = position - 10 + pagerAdapter.getToday().get(Calendar.YEAR);
            showYearTitle(year);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Shows the selected year in the middle with the years before and after on either side.
     */
    private void showYearTitle(int year) {
        currentYearTv.setText(year + "年");
        lastYearTv.setText((year - 1) + "年");
        nextYearTv.setText((year + 1) + "年");
    }

    /**
     * The confirm listener saves a single day; the dismiss listener restores the background alpha
     * that showShortRentPicker lowered.
     */
    private void initShortRentPw() {
        shortRentPw = new SetRentalPw(this);
        shortRentPw.setOnDismissListener(new PopupDismissListener());
        shortRentPw.setConfirmListener(new ShortRentConfirmListener());
    }

    /**
     * Same popup type as the short-rent one, but it confirms a month and saves through the
     * long-rent command.
     */
    private void initLongRentPw() {
        longRentPw = new SetRentalPw(this);
        longRentPw.setOnDismissListener(new PopupDismissListener());
        longRentPw.setConfirmListener(new LongRentConfirmListener());
    }

    /**
     * Undoes the 0.5 background alpha set when either price popup is shown.
     */
    private class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            ScreenUtils.setBackgroundAlpha(self(), 1f);
        }
    }

    /**
     * Sets carId from the Intent before building the request, so this runs after views are bound
     * and before any save can use the id.
     */
    private void loadRentInfo() {
        carId = getIntent().getStringExtra("carId");
        CarRentalInfoRequestBean requestBean = new CarRentalInfoRequestBean(carId);
        String json = RequestUtils.buildRequestJson("MERCHANT_RENT_CHARGE_INFO", requestBean);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", json, new CarRentalInfoCallback());
        showProgressDialog(R.string.data_loading);
    }

    /**
     * Shows the long-rent section only while the long-rent switch is on.
     */
    private void updateLongRentVisibility() {
        if (longRentSb.isChecked()) {
            longRentLl.setVisibility(View.VISIBLE);
        } else {
            longRentLl.setVisibility(View.GONE);
        }
    }

    /**
     * The holiday grid and the holiday entry rows are shown or hidden together.
     */
    private void updateFestivalVisibility() {
        if (startRentSb.isChecked()) {
            festivalGl.setVisibility(View.VISIBLE);
            festivalDataLl.setVisibility(View.VISIBLE);
        } else {
            festivalGl.setVisibility(View.GONE);
            festivalDataLl.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the toggle's selected state, then adds or removes the matching entry row using the
     * holiday bean stored as the view's tag.
     */
    private class HolidayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean bean = (CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean) v.getTag();
            toggleHoliday(v.isSelected(), bean);
        }
    }

    /**
     * On success the screen is filled only if handleResponseWithLogin accepts the response; on a
     * network error a toast is shown and the fields stay empty.
     */
    private class CarRentalInfoCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("车辆租金信息数据：" + response);
            dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                showRentInfo(response);
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Parses the full response with Gson and copies each amount and flag from RESPONSE.BODY into
     * the matching view.
     */
    private void showRentInfo(String response) {
        Gson gson = new Gson();
        CarRentalInfoResponseBean infoBean = gson.fromJson(response, CarRentalInfoResponseBean.class);
        CarRentalInfoResponseBean.RESPONSEBean.BODYBean info = infoBean.RESPONSE.BODY;
        shortBaseServiceCostItem.setContentText(info.shortBaseService);
        shortCarDepositItem.setContentText(info.shortRentDeposit);
        shortCarViolationDepositItem.setContentText(info.shortViolationDeposit);
        longBaseServiceCostItem.setContentText(info.longBaseService);
        longCarDepositItem.setContentText(info.longRentDeposit);
        longCarViolationDepositItem.setContentText(info.longViolationDeposit);
        // The start-rent switch is on for every value other than "1", null included.
        startRentSb.setChecked(!TextUtils.equals("1", info.isRentStart));
        // The long-rent switch is on only when the value is exactly "true".
        longRentSb.setChecked(TextUtils.equals("true", info.enable));
        showHolidays(info.holidayList);
        // Called here as well because setChecked calls the listener only when the state changes; a
        // switch already in the loaded state would otherwise keep a stale visibility.
        updateLongRentVisibility();
        updateFestivalVisibility();
    }

    /**
     * Adds one toggle per holiday to the grid, in list order, and for each holiday the server
     * marks checked ("1") it also adds an entry row at once.
     */
    private void showHolidays(List<CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean> data) {
        Resources r = getResources();
        int p = r.getDimensionPixelSize(R.dimen.x10);
        int m = r.getDimensionPixelSize(R.dimen.x40);
        // Three columns per row, each with a left and right margin m, so six margins are taken off
        // the width: a 1080 px screen with m = 40 px gives (1080 - 240) / 3 = 280 px per cell.
        int width = (ScreenUtils.getScreenWidth(r) - m * 6) / 3;
        for (int i = 0; i < data.size(); i++) {
            CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean holiday = data.get(i);
            BaseTextView tv = new BaseTextView(this);
            tv.setText(holiday.name);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.selector_frame_yellow_black);
            tv.setTextColorRes(R.color.black_343c60);
            tv.setTextSizeRes(R.dimen.x38);
            tv.setPadding(0, p, 0, p);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.setMargins(m, m, m, 0);
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            params.width = width;
            festivalGl.addView(tv, params);
            tv.setOnClickListener(new HolidayClickListener());
            // The selected state is set after the click listener is attached; setSelected does not
            // fire a click, so the entry row is added below by an explicit call.
            tv.setSelected(TextUtils.equals(holiday.checked, "1"));
            // The tag must be set before any click, since HolidayClickListener and toggleHoliday
            // read the holiday from it.
            tv.setTag(holiday);
            if (tv.isSelected()) {
                toggleHoliday(true, holiday);
            }
        }
    }

    /**
     * On uncheck, removes the entry row whose tag has the same holiday id, together with its
     * divider; on check, appends a new entry row filled from the bean and then a divider.
     */
    private void toggleHoliday(boolean checked, CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean bean) {
        if (!checked) {
            //选中状态变成未选中时，删除已添加的内容
            for (int i = 0; i < festivalDataLl.getChildCount(); i++) {
                // Odd indices hold dividers, which have no holiday tag, so they are skipped.
                if (i % 2 == 1) {
                    continue;
                }
                LinearLayout ll = (LinearLayout) festivalDataLl.getChildAt(i);
                CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean llTag = (CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean) ll.getTag();
                if (TextUtils.equals(llTag.id, bean.id)) {
                    // Removing at i twice takes out the entry row and then the divider that moved
                    // into index i, keeping the even-entry, odd-divider layout.
                    festivalDataLl.removeViewAt(i);
                    festivalDataLl.removeViewAt(i);
                    break;
                }
            }
        } else {
            //选中状态时，添加输入框
            View child = View.inflate(this, R.layout.item_festival_data, null);
            // The row's tag lets both the removal code and saveCarRentalInfo match it back to its
            // holiday.
            child.setTag(bean);
            BaseTextView nameTv = child.findViewById(R.id.tv_name_FestivalDataItem);
            BaseEditText dayEt = child.findViewById(R.id.et_FestivalDataItem);
            BaseTextView dateTv = child.findViewById(R.id.tv_day_FestivalDataItem);
            BaseEditText moneyEt = child.findViewById(R.id.et_money_FestivalDataItem);
            // The label is the holiday name with "起租天数" added; the date text shows the start and
            // end dates joined by "-".
            nameTv.setText(bean.name + "起租天数");
            dateTv.setText(bean.startDate + "-" + bean.endDate);
            dayEt.setText(bean.startRentDay);
            moneyEt.setText(bean.startRentMoney);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            festivalDataLl.addView(child, params);
            // Each entry row gets its divider right after it, which is what the even and odd index
            // checks elsewhere count on.
            addDivider();
        }
    }

    /**
     * Gathers the six amounts, both switch states and, while the start-rent switch is on, one
     * entry per holiday row, then saves them under MERCHANT_RENT_CHARGE_MERGE.
     */
    @OnClick(R.id.tv_save_RentSettingActivity)
    public void saveCarRentalInfo() {
        SaveCarRentalInfoRequestBean requestBean = new SaveCarRentalInfoRequestBean(carId);
        requestBean.shortBaseService = shortBaseServiceCostItem.getAmount();
        requestBean.shortRentDeposit = shortCarDepositItem.getAmount();
        requestBean.shortViolationDeposit = shortCarViolationDepositItem.getAmount();
        requestBean.longBaseService = longBaseServiceCostItem.getAmount();
        requestBean.longRentDeposit = longCarDepositItem.getAmount();
        requestBean.longViolationDeposit = longCarViolationDepositItem.getAmount();
        requestBean.setEnable(longRentSb.isChecked());
        requestBean.setIsRentStart(startRentSb.isChecked());
        int childCount = festivalDataLl.getChildCount();
        // With the switch off or no rows, holidayList is not assigned here.
        if (childCount != 0 && startRentSb.isChecked()) {
            requestBean.holidayList = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                // Only even indices are entry rows; odd ones are dividers.
                if (i % 2 == 1) {
                    continue;
                }
                SaveCarRentalInfoRequestBean.HolidayListBean holiday;
                LinearLayout ll = (LinearLayout) festivalDataLl.getChildAt(i);
                CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean tag = (CarRentalInfoResponseBean.RESPONSEBean.BODYBean.HolidayListBean) ll.getTag();
                BaseEditText dayEt = ll.findViewById(R.id.et_FestivalDataItem);
                String day = dayEt.getTrimText();
                // An empty day or amount in any row shows a toast naming that holiday and cancels
                // the whole save, so a partial list is never sent.
                if (TextUtils.isEmpty(day)) {
                    App.showShortToast("请填写" + tag.name + "起租天数");
                    return;
                }
                BaseEditText moneyEt = ll.findViewById(R.id.et_money_FestivalDataItem);
                String money = moneyEt.getTrimText();
                if (TextUtils.isEmpty(money)) {
                    App.showShortToast("请填写" + tag.name + "起租金额");
                    return;
                }
                holiday = new SaveCarRentalInfoRequestBean.HolidayListBean();
                holiday.id = tag.id;
                holiday.startRentDay = day;
                holiday.startRentMoney = money;
                requestBean.holidayList.add(holiday);
            }
        }
        // Each holiday is sent with only its id and the two values typed in.
        String json = RequestUtils.buildRequestJson("MERCHANT_RENT_CHARGE_MERGE", requestBean);
        Logger.warn("保存租金信息设置：" + json);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", json, new SaveInfoCallback());
        showProgressDialog(R.string.save_setting);
    }

    /**
     * On success the server's own message is shown as a toast and the screen closes; a network
     * error leaves the screen open.
     */
    private class SaveInfoCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("保存租金结果：" + response);
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                NullBodyResponseBean bean = new Gson().fromJson(response, NullBodyResponseBean.class);
                // The message text comes from RESPONSE.HEAD.MSG of the parsed response.
                App.showShortToast(bean.RESPONSE.HEAD.MSG);
                finish();
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Adds a one-unit-high divider with x40 side margins; toggleHoliday calls it after each entry
     * row.
     */
    private void addDivider() {
        View divider = new View(this);
        divider.setBackgroundResource(R.color.gray_8a96a5);
        int h = getResources().getDimensionPixelSize(R.dimen.x1);
        int m = getResources().getDimensionPixelSize(R.dimen.x40);
        LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        dp.leftMargin = m;
        dp.rightMargin = m;
        festivalDataLl.addView(divider, dp);
    }

    /**
     * After a successful long-rent save every loaded year page is requested again, so both
     * single-month and batch changes appear.
     */
    private class LongRentSaveCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("保存结果：" + response);
            dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showShortToast(R.string.save_success);
                reloadLongRentData();
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.save_failed);
        }
    }

    /**
     * Walks the pages the pager currently holds as children and reloads each one's year.
     */
    private void reloadLongRentData() {
        for (int i = 0; i < longRentVp.getChildCount(); i++) {
            LoadLayout loadLayout = (LoadLayout) longRentVp.getChildAt(i);
            // The page tag is an Integer offset from today's year; a tag of -1 with today's year
            // 2024 reloads 2023.
            int tag = (Integer) loadLayout.getTag();
            Calendar calendar = Calendar.getInstance();
            // Only the year is changed; month and day stay at the current date, and the request
            // uses only the year.
            calendar.set(Calendar.YEAR, tag + pagerAdapter.getToday().get(Calendar.YEAR));
            requestLongRentData(calendar);
        }
    }

    /**
     * Turns a year and month into a date set to day 1 of that month and opens the long-rent price
     * popup with the given price.
     */
    public void onLongRentMonthSet(int year, int month, String rentPrice) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        Logger.warn("设置租金月份：" + DateUtils.formatDate(calendar.getTimeInMillis()));
        showLongRentPicker(calendar.getTime(), rentPrice);
    }

    /**
     * Shows the month price popup over the whole window and dims the background; the dismiss
     * listener restores it.
     */
    private void showLongRentPicker(Date date, String rentPrice) {
        if (longRentPw == null) {
            initLongRentPw();
        }
        longRentPw.showLongRental(getWindow().getDecorView(), date, rentPrice);
        ScreenUtils.setBackgroundAlpha(self(), 0.5f);
    }

    /**
     * Saves the one confirmed month by sending its year-month string as both start and end,
     * together with the current long-rent switch state.
     */
    private class LongRentConfirmListener implements SetRentalPw.OnRentalConfirmListener {
        @Override
        public void onConfirm(Date date, String rentalPrice) {
            String dateString = DateUtils.formatYearMonth(date.getTime());
            LongRentSettingRequestBean requestBean = new LongRentSettingRequestBean(carId,
                    dateString,
                    dateString,
                    rentalPrice,
                    longRentSb.isChecked());
            submitLongRentSetting(requestBean, new LongRentSaveCallback());
        }
    }

    /**
     * Requests one year of long-rent prices; only the year string from the calendar is sent.
     */
    public void requestLongRentData(Calendar calendar) {
        String currentYear = DateUtils.formatYear(calendar.getTimeInMillis());
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_CAR_LONGRENT", new CarLongRentalRequestBean(carId, currentYear));
        Logger.warn("长租数据请求报文：" + requestJson);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", requestJson, new MonthDataCallback(calendar));
    }

    /**
     * Remembers which year was requested, so the adapter can update or mark failed the matching
     * page.
     */
    private class MonthDataCallback implements StringCallback {
        private Calendar calendar;

        public MonthDataCallback(Calendar calendar) {
            this.calendar = calendar;
        }

        @Override
        public void onSuccess(String response) {
            Logger.warn(calendar.get(Calendar.YEAR) + "年长租租金结果：" + response);
            // The raw response text is handed to the adapter together with the calendar naming the
            // year.
            pagerAdapter.updatePrices(response, calendar);
        }

        @Override
        public void onError(Throwable ex) {
            pagerAdapter.showLoadFailed(calendar);
        }
    }

    /**
     * Checks the start month, end month and price in that order, stopping at the first empty one
     * with a toast, then saves the range with the long-rent switch state.
     */
    @OnClick(R.id.tv_saveBatchLongRent_RentSettingActivity)
    public void saveBatchLongRent() {
        String startTime = longRentStartDateItem.getContentText();
        if (TextUtils.isEmpty(startTime)) {
            App.showShortToast(R.string.please_choose_start_time);
            return;
        }
        String endTime = longRentEndDateItem.getContentText();
        if (TextUtils.isEmpty(endTime)) {
            App.showShortToast(R.string.please_choose_end_time);
            return;
        }
        String rentalPrice = batchLongRentEt.getTrimText();
        if (TextUtils.isEmpty(rentalPrice)) {
            App.showShortToast(R.string.please_input_settting_rental);
            return;
        }
        LongRentSettingRequestBean requestBean = new LongRentSettingRequestBean(carId,
                startTime,
                endTime,
                rentalPrice,
                longRentSb.isChecked());
        submitLongRentSetting(requestBean, new LongRentSaveCallback());
    }

    /**
     * Checks the start date, end date and price in that order, stopping at the first empty one
     * with a toast, then saves the short-rent price for the whole range.
     */
    @OnClick(R.id.tv_saveBatchRent_RentSettingActivity)
    public void batchSaveRental() {
        String startTime = startDateItem.getContentText();
        if (TextUtils.isEmpty(startTime)) {
            App.showShortToast(R.string.please_choose_start_time);
            return;
        }
        String endTime = endDateItem.getContentText();
        if (TextUtils.isEmpty(endTime)) {
            App.showShortToast(R.string.please_choose_end_time);
            return;
        }
        String rentalPrice = batchSaveRentalEt.getTrimText();
        if (TextUtils.isEmpty(rentalPrice)) {
            App.showShortToast(R.string.please_input_settting_rental);
            return;
        }
        ShortRentSettingRequestBean requestBean = new ShortRentSettingRequestBean(carId, startTime, endTime, rentalPrice);
        submitShortRentSetting(requestBean, new ShortRentSaveCallback());
    }
}
