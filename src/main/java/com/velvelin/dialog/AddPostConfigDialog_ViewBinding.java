/*
 * Wires an AddPostConfigDialog to its inflated views: the constructor looks up each required view
 * by ID, stores it in the dialog's package-visible fields and hooks the confirm view to confirm().
 * unbind() undoes this once; a second call throws.
 */
package com.velvelin.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;

public class AddPostConfigDialog_ViewBinding implements Unbinder {
	private AddPostConfigDialog target;

	private View confirmView;

	public AddPostConfigDialog_ViewBinding(final AddPostConfigDialog target,
			View source) {
		this.target = target;

		View view;
		target.startEt = Utils.findRequiredViewAsType(source, R.id.et_start_addPostConfigDialog, "field 'startEt'", BaseEditText.class);
		target.endEt = Utils.findRequiredViewAsType(source, R.id.et_end_addPostConfigDialog, "field 'endEt'", BaseEditText.class);
		target.priceEt = Utils.findRequiredViewAsType(source, R.id.et_price_addPostConfigDialog, "field 'priceEt'", BaseEditText.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title__addPostConfigDialog, "field 'titleTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_confirm_addPostConfigDialog, "method 'confirm'");
		confirmView = view;
		// DebouncingOnClickListener ignores taps that follow too closely on one already being
		// handled, so a double tap does not run confirm() twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.confirm();
			}
		});
	}

	@Override
	public void unbind() {
		AddPostConfigDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind() hit the already-cleared check.
		this.target = null;

		target.startEt = null;
		target.endEt = null;
		target.priceEt = null;
		target.titleTv = null;

		confirmView.setOnClickListener(null);
		confirmView = null;
	}
}
