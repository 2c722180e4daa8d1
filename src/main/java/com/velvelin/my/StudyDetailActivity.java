/*
 * Shows one course's detail screen. onCreate binds the views, reads the resource id from the
 * launch intent and sends MERCHANT_STUDY_DETAIL. The callback fills the cover, title, info line
 * and description, or switches the load layout to its failed or empty state, from which the
 * refresh listener sends the request again. The title's right text appears only after the detail
 * has loaded, and its label follows the collected flag. Tapping it sends MERCHANT_COLLECT_UPDATE
 * while the course is not collected, and a successful reply turns both the flag and the label to
 * collected.
 */
package com.velvelin.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.ChangeCollectRequestBean;
import com.velvelin.data.bean.requestbean.StudyDetailRequestBean;
import com.velvelin.data.bean.responsebean.StudyDetailResponseBean;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

/**
 * 课程详情：封面、标题、讲师、简介，可收藏。
 */
public class StudyDetailActivity extends BaseActivity {
    @BindView(R.id.tl_StudyDetailActivity)
    TitleLayout titleLayout;
    @BindView(R.id.loadLayout_StudyDetailActivity)
    LoadLayout loadLayout;
    @BindView(R.id.iv_cover_StudyDetailActivity)
    ImageView coverIv;
    @BindView(R.id.tv_name_StudyDetailActivity)
    BaseTextView nameTv;
    @BindView(R.id.tv_info_StudyDetailActivity)
    BaseTextView infoTv;
    @BindView(R.id.tv_desc_StudyDetailActivity)
    BaseTextView descTv;

    /**
     * Read from the RESOURCE_ID extra that launch puts in. Both the detail request and the collect
     * request use it.
     */
    private String resourceId;
    /**
     * isCollect "1" means the course is already in the collection.
     */
    private boolean collected;

    /**
     * The extra key must match the one initViews reads.
     */
    public static void launch(Activity activity, String resourceId) {
        Intent intent = new Intent(activity, StudyDetailActivity.class);
        intent.putExtra("RESOURCE_ID", resourceId);
        activity.startActivity(intent);
    }

    private void initViews() {
        // Binding must come first, because every following line touches a bound view.
        ButterKnife.bind(this);
        resourceId = getIntent().getStringExtra("RESOURCE_ID");
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
        // The label is set but hidden, so collect cannot be tapped before the detail has said
        // whether the course is collected. setCollected shows it.
        titleLayout.setRightText(getString(R.string.collect));
        titleLayout.hideRightText();
        titleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
    }

    private void loadDetail() {
        loadLayout.showLoading(null);
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_STUDY_DETAIL", new StudyDetailRequestBean(resourceId));
        Logger.warn("课程详情报文：" + requestJson);
        request(requestJson, new LoadDetailCallback());
    }

    private class LoadDetailCallback implements StringCallback {
        @Override
        public void onSuccess(String result) {
            Logger.warn("课程详情结果：" + result);
            // handleResponseWithLogin decides whether the reply counts as success. When it does
            // not, the screen shows its failed state and the user can retry from there.
            if (HttpClient2.handleResponseWithLogin(result, self())) {
                StudyDetailResponseBean bean = JsonUtils.fromJson(result, StudyDetailResponseBean.class);
                // A null BODY is turned into the empty state by showCourse.
                showCourse(bean.RESPONSE.BODY);
            } else {
                loadLayout.showFailed(null);
            }
        }

        @Override
        public void onError(Throwable e) {
            App.showShortToast(R.string.network_error);
            loadLayout.showFailed(null);
        }
    }

    private void showCourse(StudyDetailResponseBean.RESPONSEBean.BODYBean body) {
        if (body == null) {
            loadLayout.showEmpty(null);
            return;
        }
        loadLayout.showSuccess();
        ImageLoadUtils.loadImageWithPlaceholder(body.coverUrl, coverIv, R.mipmap.zanwu);
        nameTv.setText(body.title);
        // Example: a teacher and a createTime give the teacher text, four spaces, the time, four
        // spaces and then the learn count. Empty teacher and createTime with a null learnNum give
        // only the learn-count text filled with "0".
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(body.teacher)) {
            info.append(getString(R.string.study_teacher, body.teacher)).append("    ");
        }
        if (!TextUtils.isEmpty(body.createTime)) {
            info.append(body.createTime).append("    ");
        }
        info.append(getString(R.string.study_learn_num, TextUtils.isEmpty(body.learnNum) ? "0" : body.learnNum));
        infoTv.setText(info);
        descTv.setText(body.desc);
        // Only the exact string "1" counts as collected. A null or any other value shows the
        // collect label.
        setCollected(TextUtils.equals(body.isCollect, "1"));
    }

    /**
     * Keeps the flag and the label in step. It also shows the right text, which stays hidden until
     * the first call.
     */
    private void setCollected(boolean collected) {
        this.collected = collected;
        titleLayout.setRightText(getString(collected ? R.string.collected : R.string.collect));
        titleLayout.showRightText();
    }

    /**
     * Adds the course to the collection (MERCHANT_COLLECT_UPDATE type "0"). Removing it is done in
     * MyCollectionActivity, which knows the collection record's id.
     */
    private void collect() {
        // Once the course is collected, a tap only points the user to the collection screen and
        // sends no request.
        if (collected) {
            App.showShortToast(R.string.collected_see_my_collection);
            return;
        }
        ChangeCollectRequestBean body = new ChangeCollectRequestBean(resourceId, true);
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_COLLECT_UPDATE", body);
        Logger.warn("收藏报文：" + requestJson);
        request(requestJson, new CollectCallback());
        // Both branches of CollectCallback dismiss this dialog.
        showProgressDialog(R.string.connecting_server);
    }

    private class CollectCallback implements StringCallback {
        @Override
        public void onSuccess(String result) {
            dismissProgressDialog();
            Logger.warn("收藏结果：" + result);
            // If the reply is not a success, only the dialog is dismissed. The label stays on
            // collect, so the user can tap again.
            if (HttpClient2.handleResponseWithLogin(result, self())) {
                App.showShortToast(R.string.collect_success);
                setCollected(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_study_detail);
        // initViews must run before loadDetail, because loadDetail uses the bound load layout and
        // resourceId.
        initViews();
        loadDetail();
    }
}
