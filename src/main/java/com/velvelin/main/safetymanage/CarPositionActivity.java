/*
 * Shows the merchant's cars on a Baidu map and draws one car's route for a chosen time span. On
 * create it binds views, sets up the map and requests the car list. The reply fills the drawer
 * list and puts one marker on the map for each car whose position text is not empty. Tapping a
 * marker or a list row opens an info window; its trajectory button opens the time panel, and the
 * panel's confirm button checks the times and requests the route, which is drawn as a polyline.
 * The carLocations list is kept so the markers can be redrawn after the map is cleared.
 */
package com.velvelin.main.safetymanage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.CarTrajectoryRequestBean;
import com.velvelin.data.bean.responsebean.CarLocationBean;
import com.velvelin.data.bean.responsebean.CarLocationResponseBean;
import com.velvelin.data.bean.responsebean.CarTrajectoryResponseBean;
import com.velvelin.util.CarStatus;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarPositionActivity extends BaseActivity {
    /**
     * The time panel frame; the binding makes a tap on it call dateView, which hides it.
     */
    @BindView(R.id.fl_dateView_CarPositionActivity)
    FrameLayout dateViewFl;
    @BindView(R.id.include_date_CarPositionActivity)
    LinearLayout dateLl;

    /**
     * Opens from the right edge; it stays locked closed except while open.
     */
    private DrawerLayout drawerLayout;
    private MapView mapView;
    private BaiduMap baiduMap;
    private RecyclerView carListView;
    private CarListAdapter2 carListAdapter;
    /**
     * Last list parsed from the server, null until the first successful reply; every marker redraw
     * reads it.
     */
    private List<CarLocationBean> carLocations;
    private LoadLayout loadLayout;
    /**
     * Created once in initDatePanel; showTimePicker gives it the car before the panel is shown.
     */
    private ConfirmClickListener confirmListener;
    /**
     * Holds the most recent route polyline returned by addOverlay.
     */
    private Polyline trajectoryLine;

    @OnClick(R.id.iv_back_titleLayout)
    public void back() {
        finish();
    }

    @OnClick(R.id.fl_dateView_CarPositionActivity)
    public void dateView() {
        hideDatePanel();
    }

    @Override
    public void onBackPressed() {
        // Back closes the open drawer first and leaves the screen only when the drawer is shut.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_car_position);
        // initViews must run first: reloadCarPositions uses loadLayout, and the reply's handler
        // uses baiduMap from initMap.
        initViews();
        initMap();
        reloadCarPositions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView's onDestroy, onPause and onResume are called from the matching activity
        // callbacks, as the Baidu SDK expects.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    private void initMap() {
        mapView = findViewById(R.id.mv_CarPositionActivity);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMarkerClickListener(new MarkerClickListener());
        baiduMap.setOnMapClickListener(new MapClickListener());
    }

    private class MapClickListener implements BaiduMap.OnMapClickListener {

        @Override
        public void onMapClick(LatLng latLng) {
            // clear() removes every overlay, including the info window, route line and end
            // markers; the car markers are then re-added with false, so the camera stays put.
            baiduMap.clear();
            showCarMarkers(carLocations, false);
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            baiduMap.clear();
            showCarMarkers(carLocations, false);
            // Returns true so the POI tap counts as handled after the same redraw.
            return true;
        }
    }

    /**
     * 移动地图到某个位置
     * @param lat 纬度
     * @param lng 经度
     */
    private void moveMapTo(double lat, double lng, int zoom) {
        // Animates rather than jumps; callers pass zoom 12 for the whole fleet and 15 for a single
        // car.
        LatLng point = new LatLng(lat, lng);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(zoom)
                .build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    private class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Car markers carry the car under the key "carInfo"; if reading it throws, the tap is
            // consumed and nothing is selected.
            Bundle bundle = marker.getExtraInfo();
            Serializable serializable;
            try {
                serializable = bundle.getSerializable("carInfo");
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            CarLocationBean carLocation = (CarLocationBean) serializable;
            onCarSelected(carLocation);
            return true;
        }
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, CarPositionActivity.class);
        activity.startActivity(starter);
    }

    private void addCarMarker(CarLocationBean carLocation) {
        // The bean's x is used as latitude and y as longitude, as in every other LatLng built
        // here.
        LatLng point = new LatLng(carLocation.x, carLocation.y);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carInfo", carLocation);
        OverlayOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_yellow2))
                .perspective(true)
                .extraInfo(bundle)
                .position(point);
        // Adds one more marker on the selected car, over the batch drawn by showCarMarkers.
        baiduMap.addOverlay(options);
    }

    private void requestTrajectory(CarLocationBean carLocation, String startTime, String endTime) {
        // The picked times are sent with ":00" appended, so a time ending in "14:05" goes out
        // ending in "14:05:00".
        startTime += ":00";
        endTime += ":00";
        String data = RequestUtils.buildRequestJson("MERCHANT_CAR_ROUTE", new CarTrajectoryRequestBean(carLocation.carNumber, startTime, endTime));
        requestWithJson("http://merchant.example/api-server/client/merchantInterface/", data, new TrajectoryCallback());
        // The dialog opens after the request is sent; both TrajectoryCallback paths dismiss it.
        showProgressDialog(R.string.network_loading);
    }

    private class TrajectoryCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            dismissProgressDialog();
            // Only a reply that handleResponseWithLogin accepts is drawn; drawTrajectory parses
            // the raw string again itself.
            if (HttpClient2.handleResponseWithLogin(result, self())) {
                Gson parser = new Gson();
                CarTrajectoryResponseBean trajectoryInfo = parser.fromJson(result, CarTrajectoryResponseBean.class);
                drawTrajectory(result);
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.load_car_trajectory_faile);
        }
    }

    /**
     * isAsyncLoad is true only from the server reply, so redraws after a map tap or time-panel
     * open never move the camera.
     */
    private void showCarMarkers(List<CarLocationBean> carLocations, boolean isAsyncLoad) {
        // the last car that has a position; the map is moved to it
        CarLocationBean lastCarLocation = null;
        // One icon is shared by every marker, and all markers go to the map in a single
        // addOverlays call.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.location_yellow2);
        List<OverlayOptions> markers = new ArrayList<>();
        // A null list, before the first reply, adds nothing.
        if (carLocations != null) {
            for (int i = 0; i < carLocations.size(); i++) {
                CarLocationBean carLocation = carLocations.get(i);
                // Cars with no position text get no marker, but they still appear in the drawer
                // list.
                if (TextUtils.isEmpty(carLocation.position))
                    continue;
                lastCarLocation = carLocation;
                LatLng point = new LatLng(carLocation.x, carLocation.y);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carInfo", carLocation);
                OverlayOptions options = new MarkerOptions()
                        .icon(icon)
                        .perspective(true)
                        .extraInfo(bundle)
                        .position(point);
                markers.add(options);
            }
            if (lastCarLocation != null && isAsyncLoad)
                moveMapTo(lastCarLocation.x, lastCarLocation.y, 12);
            baiduMap.addOverlays(markers);
        }
    }

    private void initViews() {
        // Binding has to come first, because initDatePanel uses the bound dateViewFl and dateLl.
        ButterKnife.bind(this);
        loadLayout = findViewById(R.id.loadLayout_CarPositionActivity);
        drawerLayout = findViewById(R.id.dl_CarPositionActivity);
        // Locked closed, so a swipe cannot open the drawer; only the title bar's right button
        // does.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerStateListener());
        findViewById(R.id.tv_right_titleLayout).setOnClickListener(new DrawerToggleClickListener());
        loadLayout.setOnRefreshClickListener(new RefreshClickListener());
        initCarList();
        initDatePanel();
    }

    private class RefreshClickListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            reloadCarPositions();
        }
    }

    private class DrawerStateListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerStateChanged(int i) {

        }

        @Override
        public void onDrawerOpened(View view) {
            // Unlocking while open lets the user swipe the drawer shut; closing locks it again.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        }

        @Override
        public void onDrawerSlide(View view, float v) {

        }

        @Override
        public void onDrawerClosed(View view) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    private class DrawerToggleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The button only opens the drawer; closing is done by back, a swipe or choosing a
            // car.
            if (!drawerLayout.isDrawerOpen(Gravity.RIGHT))
                drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    private void showInfoWindow(CarLocationBean carLocation) {
        // A new view is inflated for each window, so every car's window gets its own trajectory
        // listener.
        View infoView = createInfoView();
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        TextView carNumberTv = infoView.findViewById(R.id.tv_carNumber_carStatusPw),
                carStatusTv = infoView.findViewById(R.id.tv_carStatus_carStatusPw),
                carLocationTv = infoView.findViewById(R.id.tv_carLocation_carStatusPw),
                carSpeedTv = infoView.findViewById(R.id.tv_carSpeed_carStatusPw);
        View trajectoryView = infoView.findViewById(R.id.tv_trajectory_carStatusPw);
        // The listener keeps this car, so the trajectory button opens the time panel for the car
        // shown.
        trajectoryView.setOnClickListener(new TrajectoryClickListener(carLocation));
        carNumberTv.setText(carLocation.carNumber);
        carStatusTv.setText(CarStatus.locationStatusText(carLocation.status));
        carLocationTv.setText(carLocation.position);
        carSpeedTv.setText(carLocation.speed);
        LatLng point = new LatLng(carLocation.x, carLocation.y);
        // The -55 vertical offset moves the window away from the car's exact point.
        InfoWindow infoWindow = new InfoWindow(infoView, point, -55);
        baiduMap.showInfoWindow(infoWindow);
    }

    private void drawTrajectory(String json) {
        Logger.warn("车辆轨迹信息结果：" + json);
        Gson parser = new Gson();
        // The route list is read from RESPONSE.BODY.posList; an empty or missing list shows a
        // toast and draws nothing.
        CarTrajectoryResponseBean trajectory = parser.fromJson(json, CarTrajectoryResponseBean.class);
        List<CarTrajectoryResponseBean.RESPONSEBean.BODYBean.PosListBean> posList = trajectory.RESPONSE.BODY.posList;
        if (posList == null || posList.size() == 0) {
            App.showShortToast(R.string.null_car_trajectory_info);
            return;
        }
        List<LatLng> routePoints = new ArrayList<>();
        for (CarTrajectoryResponseBean.RESPONSEBean.BODYBean.PosListBean pos : posList) {
            // A lat or lng that fails to parse becomes 0.
            routePoints.add(new LatLng(
                    StringUtils.parseDoubleOrDefault(pos.lat, 0),
                    StringUtils.parseDoubleOrDefault(pos.lng, 0)));
        }
        // Width 8 and colour 0xAAFF0000, a semi-transparent red. The line is added over the
        // current overlays, and nothing is cleared first.
        PolylineOptions options = new PolylineOptions()
                .width(8)
                .color(0xAAFF0000)
                .points(routePoints);
        trajectoryLine = (Polyline) baiduMap.addOverlay(options);
        // The first point gets a start marker; an end marker is added only with two or more
        // points, so a one-point route shows a single marker.
        if (routePoints.size() >= 1) {
            LatLng bestPoint = routePoints.get(0);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.start_and_end_red);
            OverlayOptions markerOptions = new MarkerOptions()
                    .position(bestPoint)
                    .icon(icon);
            baiduMap.addOverlay(markerOptions);
        }
        if (routePoints.size() >= 2) {
            LatLng bestPoint = routePoints.get(routePoints.size() - 1);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.start_and_end_red);
            OverlayOptions markerOptions = new MarkerOptions()
                    .position(bestPoint)
                    .icon(icon);
            baiduMap.addOverlay(markerOptions);
        }
    }

    private void initCarList() {
        carListView = findViewById(R.id.rv_carList_CarPositionActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        carListView.setLayoutManager(layoutManager);
        // Rows are built in code, so the adapter needs no item layout.
        carListAdapter = new CarListAdapter2();
        carListView.setAdapter(carListAdapter);
    }

    /**
     * Shows the info window, adds a marker on the car and zooms to 15 on it.
     */
    private void onCarSelected(CarLocationBean carLocation) {
        showInfoWindow(carLocation);
        addCarMarker(carLocation);
        moveMapTo(carLocation.x, carLocation.y, 15);
    }

    private void reloadCarPositions() {
        // Shows the loading state until CarLocationCallback switches it to success, failure or
        // empty.
        loadLayout.showLoading(null);
        requestCarLocations();
    }

    private class CarLocationCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            // Success is shown before the body is checked; a rejected reply then switches the
            // layout to failed.
            loadLayout.showSuccess();
            Gson parser = new Gson();
            CarLocationResponseBean carLocationInfo = parser.fromJson(result, CarLocationResponseBean.class);
            if (!HttpClient2.handleResponseWithLogin(result, self())) {
                loadLayout.showFailed(null);
            } else {
                List<CarLocationResponseBean.RESPONSEBean.BODYBean.CarListBean> list = carLocationInfo.RESPONSE.BODY.carList;
                // The parsed list is shared with the adapter and kept for later marker redraws.
                carLocations = CarLocationBean.parseData(list);
                carListAdapter.setCarLocations(carLocations);
                // Here the camera moves, to the last car with a position.
                showCarMarkers(carLocations, true);
                // The count includes cars without a position, so the empty state appears only when
                // the server lists no cars at all.
                if (carListAdapter.getItemCount() == 0)
                    loadLayout.showEmpty(null);
            }
        }

        @Override
        public void onError(Throwable ex) {
            loadLayout.showFailed(getResources().getString(R.string.car_location_data_load_failed));
        }
    }

    private void showTimePicker(CarLocationBean carLocation) {
        // Clearing removes the open info window and any drawn route before the panel appears; the
        // times picked earlier stay in the panel.
        baiduMap.clear();
        showCarMarkers(carLocations, false);
        TextView carNumberTv = dateViewFl.findViewById(R.id.tv_carNumber_setTimePw);
        carNumberTv.setText(carLocation.carNumber);
        confirmListener.setCarLocation(carLocation);
        showDatePanel();
    }

    private void requestCarLocations() {
        // The position list request carries no body bean.
        String data = RequestUtils.buildRequestJson("MERCHANT_CAR_POSITION", null);
        Logger.warn("车辆定位列表报文：" + data);
        requestWithJson("http://merchant.example/api-server/client/merchantInterface/", data, new CarLocationCallback());
    }

    /**
     * Each row is a single TextView holding the car number; the bound car is stored in the view's
     * tag for the click handler.
     */
    private class CarListAdapter2 extends RecyclerView.Adapter {
        class CarViewHolder extends RecyclerView.ViewHolder {

            public CarViewHolder(View itemView) {
                super(itemView);
            }
        }

        private List<CarLocationBean> carLocations;

        /**
         * Pixel padding of 20 and a 2-pixel bottom margin space the white rows apart.
         */
        public CarViewHolder createCarViewHolder(ViewGroup parent, int viewType) {
            TextView itemView = new BaseTextView(parent.getContext());
            itemView.setTextColor(getResources().getColor(R.color.black_343c60));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x45));
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(20, 20, 20, 20);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 2);
            itemView.setLayoutParams(layoutParams);
            itemView.setBackgroundResource(R.color.white);
            // One listener per view; it reads the car from the tag, so a recycled row acts on the
            // car it now shows.
            itemView.setOnClickListener(new CarItemClickListener());
            return new CarViewHolder(itemView);
        }

        public void bindCarViewHolder(CarViewHolder holder, int position) {
            CarLocationBean carLocation = carLocations.get(position);
            TextView itemView = (TextView) holder.itemView;
            itemView.setText(carLocation.carNumber);
            holder.itemView.setTag(carLocation);
        }

        public void setCarLocations(List<CarLocationBean> carLocations) {
            // Keeps the reference passed in and refreshes every row.
            this.carLocations = carLocations;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return carLocations == null ? 0 : carLocations.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCarViewHolder((CarViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCarViewHolder(parent, viewType);
        }
    }

    private class CarItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            CarLocationBean carLocation = (CarLocationBean) view.getTag();
            // A car with no position only gets a toast; otherwise the drawer is closed and the map
            // goes to the car.
            if (TextUtils.isEmpty(carLocation.position))
                App.showShortToast(R.string.no_the_car_position_info);
            else {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                onCarSelected(carLocation);
            }
        }
    }


    private View createInfoView() {
        Resources resources = getResources();
        // Inflated with the application context and given a fixed 600 by 300 pixel size.
        View view = View.inflate(getApplicationContext(), R.layout.popup_window_car_status_car_location_manager, null);
        int cornerRadius = (int) resources.getDimension(R.dimen.x10);
        // White rounded background, with a red rounded trajectory button using the same corner
        // radius.
        view.setBackground(ShapeUtils.createRoundedDrawable(resources.getColor(R.color.white), cornerRadius));
        view.findViewById(R.id.tv_trajectory_carStatusPw).setBackground(ShapeUtils.createRoundedDrawable(resources.getColor(R.color.red_ed5875), cornerRadius));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(600, 300);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private void showDatePanel() {
        // The panel is shown and hidden only by visibility, so its fields keep their text between
        // uses.
        dateViewFl.setVisibility(View.VISIBLE);
    }

    private void initDatePanel() {
        Resources resources = getResources();
        int cornerRadius = (int) resources.getDimension(R.dimen.x10);
        dateLl.setBackground(ShapeUtils.createRoundedDrawable(resources.getColor(R.color.white), cornerRadius));
        View confirmView = dateViewFl.findViewById(R.id.tv_confirm_setTimePw);
        // The confirm listener is created here once; the car it uses is set each time the panel
        // opens.
        confirmListener = new ConfirmClickListener();
        confirmView.setOnClickListener(confirmListener);
        confirmView.setBackground(ShapeUtils.createRoundedDrawable(resources.getColor(R.color.red_ed5875), cornerRadius));
        // The start and end fields share one listener, which tells them apart by view id.
        DatePickClickListener datePickListener = new DatePickClickListener();
        dateViewFl.findViewById(R.id.tv_startTime_setTimePw).setOnClickListener(datePickListener);
        dateViewFl.findViewById(R.id.tv_endTime_setTimePw).setOnClickListener(datePickListener);
    }

    private class DatePickClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The id is captured so the picker writes into whichever field was tapped.
            final int id = view.getId();
            Logger.warn("选择日期点击：" + id);
            // The false in the last slot leaves seconds out of the picker; the first five stay on.
            boolean[] ignoreSeconds = {true, true, true, true, true, false};
            DateUtils.showPicker(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    TextView timeTv = dateViewFl.findViewById(id);
                    timeTv.setText(DateUtils.formatDateTime(date.getTime()));
                }
            }, ignoreSeconds, "选择时间");
        }
    }

    /**
     * @return 开始时间
     */
    private String getStartTime() {
        TextView startTv = dateViewFl.findViewById(R.id.tv_startTime_setTimePw);
        // Returns the field's text, which is empty until a time has been picked.
        return startTv.getText().toString();
    }

    /**
     * @return 结束时间
     */
    private String getEndTime() {
        TextView endTv = dateViewFl.findViewById(R.id.tv_endTime_setTimePw);
        return endTv.getText().toString();
    }

    private void hideDatePanel() {
        dateViewFl.setVisibility(View.GONE);
    }

    /**
     * Checks the two times and requests the route for the car set by showTimePicker.
     */
    private class ConfirmClickListener implements View.OnClickListener {
        private CarLocationBean carLocation;

        public void setCarLocation(CarLocationBean carLocation) {
            this.carLocation = carLocation;
        }

        @Override
        public void onClick(View view) {
            String startTime = getStartTime(),
                    endTime = getEndTime();
            // Either field empty gives a "pick a time" toast and the panel stays open.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
                App.showShortToast(R.string.please_pick_time);
            else {
                // Only a start later than the end is refused; equal times pass, hide the panel and
                // send the request.
                int compareResult = DateUtils.compareTimes(startTime, endTime);
                if (compareResult > 0)
                    App.showShortToast(R.string.start_time_can_not_later_than_end_time);
                else {
                    hideDatePanel();
                    requestTrajectory(carLocation, startTime, endTime);
                }
            }
        }
    }

    private class TrajectoryClickListener implements View.OnClickListener {
        /**
         * Captures the car when its info window is built.
         */
        private CarLocationBean carLocation;

        public TrajectoryClickListener(CarLocationBean carLocation) {
            this.carLocation = carLocation;
        }

        @Override
        public void onClick(View view) {
            showTimePicker(carLocation);
        }
    }
}
