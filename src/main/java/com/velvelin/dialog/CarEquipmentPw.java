/*
 * Shows a bottom, full-width popup that lists car equipment grouped by type, with a select-all box
 * and a save button. loadEquipment parses a JSON response and hands the type list to the adapter.
 * Save joins the checked names through the adapter and passes them to whichever order activity
 * opened the popup. On every dismissal the activity's background alpha goes back to fully opaque.
 */
package com.velvelin.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.ScreenUtils;
import com.velvelin.customview.SelectorBox;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.data.adapter.EquipmentAdapter;
import com.velvelin.data.bean.responsebean.CarEquipmentResponseBean;
import com.velvelin.base.BaseActivity;
import com.velvelin.main.order.BackCarActivity;
import com.velvelin.main.order.CheckCarActivity;

import java.util.List;

public class CarEquipmentPw extends PopupWindow {
    /**
     * Declared as the base type, but save casts it to a check-car or back-car activity.
     */
    private BaseActivity activity;
    private Resources resources;
    private EquipmentAdapter adapter;

    @BindView(R.id.rv_CarEquipmentPw)
    RecyclerView rv;
    @BindView(R.id.sb_allChecked_CarEquipmentPw)
    SelectorBox allSb;
    @BindView(R.id.loadLayout_CarEquipmentPw)
    LoadLayout loadLayout;

    private View contentView;

    public CarEquipmentPw(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        resources = activity.getResources();
        setupWindow();
    }

    private void setupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(activity, R.layout.popup_window_car_equipment, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // The white background is set on the content view and on the window both.
        contentView.setBackground(new ColorDrawable(Color.WHITE));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.BottomPopupWindowAnimStyle);
        // This runs however the popup closes: by save, by an outside tap, or by back.
        setOnDismissListener(new DismissListener());

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new EquipmentAdapter();
        rv.setAdapter(adapter);

    }

    /**
     * The JSON must contain RESPONSE.BODY; if either is missing, the field access throws. Each
     * load replaces the adapter's list and clears select-all.
     */
    public void loadEquipment(String response) {
        CarEquipmentResponseBean bean = JsonUtils.fromJson(response, CarEquipmentResponseBean.class);
        List<CarEquipmentResponseBean.RESPONSEBean.BODYBean.EquipTypeListBean> equipTypeList = bean.RESPONSE.BODY.equipTypeList;
        adapter.setEquipTypes(equipTypeList);
        allSb.setSelected(false);
    }

    @OnClick(R.id.sb_allChecked_CarEquipmentPw)
    public void allChecked(View view) {
        // Flips the box's own state first, then uses the new state to check or uncheck every item.
        view.setSelected(!view.isSelected());
        adapter.checkAll(view.isSelected());
    }

    @OnClick(R.id.tv_save_CarEquipmentPw)
    public void save() {
        String equipment = adapter.getCheckedNames();
        // Any activity that is not a CheckCarActivity is cast to BackCarActivity, so only those
        // two activity types may open this popup.
        if (activity instanceof CheckCarActivity) {
            ((CheckCarActivity) activity).setEquipment(equipment);
        } else {
            ((BackCarActivity) activity).setEquipment(equipment);
        }
        // Dismissing after the result is delivered also fires the listener that restores alpha.
        dismiss();
    }

    private class DismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            ScreenUtils.setBackgroundAlpha(activity, 1f);
        }
    }

}
