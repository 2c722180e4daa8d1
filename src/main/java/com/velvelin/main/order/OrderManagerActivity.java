/*
 * Runs the order management screen: a ViewPager of four OrderListFragment pages, a row of title
 * tabs and a sliding indicator line under the selected tab. Page i holds the fragment created with
 * type String.valueOf(i), and currentOrderType reads that back so a fragment's reload only loads
 * while its page is current. Tab clicks and swipes both change the ViewPager page, and its
 * listener moves the indicator and reloads the selected page. The activity also sends deposit and
 * car-arrangement requests, owns the shared ArrangedCarDialog, and reloads the current page after
 * those succeed or when a result with code 1010 comes back.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.base.BaseFragment;
import com.velvelin.data.adapter.FragmentListPagerAdapter;
import com.velvelin.data.bean.requestbean.DepositRequestBean;
import com.velvelin.data.bean.requestbean.OrderIdRequestBean;
import com.velvelin.data.bean.requestbean.SetArrangedCarRequestBean;
import com.velvelin.dialog.ArrangedCarDialog;
import com.velvelin.util.Logger;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理界面
 */

public class OrderManagerActivity extends BaseActivity {

    @BindView(R.id.vp_fragmentGroup_OrderManagerActivity) ViewPager vp;
    @BindView(R.id.view_titleLine_OrderManageActivity) View titleLineView;
    @BindView(R.id.ll_titleGroup_OrderManageActivity) LinearLayout titleGroupLl;

    /**
     * Pages in ViewPager order; position i must match the i-th child of titleGroupLl so that tab
     * clicks pick the right page.
     */
    private List<BaseFragment> fragments;
    /**
     * Created on first use by showArrangedCarDialog and then reused; the list callback writes into
     * it.
     */
    private ArrangedCarDialog arrangedCarDialog;

