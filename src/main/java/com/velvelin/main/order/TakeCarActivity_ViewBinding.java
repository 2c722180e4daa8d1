/*
 * Wires TakeCarActivity's @BindView fields and @OnClick methods. The constructor looks up each
 * required view in source, casts it into the activity's field, and attaches a
 * DebouncingOnClickListener that forwards clicks to the matching activity method. unbind undoes
 * all of it, and can run only once per binding.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

/**
 * 取车
 */
public class TakeCarActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind; a null value marks the binding as already
	 * released.
	 */
	private TakeCarActivity target;

	/**
	 * These view references are kept only so unbind can detach their listeners; the next-page view
	 * has no field in the activity and is reachable only here.
	 */
	private View actualTakeCarTimeView;
	private View idCard2View;
	private View idCard1View;
	private View driving2View;
	private View driving1View;
	private View nextPageView;

	public TakeCarActivity_ViewBinding(TakeCarActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws, using the given description, when the id is missing from
		// the layout or the view has the wrong type.
		target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_TakeCarActivity, "field 'loadLayout'", LoadLayout.class);
		target.hasCardLl = Utils.findRequiredViewAsType(source, R.id.ll_hasCard_TakeCarActivity, "field 'hasCardLl'", LinearLayout.class);
		target.phoneItem = Utils.findRequiredViewAsType(source, R.id.itl_contactMethod_TakeCarActivity, "field 'phoneItem'", InputTextLayout.class);
		// Views that need both a field and a click method are looked up once, cast into the field,
		// and then given the listener.
		view = Utils.findRequiredView(source, R.id.tv_actualTakeCarTime_TakeCarActivity, "field 'actualTakeCarTimeTv' and method 'actualTakeCarTime'");
		target.actualTakeCarTimeTv = Utils.castView(view, R.id.tv_actualTakeCarTime_TakeCarActivity, "field 'actualTakeCarTimeTv'", BaseTextView.class);
		actualTakeCarTimeView = view;
		// The debouncing listener drops a click that arrives straight after another, so a double
		// tap does not fire the method twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.actualTakeCarTime();
			}
		});
		target.carNumberItem = Utils.findRequiredViewAsType(source, R.id.itl_carNumber_TakeCarActivity, "field 'carNumberItem'", InputTextLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_idCard1_TakeCarActivity, "field 'idCard1Iv' and method 'scanIdCard1'");
		target.idCard1Iv = Utils.castView(view, R.id.iv_idCard1_TakeCarActivity, "field 'idCard1Iv'", ImageView.class);
		idCard1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.scanIdCard1();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_idCard2_TakeCarActivity, "field 'idCard2Iv' and method 'scanBack'");
		target.idCard2Iv = Utils.castView(view, R.id.iv_idCard2_TakeCarActivity, "field 'idCard2Iv'", ImageView.class);
		idCard2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.scanBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_driving1_TakeCarActivity, "field 'drivingCard1Iv' and method 'scanDrivingFront'");
		target.drivingCard1Iv = Utils.castView(view, R.id.iv_driving1_TakeCarActivity, "field 'drivingCard1Iv'", ImageView.class);
		driving1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.scanDrivingFront();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_driving2_TakeCarActivity, "field 'drivingCard2Iv' and method 'scanDrivingBack'");
		target.drivingCard2Iv = Utils.castView(view, R.id.iv_driving2_TakeCarActivity, "field 'drivingCard2Iv'", ImageView.class);
		driving2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.scanDrivingBack();
			}
		});
		// Bound to a method only, so no activity field is assigned for this view.
		view = Utils.findRequiredView(source, R.id.tv_nextPage_TakeCarActivity, "method 'nextPage'");
		nextPageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.nextPage();
			}
		});
	}

	@Override
	public void unbind() {
		TakeCarActivity target = this.target;
		// A second unbind throws instead of clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.loadLayout = null;
		target.hasCardLl = null;
		target.phoneItem = null;
		target.actualTakeCarTimeTv = null;
		target.carNumberItem = null;
		target.idCard1Iv = null;
		target.idCard2Iv = null;
		target.drivingCard1Iv = null;
		target.drivingCard2Iv = null;

		// Listeners are removed because each anonymous listener holds target, which would
		// otherwise stay reachable through the views.
		actualTakeCarTimeView.setOnClickListener(null);
		actualTakeCarTimeView = null;
		idCard1View.setOnClickListener(null);
		idCard1View = null;
		idCard2View.setOnClickListener(null);
		idCard2View = null;
		driving1View.setOnClickListener(null);
		driving1View = null;
		driving2View.setOnClickListener(null);
		driving2View = null;
		nextPageView.setOnClickListener(null);
		nextPageView = null;
	}
}
