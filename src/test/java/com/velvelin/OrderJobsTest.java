/*
 * Robolectric tests that drive the order screens through their UI, from the main screen into the
 * order home, the order manager's tabbed lists, the order detail and the dialogs and screens each
 * operation opens. After each action they check the visible state and the order the server now
 * holds, read with order(id). List rows are found by their "订单号:" text inside the RecyclerView of
 * the current tab's fragment. Each row's button group is flattened into a comma string so a whole
 * set of operations can be compared at once. returnTo must run after a child screen finishes, so
 * that the list can refresh before the test waits on the new buttons.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.main.MainActivity;
import com.velvelin.main.WebViewActivity;
import com.velvelin.main.order.BackCarEarlyActivity;
import com.velvelin.main.order.KeepRentActivity;
import com.velvelin.main.order.OrderActivity;
import com.velvelin.main.order.OrderDetailActivity;
import com.velvelin.main.order.OrderListFragment;
import com.velvelin.main.order.OrderManagerActivity;
import com.velvelin.main.order.ShopCommentActivity;
import com.velvelin.main.safetymanage.CarPositionActivity;
import com.velvelin.main.safetymanage.IllegalQueryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Orders: each test works on its own seed order, since the tests share one server. */
public class OrderJobsTest extends AppTestBase {

