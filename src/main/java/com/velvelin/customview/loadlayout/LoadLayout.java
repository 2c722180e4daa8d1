/*
 * Wraps one content view and three state overlays (empty, loading, failed) in a FrameLayout and
 * shows at most one of them at a time. The constructors add the three LoadHintView children first,
 * all hidden, so a content child from XML or addSuccessView lands after them. findSuccessView then
 * picks the first child that is not one of the three. Each show method updates one overlay's text
 * and calls showOnly. Taps on the empty and failed overlays go to the OnRefreshClickListener, if
 * one is set.
 */
package com.velvelin.customview.loadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.velvelin.R;

/**
 * 数据加载情况展示类
 */

public class LoadLayout extends FrameLayout {

    // 正常展示正在加载的布局
    private LoadHintView loadingView;
    // 正常展示加载失败的布局
    private LoadHintView failedView;
    // 正常展示没有数据的布局
    private LoadHintView emptyView;
    // 正常展示请求成功的布局就是用户自定义的布局
    private View successView;

    private Context context;

    private OnRefreshClickListener refreshListener;

    private ProgressBar progressBar;

    public LoadLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 用来控制界面的显示效果，只显示传入的view
     */
    private void showOnly(View view) {

        // Compares by identity over every child, so passing null or a view that is not a child
        // hides everything; showSuccess before a content view is found does exactly that.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (view == child) {
                //需要对这个view做显示
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化三个图层
     */
    private void initViews() {
        // These calls add the overlays at child indices 0, 1 and 2, before any XML children are
        // inflated, which findSuccessView's count relies on.
        initEmptyView();
        initLoadingView();
        initFailedView();
    }

    /**
     * 初始化没有数据的界面
     */
    private void initEmptyView() {

        emptyView = new LoadHintView(context);
        // 设置随着父控件的尺寸
        emptyView.setLayoutParams(createLayoutParams());
        // 设置默认提示
        emptyView.setText("暂无数据\n点击刷新");
        //添加没有数据的显示
        addView(emptyView);
        // 默认隐藏
        emptyView.setVisibility(View.GONE);
        // A tap anywhere on the empty overlay requests a refresh; the loading overlay gets no
        // click listener.
        emptyView.setOnClickListener(new RefreshClickListener());
    }

    /**
     * 初始化加载中的界面
     */
    private void initLoadingView() {
        loadingView = new LoadHintView(context);
        loadingView.setLayoutParams(createLayoutParams());
        loadingView.setText("数据正在加载");
        // 不显示图片
        loadingView.getHintIv().setVisibility(View.GONE);

        // Inserted at index 0 inside the hint view, so the vertical order becomes progress bar,
        // hidden image, text.
        progressBar = new ProgressBar(context);
        // 进度条放在提示文本的上面
        loadingView.addView(progressBar, 0);
        //添加加载中的显示
        addView(loadingView);
        // 默认隐藏
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 初始化失败的界面
     */
    private void initFailedView() {
        failedView = new LoadHintView(context);
        failedView.setLayoutParams(createLayoutParams());
        failedView.setText("数据加载失败\n点击刷新");
        //添加失败的显示
        addView(failedView);
        // 默认隐藏
        failedView.setVisibility(View.GONE);
        failedView.setOnClickListener(new RefreshClickListener());
    }

    /**
     * 就是把不是我们三个的view给找出来
     */
    private void findSuccessView() {
        //需要有一个成功展示的view
        if (getChildCount() > 4) {
            // Three overlays plus one content child make four; a second content child, from XML or
            // addSuccessView, throws here.
            throw new InflateException("LoadLayout中只允许添加1个子控件");
        }
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Takes the first child that is not an overlay; with the count check above there can
            // be at most one.
            if (view != loadingView && view != failedView && view != emptyView) {
                successView = view;
                break;
            }
        }
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    /**
     * 显示成功的界面
     */
    public void showSuccess() {
        // successView stays null until a content view is found, and showOnly then hides every
        // child.
        showOnly(successView);
    }

    /**
     * 显示没有数据,提示文本取自字符串资源
     */
    public void showEmptyRes(int resId) {
        showEmpty(getResources().getString(resId));
    }

    /**
     * 这个方法一般可以不被调用
     *
     * @param view 成功展示的布局
     */
    public void addSuccessView(View view) {
        // The view is added before rescanning, so calling this when a content child already exists
        // brings the count to five and throws.
        addView(view);
        findSuccessView();
    }

    /**
     * 显示没有数据,text是我们传入的提示文本
     */
    public void showEmpty(CharSequence text) {
        // Null restores the default message, so a custom text from an earlier call does not
        // linger.
        if (text != null) {
            emptyView.setText(text);
        } else {
            emptyView.setText("暂无数据\n点击刷新");
        }
        showOnly(emptyView);
    }

    public void setDefaultImages() {
        // The overlays show no image until this method or one of the two image setters is called.
        setNullDataImg(R.mipmap.empty_data);
        setLoadFailedImg(R.mipmap.network_error);
    }

    /**
     * 显示加载错误 *
     */
    public void showFailedRes(int resId) {
        showFailed(getResources().getString(resId));
    }

    /**
     * 显示加载中
     */
    public void showLoading(CharSequence text) {
        if (text != null) {
            loadingView.setText(text);
        } else {
            loadingView.setText("数据正在加载");
        }
        showOnly(loadingView);
    }

    /**
     * The loading overlay's image was already hidden in initLoadingView, so only the empty and
     * failed images need hiding here.
     */
    public void hideHintIcons() {
        emptyView.getHintIv().setVisibility(View.GONE);
        failedView.getHintIv().setVisibility(View.GONE);
    }

    /**
     * 显示加载错误
     */
    public void showFailed(CharSequence text) {
        if (text != null) {
            failedView.setText(text);
        } else {
            failedView.setText("数据加载失败\n点击刷新");
        }
        // 显示失败的界面
        showOnly(failedView);
    }

    /**
     * 获取请求成功显示的界面
     */
    public View getSuccessLayout() {
        return successView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, which happens after the constructor added the
        // overlays, so the XML content child is found here.
        findSuccessView();
    }

    /**
     * 设置失败的图片
     */
    public void setLoadFailedImg(int resId) {
        failedView.setImageRes(resId);
    }

    /**
     * 设置没有数据的图片
     */
    public void setNullDataImg(int resId) {
        emptyView.setImageRes(resId);
    }

    public void setOnRefreshClickListener(OnRefreshClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 点击刷新的事件监听
     */
    private class RefreshClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // With no registered listener, the tap does nothing.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }
}
