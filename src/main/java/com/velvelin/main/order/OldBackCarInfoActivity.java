/*
 * Shows an order's saved car-return record read-only. loadBackCarInfo sends a
 * MERCHANT_ORDER_BACKCAR request with type "1" and no setType, and LoadLayout moves from loading
 * to success or failed. From the failed state, refresh runs the same request again. showInfo fills
 * the time, mileage, oil, memo and inspection photo. Clicking the photo previews the image URL
 * that showInfo saved in the layout's tag.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.FileInfoPhotoLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.SaveTakeCarRequestBean;
import com.velvelin.data.bean.responsebean.TakeCarInfoResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;

// 还车信息
public class OldBackCarInfoActivity extends BaseActivity {

  @BindView(R.id.loadLayout_OldBackCarInfoActivity)
  LoadLayout loadLayout;
  @BindView(R.id.fipl_yanchedan_OldBackCarInfoActivity)
  FileInfoPhotoLayout yanchedanFipl;
  @BindView(R.id.tv_time_OldBackCarInfoActivity)
  TextView timeTv;
  @BindView(R.id.et_mileage_OldBackCarInfoActivity)
  BaseEditText mileageEt;
  @BindView(R.id.et_oil_OldBackCarInfoActivity)
  BaseTextView oilEt;
  @BindView(R.id.fb__OldBackCarInfoActivity)
  FeetBar fb;
  @BindView(R.id.et_memoInfo_OldBackCarInfoActivity)
  BaseEditText memoInfoEt;
  @BindView(R.id.tv_commit_OldBackCarInfoActivity)
  View commitTv;

  private String orderId;

  private void loadBackCarInfo() {
    // Read again on each call, so a refresh uses the same order id as the first load.
    orderId = getIntent().getStringExtra("orderId");

    SaveTakeCarRequestBean requestBean = new SaveTakeCarRequestBean(orderId);
    requestBean.type = "1";
    // Differs from the submission in OldBackCarActivity, which sends setType "1". Here setType is
    // null and type is "1".
    requestBean.setType = null;
    String json = RequestUtils.buildRequestJson("MERCHANT_ORDER_BACKCAR", requestBean);
    request(json, new InfoResultCallback());
    // The loading state stays until InfoResultCallback shows success or failure.
    loadLayout.showLoading(null);
  }

  public static void start(Activity self, String orderId) {
    Intent intent = new Intent(self, OldBackCarInfoActivity.class);
    intent.putExtra("orderId", orderId);
    self.startActivityForResult(intent, 1010);
  }

  private void setupViews() {
    Resources res = getResources();
    // Same three-column square cell as the entry screen: screen width minus four x30 gaps, divided
    // by 3.
    int photoWidth = (ScreenUtils.getScreenWidth(res) - (res.getDimensionPixelSize(R.dimen.x30) << 2)) / 3;
    ViewGroup.LayoutParams photoLP = yanchedanFipl.getLayoutParams();
    photoLP.width = photoLP.height = photoWidth;
    yanchedanFipl.requestLayout();
    yanchedanFipl.showPlaceholder();
    // The fields only display loaded values and cannot be edited.
    memoInfoEt.setEditable(false);
    mileageEt.setEditable(false);
    yanchedanFipl.setBottomTextVisible(true);

    loadLayout.setOnRefreshClickListener(new RefreshListener());
    loadLayout.setDefaultImages();

    // Runs after the earlier true call, so the bottom text ends up hidden.
    yanchedanFipl.setBottomTextVisible(false);
  }

  // 显示还车单信息
  private void showInfo(String jsonString) {
    TakeCarInfoResponseBean respBean = JsonUtils.fromJson(jsonString, TakeCarInfoResponseBean.class);
    TakeCarInfoResponseBean.RESPONSEBean.BODYBean bodyBean = respBean.RESPONSE.BODY;
    timeTv.setText(bodyBean.time);
    mileageEt.setText(bodyBean.mileage);
    // The server returns oil without the '%' that OldBackCarActivity strips, so it is added back:
    // "45" shows as "45%". A null or empty value shows as blank.
    oilEt.setText(TextUtils.isEmpty(bodyBean.oil) ? "" : bodyBean.oil + "%");
    memoInfoEt.setText(bodyBean.remark);
    ImageLoadUtils.loadImageFromActivity(this, bodyBean.img1, yanchedanFipl.getPhotoIv());
    // The URL is stored on the layout, not the ImageView, because the preview click reads it from
    // there.
    yanchedanFipl.setTag(bodyBean.img1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 状态栏黑字
    StatusBarUtils.setStatusBar(this, true);
    setContentView(R.layout.activity_old_back_car_info);
    // Binding must come before setupViews and loadBackCarInfo, which both use the bound views.
    ButterKnife.bind(this);
    setupViews();
    loadBackCarInfo();
  }

  // 刷新
  private class RefreshListener implements OnRefreshClickListener {

    @Override
    public void onRefresh() {
      loadBackCarInfo();
    }
  }

  // 详情返回结果回调
  private class InfoResultCallback implements StringCallback {
    @Override
    public void onSuccess(String resp) {
      Logger.warn("还车信息：" + resp);
      // A rejected response shows the failed state, and its refresh calls loadBackCarInfo again.
      if (!HttpClient2.handleResponseWithLogin(resp, self())) {
        loadLayout.showFailed(null);
        return;
      }
      showInfo(resp);
      loadLayout.showSuccess();
    }

    @Override
    public void onError(Throwable e) {
      // A network error shows the same failed state, so refresh can retry.
      loadLayout.showFailed(null);
    }
  }

  // 预览验车单图片
  @OnClick(R.id.fipl_yanchedan_OldBackCarInfoActivity)
  public void yanchedan() {
    // The tag is null until showInfo runs, so tapping before the data loads does nothing.
    Object tag = yanchedanFipl.getTag();
    if (tag != null) {
      String yanchedanUrl = (String) tag;
      PhotoUtils.previewPhoto(self(), yanchedanUrl);
    }
  }


}
