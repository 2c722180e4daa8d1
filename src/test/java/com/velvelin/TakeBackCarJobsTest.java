/*
 * Drives the take-car and return-car screens end to end under Robolectric. Each test opens one
 * order's button from the order list, fills in the card scans and the check form, and saves. It
 * then reads the stored order JSON and the info screens to see the values come back. A child
 * screen is caught as the next started activity and acted on, and back() hands its result to the
 * parent, which only moves on once that result arrives. The static orders list that openOperation
 * opens is reused by later steps, and time runs in 50 ms frames so views lay out before they are
 * tapped.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvelin.customview.FeetBar;
import com.velvelin.data.bean.ImageIndexBean;
import com.velvelin.data.bean.responsebean.CarStatusListResponseBean;
import com.velvelin.data.bean.responsebean.OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.main.MainActivity;
import com.velvelin.main.car.CarImageCheckActivity;
import com.velvelin.main.order.CarStatusActivity;
import com.velvelin.main.order.BackCarActivity;
import com.velvelin.main.order.BackCarInfoActivity;
import com.velvelin.main.order.CheckCarActivity;
import com.velvelin.main.order.OldBackCarActivity;
import com.velvelin.main.order.OldBackCarInfoActivity;
import com.velvelin.main.order.OldTakeCarActivity;
import com.velvelin.main.order.OldTakeCarInfoActivity;
import com.velvelin.main.order.CheckCarInfoActivity;
import com.velvelin.main.order.SignImageActivity;
import com.velvelin.main.order.TakeCarInfoActivity;
import com.velvelin.main.order.OrderActivity;
import com.velvelin.main.order.OrderManagerActivity;
import com.velvelin.main.order.SignActivity;
import com.velvelin.main.order.TakeCarActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tall screen, so that the order list lays out every row of its first page. */
@Config(qualifiers = "w360dp-h3000dp")
public class TakeBackCarJobsTest extends AppTestBase {

    /**
     * Order 3002 is taken through the check form; after saving, the order's status reads "3" and
     * its take record holds the scanned ID number, the damage mark, mileage 35000 and oil 100.
     */
    @Test
    public void takeCarThroughCheckFormIsStoredAndShownBack() throws Exception {
        TakeCarActivity take = openOperation("3002", "取车", TakeCarActivity.class);
        scanAll(take);
        // The scans must have filled the name, ID number, validity and driving file number; here
        // the driving file number equals the ID number.
        assertEquals("李明", text(take, R.id.tv_userName_TakeCarActivity));
        assertEquals("110101199003071234", text(take, R.id.tv_idCardNumber_TakeCarActivity));
        assertEquals("2040/03/07", text(take, R.id.tv_validity_TakeCarActivity));
        assertEquals("110101199003071234", text(take, R.id.tv_drivingFileNumber_TakeCarActivity));
        click(take, R.id.tv_nextPage_TakeCarActivity);

        CheckCarActivity check = next(CheckCarActivity.class);
        fillCheck(check, R.id.ll_carImgGroup_CheckCarActivity, R.id.iv_carImage1_CheckCarActivity,
                R.id.item_mileage_CheckCarActivity, R.id.fb__CheckCarActivity, R.id.item_equipmentOnTheCar_CheckCarActivity,
                R.id.item_carStatus_CheckCarActivity, R.id.item_remarks_CheckCarActivity, R.id.item_sign_CheckCarActivity);
        click(check, R.id.tv_save_CheckCarActivity);
        // Saving finishes the check screen, and only once its result reaches the take screen does
        // that screen finish too.
        waitUntil(check::isFinishing);
        back(take, check);
        assertTrue(take.isFinishing());

        JsonObject record = order("3002").getAsJsonObject("take");
        assertEquals("3", order("3002").get("status").getAsString());
        assertEquals("110101199003071234", record.get("idcard").getAsString());
        // carDetail1 joins the marked part's label and the damage picked in fillCheck with a
        // colon.
        assertEquals("前机盖(前窗):" + DAMAGE, record.get("carDetail1").getAsString());
        assertEquals("35000", record.get("mileage").getAsString());
        assertEquals("100", record.get("oil").getAsString());
        // Both the photo path and the signature image must be non-empty strings.
        assertTrue(record.get("img1").getAsString().length() > 0 && record.get("signImg").getAsString().length() > 0);

        // The record, from the list the hand-over brought back to: 取车信息, then the check sheet and the signature.
        back(orders, take);
        operation("3002", "取车信息");
        TakeCarInfoActivity info = next(TakeCarInfoActivity.class);
        // The info screen fills its fields after an answer arrives, so the test waits on the
        // validity text before going on.
        waitUntil(() -> text(info, R.id.tv_validity_TakeCarInfoActivity).equals("2040/03/07"));
        click(info, R.id.tv_nextPage_TakeCarInfoActivity);
        CheckCarInfoActivity sheet = next(CheckCarInfoActivity.class);
        assertEquals("35000", ((InputTextLayout) sheet.findViewById(R.id.item_mileage_CheckCarInfoActivity)).getContentText());
        // The sheet shows oil with a percent sign ("100%"), while the record stores the bare
        // number ("100").
        assertEquals("100%", ((InputTextLayout) sheet.findViewById(R.id.item_oil_CheckCarInfoActivity)).getContentText());
        click(sheet, R.id.item_sign_CheckCarInfoActivity);
        // The signature is opened from a URL on the test server rather than from a local file.
        assertTrue(next(SignImageActivity.class).getIntent().getStringExtra("SIGN_IMAGE_URL").startsWith(server.url()));
    }

