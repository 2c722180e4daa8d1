/*
 * Shows a bottom dialog that collects deposit amounts and a collection method for an order, then
 * hands a request to the screen that opened it. A mode flag chosen at construction decides whether
 * the car-deposit field appears and which request field receives the second amount. save checks
 * the inputs in order, stops at the first failure with a toast, and otherwise dismisses and passes
 * the filled request on. The two method options behave as a single choice that starts on the
 * offline one.
 */
package com.velvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.util.StringUtils;
import com.velvelin.base.App;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.requestbean.DepositRequestBean;
import com.velvelin.main.order.OrderDetailActivity;
import com.velvelin.main.order.OrderManagerActivity;

public class DepositDialog extends Dialog {

    private Context context;
    private Resources resources;

    @BindView(R.id.tv_onlineGet_DepositDialog)
    BaseTextView onlineGetTv;

    @BindView(R.id.tv_downLineGet_DepositDialog)
    BaseTextView downLineGetTv;

    @BindView(R.id.et_carDeposit_DepositDialog)
    BaseEditText carDepositEt;

    @BindView(R.id.et_defaultProtectionPayment_DepositDialog)
    BaseEditText defaultProtectionPaymentEt;

    private View contentView;
    /**
     * Fixed for the dialog's lifetime. It controls field visibility, request type, field mapping
     * and validation.
     */
    private boolean isCarDepositMode;
    private String orderId;

    public DepositDialog(Context context, boolean isCarDepositMode, String orderId) {
        // The context must be an OrderDetailActivity or an OrderManagerActivity, because save
        // casts it to one of the two.
        super(context, R.style.BottomDialog);
        this.context = context;
        resources = context.getResources();
        this.isCarDepositMode = isCarDepositMode;
        this.orderId = orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(context, R.layout.dialog_deposit, null);
        setContentView(contentView);
        // Binding runs after setContentView so the required views can be found through the
        // dialog's window.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // The whole parent row is hidden, not only the field, in protection-payment-only mode.
        if (!isCarDepositMode) {
            ((View) carDepositEt.getParent()).setVisibility(View.GONE);
        }
        // Offline is selected by default, so save passes the method check unless the user changes
        // it.
        downLineGetTv.setSelected(true);
    }

    @OnClick({R.id.tv_onlineGet_DepositDialog, R.id.tv_downLineGet_DepositDialog})
    public void seletcedChange(View view) {
        // Clicking either option selects it and deselects the other.
        onlineGetTv.setSelected(view == onlineGetTv);
        downLineGetTv.setSelected(view == downLineGetTv);
    }

    @OnClick(R.id.iv_close_DepositDialog)
    public void close() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick(R.id.tv_save_DepositDialog)
    public void save() {
        DepositRequestBean requestBean = new DepositRequestBean();
        requestBean.orderId = orderId;
        requestBean.type = isCarDepositMode ? "0" : "1";

        requestBean.carDeposit = carDepositEt.getTrimText();
        // In protection-only mode an empty car deposit is allowed, and an empty string is stored
        // in the request.
        if (TextUtils.isEmpty(requestBean.carDeposit) && isCarDepositMode) {
            App.showShortToast(R.string.car_deposit_hint);
            return;
        }

        // Only one of the two protection fields is ever set, depending on mode; the other stays at
        // its default.
        if (isCarDepositMode) {
            requestBean.peccancyDeposit = defaultProtectionPaymentEt.getTrimText();
        } else {
            requestBean.peccancyDeposit2 = defaultProtectionPaymentEt.getTrimText();
        }

        // Whichever protection field was filled, an empty value fails here, because the unset
        // field adds nothing.
        if (StringUtils.isAllEmpty(requestBean.peccancyDeposit, requestBean.peccancyDeposit2)) {
            App.showShortToast(R.string.default_protection_payment_hint);
            return;
        }

        // This catches both options being on or both off, which the two click paths alone never
        // produce.
        if (onlineGetTv.isSelected() == downLineGetTv.isSelected()) {
            App.showShortToast(R.string.please_choose_get_method);
            return;
        }
        requestBean.depositType = onlineGetTv.isSelected() ? "1" : "0";
        // The dialog closes before the request is passed on, so the caller owns all further
        // feedback.
        dismiss();
        if (context instanceof OrderDetailActivity) {
            ((OrderDetailActivity) context).requestDeposit(requestBean);
        } else {
            ((OrderManagerActivity) context).deposit(requestBean);
        }
    }
}
