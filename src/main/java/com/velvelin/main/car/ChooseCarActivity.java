/*
 * Lets the user pick cars from tabbed category pages. onCreate reads the incoming id list and
 * requests filter data. When the data arrives, it builds one tab and one ChooseCarFragment per car
 * type, fills a three-column brand grid in a right-side drawer, and shows the title's filter
 * button. The drawer is locked closed, so it opens only from that button. Confirm reloads every
 * page and closes the drawer. The public getters expose the incoming ids, the checked brand ids
 * and the checked cars gathered from all pages.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.CarBrandFilterAdapter;
import com.velvelin.data.adapter.CarFragmentPagerAdapter;
import com.velvelin.data.bean.responsebean.CarFilterResponseBean;
import com.velvelin.data.bean.responsebean.ChooseCarListDataResponseBean;
import com.velvelin.util.Logger;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarActivity extends BaseActivity {

    /**
     * tabWidth is the screen width split evenly across the tabs; lineWidth is the fixed width of
     * the underline indicator.
     */
    private int tabWidth, lineWidth;
    /**
     * Null until the first accepted filter response builds the pages.
     */
    private List<ChooseCarFragment> fragments;
    private CarFilterResponseBean filterBean;
    /**
     * The list passed to start, read back through getCarIds.
     */
    private ArrayList<String> carIds;

    @BindView(R.id.dl_ChooseCarActivity) DrawerLayout dl;
    @BindView(R.id.tl_ChooseCarActivity) TitleLayout tl;
    @BindView(R.id.vp_ChooseCarActivity) ViewPager vp;
    @BindView(R.id.ll_titleGroup_ChooseCarActivity) LinearLayout titleGroupLl;
    @BindView(R.id.view_titleLine_ChooseCarActivity) View titleLineView;
    @BindView(R.id.loadLayout_ChooseCarActivity) LoadLayout loadLayout;
    @BindView(R.id.rv_brand_ChooseCarActivity) RecyclerView brandRv;

    private CarBrandFilterAdapter brandAdapter;

    /**
     * Request code 1004. The ids come back out through getCarIds.
     */
    public static void start(Activity context, ArrayList<String> carIds) {
        Intent intent = new Intent(context, ChooseCarActivity.class);
        intent.putExtra("CAR_ID_LIST", carIds);
        context.startActivityForResult(intent, 1004);
    }

    private class FilterButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dl.openDrawer(Gravity.RIGHT);
        }
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Finds the tapped tab's index by identity and moves the pager there. The page change
            // listener then updates the tab highlight.
            for (int i = 0; i < titleGroupLl.getChildCount(); i++) {
                if (v == titleGroupLl.getChildAt(i)) {
                    vp.setCurrentItem(i);
                }
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void addTitleTab(CarFilterResponseBean.RESPONSEBean.BODYBean.TypeBean typeBean, int padding) {
        BaseTextView tv = new BaseTextView(this);
        tv.setText(typeBean.name);
        // The tag holds the type id, the same id its page fragment is created with.
        tv.setTag(typeBean.id);
        tv.setTextSizeRes(R.dimen.x44);
        tv.setTextColorRes(R.color.selector_text_color_yellow_black);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row equally, which matches how tabWidth is computed.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tv.setLayoutParams(lp);
        tv.setOnClickListener(new TabClickListener());

        titleGroupLl.addView(tv);
    }

    private void setupPages(CarFilterResponseBean filterBean) {
        List<CarFilterResponseBean.RESPONSEBean.BODYBean.TypeBean> types = filterBean.RESPONSE.BODY.type;
        int padding = getResources().getDimensionPixelSize(R.dimen.x20);

        fragments = new ArrayList<>();
        for (CarFilterResponseBean.RESPONSEBean.BODYBean.TypeBean typeBean : types) {
            addTitleTab(typeBean, padding);
            fragments.add(ChooseCarFragment.newInstance(typeBean.id));
        }
        vp.setAdapter(new CarFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // 预加载所有页面
        vp.setOffscreenPageLimit(fragments.size() - 1);

        lineWidth = getResources().getDimensionPixelSize(R.dimen.x100);
        // For example, a 1080 px screen with 4 types gives 270 px per tab. An empty list gives 0,
        // which avoids dividing by zero.
        tabWidth = types.isEmpty() ? 0 : ScreenUtils.getScreenWidth(getResources()) / types.size();
        // Called directly, because setting the adapter does not report the first page to the
        // listener added below.
        selectTab(0);

        vp.addOnPageChangeListener(new PageChangeListener());
    }

    private void selectTab(int position) {
        for (int i = 0; i < titleGroupLl.getChildCount(); i++) {
            titleGroupLl.getChildAt(i).setSelected(i == position);
        }
        // Centers the line under the tab. With tabWidth 270, lineWidth 100 and position 2, it
        // gives 540 + 85 = 625 px, using integer division.
        titleLineView.setTranslationX(tabWidth * position + (tabWidth - lineWidth) / 2);
    }

    private void initViews() {
        ButterKnife.bind(this);
        tl.setRightText(getString(R.string.screening));
        tl.setRightListener(new FilterButtonListener());
        // Hidden until filter data arrives, so the drawer cannot be opened with an empty brand
        // list.
        tl.hideRightText();
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());

        initBrandList();
    }

    private class RetryListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadFilterData();
        }
    }

    private class FilterCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            // The body is parsed and the pages are built only when the response handler accepts
            // the reply.
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                loadLayout.showSuccess();
                Logger.warn("车辆筛选条件结果：" + response);
                filterBean = new Gson().fromJson(response, CarFilterResponseBean.class);
                setupPages(filterBean);
                brandAdapter.setNewData(filterBean.RESPONSE.BODY.brand);
                tl.showRightText();
            }
        }

        @Override
        public void onError(Throwable error) {
            loadLayout.showFailed(null);
        }
    }

    private void initBrandList() {
        // The lock stops swipe gestures. openDrawer from the title button still opens the drawer.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        brandRv.setLayoutManager(new GridLayoutManager(this, 3));
        brandAdapter = new CarBrandFilterAdapter();
        brandRv.setAdapter(brandAdapter);
    }

    private void loadFilterData() {
        loadLayout.showLoading(null);
        // This request has no body.
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_CAR_RENT_FILTER", null);
        requestWithJson("https://api.rental.example/server/client/merchantInterface/", requestJson, new FilterCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_choose_car);
        initViews();
        // Read after binding and before the filter request, so the id list is set before any page
        // is created.
        carIds = getIntent().getStringArrayListExtra("CAR_ID_LIST");

        loadFilterData();
    }

    public ArrayList<String> getCarIds() {
        return carIds;
    }

    /**
     * Joins the checked cars of every page in tab order. Cars checked on more than one page are
     * not de-duplicated.
     */
    public List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean> getCarList() {
        List<ChooseCarListDataResponseBean.RESPONSEBean.BODYBean.CarInfoBean> carInfoBeans = new ArrayList<>();
        for (ChooseCarFragment fragment : fragments) {
            carInfoBeans.addAll(fragment.getCheckedCars());
        }

        return carInfoBeans;
    }

    public String getSelectedBrand() {
        // The format of the ids is whatever the adapter returns.
        return brandAdapter.getCheckedIds();
    }

    @OnClick(R.id.tv_confirm_ChooseCarActivity)
    public void confirm() {
        // Every page is reloaded, not just the visible one.
        for (ChooseCarFragment fragment : fragments) {
            fragment.reload();
        }
        dl.closeDrawer(Gravity.RIGHT);
    }

    @OnClick(R.id.tv_reset_ChooseCarActivity)
    public void reset() {
        // Clears only the brand checks. The pages keep their data until confirm reloads them.
        brandAdapter.clearChecked();
    }

    @Override
    public void onBackPressed() {
        // While dl.isDrawerOpen(Gravity.RIGHT) is true, back goes to dl.closeDrawer and the activity stays open.
        if (dl.isDrawerOpen(Gravity.RIGHT)) {
            dl.closeDrawer(Gravity.RIGHT);
        }
        else {
            super.onBackPressed();
        }
    }

}
