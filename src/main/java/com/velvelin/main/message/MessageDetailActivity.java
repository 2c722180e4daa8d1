/*
 * Shows one message fetched from the server by the id carried in the launching Intent, and offers
 * a link to the order or car that the message refers to. onCreate binds the views, configures the
 * refresh controls and calls loadDetail, which reads the id and hands off to requestDetail. The
 * reply comes back through DetailResponseCallback and is drawn by showDetail. The loaded flag,
 * shared by the callback and showDetail, decides whether a later failure swaps the screen to the
 * failed state or leaves the current content in place.
 */
package com.velvelin.main.message;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.MessageDetailRequestBean;
import com.velvelin.data.bean.responsebean.MessageDetailResponseBean;
import com.velvelin.main.car.CarInfoActivity;
import com.velvelin.main.order.OrderDetailActivity;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.ll_messageGroup_messageDetailActivity)
    View  messageGroup;
    @BindView(R.id.tv_messageContent_messageDetailActivity)
    TextView contentTv;
    @BindView(R.id.loadLayout_messageDetailActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_messageDetailActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_messageTitle_messageDetailActivity)
    TextView messageTitleTv;
    @BindView(R.id.tv_messageTime_messageDetailActivity)
    TextView messageTimeTv;
    @BindView(R.id.tv_toDetail_messageDetailActivity)
    View toDetailTv;

    /**
     * relationType and relationId are assigned only when a response carries both values; otherwise
     * they keep their earlier values and the link is hidden.
     */
    private String messageId, relationType, relationId;
    /**
     * Becomes true after the first successful network callback and is never reset.
     */
    private boolean loaded;

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller that used start() on every back press, whether or not
        // anything changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBar(this,true);

        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setupViews();
        loadDetail();
    }

    private void setupViews() {
        Resources res = getResources();
        // White rounded background whose corner radius comes from the x15 dimension.
        messageGroup.setBackground(
                ShapeUtils.createRoundedDrawable(
                        res.getColor(R.color.white),
                        (int) res.getDimension(R.dimen.x15))
        );
        srl.setColorSchemeColors(getResources().getColor(R.color.red_ed5875));
        srl.setOnRefreshListener(new DetailRefreshListener());
        loadLayout.setDefaultImages();
        // Retrying from the failed state goes through loadDetail, so the loading overlay appears;
        // swipe refresh calls requestDetail directly and keeps the current content on screen.
        loadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override public void onRefresh() {
                loadDetail();
            }
        });
    }

    @OnClick(R.id.tv_toDetail_messageDetailActivity)
    public void toDetail() {
        // Only "0" and "3" open another screen; "1", "2" and any other value do nothing.
        switch (relationType) {
            case "0"://订单信息
                OrderDetailActivity.start(this, relationId);
                break;
            case "1":
                break;
            case "2":
                break;
            case "3":
                CarInfoActivity.start(this, relationId);
                break;
        }
    }

    /**
     * The extra key must match the one read in loadDetail, and the result arrives at the given
     * requestCode with RESULT_OK from onBackPressed.
     */
    public static void start(Activity context, String id, int requestCode) {
        Intent i = new Intent(context, MessageDetailActivity.class);
        i.putExtra("MESSAGE_ID", id);
        context.startActivityForResult(i, requestCode);
    }

    private void loadDetail() {
        loadLayout.showLoading(null);
        // Read again on every load, so a retry uses the same id as the first request.
        messageId = getIntent().getStringExtra("MESSAGE_ID");
        requestDetail();
    }

    private void requestDetail() {
        MessageDetailRequestBean bean = new MessageDetailRequestBean(messageId);
        String json = RequestUtils.buildRequestJson("MERCHANT_MESSAGE_DETAIL", bean);
        Logger.warn("消息详情报文："+json);
        request(json, new DetailResponseCallback());
    }
    private class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override public void onRefresh() {
            requestDetail();
        }
    }
    private class DetailResponseCallback implements StringCallback{

        @Override public void onSuccess(String jsonString) {
            // The success state is shown before parsing, and showDetail can still switch to the
            // failed state when the response is rejected.
            srl.setRefreshing(false);
            loadLayout.showSuccess();

            showDetail(jsonString);
            loaded = true;
        }

        @Override public void onError(Throwable exception) {
            srl.setRefreshing(false);
            // keep already shown content on a failed refresh
            if (loaded)
                loadLayout.showSuccess();
            else
                loadLayout.showFailed(null);
        }
    }

    private void showDetail(String json) {
        Logger.warn("消息详情结果："+"："+json);

        MessageDetailResponseBean bean = new Gson().fromJson(json, MessageDetailResponseBean.class);
        // When handleResponseWithLogin rejects the response, the text fields stay as they were,
        // and the failed state is shown only if nothing has loaded yet.
        if (!HttpClient2.handleResponseWithLogin(json, self())) {
            if (!loaded)
                loadLayout.showFailed(null);
            return;
        }

        MessageDetailResponseBean.RESPONSEBean.BODYBean content = bean.RESPONSE.BODY;

        messageTitleTv.setText(content.title);
        messageTimeTv.setText(DateUtils.formatChinese(content.date));
        contentTv.setText(content.content);

        // If either value is missing, the link is hidden.
        if (TextUtils.isEmpty(content.relationType) || TextUtils.isEmpty(content.relationId))
        {
            toDetailTv.setVisibility(View.GONE);
        }
        else
        {
            relationType = content.relationType;
            relationId = content.relationId;
            toDetailTv.setVisibility(View.VISIBLE);
        }

    }
}
