/*
 * Shows Baidu map PoiInfo results as a full-width list in a popup anchored below a given view. The
 * constructor builds a RecyclerView backed by a PoiAdapter and makes it the popup's content. From
 * then on, setItemListener and showPoiList both work on that adapter, and showPoiList replaces the
 * data before each display.
 */
package com.velvelin.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.mapapi.search.core.PoiInfo;
import com.velvelin.customview.OnItemClickListener;
import com.velvelin.data.adapter.PoiAdapter;

import java.util.List;

/**
 * 地图选择Poi弹出窗口
 */
public class PoiListPopupWindow extends PopupWindow {
    private RecyclerView recyclerView;
    private PoiAdapter adapter;
    private Context context;
    private final Resources resources;

    public PoiListPopupWindow(Context context) {
        super(context);
        this.context = context;
        resources = context.getResources();
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        //初始化PopupWindow
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Wrap-content height lets the popup grow with the number of rows instead of filling the
        // screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //初始化RecyclerView
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PoiAdapter();
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        //设置背景色为白色
        recyclerView.setBackground(new ColorDrawable(0xffffffff));
        //设置PopupWindow背景
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // A background drawable is set before outside touch is enabled, which older platform
        // versions need so that a tap outside dismisses the popup; being focusable lets the popup
        // receive the back key.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * 设置项监听器
     *
     * @param itemListener
     */
    public void setItemListener(OnItemClickListener itemListener) {
        adapter.setOnItemClickListener(itemListener);
    }

    /**
     * 显示Poi列表
     *
     * @param pois
     */
    public void showPoiList(List<PoiInfo> pois, View targetView) {
        // The data is set before showing so the list is measured with the new rows, then the popup
        // drops down below targetView.
        adapter.setPois(pois);
        showAsDropDown(targetView);
    }
}
