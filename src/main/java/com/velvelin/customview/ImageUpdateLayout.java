/*
 * Shows one uploadable image slot: a full-size image view with an add button centered over it and
 * a refresh button at the top right, all stacked in a frame with a rounded, bordered background.
 * Clicks on either button go to one registered listener, which receives this layout. Loading an
 * image through setImageBean or setImagePath hides the add button and shows the refresh button.
 * imagePath and imageId keep what was last loaded so callers can read it back.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.PostImgResponseBean;
import com.velvelin.image.ImageLoadUtils;

public class ImageUpdateLayout extends FrameLayout {
    private final Resources resources;
    private Context context;
    private ImageView addButton;
    private ImageChangeListener changeListener;
    private ImageView imageView;
    private GradientDrawable backgroundDrawable;
    /**
     * Filled only by setImageBean; setImagePath leaves it unchanged, so it can stay null while
     * imagePath is set.
     */
    private String imageId;
    private String imagePath;
    private ImageView refreshButton;

    public ImageUpdateLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        resources = this.context.getResources();
        init();
    }

    /**
     * Children are added image first, then the add button, then the refresh button; in a
     * FrameLayout later children draw on top, so this order keeps both buttons above the picture.
     */
    private void init() {
        //image
        initImageView();

        //添加
        initAddButton();

        //刷新
        initRefreshButton();

        int paddingColor = resources.getColor(R.color.black_343c60);
        int math = resources.getDimensionPixelSize(R.dimen.x1);
        int radius = resources.getDimensionPixelSize(R.dimen.x5);
        // The same x1 pixel size goes to the drawable and to the padding below, so the children
        // sit inside the border by that amount.
        backgroundDrawable = ShapeUtils.createStrokedRoundedDrawable(paddingColor, radius, math);
        setBackground(backgroundDrawable);
        setPadding(math, math, math, math);
    }

    private void initRefreshButton() {
        refreshButton = new ImageView(context);
        int addSize = resources.getDimensionPixelSize(R.dimen.x120);
        int padding = resources.getDimensionPixelSize(R.dimen.x20);
        refreshButton.setPadding(padding,padding,padding,padding);
        LayoutParams addParams = new LayoutParams(addSize, addSize);
        addParams.gravity = Gravity.RIGHT;
        addParams.topMargin=padding;
        addParams.rightMargin=padding;
        addView(refreshButton, addParams);
        refreshButton.setImageResource(R.mipmap.refresh_black);
        refreshButton.setOnClickListener(new ImageClickListener());
        // Hidden until an image is shown; the two buttons swap visibility in the image setters.
        refreshButton.setVisibility(GONE);
    }

    private void initAddButton() {
        addButton = new ImageView(context);
        int addSize = resources.getDimensionPixelSize(R.dimen.x120);
        int padding = resources.getDimensionPixelSize(R.dimen.x20);
        addButton.setPadding(padding,padding,padding,padding);
        LayoutParams addParams = new LayoutParams(addSize, addSize);
        addParams.gravity = Gravity.CENTER;
        addView(addButton, addParams);
        addButton.setImageResource(R.mipmap.add_black);
        addButton.setOnClickListener(new ImageClickListener());
    }

    private void initImageView() {
        imageView = new ImageView(context);
        LayoutParams imageParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, imageParam);
    }

    private class ImageClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (changeListener != null) {
                // Passes this layout rather than the tapped button, so one listener shared by
                // several layouts can tell which slot was tapped; with no listener set, taps do
                // nothing.
                changeListener.onImageClick(ImageUpdateLayout.this);
            }
        }
    }

    public String getImageId() {
        return imageId;
    }

    public CharSequence getImagePath() {
        return imagePath;
    }

    public void setChangeImageListener(ImageChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Expects result, RESPONSE and BODY to be non-null; takes path and id from the body, loads the
     * path into the image view and swaps the add button for the refresh button.
     */
    public void setImageBean(PostImgResponseBean result) {
        imagePath = result.RESPONSE.BODY.path;
        imageId = result.RESPONSE.BODY.id;

        ImageLoadUtils.loadImageFromContext(getContext(),imagePath,imageView);

        addButton.setVisibility(GONE);
        refreshButton.setVisibility(VISIBLE);
    }

    public void setImagePath(String imgId) {
        // Null or empty input leaves the image, path and buttons as they were; otherwise the value
        // is stored as imagePath and loaded as a path.
        if (!TextUtils.isEmpty(imgId)) {
            imagePath = imgId;
            ImageLoadUtils.loadImageFromContext(getContext(),imgId,imageView);
            addButton.setVisibility(GONE);
            refreshButton.setVisibility(VISIBLE);
        }

    }

    public interface ImageChangeListener{
        void onImageClick(View view);
    }
}
