package com.velvelin.my;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.StatusBarView;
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
 * 课程详情：封面、标题、讲师、简介，可收藏。界面在代码中生成。
 */
public class StudyDetailActivity extends BaseActivity {
    private TitleLayout titleLayout;
    private LoadLayout loadLayout;
    private ImageView coverIv;
    private BaseTextView nameTv;
    private BaseTextView infoTv;
    private BaseTextView descTv;

    private String resourceId;
    /**
     * isCollect "1" means the course is already in the collection.
     */
    private boolean collected;

    public static void launch(Activity activity, String resourceId) {
        Intent intent = new Intent(activity, StudyDetailActivity.class);
        intent.putExtra("RESOURCE_ID", resourceId);
        activity.startActivity(intent);
    }

    private View buildContentView() {
        Resources res = getResources();
        int padding = res.getDimensionPixelSize(R.dimen.x30);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        // StatusBarView takes the status bar height when its layout params are set.
        root.addView(new StatusBarView(this, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        titleLayout = new TitleLayout(this, null);
        titleLayout.applyBackStyle();
        titleLayout.setTitleText("课程详情");
        root.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        coverIv = new ImageView(this);
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(coverIv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.x360)));
        nameTv = newText(R.dimen.x48, R.color.black_343c60);
        nameTv.setFakeBoldText(true);
        nameTv.setPadding(0, padding, 0, 0);
        content.addView(nameTv);
        infoTv = newText(R.dimen.x35, R.color.gray_8a96a5);
        infoTv.setPadding(0, res.getDimensionPixelSize(R.dimen.x20), 0, 0);
        content.addView(infoTv);
        descTv = newText(R.dimen.x40, R.color.black_343c60);
        descTv.setPadding(0, padding, 0, padding);
        descTv.setLineSpacing(res.getDimensionPixelSize(R.dimen.x10), 1f);
        content.addView(descTv);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadLayout = new LoadLayout(this);
        loadLayout.addSuccessView(scrollView);
        root.addView(loadLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private BaseTextView newText(int sizeRes, int colorRes) {
        BaseTextView tv = new BaseTextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeRes));
        tv.setTextColor(getResources().getColor(colorRes));
        return tv;
    }

    private void initViews() {
        resourceId = getIntent().getStringExtra("RESOURCE_ID");
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
        titleLayout.setRightText("收藏");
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
            if (HttpClient2.handleResponseWithLogin(result, self())) {
                StudyDetailResponseBean bean = JsonUtils.fromJson(result, StudyDetailResponseBean.class);
                showCourse(bean.RESPONSE.BODY);
            } else {
                loadLayout.showFailed(null);
            }
        }

        @Override
        public void onError2(Throwable e) {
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
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(body.teacher)) {
            info.append("讲师：").append(body.teacher).append("    ");
        }
        if (!TextUtils.isEmpty(body.createTime)) {
            info.append(body.createTime).append("    ");
        }
        info.append(TextUtils.isEmpty(body.learnNum) ? "0" : body.learnNum).append("人学过");
        infoTv.setText(info);
        descTv.setText(body.desc);
        setCollected(TextUtils.equals(body.isCollect, "1"));
    }

    private void setCollected(boolean collected) {
        this.collected = collected;
        titleLayout.setRightText(collected ? "已收藏" : "收藏");
        titleLayout.showRightText();
    }

    /**
     * Adds the course to the collection (MERCHANT_COLLECT_UPDATE type "0"). Removing it is done in
     * MyCollectionActivity, which knows the collection record's id.
     */
    private void collect() {
        if (collected) {
            App.showShortToast("已收藏，可在我的收藏中查看");
            return;
        }
        ChangeCollectRequestBean body = new ChangeCollectRequestBean(resourceId, true);
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_COLLECT_UPDATE", body);
        Logger.warn("收藏报文：" + requestJson);
        request(requestJson, new CollectCallback());
        showProgressDialog(R.string.connecting_server);
    }

    private class CollectCallback implements StringCallback {
        @Override
        public void onSuccess(String result) {
            dismissProgressDialog();
            Logger.warn("收藏结果：" + result);
            if (HttpClient2.handleResponseWithLogin(result, self())) {
                App.showShortToast("收藏成功");
                setCollected(true);
            }
        }

        @Override
        public void onError2(Throwable e) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(buildContentView());
        initViews();
        loadDetail();
    }
}
