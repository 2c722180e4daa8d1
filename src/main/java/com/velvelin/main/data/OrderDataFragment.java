/*
 * Shows two independent merchant order charts, each with its own year label, LoadLayout, year
 * field, request, callback and refresh listener. Both requests use MERCHANT_ORDERDATA_STATISTIC
 * and differ only in bean.type. Type "1" fills ccv1 with one column per order source, and type "2"
 * fills ccv2 with one numbered column per entry. Choosing a year for one chart reloads only that
 * chart. At creation both charts are set to the current year, which sends both requests.
 */
package com.velvelin.main.data;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.velvelin.R;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.DataRequestBean;
import com.velvelin.data.bean.responsebean.OrderData2ResponseBean;
import com.velvelin.data.bean.responsebean.OrderDataResourceResponseBean;
import com.velvelin.util.DateUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class OrderDataFragment extends BaseFragment {

    /**
     * loadLayout1, ccv1, yearTv and year belong to the source chart; loadLayout2, ccv2, year2Tv
     * and year2 belong to the count chart.
     */
    @BindView(R.id.loadLayout_OrderDataFragment)
    LoadLayout loadLayout1;
    @BindView(R.id.ccv_top7_OrderDataFragment)
    ColumnChartView ccv1;

    @BindView(R.id.loadLayout2_OrderDataFragment)
    LoadLayout loadLayout2;
    @BindView(R.id.ccv_2_OrderDataFragment)
    ColumnChartView ccv2;

    @BindView(R.id.tv_year_OrderDataFragment)
    BaseTextView yearTv;
    @BindView(R.id.tv_year2_OrderDataFragment)
    BaseTextView year2Tv;

    /**
     * Sets the source chart's year and reloads only that chart. The field is stored first because
     * requestSourceData reads it.
     */
    private void setYear(String year) {
        this.year = year;

        yearTv.setText("年  >  " + year);

        requestSourceData();
    }

    public static OrderDataFragment newInstance() {
        return new OrderDataFragment();
    }

    private class SourceCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("订单数据请求结果：" + response);

            // When the helper returns false, only the source chart's layout shows failure; the
            // count chart is untouched.
            if (!HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                loadLayout1.showFailed(null);
                return;
            }

            loadLayout1.showSuccess();

            renderSourceChart(response);
        }

        @Override
        public void onError(Throwable throwable) {
            loadLayout1.showFailed(null);
        }
    }

    /**
     * Type "1" selects the per-source breakdown, sent for the source chart's year.
     */
    private void requestSourceData() {
        DataRequestBean bean = new DataRequestBean(year);
        bean.type = "1";
        String jsonStr = RequestUtils.buildRequestJson("MERCHANT_ORDERDATA_STATISTIC", bean);
        Logger.warn("订单数据报文：" + jsonStr);

        loadLayout1.showLoading(null);
        request(jsonStr, new SourceCallback());
    }

    private class SourceRefreshListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            requestSourceData();
        }
    }

    private class CountCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("订单数据2请求结果：" + response);

            if (!HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                loadLayout2.showFailed(null);
                return;
            }

            loadLayout2.showSuccess();

            renderCountChart(response);

        }

        @Override
        public void onError(Throwable throwable) {
            loadLayout2.showFailed(null);
        }
    }

    /**
     * Same request name as requestSourceData, but with type "2" and year2; its result goes to
     * CountCallback and ccv2.
     */
    private void requestCountData() {
        DataRequestBean bean = new DataRequestBean(year2);
        bean.type = "2";
        String jsonStr = RequestUtils.buildRequestJson("MERCHANT_ORDERDATA_STATISTIC", bean);
        Logger.warn("订单数据2报文：" + jsonStr);

        loadLayout2.showLoading(null);
        request(jsonStr, new CountCallback());
    }

    private class CountRefreshListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            requestCountData();
        }
    }

    /**
     * Binds against rootView and sets up both layouts before the setYear calls, because those
     * calls immediately show loading on the layouts and send requests.
     */
    private void initViews() {
        ButterKnife.bind(this, rootView);

        loadLayout1.setDefaultImages();
        loadLayout1.setOnRefreshClickListener(new SourceRefreshListener());

        loadLayout2.setDefaultImages();
        loadLayout2.setOnRefreshClickListener(new CountRefreshListener());

        // Both charts start at the current year, so creating the view sends two requests, one for
        // each type.
        setYear("" + Calendar.getInstance().get(Calendar.YEAR));
        setYear2("" + Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * Builds one column with a single subcolumn per entry, in list order; the value is orderCount
     * parsed as an int, or 0 when it cannot be parsed. Colors cycle through the first four entries
     * of the color array by i % 4, so six entries get colors 0,1,2,3,0,1. X labels are 1-based
     * positions, so entry 0 is labelled "1". An empty list gives a chart with no columns.
     */
    private void renderCountChart(String response) {
        OrderData2ResponseBean bean = JsonUtils.fromJson(response, OrderData2ResponseBean.class);
        List<OrderData2ResponseBean.RESPONSEBean.BODYBean.OrderCountListBean> datas = bean.RESPONSE.BODY.orderCountList;
        List<Column> columns = new ArrayList<>();
        String[] colors = getResources().getStringArray(R.array.order_data_column_color);

        List<AxisValue> axisValues = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            OrderData2ResponseBean.RESPONSEBean.BODYBean.OrderCountListBean data = datas.get(i);
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            int color = Color.parseColor(colors[i % 4]);
            int count = StringUtils.parseIntOrDefault(data.orderCount, 0);
            SubcolumnValue subcolumnValue = new SubcolumnValue(count, color);
            subcolumnValues.add(subcolumnValue);
            Column column = new Column(subcolumnValues);
            // Together with the next line, shows labels on every column at all times, not only on
            // a selected one.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);

            axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));
        }
        ColumnChartData columnChartData = new ColumnChartData(columns);

        Axis axisX = new Axis();
        axisX.setValues(axisValues);

        Axis axisY = new Axis().setHasLines(true);

        columnChartData.setAxisXBottom(axisX);
        columnChartData.setAxisYLeft(axisY);
        // Selection is disabled, so touching a column does not highlight it.
        ccv2.setValueSelectionEnabled(false);
        ccv2.setColumnChartData(columnChartData);
    }

    /**
     * Works like renderCountChart, but each x label is the entry's source string instead of its
     * position, and the result goes to ccv1.
     */
    private void renderSourceChart(String response) {
        OrderDataResourceResponseBean bean = JsonUtils.fromJson(response, OrderDataResourceResponseBean.class);
        List<OrderDataResourceResponseBean.RESPONSEBean.BODYBean.OrderSourceListBean> datas = bean.RESPONSE.BODY.orderSourceList;
        List<Column> columns = new ArrayList<>();
        String[] colors = getResources().getStringArray(R.array.order_data_column_color);

        List<AxisValue> axisValues = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            OrderDataResourceResponseBean.RESPONSEBean.BODYBean.OrderSourceListBean data = datas.get(i);
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            int color = Color.parseColor(colors[i % 4]);
            SubcolumnValue subcolumnValue = new SubcolumnValue(StringUtils.parseIntOrDefault(data.orderCount, 0),
                    color);
            subcolumnValues.add(subcolumnValue);

            Column column = new Column(subcolumnValues);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);

            axisValues.add(new AxisValue(i).setLabel(data.source));
        }

        ColumnChartData columnChartData = new ColumnChartData(columns);

        Axis axisX = new Axis();
        axisX.setValues(axisValues);

        Axis axisY = new Axis().setHasLines(true);

        columnChartData.setAxisXBottom(axisX);
        columnChartData.setAxisYLeft(axisY);

        ccv1.setValueSelectionEnabled(false);
        ccv1.setColumnChartData(columnChartData);


    }

    /**
     * Root view from onCreateView; ButterKnife binds against it in initViews.
     */
    private View rootView;

    /**
     * Year for the source chart request; only setYear changes it.
     */
    private String year;
    /**
     * Year for the count chart request; only setYear2 changes it.
     */
    private String year2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and returned as the fragment's view; initViews needs it
        // assigned first.
        rootView = inflater.inflate(R.layout.fragment_order_data, null);

        initViews();

        return rootView;
    }

    @OnClick({R.id.tv_year_OrderDataFragment})
    public void year() {
        // Keeps only the year of the picked date and applies it to the source chart.
        DateUtils.showPicker(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                setYear(calendar.get(Calendar.YEAR) + "");
            }
        }, new boolean[]{true, false, false, false, false, false}, "选择年");
    }

    @OnClick(R.id.tv_year2_OrderDataFragment)
    public void year2() {
        // Same picker, but the year goes to setYear2 and therefore to the count chart.
        DateUtils.showPicker(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                setYear2(calendar.get(Calendar.YEAR) + "");
            }
        }, new boolean[]{true, false, false, false, false, false}, "选择年");
    }

    /**
     * Mirrors setYear for the count chart: it stores year2 before requestCountData reads it and
     * updates year2Tv.
     */
    private void setYear2(String year2) {
        this.year2 = year2;

        year2Tv.setText("年  >  " + year2);

        requestCountData();

    }
}
