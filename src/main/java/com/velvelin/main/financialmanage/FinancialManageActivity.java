/*
 * Shows a merchant's yearly finance summary. On creation it requests the current year's data, and
 * picking a year through the year row repeats the request for that year. Each request shows a
 * progress dialog, and FinanceDataCallback dismisses it on success or error. A response accepted
 * by HttpClient2.handleResponseWithLogin is parsed by showFinancialData into the amount texts and
 * a one-line chart with one point per account entry. ValueTouchListener reports a tapped point's
 * amount, DealOrderLayoutListener sizes a background view to the order group once it is laid out,
 * and two other rows open further screens.
 */
package com.velvelin.main.financialmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.data.bean.requestbean.YearRequestBean;
import com.velvelin.data.bean.responsebean.FinancialMainResponseBean;
import com.velvelin.util.DateUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

public class FinancialManageActivity extends BaseActivity {

    /**
     * Background view whose height DealOrderLayoutListener overwrites to match dealOrderGroup.
     */
    @BindView(R.id.ll_dealOrderBackground_FinancialManageActivity) View dealOrderBackLl;
    @BindView(R.id.ll_dealOrderGroup_FinancialManageActivity) View dealOrderGroup;
    @BindView(R.id.lcv_FinancialManageActivity) LineChartView chart;
    @BindView(R.id.tv_year_FinancialManageActivity) BaseTextView yearTv;
    @BindView(R.id.tv_monthAmount_FinancialManageActivity) BaseTextView monthAmountTv;
    @BindView(R.id.tv_accruedAmount_FinancialManageActivity) BaseTextView accruedAmountTv;
    @BindView(R.id.tl_FinancialManageActivity) TitleLayout tl;

    /**
     * Must run after setContentView, because ButterKnife.bind looks up these fields in the content
     * view, and the layout and chart listeners below need the bound views.
     */
    private void initViews() {
        ButterKnife.bind(this);
        setupDealOrderLayoutListener();
        chart.setOnValueTouchListener(new ValueTouchListener());
        tl.setBackClickListener();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FinancialManageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Parses the response body and redraws the texts and chart for the given year, which labels
     * both yearTv and the x-axis name. Each accountList entry becomes one point whose x is its
     * list index, so entry 0 sits above label 1 and entry 11 above label 12. An amount that cannot
     * be parsed is plotted using the 0.0F fallback.
     */
    private void showFinancialData(String json, String year) {
        FinancialMainResponseBean.RESPONSEBean.BODYBean data = JsonUtils.fromJson(json, FinancialMainResponseBean.class).RESPONSE.BODY;
        monthAmountTv.setText(data.financeAmount);
        yearTv.setText(year + "年");
        accruedAmountTv.setText("累计成交" + data.financeAmount + "元");
        List<FinancialMainResponseBean.RESPONSEBean.BODYBean.AccountListBean> items = data.accountList;
        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        // Points are placed by list position, not by any month field, so the order of accountList
        // decides which month label each amount is drawn under.
        for (int i = 0; i < items.size(); i++) {
            FinancialMainResponseBean.RESPONSEBean.BODYBean.AccountListBean item = items.get(i);
            pointValues.add(new PointValue(i, StringUtils.parseFloatOrDefault(item.amount, 0.0F)));
        }
        Line line = new Line(pointValues);
        line.setColor(getResources().getColor(R.color.yellow_f6ac19));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        LineChartData lineChartData = new LineChartData(lines);
        lecho.lib.hellocharts.model.Axis xAxis = new lecho.lib.hellocharts.model.Axis();
        List<lecho.lib.hellocharts.model.AxisValue> values = new ArrayList<>();
        // The x-axis always carries twelve labels, 1 to 12, at positions 0 to 11, whatever number
        // of points the response holds; a point past index 11 would have no label.
        for (int i = 0; i < 12; i++) {
            values.add(new lecho.lib.hellocharts.model.AxisValue(i).setLabel(i+1 + ""));
        }
        xAxis.setLineColor(1);
        xAxis.setValues(values);
        xAxis.setTextColor(getResources().getColor(R.color.black_343c60));
        lecho.lib.hellocharts.model.Axis yAxis = new lecho.lib.hellocharts.model.Axis().setHasLines(true);
        // Y labels are generated from the data range, so no fixed scale is set here.
        yAxis.setAutoGenerated(true);
        yAxis.setName("元");
        yAxis.setTextColor(getResources().getColor(R.color.black_343c60));
        xAxis.setName(year + "年");
        lineChartData.setAxisXBottom(xAxis);
        lineChartData.setAxisYLeft(yAxis);
        lineChartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chart.setLineChartData(lineChartData);
    }

    /**
     * Defers the height copy until dealOrderGroup has been laid out, because getHeight returns 0
     * before the first layout pass.
     */
    private void setupDealOrderLayoutListener() {
        ViewTreeObserver vto = dealOrderGroup.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new DealOrderLayoutListener());
    }

