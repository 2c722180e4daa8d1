/*
 * Displays a merchant's shop profile as an editable form and sends changes back to the server.
 * onCreate binds the views and wires listeners, then refresh requests the merchant info.
 * FetchInfoCallback fills the form through showShopInfo and keeps the response in shopInfo, which
 * save, the address picker and the title bar's right action all read later. Each image slot has
 * one position index that counts the card-image grid first and the main-image grid after it; that
 * index travels from ImageClickListener through the permission check, the photo-way dialog,
 * request codes offset by 500 or 1500, and onActivityResult into UploadImageCallback, which writes
 * the upload result back into the slot. Save checks the required fields in a fixed order and sends
 * a modify request; on success the activity finishes.
 */
package com.velvelin.my;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.util.CarStatus;
import com.velvelin.util.DateUtils;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.Logger;
import com.velvelin.util.PermissionUtils;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;
import com.velvelin.util.net.UploadConfig;
import com.velvelin.listener.ActionCallback;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.customview.ShopInfoImageItemLayout;
import com.velvelin.customview.ShopInfoInputItemLayout;
import com.velvelin.customview.StarBar;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.SaveShopInfoRequestBean;
import com.velvelin.data.bean.requestbean.TypePageRequestBean;
import com.velvelin.data.bean.responsebean.InvoiceInfoBean;
import com.velvelin.data.bean.responsebean.LoginResponseBean;
import com.velvelin.data.bean.responsebean.PostImgResponseBean;
import com.velvelin.data.bean.responsebean.ShopInfoResponseBean;
import com.velvelin.dialog.SelectPhotoWayDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

/**
 * 门店信息
 */

public class ShopInfoActivity extends BaseActivity {
    /**
     * Title bar whose right text is set from the fetched status and whose right click changes the
     * merchant status.
     */
    @BindView(R.id.tl_ShopInfoActivity)
    TitleLayout tl;
    /**
     * Pull-to-refresh container; its spinner is stopped by both outcomes of FetchInfoCallback.
     */
    @BindView(R.id.srl_shopInfoActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.sv_showInfoActivity)
    ScrollView sv;
    @BindView(R.id.loadLayout_shopInfoActivity)
    LoadLayout loadLayout;
    /**
     * Address row; tapping it opens the location picker instead of the keyboard.
     */
    @BindView(R.id.item_shopAddress_showInfoActivity)
    ShopInfoInputItemLayout addressItem;
    @BindView(R.id.et_startTime_shopInfoActivity)
    BaseEditText startTimeEt;
    @BindView(R.id.et_endTime_shopInfoActivity)
    BaseEditText endTimeEt;
    /**
     * Included selector button for 24-hour business hours; its selected state is the source for
     * the saved alldays flag.
     */
    @BindView(R.id.include_businessHours24_showInfoActivity)
    LinearLayout businessHours24SelectBtn;
    @BindView(R.id.tv_shopIntroduction_shopInfoActivity)
    TextView shopINtroductionTv;
    /**
     * Card-image slots; their child count is the offset at which main-image positions start in the
     * combined slot index.
     */
    @BindView(R.id.gl_shopCardImage_ShopInfoActivity)
    GridLayout shopCardImgGl;
    @BindView(R.id.gl_shopMainImg_ShopInfoActivity)
    GridLayout shopMainImgGl;
    @BindView(R.id.ll_shopSettingLayout_shopInfoActivity)
    View shopSettingLayout;
    @BindView(R.id.ll_checkInfo_shopInfoActivity)
    View checkInfoLayout;
    @BindView(R.id.ll_invoiceInfo_shopInfoActivity)
    View invoiceInfoLayout;
    @BindView(R.id.item_nightServiceStartTime_showInfoActivity)
    ShopInfoInputItemLayout nightServiceStartTimeItem;
    @BindView(R.id.item_nightServiceEndTime_showInfoActivity)
    ShopInfoInputItemLayout nightServiceEndTimeItem;
    @BindView(R.id.sb_score_ShopInfoActivity)
    StarBar scoreSb;
    private int radiusPx;
    /**
     * Last successfully fetched merchant info, null until the first fetch succeeds;
     * buildSaveRequest and shopLocation dereference it without a check, so both expect a completed
     * fetch.
     */
    private ShopInfoResponseBean shopInfo;
    /**
     * File returned by PhotoUtils.takePhoto; onActivityResult reads it for camera request codes
     * because the camera result intent is not used for the path.
     */
    private File cameraPhotoFile;
    private SelectPhotoWayDialog photoWayDialog;
    /**
     * Single callback shared by every slot, so it holds only the index of the most recently tapped
     * image.
     */
    private PhotoWayCallback photoWayCallback;
    /**
     * One watcher instance attached to every EditText under the scroll view.
     */
    private TextChangeWatcher textWatcher;
    /**
     * Set true by any text change or 24-hour toggle; refresh resets it and so does a successful
     * fetch.
     */
    private boolean hasChanged;
    private NightTimeSetListener nightTimeListener;
    /**
     * Created lazily together with nightTimeListener and reused for both night-service fields.
     */
    private TimePickerDialog nightTimeDialog;
    private String userId;
    private StartTimeSetListener timeListener;
    /**
     * Created lazily together with timeListener and reused for both business-hour fields.
     */
    private TimePickerDialog timeDialog;
    /**
     * City from the last fetch, passed to the location picker.
     */
    private String city;

