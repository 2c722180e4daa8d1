/*
 * Checks the data statistics screen's car, order and income tabs for a chosen year. The test first
 * adds cars and orders dated in a year that no seed record touches, so every figure for that year
 * comes only from these rows and can be counted by hand. It then opens the screen from the
 * worktable, picks that year on each tab and compares the pie and column chart values, the totals
 * and the list sizes with those counts.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvelin.main.data.DataStatisticsActivity;


import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Runs on a screen 1600dp tall, like the safety tests, whose safety dialog is opened from this
 * class's worktable helper.
 */
@Config(qualifiers = "h1600dp")
public class StatisticsJobTest extends AppTestBase {
    /** Logs in and lets MainActivity's version check open its update dialog (the seed has a newer version) and pass. */
    static View worktable() throws Exception {
        return startLoggedIn().getWindow().getDecorView();
    }

    /**
     * kv holds name and value pairs in turn, so an odd count fails with an index error; the row is
     * put under id in the server's table, replacing any row with the same id.
     */
    private static void add(String table, String id, String... kv) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            row.addProperty(kv[i], kv[i + 1]);
        }
        server.store().getAsJsonObject(table).add(id, row);
    }

    private static String label(ColumnChartData data, int i) {
        return new String(data.getAxisXBottom().getValues().get(i).getLabelAsChars());
    }

    /**
     * Reads the first value of column i, which is the value of a chart that has one value per
     * column.
     */
    private static float column(ColumnChartData data, int i) {
        Column c = data.getColumns().get(i);
        return c.getValues().get(0).getValue();
    }

    @Test
    public void eachTabShowsTheChosenYearsFigures() throws Exception {
        // Records of 2019, a year no seed record touches.
        add("cars", "92001", "id", "92001", "name", "大众 朗逸", "platNo", "京Z00001", "status", "2", "createTime", "2019-02-01 09:00");
        add("cars", "92002", "id", "92002", "name", "大众 朗逸", "platNo", "京Z00002", "status", "2", "createTime", "2019-05-01 09:00");
        add("cars", "92003", "id", "92003", "name", "丰田 卡罗拉", "platNo", "京Z00003", "status", "2", "createTime", "2019-06-01 09:00");
        add("orders", "93001", "orderId", "93001", "status", "5", "source", "门店", "createTime", "2019-03-01 10:00",
                "returnTime", "2019-04-02 10:00", "price", "500");
        add("orders", "93002", "orderId", "93002", "status", "2", "source", "APP", "createTime", "2019-03-05 10:00");
        add("orders", "93003", "orderId", "93003", "status", "2", "source", "APP", "createTime", "2019-11-05 10:00");

        clickText(worktable(), "数据统计");
        DataStatisticsActivity activity = next(DataStatisticsActivity.class);
        View root = activity.getWindow().getDecorView();

        // Cars: this year's many models give a pie of five and a list of the rest.
        waitUntil(() -> activity.findViewById(R.id.tv_year_CarDataFragment) != null);
        RecyclerView other = activity.findViewById(R.id.rv_other_CarDataFragment);
        waitUntil(() -> other.getChildCount() > 0);
        assertEquals(5, ((PieChartView) activity.findViewById(R.id.pcv_CarDataFragment)).getPieChartData().getValues().size());
        assertTrue(shown(other, "1辆") != null);

        // Cars that existed by 2019, by model, the most first.
        click(activity, R.id.tv_year_CarDataFragment);
        // In 2019 there are three cars: two of one model and one of another, so the pie has two
        // slices, 2 then 1, and no other models are listed.
        pick(2019);
        TextView count = activity.findViewById(R.id.tv_count_CarDataFragment);
        waitUntil(() -> "3".contentEquals(count.getText()));
        PieChartData pie = ((PieChartView) activity.findViewById(R.id.pcv_CarDataFragment)).getPieChartData();
        assertEquals(2, pie.getValues().size());
        assertEquals(2f, pie.getValues().get(0).getValue(), 0);
        assertEquals(1f, pie.getValues().get(1).getValue(), 0);
        assertEquals(0, other.getAdapter().getItemCount());

        // Orders: by source, and by month.
        clickText(root, "订单数据");
        waitUntil(() -> activity.findViewById(R.id.tv_year_OrderDataFragment) != null);
        click(activity, R.id.tv_year_OrderDataFragment);
        // By source, the two app orders fill column 0 and the one store order is column 2.
        pick(2019);
        ColumnChartView sources = activity.findViewById(R.id.ccv_top7_OrderDataFragment);
        waitUntil(() -> column(sources.getColumnChartData(), 0) == 2);
        assertEquals("APP", label(sources.getColumnChartData(), 0));
        assertEquals("门店", label(sources.getColumnChartData(), 2));
        assertEquals(1f, column(sources.getColumnChartData(), 2), 0);
        click(activity, R.id.tv_year2_OrderDataFragment);
        // By month, the March orders 93001 and 93002 give 2 at index 2, and the November order
        // gives 1 at index 10 of the twelve months.
        pick(2019);
        ColumnChartView months = activity.findViewById(R.id.ccv_2_OrderDataFragment);
        waitUntil(() -> column(months.getColumnChartData(), 2) == 2);
        assertEquals(12, months.getColumnChartData().getColumns().size());
        assertEquals(1f, column(months.getColumnChartData(), 10), 0);

        // Income: the year's returned orders by month of return.
        clickText(root, "收入数据");
        waitUntil(() -> activity.findViewById(R.id.tv_year_IncomeDataFragment) != null);
        click(activity, R.id.tv_year_IncomeDataFragment);
        // Only order 93001 was returned in 2019, in April, for 500, so the total and the first
        // slice of the income pie are both 500.
        pick(2019);
        TextView total = activity.findViewById(R.id.tv_allIncome_IncomeDataFragment);
        waitUntil(() -> "500".contentEquals(total.getText()));
        PieChartData income = ((PieChartView) activity.findViewById(R.id.pcv_IncomeDataFragment)).getPieChartData();
        assertEquals(500f, income.getValues().get(0).getValue(), 0);
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.rv_IncomeDataFragment)).getAdapter().getItemCount());
    }
}
