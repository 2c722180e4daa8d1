/*
 * Shows per-model vehicle statistics for a chosen year. onCreateView inflates a LoadLayout root
 * and binds views into it, and setYear records the current year and sends
 * MERCHANT_CARDATA_STATISTIC. CarDataCallback switches the layout to a success or failed state and
 * passes good replies to showData. showData sends the first five entries at most to the pie chart
 * and main list, and the rest to the other list. The year picker and the layout's refresh action
 * both resend the request, and cardataList is shared with the pie touch listener, which maps a
 * tapped slice back to its entry.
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
import com.velvelin.data.adapter.CarDataMainAdapter;
import com.velvelin.data.adapter.CarDataOtherAdapter;
import com.velvelin.data.bean.requestbean.DataRequestBean;
import com.velvelin.data.bean.responsebean.CarDataResponseBean;
import com.velvelin.data.bean.responsebean.CarDataResponseBean.RESPONSEBean.BODYBean.CardataListBean;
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

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * <p>数据统计 车辆数据 Fragment</p>
 */
public class CarDataFragment extends BaseFragment {
    @BindView(R.id.tv_year_CarDataFragment)
    BaseTextView yearTv;
    @BindView(R.id.pcv_CarDataFragment)
    PieChartView pcv;
    @BindView(R.id.rv_CarDataFragment)
    RecyclerView rv;
    @BindView(R.id.rv_other_CarDataFragment)
    RecyclerView otherRv;
    @BindView(R.id.tv_count_CarDataFragment)
    BaseTextView countTv;

    /**
     * This is the fragment's root view and the binding source for ButterKnife, and it also shows
     * the loading, failed and success states.
     */
    private LoadLayout loadLayout;

    private CarDataMainAdapter mainAdapter;
    private CarDataOtherAdapter otherAdapter;

    /**
     * Holds the year as decimal text from Calendar.YEAR; loadData sends it inside DataRequestBean.
     */
    private String year;

    /**
     * Holds only the first five entries at most; its indexes match the pie slices because showPie
     * adds one slice per entry in the same order.
     */
    private List<CardataListBean> cardataList;

    private void showData(String response) {
        CarDataResponseBean bean = JsonUtils.fromJson(response, CarDataResponseBean.class);
        List<CardataListBean> list = bean.RESPONSE.BODY.cardataList;
        cardataList = new ArrayList<>();
        // The loop stops at five entries or at the end of the list, whichever comes first. A list
        // of 3 gives 3 slices; a list of 8 gives 5 slices, and entries 5 to 7 go to the other
        // list.
        for (int i = 0; i < 5 && i != list.size(); i++) {
            cardataList.add(list.get(i));
        }
        showPie(cardataList, bean.RESPONSE.BODY.carCount);
        // With five entries or fewer, passing null empties the other list so rows from an earlier
        // year do not remain.
        if (list.size() <= 5)
            otherAdapter.setNewData(null);
        else {
            List<CardataListBean> other = new ArrayList<>();
            for (int i = 5; i < list.size(); i++) {
                other.add(list.get(i));
            }
            otherAdapter.setNewData(other);
        }
    }

    /**
     * Each slice value is carCount parsed as an int, or 0 if it cannot be parsed. Colour i comes
     * from car_data_item_color_array, so that array needs at least as many entries as the slices,
     * up to five.
     */
    private void showPie(List<CardataListBean> cardataList, String countStr) {
        List<SliceValue> values = new ArrayList<>();
        String[] colors = getResources().getStringArray(R.array.car_data_item_color_array);
        for (int i = 0; i < cardataList.size(); i ++) {
            CarDataResponseBean.RESPONSEBean.BODYBean.CardataListBean d = cardataList.get(i);
            values.add(new SliceValue(StringUtils.parseIntOrDefault(d.carCount, 0), Color.parseColor(colors[i])));
        }
        PieChartData data = new PieChartData(values);
        data.setValueLabelBackgroundEnabled(false);
        data.setValueLabelBackgroundAuto(true);
        data.setCenterCircleScale(0.8f);

        // The centre count is the server's carCount text shown as is, not the sum of the slice
        // values.
        countTv.setText(countStr);

        pcv.setPieChartData(data);

        mainAdapter.setNewData(cardataList);
    }

    @OnClick(R.id.tv_year_CarDataFragment)
    public void year() {
        // Only the first flag is true, so the picker offers the year alone; the chosen Date is
        // reduced to its Calendar.YEAR before setYear reloads the data.
        DateUtils.showPicker(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                setYear("" + c.get(Calendar.YEAR));
            }
        }, new boolean[]{true, false, false, false, false, false}, "选择年");
    }

    public static CarDataFragment newInstance() {
        return new CarDataFragment();
    }

    /**
     * Every year change updates the label and sends one new request.
     */
    private void setYear(String year) {
        this.year = year;
        yearTv.setText("年  >  " + year);
        loadData();
    }

    private void initViews() {
        // Binds against the inflated LoadLayout because the fragment's views live under it.
        // setYear also calls loadData, so loadLayout must already be assigned.
        ButterKnife.bind(this, loadLayout);
        setYear(Calendar.getInstance().get(Calendar.YEAR) + "");

        loadLayout.setOnRefreshClickListener(new RefreshClickListener());
        loadLayout.setDefaultImages();

        pcv.setOnValueTouchListener(new PieChartTouchListener());

        rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mainAdapter = new CarDataMainAdapter();
        rv.setAdapter(mainAdapter);
        otherRv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        otherAdapter = new CarDataOtherAdapter();
        otherRv.setAdapter(otherAdapter);
    }

    private void loadData() {
        // The loading state is shown before the request; the callback later replaces it with
        // success or failed.
        loadLayout.showLoading(null);
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_CARDATA_STATISTIC", new DataRequestBean(year));
        Logger.warn("车辆数据统计报文：" + requestJson);
        request(requestJson, new CarDataCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the same instance is returned as the fragment view and used
        // by initViews.
        loadLayout = (LoadLayout) inflater.inflate(R.layout.fragment_car_data, null);
        initViews();
        loadData();
        return loadLayout;
    }

    private class PieChartTouchListener implements lecho.lib.hellocharts.listener.PieChartOnValueSelectListener {
        @Override
        public void onValueSelected(int i, SliceValue value) {
            // The slice index i is also the cardataList index, since both were built in the same
            // order. The value is cast to int for display.
            CardataListBean bean = cardataList.get(i);
            App.showShortToast("车型：" + bean.carName + "  数量：" + (int) value.getValue());
        }

        @Override
        public void onValueDeselected() {}
    }

    private class RefreshClickListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadData();
        }
    }

    private class CarDataCallback implements StringCallback {
        @Override
        public void onSuccess(String s) {
            Logger.warn("车辆数据统计结果：" + s);
            // A reply that fails the login check shows the failed state and is not parsed;
            // otherwise the success state is shown before the data is filled in.
            if (!HttpClient2.handleResponseWithLogin(s, getBaseActivity()))
                loadLayout.showFailed(null);
            else {
                loadLayout.showSuccess();
                showData(s);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A network error leaves the failed state, from which the refresh action can call
            // loadData again.
            loadLayout.showFailed(null);
        }
    }
}
