/*
 * Shows orders in a BaseQuickAdapter list built from the item_order_list2 layout, and turns each
 * order's operation list into a row of action buttons. Binding fills the text views from the order
 * bean. It tags the button group with the order and each visible button with its operation, and
 * marks a button selected unless its status is "2". A click on a selected button reads both tags
 * and branches on the operation's status and type. Depending on the branch, it calls a method of
 * the owning OrderListFragment or opens a screen or dialog. Holders are created as the inner
 * ViewHolder so that convert can cast them.
 */
package com.velvelin.data.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.util.CarStatus;
import com.velvelin.util.DateUtils;
import com.velvelin.base.App;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.OrderListResponseBean;
import com.velvelin.dialog.DepositDialog;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.main.order.BackCarActivity;
import com.velvelin.main.order.BackCarEarlyActivity;
import com.velvelin.main.order.BackCarInfoActivity;
import com.velvelin.main.order.CreateContractActivity;
import com.velvelin.main.order.KeepRentActivity;
import com.velvelin.main.order.OldBackCarInfoActivity;
import com.velvelin.main.order.OrderListFragment;
import com.velvelin.main.order.ShopCommentActivity;
import com.velvelin.main.order.TakeCarActivity;
import com.velvelin.main.order.TakeCarInfoActivity;
import com.velvelin.main.safetymanage.IllegalQueryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单列表Adapter，与订单状态相关的工具方法，见{@link CarStatus}
 *
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean, BaseViewHolder> {

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type_OrderListItem2)
        BaseTextView typeTv;
        @BindView(R.id.tv_time_OrderListItem2)
        BaseTextView timeTv;
        @BindView(R.id.tv_orderId_OrderListItem2)
        BaseTextView orderIdTv;
        @BindView(R.id.tv_status_OrderListItem2)
        BaseTextView statusTv;
        @BindView(R.id.iv_OrderListItem2)
        ImageView iv;
        @BindView(R.id.tv_carName_OrderListItem2)
        BaseTextView carNameTv;
        @BindView(R.id.tv_carInfo_OrderListItem2)
        BaseTextView carInfoTv;
        @BindView(R.id.tv_rental_OrderListItem2)
        BaseTextView rentalTv;
        @BindView(R.id.tv_takeDate_RentCatTimeIncludeLayout)
        BaseTextView takeDateTv;
        @BindView(R.id.tv_takeTime_RentCatTimeIncludeLayout)
        BaseTextView takeTimeTv;
        @BindView(R.id.tv_intervalDate_RentCatTimeIncludeLayout)
        BaseTextView intervalDateTv;
        @BindView(R.id.tv_backDate_RentCatTimeIncludeLayout)
        BaseTextView backDateTv;
        @BindView(R.id.tv_backTime_RentCatTimeIncludeLayout)
        BaseTextView backTimeTv;
        @BindView(R.id.tv_takeAddress_AddressOrderInfoIncludeLayout)
        BaseTextView takeAddressTv;
        @BindView(R.id.tv_backAddress_AddressOrderInfoIncludeLayout)
        BaseTextView backAddressTv;

        @BindView(R.id.ll_btnGroup_OrderListItem2)
        LinearLayout btnGroupLl;


        public ViewHolder(View view) {
            super(view);

            // Binding must come first because the loop below reads btnGroupLl.
            ButterKnife.bind(this, view);
            // Listeners are set once per holder on every child button, hidden ones included. The
            // action is chosen from tags at click time, so a recycled row needs no new listeners.
            for (int i = 0; i < btnGroupLl.getChildCount(); i++) {
                btnGroupLl.getChildAt(i).setOnClickListener(new OperationClickListener());
            }
        }
    }

    private class OperationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Unselected buttons, whose operation status is "2", ignore clicks.
            if (view.isSelected()) {
                OrderListResponseBean.RESPONSEBean.BODYBean.OperationListBean operationBean = (OrderListResponseBean.RESPONSEBean.BODYBean.OperationListBean) view.getTag();
                OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean orderBean =
                        (OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean) ((ViewGroup) view.getParent()).getTag();
                // Status "1" uses its own mapping of type codes, written as separate ifs; types
                // other than "1", "2" and "3" do nothing here.
                if (TextUtils.equals("1", operationBean.status)) {
                    if (TextUtils.equals("2", operationBean.type)) {
                        fragment.createContract(orderBean.orderId);
                    }
                    if (TextUtils.equals("1", operationBean.type)) {
                        TakeCarInfoActivity.start((Activity) view.getContext(), orderBean.orderId, orderBean.setTypeStart);

                    }
                    if (TextUtils.equals("3", operationBean.type)) {
                        // A setTypeEnd of "1" opens the older return-info screen instead of
                        // BackCarInfoActivity.
                        if (TextUtils.equals(orderBean.setTypeEnd, "1")) {
                            OldBackCarInfoActivity.start((Activity) view.getContext(), orderBean.orderId);
                        } else {
                            BackCarInfoActivity.start((Activity) view.getContext(), orderBean.orderId);
                        }
                    }
                } else {
                    // For every other status, each type code opens one screen or dialog, and an
                    // unhandled code falls through to a toast.
                    if (TextUtils.equals("0", operationBean.type)) {
                        // The dialog label joins the car name directly to the three capacity
                        // fields, e.g. name "A6" with "1", "2", "3" gives "A61/2/3".
                        fragment.showArrangedCarDialog(orderBean.orderId, orderBean.carName + orderBean.carSndcap1 + "/" + orderBean.carSndcap2 + "/" + orderBean.carSndcap3);
                    } else if (TextUtils.equals("1", operationBean.type)) {
                        TakeCarActivity.start((Activity) view.getContext(), orderBean.orderId, orderBean.userName,
                                orderBean.userPhone, orderBean.takeTime, orderBean.platNo, orderBean.carName, 1010);
                    } else if (TextUtils.equals("2", operationBean.type)) {
                        CreateContractActivity.start(fragment.getBaseActivity(), orderBean.orderId);
                    } else if (TextUtils.equals("6", operationBean.type)) {
                        BackCarEarlyActivity.start(fragment.getBaseActivity(), orderBean.orderId, orderBean.carImgId,
                                orderBean.createTime, orderBean.carName, orderBean.carSndcap1, orderBean.carSndcap2,
                                orderBean.carSndcap3, orderBean.takeTime, orderBean.backTime, orderBean.cycle,
                                orderBean.orderType, orderBean.takeAddr, orderBean.backAddr, orderBean.status,
                                orderBean.price);
                    } else if (TextUtils.equals("5", operationBean.type)) {
                        KeepRentActivity.start(fragment.getBaseActivity(), orderBean.orderId);
                    } else if (TextUtils.equals("4", operationBean.type)) {
                        ShopCommentActivity.start(fragment.getBaseActivity(), orderBean.orderId, orderBean.carImgId,
                                orderBean.backTime, orderBean.carName, orderBean.carSndcap1, orderBean.carSndcap2,
                                orderBean.carSndcap3, orderBean.takeTime, orderBean.backTime, orderBean.cycle,
                                orderBean.orderType, orderBean.takeAddr, orderBean.backAddr, orderBean.status,
                                orderBean.price);
                    } else if (TextUtils.equals("3", operationBean.type)) {
                        BackCarActivity.start(fragment.getBaseActivity(), orderBean.orderId, orderBean.carName, orderBean.platNo, 1010);
                    } else if (TextUtils.equals("7", operationBean.type)) {
                        // Types "7" and "8" open the same dialog and differ only in this boolean.
                        new DepositDialog(fragment.getBaseActivity(), true, orderBean.orderId).show();
                    } else if (TextUtils.equals("8", operationBean.type)) {
                        new DepositDialog(fragment.getBaseActivity(), false, orderBean.orderId).show();
                    } else if (TextUtils.equals("9", operationBean.type)) {
                        IllegalQueryActivity.startFromOrder(fragment.getBaseActivity(),orderBean.platNo,orderBean.frameNo);
                    } else {
                        // This fallback covers any type code not matched above.
                        App.showShortToast(R.string.function_development_please_wait);
                    }
                }
            }
        }
    }

    /**
     * The owning fragment; click handlers call its actions and use its activity to start most
     * screens.
     */
    private OrderListFragment fragment;

    public OrderListAdapter(OrderListFragment fragment) {
        // Passes the row layout to BaseQuickAdapter, which inflates it for each row.
        super(R.layout.item_order_list2);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Returning the subclass is what makes the casts in convert valid.
        return new ViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean item) {

        bindOrder((ViewHolder) helper, item);

    }

    protected void bindOrder(ViewHolder viewHolder, OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean orderBean) {
        // The type and status texts come from CarStatus helpers keyed by orderType and status.
        viewHolder.typeTv.setText(CarStatus.rentType(orderBean.orderType));
        viewHolder.timeTv.setText(orderBean.createTime);
        viewHolder.orderIdTv.setText("订单号:" + orderBean.orderId);
        viewHolder.statusTv.setText(CarStatus.orderStatusText(orderBean.status));
        ImageLoadUtils.loadImageFromView(orderBean.carImgId, viewHolder.iv);
        viewHolder.carNameTv.setText(orderBean.carName);
        // The three capacity fields are joined with slashes, e.g. "a", "b", "c" gives "a/b/c".
        viewHolder.carInfoTv.setText(orderBean.carSndcap1 + "/" + orderBean.carSndcap2 + "/" + orderBean.carSndcap3);
        // The price is shown after a yuan sign.
        viewHolder.rentalTv.setText("￥" + orderBean.price);
        viewHolder.takeDateTv.setText(DateUtils.formatMonthDay(orderBean.takeTime));
        viewHolder.takeTimeTv.setText(DateUtils.formatWeekAndTime(orderBean.takeTime));
        // The rental length is cycle followed by a unit picked from orderType.
        viewHolder.intervalDateTv.setText(orderBean.cycle + CarStatus.rentUnit(orderBean.orderType));
        viewHolder.backDateTv.setText(DateUtils.formatMonthDay(orderBean.backTime));
        viewHolder.backTimeTv.setText(DateUtils.formatWeekAndTime(orderBean.backTime));
        viewHolder.takeAddressTv.setText(orderBean.takeAddr);
        viewHolder.backAddressTv.setText(orderBean.backAddr);

        // Buttons are bound last, after the order's text fields.
        bindOperationButtons(viewHolder.btnGroupLl, orderBean);
    }


    /**
     * Shows one button per operation, in order, and hides the surplus buttons; operations beyond
     * the number of child buttons are not shown. E.g. with 4 buttons and 2 operations, buttons 0–1
     * are shown and tagged, and buttons 2–3 are gone.
     */
    private void bindOperationButtons(LinearLayout btnGroupLl, OrderListResponseBean.RESPONSEBean.BODYBean.OrderListBean orderBean) {
        // The group is re-tagged on every bind so a click reads the current order and not one from
        // before the row was recycled.
        btnGroupLl.setTag(orderBean);

        List<OrderListResponseBean.RESPONSEBean.BODYBean.OperationListBean> list = orderBean.operationList;
        for (int i = 0; i < btnGroupLl.getChildCount(); i++) {
            BaseTextView view = (BaseTextView) btnGroupLl.getChildAt(i);
            if (i < list.size()) {
                view.setVisibility(View.VISIBLE);
                OrderListResponseBean.RESPONSEBean.BODYBean.OperationListBean operationBean = list.get(i);
                // Selected means clickable; a status of "2" leaves the button inactive.
                view.setSelected(!TextUtils.equals("2", operationBean.status));
                view.setText(operationBean.name);
                view.setTag(operationBean);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
