/*
 * Drives the safety-management flows of the app under Robolectric. Each test logs in, opens the
 * worktable's safety dialog, taps one of its buttons, then checks the screen that follows and what
 * the test server ends up storing. The helpers build on each other: safety taps a dialog button,
 * open adds the activity started next, list and clickRow find and tap list rows, and returnResult
 * carries a finished child activity's result back to its caller by hand. The tests cover the car
 * position map with its trajectory time popup, adding, editing and deleting gray-list entries, the
 * violation query with car choice and captcha, and the risk-control button, which only shows a
 * toast.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonArray;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.data.bean.responsebean.CarLocationBean;
import com.velvelin.main.safetymanage.AddGrayOrderActivity;
import com.velvelin.main.safetymanage.CarNoListActivity;
import com.velvelin.main.safetymanage.CarPositionActivity;
import com.velvelin.main.safetymanage.GrayOrderListActivity;
import com.velvelin.main.safetymanage.IllegalQueryActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs every test on a screen 1600dp tall, so long layouts have room to lay out more of their
 * views at once.
 */
@Config(qualifiers = "h1600dp")
public class SafetyJobsTest extends AppTestBase {
    /** Logs in, opens the worktable's safety dialog and taps one of its buttons. */
    private static void safety(int button) throws Exception {
        // worktable() logs in and returns the main window's root view, and the text tap opens the
        // safety dialog; the next line reads that dialog back as the latest one shown.
        clickText(StatisticsJobTest.worktable(), "安全管理");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // performClick returns true only when a click listener ran, so this assert also fails when
        // the button has no listener.
        assertTrue(dialog.findViewById(button).performClick());
        // Running the main looper's pending tasks lets work posted by the click, such as starting
        // an activity or showing a toast, happen before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(int button, Class<T> type) throws Exception {
        safety(button);
        return next(type);
    }

    /**
     * Returns the list only after its adapter reports exactly size items, because the rows are
     * filled in after the activity starts and an earlier read would see a stale count.
     */
    private static RecyclerView list(Activity a, int id, int size) {
        RecyclerView rv = a.findViewById(id);
        waitUntil(() -> rv.getAdapter().getItemCount() == size);
        return rv;
    }

    /** Taps the list row that shows text. */
    private static View clickRow(RecyclerView rv, String text) {
        // shown only finds rows that are already laid out, so the loop scrolls one position at a
        // time and idles the looper so the new row is bound, until the text appears or every
        // position has been tried.
        View row = shown(rv, text);
        for (int i = 0; row == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            row = shown(rv, text);
        }
        // shown can return a nested view such as a text view, so this climbs to the direct child
        // of the RecyclerView, the item view that carries the click listener; if the text never
        // appeared, row is null and the test fails here.
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /**
     * Writes into the EditText inside an InputTextLayout, which is the field the activity reads
     * when the form is confirmed.
     */
    private static void type(Activity a, int id, String text) {
        ((InputTextLayout) a.findViewById(id)).getContentEt().setText(text);
    }

    /** Hands the finished activity's result back to the activity that started it for a result. */
    private static void returnResult(Activity from, Activity to) {
        // The child must already have called finish; its result code and intent are then read from
        // its shadow.
        assertTrue(from.isFinishing());
        // Taking the caller's next started-for-result intent as the request gives the request code
        // the caller expects in onActivityResult, and uses up that entry in the shadow's queue.
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- car position and trajectory ----

    private static BaiduMap map(CarPositionActivity a) {
        return ((MapView) a.findViewById(R.id.mv_CarPositionActivity)).getMap();
    }

    /**
     * Opens the car position screen and returns it once the map holds three overlays, one marker
     * for each car with a position; the car list has four cars.
     */
    private static CarPositionActivity carPosition() throws Exception {
        CarPositionActivity a = open(R.id.nb_carPosition_SafetyManageDialog, CarPositionActivity.class);
        waitUntil(() -> map(a).getOverlays().size() == 3);
        return a;
    }

    /** Taps the car's marker, then the info window's trajectory button. */
    private static void trajectoryOf(CarPositionActivity a, String plate) {
        // Passes each marker whose CarLocationBean carries the plate to the map's marker listener,
        // as a tap would; that listener shows the info window read on the next line.
        for (Overlay o : map(a).getOverlays()) {
            if (o instanceof Marker && plate.equals(((CarLocationBean) ((Marker) o).getExtraInfo().getSerializable("carInfo")).carNumber)) {
                map(a).getOnMarkerClickListener().onMarkerClick((Marker) o);
            }
        }
        assertTrue(map(a).getInfoWindow().getView().findViewById(R.id.tv_trajectory_carStatusPw).performClick());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_dateView_CarPositionActivity).getVisibility());
    }

