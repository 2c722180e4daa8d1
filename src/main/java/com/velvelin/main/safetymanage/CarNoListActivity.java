/*
 * Lists vehicle plates fetched from the server and returns the one the user taps. onCreate builds
 * the list and at once requests MERCHANT_PECCANCY_PLATNOLIST, and the LoadLayout refresh button
 * repeats that request. PlateListCallback switches the LoadLayout between its failed and success
 * states and fills the adapter. PlateItemClickListener hands the chosen plate and frame number
 * back to the caller that used start with request code 1026.
 */
package com.velvelin.main.safetymanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.CarNoListAdapter;
import com.velvelin.data.bean.responsebean.CarNoListResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CarNoListActivity extends BaseActivity {
    @BindView(R.id.loadLayout_CarNoListActivity)
    LoadLayout loadLayout;

    @BindView(R.id.rv_CarNoListActivity)
    RecyclerView rv;

    /**
     * Created in initViews; each successful response replaces its whole list through setNewData.
     */
    private CarNoListAdapter adapter;

    private void initViews() {
        ButterKnife.bind(this);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RefreshListener());
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarNoListAdapter(R.layout.item_car_no_id_list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlateItemClickListener());
    }


    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CarNoListActivity.class), 1026);
    }

    private void requestPlateNoList() {
        // This request has no body, so null is passed for the bean.
        String json = RequestUtils.buildRequestJson("MERCHANT_PECCANCY_PLATNOLIST", null);
        Logger.warn("车牌号列表报文：" + json);
        // The loading state comes first, so a refresh after a failure replaces the failed view
        // while the request is in flight.
        loadLayout.showLoading(null);
        request(json, new PlateListCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_car_no_list);
        initViews();
        requestPlateNoList();
    }

    private class PlateItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's current data, so the cast relies on the list holding
            // only the PlatnoListBean items set by PlateListCallback.
            CarNoListResponseBean.RESPONSEBean.BODYBean.PlatnoListBean bean =
                    (CarNoListResponseBean.RESPONSEBean.BODYBean.PlatnoListBean)
                            CarNoListActivity.this.adapter.getData().get(position);
            Intent intent = new Intent();
            // The caller reads CAR_NUMBER and CAR_FRAME_NUMBER from this result intent together
            // with RESULT_OK.
            intent.putExtra("CAR_NUMBER", bean.platNo);
            intent.putExtra("CAR_FRAME_NUMBER", bean.frameNo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private class PlateListCallback implements StringCallback {
        @Override
        public void onSuccess(String responseStr) {
            Logger.warn("车牌号列表数据：" + responseStr);
            // A response rejected by handleResponseWithLogin shows the failed state and leaves the
            // earlier list in the adapter.
            if (!HttpClient2.handleResponseWithLogin(responseStr, self())) {
                loadLayout.showFailed(null);
            } else {
                loadLayout.showSuccess();
                CarNoListResponseBean bean =
                        JsonUtils.fromJson(responseStr, CarNoListResponseBean.class);
                adapter.setNewData(bean.RESPONSE.BODY.platnoList);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Network errors show the same failed state, from which the refresh button retries.
            loadLayout.showFailed(null);
        }
    }

    private class RefreshListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            requestPlateNoList();
        }
    }
}
