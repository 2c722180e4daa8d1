/*
 * Binds BackCarActivity's annotated fields and click methods to views in the inflated layout, and
 * undoes that binding. The constructor looks up each view by id and assigns the typed ones
 * directly into the activity's fields. It wraps the clickable ones in debouncing listeners that
 * call the matching activity method, and keeps its own reference to each clicked view. unbind()
 * uses those references to detach every listener and clears the activity fields; it may run only
 * once per binding.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.TTILayout;

public class BackCarActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind(), which is what makes a second call throw.
     */
    private BackCarActivity target;
    /**
     * The view fields hold only the click targets; unbind() needs them to detach listeners after
     * the activity fields are gone.
     */
    private View backTimeView;
    private View closeView;
    private View carImage1View;
    private View carImage2View;
    private View carImage3View;
    private View carImage4View;
    private View equipmentView;
    private View carStatusView;
    private View remarksView;
    private View signView;
    private View saveView;
    private View oldBackCarView;

    public BackCarActivity_ViewBinding(BackCarActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here, and the quoted text names the field
        // in that error.
        target.carImgGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_carImgGroup_BackCarActivity, "field 'carImgGroupLl'", LinearLayout.class);
        target.meleageItem = Utils.findRequiredViewAsType(source, R.id.item_mileage_BackCarActivity, "field 'meleageItem'", InputTextLayout.class);
        target.fb = Utils.findRequiredViewAsType(source, R.id.fb__BackCarActivity, "field 'fb'", FeetBar.class);
        target.startOilVolumeTv = Utils.findRequiredViewAsType(source, R.id.tv_startOilVolume_BackCarActivity, "field 'startOilVolumeTv'", TextView.class);
        View view;
        // The back-time row is both a field and a click target, so it is found once, cast for the
        // field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.item_backCarTime_BackCarActivity, "field 'backTimeItem' and method 'backCarTime'");
        target.backTimeItem = Utils.castView(view, R.id.item_backCarTime_BackCarActivity, "field 'backTimeItem'", TTILayout.class);
        // Held so that unbind() can remove the listener later.
        backTimeView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap calls the method
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backCarTime();
            }
        });
        // Views bound only for clicks are stored here but never in the activity.
        view = Utils.findRequiredView(source,R.id.iv_close_BackCarActivity,"method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // All four image views call onCarImageClick with the clicked view, which branches on the view
        // id.
        view = Utils.findRequiredView(source, R.id.iv_carImage1_BackCarActivity, "method 'onCarImageClick'");
        carImage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarImageClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_carImage2_BackCarActivity, "method 'onCarImageClick'");
        carImage2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarImageClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_carImage3_BackCarActivity, "method 'onCarImageClick'");
        carImage3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarImageClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_carImage4_BackCarActivity, "method 'onCarImageClick'");
        carImage4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarImageClick(p0);
            }
        });
        // The row views themselves carry the click handlers for equipment, condition, remarks and
        // sign.
        view = Utils.findRequiredView(source, R.id.item_equipmentOnTheCar_BackCarActivity, "method 'equipmentOnTheCar'");
        equipmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.equipmentOnTheCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_carStatus_BackCarActivity, "method 'carStatus'");
        carStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carStatus();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_remarks_BackCarActivity, "method 'remarksPw'");
        remarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remarksPw();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sign_BackCarActivity, "method 'sign'");
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sign();
            }
        });
        // Save goes through the same debounce, which keeps a quick double tap from sending the
        // request twice.
        view = Utils.findRequiredView(source, R.id.tv_save_BackCarActivity, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_traditionalCheckCar_BackCarActivity, "method 'oldBackCar'");
        oldBackCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oldBackCar();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the rest of the method can still reach
        // the activity.
        BackCarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references to the layout views.
        target.carImgGroupLl = null;
        target.meleageItem = null;
        target.fb = null;
        target.startOilVolumeTv = null;
        target.backTimeItem = null;

        // Each listener is removed before its stored view is dropped, so a later tap can no longer
        // call into the activity.
        backTimeView.setOnClickListener(null);
        backTimeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        carImage1View.setOnClickListener(null);
        carImage1View = null;
        carImage2View.setOnClickListener(null);
        carImage2View = null;
        carImage3View.setOnClickListener(null);
        carImage3View = null;
        carImage4View.setOnClickListener(null);
        carImage4View = null;
        equipmentView.setOnClickListener(null);
        equipmentView = null;
        carStatusView.setOnClickListener(null);
        carStatusView = null;
        remarksView.setOnClickListener(null);
        remarksView = null;
        signView.setOnClickListener(null);
        signView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        oldBackCarView.setOnClickListener(null);
        oldBackCarView = null;
    }
}
