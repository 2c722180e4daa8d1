/*
 * Shows one year's merchant income statistics as a pie chart of the first five entries, a total
 * income label and a list of the remaining entries. Picking a year, or the current year at start,
 * stores the year, updates its label and sends a MERCHANT_INCOMEDATA_STATISTIC request. The
 * callback switches the LoadLayout between its loading, failed and success states. It then parses
 * the JSON and splits the entry list between the chart and the adapter. The LoadLayout's refresh
 * listener resends the request for the stored year.
 */
package com.velvelin.main.data;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.IncomeDataAdapter;
import com.velvelin.data.bean.requestbean.DataRequestBean;
import com.velvelin.data.bean.responsebean.IncomeDataResponseBean;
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

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class IncomeDataFragment extends BaseFragment {
    @BindView(R.id.tv_year_IncomeDataFragment)
    BaseTextView yearTv;
    @BindView(R.id.pcv_IncomeDataFragment)
    public PieChartView pcv;
    @BindView(R.id.tv_allIncome_IncomeDataFragment)
    BaseTextView allIncomeTv;
    @BindView(R.id.rv_IncomeDataFragment)
    RecyclerView rv;

    private IncomeDataAdapter adapter;

    /**
     * Last parsed entry list, kept so the slice-selection toast can look up the date of the entry
     * at the selected slice's index.
     */
    private List<IncomeDataResponseBean.RESPONSEBean.BODYBean.OrderIncomeListBean> incomeList;
    /**
     * Root view inflated in onCreateView. ButterKnife binds against it, and it carries the
     * loading, failed and success states for the whole screen.
     */
    private LoadLayout loadLayout;

    /**
     * The year must be stored before requesting, because requestIncomeData reads the field rather
     * than a parameter; yearTv must already be bound.
     */
    private void setYear(String year) {
        this.year = year;

        yearTv.setText("年  >  " + year);

        requestIncomeData();
    }

    private class ValueTouchListener implements PieChartOnValueSelectListener {
        @Override
        public void onValueDeselected() {

        }

        @Override
        public void onValueSelected(int i, SliceValue pieChartValue) {
            // Slice index i matches list index i because the slices are built from entries 0 to 4
            // in order. The number shown is the slice value, which is the entry's orderCount
            // parsed as a float.
            App.showShortToast("月份：" + incomeList.get(i).date + "  收益：" + pieChartValue.getValue());

        }
    }

    /**
     * Builds exactly five slices from entries 0 to 4, so datas must hold at least five entries and
     * the color array at least five colors. Each slice value is orderCount parsed as a float, or 0
     * when it cannot be parsed; totalIncome is shown as given.
     */
    private void showPieChart(List<IncomeDataResponseBean.RESPONSEBean.BODYBean.OrderIncomeListBean> datas, String totalIncome) {
        List<SliceValue> values = new ArrayList<>();
        String[] colors = getResources().getStringArray(R.array.car_data_item_color_array);

        for (int i = 0; i < 5; i++) {
            IncomeDataResponseBean.RESPONSEBean.BODYBean.OrderIncomeListBean data = datas.get(i);
            SliceValue sliceValue = new SliceValue(StringUtils.parseFloatOrDefault(data.orderCount, 0),
                    Color.parseColor(colors[i]));
            values.add(sliceValue);
        }

        PieChartData pieChartData = new PieChartData(values);
        pieChartData.setValueLabelBackgroundAuto(true);

        allIncomeTv.setText(totalIncome);

        pcv.setPieChartData(pieChartData);


    }

    public static IncomeDataFragment newInstance() {
        return new IncomeDataFragment();
    }

    private class DataResponseCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("收入数据请求结果：" + response);
            // When the helper returns false, the failed state is shown and parsing is skipped.
            if (!HttpClient2.handleResponseWithLogin(response, getBaseActivity())) {
                loadLayout.showFailed(null);
                return;
            }

            loadLayout.showSuccess();

            handleIncomeResponse(response);

        }

        @Override
        public void onError(Throwable throwable) {
            loadLayout.showFailed(null);
        }
    }

    /**
     * Entries 0 to 4 feed the pie chart and entries from index 5 on go to the adapter. For 12
     * entries that gives five slices and seven list rows; for exactly five entries the list is set
     * empty.
     */
    private void handleIncomeResponse(String response) {
        IncomeDataResponseBean incomeDataResponseBean = JsonUtils.fromJson(response, IncomeDataResponseBean.class);
        incomeList = incomeDataResponseBean.RESPONSE.BODY.orderIncomeList;

        showPieChart(incomeList, incomeDataResponseBean.RESPONSE.BODY.totalIncome);

        List<IncomeDataResponseBean.RESPONSEBean.BODYBean.OrderIncomeListBean> incomeList2 = new ArrayList<>();
        for (int i = 5; i < this.incomeList.size(); i++) {
            incomeList2.add(this.incomeList.get(i));
        }
        adapter.setNewData(incomeList2);
    }

    private class RefreshListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            requestIncomeData();
        }
    }

    /**
     * ButterKnife must bind first, since setYear writes to yearTv and sends the first request, and
     * the following lines use pcv and rv.
     */
    private void initViews() {
        ButterKnife.bind(this, loadLayout);

        // Initial year is the device's current calendar year, turned into a string.
        setYear("" + Calendar.getInstance().get(Calendar.YEAR));
        pcv.setOnValueTouchListener(new ValueTouchListener());

        //loadLayout
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RefreshListener());

        //rv
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IncomeDataAdapter();
        rv.setAdapter(adapter);

    }

    /**
     * Year sent in every income request; only setYear changes it.
     */
    private String year;

    /**
     * Shows the loading state, then sends the request for the stored year; the result goes to
     * DataResponseCallback.
     */
    private void requestIncomeData() {
        DataRequestBean bean = new DataRequestBean(year);
        String jsonStr = RequestUtils.buildRequestJson("MERCHANT_INCOMEDATA_STATISTIC", bean);
        Logger.warn("收入数据报文：" + jsonStr);

        loadLayout.showLoading(null);
        request(jsonStr, new DataResponseCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and this same root is returned as the fragment's view.
        loadLayout = (LoadLayout) inflater.inflate(R.layout.fragment_income_data, null);


        initViews();

        // initViews has already requested once through setYear, so this call requests the same
        // year a second time.
        requestIncomeData();

        return loadLayout;
    }

    @OnClick(R.id.tv_year_IncomeDataFragment)
    public void year() {
        // Only the first of the six picker flags is set. Whatever date is picked, only its year is
        // kept through Calendar and passed to setYear, which reloads the data.
        DateUtils.showPicker(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                setYear(calendar.get(Calendar.YEAR) + "");
            }
        }, new boolean[]{true, false, false, false, false, false}, "选择年");
    }
}
