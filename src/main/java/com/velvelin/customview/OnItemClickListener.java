/*
 * Callback reporting a clicked item's position, its view and its data object.
 */
package com.velvelin.customview;

import android.view.View;

/**
 * Item的点击事件
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view, Object item);
}
