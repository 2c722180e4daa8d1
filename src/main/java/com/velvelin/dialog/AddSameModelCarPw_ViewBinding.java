/*
 * Connects an AddSameModelCarPw to its popup views: countEt is looked up by ID and assigned
 * directly, and the cancel and confirm views get debounced click listeners that call the popup's
 * methods. unbind() clears the field and both listeners, and may run only once.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;

public class AddSameModelCarPw_ViewBinding implements Unbinder {
	private AddSameModelCarPw target;

	private View confirmView;
	private View cancelView;

	public AddSameModelCarPw_ViewBinding(final AddSameModelCarPw target,
	                                     View source) {
		this.target = target;

		View view;
		target.countEt = Utils.findRequiredViewAsType(source, R.id.et_addCount_AddSameModelCarPw, "field 'countEt'", BaseEditText.class);
		view = Utils.findRequiredView(source, R.id.tv_cancel_AddSameModelCarPw, "method 'cancel'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.cancel();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_confirm_AddSameModelCarPw, "method 'confirm'");
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.confirm();
			}
		});
	}

	@Override
	public void unbind() {
		AddSameModelCarPw target = this.target;
		// A null target means unbind() already ran, so a repeat call throws instead of touching
		// released views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.countEt = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
	}
}
