/*
 * Looks up traffic violation records for a vehicle by plate number, frame number and an image
 * verification code. On creation it fills the vehicle fields from launch extras when it is opened
 * from an order, then fetches a verification image; tapping the image frame fetches a new one. A
 * vehicle picked in the plate list comes back through onActivityResult. query validates the fields
 * and sends MERCHANT_PECCANCY_QUERY, the same request type used for the image, with a different
 * payload bean. The query button and the result list swap visibility: the list shows after a
 * successful query, and the button shows again once a new vehicle is picked.
 */
package com.velvelin.main.safetymanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.data.adapter.IllegalQureyListAdapter;
import com.velvelin.data.bean.requestbean.IllegalQueryRequestBean;
import com.velvelin.data.bean.requestbean.TypePageRequestBean;
import com.velvelin.data.bean.responsebean.IllegalQueryResponseBean;
import com.velvelin.data.bean.responsebean.ImgCodeResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

public class IllegalQueryActivity extends BaseActivity {

    @BindView(R.id.item_carNumber_IllegalQueryActivity)
    InputTextLayout carNoItem;
    @BindView(R.id.item_frameNo_IllegalQueryActivity)
    InputTextLayout frameNoItem;
    @BindView(R.id.tv_query_IllegalQueryActivity)
    BaseTextView queryBtn;
    @BindView(R.id.rv_IllegalQueryActivity)
    RecyclerView rv;

    @BindView(R.id.fl_verify_IllegalQueryActivity)
    FrameLayout fl;
    @BindView(R.id.tv_verify_IllegalQueryActivity)
    BaseTextView verifyResultTv;
    @BindView(R.id.iv_verify_IllegalQueryActivity)
    ImageView verifyIv;
    @BindView(R.id.item_verify_IllegalQueryActivity)
    InputTextLayout verifyItem;

    private IllegalQureyListAdapter adapter;

