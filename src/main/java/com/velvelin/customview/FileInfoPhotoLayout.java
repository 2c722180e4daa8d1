/*
 * A photo slot with a stroked border that switches between a placeholder (a centered empty
 * ImageView inside a vertical LinearLayout) and a full-size ImageView for the chosen picture. An
 * optional bottom text strip lies over both. getPhotoIv switches to photo mode as a side effect,
 * and showPlaceholder switches back. The bottom text starts hidden and is toggled with
 * setBottomTextVisible.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;

/**
 * 文件信息照片的通用布局
 * 成员表： bottomTv: 底部文字，默认“选择”，通过setBottomTextVisible设置是否显示
 *         photoIv: 显示选择的图片
 *         photoLayout: 默认显示的占位布局
 */
public class FileInfoPhotoLayout extends FrameLayout {
    private BaseTextView bottomTv;
    private LinearLayout photoLayout;
    private ImageView photoIv;

    private Context context;

    public FileInfoPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        parseAttributes(attrs);
    }

    private void parseAttributes(AttributeSet attrs) {
        // The attribute set is not read; this call only builds the children.
        initViews();
    }

    private void initViews() {
        Resources resources = getResources();

        photoLayout = new LinearLayout(context);
        LayoutParams flParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        photoLayout.setLayoutParams(flParams);
        photoLayout.setOrientation(LinearLayout.VERTICAL);
        photoLayout.setGravity(Gravity.CENTER);

        // This image is a fixed x150 square centered inside the placeholder layout. It is kept
        // only there, not in a field.
        ImageView imageView = new ImageView(context);
        int photoWidth = (int)resources.getDimension(R.dimen.x150);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(photoWidth, photoWidth);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(lp);
        photoLayout.addView(imageView);

        // The border is the frame's own background, so it surrounds the slot in both placeholder
        // and photo mode.
        setBackground(ShapeUtils.createStrokedDrawable(resources.getColor(R.color.gray_8a96a5), 1, 8, 3));
        addView(photoLayout);

        photoIv = new ImageView(context);
        LayoutParams flayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // INVISIBLE, unlike GONE, keeps the view measured at full size, so switching modes does
        // not change the layout.
        photoIv.setVisibility(INVISIBLE);
        addView(photoIv, flayoutParams);

        bottomTv = new BaseTextView(context);
        // The padding is 10 raw pixels on each side, not a dimension resource.
        bottomTv.setPadding(10,10,10,10);
        bottomTv.setGravity(Gravity.CENTER);
        bottomTv.setText(resources.getString(R.string.select_image));
        bottomTv.setBackgroundResource(R.color.transparent);
        bottomTv.setVisibility(INVISIBLE);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // Added last so it draws over the photo, with bottom gravity pinning it to the lower edge.
        addView(bottomTv, layoutParams);
    }

    public void showPlaceholder() {
        photoLayout.setVisibility(VISIBLE);
        photoIv.setVisibility(INVISIBLE);
    }

    public void setBottomTextVisible(boolean visible) {
        if (visible) {
            bottomTv.setVisibility(VISIBLE);
        } else {
            bottomTv.setVisibility(INVISIBLE);
        }
    }

    public boolean isBottomTextVisible() {
        // Returns true only for VISIBLE; both INVISIBLE and GONE count as hidden.
        return bottomTv.getVisibility() == VISIBLE;
    }

    /**
     * Calling this getter hides the placeholder and shows the photo view, so it changes what is
     * displayed even when the caller only reads the view.
     */
    public ImageView getPhotoIv() {
        photoLayout.setVisibility(INVISIBLE);
        photoIv.setVisibility(VISIBLE);
        return photoIv;
    }

    public void setBottomText(int id) {
        bottomTv.setText(id);
    }
}
