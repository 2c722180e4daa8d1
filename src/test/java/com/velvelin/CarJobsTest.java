/*
 * Tests the car list's tabs, batch actions, car detail editing and document upload through the UI,
 * and holds package-level static helpers that AddCarJobsTest imports. The helpers read each tab
 * title's count, fetch a tab's page view from the pager, find a car's row by id in the adapter
 * data, and hand a finished child's result back to its parent. Assertions compare what the screen
 * shows with records read from the server's store, so each action is checked on both sides.
 * Helpers that scroll, click or return results idle the main looper afterwards, and waitUntil
 * covers replies that come from the background.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.customview.TTILayout;
import com.velvelin.data.bean.responsebean.CarListResponseBean.RESPONSEBean.BODYBean.CarInfoBean;
import com.velvelin.main.MainActivity;
import com.velvelin.main.car.CarInfoActivity;
import com.velvelin.main.car.CarListActivity;
import com.velvelin.main.car.ChangeCarBaseInfoActivity;
import com.velvelin.main.car.ChangeCarInsuranceActivity;
import com.velvelin.main.car.DataUpdateActivity;
import com.velvelin.customview.ImageUpdateLayout;
import com.velvelin.main.car.RentSettingActivity;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every test here runs on a screen 400 dp wide and 1600 dp tall.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class CarJobsTest extends AppTestBase {
    /**
     * The latest dialog's decor view, so text searches cover the whole dialog tree.
     */
    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void returnResult(Activity from, Activity child) {
        // The child's result code and data are read only after it has finished, when they are
        // final.
        assertTrue(child.isFinishing());
        // Robolectric matches the child's intent to the parent's start-for-result call, so the
        // parent's onActivityResult gets the request code it used.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText runs the field's text watchers as typing would, which is what triggers the app's
     * per-field checks and toasts.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The content line of a TTILayout item, as opposed to its label.
     */
    static String content(Activity activity, int id) {
        return ((TTILayout) activity.findViewById(id)).getContentText();
    }

    /**
     * Reads the car's status from the server's store, not from the screen.
     */
    static String status(String carId) {
        return car(carId).get("status").getAsString();
    }

    /**
     * Logs in, opens car management from the main screen, and waits until tab 0's title count is
     * filled in, which shows the first list reply has arrived.
     */
    static CarListActivity openCarList() throws Exception {
        MainActivity main = startLoggedIn();
        clickText(main.getWindow().getDecorView(), "车辆管理");
        CarListActivity cars = next(CarListActivity.class);
        waitUntil(() -> !count(cars, 0).isEmpty());
        return cars;
    }

    /**
     * The view of the fragment that the pager's adapter returns for this tab; a fragment whose
     * view isn't created yet yields null.
     */
    static View page(CarListActivity cars, int tab) {
        ViewPager vp = cars.findViewById(R.id.vp_CarListActivity);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView();
    }

    /**
     * The number shown in the tab's two-line title, as a string; it stays empty until the list
     * reply sets it, which openCarList relies on.
     */
    static String count(CarListActivity cars, int tab) {
        ViewGroup titles = cars.findViewById(R.id.ll_titleGroup_CarListActivity);
        return ((DoubleLineTextLayout) titles.getChildAt(tab)).getContentTv().getText().toString();
    }

    /** Selects the tab as a user does and waits for its list. */
    static RecyclerView tab(CarListActivity cars, int tab) {
        ((ViewGroup) cars.findViewById(R.id.ll_titleGroup_CarListActivity)).getChildAt(tab).performClick();
        // Another tab's page may already hold rows while hidden, so the wait needs both that this
        // list is shown and that it has children.
        RecyclerView rv = page(cars, tab).findViewById(R.id.rv_CarListFragment);
        waitUntil(() -> rv.isShown() && rv.getChildCount() > 0);
        return rv;
    }

    /** The row that shows the car, or null. */
    static View row(RecyclerView rv, String carId) {
        // Searches only the data loaded so far, so null also means the car is on a page not yet
        // fetched; tests use null to prove a car has left a tab.
        List<?> data = ((BaseQuickAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((CarInfoBean) data.get(i)).id.equals(carId)) {
                // Scrolling and idling bind the row's view holder, which would otherwise be null
                // for an off-screen position; scrolling to the last loaded row also lets the list
                // ask for its next page.
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    static void tap(RecyclerView rv, String carId, int id) {
        // Fails with a NullPointerException when the car has no row in this list.
        assertTrue(row(rv, carId).findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int number(CarListActivity cars, int tab) {
        // Throws NumberFormatException while the count is still empty, so callers only use it
        // after the list has loaded.
        return Integer.parseInt(count(cars, tab));
    }

    @Test
    public void carListMovesACarOffTheShelvesAndBack() throws Exception {
        // Changing the store before the list opens gives car 2014 status 12, which the assertion
        // below describes as a status without its own colour.
        car("2014").addProperty("status", "12");
        CarListActivity cars = openCarList();
        RecyclerView all = page(cars, 0).findViewById(R.id.rv_CarListFragment);
        // The first reply holds 10 cars; fetching row 9 scrolls to the end, and the list must then
        // load until it holds as many rows as the tab's count.
        assertEquals(10, all.getAdapter().getItemCount());
        row(all, ((CarInfoBean) ((BaseQuickAdapter) all.getAdapter()).getData().get(9)).id);
        waitUntil(() -> all.getAdapter().getItemCount() == number(cars, 0));
        assertNotNull("a status without its own colour shows the first", row(all, "2014"));

        // Counts are taken before the move, so the check below is relative: on-shelf drops by one
        // and off-shelf rises by one.
        int on = number(cars, 1);
        int off = number(cars, 2);
        RecyclerView onShelf = tab(cars, 1);
        tap(onShelf, "2001", R.id.iv_operateCar_CarListItem);
        // Choosing the 保养 reason takes car 2001 off the shelf, and the server stores status 6.
        clickText(dialogView(), "保养");
        waitUntil(() -> "车辆已下架".equals(toast()));
        assertEquals("6", status("2001"));
        waitUntil(() -> number(cars, 1) == on - 1 && number(cars, 2) == off + 1);
        assertNull(row(onShelf, "2001"));

        // Putting it back from tab 2 needs only a confirm, restores status 2, and must return the
        // on-shelf count to its starting value.
        RecyclerView offShelf = tab(cars, 2);
        tap(offShelf, "2001", R.id.iv_operateCar_CarListItem);
        confirmDialog();
        waitUntil(() -> "车辆已上架".equals(toast()));
        assertEquals("2", status("2001"));
        waitUntil(() -> number(cars, 1) == on && row(offShelf, "2001") == null);
    }

    @Test
    public void aFailedRefreshLeavesTheNextPageToLoad() throws Exception {
        CarListActivity cars = openCarList();
        RecyclerView all = page(cars, 0).findViewById(R.id.rv_CarListFragment);
        // The refresh listener is read by reflection and called directly, as a pull gesture would.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) find(page(cars, 0), v -> v instanceof SwipeRefreshLayout);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Port 1 on localhost leaves the refresh request with nothing to connect to, so it fails
        // with the network-error toast; the real URL is restored before paging.
        System.setProperty("velvelin.server", "http://127.0.0.1:1");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitUntil(() -> str(R.string.network_error).equals(toast()));
        System.setProperty("velvelin.server", server.url());
        // Scrolling to row 9 after the failed refresh must still load the remaining pages until
        // the adapter matches tab 0's count.
        row(all, ((CarInfoBean) ((BaseQuickAdapter) all.getAdapter()).getData().get(9)).id);
        waitUntil(() -> all.getAdapter().getItemCount() == number(cars, 0));
    }

    @Test
    public void batchTakeOffSendsTheChosenReasonAndDeleteNeedsAChoice() throws Exception {
        CarListActivity cars = openCarList();
        RecyclerView onShelf = tab(cars, 1);
        View bar = page(cars, 1);
        // The batch button with nothing selected only shows the choose-car toast.
        tap(bar.findViewById(R.id.tv_batchOffTheShelvesCar_CarListFragment));
        assertEquals(str(R.string.please_choose_down_car), toast());
        tap(onShelf, "2002", R.id.iv_selector_CarListItem);
        tap(onShelf, "2013", R.id.iv_selector_CarListItem);
        tap(bar.findViewById(R.id.tv_batchOffTheShelvesCar_CarListFragment));
        // The chosen reason 维修 is sent for both selected cars, which the store records as status
        // 5.
        clickText(dialogView(), "维修");
        waitUntil(() -> "5".equals(status("2002")) && "5".equals(status("2013")));

        RecyclerView other = tab(cars, 5);
        // Tab 5 deletes: with nothing selected it only warns; after a confirm, car 2011 leaves
        // both the tab count and the store.
        tap(page(cars, 5).findViewById(R.id.tv_delete_CarListFragment));
        assertEquals(str(R.string.please_choose_delete_car), toast());
        tap(other, "2011", R.id.iv_selector_CarListItem);
        tap(page(cars, 5).findViewById(R.id.tv_delete_CarListFragment));
        confirmDialog();
        waitUntil(() -> "0".equals(count(cars, 5)));
        assertNull(car("2011"));
    }

    @Test
    public void auditRefusesUnsavedCars() throws Exception {
        CarListActivity cars = openCarList();
        RecyclerView audit = tab(cars, 3);
        // On tab 3 the same batch button id submits for audit.
        View button = page(cars, 3).findViewById(R.id.tv_batchOffTheShelvesCar_CarListFragment);
        tap(button);
        assertEquals(str(R.string.please_choose_audit_car), toast());
        // Selecting 2010 with 2008 is refused as containing an unsaved car; tapping 2010's
        // selector again deselects it, and 2008 alone is accepted and stored with status 3.
        tap(audit, "2010", R.id.iv_selector_CarListItem);
        tap(audit, "2008", R.id.iv_selector_CarListItem);
        tap(button);
        assertEquals(str(R.string.no_save_car_can_not_submit), toast());
        tap(audit, "2010", R.id.iv_selector_CarListItem);
        tap(button);
        confirmDialog();
        waitUntil(() -> toast().startsWith("已提交审核"));
        assertEquals("3", status("2008"));
    }

    @Test
    public void carDetailSavesInsuranceBaseInfoAndConfig() throws Exception {
        CarListActivity cars = openCarList();
        row(tab(cars, 3), "2007").performClick();
        CarInfoActivity info = next(CarInfoActivity.class);
        // The detail screen's data comes from a reply, so the status line is awaited before
        // anything is clicked.
        waitUntil(() -> text(info, R.id.tv_status_CarInfoActivity).equals("状态:已保存"));
        click(info, R.id.tv_submit_CarInfoActivity);
        assertEquals(str(R.string.insurance_info_hint), toast());

        click(info, R.id.fl_insurance_CarInfoActivity);
        ChangeCarInsuranceActivity insurance = next(ChangeCarInsuranceActivity.class);
        // Saving empty insurance stops at 请选择; the lines value 600 is refused as it is set, and
        // the field is cleared, while 300 is kept.
        click(insurance, R.id.tv_save_ChangeCarInsuranceActivity);
        assertEquals("请选择", toast());
        click(insurance, R.id.item_trafficInsuranceExpiryTime_ChangeCarInsuranceActivity);
        pick(2027, 3, 1);
        click(insurance, R.id.item_commercialInsuranceCompany_ChangeCarInsuranceActivity);
        clickText(dialogView(), "中国平安财产保险");
        click(insurance, R.id.item_commercialInsuranceExpiryTime_ChangeCarInsuranceActivity);
        pick(2027, 4, 1);
        type(insurance, R.id.et_commercialInsuranceLines_ChangeCarInsuranceActivity, "600");
        assertEquals(str(R.string.commercial_insurance_lines_hint), toast());
        assertEquals("", text(insurance, R.id.et_commercialInsuranceLines_ChangeCarInsuranceActivity));
        type(insurance, R.id.et_commercialInsuranceLines_ChangeCarInsuranceActivity, "300");
        click(insurance, R.id.tv_save_ChangeCarInsuranceActivity);
        // The company is checked in the store first; the detail screen shows the new values only
        // after the result is handed back.
        waitUntil(insurance::isFinishing);
        assertEquals("中国平安财产保险", car("2007").getAsJsonObject("insuranceInfo").get("commeInsCompany").getAsString());
        returnResult(info, insurance);
        waitUntil(() -> content(info, R.id.item_insurance4_CarInfoActivity).equals("300"));
        assertEquals("2027-03-01", content(info, R.id.item_insurance1_CarInfoActivity));

        click(info, R.id.it_editCarInfo_CarInfoActivity);
        ChangeCarBaseInfoActivity base = next(ChangeCarBaseInfoActivity.class);
        // A seat count of one space counts as empty and is refused on save with 请输入座位数.
        type(base, R.id.et_seating_CarBaseInfo, " ");
        click(base, R.id.tv_save_ChangeCarBaseInfoActivity);
        assertEquals("请输入座位数", toast());
        type(base, R.id.et_seating_CarBaseInfo, "7");
        click(base, R.id.item_buyCarTime_ChangeCarBaseInfoActivity);
        pick(2024, 5, 6);
        type(base, R.id.et_carNumber_ChangeCarBaseInfoActivity, "京Z00001");
        type(base, R.id.et_carFrameNumber_ChangeCarBaseInfoActivity, "LSVAB0001");
        // Saving still stops at 请选择 until the driving-permit date is picked.
        click(base, R.id.tv_save_ChangeCarBaseInfoActivity);
        assertEquals("请选择", toast());
        click(base, R.id.item_drivingPermitTime_ChangeCarBaseInfoActivity);
        pick(2024, 5, 10);
        click(base, R.id.tv_save_ChangeCarBaseInfoActivity);
        waitUntil(base::isFinishing);
        assertEquals("京Z00001", car("2007").get("platNo").getAsString());
        returnResult(info, base);
        // The detail screen refreshes after the result, showing the buy date and the new seat
        // count in its config text.
        waitUntil(() -> text(info, R.id.tv_buyTime_CarInfoActivity).equals("购车时间:2024-05-06"));
        assertTrue(text(info, R.id.tv_carConfig_CarInfoActivity).contains("7座"));

        click(info, R.id.fl_editConfig_CarInfoActivity);
        // The dialog's confirm is clicked without an idle; the waitUntil below runs the posted
        // work and waits for the reply.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sb_skylight_AuxConfigDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_AuxConfigDialog).performClick();
        waitUntil(() -> find(info.findViewById(R.id.gl_CarInfoActivity), "天窗") != null);
        assertEquals("0", car("2007").getAsJsonObject("configInfo").get("skylight").getAsString());

        click(info, R.id.it_editRental_CarInfoActivity);
        // Only the start request is checked; the rental screen itself is not launched.
        assertEquals(RentSettingActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the slot, lets the app ask for the permissions it wants, grants them, picks a picture and waits for the upload. */
    static void uploadInto(DataUpdateActivity activity, int slotId, int slotCode) throws Exception {
        // Taps the slot's last visible child that takes taps, scanning from the end.
        ViewGroup slot = activity.findViewById(slotId);
        for (int i = slot.getChildCount() - 1; i >= 0; i--) {
            if (slot.getChildAt(i).getVisibility() == View.VISIBLE && slot.getChildAt(i).hasOnClickListeners()) {
                tap(slot.getChildAt(i));
                break;
            }
        }
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest done = null;
        // getLastRequestedPermission keeps returning the same request until the app makes a new
        // one, so the loop grants and answers each new request and stops when none follows; with
        // no request at all it ends at once.
        for (ShadowActivity.PermissionsRequest request; (request = shadow.getLastRequestedPermission()) != done; done = request) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // One result entry of 0, PERMISSION_GRANTED, is passed whatever the number of
            // permissions asked.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
            shadowOf(Looper.getMainLooper()).idle();
        }
        clickText(dialogView(), "从相册选择");
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // Each slot starts the photo picker with its own request code, which the test must pass
        // in.
        assertEquals(slotCode, picker.requestCode);
        File picture = File.createTempFile("car", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture.getPath());
        // A three-byte temp file is returned as the picked photo under SELECTED_PHOTOS; the slot's
        // image id is set once the upload reply arrives.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        ImageUpdateLayout layout = (ImageUpdateLayout) slot;
        waitUntil(() -> layout.getImageId() != null);
    }

    @Test
    public void documentsNeedTheRequiredSlots() throws Exception {
        CarListActivity cars = openCarList();
        row(tab(cars, 3), "2009").performClick();
        CarInfoActivity info = next(CarInfoActivity.class);
        waitUntil(() -> text(info, R.id.tv_status_CarInfoActivity).equals("状态:待补充资料"));
        click(info, R.id.it_card_CarInfoActivity);
        DataUpdateActivity documents = next(DataUpdateActivity.class);
        // After the first slot only, submit names the traffic-insurance photo as the next one
        // missing.
        uploadInto(documents, R.id.item_jsz1_DataUpdateActivity, 500);
        click(documents, R.id.tv_submit_DataUpdateActivity);
        assertEquals("请上传" + str(R.string.traffic_insurance_photo) + "图片", toast());
        uploadInto(documents, R.id.item_jqx_DataUpdateActivity, 502);
        uploadInto(documents, R.id.item_syx_DataUpdateActivity, 503);
        click(documents, R.id.tv_submit_DataUpdateActivity);
        waitUntil(documents::isFinishing);
        JsonObject files = car("2009").getAsJsonObject("fileInfo");
        // Three uploads give img1 to img3 in the store and no img4.
        assertTrue(files.has("img1") && files.has("img2") && files.has("img3") && !files.has("img4"));
        returnResult(info, documents);
        // The first file group's second child gets a tag under the group's id once the detail
        // screen has reloaded; the wait is for that tag to leave the empty string.
        ViewGroup licence = (ViewGroup) ((ViewGroup) info.findViewById(R.id.gl_fileInfoGroup_CarInfoActivity)).getChildAt(0);
        waitUntil(() -> !"".equals(licence.getChildAt(1).getTag(R.id.gl_fileInfoGroup_CarInfoActivity)));
        // Submitting the car still stops at the insurance-info hint, because documents alone don't
        // satisfy it.
        click(info, R.id.tv_submit_CarInfoActivity);
        assertEquals(str(R.string.insurance_info_hint), toast());
    }
}
