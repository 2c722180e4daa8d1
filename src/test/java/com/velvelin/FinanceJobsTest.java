package com.velvelin;

import static com.velvelin.ContractJobsTest.row;
import static com.velvelin.ContractJobsTest.tapText;
import static com.velvelin.ContractJobsTest.worktable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.velvelin.data.bean.responsebean.MonthBillResponseBean;
import com.velvelin.main.financialmanage.FinancialManageActivity;
import com.velvelin.main.financialmanage.MonthTradingBillActivity;
import com.velvelin.main.financialmanage.MouthDealOrderActivity;
import com.velvelin.main.financialmanage.TradingDetailActivity;
import com.velvelin.main.financialmanage.TradingHistoryBillActivity;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.LineChartView;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.Test;
import stubserver.StubServer;

public class FinanceJobsTest extends AppTestBase {
    private static final String MONTH = YearMonth.now().toString();

    /** Each test on the seed, with order 3003 returned now (as the back-car job does), so this month has a bill. */
    @Before
    public void returnedThisMonth() throws Exception {
        server.stop();
        server = StubServer.start(0);
        System.setProperty("velvelin.server", server.url());
        saveLogin();
        Map<String, String> body = new HashMap<>();
        body.put("orderId", "3003");
        body.put("type", "0");
        body.put("setType", "1");
        body.put("time", LocalDateTime.now().toString().replace('T', ' ').substring(0, 16));
        Map<String, String> params = new HashMap<>();
        params.put("json", RequestUtils.buildRequestJson("MERCHANT_ORDER_BACKCAR", body));
        String response = HttpClient2.sendRequest(new OkHttpClient(), server.url() + "/server/client/merchantInterface/", "postJson", params);
        assertTrue(response, HttpClient2.isSuccessResponse(response));
    }

    /** The prices of the orders returned in the month (or year) the prefix names, from the server's store. */
    private static double returned(String prefix) {
        double sum = 0;
        JsonObject orders = server.store().getAsJsonObject("orders");
        for (String id : orders.keySet()) {
            JsonObject o = orders.getAsJsonObject(id);
            String back = o.has("returnTime") ? o.get("returnTime").getAsString() : o.get("backTime").getAsString();
            sum += o.get("status").getAsString().matches("4|5|6") && back.startsWith(prefix) ? Double.parseDouble(o.get("price").getAsString()) : 0;
        }
        return sum;
    }

    private static String money(double v) {
        return String.valueOf((long) v);
    }

    private static String status(String month) {
        JsonObject bills = server.store().getAsJsonObject("bills");
        return bills.has(month) ? bills.get(month).getAsString() : "未确认";
    }

    /** Job 35: the year's total, the 12 months on the chart, a point's tap, the year picker. */
    @Test
    public void overview() throws Exception {
        tapText(worktable(), "财务管理");
        FinancialManageActivity finance = next(FinancialManageActivity.class);
        String year = MONTH.substring(0, 4);
        waitUntil(() -> (year + "年").equals(text(finance, R.id.tv_year_FinancialManageActivity)));
        assertEquals("累计成交" + money(returned(year)) + "元", text(finance, R.id.tv_accruedAmount_FinancialManageActivity));
        LineChartView chart = finance.findViewById(R.id.lcv_FinancialManageActivity);
        int month = YearMonth.now().getMonthValue();
        PointValue point = chart.getLineChartData().getLines().get(0).getValues().get(month - 1);
        assertEquals(12, chart.getLineChartData().getLines().get(0).getValues().size());
        assertEquals(returned(MONTH), point.getY(), 0.01);
        SelectedValue selected = new SelectedValue();
        selected.set(0, month - 1, SelectedValue.SelectedValueType.NONE);
        chart.selectValue(selected);
        assertEquals(month + "月份的交易额为：" + point.getY() + "元", toast());

        click(finance, R.id.ll_year_FinancialManageActivity);
        String last = String.valueOf(Integer.parseInt(year) - 1);
        pick(Integer.parseInt(last));
        waitUntil(() -> (last + "年").equals(text(finance, R.id.tv_year_FinancialManageActivity)));
        assertEquals("累计成交" + money(returned(last)) + "元", text(finance, R.id.tv_accruedAmount_FinancialManageActivity));
    }

