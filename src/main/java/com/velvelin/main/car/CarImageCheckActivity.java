/*
 * Shows one of four car outline images with a tappable marker for each body part defined on it,
 * lets labels be attached to parts, and returns them. The image index comes from the request code.
 * The incoming damage string, in the form part:label,part:label, is split into a map so each
 * marker starts with its saved label. loadCarImage computes a scale and offset that fit the bitmap
 * inside the screen minus a margin, and addDamageMarker places each marker by mapping its
 * hotspot's bitmap coordinates through them. save reads the marker layouts back out of the
 * FrameLayout and rebuilds the same string format from their non-empty labels.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.ImageIndexBean;
import com.velvelin.dialog.CarDamagePw;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class CarImageCheckActivity extends BaseActivity {

    @BindView(R.id.iv_carImage_CarImageCheckActivity)
    ImageView carIv;
    /**
     * Index-aligned with the rows of hotspots: image i uses hotspots[i].
     */
    private int[] imageResIds;
    /**
     * One row per image with up to four parts, with coordinates in bitmap pixels. Unused slots
     * stay null.
     */
    private ImageIndexBean[][] hotspots;
    @BindView(R.id.fl_CarImageCheckActivity)
    FrameLayout fl;
    /**
     * offsetX, scale and offsetY are set in loadCarImage before any marker is added, and
     * addDamageMarker depends on all three.
     */
    private int offsetX;
    private double scale;
    private int offsetY;
    /**
     * Assigned in loadCarImage before markers are created, because addDamageMarker reads
     * dimensions through it.
     */
    private Resources resources;
    /**
     * When false, the save button is hidden and marker taps do nothing.
     */
    private boolean canChange;
    @BindView(R.id.tv_save_CarImageCheckActivity)
    View saveTv;

    /**
     * 忽略屏幕方向的设置
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    private void initViews() {
        ButterKnife.bind(this);

        imageResIds = new int[]{
                R.mipmap.car_image1
                , R.mipmap.car_image2
                , R.mipmap.car_image3
                , R.mipmap.car_image4,};
        hotspots = new ImageIndexBean[4][4];
        for (int i = 0; i < 4; i++) {
            hotspots[i] = new ImageIndexBean[4];
        }
        // Rows 0 and 1 define only two parts, so slots 2 and 3 stay null and loadCarImage skips
        // them.
        hotspots[0][0] = new ImageIndexBean("前机盖(前窗)", 214, 107);
        hotspots[0][1] = new ImageIndexBean("前保险杠", 214, 231);

        hotspots[1][0] = new ImageIndexBean("后备箱(后窗)", 191, 78);
        hotspots[1][1] = new ImageIndexBean("后保险杠", 191, 186);

        hotspots[2][0] = new ImageIndexBean("左前叶子板", 113, 53);
        hotspots[2][1] = new ImageIndexBean("左前门(窗)", 179, 76);
        hotspots[2][2] = new ImageIndexBean("左后门(窗)", 271, 71);
        hotspots[2][3] = new ImageIndexBean("左后叶子板", 359, 50);

        hotspots[3][0] = new ImageIndexBean("右前叶子板", 82, 52);
        hotspots[3][1] = new ImageIndexBean("右前门(窗)", 171, 65);
        hotspots[3][2] = new ImageIndexBean("右后门(窗)", 262, 68);
        hotspots[3][3] = new ImageIndexBean("右后叶子板", 321, 56);

        Intent intent = getIntent();
        int requestCode = intent.getIntExtra("REQUEST_CODE", 0);
        String carImageDamage = intent.getStringExtra("CAR_IMAGE_DAMAGE");
        canChange = intent.getBooleanExtra("CAN_CHANGE",false);

        if (!canChange) {
            saveTv.setVisibility(View.GONE);
        }else{
            saveTv.setVisibility(View.VISIBLE);
        }

        // The image index is the request code minus 1013. For example, 1015 gives index 2, which
        // is car_image3 with the four left-side parts, so callers need request codes from 1013 to
        // 1016.
        loadCarImage(requestCode - 1013, carImageDamage);
    }

    public static void start(Activity activity, int requestCode, String carImageDamage, boolean canChange) {
        Intent intent = new Intent(activity, CarImageCheckActivity.class);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putExtra("CAR_IMAGE_DAMAGE", carImageDamage);
        intent.putExtra("CAN_CHANGE", canChange);
        // The same code is used both to pick the image and to identify the result to the caller.
        activity.startActivityForResult(intent, requestCode);
    }

    private void showDamagePopup(View anchor) {
        CarDamagePw pw = new CarDamagePw(this);
        pw.showAt(anchor);
    }

    /**
     * Each marker is a LinearLayout whose child 0 is the tagged button and whose child 1 is the
     * label. save and showDamageLabel read the children by those positions.
     */
    private void addDamageMarker(ImageIndexBean bean, String damageText) {
        if (bean == null) return;
        ImageView imageView = new ImageView(this);
        int imageSize = resources.getDimensionPixelSize(R.dimen.x100);
        int padding = resources.getDimensionPixelSize(R.dimen.x20);
        imageView.setImageResource(R.mipmap.image_button_yellow);
        imageView.setPadding(padding, padding, padding, padding);
        // The hotspot is stored on the button so that save can recover the part name from the view
        // alone.
        imageView.setTag(bean);
        imageView.setOnClickListener(new DamageClickListener());

        LinearLayout damageLayout = new LinearLayout(this);
        damageLayout.setGravity(Gravity.CENTER_VERTICAL);
        damageLayout.addView(imageView, new LinearLayout.LayoutParams(imageSize, imageSize));

        BaseTextView damageTv = new BaseTextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        damageTv.setLayoutParams(layoutParams);
        damageTv.setBackgroundResource(R.color.yellow_f6ac19);
        damageTv.setPadding(10, 10, 10, 10);
        // The label starts hidden and is shown only when a saved text exists, so an unlabelled
        // part shows just its button.
        damageTv.setVisibility(View.GONE);
        damageTv.setTextSizeRes(R.dimen.x44);
        damageTv.setTextColorRes(R.color.white);
        damageLayout.addView(damageTv);

        if (!TextUtils.isEmpty(damageText)) {
            damageTv.setText(damageText);
            damageTv.setVisibility(View.VISIBLE);
        }

        // -2 is WRAP_CONTENT for both dimensions.
        damageLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        int halfImageSize = resources.getDimensionPixelSize(R.dimen.x100) / 2;
        // Subtracting half the button size centres the button on the hotspot. For example, with a
        // scale of 2.2, offsets of 100 and 630 and a half size of 50, hotspot (214, 107) lands at
        // 520.8, 815.4.
        damageLayout.setTranslationX(offsetX + bean.x * (float) scale - halfImageSize);
        damageLayout.setTranslationY(offsetY + bean.y * (float) scale - halfImageSize);
        fl.addView(damageLayout);
    }

    /**
     * @param carImageDamage 车险破损标签说明
     * @return key:damagePartText value:damageLabelText
     */
    private Map<String, String> parseDamageMap(String carImageDamage) {
        Map<String, String> damageMap = new HashMap<>();
        // An entry without a colon throws on split[1]. The exception is caught, and the map keeps
        // the entries parsed before it.
        try {
            if (!TextUtils.isEmpty(carImageDamage)) {
                String[] damages = carImageDamage.split(",");
                // For example, "前保险杠:划痕,后保险杠:凹陷" yields two entries, each keyed by its part name.
                for (String damage : damages) {
                    String[] split = damage.split(":");
                    damageMap.put(split[0], split[1]);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return damageMap;
    }

    private void clearDamageMarkers() {
        // Removes children from the end while they are marker layouts. The loop also stops when fl
        // is empty, because getChildAt(-1) returns null. Markers must therefore sit after every
        // layout-defined child.
        while (true) {
            View childAt = fl.getChildAt(fl.getChildCount() - 1);
            if (!(childAt instanceof LinearLayout)) return;
            fl.removeView(childAt);
        }
    }

    /**
     * @param imageIndex     索引
     * @param carImageDamage 车险破损详细
     */
    private void loadCarImage(int imageIndex, String carImageDamage) {
        carIv.setImageResource(imageResIds[imageIndex]);
        carIv.setTag(imageIndex);

        // The cast requires the image resource to decode to a BitmapDrawable. The hotspot
        // coordinates are relative to this bitmap's pixel size.
        BitmapDrawable drawable = (BitmapDrawable) carIv.getDrawable();
        int imageHeight = drawable.getBitmap().getHeight();
        int imageWidth = drawable.getBitmap().getWidth();
        resources = getResources();

        int padding = resources.getDimensionPixelSize(R.dimen.x100);
        int maxImageHeight = ScreenUtils.getScreenHeight(resources) - padding * 2;
        int maxImageWidth = ScreenUtils.getScreenWidth(resources) - padding * 2;

        double scaleY = maxImageHeight / (double) imageHeight;
        double scaleX = maxImageWidth / (double) imageWidth;

        // The smaller ratio is taken so that both dimensions fit. For example, a 400x300 bitmap on
        // a 1080x1920 screen with a 100-pixel margin gives scaleX 2.2 and scaleY about 5.73, so
        // the scale is 2.2; offsetX is then 540-440=100 and offsetY is 960-330=630.
        scale = (scaleY > scaleX) ? scaleX : scaleY;

        offsetX = ScreenUtils.getScreenWidth(resources) / 2 - (int) (imageWidth * scale) / 2;
        offsetY = ScreenUtils.getScreenHeight(resources) / 2 - (int) (imageHeight * scale) / 2;

        // Existing markers are removed before new ones are added, so loading again does not stack
        // duplicates.
        clearDamageMarkers();
        Map<String, String> damageMap = parseDamageMap(carImageDamage);
        ImageIndexBean[] partHotspots = hotspots[imageIndex];
        for (ImageIndexBean partHotspot : partHotspots) {
            if (partHotspot == null) continue;
            // Parts missing from the map get a null label and show no text.
            addDamageMarker(partHotspot, damageMap.get(partHotspot.name));
        }
    }

    /**
     * v must be a marker's button. The label is its sibling at index 1, which is filled and made
     * visible.
     */
    public void showDamageLabel(View v, String text) {
        ViewGroup damageLayout = (ViewGroup) v.getParent();
        BaseTextView damageTv = (BaseTextView) damageLayout.getChildAt(1);
        damageTv.setText(text);
        damageTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.close_CarImageCheckActivity)
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_image_check);
        StatusBarUtils.setStatusBar(this);

        initViews();

    }

    @OnClick(R.id.tv_save_CarImageCheckActivity)
    public void save() {
        StringBuffer carImageDamage = new StringBuffer();
        for (int i = 0; i < fl.getChildCount(); i++) {
            View child = fl.getChildAt(i);
            // Skips children that are not marker layouts.
            if (!(child instanceof LinearLayout)) continue;
            LinearLayout damageLayout = (LinearLayout) child;
            ImageIndexBean bean = (ImageIndexBean) damageLayout.getChildAt(0).getTag();
            BaseTextView damageTv = (BaseTextView) damageLayout.getChildAt(1);
            String damageString = damageTv.getTrimText();
            // Unlabelled parts are left out, so the result contains only entries that
            // parseDamageMap can split back into a part and a label.
            if (TextUtils.isEmpty(damageString)) continue;
            carImageDamage.append(bean.name).append(':').append(damageString).append(',');
        }
        if (carImageDamage.length() != 0) {
            // Drops the trailing comma. When no part has a label, the returned string is empty.
            carImageDamage.deleteCharAt(carImageDamage.length() - 1);
        }

        Intent resultData = new Intent();
        resultData.putExtra("CAR_IMAGE_DAMAGE", carImageDamage.toString());
        setResult(RESULT_OK, resultData);
        finish();
    }

    private class DamageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (canChange) {
                showDamagePopup(v);
            }

        }
    }
}
