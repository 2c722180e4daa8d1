/*
 * Shows a centered popup for editing a rent amount tied to a date, and passes the confirmed amount
 * back through an OnRentalConfirmListener. showRental and showLongRental store the date, fill the
 * date label and the amount field, then show the popup. The long variant also switches the title
 * and time label to month wording and prints only the year and month. confirm sends the stored
 * date with the field's current trimmed text, rather than the amount first passed in, and then
 * closes the popup.
 */
package com.velvelin.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.util.DateUtils;

import java.util.Date;

/**
 * 设置租金.
 */
public class SetRentalPw extends PopupWindow {
    private Context context;
    private final Resources resources;
    private View contentView;
    private OnRentalConfirmListener confirmListener;
    @BindView(R.id.tv_date_SetRentalPw)
    BaseTextView dateTv;
    @BindView(R.id.et_rental_SetRentalPw)
    BaseEditText rentalEt;
    @BindView(R.id.tv_title_SetRentalPw)
    BaseTextView titleTv;
    @BindView(R.id.tv_timeTitle_SetRentalPw)
    BaseTextView timeTitleTv;
    private Date date;
    private String rentalText;

    public SetRentalPw(Context context) {
        super(context);
        this.context = context;
        resources = this.context.getResources();
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.popup_window_set_rental, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        int white = resources.getColor(R.color.white);
        int radius = resources.getDimensionPixelSize(R.dimen.x5);
        // The rounded white shape sits on the content itself while the popup's own background is
        // transparent, so the corners, with the x5 pixel radius, stay visible.
        contentView.setBackground(ShapeUtils.createRoundedDrawable(white, radius));
        // fully transparent white
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * date must not be null, because its time is read at once. This method leaves the title views
     * as they are, so a popup previously opened with showLongRental keeps its month wording here.
     */
    public void showRental(View anchor, Date date, String rent) {
        this.date = date;
        rentalText = rent;
        dateTv.setText(DateUtils.formatDate(date.getTime()));
        rentalEt.setText(rent);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void setConfirmListener(OnRentalConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void showLongRental(View anchor, Date date, String rent) {
        titleTv.setText(R.string.set_long_rental);
        timeTitleTv.setText(R.string.month);
        this.date = date;
        rentalText = rent;
        dateTv.setText(DateUtils.formatYearMonth(date.getTime()));
        rentalEt.setText(rent);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.tv_confirm_SetRentalPw)
    public void confirm() {
        // A missing listener only skips the callback; dismiss runs either way.
        if (null != confirmListener) {
            confirmListener.onConfirm(date, rentalEt.getTrimText());
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel_SetRentalPw)
    public void cancel() {
        dismiss();
    }

    public interface OnRentalConfirmListener {
        void onConfirm(Date date, String rental);
    }
}
