/*
 * Drives the contract screens through Robolectric against a stub server, checking both what the
 * screens show and what the server's JSON store holds afterwards. Each test reaches its screen by
 * tapping labels from the logged-in worktable and takes each started screen with next. The helpers
 * tapText and row lay the views out and wait before they act, so rows loaded in the background
 * exist before they are tapped. createAndSignFromOrder runs in this order: order detail, the
 * create form's checks, the contract page, signing through the server, then the exit popup whose
 * result passes back to the form. The other two tests check that list rows and management tiles
 * open the right contract URL.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.main.MainActivity;
import com.velvelin.main.WebViewActivity;
import com.velvelin.main.contract.ContractListActivity;
import com.velvelin.main.contract.ContractManageActivity;
import com.velvelin.main.order.CreateContractActivity;
import com.velvelin.main.order.OrderActivity;
import com.velvelin.main.order.OrderDetailActivity;
import com.velvelin.main.order.OrderManagerActivity;
import com.velvelin.main.order.ViewContractActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

public class ContractJobsTest extends AppTestBase {
    /** Each test on the seed alone. */
    @Before
    public void freshServer() {
        // Stopping the shared server and starting a new one drops whatever earlier tests wrote to
        // its store, such as the contract that createAndSignFromOrder signs.
        server.stop();
        server = StubServer.start(0);
        // The new server's URL may differ from the old one, so the app's server property is set
        // again; otherwise the app would keep calling the stopped server.
        System.setProperty("velvelin.server", server.url());
    }

    /** Waits until the screen, laid out, shows the text, then taps it or the nearest parent that takes the tap. */
    static void tapText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> find(laidOut(root), text) != null);
        // find runs again because the wait's lambda does not keep the view it found; the last
        // check already laid the root out, so the view is in place.
        tap(find(root, text));
    }

    /** Row position of a RecyclerView, laid out. */
    static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a row that is bound after
        // layout, so the layout pass comes first; a row outside the laid-out area gives null here,
        // and the call then throws NullPointerException.
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Shared with FinanceJobsTest through a static import, so both classes start from the same
     * logged-in main screen.
     */
    static MainActivity worktable() throws Exception {
        return startLoggedIn();
    }

    /**
     * Reaches an order's detail the way a user would: the worktable's order entry, then the row
     * that shows the order id.
     */
    private static OrderDetailActivity orderDetail(String orderId) throws Exception {
        tapText(worktable(), "订单管理");
        OrderActivity orders = next(OrderActivity.class);
        tapText(orders, orderId);
        return next(OrderDetailActivity.class);
    }

    /** Order 3001's "签合同" → the contract's data, the located sign address, the checks, the page signed, back through ExitPw. */
    @Test
    public void createAndSignFromOrder() throws Exception {
        OrderDetailActivity detail = orderDetail("3001");
        tapText(detail, "签合同");
        CreateContractActivity create = next(CreateContractActivity.class);
        // The form asks for permissions first. The test waits for that request, grants exactly the
        // permissions that were asked for, and replays the result with a zero-filled array; 0 is
        // PERMISSION_GRANTED, so every entry reads as granted.
        waitUntil(() -> shadowOf(create).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(create).getLastRequestedPermission();
        shadowOf(create.getApplication()).grantPermissions(ask.requestedPermissions);
        create.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        while (shadowOf(create).getNextStartedActivityForResult() != null) { } // the permission requests
        // The sign address fills in only after the permission result, so a non-empty field means
        // the form has loaded; the renter's name from order 3001 is then checked on the laid-out
        // screen.
        waitUntil(() -> !((EditText) create.findViewById(R.id.et_signAddress_CreateContractActivity)).getText().toString().isEmpty());
        assertNotNull(find(laidOut(create.getWindow().getDecorView()), "王磊"));
        ((EditText) create.findViewById(R.id.et_signAddress_CreateContractActivity)).setText("");
        click(create, R.id.tv_createContract_CreateContractActivity);
        assertEquals(create.getString(R.string.please_input_sign_address), toast());
        ((EditText) create.findViewById(R.id.et_signAddress_CreateContractActivity)).setText("北京市朝阳区建国路88号");
        click(create, R.id.tv_createContract_CreateContractActivity);
        assertEquals(create.getString(R.string.please_input_home_address), toast());
        ((EditText) create.findViewById(R.id.et_homeAddress_CreateContractActivity)).setText("北京市海淀区学院路1号");
        click(create, R.id.tv_createContract_CreateContractActivity);
        assertEquals(create.getString(R.string.please_input_driving_card_data_number), toast());
        ((EditText) create.findViewById(R.id.et_drivingCardDataNumber_CreateContractActivity)).setText("110100000001");
        // With all three fields filled, the submit goes through and the contract page is started
        // for a result under request code 1009.
        click(create, R.id.tv_createContract_CreateContractActivity);
        ShadowActivity shadow = shadowOf(create);
        waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(1009, started.requestCode);
        // The store now holds the contract for order 3001 as unsigned, with the typed home address
        // and the located position saved as two numbers joined by '*'.
        JsonObject contract = contractOf("3001");
        assertEquals("待签署", contract.get("status").getAsString());
        assertEquals("北京市海淀区学院路1号", contract.get("homeAddress").getAsString());
        assertEquals("22.549*114.066", contract.get("position").getAsString());
        ViewContractActivity view = next(ViewContractActivity.class);
        // The page URL is the server URL plus /contract/ plus the stored contract id; the same
        // string is used below for the signing call.
        String url = server.url() + "/contract/" + contract.get("id").getAsString();
        assertEquals(url, shadowOf((android.webkit.WebView) view.findViewById(R.id.wv_viewContractActivity)).getLastLoadedUrl());
        // The renter signs on the page, in the web view.
        new OkHttpClient().newCall(new Request.Builder().url(url + "/sign").build()).execute().close();
        assertEquals("签署成功", contractOf("3001").get("status").getAsString());
        // Back on the contract page opens the exit popup rather than closing the page; confirming
        // it and then idling the main looper runs the posted work, so the page finishes with
        // RESULT_OK.
        view.onBackPressed();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_confirm_exitPw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        // The result is fed back with the intent that was started under 1009, so the form handles
        // it and then finishes with RESULT_OK itself.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    /** In the order list, order 3002's "查看合同" opens its stored contract's page. */
    @Test
    public void viewFromOrderList() throws Exception {
        tapText(worktable(), "订单管理");
        // The order management item on the order screen opens the manager list, where rows carry
        // their own contract buttons.
        click(next(OrderActivity.class), R.id.it_orderManage_OrderActivity);
        OrderManagerActivity manager = next(OrderManagerActivity.class);
        View root = manager.getWindow().getDecorView();
        waitUntil(() -> find(laidOut(root), "订单号:3002") != null);
        View row = find(root, "订单号:3002");
        // Climbs from the matched text up to the RecyclerView's direct child, which is the row, so
        // the "查看合同" search below stays inside order 3002's row and cannot hit another order's
        // button.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        find(row, "查看合同").performClick();
        waitUntil(() -> shadowOf(manager).peekNextStartedActivity() != null);
        WebViewActivity web = next(WebViewActivity.class);
        // Order 3002's stored contract has id 8001, so its page is /contract/8001.
        assertEquals(server.url() + "/contract/8001", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Worktable → management tiles and newest rows → the "signed" tab lists only signed contracts; a row opens its page. */
    @Test
    public void manageAndList() throws Exception {
        tapText(worktable(), "合同管理");
        ContractManageActivity manage = next(ContractManageActivity.class);
        // The tile figures load asynchronously, so the test waits on item_1 reading 3 before it
        // checks item_2 reads 1; both counts come from the seed.
        waitUntil(() -> "3".equals(((DoubleLineTextLayout) manage.findViewById(R.id.item_1_ContractManageActivity)).getContentTv().getText().toString()));
        assertEquals("1", ((DoubleLineTextLayout) manage.findViewById(R.id.item_2_ContractManageActivity)).getContentTv().getText().toString());
        // Row 0 of the management list is contract 8001, the same page the order list opened.
        row(manage.findViewById(R.id.rv_ContractManageActivity), 0).performClick();
        waitUntil(() -> shadowOf(manage).peekNextStartedActivity() != null);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals(server.url() + "/contract/8001", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(manage, R.id.item_3_ContractManageActivity);
        ContractListActivity list = next(ContractListActivity.class);
        // Idling the main looper attaches the list screen's fragments, so getFragments and their
        // views are ready to read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = null;
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the fragment whose CONTRACT_INDEX argument is "3"; if no fragment
            // has it, rv stays null and the wait below fails with NullPointerException.
            rv = "3".equals(f.getArguments().getString("CONTRACT_INDEX")) ? f.getView().findViewById(R.id.rv_OrderListFragment) : rv;
        }
        // rv is reassigned in the loop, so the lambda below cannot capture it; this final copy can
        // be captured.
        RecyclerView signed = rv;
        // The signed tab holds two contracts; row 0 shows the signed status, and row 1 is contract
        // 8003.
        waitUntil(() -> signed.getAdapter().getItemCount() == 2);
        assertEquals("签署成功", ((TextView) row(signed, 0).findViewById(R.id.tv_status_ContractListItem)).getText().toString());
        row(signed, 1).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        web = next(WebViewActivity.class);
        assertEquals(server.url() + "/contract/8003", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