    /**
     * Starts in input mode, with the query button showing and the list hidden. When FROM_ORDER is
     * set, both fields are filled even if the values are empty.
     */
    private void initViews() {
        ButterKnife.bind(this);
        showQueryButton();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IllegalQureyListAdapter();
        rv.setAdapter(adapter);
        verifyItem.setTextSizeRes(R.dimen.x44);
        carNoItem.setTextSizeRes(R.dimen.x44);
        frameNoItem.setTextSizeRes(R.dimen.x44);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("FROM_ORDER", false)) {
            String carNo = intent.getStringExtra("CAR_NUMBER");
            String frameNo = intent.getStringExtra("CAR_FRAME_NUMBER");
            carNoItem.setContentText(carNo);
            frameNoItem.setContentText(frameNo);
            // For example, plate "X" with a null frame number still fills the plate field, and the
            // toast asks for manual entry.
            if (StringUtils.isAnyEmpty(carNo, frameNo)) {
                App.showShortToast("同行调车或车辆信息不全无法关联查询，请手动输入查询。");
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, IllegalQueryActivity.class));
    }

    /**
     * All three extras must be set together. initViews reads the plate and frame number only
     * when FROM_ORDER is true.
     */
    public static void startFromOrder(Context context, String carNo, String frameNo) {
        Intent intent = new Intent(context, IllegalQueryActivity.class);
        intent.putExtra("FROM_ORDER", true);
        intent.putExtra("CAR_NUMBER", carNo);
        intent.putExtra("CAR_FRAME_NUMBER", frameNo);
        context.startActivity(intent);
    }

    private void showQueryButton() {
        queryBtn.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    private void showPeccancyList(String response) {
        showResultList();
        IllegalQueryResponseBean bean = JsonUtils.fromJson(response, IllegalQueryResponseBean.class);
        adapter.setNewData(bean.RESPONSE.BODY.peccancyList);
    }

    private void showResultList() {
        queryBtn.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the status text and shows the image view. The status text is still updated, so it
     * reads correctly if it is shown again.
     */
    private void showVerifyImage(String base64) {
        verifyResultTv.setText(R.string.verify_code_loadcomplete);
        verifyResultTv.setVisibility(View.GONE);
        verifyIv.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadImageFromView(base64, verifyIv);

    }

    /**
     * Matches showVerifyLoading except for the message: both hide the image and clear its tag. The
     * frame stays tappable, so tapping it retries.
     */
    private void showVerifyFailed() {
        verifyResultTv.setVisibility(View.VISIBLE);
        verifyIv.setVisibility(View.GONE);
        verifyIv.setTag(null);
        verifyResultTv.setText(R.string.get_image_failed);
    }

    private void showVerifyLoading() {
        verifyResultTv.setVisibility(View.VISIBLE);
        verifyIv.setVisibility(View.GONE);
        verifyIv.setTag(null);
        verifyResultTv.setText(R.string.verify_code_loading);
    }

    /**
     * onActivityResult reads the plate and frame number when request code 1026 returns OK.
     */
    @OnClick(R.id.iv_carNumber_IllegalQueryActivity)
    public void carNumber() {
        CarNoListActivity.start(this);
    }

    /**
     * Bound to the frame click and also called from onCreate, so each tap replaces the shown image
     * with a freshly fetched one.
     */
    @OnClick(R.id.fl_verify_IllegalQueryActivity)
    public void initData() {
        showVerifyLoading();
        String req = RequestUtils.buildRequestJson("MERCHANT_PECCANCY_QUERY", TypePageRequestBean.getTypeBean("1"));
        Logger.warn("获取违章查询验证码地址：" + req);
        request(req, new VerifyCodeCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1026 is read. showQueryButton then hides results
        // from the earlier vehicle so they cannot be mistaken for the new one.
        if (resultCode == RESULT_OK && requestCode == 1026) {
            String carNo = data.getStringExtra("CAR_NUMBER");
            String frameNo = data.getStringExtra("CAR_FRAME_NUMBER");
            carNoItem.setContentText(carNo);
            frameNoItem.setContentText(frameNo);
            showQueryButton();
        }
    }

    /*
     * 回调方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_illegal_query);
        initViews();
        initData();
    }

    @OnClick(R.id.tv_query_IllegalQueryActivity)
    public void query() {
        String carNo = carNoItem.getContentText();
        String frameNo = frameNoItem.getContentText();
        String verify = verifyItem.getContentText();
        // The vehicle is checked before the code. For example, if both vehicle fields are filled
        // and the code is empty, only the second toast appears and nothing is sent.
        if (StringUtils.isAnyEmpty(carNo, frameNo)) {
            App.showShortToast("请选择查询车辆");
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            App.showShortToast("请填写验证码");
            return;
        }
        String req = RequestUtils.buildRequestJson("MERCHANT_PECCANCY_QUERY", IllegalQueryRequestBean.getQueryBean(carNo, frameNo, verify));
        Logger.warn("查询报文:" + req);
        request(req, new QueryResultCallback());
        showProgressDialog(R.string.connecting_server);
    }

    /*
     * 内部类
     */
    private class VerifyCodeCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("违章查询验证码：" + response);
            // On rejection the failed message replaces the image, and the user can tap the frame
            // to fetch another.
            boolean result = HttpClient2.handleResponseWithLogin(response, self());
            if (!result) {
                showVerifyFailed();
                return;
            }
            showVerifyImage(null);
            ImgCodeResponseBean bean = JsonUtils.fromJson(response, ImgCodeResponseBean.class);
            // The image shown is taken from the imgCode field of the response body.
            ImageLoadUtils.loadImageFromView(bean.RESPONSE.BODY.imgCode, verifyIv);
        }

        @Override
        public void onError(Throwable e) {
            showVerifyFailed();
        }
    }

    private class QueryResultCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            // Dismissed before the early return below, so a rejected response never leaves the
            // dialog open.
            dismissProgressDialog();
            Logger.warn("违章查询结果：" + response);
            boolean result = HttpClient2.handleResponseWithLogin(response, self());
            if (!result) {
                return;
            }
            showPeccancyList(response);
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }
}
