/*
 * Callback that LoadLayout invokes when its empty or failed overlay is tapped.
 */
package com.velvelin.customview.loadlayout;

/**
 * 点击刷新的回调接口
 */
public interface OnRefreshClickListener {
    void onRefresh();
}
