/*
 * Drives the main screen and its tabs against the stub server: tab switching and leaving the app,
 * the worktable's entries and figures, the message tab and message details, version updates, the
 * push switch, a tapped notification, feedback with a picture upload, and course collections.
 * Where they can, expected values are counted from the server's store, so they follow the seed
 * rather than fixed numbers. find searches the view tree by type, with a one-element array as a
 * countdown shared across recursive calls. list waits for a RecyclerView that holds rows, and
 * searches inside the message pager when the screen has one. row lays the screen out before it
 * fetches a holder. Tests that change the store's version entry put it back in a finally block.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvelin.dialog.SafetyManageDialog;
import com.velvelin.main.MainActivity;
import com.velvelin.main.car.CarInfoActivity;
import com.velvelin.main.car.CarListActivity;
import com.velvelin.main.contract.ContractManageActivity;
import com.velvelin.main.data.DataStatisticsActivity;
import com.velvelin.main.financialmanage.FinancialManageActivity;
import com.velvelin.main.message.MessageDetailActivity;
import com.velvelin.main.order.OrderActivity;
import com.velvelin.main.order.OrderDetailActivity;
import com.velvelin.my.FeedbackActivity;
import com.velvelin.my.MessageNoticeActivity;
import com.velvelin.my.MyCollectionActivity;
import com.velvelin.my.StudyCenterActivity;
import com.velvelin.my.StudyDetailActivity;
import com.velvelin.my.UpdateDialogActivity;
import com.velvelin.util.LoginPrefs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.iwf.photopicker.PhotoPickerActivity;

public class MainScreenJobsTest extends AppTestBase {

    /** The first view under root that is of the type (index-th match), after a layout pass. */
    static <T extends View> T find(View root, Class<T> type, int[] index) {
        // The counter is post-decremented only on a type match and is shared across the recursion,
        // so matches are counted depth-first. With index {1}, the first match compares 1 with 0
        // and fails, leaving 0, and the second match compares 0 with 0 and is returned.
        if (type.isInstance(root) && index[0]-- == 0) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, index);
                if (found != null) {
                    return found;
                }
            }
        }
        // Fewer matches than index + 1 gives null; the counter is then left decremented, so every
        // call needs a fresh array.
        return null;
    }

    /** Lets a dialog just shown attach, as its first frame would, before its (debounced) buttons are tapped. */
    static void settle() {
        // Moves the paused main looper's clock on 100 ms, running posted work due within that
        // time, such as the dialog's attach and the end of a debounce window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View root(Activity activity) {
        return laidOut(activity.getWindow().getDecorView());
    }

    /** The index-th RecyclerView of the screen (on the main screen, of the message tab) once it holds rows. */
    static RecyclerView list(Activity activity, int index) {
        waitUntil(() -> {
            // A new array is built on each check and again below, because find uses up the counter
            // it is given.
            RecyclerView rv = find(lists(activity), RecyclerView.class, new int[]{index});
            return rv != null && rv.getAdapter().getItemCount() > 0;
        });
        return find(lists(activity), RecyclerView.class, new int[]{index});
    }

    /** The message tab's pager if the screen has one (the worktable's lists come before it), else the whole screen. */
    static View lists(Activity activity) {
        // Searching only inside the pager keeps the worktable's RecyclerView out of the count, so
        // on the main screen indexes 0 and 1 are the message tab's first and second lists.
        View pager = root(activity).findViewById(R.id.vp_MessageListFragment);
        return pager != null ? pager : root(activity);
    }

    static View row(Activity activity, RecyclerView rv, int position) {
        // Called for its layout pass alone, so that the row's holder is bound before it is
        // fetched.
        root(activity);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchAndBackReturnsToWorktableThenLeaves() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_my_MainActivity);
        assertTrue(main.findViewById(R.id.nb_my_MainActivity).isSelected());
        click(main, R.id.nb_message_MainActivity);
        assertTrue(main.findViewById(R.id.nb_message_MainActivity).isSelected());
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.nb_worktable_MainActivity).isSelected());
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void worktableOpensItsSixEntries() throws Exception {
        MainActivity main = startLoggedIn();
        // Five screens are opened as activities; the sixth entry, "安全管理", shows a dialog and is
        // checked after the loop.
        String[] titles = {"车辆管理", "订单管理", "合同管理", "财务管理", "数据统计"};
        Class<?>[] screens = {CarListActivity.class, OrderActivity.class, ContractManageActivity.class,
                FinancialManageActivity.class, DataStatisticsActivity.class};
        for (int i = 0; i < titles.length; i++) {
            clickText(root(main), titles[i]);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the screen its own tap started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        clickText(root(main), "安全管理");
        assertTrue(ShadowDialog.getLatestDialog() instanceof SafetyManageDialog);
    }

    /** The figure the worktable shows over this caption. */
    static String figure(MainActivity main, String caption) {
        // The caption and its figure share a parent item, so the count view is looked up from the
        // caption's parent.
        return text((View) shown(root(main), caption).getParent(), R.id.tv_count_WorktableCountItem);
    }

    static long stored(String map, String field, String value) {
        // Counts the entries of a store map whose field equals the value; for example, the "待租"
        // figure must equal the number of cars with status "2".
        return server.store().getAsJsonObject(map).entrySet().stream()
                .filter(e -> e.getValue().getAsJsonObject().get(field).getAsString().equals(value)).count();
    }

    @Test
    public void worktableShowsTheStoreAfterARetryAndAMessageRowOpensItsDetail() throws Exception {
        saveLogin();
        // The login is saved first, then the app starts against a closed port, so the worktable's
        // first load fails and shows the retry text.
        System.setProperty("velvelin.server", "http://127.0.0.1:1");
        startApp();
        MainActivity main = next(MainActivity.class);
        String failed = "数据加载失败\n点击刷新";
        waitUntil(() -> shown(root(main), failed) != null);
        System.setProperty("velvelin.server", server.url());
        // The property now points at the live server, and tapping the failure text retries the
        // load.
        clickText(root(main), failed);
        RecyclerView messages = main.findViewById(R.id.rv_message_WorktableFragment);
        waitUntil(() -> messages.isShown() && messages.getAdapter().getItemCount() == 3);
        assertEquals(String.valueOf(stored("cars", "status", "2")), figure(main, "待租"));
        String unread = String.valueOf(stored("messages", "isread", "1"));
        assertEquals(unread, figure(main, "未读消息"));

        int i = 2; // the last unread row: the message tab's test reads the newest
        // Walks back from row 2 until a row shows "未读"; if none does, i goes negative and the row
        // lookup fails.
        while (!"未读".equals(text(row(main, messages, i), R.id.tv_status_WorktableMessageItem))) {
            i--;
        }
        View row = row(main, messages, i);
        row.performClick();
        // The message row opens its detail for a result under request code 1021.
        assertEquals(1021, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        // The detail's MESSAGE_ID extra is the store key, so the row's title and date are checked
        // against that stored message.
        JsonObject message = stored("messages", detail.getIntent().getStringExtra("MESSAGE_ID"));
        assertEquals(message.get("title").getAsString(), text(row, R.id.tv_title_WorktableMessageItem));
        assertEquals(message.get("date").getAsString(), text(row, R.id.tv_date_WorktableMessageItem));
        // isread counts as unread at "1", so opening the detail has to set the stored message to
        // "0".
        waitUntil(() -> message.get("isread").getAsString().equals("0"));

        click(main, R.id.nb_message_MainActivity);
        // Leaving the worktable and coming back makes it load again, which brings the unread
        // figure down by exactly one.
        click(main, R.id.nb_worktable_MainActivity);
        waitUntil(() -> messages.isShown() && !figure(main, "未读消息").equals(unread));
        assertEquals(String.valueOf(Long.parseLong(unread) - 1), figure(main, "未读消息"));
        assertEquals("已读", text(row(main, messages, i), R.id.tv_status_WorktableMessageItem));
    }

    @Test
    public void messageOpensDetailMarksReadLeadsToOrderAndReloads() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_message_MainActivity);
        RecyclerView orders = list(main, 0);
        RecyclerView system = list(main, 1);
        // The order-message list holds 4 rows, and the system list's row 0 is the failed car
        // review.
        assertEquals(4, orders.getAdapter().getItemCount());
        assertEquals("车辆审核未通过", text(row(main, system, 0), R.id.tv_username_messageListItem));
        View first = row(main, orders, 0);
        assertEquals("续租申请", text(first, R.id.tv_username_messageListItem));
        String unread = text(first, R.id.tv_messageStatus_messageListItem);

        first.performClick();
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.tv_toDetail_messageDetailActivity).getVisibility() == View.VISIBLE);
        assertEquals("续租申请", ((TextView) detail.findViewById(R.id.tv_messageTitle_messageDetailActivity)).getText().toString());
        // Opening message 4002 marks it read in the store before the link to its order is used.
        assertEquals("0", stored("messages", "4002").get("isread").getAsString());
        click(detail, R.id.tv_toDetail_messageDetailActivity);
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3004", order.getStringExtra("orderId"));

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Feeding the finished detail's result back to the main screen makes it reload the list;
        // list(main, 0) is fetched again because the list may be rebuilt.
        shadowOf(main).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        waitUntil(() -> !text(row(main, list(main, 0), 0), R.id.tv_messageStatus_messageListItem).equals(unread));
        assertEquals("已读", text(row(main, list(main, 0), 0), R.id.tv_messageStatus_messageListItem));
    }

    @Test
    public void systemMessageOfACarOpensTheCarAndANoticeHasNoLink() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_message_MainActivity);
        RecyclerView system = list(main, 1);
        row(main, system, 0).performClick();
        MessageDetailActivity car = next(MessageDetailActivity.class);
        waitUntil(() -> car.findViewById(R.id.tv_toDetail_messageDetailActivity).getVisibility() == View.VISIBLE);
        click(car, R.id.tv_toDetail_messageDetailActivity);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), started.getComponent().getClassName());
        // The car review message links to car 2008.
        assertEquals("2008", started.getStringExtra("carId"));

        row(main, system, 1).performClick();
        MessageDetailActivity notice = next(MessageDetailActivity.class);
        waitUntil(() -> "平台公告".equals(((TextView) notice.findViewById(R.id.tv_messageTitle_messageDetailActivity)).getText().toString()));
        // A plain notice has no link, so its detail keeps the link view GONE.
        assertEquals(View.GONE, notice.findViewById(R.id.tv_toDetail_messageDetailActivity).getVisibility());
    }

    @Test
    public void newerVersionOffersUpdateAndSameVersionShowsNoUpdate() throws Exception {
        JsonObject version = server.store().getAsJsonObject("version");
        // A stored version above the app's makes the main screen start the update screen for a
        // result as soon as it opens.
        version.addProperty("version", "2");
        MainActivity main = startLoggedIn();
        waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        UpdateDialogActivity update = next(UpdateDialogActivity.class);
        clickText(root(update), "立即更新");
        assertEquals(221, shadowOf(update).getResultCode());
        // Result 221 from "立即更新" makes the main screen open the download page with ACTION_VIEW,
        // while the main screen stays open.
        shadowOf(main).receiveResult(update.getIntent(), 221, shadowOf(update).getResultIntent());
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/page/download", browser.getDataString());
        assertFalse(main.isFinishing());

        // With the stored version back at "1", a manual check from the My tab shows the up-to-date
        // dialog.
        version.addProperty("version", "1");
        click(main, R.id.nb_my_MainActivity);
        click(main, R.id.item_checkVersion_MyFragment);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前已是最新版本") != null);
    }

    @Test
    public void refusedForcedUpdateLeavesTheApp() throws Exception {
        JsonObject version = server.store().getAsJsonObject("version");
        version.addProperty("version", "3");
        // With force at "1", backing out of the update screen returns 219, and the main screen
        // then finishes.
        version.addProperty("force", "1");
        try {
            MainActivity main = startLoggedIn();
            waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
            UpdateDialogActivity update = next(UpdateDialogActivity.class);
            update.onBackPressed();
            assertEquals(219, shadowOf(update).getResultCode());
            shadowOf(main).receiveResult(update.getIntent(), 219, null);
            assertTrue(main.isFinishing());
        } finally {
            // Putting back version 1 and force 0 stops the forced update from reaching any later
            // test, even when an assertion fails.
            version.addProperty("version", "1");
            version.addProperty("force", "0");
        }
    }

    @Test
    public void pushSwitchStoresTheChoiceAndStopsPush() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_my_MainActivity);
        click(main, R.id.item_message_MyFragment);
        MessageNoticeActivity notice = next(MessageNoticeActivity.class);
        boolean before = LoginPrefs.isPushEnabled();
        // The switch flips the stored push choice, and the push "stopped" flag takes the old
        // value: a true setting turns to false and sets stopped to true.
        notice.findViewById(R.id.sb_MessageNoticeActivity).performClick();
        assertEquals(!before, LoginPrefs.isPushEnabled());
        assertEquals(before, RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", 0)
                .getBoolean("stopped", false));
    }

    @Test
    public void tappedNotificationOpensTheMessageTab() throws Exception {
        startLoggedIn();
        // The notification-opened broadcast carries the app's package as its category; idling the
        // main looper delivers it, and it opens MainActivity with SHOW_MESSAGE set.
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.velvelin");
        RuntimeEnvironment.getApplication().sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity opened = next(MainActivity.class);
        assertTrue(opened.getIntent().getBooleanExtra("SHOW_MESSAGE", false));
        assertTrue(opened.findViewById(R.id.nb_message_MainActivity).isSelected());
        assertEquals(4, list(opened, 0).getAdapter().getItemCount());
    }

    @Test
    public void feedbackNeedsTextAndSendsItWithTheUploadedPicture() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_my_MainActivity);
        click(main, R.id.item_feedbackSuggestions_MyFragment);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        // An empty submit is refused with a toast before any picture is required.
        click(feedback, R.id.tv_submit_FeedBackActivity);
        assertEquals("请输入反馈内容", toast());

        // Granting storage permission beforehand lets the picker start without a prompt; settle
        // lets the pick-type dialog attach before its button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(feedback, R.id.iv_FeedbackActivity);
        settle();
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.tv_image_PickTypeDialog).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = File.createTempFile("feedback", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picker's result hands back the file path under SELECTED_PHOTOS, and the screen
        // uploads it straight away, which adds an entry to the store's uploads.
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath())));
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, picked);
        waitUntil(() -> server.store().getAsJsonObject("uploads").size() > 0);

        ((EditText) feedback.findViewById(R.id.et_FeedbackActivity)).setText("希望增加批量导出");
        waitUntil(() -> true);
        click(feedback, R.id.tv_submit_FeedBackActivity);
        waitUntil(feedback::isFinishing);
        // The first stored feedback holds the typed text and an imgId that is a key in uploads, so
        // the uploaded picture is sent along with the text.
        JsonObject sent = server.store().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加批量导出", sent.get("content").getAsString());
        assertTrue(server.store().getAsJsonObject("uploads").has(sent.get("imgId").getAsString()));
    }

    @Test
    public void courseCollectedInStudyCenterShowsInMyCollectionAndIsCancelled() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_my_MainActivity);
        click(main, R.id.item_studyCenter_MyFragment);
        StudyCenterActivity center = next(StudyCenterActivity.class);
        RecyclerView courses = list(center, 0);
        // The study center lists 4 courses; row 1 is the one collected here.
        assertEquals(4, courses.getAdapter().getItemCount());
        View second = row(center, courses, 1);
        assertEquals("车辆日常保养要点", text(second, R.id.tv_name_StudyListItem));
        second.performClick();
        StudyDetailActivity detail = next(StudyDetailActivity.class);
        waitUntil(() -> shown(root(detail), "收藏") != null);
        assertNotNull(shown(root(detail), "出租车辆的日常检查与保养。"));
        clickText(root(detail), "收藏");
        waitUntil(() -> shown(root(detail), "已收藏") != null);

        click(main, R.id.item_myCollection_MyFragment);
        MyCollectionActivity collection = next(MyCollectionActivity.class);
        RecyclerView collected = list(collection, 0);
        // The course collected above shows as the third and last of three collections.
        assertEquals(3, collected.getAdapter().getItemCount());
        View last = row(collection, collected, 2);
        assertEquals("车辆日常保养要点", text(last, R.id.tv_name_StudyListItem));
        // A long press asks for confirmation, and removing the collection leaves 2 rows and 2
        // stored entries.
        last.performLongClick();
        confirmDialog();
        waitUntil(() -> collected.getAdapter().getItemCount() == 2);
        assertEquals(2, server.store().getAsJsonObject("collections").size());

        row(collection, collected, 0).performClick();
        StudyDetailActivity course = next(StudyDetailActivity.class);
        // A course that is still collected opens with "已收藏" shown.
        waitUntil(() -> shown(root(course), "已收藏") != null);
    }
}
