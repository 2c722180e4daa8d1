/*
 * Drives two car-management flows end to end through the UI against the test server, reusing
 * CarJobsTest's static helpers for opening the car list, typing, reading fields and handing
 * results back. The first test adds a car. It picks a model through the brand side bar and the
 * model lists, walks the form's validation, submits, then asks for copies of the same model from
 * the success screen. The second sets one rental price for a chosen car over a date range,
 * checking each date rule before the price reaches the server's store. Every step idles the main
 * looper or waits, so server replies land before the next assertion reads the screen or the store.
 */
package com.velvelin;

import static com.velvelin.CarJobsTest.content;
import static com.velvelin.CarJobsTest.dialogView;
import static com.velvelin.CarJobsTest.openCarList;
import static com.velvelin.CarJobsTest.returnResult;
import static com.velvelin.CarJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.velvelin.main.car.AddCarActivity;
import com.velvelin.main.car.AddSuccessActivity;
import com.velvelin.main.car.BatchChangePriceActivity;
import com.velvelin.main.car.ChooseCarActivity;
import com.velvelin.customview.TitleLayout;
import com.velvelin.main.car.CarListActivity;
import com.velvelin.main.car.choosemodel.ChooseCarModelActivity;
import com.velvelin.main.car.choosemodel.SideBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AddCarJobsTest extends AppTestBase {
    /**
     * Opens the title bar's menu by tapping the title layout's last child, then taps the item with
     * this id in the popup window that tap opened.
     */
    static void menu(CarListActivity cars, int itemId) {
        ViewGroup title = cars.findViewById(R.id.tl_CarListActivity);
        tap(title.getChildAt(title.getChildCount() - 1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(itemId));
    }

    /**
     * Builds and dispatches a single touch event at x = 1 and the given y, with down time and
     * event time both now; DOWN and UP each need their own call.
     */
    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, y, 0));
    }

    @Test
    public void addCarFromTheLibraryThenSameModelCopies() throws Exception {
        CarListActivity cars = openCarList();
        menu(cars, R.id.item_newAddCar_CarListMenuPw);
        AddCarActivity add = next(AddCarActivity.class);
        // A plate typed before any model is chosen is refused: the app shows the choose-model
        // toast and clears the field again.
        type(add, R.id.et_carNumber_AddCarActivity, "京");
        assertEquals(str(R.string.please_choose_car_models), toast());
        assertEquals("", text(add, R.id.et_carNumber_AddCarActivity));

        click(add, R.id.item_carModel_AddCarActivity);
        ChooseCarModelActivity choose = next(ChooseCarModelActivity.class);
        RecyclerView brands = choose.findViewById(R.id.rv_BrandListFragment);
        // The brand list fills from a server reply, so the side bar is only touched once the
        // adapter holds more than one item.
        waitUntil(() -> brands.getAdapter().getItemCount() > 1);
        SideBar bar = choose.findViewById(R.id.sb_BrandListFragment);
        // The touch lands at 1.5/27 of the bar's height, for example 54 px on a 972 px bar; the
        // next assertion requires that point to select B.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 1.5f / 27);
        assertEquals("B", text(choose, R.id.tv_pressedChar_BrandListFragment));
        // Runs what the DOWN posted before lifting; the idle after UP lets the list scroll so its
        // first visible row can be read as the B section.
        shadowOf(Looper.getMainLooper()).idle();
        touch(bar, MotionEvent.ACTION_UP, 0);
        LinearLayoutManager manager = (LinearLayoutManager) brands.getLayoutManager();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B", ((android.widget.TextView) manager.findViewByPosition(manager.findFirstVisibleItemPosition())
                .findViewById(R.id.tv_firstLetter_BrandListItem)).getText().toString());

        // Choosing 本田 loads its models, with CR-V marking the reply; choosing 雅阁 then opens that
        // model's year list, whose 2022 entry marks its load.
        clickText(brands, "本田");
        RecyclerView models = choose.findViewById(R.id.rv_ModelListFragment);
        waitUntil(() -> find(models, "CR-V") != null);
        clickText(models, "雅阁");
        waitUntil(() -> find(choose.getWindow().getDecorView(), "2022款 260TURBO 精英版") != null);
        // Back leaves the year list but keeps the activity open: the next line still reads 本田 from
        // it and the CR-V row is still tappable.
        choose.onBackPressed();
        assertEquals("本田", text(choose, R.id.tv_chooseInfo_ChooseCarModelActivity));
        tap(find(models, "CR-V"));
        waitUntil(() -> find(choose.getWindow().getDecorView(), "2021款 240TURBO CVT 两驱舒适版") != null);
        clickText(choose.getWindow().getDecorView(), "2021款 240TURBO CVT 两驱舒适版");
        // Choosing a year finishes the activity, and its result carries the carId of a record the
        // server's store already holds with status 0.
        waitUntil(choose::isFinishing);
        String carId = shadowOf(choose).getResultIntent().getStringExtra("carId");
        assertEquals("0", CarJobsTest.status(carId));
        returnResult(add, choose);
        // Once the result is handled, the form fills the base info from the chosen model; a tank
        // capacity of 57 marks that.
        waitUntil(() -> "57".equals(text(add, R.id.et_tankCapacity_CarBaseInfo)));
        assertEquals("本田 CR-V 2021款 240TURBO CVT 两驱舒适版", content(add, R.id.item_carModel_AddCarActivity));

        // With the virtual-car switch off, saving requires uploaded documents; after the toggle,
        // saving stops instead at the first empty choice with 请选择.
        click(add, R.id.tv_save_AddCarActivity);
        assertEquals(str(R.string.please_upload_car_file_info), toast());
        ((com.kyleduo.switchbutton.SwitchButton) add.findViewById(R.id.sb_virtualCar_AddCarActivity)).toggle();
        click(add, R.id.tv_save_AddCarActivity);
        assertEquals("请选择", toast());
        click(add, R.id.item_buyCarTime_AddCarActivity);
        pick(2024, 1, 15);
        type(add, R.id.et_carNumber_AddCarActivity, "京N12121");
        type(add, R.id.et_carFrameNumber_AddCarActivity, "LVGBE40K0MG000001");
        click(add, R.id.item_drivingPermitTime_AddCarActivity);
        pick(2024, 1, 20);
        click(add, R.id.item_trafficInsuranceExpiryTime_AddCarActivity);
        pick(2027, 1, 20);
        click(add, R.id.item_commercialInsuranceCompany_AddCarActivity);
        clickText(dialogView(), "中国人民财产保险");
        click(add, R.id.item_commercialInsuranceExpiryTime_AddCarActivity);
        pick(2027, 1, 21);
        // The lines field is checked as its text is set: 501 is refused with the hint toast, while
        // 100 is kept.
        type(add, R.id.et_commercialInsuranceLines_AddCarActivity, "501");
        assertEquals(str(R.string.commercial_insurance_lines_hint), toast());
        type(add, R.id.et_commercialInsuranceLines_AddCarActivity, "100");
        click(add, R.id.tv_submit_AddCarActivity);
        waitUntil(add::isFinishing);
        // Submitting stores the plate and moves the record from status 0 to 2, with carType 1.
        JsonObject car = car(carId);
        assertEquals("京N12121", car.get("platNo").getAsString());
        assertEquals("1", car.get("carType").getAsString());
        assertEquals("2", car.get("status").getAsString());

        // The car list receives AddCarActivity's result and starts the success screen, which the
        // next line launches.
        returnResult(cars, add);
        AddSuccessActivity success = next(AddSuccessActivity.class);
        click(success, R.id.tv_addSameModelsCar_AddSuccessActivity);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) popup.findViewById(R.id.et_addCount_AddSameModelCarPw)).setText("2");
        // Confirming asks for two copies of the same model; the success screen finishes once the
        // server has answered.
        tap(popup.findViewById(R.id.tv_confirm_AddSameModelCarPw));
        waitUntil(success::isFinishing);
        returnResult(cars, success);
        // The list then lands on tab 3, whose title count and adapter must both reach 6; the count
        // comes from the reply and the adapter from the loaded rows.
        assertEquals(3, ((ViewPager) cars.findViewById(R.id.vp_CarListActivity)).getCurrentItem());
        RecyclerView audit = (RecyclerView) CarJobsTest.page(cars, 3).findViewById(R.id.rv_CarListFragment);
        waitUntil(() -> "6".equals(CarJobsTest.count(cars, 3)) && audit.getAdapter().getItemCount() == 6);
    }

    @Test
    public void batchPriceForChosenCarsWithinTheDateRules() throws Exception {
        CarListActivity cars = openCarList();
        menu(cars, R.id.item_batchChangePrice_CarListMenuPw);
        BatchChangePriceActivity batch = next(BatchChangePriceActivity.class);
        // Submitting before any car is chosen only shows the choose-car toast.
        click(batch, R.id.tv_confirmSubmit_BatchChangePriceActivity);
        assertEquals(str(R.string.please_choose_car_to_change_rental), toast());

        click(batch, R.id.tv_changeCar_BatchChangePriceActivity);
        ChooseCarActivity choose = next(ChooseCarActivity.class);
        ViewPager vp = choose.findViewById(R.id.vp_ChooseCarActivity);
        waitUntil(() -> vp.getAdapter() != null);
        ViewGroup types = choose.findViewById(R.id.ll_titleGroup_ChooseCarActivity);
        // The sedan page is found through the index of its 轿车 title, so title order and page order
        // must match.
        int sedan = types.indexOfChild(find(types, "轿车"));
        tap(types.getChildAt(sedan));
        RecyclerView first = ((FragmentPagerAdapter) vp.getAdapter()).getItem(sedan).getView().findViewById(R.id.rv_ChooseCarFragment);
        waitUntil(() -> first.getChildCount() > 0);
        // The title's right text opens the brand filter; once 本田 is confirmed, the sedan list must
        // narrow to one row before that row is tapped.
        tap(((TitleLayout) choose.findViewById(R.id.tl_ChooseCarActivity)).getRightTv());
        tap(find(choose.findViewById(R.id.rv_brand_ChooseCarActivity), "本田"));
        click(choose, R.id.tv_confirm_ChooseCarActivity);
        waitUntil(() -> first.getChildCount() == 1);
        tap(first.getChildAt(0));
        click(choose, R.id.tv_confirm_ChooseCarFragment);
        returnResult(batch, choose);
        assertEquals("已选择1辆", text(batch, R.id.tv_changeCar_BatchChangePriceActivity));

        // The end date is set first, so each later start-date pick is checked against 2026-03-10.
        click(batch, R.id.item_endDate_BatchChangePriceActivity);
        pick(2026, 3, 10);
        // A start of 2026-03-11 is after the end, and 2025-09-10 is six months before it; both
        // picks are refused with their own toast.
        click(batch, R.id.item_startDate_BatchChangePriceActivity);
        pick(2026, 3, 11);
        assertEquals(str(R.string.start_date_can_not_later_than_end_date), toast());
        click(batch, R.id.item_startDate_BatchChangePriceActivity);
        pick(2025, 9, 10);
        assertEquals(str(R.string.between_day_count_can_not_more_than_6_month), toast());
        click(batch, R.id.item_startDate_BatchChangePriceActivity);
        pick(2026, 3, 8);
        // With the start at 2026-03-08, an end of 2026-03-07 is refused, and the end keeps
        // 2026-03-10, as the next assertion shows.
        click(batch, R.id.item_endDate_BatchChangePriceActivity);
        pick(2026, 3, 7);
        assertEquals(str(R.string.end_date_can_not_earlier_than_start_date), toast());
        assertEquals("2026-03-10", content(batch, R.id.item_endDate_BatchChangePriceActivity));
        // With dates and a car set, submit still needs a rental; 345 is then entered and the
        // screen finishes once the server accepts it.
        click(batch, R.id.tv_confirmSubmit_BatchChangePriceActivity);
        assertEquals(str(R.string.please_input_settting_rental), toast());
        type(batch, R.id.et_rental_BatchChangePriceActivity, "345");
        click(batch, R.id.tv_confirmSubmit_BatchChangePriceActivity);
        waitUntil(batch::isFinishing);
        // The range 2026-03-08 to 2026-03-10 covers three days, so exactly three March entries of
        // car 2006 must hold a price that begins with 345.
        JsonObject prices = car("2006").getAsJsonObject("dayPrices");
        assertEquals(3, prices.entrySet().stream().filter(e -> e.getKey().startsWith("2026-03-") && e.getValue().getAsString().startsWith("345")).count());
    }
}
