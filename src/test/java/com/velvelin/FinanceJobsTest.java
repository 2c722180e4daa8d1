/*
 * Drives the finance screens against the stub server: the yearly chart and total, this month's
 * deals and bill, the bill's confirmation, and the bill history. Before each test the server is
 * reset, and the return times of the seeded returned orders are rewritten so that four orders fall
 * in the current month and order 3012 falls in last year. The figures shown can then be compared
 * with the fixed SUM. Confirmation is done in two ways: through the bill's button and dialog, and
 * straight from the month deals screen. The result is checked both in the store's bills map,
 * through status, and on the screens.
 */
package com.velvelin;

import static com.velvelin.ContractJobsTest.row;
import static com.velvelin.ContractJobsTest.tapText;
import static com.velvelin.ContractJobsTest.worktable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

import java.time.LocalDateTime;
import java.time.YearMonth;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.LineChartView;
import org.junit.Before;
import org.junit.Test;
import stubserver.StubServer;

public class FinanceJobsTest extends AppTestBase {
    /**
     * YearMonth prints as a four-digit year, a dash and a two-digit month, so substring(0, 4) is
     * the year and substring(5) is the month with its leading zero.
     */
    private static final String MONTH = YearMonth.now().toString();

    /** This month's and this year's sum: the seed's returned orders 3005 ￥1390, 3006 ￥832, 3007 ￥894 and 3011 ￥1712. */
    private static final String SUM = "4828";

    /**
     * Each test on the seed, with the return times of its returned orders set: 3012 (￥872) last year, the
     * others now, so that the sums shown are the seed's, whatever the day.
     */
    @Before
    public void returnedNow() {
        server.stop();
        server = StubServer.start(0);
        System.setProperty("velvelin.server", server.url());
        for (String id : new String[]{"3005", "3006", "3007", "3011"}) {
            // LocalDateTime's text is at least year-month-day, T, hours and minutes; replacing T
            // with a space and keeping 16 characters gives the same "date HH:mm" shape as the
            // value written for 3012.
            order(id).addProperty("returnTime", LocalDateTime.now().toString().replace('T', ' ').substring(0, 16));
        }
        // Last year's same month, day 01 at 10:00, so 3012 counts only in last year's total.
        order("3012").addProperty("returnTime", YearMonth.now().minusYears(1) + "-01 10:00");
    }

    private static String status(String month) {
        JsonObject bills = server.store().getAsJsonObject("bills");
        // A month with no entry in the bills map reads as unconfirmed, so a month's status only
        // changes after a confirmation has been stored.
        return bills.has(month) ? bills.get(month).getAsString() : "未确认";
    }

    /** The year's total, the 12 months on the chart, a point's tap, the year picker. */
    @Test
    public void overview() throws Exception {
        tapText(worktable(), "财务管理");
        FinancialManageActivity finance = next(FinancialManageActivity.class);
        String year = MONTH.substring(0, 4);
        waitUntil(() -> (year + "年").equals(text(finance, R.id.tv_year_FinancialManageActivity)));
        assertEquals("累计成交" + SUM + "元", text(finance, R.id.tv_accruedAmount_FinancialManageActivity));
        LineChartView chart = finance.findViewById(R.id.lcv_FinancialManageActivity);
        int month = YearMonth.now().getMonthValue();
        // The chart's points are indexed from 0, so month 1 is index 0 and the current month is
        // month - 1.
        PointValue point = chart.getLineChartData().getLines().get(0).getValues().get(month - 1);
        assertEquals(12, chart.getLineChartData().getLines().get(0).getValues().size());
        // The point's Y is a float; casting to long drops the fraction, so 4828.0 compares as
        // "4828".
        assertEquals(SUM, String.valueOf((long) point.getY()));
        SelectedValue selected = new SelectedValue();
        selected.set(0, month - 1, SelectedValue.SelectedValueType.NONE);
        // Selecting the point fires the chart's value listener. The toast joins the raw float, so
        // for 4828 the expected text ends "4828.0元".
        chart.selectValue(selected);
        assertEquals(month + "月份的交易额为：" + point.getY() + "元", toast());

        click(finance, R.id.ll_year_FinancialManageActivity);
        String last = String.valueOf(Integer.parseInt(year) - 1);
        // Picking last year reloads the total; only 3012 returned in that year, giving 872.
        pick(Integer.parseInt(last));
        waitUntil(() -> (last + "年").equals(text(finance, R.id.tv_year_FinancialManageActivity)));
        assertEquals("累计成交872元", text(finance, R.id.tv_accruedAmount_FinancialManageActivity));
    }