    /**
     * Order 3003 is returned through the check form; saving is refused until a return time is
     * chosen, and the status then becomes "4".
     */
    @Test
    public void returnThroughCheckFormIsStoredAndShownBack() throws Exception {
        grantPhotos();
        BackCarActivity back = openOperation("3003", "还车", BackCarActivity.class);
        fillCheck(back, R.id.ll_carImgGroup_BackCarActivity, R.id.iv_carImage1_BackCarActivity,
                R.id.item_mileage_BackCarActivity, R.id.fb__BackCarActivity, R.id.item_equipmentOnTheCar_BackCarActivity,
                R.id.item_carStatus_BackCarActivity, R.id.item_remarks_BackCarActivity, R.id.item_sign_BackCarActivity);
        click(back, R.id.tv_save_BackCarActivity);
        // The first save carries no return time, so it stops with this toast and the screen stays
        // open.
        assertEquals(back.getString(R.string.please_choose_back_car_time), toast());
        click(back, R.id.item_backCarTime_BackCarActivity);
        confirmDialog();
        click(back, R.id.tv_save_BackCarActivity);
        waitUntil(back::isFinishing);
        assertEquals("4", order("3003").get("status").getAsString());
        assertEquals("35000", order("3003").getAsJsonObject("back").get("mileage").getAsString());

        back(orders, back);
        // The 還车信息 button is looked for only after switching to the tab at index 2 of the title
        // group.
        clickTab(2);
        operation("3003", "还车信息");
        BackCarInfoActivity info = next(BackCarInfoActivity.class);
        waitUntil(() -> "35000".equals(((InputTextLayout) info.findViewById(R.id.item_mileage_BackCarInfoActivity)).getContentText()));
        click(info, R.id.item_sign_BackCarInfoActivity);
        assertTrue(next(SignImageActivity.class).getIntent().getStringExtra("SIGN_IMAGE_URL").startsWith(server.url()));
    }

