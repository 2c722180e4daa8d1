/*
 * Shows a recorded car pickup read-only: the record arrives as a JSON string from start and is
 * parsed into a TakeCarInfoResponseBean that fills the mileage, fuel, remark and two images.
 * initView sizes the two photo tiles and locks the text fields before showTakeCarInfo fills them.
 * Tapping a tile previews the image whose reference was stored in that tile's tag.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.FileInfoPhotoLayout;
import com.velvelin.data.bean.responsebean.TakeCarInfoResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;

/**
 * 查看取车详情（旧版）
 */
public class OldTakeCarInfoActivity extends BaseActivity {
    @BindView(R.id.fipl_yanchedan_OldTakeCarInfoActivity)
    FileInfoPhotoLayout yanchedanFipl;
    @BindView(R.id.fipl_heying_OldTakeCarInfoActivity)
    FileInfoPhotoLayout heyingFipl;
    @BindView(R.id.et_mileage_OldTakeCarInfoActivity)
    BaseEditText mileageEt;
    @BindView(R.id.et_oilContent_OldTakeCarInfoActivity)
    BaseTextView oilContentTv;
    @BindView(R.id.et_memoInfo_OldTakeCarInfoActivity)
    BaseEditText memoInfoEt;
    @BindView(R.id.fb__OldTakeCarInfoActivity)
    FeetBar fb;

    /**
     * Started with startActivity, so unlike the editable pickup screen it returns no result to the
     * caller.
     */
    public static void start(Activity activity, String takeCarInfoJson) {
        Intent intent = new Intent(activity, OldTakeCarInfoActivity.class);
        intent.putExtra("TAKE_CAR_INFO_JSON", takeCarInfoJson);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_old_take_car_info);
        ButterKnife.bind(this);
        initView();
        showTakeCarInfo();
    }

    /**
     * 初始化数据
     */
    private void showTakeCarInfo() {
        String takeCarInfoJson = getIntent().getStringExtra("TAKE_CAR_INFO_JSON");
        TakeCarInfoResponseBean bean = JsonUtils.fromJson(takeCarInfoJson, TakeCarInfoResponseBean.class);
        // The stored fuel value has no percent sign, so one is appended for display, e.g. "45"
        // shows as "45%"; an empty or null value shows blank rather than a lone "%".
        oilContentTv.setText(TextUtils.isEmpty(bean.RESPONSE.BODY.oil) ? "" : bean.RESPONSE.BODY.oil + "%");
        mileageEt.setText(bean.RESPONSE.BODY.mileage);
        memoInfoEt.setText(bean.RESPONSE.BODY.remark);
        ImageLoadUtils.loadImageFromActivity(this, bean.RESPONSE.BODY.img1, yanchedanFipl.getPhotoIv());
        // The tag goes on the layout itself, not on its ImageView, and the click handlers read it
        // for preview.
        yanchedanFipl.setTag(bean.RESPONSE.BODY.img1);
        ImageLoadUtils.loadImageFromActivity(this, bean.RESPONSE.BODY.threeImg, heyingFipl.getPhotoIv());
        heyingFipl.setTag(bean.RESPONSE.BODY.threeImg);
    }

    private void initView() {
        // Same square size as the editing screen: screen width minus four x30 gaps, divided by
        // three.
        int imageWidth = (ScreenUtils
                .getScreenWidth(getResources()) - getResources()
                .getDimensionPixelOffset(R.dimen.x30) * 4) / 3;
        ViewGroup.LayoutParams yanchedenIpvLP = yanchedanFipl.getLayoutParams();
        yanchedenIpvLP.width = imageWidth;
        yanchedenIpvLP.height = imageWidth;

        ViewGroup.LayoutParams heyingIpvLP = heyingFipl.getLayoutParams();
        heyingIpvLP.width = imageWidth;
        heyingIpvLP.height = imageWidth;
        yanchedanFipl.getParent().requestLayout();

        yanchedanFipl.showPlaceholder();
        heyingFipl.showPlaceholder();

        // The fields are shown but cannot be edited, since the record is only viewed here.
        mileageEt.setEditable(false);
        memoInfoEt.setEditable(false);

        // 隐藏备注的提示
        memoInfoEt.setHint(null);
        // The bottom text is hidden because these tiles only preview their image and never change
        // it.
        yanchedanFipl.setBottomTextVisible(false);
        heyingFipl.setBottomTextVisible(false);
    }

    /*-----------------------------------事件处理---------------------------------------*/

    @OnClick(R.id.fipl_yanchedan_OldTakeCarInfoActivity)
    public void yanchedan() {
        Object obj = yanchedanFipl.getTag();
        // A null tag means no image reference was set, so nothing is previewed.
        if (obj != null) {
            String filePath = (String) obj;
            PhotoUtils.previewPhoto(self(), filePath);
        }
    }

    @OnClick(R.id.fipl_heying_OldTakeCarInfoActivity)
    public void heying() {
        Object obj = heyingFipl.getTag();
        if (obj != null) {
            String filePath = (String) obj;
            PhotoUtils.previewPhoto(self(), filePath);
        }
    }
}