    private static void time(CarPositionActivity a, int id, String time) {
        // For example "2020-05-02 10:00" gives 2020, 5, 2, 10 and 0, which are set in the picker
        // that the tap on the time field opens.
        LocalDateTime t = LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        assertTrue(a.findViewById(id).performClick());
        pick(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute());
    }

    /**
     * Returns the first polyline drawn, or null when no track has been drawn, which the no-track
     * test checks.
     */
    private static Polyline polyline(CarPositionActivity a) {
        for (Overlay o : map(a).getOverlays()) {
            if (o instanceof Polyline) {
                return (Polyline) o;
            }
        }
        return null;
    }

    /**
     * Reads the track the test server holds for the plate, so the test picks its times from the
     * same points the activity will receive.
     */
    private static JsonArray track(String plate) {
        return stored("gps", plate).getAsJsonArray("track");
    }

    @Test
    public void carPositionShowsCarsAndDrawsTheStoredTrack() throws Exception {
        CarPositionActivity a = carPosition();
        // The drawer opens by an animation that no frame drives here; its list is tapped all the same.
        click(a, R.id.tv_right_titleLayout);
        RecyclerView cars = list(a, R.id.rv_carList_CarPositionActivity, 4);
        // A car without position data gets a toast instead of a place on the map.
        tap(find(cars, "京C34567"));
        assertEquals(str(R.string.no_the_car_position_info), toast());

        trajectoryOf(a, "京B23456");
        JsonArray track = track("京B23456");
        // With the first and fifth stored points' times as the range bounds, the drawn polyline
        // has exactly those five points, and its last latitude equals the fifth point's.
        time(a, R.id.tv_startTime_setTimePw, track.get(0).getAsJsonObject().get("time").getAsString());
        time(a, R.id.tv_endTime_setTimePw, track.get(4).getAsJsonObject().get("time").getAsString());
        click(a, R.id.tv_confirm_setTimePw);
        waitUntil(() -> polyline(a) != null);
        assertEquals(5, polyline(a).getPoints().size());
        assertEquals(track.get(4).getAsJsonObject().get("lat").getAsDouble(), polyline(a).getPoints().get(4).latitude, 1e-9);
    }

    @Test
    public void trajectoryChecksItsTimesAndSaysWhenThereIsNoTrack() throws Exception {
        CarPositionActivity a = carPosition();
        trajectoryOf(a, "京A12345");
        // Confirming before any time is picked is refused with a toast asking for a time.
        click(a, R.id.tv_confirm_setTimePw);
        assertEquals(str(R.string.please_pick_time), toast());
        time(a, R.id.tv_startTime_setTimePw, "2020-05-02 10:00");
        // An end time earlier than the start is refused, and the time popup stays open.
        time(a, R.id.tv_endTime_setTimePw, "2020-05-01 10:00");
        click(a, R.id.tv_confirm_setTimePw);
        assertEquals(str(R.string.start_time_can_not_later_than_end_time), toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_dateView_CarPositionActivity).getVisibility());