    /**
     * Order 3001 uses the traditional check screens for both taking and returning; each use sets
     * setTypeStart or setTypeEnd to "1".
     */
    @Test
    public void traditionalTakeAndReturnAreStoredAndShownBack() throws Exception {
        grantPhotos();
        order("3001").addProperty("platNo", "京A00001"); // arranged (a peer car)
        TakeCarActivity take = openOperation("3001", "取车", TakeCarActivity.class);
        scanAll(take);
        click(take, R.id.tv_nextPage_TakeCarActivity);
        CheckCarActivity check = next(CheckCarActivity.class);
        click(check, R.id.tv_traditionalCheckCar_CheckCarActivity);
        OldTakeCarActivity old = next(OldTakeCarActivity.class);
        ((TextView) old.findViewById(R.id.et_mileage_getCarImageActivity)).setText("36000");
        // Two photo tiles on the traditional take screen each get the test picture, which fills
        // img1 and threeImg in the record.
        pick(old, old.findViewById(R.id.fipl_yanchedan_getCarImageActivity));
        pick(old, old.findViewById(R.id.fipl_heying_getCarImageActivity));
        ((FeetBar) old.findViewById(R.id.fb__getCarImageActivity)).setProgressPercentage(100);
        click(old, R.id.tv_commit_getCarImageActivity);
        waitUntil(old::isFinishing);
        // Results unwind in reverse order: first the traditional screen to the check screen, then
        // the check screen to the take screen.
        back(check, old);
        back(take, check);
        assertTrue(take.isFinishing());
        JsonObject record = order("3001").getAsJsonObject("take");
        assertEquals("1", order("3001").get("setTypeStart").getAsString());
        assertEquals("36000", record.get("mileage").getAsString());
        assertTrue(record.get("img1").getAsString().length() > 0 && record.get("threeImg").getAsString().length() > 0);

        back(orders, take);
        operation("3001", "取车信息");
        TakeCarInfoActivity info = next(TakeCarInfoActivity.class);
        waitUntil(() -> text(info, R.id.tv_idCardNumber_TakeCarInfoActivity).length() > 0);
        click(info, R.id.tv_nextPage_TakeCarInfoActivity);
        // After a traditional take, the info screen's next page is the traditional info screen,
        // not the check sheet.
        assertEquals("36000", text(next(OldTakeCarInfoActivity.class), R.id.et_mileage_OldTakeCarInfoActivity));

        // The return starts from the same order list row without reopening the list.
        operation("3001", "还车");
        BackCarActivity back = next(BackCarActivity.class);
        click(back, R.id.tv_traditionalCheckCar_BackCarActivity);
        OldBackCarActivity oldBack = next(OldBackCarActivity.class);
        pick(oldBack, oldBack.findViewById(R.id.fipl_yanchedan_OldBackCarActivity));
        click(oldBack, R.id.iv_time_OldBackCarActivity);
        confirmDialog();
        ((TextView) oldBack.findViewById(R.id.et_mileage_OldBackCarActivity)).setText("36500");
        ((FeetBar) oldBack.findViewById(R.id.fb__OldBackCarActivity)).setProgressPercentage(100);
        click(oldBack, R.id.tv_commit_OldBackCarActivity);
        waitUntil(oldBack::isFinishing);
        back(back, oldBack);
        // Delivering the traditional return's result makes the return screen finish as well.
        assertTrue(back.isFinishing());
        assertEquals("1", order("3001").get("setTypeEnd").getAsString());

        back(orders, back);
        clickTab(2);
        operation("3001", "还车信息");
        // For a traditional return, the 還车信息 button leads straight to the traditional info screen.
        OldBackCarInfoActivity backInfo = next(OldBackCarInfoActivity.class);
        waitUntil(() -> text(backInfo, R.id.et_mileage_OldBackCarInfoActivity).equals("36500"));
    }

    /**
     * Order 3010 meets each refusal in turn: the card_scan_failed dialog, no take time, no
     * mileage, no signature, and an empty signature pad; the status stays "10" throughout.
     */
    @Test
    public void checksStopUnreadableCardNoMileageAndNoSignature() throws Exception {
        order("3010").addProperty("platNo", "京A00002");
        TakeCarActivity take = openOperation("3010", "取车", TakeCarActivity.class);
        scan(take, R.id.iv_idCard1_TakeCarActivity, "blank.png");
        // The scan failure shows as a dialog message, read through the latest dialog's
        // android.R.id.message view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && take.getString(R.string.card_scan_failed).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        click(take, R.id.tv_nextPage_TakeCarActivity);
        // Only the unreadable front card has been scanned and no take time confirmed, so the next
        // page asks for the take time.
        assertEquals(take.getString(R.string.please_choose_take_car_time), toast());

        scanAll(take);
        click(take, R.id.tv_nextPage_TakeCarActivity);
        CheckCarActivity check = next(CheckCarActivity.class);
        click(check, R.id.tv_save_CheckCarActivity);
        assertEquals(check.getString(R.string.please_input_mileage), toast());
        ((InputTextLayout) check.findViewById(R.id.item_mileage_CheckCarActivity)).setContentText("35000");
        // All equipment is ticked, as in fillCheck, before the next save is tried.
        click(check, R.id.item_equipmentOnTheCar_CheckCarActivity);
        waitUntil(() -> popup() != null && popup().isShowing());
        tapLate(popup().getContentView().findViewById(R.id.sb_allChecked_CarEquipmentPw));
        tapLate(popup().getContentView().findViewById(R.id.tv_save_CarEquipmentPw));
        click(check, R.id.tv_save_CheckCarActivity);
        assertEquals(check.getString(R.string.please_renter_sign), toast());
        click(check, R.id.item_sign_CheckCarActivity);
        SignActivity signing = next(SignActivity.class);
        // Saving without any stroke on the pad gives sign_save_failed and leaves the screen
        // unsaved.
        click(signing, R.id.tv_save_SignActivity);
        assertEquals(signing.getString(R.string.sign_save_failed), toast());
        assertEquals("10", order("3010").get("status").getAsString());
    }