    /** This month's deals → the bill, confirmed through its dialog (id) and reloaded → an order's trading detail. */
    @Test
    public void monthBillConfirmAndDetail() throws Exception {
        tapText(worktable(), "财务管理");
        FinancialManageActivity finance = next(FinancialManageActivity.class);
        click(finance, R.id.ll_mouthDealOrder_FinancialManageActivity);
        MouthDealOrderActivity deals = next(MouthDealOrderActivity.class);
        waitUntil(() -> SUM.equals(text(deals, R.id.tv_amount_MouthDealOrderActivity)));
        // Row 0 of the deals list opens this month's trading bill, which still carries the confirm
        // button because nothing is stored in bills yet.
        row(deals.findViewById(R.id.rv_MouthDealOrderActivity), 0).performClick();
        MonthTradingBillActivity bill = next(MonthTradingBillActivity.class);
        waitUntil(() -> SUM.equals(text(bill, R.id.tv_amount_MonthTradingBillActivity)));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tv_confirm_MonthTradingBillActivity).getVisibility());
        click(bill, R.id.tv_confirm_MonthTradingBillActivity);
        // The confirm asks through a dialog first; only after it is accepted does the button turn
        // GONE and the store read "已确认".
        confirmDialog();
        waitUntil(() -> bill.findViewById(R.id.tv_confirm_MonthTradingBillActivity).getVisibility() == View.GONE);
        assertEquals("已确认", status(MONTH));
        RecyclerView orders = bill.findViewById(R.id.rv_MonthTradingBillActivity);
        int i = 0;
        // The row order is not assumed, so the adapter's data is searched for order 3005; if it is
        // missing, get throws IndexOutOfBoundsException.
        while (!((MonthBillResponseBean.RESPONSEBean.BODYBean.OrderListBean) ((BaseQuickAdapter) orders.getAdapter()).getData().get(i)).orderCode.equals("3005")) {
            i++;
        }
        row(orders, i).performClick();
        TradingDetailActivity detail = next(TradingDetailActivity.class);
        waitUntil(() -> "订单编号    3005".equals(text(detail, R.id.tv_number_TradingDetailActivity)));
        assertEquals("￥1390", text(detail, R.id.tv_money_TradingDetailActivity));
    }

    /** The month's confirm (financeId) confirms its bill; the history then shows it confirmed, and the bill opens without a confirm button. */
    @Test
    public void confirmedMonthShowsConfirmed() throws Exception {
        tapText(worktable(), "财务管理");
        FinancialManageActivity finance = next(FinancialManageActivity.class);
        click(finance, R.id.ll_mouthDealOrder_FinancialManageActivity);
        MouthDealOrderActivity deals = next(MouthDealOrderActivity.class);
        waitUntil(() -> SUM.equals(text(deals, R.id.tv_amount_MouthDealOrderActivity)));
        // Confirming from the deals screen finishes that screen once the store marks the month
        // confirmed.
        click(deals, R.id.tv_confirm_MouthDealOrderActivity);
        waitUntil(deals::isFinishing);
        assertEquals("已确认", status(MONTH));
        click(finance, R.id.ll_mouthDealOrder_FinancialManageActivity);
        MouthDealOrderActivity again = next(MouthDealOrderActivity.class);
        waitUntil(() -> SUM.equals(text(again, R.id.tv_amount_MouthDealOrderActivity)));
        click(again, R.id.tv_confirm_MouthDealOrderActivity);
        // A second confirm of the same month is refused with a toast, and the screen stays open.
        waitUntil(() -> "该账单已确认".equals(toast()));
        assertFalse(again.isFinishing());
        click(finance, R.id.ll_historyTradingBill_FinancialManageActivity);
        TradingHistoryBillActivity history = next(TradingHistoryBillActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv_TradingHistoryBillActivity);
        // The test reads position 1 as the latest month, so it waits for more than one item to
        // make sure that row exists.
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        View first = row(rv, 1);
        // The row title is the two-digit month followed by "月账单"; for March it would be "03月账单".
        assertEquals(MONTH.substring(5) + "月账单", ((TextView) first.findViewById(R.id.tv_name_historyTradingListItem)).getText().toString());
        assertEquals("已确认", ((TextView) first.findViewById(R.id.tv_status_historyTradingListItem)).getText().toString());
        first.performClick();
        MonthTradingBillActivity bill = next(MonthTradingBillActivity.class);
        waitUntil(() -> SUM.equals(text(bill, R.id.tv_amount_MonthTradingBillActivity)));
        // A bill that is already confirmed opens with its confirm button GONE.
        assertEquals(View.GONE, bill.findViewById(R.id.tv_confirm_MonthTradingBillActivity).getVisibility());
    }
}