        // A valid range for a car with no stored track gives a toast once the reply arrives, and
        // nothing is drawn.
        time(a, R.id.tv_endTime_setTimePw, "2020-05-03 10:00");
        click(a, R.id.tv_confirm_setTimePw);
        waitUntil(() -> str(R.string.null_car_trajectory_info).equals(toast()));
        assertNull(polyline(a));
    }

    // ---- the gray list ----

    @Test
    public void grayListAddsEditsAndDeletesOwnEntries() throws Exception {
        GrayOrderListActivity list = open(R.id.nb_grayOrder_SafetyManageDialog, GrayOrderListActivity.class);
        // The seed gray list has three entries.
        RecyclerView rv = list(list, R.id.rv_GrayOrderListActivity, 3);

        clickText(list.getWindow().getDecorView(), str(R.string.add));
        AddGrayOrderActivity add = next(AddGrayOrderActivity.class);
        type(add, R.id.item_name_AddGrayOrderActivity, "周航");
        type(add, R.id.item_phone_AddGrayOrderActivity, "13855556666");
        // Name and phone are filled but the ID card number is empty, so confirming shows the ID
        // card hint and saves nothing.
        click(add, R.id.tv_confirm_AddGrayOrderActivity);
        assertEquals(str(R.string.id_card_number_hint), toast());
        type(add, R.id.item_idCard_AddGrayOrderActivity, "110101199101011111");
        ((EditText) add.findViewById(R.id.et_reason_AddGrayOrderActivity)).setText("逾期未还车");
        click(add, R.id.tv_confirm_AddGrayOrderActivity);
        waitUntil(add::isFinishing);
        // The stored entry carries the logged-in shop's dealer name, although the form never asked
        // for it.
        assertEquals("星途汽车租赁有限公司", gray("周航").get("belongtoDealer").getAsString());
        // The list shows four rows only after the add screen's result reaches it.
        returnResult(add, list);
        list(list, R.id.rv_GrayOrderListActivity, 4);

        // Tapping the shop's own row opens the same add screen in edit mode; the changed reason is
        // saved and then shown in the list.
        clickRow(rv, "周航");
        AddGrayOrderActivity edit = next(AddGrayOrderActivity.class);
        ((EditText) edit.findViewById(R.id.et_reason_AddGrayOrderActivity)).setText("私自转租");
        click(edit, R.id.tv_confirm_AddGrayOrderActivity);
        waitUntil(edit::isFinishing);
        assertEquals("私自转租", gray("周航").get("reason").getAsString());
        returnResult(edit, list);
        waitUntil(() -> null != shown(rv, "私自转租"));

        // Deleting asks for confirmation; after it, the list is back to three rows and the store
        // no longer has the entry.
        clickText(rv, "删除");
        confirmDialog();
        list(list, R.id.rv_GrayOrderListActivity, 3);
        assertNull(gray("周航"));
    }

    @Test
    public void grayListRefusesOtherShopsEntries() throws Exception {
        GrayOrderListActivity list = open(R.id.nb_grayOrder_SafetyManageDialog, GrayOrderListActivity.class);
        RecyclerView rv = list(list, R.id.rv_GrayOrderListActivity, 3);
        // An entry of another shop can't be edited: the tap shows a refusal toast, starts no
        // activity, and the row's delete icon is invisible.
        View row = clickRow(rv, "杨伟");
        assertEquals(str(R.string.can_not_change_other_shop_gray_order), toast());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_delete_GrayOrderListItem).getVisibility());
    }

    // ---- the violation query ----

    private static IllegalQueryActivity queryWithCar(String plate) throws Exception {
        IllegalQueryActivity q = open(R.id.nb_violationQuery_SafetyManageDialog, IllegalQueryActivity.class);
        // The captcha image becomes visible before any car is chosen; the car list then has twelve
        // rows, and the row text carries a label in front of the plate.
        waitUntil(() -> q.findViewById(R.id.iv_verify_IllegalQueryActivity).getVisibility() == View.VISIBLE);
        click(q, R.id.iv_carNumber_IllegalQueryActivity);
        CarNoListActivity cars = next(CarNoListActivity.class);
        clickRow(list(cars, R.id.rv_CarNoListActivity, 12), "车牌号：" + plate);
        returnResult(cars, q);
        return q;
    }

    @Test
    public void violationQueryShowsTheCarsViolations() throws Exception {
        IllegalQueryActivity q = queryWithCar("京A12345");
        // Tapping the captcha frame fetches a new captcha; the test waits until the server's
        // latest one differs and types that one, so the query has to match the refreshed captcha.
        String first = server.lastCaptcha();
        click(q, R.id.fl_verify_IllegalQueryActivity);
        waitUntil(() -> !first.equals(server.lastCaptcha()));
        type(q, R.id.item_verify_IllegalQueryActivity, server.lastCaptcha());
        click(q, R.id.tv_query_IllegalQueryActivity);
        // The query returns one violation row, which shows both its kind and its fine.
        RecyclerView rv = list(q, R.id.rv_IllegalQueryActivity, 1);
        assertTrue(null != shown(rv, "违反规定停放"));
        assertTrue(null != shown(rv, "罚款150元"));
    }

    @Test
    public void violationQueryRefusesAWrongCaptcha() throws Exception {
        IllegalQueryActivity q = queryWithCar("京A12345");
        // An empty captcha is refused with a toast before any query is sent.
        click(q, R.id.tv_query_IllegalQueryActivity);
        assertEquals("请填写验证码", toast());
        // Appending a character makes the captcha wrong; the server's refusal comes as a toast and
        // the results list stays hidden.
        type(q, R.id.item_verify_IllegalQueryActivity, server.lastCaptcha() + "X");
        click(q, R.id.tv_query_IllegalQueryActivity);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(q.findViewById(R.id.rv_IllegalQueryActivity).isShown());
    }

    // ---- risk control ----

    @Test
    public void riskControlIsInDevelopment() throws Exception {
        // Risk control only shows a "coming soon" toast and starts no activity.
        safety(R.id.nb_riskControl_SafetyManageDialog);
        assertEquals(str(R.string.function_development_please_wait), toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
