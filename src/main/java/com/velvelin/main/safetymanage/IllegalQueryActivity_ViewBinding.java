package com.velvelin.main.safetymanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.InputTextLayout;

/**
 * Binds IllegalQueryActivity's eight view fields and attaches debounced click listeners that call
 * query, initData and carNumber. It keeps the three clicked views so that unbind can detach their
 * listeners after clearing the fields. Each id is required, so a missing view or a view of the
 * wrong type fails at bind time rather than later.
 */
public class IllegalQueryActivity_ViewBinding implements Unbinder {
    private IllegalQueryActivity target;

    /**
     * These are kept only so unbind can remove the listeners; they are the same views as the
     * matching fields, except carNumberView, which has no field.
     */
    private View queryBtnView;
    private View flView;
    private View carNumberView;

    public IllegalQueryActivity_ViewBinding(IllegalQueryActivity target, View source) {
        this.target = target;

        target.carNoItem = Utils.findRequiredViewAsType(source, R.id.item_carNumber_IllegalQueryActivity, "field 'carNoItem'", InputTextLayout.class);
        target.frameNoItem = Utils.findRequiredViewAsType(source, R.id.item_frameNo_IllegalQueryActivity, "field 'frameNoItem'", InputTextLayout.class);
        View view;
        // The view is found once and then cast, so the same instance serves as both the queryBtn
        // field and the owner of the click listener.
        view = Utils.findRequiredView(source, R.id.tv_query_IllegalQueryActivity, "field 'queryBtn' and method 'query'");
        target.queryBtn = Utils.castView(view, R.id.tv_query_IllegalQueryActivity, "field 'queryBtn'", BaseTextView.class);
        queryBtnView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // reset, so a quick double tap does not send two queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.query();
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_IllegalQueryActivity, "field 'rv'", RecyclerView.class);
        // Same pattern as the query button: the frame is both the fl field and the trigger for
        // initData.
        view = Utils.findRequiredView(source, R.id.fl_verify_IllegalQueryActivity, "field 'fl' and method 'initData'");
        target.fl = Utils.castView(view, R.id.fl_verify_IllegalQueryActivity, "field 'fl'", FrameLayout.class);
        flView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initData();
            }
        });
        target.verifyResultTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_IllegalQueryActivity, "field 'verifyResultTv'", BaseTextView.class);
        target.verifyIv = Utils.findRequiredViewAsType(source, R.id.iv_verify_IllegalQueryActivity, "field 'verifyIv'", ImageView.class);
        target.verifyItem = Utils.findRequiredViewAsType(source, R.id.item_verify_IllegalQueryActivity, "field 'verifyItem'", InputTextLayout.class);
        // Only a click handler is attached to this image; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.iv_carNumber_IllegalQueryActivity, "method 'carNumber'");
        carNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carNumber();
            }
        });
    }

    @Override
    public void unbind() {
        IllegalQueryActivity target = this.target;
        // The target reference is cleared first, so a second unbind call fails here instead of
        // acting on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carNoItem = null;
        target.frameNoItem = null;
        target.queryBtn = null;
        target.rv = null;
        target.fl = null;
        target.verifyResultTv = null;
        target.verifyIv = null;
        target.verifyItem = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, from
        // views that may outlive it.
        queryBtnView.setOnClickListener(null);
        queryBtnView = null;
        flView.setOnClickListener(null);
        flView = null;
        carNumberView.setOnClickListener(null);
        carNumberView = null;
    }
}
