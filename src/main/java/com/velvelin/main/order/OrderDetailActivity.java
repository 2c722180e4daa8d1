/*
 * Shows one merchant order on screen and runs the actions offered for it. onCreate binds the
 * views, then loadOrderDetail sends a MERCHANT_ORDER_DETAIL request for the "orderId" intent
 * extra. OrderDetailCallback parses the reply and passes it to showOrderDetail, which fills the
 * text fields and rebuilds the price, payment, progress, button and review sections. The order
 * body is stored as the button group's tag and each button carries its operation as its own tag,
 * so OperationButtonClickListener can read both on a tap and open the matching screen, dialog or
 * request. Successful deposit and arranged-car saves, and OK results from screens started with
 * request code 1010, all call loadOrderDetail again, so the screen is redrawn from fresh server
 * data.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.InfoRowLayout;
import com.velvelin.customview.StarBar;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.CreateContractRequestBean;
import com.velvelin.data.bean.requestbean.DepositRequestBean;
import com.velvelin.data.bean.requestbean.OrderIdRequestBean;
import com.velvelin.data.bean.requestbean.SetArrangedCarRequestBean;
import com.velvelin.data.bean.responsebean.OrderDetailResponseBean;
import com.velvelin.data.bean.responsebean.SignAContractResponseBean;
import com.velvelin.dialog.ArrangedCarDialog;
import com.velvelin.dialog.DepositDialog;
import com.velvelin.dialog.TakeCarPopupWindow;
import com.velvelin.main.WebViewActivity;
import com.velvelin.main.safetymanage.IllegalQueryActivity;
import com.velvelin.util.CallUtils;
import com.velvelin.util.CarStatus;
import com.velvelin.util.DateUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;

import java.util.List;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.loadLayout_OrderDetailActivity)
    LoadLayout loadLayout;

    @BindView(R.id.srl_OrderDetailActivity)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tl_OrderDetailActivity)
    TitleLayout titleLayout;

    @BindView(R.id.tv_status_OrderDetailActivity)
    BaseTextView statusTv;

    @BindView(R.id.tv_timeAndId_OrderDetailActivity)
    BaseTextView timeAndIdTv;

    @BindView(R.id.tv_name_OrderDetailActivity)
    BaseTextView nameTv;

    @BindView(R.id.tv_carInfo_OrderDetailActivity)
    BaseTextView carInfoTv;

    @BindView(R.id.iv_carImg_OrderDetailActivity)
    ImageView carImageIv;

    @BindView(R.id.tv_rental_OrderDetailActivity)
    BaseTextView rentalTv;

    @BindView(R.id.item_renterName_OrderDetailActivity)
    TTILayout renterNameItem;

    @BindView(R.id.item_renterPhone_OrderDetailActivity)
    TTILayout renterPhoneItem;

    @BindView(R.id.ll_btnGroup_OrderDetailActivity)
    LinearLayout btnGroupLl;

    @BindView(R.id.ll_costDetail_OrderDetailActivity)
    LinearLayout costDetailGroupLl;

    @BindView(R.id.tv_payDetailTitle_OrderDetailActivity)
    BaseTextView payDetailTv;

    @BindView(R.id.ll_payDetail_OrderDetailActivity)
    LinearLayout payDetailLl;

    @BindView(R.id.ll_shopCommentGroup_orderInfoActivity)
    LinearLayout shopCommentGroupLl;

    @BindView(R.id.ll_shopCommentTitle_orderInfoActivity)
    LinearLayout shopCommentTitleLl;

    @BindView(R.id.iv_shopComment_orderInfoActivity)
    ImageView shopCommentIv;

    @BindView(R.id.include_shopCommentBaseLevel_orderInfoActivity)
    View shopCommentBaseLevelGroup;

    @BindView(R.id.include_shopCommentServiceLevel_orderInfoActivity)
    View shopCommentServiceLevelGroup;

    @BindView(R.id.include_shopCommentCleanLevel_orderInfoActivity)
    View shopCommentCleanLevelGroup;

    @BindView(R.id.tv_shopCommentText_orderInfoActivity)
    TextView shopCommentTextTv;

    @BindView(R.id.ll_userCommentGroup_orderInfoActivity)
    LinearLayout userCommentGroupLl;

    @BindView(R.id.ll_userCommentTitle_orderInfoActivity)
    LinearLayout userCommentTitleLl;

    @BindView(R.id.iv_userComment_orderInfoActivity)
    ImageView userCommentIv;

    @BindView(R.id.include_userCommentBaseLevel_orderInfoActivity)
    View userCommentBaseLevelGroup;

    @BindView(R.id.include_userCommentServiceLevel_orderInfoActivity)
    View userCommentServiceLevelGroup;

    @BindView(R.id.include_userCommentCleanLevel_orderInfoActivity)
    View userCommentCleanLevelGroup;

    @BindView(R.id.tv_userCommentText_orderInfoActivity)
    TextView userCommentTextTv;

    /**
     * Created lazily by showArrangedCarDialog and then reused. ArrangedCarListCallback calls into
     * this field without a null check, so loadArrangedCarList has to run only after the dialog has
     * been shown at least once.
     */
    private ArrangedCarDialog arrangedCarDialog;

    /**
     * Reassigned from the intent on every loadOrderDetail call. The arranged-car dialog and both
     * deposit dialogs take their order id from here, while the other operations use the orderId of
     * the loaded body.
     */
    private String orderId;

    /**
     * Holds the order's progress timeline. It is built once in initViews, then cleared and
     * refilled by showProcessInfo on each load, and opened from the title bar's right text.
     */
    private TakeCarPopupWindow takeCarPopupWindow;

    /**
     * Must run after setContentView, because ButterKnife.bind resolves the annotated fields
     * against the inflated layout. Every later method depends on those fields being non-null.
     */
    private void initViews() {
        ButterKnife.bind(this);

        loadLayout.setDefaultImages();
        // When a load fails, the load layout's refresh action runs loadOrderDetail again through
        // LoadRetryListener.
        loadLayout.setOnRefreshClickListener(new LoadRetryListener());

        // Pull-to-refresh is turned off. Reloads come only from the retry listener, the success
        // callbacks and onActivityResult.
        swipeRefreshLayout.setEnabled(false);

        // The right title text opens the progress popup. loadOrderDetail hides it while a request
        // is pending, and showOrderDetail shows it again once the timeline has been refilled.
        titleLayout.setRightText(this.getString(R.string.progress_info));
        titleLayout.setRightListener(new TitleRightClickListener());
        titleLayout.getRightTv().setTextColorRes(R.color.black_343c60);

        // One shared listener serves every button already present in the group. The buttons are
        // never recreated; each load changes only their visibility, text, selected state and tag.
        OperationButtonClickListener operationListener = new OperationButtonClickListener();
        for (int i = 0; i < btnGroupLl.getChildCount(); i++) {
            btnGroupLl.getChildAt(i).setOnClickListener(operationListener);
        }

        takeCarPopupWindow = new TakeCarPopupWindow(this);

    }

    /**
     * Puts the id under the "orderId" key, the same key loadOrderDetail reads back on every load.
     */
    public static void start(Activity context, String orderId) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    /**
     * A null review hides the whole section, including its title row, so the toggle arrow cannot
     * be reached. A non-null review makes all three parts visible and redraws the stars and the
     * text.
     */
    private void setShopComment(OrderDetailResponseBean.RESPONSEBean.BODYBean.MerchantEvaluateBean bean) {
        if (bean == null) {
            shopCommentGroupLl.setVisibility(View.GONE);
            shopCommentTitleLl.setVisibility(View.GONE);
            shopCommentTextTv.setVisibility(View.GONE);
        } else {
            shopCommentGroupLl.setVisibility(View.VISIBLE);
            shopCommentTitleLl.setVisibility(View.VISIBLE);
            shopCommentTextTv.setVisibility(View.VISIBLE);

            // Resets the toggle to shown (selected) on every load, so the first tap of
            // hideShopComment collapses the section.
            shopCommentIv.setSelected(true);
            shopCommentIv.setRotation(0f);

            // Each star group includes the same item layout, so the shared id is looked up inside
            // each group. Looking it up on the activity would only return the first match.
            StarBar starBar = shopCommentServiceLevelGroup.findViewById(R.id.sb_orderCommentStarItemLayout);
            // The level strings go through parseIntOrDefault with 1 as the default, so the value
            // for a missing or unparsable level is decided there rather than by the star bar.
            starBar.setSelectedStarCount(StringUtils.parseIntOrDefault(bean.serviceLevel, 1));

            starBar = shopCommentCleanLevelGroup.findViewById(R.id.sb_orderCommentStarItemLayout);
            starBar.setSelectedStarCount(StringUtils.parseIntOrDefault(bean.cleanLevel, 1));

            starBar = shopCommentBaseLevelGroup.findViewById(R.id.sb_orderCommentStarItemLayout);
            starBar.setSelectedStarCount(StringUtils.parseIntOrDefault(bean.baseLevel, 1));

            shopCommentTextTv.setText(bean.comment);
        }
    }

    /**
     * Rebuilds the cost breakdown from scratch. Each label becomes one inflated category view
     * showing its name and total, followed by one row per price item under it.
     */
    private void showPriceInfo(OrderDetailResponseBean.RESPONSEBean.BODYBean.PriceInfoBeanX priceInfos) {
        // Clearing first keeps repeated loads from stacking duplicate categories under the old
        // ones.
        costDetailGroupLl.removeAllViews();
        if (priceInfos != null) {
            // The label list is read without a null check, so a non-null priceInfos is expected to
            // carry a list, possibly empty.
            for (int category = 0; category < priceInfos.label.size(); category++) {
                OrderDetailResponseBean.RESPONSEBean.BODYBean.PriceInfoBeanX.LabelBean labelBean = priceInfos.label.get(category);

                LinearLayout categoryLy = (LinearLayout) View.inflate(this, R.layout.item_layout_order_info_price_info, null);
                StringUtils.setTextById(categoryLy, R.id.tv_itemName_orderInfoPriceInfoItemLayout, labelBean.name);
                StringUtils.setTextById(categoryLy, R.id.tv_itemValue_orderInfoPriceInfoItemLayout, labelBean.totalPrice);

                // The x2 value becomes each row's top margin, separating the white rows. The x15
                // value becomes each row's top and bottom padding.
                int priceItemMarginSplit = (int) getResources().getDimension(R.dimen.x2);
                int priceItemPadding = (int) getResources().getDimension(R.dimen.x15);

                // A category with a null item list still shows its name and total, just without
                // any rows under it.
                if (labelBean.priceInfo != null) {
                    for (int item = 0; item < labelBean.priceInfo.size(); item++) {
                        OrderDetailResponseBean.RESPONSEBean.BODYBean.PriceInfoBeanX.LabelBean.PriceInfoBean priceInfo = labelBean.priceInfo.get(item);
                        InfoRowLayout itemRow = new InfoRowLayout(this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        layoutParams.setMargins(0, priceItemMarginSplit, 0, 0);
                        itemRow.setBackgroundResource(R.color.white);
                        itemRow.setPadding(0, priceItemPadding, 0, priceItemPadding);

                        // The row receives the caption, price, description and a URL. How the URL
                        // is used is left to InfoRowLayout.
                        itemRow.bind(priceInfo.caption, priceInfo.price, priceInfo.priceDesc, priceInfo.priceUrl);

                        categoryLy.addView(itemRow, layoutParams);
                    }
                }

                // Categories are appended in the server's list order, and each item row keeps the
                // order of its label's list.
                costDetailGroupLl.addView(categoryLy);
            }
        }
    }

    /**
     * Same behaviour as setShopComment, but for the user review section. A null review hides it,
     * and a non-null one resets the toggle and redraws the stars.
     */
    private void setUserComment(OrderDetailResponseBean.RESPONSEBean.BODYBean.UserEvaluateBean bean) {
        if (bean == null) {
            userCommentGroupLl.setVisibility(View.GONE);
            userCommentTitleLl.setVisibility(View.GONE);
            userCommentTextTv.setVisibility(View.GONE);
        } else {
            userCommentGroupLl.setVisibility(View.VISIBLE);
            userCommentTitleLl.setVisibility(View.VISIBLE);
            userCommentTextTv.setVisibility(View.VISIBLE);

            // Resets the toggle to shown (selected) on every load, so the first tap of
            // hideUserComment collapses the section.
            userCommentIv.setSelected(true);
            userCommentIv.setRotation(0f);

            // As with the shop review, each star bar is found inside its own include group,
            // because all three share one id.
            StarBar starBar = userCommentServiceLevelGroup.findViewById(R.id.sb_orderCommentStarItemLayout);
            starBar.setSelectedStarCount(StringUtils.parseIntOrDefault(bean.serviceLevel, 1));

            starBar = userCommentCleanLevelGroup.findViewById(R.id.sb_orderCommentStarItemLayout);
            starBar.setSelectedStarCount(StringUtils.parseIntOrDefault(bean.cleanLevel, 1));

            starBar = userCommentBaseLevelGroup.findViewById(R.id.sb_orderCommentStarItemLayout);
            starBar.setSelectedStarCount(StringUtils.parseIntOrDefault(bean.baseLevel, 1));

            userCommentTextTv.setText(bean.comment);
        }
    }

    /**
     * Expects RESPONSE and BODY to be present, since it reads them without checks. The text fields
     * are filled first, then the dynamic sections are rebuilt, and the title text comes back last.
     */
    private void showOrderDetail(OrderDetailResponseBean orderDetail) {

        OrderDetailResponseBean.RESPONSEBean.BODYBean body = orderDetail.RESPONSE.BODY;

        // The status code is turned into display text by CarStatus. Example: createTime "T" and
        // orderId "N" produce "T   订单号:N" on the next line.
        statusTv.setText(CarStatus.orderStatusText(body.status));
        timeAndIdTv.setText(body.createTime + "   订单号:" + body.orderId);
        nameTv.setText(body.carName);
        // The three carSndcap values are joined with "/". Values "a", "b" and "c" show as "a/b/c".
        carInfoTv.setText(body.carSndcap1 + "/" + body.carSndcap2 + "/" + body.carSndcap3);
        rentalTv.setText("￥" + body.price);

        ImageLoadUtils.loadImageFromActivity(this, body.carImgId, carImageIv);

        // The take and back times each fill two fields, a month-day part and a week-plus-time
        // part, both formatted by DateUtils. The middle field is cycle followed by the unit
        // CarStatus picks for orderType.
        setTextById(R.id.tv_takeDate_RentCatTimeIncludeLayout, DateUtils.formatMonthDay(body.takeTime));
        setTextById(R.id.tv_takeTime_RentCatTimeIncludeLayout, DateUtils.formatWeekAndTime(body.takeTime));
        setTextById(R.id.tv_intervalDate_RentCatTimeIncludeLayout, body.cycle + CarStatus.rentUnit(body.orderType));
        setTextById(R.id.tv_backDate_RentCatTimeIncludeLayout, DateUtils.formatMonthDay(body.backTime));
        setTextById(R.id.tv_backTime_RentCatTimeIncludeLayout, DateUtils.formatWeekAndTime(body.backTime));

        setTextById(R.id.tv_takeAddress_AddressOrderInfoIncludeLayout, body.takeAddr);
        setTextById(R.id.tv_backAddress_AddressOrderInfoIncludeLayout, body.backAddr);
        setTextById(R.id.tv_costTotal_OrderDetailActivity, "￥" + body.price);

        renterNameItem.setContent(body.userName);
        renterPhoneItem.setContent(body.userPhone);

        // Price rows and payment rows are rebuilt before the buttons are updated.
        showPriceInfo(body.priceInfo);
        showPayInfo(body.payInfo);
        // The tag is set before showOperationButtons and before any tap can happen.
        // OperationButtonClickListener reads the body back from each button's parent, so the
        // buttons must stay direct children of this group.
        btnGroupLl.setTag(body);
        showProcessInfo(body.processInfo);
        showOperationButtons(body.operationList);

        setShopComment(body.merchantEvaluate);
        setUserComment(body.userEvaluate);
        // Shown again only here, so a failed load keeps the progress entry hidden.
        titleLayout.getRightTv().setVisibility(View.VISIBLE);
    }

    /**
     * Refills the progress popup with one item per entry, passing two line flags per item plus a
     * constant 1.
     */
    private void showProcessInfo(List<OrderDetailResponseBean.RESPONSEBean.BODYBean.ProcessInfoBean> processInfos) {

        // Cleared even when the list is null, so an order without progress data shows an empty
        // timeline and not the previous one.
        takeCarPopupWindow.clearProcessItems();

        if (processInfos != null) {

            for (int processIndex = 0; processIndex < processInfos.size(); processIndex++) {
                OrderDetailResponseBean.RESPONSEBean.BODYBean.ProcessInfoBean processInfo = processInfos.get(processIndex);
                // Trace for three entries: index 0 gives plus false and minus true, index 1 gives
                // true and true, index 2 gives true and false. With one entry, minus starts false
                // but is replaced by plus, so the single item gets plus false and minus true.
                boolean drawLinePlus = true;

                boolean drawLineMinus = processIndex != processInfos.size() - 1;
                if (processIndex == 0) {
                    drawLineMinus = drawLinePlus;
                    drawLinePlus = false;
                }

                takeCarPopupWindow.addProcessItem(
                        processInfo.caption, processInfo.desc,
                        processInfo.time,
                        drawLinePlus, drawLineMinus,
                        1);
            }
        }
    }

    /**
     * Sends the detail request and puts the screen into its loading state. The reply is handled by
     * OrderDetailCallback.
     */
    private void loadOrderDetail() {
        // The id is re-read from the intent on every call, so reloads always target the order this
        // activity was started with.
        orderId = getIntent().getStringExtra("orderId");

        OrderIdRequestBean requestBean = new OrderIdRequestBean(orderId);
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_ORDER_DETAIL", requestBean);
        Logger.warn("订单详情报文：" + requestJson);
        request(requestJson, new OrderDetailCallback());

        // Hides the progress entry until showOrderDetail restores it, which stops the popup from
        // being opened while a load is pending.
        titleLayout.getRightTv().setVisibility(View.GONE);
        loadLayout.showLoading(null);
    }

    /**
     * Maps the operation at index i to the i-th child button. Example: two operations and four
     * buttons leave buttons 0 and 1 visible and hide 2 and 3. Operations beyond the number of
     * buttons are not shown, and a null list hides every button.
     */
    private void showOperationButtons(List<OrderDetailResponseBean.RESPONSEBean.BODYBean.OperationListBean> operationList) {
        for (int index = 0; index < btnGroupLl.getChildCount(); index++) {
            // Every child of the group is cast to BaseTextView, so the layout must hold only such
            // views.
            BaseTextView button = (BaseTextView) btnGroupLl.getChildAt(index);
            if (operationList != null && index < operationList.size()) {

                button.setVisibility(View.VISIBLE);
                OrderDetailResponseBean.RESPONSEBean.BODYBean.OperationListBean operation = operationList.get(index);

                // Status "2" leaves the button unselected, and OperationButtonClickListener
                // ignores taps on unselected views. Any other status makes it actionable.
                button.setSelected(!TextUtils.equals("2", operation.status));
                button.setText(operation.name);
                button.setTag(operation);
            } else {
                // Hidden buttons keep the tag from an earlier load, but that does not matter
                // because they cannot be tapped.
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server for the contract of the given order. ContractCallback then opens the
     * returned URL.
     */
    private void createContract(String orderId) {
        CreateContractRequestBean contractRequestBean = new CreateContractRequestBean(orderId);
        // The type field is always sent as "1" from here.
        contractRequestBean.type = "1";

        String requestJson = RequestUtils.buildRequestJson("MERCHANT_CREATE_CONTRACT", contractRequestBean);
        Logger.warn("合同地址报文：" + requestJson);
        // The progress dialog is dismissed in ContractCallback on both success and error.
        self().showProgressDialog(R.string.connecting_server);
        request(requestJson, new ContractCallback());
    }

    /**
     * Rebuilds the payment rows. Each row shows the caption and payDesc, with an empty third text
     * and no URL.
     */
    private void showPayInfo(List<OrderDetailResponseBean.RESPONSEBean.BODYBean.PayInfoBean> payInfos) {
        // Cleared first so that a reload does not duplicate earlier payment rows.
        payDetailLl.removeAllViews();
        if (payInfos != null) {
            // These sizes are read once outside the loop. x2 is each row's top margin and x20 its
            // top and bottom padding.
            int paySplitMargin = (int) getResources().getDimension(R.dimen.x2);
            int itemPaddingVertical = (int) getResources().getDimension(R.dimen.x20);
            for (int index = 0; index < payInfos.size(); index++) {
                OrderDetailResponseBean.RESPONSEBean.BODYBean.PayInfoBean payInfo = payInfos.get(index);

                InfoRowLayout infoRowLayout = new InfoRowLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(0, paySplitMargin, 0, 0);

                infoRowLayout.setBackgroundResource(R.color.white);
                infoRowLayout.setPadding(0, itemPaddingVertical, 0, itemPaddingVertical);

                infoRowLayout.bind(payInfo.caption, payInfo.payDesc, "", null);

                payDetailLl.addView(infoRowLayout, layoutParams);
            }

        }

        // The title's bottom margin depends on whether rows follow: x30 when the list is empty or
        // null, 0 when there is at least one row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) payDetailTv.getLayoutParams();
        if (payDetailLl.getChildCount() == 0) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.x30);
        } else {
            layoutParams.bottomMargin = 0;
        }

        // The layout params were changed in place rather than set again, so an explicit
        // requestLayout is needed for the new margin to take effect.
        payDetailTv.requestLayout();

    }

    /**
     * Sends the deposit request. DepositCallback dismisses the progress dialog and, when the
     * response is accepted, reloads the order.
     */
    public void requestDeposit(DepositRequestBean requestBean) {
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_ORDER_DEPOSIT", requestBean);
        Logger.warn("车辆押金报文：" + requestJson);
        request(requestJson, new DepositCallback());
        showProgressDialog(R.string.connecting_server);
    }

    /**
     * Reuses one dialog for the whole activity and passes the current order id and car label each
     * time before showing it.
     */
    public void showArrangedCarDialog(String orderId, String carName) {
        if (arrangedCarDialog == null) {
            arrangedCarDialog = new ArrangedCarDialog(this);
        }

        arrangedCarDialog.setArgs(orderId, carName);
        arrangedCarDialog.show();
    }

    /**
     * Saves the driver phone and car number chosen for the order. ArrangedCarSaveCallback closes
     * the "save setting" progress dialog and reloads the detail when the save succeeds.
     */
    public void setArrangedCar(String orderId, String driverPhone, String carNumber) {
        SetArrangedCarRequestBean requestBean = new SetArrangedCarRequestBean(orderId, driverPhone, carNumber);
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_ORDER_VEHCODE", requestBean);
        request(requestJson, new ArrangedCarSaveCallback());

        Logger.warn("排车设置报文：" + requestJson);
        showProgressDialog(R.string.save_setting);
    }

    /**
     * No progress dialog is shown here. Both the result and any network error are handed to the
     * already created arranged-car dialog.
     */
    public void loadArrangedCarList(String orderId) {
        OrderIdRequestBean requestBean = new OrderIdRequestBean(orderId);
        String reqeustJson = RequestUtils.buildRequestJson("MERCHANT_ORDER_VEHCODE_LIST", requestBean);
        Logger.warn("加载排车列表报文：" + reqeustJson);
        request(reqeustJson, new ArrangedCarListCallback());
    }

    /**
     * Offers to call the renter whose phone number showOrderDetail put into the phone row.
     */
    @OnClick(R.id.item_renterPhone_OrderDetailActivity)
    public void callRenter() {
        String number = renterPhoneItem.getContentText();
        // An empty phone row opens no dialog at all.
        if (!TextUtils.isEmpty(number)) {
            new android.support.v7.app.AlertDialog.Builder(self())
                    .setMessage("拨打电话：" + number)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // The number is read again when the user confirms rather than taken
                            // from the value used in the message, so a reload in between would
                            // dial the newer value.
                            CallUtils.callPhone(renterPhoneItem.getContentText(), self());
                        }
                    }).
                    setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        }
    }

    /**
     * The arrow's selected state records whether the shop review is expanded. Selected shows the
     * stars and text with rotation 0, and unselected hides them and turns the arrow 180 degrees.
     */
    @OnClick(R.id.ll_shopCommentTitle_orderInfoActivity)
    public void hideShopComment() {
        shopCommentIv.setSelected(!shopCommentIv.isSelected());
        if (shopCommentIv.isSelected()) {
            shopCommentTitleLl.setVisibility(View.VISIBLE);

            shopCommentGroupLl.setVisibility(View.VISIBLE);
            shopCommentTextTv.setVisibility(View.VISIBLE);
            shopCommentIv.setRotation(0f);
        } else {
            // The title row stays visible in both states, because tapping it is the only way to
            // expand the section again.
            shopCommentTitleLl.setVisibility(View.VISIBLE);

            shopCommentGroupLl.setVisibility(View.GONE);
            shopCommentTextTv.setVisibility(View.GONE);
            shopCommentIv.setRotation(180f);
        }
    }

    /**
     * Same toggle as hideShopComment, applied to the user review section and its arrow.
     */
    @OnClick(R.id.ll_userCommentTitle_orderInfoActivity)
    public void hideUserComment() {
        userCommentIv.setSelected(!userCommentIv.isSelected());
        if (userCommentIv.isSelected()) {
            userCommentTitleLl.setVisibility(View.VISIBLE);

            userCommentGroupLl.setVisibility(View.VISIBLE);
            userCommentTextTv.setVisibility(View.VISIBLE);
            userCommentIv.setRotation(0f);
        } else {
            userCommentTitleLl.setVisibility(View.VISIBLE);

            userCommentGroupLl.setVisibility(View.GONE);
            userCommentTextTv.setVisibility(View.GONE);
            userCommentIv.setRotation(180f);
        }
    }

    /**
     * Reloads the order only for RESULT_OK with request code 1010. In this class only the
     * TakeCarActivity and BackCarActivity starts pass that code explicitly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.warn("resultCode:" + resultCode);
        Logger.warn("requestCode:" + requestCode);
        // 1010: request code used when starting the take-car and back-car screens
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            loadOrderDetail();
        }
    }

    /**
     * Sets the status bar before super.onCreate. It then inflates the layout, binds the views
     * through initViews and starts the first load, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initViews();
        loadOrderDetail();
    }

    /**
     * Handles the result of requestDeposit. The progress dialog is dismissed first on both paths.
     */
    private class DepositCallback implements StringCallback {

        @Override
        public void onSuccess(String res) {
            dismissProgressDialog();
            // Only when handleResponseWithLogin returns true is the server message shown and the
            // order reloaded. Otherwise that call alone decides what the user sees.
            if (HttpClient2.handleResponseWithLogin(res, self())) {

                App.showResponseMessage(res);

                loadOrderDetail();

            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Hooked to the load layout's refresh action, so a failed or rejected load can be retried with
     * a new request.
     */
    private class LoadRetryListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadOrderDetail();
        }
    }

    /**
     * Handles createContract's reply. An accepted response is parsed for its openUrl, which opens
     * in WebViewActivity under the view-contract title.
     */
    private class ContractCallback implements StringCallback {

        @Override
        public void onSuccess(String res) {
            self().dismissProgressDialog();
            Logger.warn("合同地址：" + res);
            if (HttpClient2.handleResponseWithLogin(res, self())) {
                // The body's openUrl is read without null checks, so an accepted response is
                // expected to contain it.
                SignAContractResponseBean signAContractResponseBean = JsonUtils.fromJson(res, SignAContractResponseBean.class);

                WebViewActivity.start(self(), signAContractResponseBean.RESPONSE.BODY.openUrl, getString(R.string.view_contract));
            }
        }

        @Override
        public void onError(Throwable ex) {
            self().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Handles setArrangedCar's reply. On acceptance it shows the server message and reloads, so
     * the new car assignment appears in the refreshed detail.
     */
    private class ArrangedCarSaveCallback implements StringCallback {

        @Override
        public void onSuccess(String res) {
            dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(res, self())) {
                App.showResponseMessage(res);
                loadOrderDetail();

            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Handles the car list request. The raw response string is passed to the dialog unparsed, and
     * no login or status check is made here.
     */
    private class ArrangedCarListCallback implements StringCallback {

        @Override
        public void onSuccess(String res) {
            Logger.warn("排车列表数据：" + res);
            arrangedCarDialog.showCarNumbers(res);
        }

        @Override
        public void onError(Throwable ex) {
            arrangedCarDialog.showNetworkError();
        }
    }

    /**
     * Routes a tap on an action button using the operation and order body stored as tags by
     * showOperationButtons and showOrderDetail.
     */
    private class OperationButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Unselected buttons, meaning those with operation status "2", do nothing when tapped.
            if (view.isSelected()) {
                OrderDetailResponseBean.RESPONSEBean.BODYBean.OperationListBean operation =
                        (OrderDetailResponseBean.RESPONSEBean.BODYBean.OperationListBean) view.getTag();
                OrderDetailResponseBean.RESPONSEBean.BODYBean detail =
                        (OrderDetailResponseBean.RESPONSEBean.BODYBean) ((ViewGroup) (view.getParent())).getTag();
                // With status "1", only types 2, 1 and 3 do anything: they open the contract URL,
                // the take-car info screen or a return-car info screen. Any other type with this
                // status does nothing. These checks are separate ifs, but each compares type
                // against a different value, so at most one fires.
                if (TextUtils.equals("1", operation.status)) {
                    if (TextUtils.equals("2", operation.type)) { // 合同地址接口
                        createContract(detail.orderId);
                    }

                    if (TextUtils.equals("1", operation.type)) { // 取车

                        TakeCarInfoActivity.start(
                                ((Activity) view.getContext()),
                                detail.orderId,
                                detail.setTypeStart
                        );

                    }

                    if (TextUtils.equals("3", operation.type)) { // 还车
                        // setTypeEnd "1" opens OldBackCarInfoActivity, and any other value,
                        // including null, opens BackCarInfoActivity.
                        if (TextUtils.equals(detail.setTypeEnd, "1")) { // 老版还车
                            OldBackCarInfoActivity.start(self(), detail.orderId);
                        } else { // 新版还车
                            BackCarInfoActivity.start(((Activity) view.getContext()), detail.orderId);
                        }

                    }
                } else if (TextUtils.equals("0", operation.type)) { // 排车
                    // The car label passed to the dialog is carName directly followed by the three
                    // carSndcap values joined with "/".
                    showArrangedCarDialog(orderId, detail.carName + detail.carSndcap1 + "/" + detail.carSndcap2 + "/" + detail.carSndcap3);
                } else if (TextUtils.equals("1", operation.type)) { // 取车
                    // Request code 1010 makes onActivityResult reload the order when this screen
                    // finishes with RESULT_OK.
                    TakeCarActivity.start(
                            ((Activity) view.getContext()),
                            detail.orderId,
                            detail.userName,
                            detail.userPhone,
                            detail.takeTime,
                            detail.platNo,
                            detail.carName,
                            1010);
                } else if (TextUtils.equals("2", operation.type)) { // 签署合同
                    CreateContractActivity.start(self(), detail.orderId);
                } else if (TextUtils.equals("6", operation.type)) { // 提前还车
                    BackCarEarlyActivity.start(
                            self(),
                            detail.orderId,
                            detail.carImgId,
                            detail.createTime,
                            detail.carName,
                            detail.carSndcap1,
                            detail.carSndcap2,
                            detail.carSndcap3,
                            detail.takeTime,
                            detail.backTime,
                            detail.cycle,
                            detail.orderType,
                            detail.takeAddr,
                            detail.backAddr,
                            detail.status,
                            detail.price
                    );
                } else if (TextUtils.equals("5", operation.type)) { //  续租
                    KeepRentActivity.start(self(), detail.orderId);
                } else if (TextUtils.equals("4", operation.type)) { // 评价
                    ShopCommentActivity.start(self(),

                            detail.orderId,
                            detail.carImgId,
                            detail.createTime,
                            detail.carName,
                            detail.carSndcap1,
                            detail.carSndcap2,
                            detail.carSndcap3,
                            detail.takeTime,
                            detail.backTime,
                            detail.cycle,
                            detail.orderType,
                            detail.takeAddr,
                            detail.backAddr,
                            detail.status,
                            detail.price);
                } else if (TextUtils.equals("3", operation.type)) { // 还车
                    BackCarActivity.start(
                            self(),
                            detail.orderId,
                            detail.carName,
                            detail.platNo,
                            1010);
                } else if (TextUtils.equals("7", operation.type)) { // 押金
                    // Types 7 and 8 both open DepositDialog, differing only in the flag passed:
                    // true for 7, false for 8.
                    new DepositDialog(self(), true, orderId).show();
                } else if (TextUtils.equals("8", operation.type)) { // 押金
                    new DepositDialog(self(), false, orderId).show();
                } else if (TextUtils.equals("9", operation.type)) {// 查看违章
                    IllegalQueryActivity.startFromOrder(self(), detail.platNo, detail.frameNo);
                } else {
                    // Any type not matched above shows a toast instead of failing silently.
                    App.showShortToast(R.string.function_development_please_wait);
                }
            }
        }
    }

    /**
     * Handles the detail request. An accepted response replaces the loading state with the
     * content, anything else shows the failed state, whose refresh action retries.
     */
    private class OrderDetailCallback implements StringCallback {

        @Override
        public void onSuccess(String res) {
            Logger.warn("订单详情数据:" + res);
            // A response that handleResponseWithLogin rejects is treated like a network error, so
            // the retry path still works.
            if (!HttpClient2.handleResponseWithLogin(res, self())) {
                loadLayout.showFailed(null);
            } else {
                loadLayout.showSuccess();
                OrderDetailResponseBean orderDetailResponseBean = JsonUtils.fromJson(res, OrderDetailResponseBean.class);
                showOrderDetail(orderDetailResponseBean);
            }
        }

        @Override
        public void onError(Throwable ex) {
            loadLayout.showFailed(null);
        }
    }

    /**
     * Opens the progress timeline that showProcessInfo filled, anchored on the window's decor
     * view.
     */
    private class TitleRightClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            takeCarPopupWindow.showPopup(getWindow().getDecorView());
        }
    }
}
