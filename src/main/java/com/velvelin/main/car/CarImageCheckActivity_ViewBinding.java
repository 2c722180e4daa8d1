/*
 * Wires the views of CarImageCheckActivity by hand: the constructor finds the car image view, the
 * frame layout and the save view in source and gives the save and close views debounced click
 * listeners that call target.save() and target.close(); unbind undoes all of it.
 */
package com.velvelin.main.car;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class CarImageCheckActivity_ViewBinding implements Unbinder {
    private CarImageCheckActivity target;

    /**
     * These views are kept so unbind can remove their listeners after the target's fields have
     * been nulled.
     */
    private View saveView;
    private View closeView;

    public CarImageCheckActivity_ViewBinding(final CarImageCheckActivity target, View source) {
        this.target = target;

        View view;
        target.carIv = Utils.findRequiredViewAsType(source, R.id.iv_carImage_CarImageCheckActivity, "field 'carIv'", ImageView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl_CarImageCheckActivity, "field 'fl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save_CarImageCheckActivity, "field 'saveTv' and method 'save'");
        target.saveTv = view;
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_CarImageCheckActivity, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        CarImageCheckActivity target = this.target;
        // unbind works only once, because target is cleared right after this check and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carIv = null;
        target.fl = null;
        target.saveTv = null;

        saveView.setOnClickListener(null);
        saveView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