    public static void start(Activity activity, int orderTypeIndex) {
        Intent intent = new Intent(activity, OrderManagerActivity.class);
        // The index is passed as an int and becomes the page selected at start.
        intent.putExtra("ORDER_TYPE", orderTypeIndex);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_order_manager);
        initView();
    }

    private void initView() {
        int orderTypeIndex = getIntent().getIntExtra("ORDER_TYPE", 0);

        ButterKnife.bind(this);

        fragments = new ArrayList<>();

        // Types "0" to "3", one per page, are what currentOrderType returns and what each fragment
        // compares against.
        for (int i = 0; i < 4; i++) {
            fragments.add(OrderListFragment.newInstance(i + ""));
        }

        vp.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        vp.addOnPageChangeListener(new PageChangeListener());
        // Places the indicator under the first tab before the jump to the requested page; for a
        // non-zero index, the resulting page change moves it through PageChangeListener.
        updateIndicator(0);
        vp.setCurrentItem(orderTypeIndex);

        TabClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < titleGroupLl.getChildCount(); i++) {
            // Each child is a tab, and its position in the group is the page index that
            // TabClickListener selects.
            View child = titleGroupLl.getChildAt(i);
            child.setOnClickListener(tabClickListener);
        }
    }

    private void updateIndicator(int i) {
        Resources resources = getResources();
        int screenWidth = ScreenUtils.getScreenWidth(resources);
        // margin centres a line x100 wide under a tab: half a tab width minus half the line width.
        // With a 1080 px screen, 4 pages and a 100 px line, that is 135 - 50 = 85, and tab 2 sits
        // at 85 + 270 * 2 = 625. The step per tab is a fixed quarter of the screen.
        int margin = screenWidth / vp.getAdapter().getCount() / 2
                - resources.getDimensionPixelSize(R.dimen.x100) / 2;
        titleLineView.setTranslationX(margin + screenWidth / 4 * i);
    }

    public String currentOrderType() {
        // Reads the ORDER_TYPE argument set by newInstance on the fragment of the current page.
        return fragments.get(vp.getCurrentItem()).getArguments().getString("ORDER_TYPE");
    }

    public void deposit(DepositRequestBean depositRequestBean) {
        String request = RequestUtils.buildRequestJson("MERCHANT_ORDER_DEPOSIT",
                depositRequestBean);
        Logger.warn("车辆押金报文：" + request);
        // DepositCallback dismisses the progress dialog shown here and reloads the current page on
        // success.
        request(request, new DepositCallback());
        showProgressDialog(R.string.connecting_server);
    }

    public void showArrangedCarDialog(String orderId, String contactPhone) {
        // One dialog instance is reused, and setArgs points it at the new order each time.
        if (arrangedCarDialog == null) {
            arrangedCarDialog = new ArrangedCarDialog(this);
        }
        arrangedCarDialog.setArgs(orderId, contactPhone);
        arrangedCarDialog.show();
    }

    public void setArrangedCar(String orderId, String carNo, String driver) {
        SetArrangedCarRequestBean bean = new SetArrangedCarRequestBean(orderId, carNo, driver);
        String request = RequestUtils.buildRequestJson("MERCHANT_ORDER_VEHCODE", bean);
        // ArrangedCarCallback closes the save dialog and, if the response passes
        // handleResponseWithLogin, reloads the current page.
        request(request, new ArrangedCarCallback());
        Logger.warn("排车设置报文：" + request);
        showProgressDialog(R.string.save_setting);
    }

    public void loadArrangedCarList(String orderId) {
        OrderIdRequestBean bean = new OrderIdRequestBean(orderId);
        String request = RequestUtils.buildRequestJson("MERCHANT_ORDER_VEHCODE_LIST",
                bean);
        Logger.warn("加载排车列表报文：" + request);
        // No progress dialog is shown here and the result goes to arrangedCarDialog, so
        // showArrangedCarDialog must have run first.
        request(request, new ArrangedCarListCallback());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.warn("resultCode:" + resultCode);
        Logger.warn("requestCode:" + requestCode);
        // 1010 is the request code ShopCommentActivity.start uses, so a finished comment reloads
        // the current page.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            ((OrderListFragment) fragments.get(vp.getCurrentItem())).reload();
        }
    }

    private class TabClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            // The clicked tab's position among its siblings is used as the page index.
            int index = titleGroupLl.indexOfChild(v);
            Logger.warn("index:" + index);
            vp.setCurrentItem(index);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
        }

        @Override public void onPageSelected(int position) {
            // The selected page is now current, so the fragment's reload passes its type check. If
            // the fragment's view does not exist yet, reload returns and the fragment loads when
            // its view is created.
            updateIndicator(position);
            ((OrderListFragment) fragments.get(position)).reload();
        }

        @Override public void onPageScrollStateChanged(int state) {
        }
    }

    private class DepositCallback implements StringCallback {
        @Override public void onSuccess(String response) {
            dismissProgressDialog();
            // A rejected response stops here. On success the server message is shown and the
            // current list is reloaded.
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                return;
            }
            App.showResponseMessage(response);
            ((OrderListFragment) fragments.get(vp.getCurrentItem())).reload();
        }

        @Override public void onError(Throwable t) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class ArrangedCarListCallback implements StringCallback {
        @Override public void onSuccess(String response) {
            Logger.warn("排车列表数据：" + response);
            // The raw response string is handed to the dialog to parse and show.
            arrangedCarDialog.showCarNumbers(response);
        }

        @Override public void onError(Throwable t) {
            // Errors are shown inside the dialog rather than as a toast.
            arrangedCarDialog.showNetworkError();
        }
    }

    private class ArrangedCarCallback implements StringCallback {
        @Override public void onSuccess(String response) {
            Logger.warn("排车结果：" + response);
            dismissProgressDialog();
            // Same flow as DepositCallback: close the dialog, stop on a rejected response,
            // otherwise show the message and reload.
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                return;
            }
            App.showResponseMessage(response);
            ((OrderListFragment) fragments.get(vp.getCurrentItem())).reload();
        }

        @Override public void onError(Throwable t) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }
}
