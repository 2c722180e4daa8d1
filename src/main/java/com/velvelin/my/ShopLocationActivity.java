/*
 * Lets the user pick a shop position on a Baidu map and returns it to the calling activity.
 * onCreate initialises the map SDK, binds the views, and creates the map, POI search and geocoder
 * with their listeners. It then reads the intent: a known address with coordinates is shown at
 * once, otherwise a city search runs. Keyword search, map taps and POI taps each start an
 * asynchronous query whose listener calls showLocationInfo, which places a marker and an info
 * window with an editable address. The info window's confirm button returns latitude, longitude
 * and address through setResult and finishes. baiduMap, poiSearch and geoCoder are shared by all
 * listeners and are assigned only in initMap.
 */
package com.velvelin.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.OnItemClickListener;
import com.velvelin.data.adapter.PoiAdapter;
import com.velvelin.dialog.PoiListPopupWindow;
import com.velvelin.util.MapUtils;
import com.velvelin.util.StatusBarUtils;

import java.util.List;

/**
 * Shop location info activity
 */

public class ShopLocationActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before that
     * call.
     */
    @BindView(R.id.et_search_shopLocationActivity)EditText searchEt;
    @BindView(R.id.iv_searchIcon_shopLocationActivity)ImageView searchIv;
    @BindView(R.id.mv_shopLocationActivity)MapView mv;
    @BindView(R.id.rv_searchResult_shopLocationActivity)RecyclerView resultRv;
    // Search layout
    @BindView(R.id.fl_searchLayout_shopLocationActivity)View rootView;

    /**
     * City that restricts every POI search. An empty value blocks keyword search, and a first
     * result whose name equals it is treated as the city itself.
     */
    private String cityName;

    private PoiSearch poiSearch;
    private GeoCoder geoCoder;
    private BaiduMap baiduMap;
    /**
     * Address passed in by the caller. When it is empty, the screen starts from a city search
     * instead of a saved position.
     */
    private String shopAddress;
    /**
     * Popup that lists POI results when the first hit is not the city; clicks on its items come
     * back through ResultItemClickListener.
     */
    private PoiListPopupWindow searchResultDialog;

    private void readIntentExtras(){
        Intent intent = getIntent();
        cityName = intent.getStringExtra("CITY_NAME");
        shopAddress = intent.getStringExtra("SHOP_ADDRESS");
        String latitude = intent.getStringExtra("LATITUDE");
        String longitude = intent.getStringExtra("LONGITUDE");

        // There are two start modes. For example, with no SHOP_ADDRESS and CITY_NAME set, it
        // searches for the city name within that city. With a saved address and coordinates, it
        // shows the stored point directly.
        if(TextUtils.isEmpty(shopAddress)){
            searchInCity(cityName);
        }else{
            // Coordinates arrive as strings. A null or malformed value makes parseDouble throw,
            // and the code falls back to the city search.
            try{
                double lat = Double.parseDouble(latitude);
                double lng = Double.parseDouble(longitude);

                showLocationInfo(lat,lng,shopAddress);
            }catch(Exception e){
                e.printStackTrace();
                searchInCity(cityName);
            }
        }
    }

    /**
     * Coordinates go in here as strings, but returnResult sends them back as doubles, so the
     * caller must read the result with the double getters.
     */
    public static void start(Activity cx, int requestCode, String cityName, String shopAddress, String longitude, String latitude){
        Intent intent = new Intent(cx, ShopLocationActivity.class);
        intent.putExtra("CITY_NAME", cityName);
        intent.putExtra("SHOP_ADDRESS", shopAddress);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("LATITUDE", latitude);
        cx.startActivityForResult(intent,requestCode);
    }

    /**
     * The found view is cast to BaseEditText, so every id passed in must refer to one in the
     * info-window layout. enable only ever turns editing off, never on.
     */
    private void fillInfoField(View view, int id, String text, boolean enable){
        BaseEditText latTv = view.findViewById(id);
        latTv.setText(text);
        if(!enable){
            latTv.setEditable(false);
        }
    }

    /**
     * The search is asynchronous. The detail arrives in PoiResultListener.onGetPoiDetailResult,
     * which then shows the point.
     */
    private void searchPoiDetail(MapPoi mapPoi){
        PoiDetailSearchOption option = new PoiDetailSearchOption().poiUid(mapPoi.getUid());
        this.poiSearch.searchPoiDetail(option);
    }

    private void initViews(){
        searchEt.addTextChangedListener(new SearchTextWatcher());
        searchEt.setOnKeyListener(new SearchKeyListener());
        
        // This adapter is given no data here; POI results are shown through searchResultDialog.
        resultRv.setLayoutManager(new LinearLayoutManager(this));
        PoiAdapter adapter = new PoiAdapter();
        resultRv.setAdapter(adapter);

        initDialog();
        initMap();
    }

    /**
     * The address sent back is the one read from the info window at confirm time, so any edit the
     * user made to it is returned.
     */
    private void returnResult(double lat, double lng, String address){
        Intent intent = new Intent();
        intent.putExtra("LATITUDE", lat);
        intent.putExtra("LONGITUDE", lng);
        intent.putExtra("SHOP_ADDRESS", address);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Searches within cityName using key as the keyword and asks only for the first page of at
     * most five results. The results arrive in PoiResultListener.onGetPoiResult.
     */
    private void searchInCity(String key){
        poiSearch.searchInCity(new PoiCitySearchOption()
                .city(cityName)
                .keyword(key)
                .pageCapacity(5)
                .pageNum(0));
    }

    private void initDialog(){
        searchResultDialog = new PoiListPopupWindow(this);
        searchResultDialog.setItemListener(new ResultItemClickListener());
    }

    private void initMap(){
        // The map comes from the bound MapView, so this needs the views bound and the SDK
        // initialised first.
        baiduMap = mv.getMap();

        // 设置地图点击监听
        baiduMap.setOnMapClickListener(new MapClickListener());

        // POI search module
        poiSearch = PoiSearch.newInstance();
        // 设置搜索结果监听
        poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener());

        // Reverse geocoding turns tapped coordinates into an address; the results go to
        // GeoCoderListener.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCoderListener());
    }

    /**
     * An empty search box starts no search and gives no feedback.
     */
    private void startSearch(){
        String key = searchEt.getText().toString();
        if(!TextUtils.isEmpty(key)){
            searchInCity(key);
        }
    }

    public void showLocationInfo(double lat, double lng, String address){
        // A fresh view is built on each call. Markers added below accumulate until a map tap calls
        // baiduMap.clear().
        View infoWindow = View.inflate(this, R.layout.inflate_shop_loaction_info,null);
        infoWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Coordinates are shown read-only while the address stays editable, so only the address
        // can be corrected before confirming.
        fillInfoField(infoWindow, R.id.tv_lat_shopLocationInfo, ""+lat, false);
        fillInfoField(infoWindow, R.id.tv_lng_shopLocationInfo, ""+lng, false);
        fillInfoField(infoWindow, R.id.tv_addr_shopLocationInfo, address, true);

        // The listener keeps this call's coordinates, so confirming returns the point this window
        // was built for.
        infoWindow.findViewById(R.id.tv_confirm_shopLocationInfo).setOnClickListener(new ConfirmClickListener(lat,lng,address));

        LatLng pos = new LatLng(lat,lng);
        InfoWindow info = new InfoWindow(infoWindow, pos,-55);
        baiduMap.showInfoWindow(info);

        LatLng point = new LatLng(lat, lng);
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_yellow2))
                .perspective(true)
                .position(point);
        baiduMap.addOverlay(options);

        MapUtils.moveMapTo(lat,lng, 15.0F,baiduMap);
        infoWindow.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before setContentView inflates the layout that contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        StatusBarUtils.setStatusBar(this,true);
        setContentView(R.layout.activity_shop_location);
        ButterKnife.bind(this);
        // initViews runs before readIntentExtras because readIntentExtras may call searchInCity or
        // showLocationInfo at once, and those need poiSearch and baiduMap from initMap.
        initViews();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view and both search objects are released explicitly. The null checks cover an
        // activity destroyed before initMap assigned them.
        mv.onDestroy();
        if(poiSearch != null){
            poiSearch.destroy();
        }
        if(geoCoder != null){
            geoCoder.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs the activity's pause and resume calls forwarded to it.
        mv.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv.onResume();
    }

    private class SearchKeyListener implements View.OnKeyListener{

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up of Enter is handled, so one press starts one search.
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                if(TextUtils.isEmpty(cityName)){
                    App.showShortToast(R.string.can_not_search_please_location);
                }else {
                    // 只有当前城市不为空时才搜索服务点
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ShopLocationActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    // 开始执行搜索
                    startSearch();
                }
            }
            // Returning false leaves the key event to the EditText's normal handling.
            return false;
        }
    }
    private class SearchTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text shows the search icon and centres the hint. Any text hides the icon
            // (INVISIBLE keeps its space) and aligns the text left.
            if(s.length() == 0){
                searchIv.setVisibility(View.VISIBLE);
                searchEt.setGravity(Gravity.CENTER);
            }else{
                searchIv.setVisibility(View.INVISIBLE);
                searchEt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class ResultItemClickListener implements OnItemClickListener{

        @Override
        public void onItemClick(int position, View itemView, Object data) {
            // The popup is closed first, so it is gone even when the point cannot be shown.
            searchResultDialog.dismiss();

            // An item that is not a PoiInfo, or a POI without a location, throws here and ends in
            // a toast instead of a crash.
            try {
                PoiInfo point = (PoiInfo) data;
                LatLng location = point.location;

                double lat = location.latitude;
                double lng = location.longitude;

                showLocationInfo(lat, lng, point.address);
            }catch(Exception e){
                e.printStackTrace();
                App.showShortToast(R.string.can_not_get_this_point_info);
            }
        }
    }
    private class PoiResultListener implements OnGetPoiSearchResultListener{

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            // A null or empty result list yields a toast.
            if(allPoi != null && allPoi.size() != 0){
                PoiInfo point = allPoi.get(0);
                LatLng location = point.location;

                // Only the first result is checked. If its name equals cityName, as after the
                // initial search by city name, that point is shown directly; otherwise the whole
                // list goes to the popup anchored at rootView.
                if(TextUtils.equals(point.name, cityName)){
                    showLocationInfo(location.latitude,location.longitude,point.address);
                }else {
                    searchResultDialog.showPoiList(allPoi,rootView);
                }
            }else{
                App.showShortToast(R.string.no_search_result);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            LatLng location = poiDetailResult.location;
            // POI taps land here through searchPoiDetail; a detail without a location cannot be
            // placed.
            if(location == null){
                App.showShortToast(R.string.can_not_location_current_position);
            }else{
                showLocationInfo(location.latitude,location.longitude,poiDetailResult.address);
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }
    private class MapClickListener implements BaiduMap.OnMapClickListener{

        @Override
        public void onMapClick(LatLng latLng) {
            // Clearing removes earlier markers and info windows before the new lookup;
            // GeoCoderListener shows the result.
            baiduMap.clear();
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // The map is cleared here just as for a plain tap, then the tapped POI's details are
            // requested by uid.
            baiduMap.clear();
            mapPoi.getUid();
            searchPoiDetail(mapPoi);

            return false;
        }
    }
    private class GeoCoderListener implements OnGetGeoCoderResultListener{

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A failed lookup has no location, so a toast appears instead of an info window.
            if(reverseGeoCodeResult.getLocation() == null){
                App.showShortToast(R.string.can_not_location_current_position);
                return;
            }
            String address = reverseGeoCodeResult.getAddress();
            LatLng location = reverseGeoCodeResult.getLocation();
            showLocationInfo(location.latitude, location.longitude, address);
        }
    }

    /**
     * showLocationInfo builds one of these for each info window, and it holds that window's
     * coordinates.
     */
    private class ConfirmClickListener implements View.OnClickListener{

        private double lat,lng;
        private String address;

        public ConfirmClickListener(double lat, double lng, String address){

            this.lat = lat;
            this.lng = lng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // Climbs two parents from the confirm button to reach the view that holds the address
            // field, so the info-window layout must keep that nesting.
            View view = (View) v.getParent().getParent();
            TextView addressTv = view.findViewById(R.id.tv_addr_shopLocationInfo);
            String inputAddresss = addressTv.getText().toString();

            // An emptied address blocks confirmation. Otherwise the edited text, not the address
            // the window opened with, is returned.
            if(TextUtils.isEmpty(inputAddresss)){
                App.showShortToast(R.string.address_can_not_null);
            }else{
                returnResult(lat, lng, inputAddresss);
            }
        }
    }
}