    /**
     * Searches the activity's whole decor view, so matches inside any part of its window count.
     */
    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** The visible operation buttons of a group; a disabled one ends in "×". */
    static String buttons(View group) {
        // Each child is cast to TextView, so a group holding any other view type fails with a
        // ClassCastException. Hidden buttons are left out, and an unselected button gets "×". For
        // example, visible A (selected), hidden B and visible unselected C give "A,C×". An empty
        // or fully hidden group gives "".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            TextView b = (TextView) ((ViewGroup) group).getChildAt(i);
            if (b.getVisibility() == View.VISIBLE) {
                // A comma goes only before the second and later entries, so there is neither a
                // leading nor a trailing separator.
                out.append(out.length() == 0 ? "" : ",").append(b.getText()).append(b.isSelected() ? "" : "×");
            }
        }
        return out.toString();
    }

    static RecyclerView list(OrderManagerActivity m) {
        // The fragment manager can hold fragments for several tabs, so only the one whose
        // ORDER_TYPE argument equals the manager's current order type is used.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && m.currentOrderType().equals(f.getArguments().getString("ORDER_TYPE"))) {
                return f.getView().findViewById(R.id.rv_OrderListFragment);
            }
        }
        // No fragment matches the current tab, so the test fails here instead of returning null.
        throw new AssertionError("no list");
    }

    /** The list row of the order, once the current tab shows it. */
    static View row(OrderManagerActivity m, String orderId) {
        // A one-slot array lets the lambda store the match, since a lambda cannot assign a local
        // variable. The list is laid out again on each try, so rows that arrive late, including
        // from a second page, are found once loaded.
        View[] row = new View[1];
        waitUntil(() -> (row[0] = find(laidOut(list(m)), "订单号:" + orderId)) != null);
        View v = row[0];
        // Climbs from the matched text view to the view whose parent is the RecyclerView, so
        // callers get the whole item and can search its button group or tap it.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String rowButtons(OrderManagerActivity m, String orderId) {
        return buttons(row(m, orderId).findViewById(R.id.ll_btnGroup_OrderListItem2));
    }

    static void tapOperation(OrderManagerActivity m, String orderId, String name) {
        tap(find(row(m, orderId).findViewById(R.id.ll_btnGroup_OrderListItem2), name));
    }

    static OrderActivity orderHome() throws Exception {
        MainActivity main = startLoggedIn();
        tap(find(main, "订单管理"));
        OrderActivity home = next(OrderActivity.class);
        DoubleLineTextLayout tile = home.findViewById(R.id.item_1_OrderActivity);
        // Waits for the first tile to show text, taken here as the sign that the home's data has
        // loaded before a test reads counts or taps entries.
        waitUntil(() -> tile.getContentTv().getText().length() > 0);
        return home;
    }

    /** The order manager on the tab that the order home's entry opens (1 orders, 2 comments). */
    static OrderManagerActivity manager(int entry) throws Exception {
        // entry is the view id of a home entry; clicking it starts the manager, which next() then
        // returns.
        click(orderHome(), entry);
        return next(OrderManagerActivity.class);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Lays out the newest dialog's window so that text searches and findViewById inside it see
        // measured views.
        laidOut(d.getWindow().getDecorView());
        return d;
    }

    static void tapIn(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnTo(Activity from, Activity screen) {
        // Takes the intent that from launched for a result, so the result is delivered against
        // that request.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertTrue(screen.isFinishing());
        // The result code is the one the finished screen set; no data intent is passed.
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), null);
        // Runs the posted main-thread work so that the effects of onActivityResult, such as a list
        // reload, are queued before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderHomeShowsCountsAndOpensListsAndDetail() throws Exception {
        OrderActivity home = orderHome();
        // The third tile shows the count "5" from the seed data.
        assertEquals("5", ((DoubleLineTextLayout) home.findViewById(R.id.item_3_OrderActivity)).getContentTv().getText().toString());
        click(home, R.id.it_commentsManage_OrderActivity);
        // The comments entry opens the manager with order type "2", matching the tab numbering in
        // the manager() comment.
        assertEquals("2", next(OrderManagerActivity.class).currentOrderType());
        tap(find(home, "3010"));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_timeAndId_OrderDetailActivity).contains("3010"));
        click(home, R.id.nb_illegal_OrderActivity);
        assertEquals(IllegalQueryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.nb_carGps_OrderActivity);
        assertEquals(CarPositionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.nb_riskControl_OrderActivity);
        // Risk control opens no screen and only shows the "in development" toast.
        assertEquals(str(R.string.function_development_please_wait), toast());
    }

    static void tab(OrderManagerActivity m, int index) {
        // Tabs are the children of the title group in order, so index 0 is the first tab.
        tap(((ViewGroup) m.findViewById(R.id.ll_titleGroup_OrderManageActivity)).getChildAt(index));
    }

    @Test
    public void listTabsPageAndOfferTheOperationsOfEachStatus() throws Exception {
        OrderManagerActivity m = manager(R.id.it_orderManage_OrderActivity);
        // Each status on each tab offers a fixed set of operations. On tab 3, order 3008 shows no
        // visible buttons at all, hence "".
        assertEquals("重新排车,查看合同,取车", rowButtons(m, "3002"));
        tab(m, 2);
        assertEquals("还车信息,评价,查看违章", rowButtons(m, "3006"));
        assertEquals("还车信息,查看违章", rowButtons(m, "3007"));
        tab(m, 3);
        assertEquals("", rowButtons(m, "3008"));
        tab(m, 0);
        // The oldest order is on the second page, which loads when the end of the first shows.
        assertEquals("已完成", ((TextView) row(m, "3012").findViewById(R.id.tv_status_OrderListItem2)).getText().toString());
    }

    @Test
    public void arrangeCarFromTheList() throws Exception {
        OrderManagerActivity m = manager(R.id.it_orderManage_OrderActivity);
        // Before a car is arranged, pick-up is offered but unselected, hence "取车×".
        assertEquals("排车,签合同,押金,取车×", rowButtons(m, "3001"));
        tapOperation(m, "3001", "排车");
        Dialog d = dialog();
        // Waits until the dialog's car list has loaded the seed plate.
        waitUntil(() -> find(laidOut(d.getWindow().getDecorView()), "京A12345") != null);
        tapIn(d, R.id.tv_save_ArrangeCarDialog);
        // The dialog checks its inputs in a fixed order. Saving with no car gives one toast, and
        // choosing the alternative input first without filling it gives another. Only picking a
        // listed plate lets the save go through.
        assertEquals(str(R.string.please_choose_car), toast());
        tapIn(d, R.id.fl_invokeCar_ArrangedCarDialog);
        tapIn(d, R.id.tv_save_ArrangeCarDialog);
        assertEquals(str(R.string.please_input_car_number_and_car_car_model), toast());
        tap(find(d.getWindow().getDecorView(), "京A12345"));
        tapIn(d, R.id.tv_save_ArrangeCarDialog);
        // After arranging, "排车" becomes "重新排车" and "取车" loses its "×", because pick-up is now
        // selectable.
        waitUntil(() -> rowButtons(m, "3001").equals("重新排车,签合同,押金,取车"));
        assertEquals("京A12345", order("3001").get("platNo").getAsString());
    }

    @Test
    public void depositFromTheDetail() throws Exception {
        OrderActivity home = orderHome();
        tap(find(home, "3010"));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        View group = detail.findViewById(R.id.ll_btnGroup_OrderDetailActivity);
        // The detail's buttons load asynchronously, so the test waits for the deposit operation to
        // appear.
        waitUntil(() -> buttons(group).contains("押金"));
        tap(find(group, "押金"));
        Dialog d = dialog();
        // Validation runs field by field: the car deposit is checked first, then the default
        // protection payment. Each empty field stops the save with its own toast.
        tapIn(d, R.id.tv_save_DepositDialog);
        assertEquals(str(R.string.car_deposit_hint), toast());
        ((EditText) d.findViewById(R.id.et_carDeposit_DepositDialog)).setText("3000");
        tapIn(d, R.id.tv_save_DepositDialog);
        assertEquals(str(R.string.default_protection_payment_hint), toast());
        ((EditText) d.findViewById(R.id.et_defaultProtectionPayment_DepositDialog)).setText("2000");
        tapIn(d, R.id.tv_onlineGet_DepositDialog);
        tapIn(d, R.id.tv_save_DepositDialog);
        waitUntil(() -> !buttons(group).contains("押金"));
        assertNotNull(find(detail, "车辆押金"));
        // Choosing online collection stores depositType "1" on the order.
        assertEquals("1", order("3010").getAsJsonObject("depositPaid").get("depositType").getAsString());
    }

    @Test
    public void earlyReturnFromTheList() throws Exception {
        OrderManagerActivity m = manager(R.id.it_orderManage_OrderActivity);
        // Order 3003 is in the renting state, where early return is offered.
        assertEquals("还车,提前还车,取车信息,查看合同", rowButtons(m, "3003"));
        tapOperation(m, "3003", "提前还车");
        BackCarEarlyActivity early = next(BackCarEarlyActivity.class);
        click(early, R.id.tv_commit_backCarEarlyActivity);
        // The commit is refused until a return time is chosen; confirmDialog accepts the time
        // picker.
        assertEquals(str(R.string.please_check_back_car_time), toast());
        click(early, R.id.iv_time_backCarEarlyActivity);
        confirmDialog();
        ((EditText) early.findViewById(R.id.et_backCarEarlyActivity)).setText("行程取消");
        click(early, R.id.tv_backType_backCarEarlyActivity);
        // The return type comes from a dialog, and "扣除违约金" is stored as priceType "1".
        tap(find(dialog().getWindow().getDecorView(), "扣除违约金"));
        click(early, R.id.tv_commit_backCarEarlyActivity);
        // The screen finishes itself after a successful commit, and its result is then handed back
        // so the list reloads.
        waitUntil(early::isFinishing);
        returnTo(m, early);
        // Once done, the early-return button's label changes to "已提前还车".
        waitUntil(() -> rowButtons(m, "3003").equals("还车,已提前还车,取车信息,查看合同"));
        assertEquals("1", order("3003").getAsJsonObject("early").get("priceType").getAsString());
    }

    @Test
    public void renewalFromTheList() throws Exception {
        OrderManagerActivity m = manager(R.id.it_orderManage_OrderActivity);
        tapOperation(m, "3004", "续租审核");
        KeepRentActivity keep = next(KeepRentActivity.class);
        waitUntil(() -> find(keep, "续租费用") != null);
        click(keep, R.id.tv_agree_keepRentActivity);
        // Agreeing to a renewal needs a payment type, chosen from a dialog.
        assertEquals(str(R.string.please_choose_keep_pay_type), toast());
        click(keep, R.id.tv_keepRentType_keepRentActivity);
        tap(find(dialog().getWindow().getDecorView(), "原价续租"));
        click(keep, R.id.tv_agree_keepRentActivity);
        waitUntil(keep::isFinishing);
        returnTo(m, keep);
        // After the renewal is agreed the row offers the renting operations plus "签合同", and the
        // order's status becomes "3".
        waitUntil(() -> rowButtons(m, "3004").equals("还车,提前还车,取车信息,签合同"));
        assertEquals("3", order("3004").get("status").getAsString());
    }

    @Test
    public void violationDepositAndCommentOnTheRenterFromTheList() throws Exception {
        OrderManagerActivity m = manager(R.id.it_commentsManage_OrderActivity);
        assertEquals("还车信息,评价,违章押金,查看违章", rowButtons(m, "3005"));
        tapOperation(m, "3005", "违章押金");
        Dialog d = dialog();
        // For the violation deposit the dialog hides the car deposit row, so only the protection
        // payment is required.
        assertEquals(View.GONE, ((View) d.findViewById(R.id.et_carDeposit_DepositDialog).getParent()).getVisibility());
        ((EditText) d.findViewById(R.id.et_defaultProtectionPayment_DepositDialog)).setText("2000");
        tapIn(d, R.id.tv_save_DepositDialog);
        waitUntil(() -> rowButtons(m, "3005").equals("还车信息,评价,查看违章"));
        assertEquals("2000", order("3005").get("peccancyDeposit2").getAsString());

        tapOperation(m, "3005", "评价");
        ShopCommentActivity comment = next(ShopCommentActivity.class);
        click(comment, R.id.tv_commit_shopCommentActivity);
        assertEquals(str(R.string.please_input_shop_comment), toast());
        // Tapping the third star (child index 2) stores serviceLevel "3". A comment text is also
        // entered before committing.
        tap(((ViewGroup) comment.findViewById(R.id.sb_serviceManner_shopCommentActivity)).getChildAt(2));
        ((EditText) comment.findViewById(R.id.et_comment_shopCommentActivity)).setText("守时，车辆爱护得好");
        click(comment, R.id.tv_commit_shopCommentActivity);
        waitUntil(comment::isFinishing);
        returnTo(m, comment);
        // Both the violation deposit and the comment operations disappear once done.
        waitUntil(() -> rowButtons(m, "3005").equals("还车信息,查看违章"));
        assertEquals("3", order("3005").getAsJsonObject("merchantEvaluate").get("serviceLevel").getAsString());
    }

    @Test
    public void detailShowsProgressPriceLinkPhoneAndComments() throws Exception {
        OrderManagerActivity m = manager(R.id.it_commentsManage_OrderActivity);
        tap(row(m, "3007"));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_timeAndId_OrderDetailActivity).contains("3007"));
        assertEquals("已评价", text(detail, R.id.tv_status_OrderDetailActivity));
        assertEquals("还车信息,查看违章", buttons(detail.findViewById(R.id.ll_btnGroup_OrderDetailActivity)));

        // The progress info opens a popup window, not a new screen, and its content lists the
        // "已还车" step.
        tap(find(detail, str(R.string.progress_info)));
        PopupWindow progress = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(progress.isShowing());
        assertNotNull(find(progress.getContentView(), "已还车"));
        progress.dismiss();

        // The link sits next to the "基础服务费" label, as the second child of the label's parent.
        View feeLink = ((ViewGroup) find(detail, "基础服务费").getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, feeLink.getVisibility());
        tap(feeLink);
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());

        click(detail, R.id.item_renterPhone_OrderDetailActivity);
        // Tapping the renter's phone only opens a confirmation; the dial intent starts only after
        // confirmDialog.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        confirmDialog();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // The dial URI is "tel:" followed by the phone number stored on the order.
        assertEquals("tel:" + order("3007").get("userPhone").getAsString(), dial.getDataString());

        View userComment = detail.findViewById(R.id.tv_userCommentText_orderInfoActivity);
        assertEquals(View.VISIBLE, userComment.getVisibility());
        // The user comment's icon toggles the comment text between visible and gone on each click.
        click(detail, R.id.iv_userComment_orderInfoActivity);
        assertEquals(View.GONE, userComment.getVisibility());
        click(detail, R.id.iv_userComment_orderInfoActivity);
        assertEquals(View.VISIBLE, userComment.getVisibility());
    }
}
