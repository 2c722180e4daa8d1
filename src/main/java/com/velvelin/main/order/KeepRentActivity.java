/*
 * Shows a customer's renewal request for one order and lets the merchant agree to it or refuse it.
 * Loading posts MERCHANT_ORDER_SEARCHRENEW for the order id from the intent. RentDataCallback then
 * fills the order, car, pickup and return details, a cost breakdown, the requested renewal, and
 * the process steps shown in a popup from the title bar, and it keeps the renewId. Agree or refuse
 * sends MERCHANT_ORDER_RENEW with that renewId, the chosen renewal type and a status; on an
 * accepted reply the activity sets RESULT_OK and finishes.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.InfoRowLayout;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.KeepRentRequestBean;
import com.velvelin.data.bean.requestbean.OrderIdRequestBean;
import com.velvelin.data.bean.responsebean.KeepRentDataResponseBean;
import com.velvelin.dialog.TakeCarPopupWindow;
import com.velvelin.dialog.bottomlistdialog.BottomListDialog;
import com.velvelin.util.CarStatus;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KeepRentActivity extends BaseActivity {
    @BindView(R.id.tl_KeepRentActivity)
    TitleLayout tl;
    @BindView(R.id.loadLayout_keepRentActivity)
    LoadLayout loadLayout;

    /**
     * Created in initViews, refilled by setProcessInfo on every load, and shown by the title bar's
     * right text.
     */
    private TakeCarPopupWindow takePopup;

    @BindView(R.id.ll_costDetail_KeepRentActivity)
    LinearLayout costDetailLl;

    @BindView(R.id.tv_keepRentType_keepRentActivity)
    TTILayout keepRentTypeItem;

    /**
     * Created the first time the dialog is needed and reused for later openings.
     */
    private BottomListDialog typeDialog;

    private String orderId;
    /**
     * Set only by RentDataCallback after a successful load; commit sends it as the renewal id.
     */
    private String renewId;

    /**
     * Also called by RefreshListener, so a retry re-reads the order id and shows the loading state
     * again.
     */
    private void loadRenewInfo() {
        orderId = getIntent().getStringExtra("orderId");
        loadLayout.showLoading(null);
        //初始化网络请求
        String reqJson = RequestUtils.buildRequestJson(
                "MERCHANT_ORDER_SEARCHRENEW",
                new OrderIdRequestBean(orderId)
        );

        Logger.warn("请求续租数据报文：" + reqJson);
        request(reqJson, new RentDataCallback());
    }

    /**
     * Started for result with request code 1010; the caller gets RESULT_OK after a successful
     * agree or refuse.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, KeepRentActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 1010);
    }

    /**
     * Clears the previous rows and, when priceInfo is present, renders only its first label. That
     * label becomes a header row with its name and total, followed by one InfoRowLayout per sub
     * item, each with a top margin of dimen x2 and vertical padding of x20. The label list is read
     * at index 0, so it needs at least one entry.
     */
    private void showPriceDetails(
            KeepRentDataResponseBean.RESPONSEBean.BODYBean.RenewInfoBean.PriceInfoBeanX priceInfo) {
        costDetailLl.removeAllViews();
        if (priceInfo != null) {
            KeepRentDataResponseBean.RESPONSEBean.BODYBean.RenewInfoBean.PriceInfoBeanX
                    .LabelBean labelBean = priceInfo.label.get(0);
                LinearLayout bigRow
                        = (LinearLayout) View.inflate(
                                this,
                                R.layout.item_layout_order_info_price_info,
                            null
                        );

                StringUtils.setTextById(bigRow, R.id.tv_itemName_orderInfoPriceInfoItemLayout,
                    labelBean.name);
                StringUtils.setTextById(bigRow, R.id.tv_itemValue_orderInfoPriceInfoItemLayout,
                    labelBean.totalPrice);

                int bgHeight = (int) getResources().getDimension(R.dimen.x2);
                int padding = (int) getResources().getDimension(R.dimen.x20);

                //若有子项集合
            if (labelBean.priceInfo != null) {
                for (int j = 0; j < labelBean.priceInfo.size(); j++) {
                    KeepRentDataResponseBean.RESPONSEBean.BODYBean.RenewInfoBean.PriceInfoBeanX
                            .LabelBean.PriceInfoBean priceInfoItem = labelBean.priceInfo.get(j);
                    InfoRowLayout layout = new InfoRowLayout(this);
                    layout.setTextSizeRes(R.dimen.x44);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    //设置item上边距
                    p.setMargins(0, bgHeight, 0, 0);
                    layout.setBackgroundResource(R.color.white);
                    layout.setPadding(0, padding, 0, padding);
                    layout.bind(priceInfoItem.caption, priceInfoItem.price, priceInfoItem.priceDesc, null);
                    bigRow.addView(layout, p);
                }
            }
            // The header row is added even when the label has no sub items.
            costDetailLl.addView(bigRow);
        }
    }

    /**
     * body.renewInfo is dereferenced without a check, so the response must carry it. The three car
     * parameters are joined with "|", so values A, B and C show as A|B|C.
     */
    private void fillRentInfo(KeepRentDataResponseBean.RESPONSEBean.BODYBean body) {
        setTextById(R.id.tv_orderStatus_shopCommentActivity,
                CarStatus.orderStatusText(body.status));
        setTextById(R.id.tv_time_shopCommentActivity, body.createTime);
        setTextById(R.id.tv_orderId_shopCommentActivity, "订单号：" + body.orderId);

        //根据网络地址加载图片
        ImageView carImg = findViewById(R.id.iv_shopCommentActivity);
        ImageLoadUtils.loadImageFromActivity(this, body.carImgId, carImg);
        //车名
        setTextById(R.id.tv_carName_shopCommentActivity, body.carName);
        //车辆参数
        setTextById(R.id.tv_carInfo_shopCommentActivity,
                body.carSndcap1 +
                "|" +
                body.carSndcap2 +
                "|" +
                body.carSndcap3
        );
        //租金
        setTextById(R.id.tv_carPrice_shopCommentActivity, "￥" + body.price);

        //取车时间信息
        setTextById(R.id.tv_takeDate_RentCatTimeIncludeLayout,
                DateUtils.formatMonthDay(body.takeTime));
        setTextById(R.id.tv_takeTime_RentCatTimeIncludeLayout,
                DateUtils.formatWeekAndTime(body.takeTime));
        setTextById(R.id.tv_intervalDate_RentCatTimeIncludeLayout, body.cycle + "天");
        setTextById(R.id.tv_backDate_RentCatTimeIncludeLayout,
                DateUtils.formatMonthDay(body.backTime));
        setTextById(R.id.tv_backTime_RentCatTimeIncludeLayout,
                DateUtils.formatWeekAndTime(body.backTime));
        setTextById(R.id.tv_takeAddress_AddressOrderInfoIncludeLayout, body.takeAddr);
        setTextById(R.id.tv_backAddress_AddressOrderInfoIncludeLayout, body.backAddr);

        //填充费用明细
        showPriceDetails(body.renewInfo.priceInfo);

        //填充申请内容
        KeepRentDataResponseBean.RESPONSEBean.BODYBean.RenewInfoBean renewInfo = body.renewInfo;
        setItemContent(R.id.item_dayCount_KeepRentActivity, renewInfo.totalDay + "天");
        setItemContent(R.id.item_price_KeepRentActivity, renewInfo.totalMoney);
        setItemContent(R.id.item_backTime_KeepRentActivity, renewInfo.time);
        setItemContent(R.id.item_reason_KeepRentActivity, renewInfo.reason);

        setProcessInfo(body.processInfo);
    }

    /**
     * Rebuilds the popup's steps from scratch. The flags depend on position: the first item gets
     * firstBox false and lastBox true, middle items get true and true, and a final item after the
     * first gets true and false. A single item therefore gets false and true.
     */
    private void setProcessInfo(List<KeepRentDataResponseBean.RESPONSEBean.BODYBean.ProcessInfoBean>list) {
        takePopup.clearProcessItems();
        if (list != null) {
            Logger.warn("setTakePwData---" + list.size());
            boolean firstBox;
            boolean lastBox;
            for (int i = 0; i < list.size(); i++) {
                KeepRentDataResponseBean.RESPONSEBean.BODYBean.ProcessInfoBean process = list.get(i);
                lastBox = i != list.size() - 1;
                if (i == 0) {
                    firstBox = false;
                    lastBox = true;
                } else {
                    firstBox = true;
                }

                takePopup.addProcessItem(process.caption,
                        process.desc,
                        process.time,
                        firstBox,
                        lastBox,
                        1
                );
            }
        }
    }

    private void initViews() {
        loadLayout.setOnRefreshClickListener(new RefreshListener());
        loadLayout.setDefaultImages();
        tl.setRightText(getString(R.string.progress_info));
        tl.setRightListener(new PopupClickListener());
        tl.getRightTv().setTextColorRes(R.color.black_343c60);

        // The popup must exist before loadRenewInfo runs, because setProcessInfo writes into it
        // when the data arrives.
        takePopup = new TakeCarPopupWindow(this);
    }

    private class PopupClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            takePopup.showPopup(getWindow().getDecorView());
        }
    }

    private void setItemContent(int resId, String content) {
        ((TTILayout)findViewById(resId)).setContent(content);
    }

    /**
     * Both buttons share this handler, and the clicked view's id picks the status: 0 for agree, 1
     * for refuse.
     */
    @OnClick({
            R.id.tv_agree_keepRentActivity, R.id.tv_refused_keepRentActivity
    })
    public void commit(View view) {
        String type = keepRentTypeItem.getContentText();
        String renewType = "0";

        // Only the exact text 扣除违约金 sets renewType to 1; anything else, including no selection,
        // leaves it at 0.
        if (TextUtils.equals("扣除违约金", type)) {
            renewType = "1";
        }

        //1拒绝，0同意
        String status = "1";
        // A type is required only to agree. Refusing goes through with renewType 0 even when
        // nothing was chosen. For example, agreeing with 扣除违约金 selected sends status 0 and
        // renewType 1.
        if(view.getId()==R.id.tv_agree_keepRentActivity){
            status = "0";
            if (TextUtils.isEmpty(type)) {
                App.showShortToast(R.string.please_choose_keep_pay_type);
                return;
            }
        }

        String reqJson = RequestUtils.buildRequestJson(
                "MERCHANT_ORDER_RENEW",
                new KeepRentRequestBean(orderId,renewId, renewType, status)
        );

        Logger.warn("续租处理请求报文：" + reqJson);
        request(reqJson, new CommitResultCallback());
        showProgressDialog(R.string.connecting_server);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews, which uses tl and loadLayout.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_keep_rent);
        ButterKnife.bind(this);
        initViews();
        loadRenewInfo();
    }

    /**
     * Preselects the option whose text matches the row's current content. Any other text, such as
     * an empty row, passes -1.
     */
    @OnClick(R.id.tv_keepRentType_keepRentActivity)
    public void showKeepRentTypeDialog() {
        List<String> list = new ArrayList<>();
        list.add("原价续租");
        list.add("扣除违约金");

        //检测记录选项中的选中项序号
        int posItem = -1;
        switch (keepRentTypeItem.getContentText()) {
            case "原价续租":
                posItem = 0;
                break;
            case "扣除违约金":
                posItem = 1;
                break;
        }

        if (typeDialog == null) {
            typeDialog = new BottomListDialog(this);
        }
        //设置监听器展示数据源
        typeDialog.setItemListener(new RentTypeSelectListener());
        typeDialog.showItems(list, posItem);
    }

    private class RentTypeSelectListener implements BottomListDialog.OnItemSelectedListener {
        @Override
        public void onItemSelected(int pos, String item) {
            // The chosen text is what commit later compares against 扣除违约金.
            keepRentTypeItem.setContent(item);
            typeDialog.cancelDialog();
        }
    }

    /**
     * An accepted reply shows the server message, reports RESULT_OK to the caller and closes the
     * screen. A rejected reply does nothing further here, and a network error only shows a toast.
     */
    private class CommitResultCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("续租处理返回结果：" + response);
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showResponseMessage(response);
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class RefreshListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadRenewInfo();
        }
    }

    private class RentDataCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("续租数据：" + response);
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                loadLayout.showFailed(null);
            } else {
                KeepRentDataResponseBean responseBean = new Gson().fromJson(response,
                        KeepRentDataResponseBean.class);

                KeepRentDataResponseBean.RESPONSEBean.BODYBean body =
                        responseBean.RESPONSE.BODY;
                // The content is filled before showSuccess, and renewId is recorded last, after
                // filling has returned.
                fillRentInfo(body);
                loadLayout.showSuccess();

                //记录关键续租订单id
                renewId = body.renewInfo.renewId;
            }
        }

        @Override
        public void onError(Throwable e) {
            loadLayout.showFailed(null);
        }
    }
}
