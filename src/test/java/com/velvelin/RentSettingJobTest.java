/*
 * Robolectric tests of a car's rent settings. They set daily prices in the calendar, monthly
 * long-rent prices, a batch price over a date range and holiday start-rent rows. Each change goes
 * through the screen's popups and fields, and the result is checked on screen and in the car
 * record read back with car(carId). open() walks from the main screen to the first car's detail
 * and keeps that detail screen, so a second open() in the same test goes straight back to rent
 * settings. The date and price helpers locate pages by their tags, 120 and 0.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvelin.customview.calendarview.CalendarVp;
import com.velvelin.customview.calendarview.DayView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.main.MainActivity;
import com.velvelin.main.car.CarInfoActivity;
import com.velvelin.main.car.CarListActivity;
import com.velvelin.main.car.RentSettingActivity;
import com.velvelin.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RentSettingJobTest extends AppTestBase {
    /**
     * JUnit creates a new instance for each test, so this starts null in every test and is reused
     * only by later open() calls within the same test.
     */
    private CarInfoActivity info;

    /** Worktable → car list → the first car → its detail → rent setting, loaded. */
    private RentSettingActivity open() throws Exception {
        if (info == null) {
            MainActivity main = startLoggedIn();
            clickText(main.getWindow().getDecorView(), "车辆管理");
            CarListActivity list = next(CarListActivity.class);
            RecyclerView rv = list.findViewById(R.id.rv_CarListFragment);
            waitUntil(() -> rv.getChildCount() > 0);
            // performClick returns true only when the row has a click listener, so the assertion
            // also checks that the first car is clickable.
            assertTrue(rv.getChildAt(0).performClick());
            info = next(CarInfoActivity.class);
        }
        click(info, R.id.it_editRental_CarInfoActivity);
        RentSettingActivity rent = next(RentSettingActivity.class);
        // Today's cell gets a second TextView child holding its price only after the prices load,
        // so the test waits for it to exist and be non-empty.
        waitUntil(() -> todayCell(rent).getChildAt(1) instanceof TextView && ((TextView) todayCell(rent).getChildAt(1)).length() > 0);
        return rent;
    }

    private static DayView todayCell(RentSettingActivity rent) {
        CalendarVp vp = rent.findViewById(R.id.vp_calendar_RentSettingActivity);
        // The calendar page is found by its tag 120, and its day cells are the children of the
        // LoadLayout's success layout.
        ViewGroup month = (ViewGroup) ((LoadLayout) vp.findViewWithTag(120)).getSuccessLayout();
        for (int i = 0; i < month.getChildCount(); i++) {
            DayView day = (DayView) month.getChildAt(i);
            // A cell matches only when its date is today and the first view inside its first child
            // is visible, so any other cell dated today is skipped.
            if (DateUtils.isSameDay(day.getTime(), new Date())
                    && ((ViewGroup) day.getChildAt(0)).getChildAt(0).getVisibility() == View.VISIBLE) {
                return day;
            }
        }
        throw new AssertionError("no cell for today");
    }

    private static String price(DayView day) {
        // The price text includes a currency sign, so a price of 321 reads "￥321".
        return ((TextView) day.getChildAt(1)).getText().toString();
    }

    /** The monthly price cell of this year's page, month 0-based. */
    private static TextView monthPrice(RentSettingActivity rent, int month) {
        ViewPager vp = rent.findViewById(R.id.vp_longRent_RentSettingActivity);
        LoadLayout page = vp.findViewWithTag(0);
        // Until the year's page exists, an empty TextView is returned, so a waiting length or
        // equals check simply fails and retries instead of throwing.
        if (page == null) {
            return new TextView(rent);
        }
        // month is the 0-based index of the month's row, and the price is that row's second child;
        // 0 is January.
        return (TextView) ((ViewGroup) ((ViewGroup) page.getSuccessLayout()).getChildAt(month)).getChildAt(1);
    }

    /** Types the price into the open SetRentalPw and confirms it. */
    private static void confirmPopup(String price) {
        // Runs pending main-thread work so that a popup posted by the last click is showing before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        ((EditText) pw.getContentView().findViewById(R.id.et_rental_SetRentalPw)).setText(price);
        assertTrue(pw.getContentView().findViewById(R.id.tv_confirm_SetRentalPw).performClick());
    }

    private JsonObject car(RentSettingActivity rent) {
        // The car is identified by the "carId" extra the screen was started with.
        return car(rent.getIntent().getStringExtra("carId"));
    }

    @Test
    public void dayAndMonthPriceSetAndShownAfterReopening() throws Exception {
        RentSettingActivity rent = open();
        // Calendar.MONTH is 0-based too, so it can be passed straight to monthPrice.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertTrue(todayCell(rent).performClick());
        confirmPopup("321");
        waitUntil(() -> price(todayCell(rent)).equals("￥321"));
        assertEquals(rent.getString(R.string.save_success), toast());

        ((CompoundButton) rent.findViewById(R.id.sb_longRent_RentSettingActivity)).setChecked(true);
        waitUntil(() -> monthPrice(rent, month).length() > 0);
        assertTrue(((View) monthPrice(rent, month).getParent()).performClick());
        confirmPopup("4200");
        waitUntil(() -> monthPrice(rent, month).getText().toString().equals("4200"));

        ViewGroup deposit = rent.findViewById(R.id.item_shortCarDeposit_RentSettingActivity);
        ((EditText) deposit.getChildAt(2)).setText("3500");
        click(rent, R.id.tv_save_RentSettingActivity);
        waitUntil(rent::isFinishing);
        // Saving the whole screen shows "保存成功" and finishes it; the deposit is then stored under
        // rentInfo.
        assertEquals("保存成功", toast());
        assertEquals("3500", car(rent).getAsJsonObject("rentInfo").get("shortRentDeposit").getAsString());

        // Reopening from the kept detail screen reloads every value from the server, which proves
        // the day, month and deposit prices persisted.
        RentSettingActivity again = open();
        assertEquals("￥321", price(todayCell(again)));
        ViewGroup depositAgain = again.findViewById(R.id.item_shortCarDeposit_RentSettingActivity);
        assertEquals("3500", ((TextView) depositAgain.getChildAt(2)).getText().toString());
        waitUntil(() -> monthPrice(again, month).getText().toString().equals("4200"));
    }

    @Test
    public void batchRangeNeedsStartEndAndPrice() throws Exception {
        RentSettingActivity rent = open();
        // The batch save checks its inputs in a fixed order: start date, then end date, then
        // price. Each missing input gives its own toast.
        click(rent, R.id.tv_saveBatchRent_RentSettingActivity);
        assertEquals(rent.getString(R.string.please_choose_start_time), toast());
        click(rent, R.id.item_startDate_RentSettingActivity);
        pick();
        click(rent, R.id.tv_saveBatchRent_RentSettingActivity);
        assertEquals(rent.getString(R.string.please_choose_end_time), toast());
        click(rent, R.id.item_endDate_RentSettingActivity);
        pick();
        click(rent, R.id.tv_saveBatchRent_RentSettingActivity);
        assertEquals(rent.getString(R.string.please_input_settting_rental), toast());
        ((EditText) rent.findViewById(R.id.et_batchRent_RentSettingActivity)).setText("255");
        click(rent, R.id.tv_saveBatchRent_RentSettingActivity);
        waitUntil(() -> price(todayCell(rent)).equals("￥255"));
        // The batch price is stored in dayPrices under today's formatted date, so the range chosen
        // by pick() covers today.
        assertEquals("255", car(rent).getAsJsonObject("dayPrices").get(DateUtils.formatDate(System.currentTimeMillis())).getAsString());
    }

    @Test
    public void holidayRowNeedsDayAndMoney() throws Exception {
        RentSettingActivity rent = open();
        ((CompoundButton) rent.findViewById(R.id.sb_startRent_RentSettingActivity)).setChecked(true);
        View grid = rent.findViewById(R.id.gl_festival_RentSettingActivity);
        // Tapping "清明节" a second time toggles it again. After the three taps the rows container
        // holds two children, and only the New Year row is stored.
        shown(grid, "清明节").performClick();
        shown(grid, "元旦").performClick();
        shown(grid, "清明节").performClick();
        ViewGroup rows = rent.findViewById(R.id.ll_festivalData_RentSettingActivity);
        assertEquals(2, rows.getChildCount());
        click(rent, R.id.tv_save_RentSettingActivity);
        // Each holiday row needs its number of days and then its amount, and the toast names the
        // holiday that is missing a value.
        assertEquals("请填写元旦起租天数", toast());
        ((EditText) rows.findViewById(R.id.et_FestivalDataItem)).setText("2");
        click(rent, R.id.tv_save_RentSettingActivity);
        assertEquals("请填写元旦起租金额", toast());
        ((EditText) rows.findViewById(R.id.et_money_FestivalDataItem)).setText("300");
        click(rent, R.id.tv_save_RentSettingActivity);
        waitUntil(rent::isFinishing);
        JsonObject car = car(rent);
        assertEquals("0", car.getAsJsonObject("rentInfo").get("isRentStart").getAsString());
        assertEquals("{\"1\":{\"startRentDay\":\"2\",\"startRentMoney\":\"300\"}}", car.get("holidays").toString());
    }
}
