/*
 * Binds an ArrangedCarDialog to its views: each required view is found by ID and assigned to the
 * dialog's package-visible field, and the invoke and save views get debounced click listeners.
 * unbind() nulls every field, detaches both listeners and throws if called a second time.
 */
package com.velvelin.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;

public class ArrangedCarDialog_ViewBinding implements Unbinder {
	private ArrangedCarDialog target;

	private View invokeCarView;
	private View saveView;

	public ArrangedCarDialog_ViewBinding(final ArrangedCarDialog target,
			View source) {
		this.target = target;

		View view;
		target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_ArrangeCarDialog, "field 'nameTv'", BaseTextView.class);
		target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_ArrangedCarDialog, "field 'loadLayout'", LoadLayout.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ArrangedCarDialog, "field 'rv'", RecyclerView.class);
		target.invokeCarInfoEtGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_invokeCarInfoEtGroup_ArrangedCarDialog, "field 'invokeCarInfoEtGroupLl'", LinearLayout.class);
		// invoikeFl is both a bound field and a click target, so the view is fetched once, cast to
		// FrameLayout for the field and kept in invokeCarView for unbinding; the description
		// string goes into the error if the view is missing or of the wrong type.
		view = Utils.findRequiredView(source, R.id.fl_invokeCar_ArrangedCarDialog, "field 'invoikeFl' and method 'invokeCarClick'");
		target.invoikeFl = Utils.castView(view, R.id.fl_invokeCar_ArrangedCarDialog, "field 'invoikeFl'", FrameLayout.class);
		invokeCarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The tapped view is passed on so invokeCarClick can read and set its selected
				// state.
				target.invokeCarClick(v);
			}
		});
		target.carNumberEt = Utils.findRequiredViewAsType(source, R.id.et_carNumber_ArrangedCarDialog, "field 'carNumberEt'", BaseEditText.class);
		target.carModelEt = Utils.findRequiredViewAsType(source, R.id.et_carModel_ArrangedCarDialog, "field 'carModelEt'", BaseEditText.class);
		view = Utils.findRequiredView(source, R.id.tv_save_ArrangeCarDialog, "method 'save'");
		saveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.save();
			}
		});
	}

	@Override
	public void unbind() {
		ArrangedCarDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nameTv = null;
		target.loadLayout = null;
		target.rv = null;
		target.invokeCarInfoEtGroupLl = null;
		target.invoikeFl = null;
		target.carNumberEt = null;
		target.carModelEt = null;

		// Detaching the listeners drops their hold on the dialog, which each anonymous listener
		// captured as target.
		invokeCarView.setOnClickListener(null);
		invokeCarView = null;
		saveView.setOnClickListener(null);
		saveView = null;
	}
}
