/*
 * Shows a rental contract draft for one order and lets the merchant submit it. On creation it
 * fetches the contract data for the order id from the intent and fills read-only rows. Once
 * loading succeeds, it checks location permissions and starts positioning so the signing address
 * and coordinates can be prefilled. The create button validates three text fields and sends them
 * with the latest coordinates. On success it opens the contract viewer with request code 1009;
 * when that screen returns RESULT_OK, this activity passes RESULT_OK to its own caller and
 * finishes.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.CreateContractRequestBean;
import com.velvelin.data.bean.requestbean.OrderIdRequestBean;
import com.velvelin.data.bean.responsebean.ContractInfoResponseBean;
import com.velvelin.data.bean.responsebean.SignAContractResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.PermissionUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

public class CreateContractActivity extends BaseActivity {
    @BindView(R.id.et_signAddress_CreateContractActivity)
    BaseEditText signAddressEt;
    @BindView(R.id.et_homeAddress_CreateContractActivity)
    BaseEditText homeAddressEt;
    @BindView(R.id.et_drivingCardDataNumber_CreateContractActivity)
    BaseEditText drivingCardDataNumberEt;
    @BindView(R.id.loadLayout_CreateContractActivity)
    LoadLayout loadLayout;

    /**
     * Read from the intent extra "orderId" on every load, and sent with both the contract lookup
     * and the create request.
     */
    private String orderId;
    //记录定位经纬度
    private double latitude, longitude;

    //记录地址解析功能对象
    private GeoCoder geoCoder;

    //记录定位声明类
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_contract);
        // Views must be bound before loadContractInfo runs, because it immediately calls
        // loadLayout.showLoading.
        initViews();
        loadContractInfo();
    }

    private void initViews() {
        ButterKnife.bind(this);
        loadLayout.setDefaultImages();
        // A refresh click on the failed state reruns the whole contract lookup through
        // loadContractInfo.
        loadLayout.setOnRefreshClickListener(new RetryListener());
    }

    /**
     * Starts this screen for result with request code 1010. The caller receives RESULT_OK only
     * after the contract viewer reports success through onActivityResult.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, CreateContractActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 1010);
    }

    /**
     * Copies strings from the response body into TTILayout rows by view id. The response must
     * carry RESPONSE.BODY, since it is dereferenced without a check.
     */
    private void fillContractInfo(ContractInfoResponseBean responseBean) {
        ContractInfoResponseBean.RESPONSEBean.BODYBean bean = responseBean.RESPONSE.BODY;
        //填充商家信息
        setItemContent(R.id.item_lessorInfo_CreateContractActivity, bean.merchantname);

        //填充承租人信息
        setItemContent(R.id.item_lessee_CreateContractActivity, bean.username);
        setItemContent(R.id.item_lesseePhone_CreateContractActivity, bean.telephone);

        setItemContent(R.id.item_lesseeCardId_CreateContractActivity, bean.identityId);

        //填充租车信息
        setItemContent(R.id.item_lesseeCardId_CreateContractActivity, bean.identityId);
        setItemContent(R.id.item_carInfo_CreateContractActivity, bean.carName);
        setItemContent(R.id.item_carNumber_CreateContractActivity, bean.platNo);
        setItemContent(R.id.item_rentDate_CreateContractActivity, bean.rentTerm);

        //填充费用信息
        setItemContent(R.id.item_rental_CreateContractActivity, bean.dayRent);
        setItemContent(R.id.item_baseService_CreateContractActivity, bean.dayInsurance);
        setItemContent(R.id.item_deposit_CreateContractActivity, bean.deposit);
        setItemContent(R.id.item_additionalCost_CreateContractActivity, bean.otherTotal);
        setItemContent(R.id.item_totalCost_CreateContractActivity, bean.totalMoney);
    }

    /**
     * Shows the loading state, then posts MERCHANT_ORDER_SEARCHCONTRACT; ContractInfoCallback
     * later switches loadLayout to success or failure. This is also the retry path, so orderId is
     * re-read from the intent each time.
     */
    private void loadContractInfo() {
        loadLayout.showLoading(null);
        orderId = getIntent().getStringExtra("orderId");
        String reqJson = RequestUtils.buildRequestJson("MERCHANT_ORDER_SEARCHCONTRACT",
                new OrderIdRequestBean(orderId)
        );

        Logger.warn("合同信息请求报文：" + reqJson);
        request(reqJson, new ContractInfoCallback());
    }

    /**
     * Each id passed here must name a TTILayout in activity_create_contract, otherwise the cast
     * fails.
     */
    private void setItemContent(int resId, String content) {
        ((TTILayout)findViewById(resId)).setContent(content);
    }

    /**
     * 确认用户已经授予了获取地理位置的权限
     */
    private void locateCurrentPosition() {
        ensureLocationPermission();
    }

    /**
     * PermissionUtils.getInitPermissions returns the permissions still missing, so an empty array
     * means positioning can start at once. On API 23 and above the missing ones are requested, and
     * onRequestPermissionsResult resumes the flow. Below API 23 runtime requests do not exist, so
     * positioning starts directly.
     */
    private void ensureLocationPermission() {
        String[] initPermissions = PermissionUtils.getInitPermissions();
        //保证了所有权限都已经授予
        if (initPermissions.length == 0) {
            startLocationClient();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //引导用户去授权
            final int REQUEST_CODE_LOCATION_PERMISSION = 10002;
            // This code must equal the one checked in onRequestPermissionsResult, otherwise the
            // grant result is ignored there.
            requestPermissions(initPermissions, REQUEST_CODE_LOCATION_PERMISSION);
        } else {
            //权限已经具备，启动定位
            Logger.warn("开始定位。。。");
            startLocationClient();
        }
    }

    /**
     * Creates a new client on each call, registers LocationReceiver and asks for a high-accuracy
     * bd09ll fix. With a scan span of 1000 ms, fixes keep arriving about once a second until
     * LocationReceiver calls stop.
     */
    private void startLocationClient() {
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(new LocationReceiver());
        //定位配置类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        option.setScanSpan(1000);
        //可选，设置发起定位请求的间隔，int类型，单位ms

        option.setOpenGps(true);
        //可选，设置是否使用gps

        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIgnoreKillProcess(false);
        //可选，设置是否在stop的时候杀死定位SDK的进程

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息

        option.setWifiCacheTimeOut(5*60*1000);
        //可选，设置WiFi缓存的超时时间，单位ms

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果

        //将配置好的LocationClientOption对象传递给LocationClient
        locationClient.setLocOption(option);

        option.setIsNeedAddress(true);//开启地址解析功能
        //每次定位都会得到定位地址信息

        //发起定位请求
        locationClient.start();

        // LocationReceiver uses this coder in its reverse-geocode branch, and
        // GeoCodeResultListener writes the answer into the signing address field.
        geoCoder = GeoCoder.newInstance();
        //创建地址解析监听函数
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultListener());
    }

    /**
     * Validation runs in the order sign address, home address, driving card number. It stops at
     * the first empty field, shows that field's toast and sends nothing.
     */
    @OnClick(R.id.tv_createContract_CreateContractActivity)
    public void createContract() {
        // The position field is built from the latest fix as latitude*longitude: latitude 30.5 and
        // longitude 114.3 give "30.5*114.3". If no fix has arrived yet, both fields keep their
        // default 0.0 and the value is "0.0*0.0".
        CreateContractRequestBean contractRequestBean = new CreateContractRequestBean(orderId);

        //收集数据-电子签约地址
        contractRequestBean.signAddress = signAddressEt.getTrimText();
        if (TextUtils.isEmpty(contractRequestBean.signAddress)) {
            App.showShortToast(R.string.please_input_sign_address);
            return;
        }

        //收集数据-客户常居地址
        contractRequestBean.homeAddress = homeAddressEt.getTrimText();
        if (TextUtils.isEmpty(contractRequestBean.homeAddress)) {
            App.showShortToast(R.string.please_input_home_address);
            return;
        }

        //收集数据-车辆驾驶人证号码
        contractRequestBean.carNo = drivingCardDataNumberEt.getTrimText();
        if (TextUtils.isEmpty(contractRequestBean.carNo)) {
            App.showShortToast(R.string.please_input_driving_card_data_number);
            return;
        }

        //收集数据-电子签约地址参数
        contractRequestBean.position = latitude + "*" + longitude;

        //电子签约地址、客户常居住址、车辆驾驶人证号码、电子签约地址参数，
        String reqJson = RequestUtils.buildRequestJson(
                "MERCHANT_CREATE_CONTRACT",
                contractRequestBean
        );

        Logger.warn("生成合同报文：" + reqJson);
        request(reqJson, new SignContractCallback());
        // The dialog opens after the request is queued, and both branches of SignContractCallback
        // dismiss it.
        showProgressDialog(R.string.creating_contract);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.warn("resultCode:" + resultCode);
        Logger.warn("requestCode:" + requestCode);
        // 1009 is the request code passed to ViewContractActivity.start in SignContractCallback.
        // Only a RESULT_OK from that screen closes this one and reports success to the caller.
        if (resultCode == RESULT_OK && requestCode == 1009) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int REQUEST_CODE_LOCATION_PERMISSION = 10002;
        // Matches the code used in ensureLocationPermission. On denial, positioning never starts
        // and the signing address is left for manual input.
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            boolean verifyResult = PermissionUtils.verifyPermissions(grantResults);
            if (verifyResult) {
                startLocationClient();
            } else {
                App.showShortToast(R.string.no_permission_can_not_location);
            }
        }
    }

    /**
     * Handles the create-contract reply. Only when HttpClient2.handleResponseWithLogin accepts the
     * response is it parsed and RESPONSE.BODY.openUrl opened in ViewContractActivity; a network
     * error shows a toast and leaves the form as it was.
     */
    private class SignContractCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("签署合同请求结果：" + response);
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                SignAContractResponseBean contractResponseBean = JsonUtils.fromJson(response,SignAContractResponseBean.class);
                Logger.warn("返回连接：" + contractResponseBean
                        .RESPONSE
                        .BODY
                        .openUrl);
                //调用合同查看界面
                ViewContractActivity.start(self(), contractResponseBean.RESPONSE.BODY.openUrl, 1009);
            }
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }
    private class GeoCodeResultListener implements OnGetGeoCoderResultListener {

        /**
         * Only reverse geocoding is ever requested, so the forward-geocode callback has nothing to
         * do.
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        /**
         * The reverse result's address replaces whatever is in the signing address field,
         * including text the user has typed.
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            String address = reverseGeoCodeResult.getAddress();
            signAddressEt.setText(address);
        }
    }

    /**
     * Receives periodic fixes. Each fix first overwrites latitude and longitude, so createContract
     * sends the newest coordinates even when that fix's address is unusable.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();

            int locType = bdLocation.getLocType();
            //定位结果码：
            //66 ： 离线定位结果；
            //161： 网络定位结果，网络定位成功；
            String addrStr = bdLocation.getAddrStr();
            //获取定位地址信息

            Logger.warn("经纬度：" + latitude + "*" + longitude);
            Logger.warn("错误码：" + locType);
            Logger.warn("定位地址：" + addrStr);

            // A network fix already carries an address, so the field is filled and positioning
            // stops. Code 66 asks geoCoder for the address and returns early, leaving the client
            // running so later fixes keep arriving. Any other code shows a failure toast and stops
            // the client.
            if (locType == BDLocation.TypeNetWorkLocation) {
                signAddressEt.setText(addrStr);
            } else if (locType == 66) {
                //主动解析坐标，定位继续进行
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                        .location(new LatLng(latitude, longitude));
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
                return;
            } else {//提示定位失败
                App.showShortToast(R.string.location_failed_please_input);
            }
            //停止定位
            locationClient.stop();
        }
    }

    /**
     * An accepted reply shows the content, fills the rows and only then starts positioning, so any
     * permission prompt appears after the data has loaded. A rejected reply or a network error
     * shows the failed state, whose refresh click retries.
     */
    private class ContractInfoCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("合同信息请求结果：" + response);
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                loadLayout.showFailed(null);
            } else {
                loadLayout.showSuccess();
                ContractInfoResponseBean contractInfoResponseBean = JsonUtils.fromJson(response, ContractInfoResponseBean.class);
                fillContractInfo(contractInfoResponseBean);
                locateCurrentPosition();
            }
        }

        @Override
        public void onError(Throwable e) {
            loadLayout.showFailed(null);
        }
    }

    private class RetryListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadContractInfo();
        }
    }
}