    /** Job 36: this month's deals → the bill, confirmed through its dialog (id) and reloaded → an order's trading detail. */
    @Test
    public void monthBillConfirmAndDetail() throws Exception {
        tapText(worktable(), "财务管理");
        FinancialManageActivity finance = next(FinancialManageActivity.class);
        click(finance, R.id.ll_mouthDealOrder_FinancialManageActivity);
        MouthDealOrderActivity deals = next(MouthDealOrderActivity.class);
        waitUntil(() -> money(returned(MONTH)).equals(text(deals, R.id.tv_amount_MouthDealOrderActivity)));
        row(deals.findViewById(R.id.rv_MouthDealOrderActivity), 0).performClick();
        MonthTradingBillActivity bill = next(MonthTradingBillActivity.class);
        waitUntil(() -> money(returned(MONTH)).equals(text(bill, R.id.tv_amount_MonthTradingBillActivity)));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tv_confirm_MonthTradingBillActivity).getVisibility());
        click(bill, R.id.tv_confirm_MonthTradingBillActivity);
        confirmDialog();
        waitUntil(() -> bill.findViewById(R.id.tv_confirm_MonthTradingBillActivity).getVisibility() == View.GONE);
        assertEquals("已确认", status(MONTH));
        RecyclerView orders = bill.findViewById(R.id.rv_MonthTradingBillActivity);
        int i = 0;
        while (!((MonthBillResponseBean.RESPONSEBean.BODYBean.OrderListBean) ((BaseQuickAdapter) orders.getAdapter()).getData().get(i)).orderCode.equals("3003")) {
            i++;
        }
        row(orders, i).performClick();
        TradingDetailActivity detail = next(TradingDetailActivity.class);
        waitUntil(() -> "订单编号    3003".equals(text(detail, R.id.tv_number_TradingDetailActivity)));
        assertEquals("￥990", text(detail, R.id.tv_money_TradingDetailActivity));
    }

    /** The month's confirm (financeId) confirms its bill; the history then shows it confirmed, and the bill opens without a confirm button. */
    @Test
    public void confirmedMonthShowsConfirmed() throws Exception {
        tapText(worktable(), "财务管理");
        FinancialManageActivity finance = next(FinancialManageActivity.class);
        click(finance, R.id.ll_mouthDealOrder_FinancialManageActivity);
        MouthDealOrderActivity deals = next(MouthDealOrderActivity.class);
        waitUntil(() -> money(returned(MONTH)).equals(text(deals, R.id.tv_amount_MouthDealOrderActivity)));
        click(deals, R.id.tv_confirm_MouthDealOrderActivity);
        waitUntil(deals::isFinishing);
        assertEquals("已确认", status(MONTH));
        click(finance, R.id.ll_mouthDealOrder_FinancialManageActivity);
        MouthDealOrderActivity again = next(MouthDealOrderActivity.class);
        waitUntil(() -> money(returned(MONTH)).equals(text(again, R.id.tv_amount_MouthDealOrderActivity)));
        click(again, R.id.tv_confirm_MouthDealOrderActivity);
        waitUntil(() -> "该账单已确认".equals(toast()));
        assertFalse(again.isFinishing());
        click(finance, R.id.ll_historyTradingBill_FinancialManageActivity);
        TradingHistoryBillActivity history = next(TradingHistoryBillActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv_TradingHistoryBillActivity);
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        View first = row(rv, 1);
        assertEquals(MONTH.substring(5) + "月账单", ((TextView) first.findViewById(R.id.tv_name_historyTradingListItem)).getText().toString());
        assertEquals("已确认", ((TextView) first.findViewById(R.id.tv_status_historyTradingListItem)).getText().toString());
        first.performClick();
        MonthTradingBillActivity bill = next(MonthTradingBillActivity.class);
        waitUntil(() -> money(returned(MONTH)).equals(text(bill, R.id.tv_amount_MonthTradingBillActivity)));
        assertEquals(View.GONE, bill.findViewById(R.id.tv_confirm_MonthTradingBillActivity).getVisibility());
    }
}