    /**
     * Scans both ID card sides and both licence sides, waits until the card details panel is
     * visible, then confirms the actual take time in its dialog.
     */
    private static void scanAll(TakeCarActivity take) {
        scan(take, R.id.iv_idCard1_TakeCarActivity, "idcard-front.png");
        scan(take, R.id.iv_idCard2_TakeCarActivity, "idcard-back.png");
        scan(take, R.id.iv_driving1_TakeCarActivity, "licence.png");
        scan(take, R.id.iv_driving2_TakeCarActivity, "licence.png");
        waitUntil(() -> take.findViewById(R.id.ll_hasCard_TakeCarActivity).getVisibility() == View.VISIBLE);
        click(take, R.id.tv_actualTakeCarTime_TakeCarActivity);
        confirmDialog();
    }

    /** Picks a test picture for a photo tile through the photo-way dialog and the photo picker. */
    private static void pick(Activity screen, View tile) {
        // Tapping the tile opens the photo-way dialog, and its album choice starts the picker; the
        // picker's result is faked with one picture path under SELECTED_PHOTOS.
        tapLate(tile);
        tapLate(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_selectPhotoWayActivity));
        // Taking the picker intent off the started-activity queue lets its result be returned to
        // the screen.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(picture("licence.png"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        frame();
    }

    /**
     * Called first by the tests that start on the return screen or use the traditional screens.
     */
    private static void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Waits for the order's row to show the button (the list reloads after each change), then taps it. */
    private static void operation(String orderId, String button) {
        // The row is looked up again on each try because the list can be rebuilt between frames;
        // frame() returns true so it can advance time inside the condition.
        View root = orders.getWindow().getDecorView();
        waitUntil(() -> frame() && row(root, orderId) != null
                && find(row(root, orderId), button) != null);
        clickText(row(root, orderId), button);
    }

    /** Shows another tab of the order list. */
    private static void clickTab(int index) {
        // The index counts children of the title group, so it follows the layout's tab order.
        tapLate(((ViewGroup) orders.findViewById(R.id.ll_titleGroup_OrderManageActivity)).getChildAt(index));
    }

    private static final String DAMAGE = "划痕";
    /**
     * Set by openOperation, then used by operation(), clickTab() and the back() calls that return
     * to the list.
     */
    private static OrderManagerActivity orders;

    /** The check form that taking and returning share: a photo, a damage mark, mileage, a full tank, all equipment, the first condition, a remark and a signature. */
    private static void fillCheck(Activity check, int photos, int diagram, int mileage, int fuel, int equipment, int condition, int remark, int sign) {
        // The first child of the photo group is the tile that opens the picker; the wait makes
        // sure the photo-way dialog has closed before the next tap.
        pick(check, ((ViewGroup) check.findViewById(photos)).getChildAt(0));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(check, diagram);
        CarImageCheckActivity damage = next(CarImageCheckActivity.class);
        // A view tagged with an ImageIndexBean is a spot on the car diagram; tapping it opens a
        // popup from which the DAMAGE text is chosen.
        tapLate(find(damage.getWindow().getDecorView(), v -> v.getTag() instanceof ImageIndexBean));
        clickText(popup().getContentView(), DAMAGE);
        click(damage, R.id.tv_save_CarImageCheckActivity);
        back(check, damage);

        ((InputTextLayout) check.findViewById(mileage)).setContentText("35000");
        ((FeetBar) check.findViewById(fuel)).setProgressPercentage(100);

        click(check, equipment);
        // The equipment popup shows only after a post, so the wait keeps an older popup from being
        // read.
        waitUntil(() -> popup() != null && popup().isShowing());
        tapLate(popup().getContentView().findViewById(R.id.sb_allChecked_CarEquipmentPw));
        tapLate(popup().getContentView().findViewById(R.id.tv_save_CarEquipmentPw));

        click(check, condition);
        // The condition screen starts later than the tap, so the test waits for it to reach the
        // started queue.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CarStatusActivity status = next(CarStatusActivity.class);
        // A row tagged with a ConditionListBean is chosen, then the screen's save text is tapped.
        tapLate(find(status.getWindow().getDecorView(), v -> v.getTag() instanceof CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean));
        clickText(status.getWindow().getDecorView(), status.getString(R.string.save));
        back(check, status);

        click(check, remark);
        ((TextView) popup().getContentView().findViewById(R.id.et_RemarksPw)).setText("备注");
        tapLate(popup().getContentView().findViewById(R.id.tv_confirm_remarksPw));

        click(check, sign);
        SignActivity signing = next(SignActivity.class);
        View pad = signing.findViewById(R.id.sv_SignActivity);
        // Down, move and up events at (10,10), (60,40) and (90,50) over 20 ms draw one stroke, so
        // the signature is not empty when saved.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 50, 0));
        click(signing, R.id.tv_save_SignActivity);
        waitUntil(signing::isFinishing);
        back(check, signing);
    }

    private static String picture(String name) {
        // Test pictures come from the /ocr/ resource folder on the test classpath; an unknown name
        // gives a null resource and fails on getPath.
        return TakeBackCarJobsTest.class.getResource("/ocr/" + name).getPath();
    }

    /** Opens the order list from the worktable and starts the operation button of one order. */
    private static <T extends Activity> T openOperation(String orderId, String button, Class<T> screen) throws Exception {
        // Each call starts a fresh logged-in main screen and replaces orders with the newly opened
        // list.
        MainActivity main = startLoggedIn();
        clickText(main.getWindow().getDecorView(), "订单管理");
        OrderActivity home = next(OrderActivity.class);
        click(home, R.id.it_orderManage_OrderActivity);
        orders = next(OrderManagerActivity.class);
        View root = orders.getWindow().getDecorView();
        waitUntil(() -> frame() && row(root, orderId) != null);
        clickText(row(root, orderId), button);
        return next(screen);
    }

    private static View row(View root, String orderId) {
        // Rows are matched by the orderId on their OrderListBean tag, so a row is found wherever
        // it sits in the list.
        return find(root, v -> v.getTag() instanceof OrderListBean
                && orderId.equals(((OrderListBean) v.getTag()).orderId));
    }

    /** Taps a card picture with the camera stand-in set to a test picture and returns the camera's result. */
    private static void scan(Activity take, int id, String picture) {
        // The property stays set after the call, so each scan sets it again before tapping.
        System.setProperty("velvelin.camera.picture", picture(picture));
        click(take, id);
        back(take, next(com.baidu.ocr.ui.camera.CameraActivity.class));
    }

    /** Hands the finished child's result to the parent, as the system does. */
    private static void back(Activity parent, Activity child) {
        // The child must already be finishing. Its start intent, result code and result data go to
        // the parent, and the main looper then runs queued work so the parent's handling
        // completes.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the clock run past a frame, so that views laid out again (lists filled by an answer) show. */
    private static boolean frame() {
        // Advances the main looper by 50 ms; returning true lets this sit inside waitUntil
        // conditions.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return true;
    }

    /** Taps a view once the frame that shows it has passed (a dialog's views take posts only once laid out). */
    private static void tapLate(View view) {
        frame();
        tap(view);
        frame();
    }

    private static android.widget.PopupWindow popup() {
        // Gives the most recent popup window the app has shown, which may be an earlier one that
        // has since been dismissed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