    /**
     * Must run after ButterKnife.bind, because every bound field is dereferenced here.
     */
    private void initViews() {
        Resources resources = getResources();
        loadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefresh() {
                ShopInfoActivity.this.refresh();
            }
        });
        radiusPx = (int) getResources().getDimension(R.dimen.x2);
        // Swipe gesture is disabled; reloading goes through the load layout's refresh click, which
        // calls refresh.
        srl.setEnabled(false);
        srl.setOnRefreshListener(new ShopInfoActivity.RefreshListener());
        // Right text stays empty until showShopInfo sets it from the fetched status.
        tl.setRightText(null);
        tl.setRightListener(new ShopInfoActivity.RightClickListener());
        // Time fields take no keyboard input; taps open pickers through the @OnClick handlers.
        startTimeEt.setEditable(false);
        endTimeEt.setEditable(false);
        this.setupItem(R.id.item_shopAddress_showInfoActivity);
        this.shopINtroductionTv.setBackground(ShapeUtils.createStrokedRoundedDrawable(resources.getColor(R.color.gray_8a96a5), 0, (int) resources.getDimension(R.dimen.x2)));
        this.initBusinessHoursButton();
        int color = this.getResources().getColor(R.color.gray_8a96a5);
        int radius = (int) this.getResources().getDimension(R.dimen.x2);
        startTimeEt.setBackground(ShapeUtils.createStrokedRoundedDrawable(color, 0, radius));
        endTimeEt.setBackground(ShapeUtils.createStrokedRoundedDrawable(color, 0, radius));
        textWatcher = new ShopInfoActivity.TextChangeWatcher();
        // Runs after textWatcher is assigned, since the recursive walk attaches that same instance
        // to each EditText it finds.
        this.addTextWatcher(sv);
        // Each night item's content field opens the night picker for its own item id, which the
        // time listener later uses to pick the row to fill.
        nightServiceStartTimeItem.getContentEt().setOnClickListener(new ShopInfoActivity.NightTimeClickListener(nightServiceStartTimeItem.getId()));
        nightServiceEndTimeItem.getContentEt().setOnClickListener(new ShopInfoActivity.NightTimeClickListener(nightServiceEndTimeItem.getId
                ()));
        // Needs both grid child counts, since main-image listeners are numbered after the card
        // images.
        this.setImageClickListeners();
        // Widths are only known after layout, so label alignment is deferred to a global layout
        // callback that removes itself once widths are nonzero.
        tl.getViewTreeObserver().addOnGlobalLayoutListener(new ShopInfoActivity.GlobalLayoutListener());
        // These three rows hold numeric amounts, so their content fields are switched to number
        // input.
        this.setNumberInputType(R.id.item_deliveryMoney_showInfoActivity);
        this.setNumberInputType(R.id.item_deliveryRangeFree_showInfoActivity);
        this.setNumberInputType(R.id.item_chargingStandard_ShopInfoActivity);
    }

    /**
     * Sets the width of the first child (the label column) of the view with this id, then requests
     * a new layout; the view must be a ViewGroup with at least one child.
     */
    private void setChildWidth(int idInParent, int width) {
        ViewGroup item = findViewById(idInParent);
        item.getChildAt(0).getLayoutParams().width = width;
        item.getChildAt(0).requestLayout();
    }

    /**
     * Launches the screen with no extras; everything is loaded from the server after creation.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ShopInfoActivity.class));
    }

    /**
     * Depth-first walk: groups recurse into every child, EditTexts receive the shared watcher, and
     * all other views are ignored.
     */
    private void addTextWatcher(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i = 0;

            for (int count = viewGroup.getChildCount(); i < count; ++i) {
                this.addTextWatcher(viewGroup.getChildAt(i));
            }
        } else if (view instanceof EditText) {
            ((EditText) view).addTextChangedListener(textWatcher);
        }

    }

    /**
     * Reads the label width of the given row and copies it to the label of each listed row, so the
     * content columns start at the same x position.
     */
    private void alignItemWidths(ShopInfoInputItemLayout item) {
        int baseWidth = item.getChildAt(0).getWidth();
        this.setChildWidth(R.id.item_currentStatus_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_dedicatedCustomerService_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_dedicatedCustomerService_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_dedicatedCustomerService_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.ll_comment_ShopInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_applicant_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_applicantIdNumber_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_telephone_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_email_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_companyName_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_licenseNo_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_shopType_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_platformTerm_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_shopAddress_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.ll_businessHours_ShopInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_connectPhone_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_nightServiceStartTime_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_nightServiceEndTime_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_invoiceName_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_invoiceNo_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_invoiceAddress_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_invoiceTel_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_invoiceOpenBlank_showInfoActivity, baseWidth);
        this.setChildWidth(R.id.item_invoiceAccent_showInfoActivity, baseWidth);
    }

    /**
     * Copies the response body into the form; status drives both the title action text and the
     * displayed audit status.
     */
    private void showShopInfo(ShopInfoResponseBean bean) {
        ShopInfoResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
        tl.showRightText();
        tl.setRightText(CarStatus.onlineActionText(body.status));
        setItemText(R.id.item_currentStatus_showInfoActivity, CarStatus.auditStatusText(body.status));
        setItemText(R.id.item_dedicatedCustomerService_showInfoActivity, body.serviceUser);
        // The score text gets the points suffix, and the star bar gets the parsed value truncated
        // to int: "4.6" becomes 4.6F and then 4 stars, and unparseable text falls back to 0.
        setTextById(R.id.tv_star_ShopInfoActivity, body.totalPoint + "分");
        scoreSb.setSelectedStarCount((int) StringUtils.parseFloatOrDefault(body.totalPoint, 0.0F));
        setItemText(R.id.item_applicant_showInfoActivity, body.applicant);
        setItemText(R.id.item_applicantIdNumber_showInfoActivity, body.adminId);
        setItemText(R.id.item_telephone_showInfoActivity, body.telephone);
        setItemText(R.id.item_email_showInfoActivity, body.email);
        setItemText(R.id.item_companyName_showInfoActivity, body.companyName);
        setItemText(R.id.item_licenseNo_showInfoActivity, body.licenseNumber);
        setItemText(R.id.item_shopType_showInfoActivity, CarStatus.ownerTypeText(body.merchantType));
        setItemText(R.id.item_platformTerm_showInfoActivity, body.usefulTime);
        setTextById(R.id.tv_shopIntroduction_shopInfoActivity, body.common);
        setItemText(R.id.item_shopAddress_showInfoActivity, body.address);
        setItemText(R.id.item_shopLatitude_showInfoActivity, body.latitude);
        setItemText(R.id.item_shopLongitude_showInfoActivity, body.longitude);
        setItemText(R.id.item_connectPhone_showInfoActivity, body.telephone2);
        setItemText(R.id.item_nightServiceStartTime_showInfoActivity, body.nightStart);
        setItemText(R.id.item_nightServiceEndTime_showInfoActivity, body.nightEnd);
        setItemText(R.id.item_chargingStandard_ShopInfoActivity, body.nightMoney);
        setItemText(R.id.item_deliveryRangeFree_showInfoActivity, body.deliveryRangeFree);
        setItemText(R.id.item_deliveryMoney_showInfoActivity, body.deliveryMoney);
        // When invoice info is absent, every invoice row is set to null, so values from an earlier
        // fetch do not remain.
        if (body.invoiceInfo != null) {
            setItemText(R.id.item_invoiceAccent_showInfoActivity, body.invoiceInfo.account);
            setItemText(R.id.item_invoiceName_showInfoActivity, body.invoiceInfo.title);
            setItemText(R.id.item_invoiceNo_showInfoActivity, body.invoiceInfo.no);
            setItemText(R.id.item_invoiceTel_showInfoActivity, body.invoiceInfo.tel);
            setItemText(R.id.item_invoiceAddress_showInfoActivity, body.invoiceInfo.addr);
            setItemText(R.id.item_invoiceOpenBlank_showInfoActivity, body.invoiceInfo.bank);
        } else {
            setItemText(R.id.item_invoiceAccent_showInfoActivity, (String) null);
            setItemText(R.id.item_invoiceName_showInfoActivity, (String) null);
            setItemText(R.id.item_invoiceNo_showInfoActivity, (String) null);
            setItemText(R.id.item_invoiceTel_showInfoActivity, (String) null);
            setItemText(R.id.item_invoiceAddress_showInfoActivity, (String) null);
            setItemText(R.id.item_invoiceOpenBlank_showInfoActivity, (String) null);
        }

        // Order matters: the server times are written first, then setDefaultBusinessHours
        // overwrites them with 00:00–23:59 when the all-day flag is set.
        boolean isOfficeAllDays = CarStatus.isEnterprise(body.alldays);
        businessHours24SelectBtn.setSelected(isOfficeAllDays);
        setTextById(R.id.et_startTime_shopInfoActivity, body.officeStartTime);
        setTextById(R.id.et_endTime_shopInfoActivity, body.officeEndTime);
        setDefaultBusinessHours(isOfficeAllDays);
        ((ShopInfoInputItemLayout) findViewById(R.id.item_applicant_showInfoActivity)).requestFocus();
        // Response image fields map to fixed card slots (img5, img7, img3, img4, img1, img2,
        // img10, img11 into slots 0–7) and main slots (img6, img8, img9 into slots 0–2);
        // buildSaveRequest applies the reverse mapping.
        setCardImage(0, body.img5);
        setCardImage(1, body.img7);
        setCardImage(2, body.img3);
        setCardImage(3, body.img4);
        setCardImage(4, body.img1);
        setCardImage(5, body.img2);
        setCardImage(6, body.img10);
        setCardImage(7, body.img11);
        setMainImage(0, body.img6);
        setMainImage(1, body.img8);
        setMainImage(2, body.img9);
    }

    /**
     * The callback carries the combined slot index so the result lands in the same tile; the
     * progress dialog is shown after the request is dispatched.
     */
    private void uploadImage(String imgPath, int index) {
        requestWithParams(UploadConfig.uploadUrl, "postImage", RequestUtils.buildImageParams(imgPath), new ShopInfoActivity.UploadImageCallback(index));
        showProgressDialog(R.string.uploading_image);
    }

    /**
     * Only fills the all-day range; passing false leaves whatever times are already shown.
     */
    private void setDefaultBusinessHours(boolean allDay) {
        if (allDay) {
            startTimeEt.setText("00:00");
            endTimeEt.setText("23:59");
        }
    }

    /**
     * Builds a 24-hour Holo dialog with a transparent window background, only on first use.
     */
    private void ensureNightTimeDialog() {
        if (nightTimeDialog == null) {
            nightTimeListener = new ShopInfoActivity.NightTimeSetListener();
            nightTimeDialog = new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, nightTimeListener, 0, 0, true);
            nightTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Position here is the index inside the main grid, not the combined slot index.
     */
    private void setMainImage(int position, String url) {
        ((ShopInfoImageItemLayout) shopMainImgGl.getChildAt(position)).setImgUrl(url);
    }

    /**
     * Sends MERCHANT_STATUS_CHANGE with the given type; ChangeStatusCallback closes the screen
     * when it succeeds.
     */
    private void changeMerchantStatus(String type) {
        String json = RequestUtils.buildRequestJson("MERCHANT_STATUS_CHANGE", TypePageRequestBean.getTypeBean(type));
        Logger.warn("修改商户状态报文：" + json);
        request(json, new ShopInfoActivity.ChangeStatusCallback());
        showProgressDialog(R.string.connecting_server);
    }

    /**
     * Labels the included selector button's text view with the 24-hour string.
     */
    private void initBusinessHoursButton() {
        ((TextView) ButterKnife.findById(businessHours24SelectBtn, R.id.tv_text_selectorButton))
                .setText(R.string.business_hours_24);
    }

    private void setNumberInputType(int itemId) {
        ((ShopInfoInputItemLayout) findViewById(itemId)).getContentEt().setNumberInputType();
    }

    /**
     * Position here is the index inside the card grid, which matches the combined index for card
     * slots.
     */
    private void setCardImage(int position, String url) {
        ((ShopInfoImageItemLayout) shopCardImgGl.getChildAt(position)).setImgUrl(url);
    }

    private void ensureTimeDialog() {
        if (timeDialog == null) {
            timeListener = new ShopInfoActivity.StartTimeSetListener();
            timeDialog = new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, timeListener, 0, 0, true);
            timeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Any id other than the night start row gets the end title; the listener is told its target
     * row, and the picker reopens at 00:00 each time rather than at the row's current value.
     */
    private void showNightTimePicker(int viewId) {
        ensureNightTimeDialog();
        if (viewId == R.id.item_nightServiceStartTime_showInfoActivity) {
            nightTimeDialog.setTitle("选择开始时间");
        } else {
            nightTimeDialog.setTitle("选择结束时间");
        }
        nightTimeListener.setViewId(viewId);
        nightTimeDialog.updateTime(0, 0);
        nightTimeDialog.show();
    }

    /**
     * The id must belong to a ShopInfoInputItemLayout or the cast throws.
     */
    private void setItemText(int itemId, String text) {
        ((ShopInfoInputItemLayout) findViewById(itemId)).setContentText(text);
    }

    /**
     * Disables editing for the given row; only the address row also gets a click listener that
     * opens the location picker.
     */
    private void setupItem(int itemId) {
        ShopInfoInputItemLayout item = findViewById(itemId);
        item.disableEdit();
        if (itemId == R.id.item_shopAddress_showInfoActivity) {
            item.setContentClickListener(new ShopInfoActivity.ShopAddressClickListener());
        }
    }

    /**
     * The start picker opens at 00:00 and the end picker at 23:59, e.g. the end field gives hour
     * 23 and minute 59; the target id is set before the dialog is shown.
     */
    private void showTimePicker(int viewId) {
        int minute = 0;
        ensureTimeDialog();
        if (viewId == R.id.et_startTime_shopInfoActivity) {
            timeDialog.setTitle("选择开始时间");
        } else {
            timeDialog.setTitle("选择结束时间");
        }
        timeListener.setViewId(viewId);
        int hour;
        if (viewId == R.id.et_endTime_shopInfoActivity) {
            hour = 23;
            minute = 59;
        } else {
            hour = 0;
        }
        timeDialog.updateTime(hour, minute);
        timeDialog.show();
    }

    // positions below the card image count are card images, the rest are main images
    private String getImageId(int position) {
        // Example with eight card children: position 5 reads card child 5, and position 9 reads
        // main child 1.
        int cardImgCount = shopCardImgGl.getChildCount();
        return position < cardImgCount ? ((ShopInfoImageItemLayout) shopCardImgGl.getChildAt(position)).getImgId()
                : ((ShopInfoImageItemLayout) shopMainImgGl.getChildAt(position - cardImgCount)).getImgId();
    }

    /**
     * Empty text becomes null, so unfilled rows are sent as null and the emptiness checks in
     * buildSaveRequest cover both cases.
     */
    private String getItemText(int itemId) {
        String contentText = ((ShopInfoInputItemLayout) findViewById(itemId)).getContentText();
        return TextUtils.isEmpty(contentText) ? null : contentText;
    }

    /**
     * Reads the user id from the stored login JSON, clears the change flag, shows the full loading
     * state, then fetches.
     */
    private void refresh() {
        String loginJson = LoginPrefs.getLoginInfo();
        hasChanged = false;
        userId = new Gson().fromJson(loginJson, LoginResponseBean.class).RESPONSE.BODY.userid;
        loadLayout.showLoading(null);
        fetchShopInfo();
    }

    /**
     * An empty permission array is treated as nothing left to request, and the photo choice opens
     * at once; otherwise permissions are requested with code 10003 and the tapped slot is not kept
     * for after the grant.
     */
    private void checkPermissionThenPickPhoto(int position) {
        String[] permissions = PermissionUtils.getCameraAndStoragePermissions();
        if (permissions.length == 0) {
            showPhotoWayDialog(position);
        } else {
            PermissionUtils.requestPermissions(permissions, this, 10003);
        }
    }

    /**
     * The title action is hidden while loading and comes back only when showShopInfo shows it
     * again; MERCHANT_INFO is sent with no body.
     */
    private void fetchShopInfo() {
        tl.hideRightText();
        String json = RequestUtils.buildRequestJson("MERCHANT_INFO", null);
        Logger.warn("获取商户信息报文：" + json);
        request(json, new ShopInfoActivity.FetchInfoCallback());
    }

    /**
     * The slot index is stored in the shared callback before the dialog opens, so the choice made
     * there uses this slot.
     */
    private void showPhotoWayDialog(int position) {
        ensurePhotoWayDialog();
        photoWayCallback.setImageIndex(position);
        photoWayDialog.show();
    }

    /**
     * Checks required fields in a fixed order; the first empty one shows its toast and the method
     * returns null without checking the rest. Example: applicant filled but ID number empty gives
     * the ID toast and null, so nothing is sent. Coordinates, images, introduction, office times
     * and the all-day flag are not required.
     */
    private SaveShopInfoRequestBean buildSaveRequest() {
        SaveShopInfoRequestBean result = null;
        ShopInfoResponseBean.RESPONSEBean.BODYBean body = shopInfo.RESPONSE.BODY;
        SaveShopInfoRequestBean bean = new SaveShopInfoRequestBean();
        bean.applicant = getItemText(R.id.item_applicant_showInfoActivity);
        if (TextUtils.isEmpty(bean.applicant)) {
            App.showShortToast("请填写法人姓名");
        } else {
            bean.adminId = getItemText(R.id.item_applicantIdNumber_showInfoActivity);
            if (TextUtils.isEmpty(bean.adminId)) {
                App.showShortToast("请填写法人身份证号");
            } else {
                bean.telephone = getItemText(R.id.item_telephone_showInfoActivity);
                if (TextUtils.isEmpty(bean.telephone)) {
                    App.showShortToast("请填写联系电话");
                } else {
                    bean.email = getItemText(R.id.item_email_showInfoActivity);
                    if (TextUtils.isEmpty(bean.email)) {
                        App.showShortToast("请填写邮箱地址");
                    } else {
                        // Province, city and region values come from the last fetch and cannot be
                        // edited here; picking a new location changes only address and
                        // coordinates.
                        bean.provinceCode = body.provinceCode;
                        bean.cityCode = body.cityCode;
                        bean.regionCode = body.regionCode;
                        bean.province = body.province;
                        bean.city = body.city;
                        bean.region = body.region;
                        bean.address = getItemText(R.id.item_shopAddress_showInfoActivity);
                        if (TextUtils.isEmpty(bean.address)) {
                            App.showShortToast("请选择店面地址");
                        } else {
                            bean.lat = getItemText(R.id.item_shopLatitude_showInfoActivity);
                            bean.lng = getItemText(R.id.item_shopLongitude_showInfoActivity);
                            // Reverse of the mapping in showShopInfo, using combined positions;
                            // with eight card children, positions 8–10 are main slots 0–2.
                            bean.img1 = getImageId(4);
                            bean.img2 = getImageId(5);
                            bean.img3 = getImageId(2);
                            bean.img4 = getImageId(3);
                            bean.img5 = getImageId(0);
                            bean.img6 = getImageId(8);
                            bean.img7 = getImageId(1);
                            bean.img8 = getImageId(9);
                            bean.img9 = getImageId(10);
                            bean.img10 = getImageId(6);
                            bean.img11 = getImageId(7);
                            bean.common = getTextById(R.id.tv_shopIntroduction_shopInfoActivity);
                            bean.officeStartTime = getTextById(R.id.et_startTime_shopInfoActivity);
                            bean.officeEndTime = getTextById(R.id.et_endTime_shopInfoActivity);
                            // The saved flag follows the 24-hour button's selected state,
                            // converted by CarStatus.toFlag.
                            bean.alldays = CarStatus.toFlag(businessHours24SelectBtn.isSelected());
                            bean.telephone2 = getItemText(R.id.item_connectPhone_showInfoActivity);
                            if (TextUtils.isEmpty(bean.telephone2)) {
                                App.showShortToast("请填写联系电话");
                            } else {
                                bean.nightStart = getItemText(R.id.item_nightServiceStartTime_showInfoActivity);
                                if (TextUtils.isEmpty(bean.nightStart)) {
                                    App.showShortToast("请选择夜间服务起始时间");
                                } else {
                                    bean.nightEnd = getItemText(R.id.item_nightServiceEndTime_showInfoActivity);
                                    if (TextUtils.isEmpty(bean.nightEnd)) {
                                        App.showShortToast("请选择夜间服务结束时间");
                                    } else {
                                        bean.nightMoney = getItemText(R.id.item_chargingStandard_ShopInfoActivity);
                                        if (TextUtils.isEmpty(bean.nightMoney)) {
                                            App.showShortToast("请填写夜间服务收费标准");
                                        } else {
                                            bean.deliveryRangeFree = getItemText(R.id.item_deliveryRangeFree_showInfoActivity);
                                            if (TextUtils.isEmpty(bean.deliveryRangeFree)) {
                                                App.showShortToast("请填写免费配送范围");
                                            } else {
                                                bean.deliveryMoney = getItemText(R.id.item_deliveryMoney_showInfoActivity);
                                                if (TextUtils.isEmpty(bean.deliveryMoney)) {
                                                    App.showShortToast("请填写超出每公里收费");
                                                } else {
                                                    // The invoice bean is attached before its fields are
                                                    // checked, but any empty invoice field still makes
                                                    // the method return null.
                                                    bean.invoiceInfo = new InvoiceInfoBean();
                                                    bean.invoiceInfo.account = getItemText(R.id.item_invoiceAccent_showInfoActivity);
                                                    if (TextUtils.isEmpty(bean.invoiceInfo.account)) {
                                                        App.showShortToast("请填写银行账户");
                                                    } else {
                                                        bean.invoiceInfo.title = getItemText(R.id.item_invoiceName_showInfoActivity);
                                                        if (TextUtils.isEmpty(bean.invoiceInfo.title)) {
                                                            App.showShortToast("请填写发票抬头");
                                                        } else {
                                                            bean.invoiceInfo.no = getItemText(R.id.item_invoiceNo_showInfoActivity);
                                                            if (TextUtils.isEmpty(bean.invoiceInfo.no)) {
                                                                App.showShortToast("请填写发票税号");
                                                            } else {
                                                                bean.invoiceInfo.tel = getItemText(R.id.item_invoiceTel_showInfoActivity);
                                                                if (TextUtils.isEmpty(bean.invoiceInfo.tel)) {
                                                                    App.showShortToast("请填写发票电话号码");
                                                                } else {
                                                                    bean.invoiceInfo.addr = getItemText(R.id.item_invoiceAddress_showInfoActivity);
                                                                    if (TextUtils.isEmpty(bean.invoiceInfo.addr)) {
                                                                        App.showShortToast("请填写发票单位地址");
                                                                    } else {
                                                                        bean.invoiceInfo.bank = getItemText(R.id.item_invoiceOpenBlank_showInfoActivity);
                                                                        if (TextUtils.isEmpty(bean.invoiceInfo.bank)) {
                                                                            App.showShortToast("请填写开户银行");
                                                                        } else {
                                                                            // The only place a non-null result is produced,
                                                                            // reached only after every required field is
                                                                            // present.
                                                                            result = bean;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Card slots get indices 0 to count−1 and main slots continue from there; e.g. with eight card
     * images, main slot 2 gets index 10.
     */
    private void setImageClickListeners() {
        int i = 0;
        int cardImgCount = shopCardImgGl.getChildCount();
        for (int j = 0; j < cardImgCount; j++) {
            ((ShopInfoImageItemLayout) shopCardImgGl.getChildAt(j)).getIv().setOnClickListener(new ShopInfoActivity.ImageClickListener(j));
        }
        for (; i < shopMainImgGl.getChildCount(); i++) {
            ((ShopInfoImageItemLayout) shopMainImgGl.getChildAt(i)).getIv().setOnClickListener(new ShopInfoActivity.ImageClickListener(i + cardImgCount));
        }
    }

    /**
     * Creates the dialog and its callback together on first use, so photoWayCallback is non-null
     * whenever the dialog exists.
     */
    private void ensurePhotoWayDialog() {
        if (photoWayDialog == null) {
            photoWayCallback = new ShopInfoActivity.PhotoWayCallback();
            photoWayDialog = new SelectPhotoWayDialog(this, photoWayCallback);
        }
    }

    /**
     * Toggling on fills 00:00–23:59; toggling off keeps the current times. The change flag is set
     * directly because the toggle is not a text field.
     */
    @OnClick({R.id.include_businessHours24_showInfoActivity})
    public void businessHours24Click(View view) {
        hasChanged = true;
        view.setSelected(!view.isSelected());
        setDefaultBusinessHours(view.isSelected());
    }

    @OnClick({R.id.et_endTime_shopInfoActivity})
    public void endTimeDialog() {
        showTimePicker(R.id.et_endTime_shopInfoActivity);
    }

    /**
     * Results are handled only for RESULT_OK; code 1025 comes from the location picker and every
     * other code is treated as an image result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1025) {
                // Missing coordinate extras default to 0.0 and are stored as the text "0.0".
                setItemText(R.id.item_shopAddress_showInfoActivity, data.getStringExtra("SHOP_ADDRESS"));
                setItemText(R.id.item_shopLatitude_showInfoActivity, "" + data.getDoubleExtra("LATITUDE", 0.0));
                setItemText(R.id.item_shopLongitude_showInfoActivity, "" + data.getDoubleExtra("LONGITUDE", 0.0));
            } else {
                // camera requests use 1500 + index, album requests use 500 + index
                int index;
                // Example: 1503 is the camera for slot 3, and 509 is the album for slot 9.
                if (requestCode >= 1500) {
                    index = requestCode - 1500;
                } else {
                    index = requestCode - 500;
                }

                String imgPath;
                // Album results need the result intent and take its first selected photo; camera
                // results use the file saved when the camera was launched, and return silently if
                // that file is missing.
                if (requestCode < 1000) {
                    if (data == null) {
                        App.showShortToast(R.string.get_image_failed);
                        return;
                    }

                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    imgPath = (String) photos.get(0);
                } else {
                    if (cameraPhotoFile == null) {
                        return;
                    }

                    imgPath = cameraPhotoFile.toString();
                }

                uploadImage(imgPath, index);
            }
        }

    }

    /**
     * Order matters: views are bound before initViews uses them, and listeners are in place before
     * refresh loads data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);
        this.initViews();
        this.refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the grant, the user is only asked to pick again; the photo dialog is not reopened
        // for the earlier slot.
        if (requestCode == 10003 &&
                PermissionUtils.verifyPermissions(grantResults)) {
            App.showShortToast(R.string.please_pick_photo);
        }

    }

    /**
     * A null bean means a validation toast has already been shown; otherwise MERCHANT_INFO_MOD is
     * sent with a progress dialog.
     */
    @OnClick({R.id.tv_save_ShopInfoActivity})
    public void save() {
        SaveShopInfoRequestBean bean = buildSaveRequest();
        if (bean != null) {
            String json = RequestUtils.buildRequestJson("MERCHANT_INFO_MOD", bean);
            Logger.warn("保存门店信息报文：" + json);
            showProgressDialog(R.string.connecting_server);
            request(json, new ShopInfoActivity.SaveCallback());
        }

    }

    /**
     * Opens the picker with code 1025, which onActivityResult matches. It passes the current
     * address text but the coordinates from the last fetch, not any coordinates picked since then.
     */
    @OnClick({R.id.item_shopAddress_showInfoActivity})
    public void shopLocation() {
        String address = addressItem.getContentText();
        String longitude = shopInfo.RESPONSE.BODY.longitude;
        String latitude = shopInfo.RESPONSE.BODY.latitude;
        ShopLocationActivity.start(this, 1025, city, address, longitude, latitude);
    }

    @OnClick({R.id.et_startTime_shopInfoActivity})
    public void startTimeDialog() {
        showTimePicker(R.id.et_startTime_shopInfoActivity);
    }

    /**
     * Swipe refresh refetches without the full loading screen, while the refresh-click path runs
     * the full refresh.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnRefreshClickListener {
        private RefreshListener() {
        }

        @Override
        public void onRefresh() {
            ShopInfoActivity.this.fetchShopInfo();
        }

        public void onRefreshClick() {
            ShopInfoActivity.this.refresh();
        }
    }

    /**
     * Runs on every layout pass of the title's tree until the ID-number row has a nonzero width.
     * It then unregisters itself and aligns once, so labels are never set to zero width.
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private GlobalLayoutListener() {
        }

        @Override
        public void onGlobalLayout() {
            ShopInfoInputItemLayout item = (ShopInfoInputItemLayout) ShopInfoActivity.this
                    .findViewById(R.id.item_applicantIdNumber_showInfoActivity);
            int baseWidth = item.getWidth();
            Logger.warn("baseWidth:" + baseWidth);
            if (baseWidth != 0) {
                tl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                alignItemWidths(item);
            }
        }
    }

    /**
     * Programmatic setText also fires this, which is why a successful fetch resets the flag after
     * filling the form.
     */
    private class TextChangeWatcher implements TextWatcher {
        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            hasChanged = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The dialog's two outcomes select the source: success opens the camera with code 1500+index
     * and failure opens a single-photo picker with 500+index, e.g. slot 3 gives 1503 or 503.
     */
    private class PhotoWayCallback implements ActionCallback {
        private int imageIndex;

        private PhotoWayCallback() {
        }

        @Override
        public void onSuccess() {
            cameraPhotoFile = PhotoUtils.takePhoto(self(), imageIndex + 1500);
        }

        @Override
        public void onFailure() {
            PhotoUtils.openPhotoPicker(self(), 1, imageIndex + 500);
        }

        public void setImageIndex(int imageIndex) {
            this.imageIndex = imageIndex;
        }
    }

    private class ShopAddressClickListener implements View.OnClickListener {
        private ShopAddressClickListener() {
        }

        @Override
        public void onClick(View v) {
            ShopInfoActivity.this.shopLocation();
        }
    }

    /**
     * The row id is captured at construction, so each night field opens the picker for itself.
     */
    private class NightTimeClickListener implements View.OnClickListener {
        private int viewId;

        public NightTimeClickListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onClick(View v) {
            ShopInfoActivity.this.showNightTimePicker(this.viewId);
        }
    }

    /**
     * Writes the formatted time into whichever night row was set just before the dialog was shown.
     */
    private class NightTimeSetListener implements TimePickerDialog.OnTimeSetListener {
        private int viewId;

        private NightTimeSetListener() {
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String time = DateUtils.formatHourMinute(hourOfDay, minute);
            ShopInfoActivity.this.setItemText(this.viewId, time);
        }
    }

    /**
     * Any picked time clears the 24-hour selection. A start time is accepted as is, and an end
     * time of 00:00 is rejected with a toast, leaving the field unchanged while the 24-hour
     * selection is still cleared.
     */
    private class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
        private int viewId;

        private StartTimeSetListener() {
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            businessHours24SelectBtn.setSelected(false);
            String time = DateUtils.formatHourMinute(hourOfDay, minute);
            if (this.viewId == R.id.et_startTime_shopInfoActivity) {
                startTimeEt.setText(time);
            } else if (hourOfDay == 0 && minute == 0) {
                App.showShortToast(R.string.end_time_not_0);
            } else {
                endTimeEt.setText(time);
            }

        }
    }

    /**
     * The position is the combined slot index fixed when the upload started; server code "1" means
     * success.
     */
    private class UploadImageCallback implements StringCallback {
        private int position;

        public UploadImageCallback(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("图片上传结果：" + response);
            PostImgResponseBean bean = new Gson().fromJson(response, PostImgResponseBean.class);
            if (!TextUtils.equals("1", bean.RESPONSE.HEAD.CODE)) {
                dismissProgressDialog();
                App.showShortToast(R.string.image_upload_failed);
            } else {
                // The returned path is shown in the slot and its id is stored there, where
                // getImageId reads it when saving.
                int cardImgCount = shopCardImgGl.getChildCount();
                if (position < cardImgCount) {
                    ((ShopInfoImageItemLayout) shopCardImgGl.getChildAt(position)).setImage(bean.RESPONSE.BODY.path, bean.RESPONSE.BODY.id);
                } else {
                    ((ShopInfoImageItemLayout) shopMainImgGl.getChildAt(position - cardImgCount)).setImage(bean.RESPONSE.BODY.path, bean
                            .RESPONSE.BODY.id);
                }
            }

        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.image_upload_failed);
        }
    }

    /**
     * The screen closes only when HttpClient2.handleResponseWithLogin accepts the response, after
     * the server message is shown.
     */
    private class ChangeStatusCallback implements StringCallback {
        private ChangeStatusCallback() {
        }

        @Override
        public void onSuccess(String response) {
            Logger.warn("修改商户状态结果：" + response);
            dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showResponseMessage(response);
                finish();
            }

        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Maps the fetched status to the requested change type: "2" sends "2", "4" sends "1", "5"
     * sends "0"; other statuses and a missing fetch do nothing.
     */
    private class RightClickListener implements View.OnClickListener {
        private RightClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (shopInfo != null) {
                String status = shopInfo.RESPONSE.BODY.status;
                if (TextUtils.equals("2", status)) {
                    changeMerchantStatus("2");
                } else if (TextUtils.equals("4", status)) {
                    changeMerchantStatus("1");
                } else if (TextUtils.equals("5", status)) {
                    changeMerchantStatus("0");
                }
            }

        }
    }

    /**
     * Carries the combined slot index assigned in setImageClickListeners.
     */
    private class ImageClickListener implements View.OnClickListener {
        private int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ShopInfoActivity.this.checkPermissionThenPickPhoto(this.position);
        }
    }

    /**
     * Closes the screen only when the response is accepted, showing the server's message first;
     * otherwise the form stays open with the user's edits.
     */
    private class SaveCallback implements StringCallback {
        private SaveCallback() {
        }

        @Override
        public void onSuccess(String response) {
            Logger.warn("修改商户信息结果：" + response);
            dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showResponseMessage(response);
                finish();
            }

        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Loading and refresh indicators are cleared before the response is checked, so both stop on
     * every success path.
     */
    private class FetchInfoCallback implements StringCallback {
        private FetchInfoCallback() {
        }

        @Override
        public void onSuccess(String response) {
            Logger.warn("获取商户信息结果：" + response);
            loadLayout.showSuccess();
            srl.setRefreshing(false);
            Gson gson = new Gson();
            // Parsing happens before the response check, and the parsed bean is used only when the
            // check passes.
            ShopInfoResponseBean bean = gson.fromJson(response, ShopInfoResponseBean.class);
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                loadLayout.showFailed(null);
            } else {
                // The form is filled before shopInfo is replaced; the change flag is reset
                // afterward because filling fields triggers the text watcher.
                showShopInfo(bean);
                shopInfo = bean;
                city = shopInfo.RESPONSE.BODY.city;
                hasChanged = false;
            }

        }

        /**
         * A network failure switches to the failed state, whose refresh click runs refresh again.
         */
        @Override
        public void onError(Throwable ex) {
            srl.setRefreshing(false);
            loadLayout.showFailed(null);
        }
    }
}
