/*
 * Bottom dialog that assigns a car to an order, either picked from a list the host activity loads
 * or typed in as number and model after tapping invoikeFl. Each show() resets the inputs and asks
 * the host for the list, which answers through showCarNumbers or showNetworkError. save() reads
 * the active source and sends order id, model and number back to the host, which must be an
 * OrderManagerActivity or an OrderDetailActivity.
 */
package com.velvelin.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.util.JsonUtils;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.data.adapter.CarNumberAdapter;
import com.velvelin.data.bean.responsebean.CarNumberResponseBean;
import com.velvelin.main.order.OrderDetailActivity;
import com.velvelin.main.order.OrderManagerActivity;

public class ArrangedCarDialog extends Dialog {
    @BindView(R.id.tv_name_ArrangeCarDialog)
    BaseTextView nameTv;
    @BindView(R.id.loadLayout_ArrangedCarDialog)
    LoadLayout loadLayout;
    @BindView(R.id.rv_ArrangedCarDialog)
    RecyclerView rv;
    @BindView(R.id.ll_invokeCarInfoEtGroup_ArrangedCarDialog)
    LinearLayout invokeCarInfoEtGroupLl;
    @BindView(R.id.fl_invokeCar_ArrangedCarDialog)
    FrameLayout invoikeFl;
    @BindView(R.id.et_carNumber_ArrangedCarDialog)
    BaseEditText carNumberEt;
    @BindView(R.id.et_carModel_ArrangedCarDialog)
    BaseEditText carModelEt;
    private View rootView;
    private CarNumberAdapter carAdapter;
    private String orderId;
    private String title;
    private BaseActivity activity;

    public ArrangedCarDialog(BaseActivity context) {
        super(context, R.style.BottomDialog);
        this.activity = context;
    }

    /**
     * 调车和安排的车回复状态
     */
    private void reset() {
        // Views are bound only in onCreate, so a reset before the first creation is skipped;
        // onCreate calls reset itself once they exist.
        if (nameTv != null) {
            nameTv.setText(title);
            // Every reset therefore asks the host for orderId's car list and puts the loading
            // state on screen.
            notifyActivity(orderId);
            invokeCarInfoEtGroupLl.setVisibility(View.INVISIBLE);
            carNumberEt.setText(null);
            carModelEt.setText(null);
            invoikeFl.setSelected(false);
            carAdapter.clearSelection();
        }
    }

    /**
     * 通知activity
     *
     * @param orderId
     */
    private void notifyActivity(String orderId) {
        // Any host that is not an OrderManagerActivity is cast to OrderDetailActivity, so another
        // activity type throws ClassCastException.
        if (activity instanceof OrderManagerActivity) {
            ((OrderManagerActivity) activity).loadArrangedCarList(orderId);
        } else {
            ((OrderDetailActivity) activity).loadArrangedCarList(orderId);
        }
        loadLayout.showLoading(null);
    }


    private void initViews() {
        ButterKnife.bind(this, rootView);
        loadLayout.setDefaultImages();
        loadLayout.hideHintIcons();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        carAdapter = new CarNumberAdapter();
        rv.setAdapter(carAdapter);
        carAdapter.setOnSelectionChangedListener(new InvokeCarHandler());
    }

    public void showNetworkError() {
        loadLayout.showFailedRes(R.string.network_error);
    }

    public void showCarNumbers(String result) {
        // Success is shown first; an empty vehCodeList then replaces it with the no-car message,
        // and the adapter gets the response either way. A reply without RESPONSE, BODY or
        // vehCodeList throws a NullPointerException at the size check.
        loadLayout.showSuccess();
        CarNumberResponseBean responseBean = JsonUtils.fromJson(result, CarNumberResponseBean.class);
        if (responseBean.RESPONSE.BODY.vehCodeList.size() == 0) {
            loadLayout.showEmptyRes(R.string.no_can_choose_car);
        }
        carAdapter.setResponse(responseBean);
    }

    public void setArgs(String orderId, String title) {
        // Only stored here; the new order and title take effect at the next reset(), which show()
        // runs.
        this.orderId = orderId;
        this.title = title;

    }

    @OnClick(R.id.fl_invokeCar_ArrangedCarDialog)
    public void invokeCarClick(View view) {
        // A tap on an already selected invoikeFl does nothing; the first tap switches to manual
        // entry by showing the input fields and clearing any list choice.
        if (!view.isSelected()) {
            view.setSelected(true);
            invokeCarInfoEtGroupLl.setVisibility(View.VISIBLE);
            carAdapter.clearSelection();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_arranged_car, null);
        this.setContentView(rootView);
        // initViews has to run after setContentView and before reset(), which relies on nameTv and
        // carAdapter.
        initViews();

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        reset();
        window.setAttributes(params);
    }

    @OnClick(R.id.tv_save_ArrangeCarDialog)
    public void save() {
        String carNumber, carModel;
        // invoikeFl's selected state picks the source: the typed fields when selected, otherwise
        // the adapter's current choice.
        if (invoikeFl.isSelected()) {
            carNumber = carNumberEt.getTrimText();
            carModel = carModelEt.getTrimText();
        } else {
            carNumber = carAdapter.getSelectedVehCode();
            carModel = carAdapter.getSelectedCarId();
        }

        // Both values are required; the toast names what is missing for the active source and the
        // dialog stays open.
        if (TextUtils.isEmpty(carNumber)
                || TextUtils.isEmpty(carModel)) {
            if (invoikeFl.isSelected())
                App.showShortToast(R.string.please_input_car_number_and_car_car_model);
            else
                App.showShortToast(R.string.please_choose_car);
            return;
        } else {
            if (activity instanceof OrderManagerActivity) {
                ((OrderManagerActivity) activity).setArrangedCar(orderId, carModel, carNumber);
            } else {
                ((OrderDetailActivity) activity).setArrangedCar(orderId, carModel, carNumber);
            }
            // hide() keeps the dialog created, so the next show() reuses its views without running
            // onCreate again.
            this.hide();
        }
    }

    @Override
    public void show() {
        // On first use super.show() runs onCreate, so the views are bound by the time reset()
        // runs.
        super.show();
        reset();
    }

    /**
     * 选择列表中的车辆时取消调车
     */
    private class InvokeCarHandler implements CarNumberAdapter.OnSelectionChangedListener {
        @Override
        public void onSelectionChanged() {
            // Picking a car from the list leaves manual entry, so save() reads the adapter's
            // choice.
            invokeCarInfoEtGroupLl.setVisibility(View.INVISIBLE);
            invoikeFl.setSelected(false);
        }
    }
}
