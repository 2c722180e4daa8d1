/*
 * Dialog that collects a start value, an end value and a price, validates them when the confirm
 * view is tapped, and only then closes and passes the three raw strings to a ConfirmListener. Its
 * views are filled in by AddPostConfigDialog_ViewBinding before confirm can run.
 */
package com.velvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.util.StringUtils;
import com.velvelin.base.App;
import com.velvelin.customview.BaseEditText;

public class AddPostConfigDialog extends Dialog {

	@BindView(R.id.et_start_addPostConfigDialog)
	BaseEditText startEt;
	@BindView(R.id.et_end_addPostConfigDialog)
	BaseEditText endEt;
	@BindView(R.id.et_price_addPostConfigDialog)
	BaseEditText priceEt;
	@BindView(R.id.tv_title__addPostConfigDialog)
	TextView titleTv;
	private ConfirmListener confirmListener;

	protected AddPostConfigDialog(Context context) {
		super(context);
	}

	@OnClick(R.id.tv_confirm_addPostConfigDialog)
	public void confirm() {
		String start = startEt.getText().toString();
		String end = endEt.getText().toString();
		String price = priceEt.getText().toString();
		// Checks run in order and stop at the first failure, each with its own toast, leaving the
		// dialog open: empty start, empty end, empty price, then any non-numeric value.
		if (TextUtils.isEmpty(start)) {
			App.showShortToast(R.string.input_text_start);
		} else if (TextUtils.isEmpty(end)) {
			App.showShortToast(R.string.input_text_end);
		} else if (TextUtils.isEmpty(price)) {
			App.showShortToast(R.string.input_text_price);
		} else if (!StringUtils.isNumeric(new String[]{start, end, price})) {
			App.showShortToast(R.string.input_text_no_number);
		} else {
			// Only start and end are parsed, to enforce start <= end: start "10" with end "5" is
			// rejected, while equal values pass. The price is checked only by isNumeric, and a
			// parse failure falls back to the not-a-number toast.
			try {
				double startAmout = Double.parseDouble(start);
				double endAmout = Double.parseDouble(end);
				if (startAmout > endAmout) {
					App.showShortToast(R.string.start_can_not_bigger_end);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				App.showShortToast(R.string.input_text_no_number);
				return;
			}
			// The dialog closes before the listener runs; with no listener set, confirming just
			// closes it.
			AddPostConfigDialog.this.dismiss();
			if (confirmListener != null)
				confirmListener.onConfirm(start, end, price);
		}
	}

	public interface ConfirmListener {
		public void onConfirm(String start, String end, String price);
	}
}