    /**
     * Keeps the background view exactly as tall as the order group by copying the group's measured
     * height after the first layout.
     */
    private class DealOrderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Removed first so the height is copied only on the first layout; otherwise the
            // requestLayout below would cause another global layout and call this again.
            dealOrderGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int height = dealOrderGroup.getHeight();
            // Changing the LayoutParams height does not by itself lay the view out again, hence
            // the requestLayout call.
            dealOrderBackLl.getLayoutParams().height = height;
            dealOrderBackLl.requestLayout();
        }
    }

    /**
     * The year string travels with the callback, so the labels drawn on success match the year
     * that was actually requested.
     */
    private void requestFinancialData(String year) {
        showProgressDialog(R.string.connecting_server);
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_FINANCE_HOME", new YearRequestBean(year));
        Logger.warn("财务首页报文：" + requestJson);
        request(requestJson, new FinanceDataCallback(year));
    }

    /**
     * Only the first entry of the flag array is true, and only the YEAR field of the chosen date
     * is kept and sent as a string.
     */
    @OnClick(R.id.ll_year_FinancialManageActivity)
    public void changeYear() {
        DateUtils.showPicker(self(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String year = calendar.get(Calendar.YEAR) + "";
                requestFinancialData(year);
            }
        }, new boolean[]{true, false, false, false, false, false}, "选择年");
    }

    @OnClick(R.id.ll_historyTradingBill_FinancialManageActivity)
    public void historyTradingBill() {
        TradingHistoryBillActivity.start(this);
    }

    @OnClick(R.id.ll_mouthDealOrder_FinancialManageActivity)
    public void mouthDealOrder() {
        MouthDealOrderActivity.start(this);
    }

    private class FinanceDataCallback implements StringCallback {

        /**
         * Year this particular request was made for, kept in the callback rather than in an
         * activity field.
         */
        private String year;

        public FinanceDataCallback(String year) {
            this.year = year;
        }

        /**
         * The dialog is dismissed before the response check, so it closes even when the handler
         * rejects the response; on rejection nothing is redrawn and the previous data stays on
         * screen.
         */
        @Override
        public void onSuccess(String response) {
            Logger.warn("财务首页数据：" + response);
            dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                showFinancialData(response, year);
            }
        }

        @Override
        public void onError(Throwable t) {
            // The error path only closes the dialog and shows a toast; the chart and texts keep
            // what was shown before.
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * pointIndex is the position in accountList, so adding 1 gives the x-axis label for that
     * point: tapping point 2 reports month 3 with that point's y value.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) { // 选中数据点
            App.showShortToast(pointIndex + 1 + "月份的交易额为：" + value.getY() + "元");
        }

        @Override
        public void onValueDeselected() { // 取消选中

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black_343c60));
        setContentView(R.layout.activity_financial_manage);
        initViews();
        // The first load always uses the device's current calendar year.
        String year = Calendar.getInstance().get(Calendar.YEAR) + "";
        requestFinancialData(year);
    }
}
