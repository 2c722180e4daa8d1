/*
 * A square image tile with a centered caption below it, sized so that three tiles and four gaps
 * fill the screen width. The tile starts with a dashed frame and an add-image placeholder.
 * setImage or setImgUrl shrinks the inner padding and loads a picture from a URL, and setImage
 * also stores an id that getImgId returns.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;
import com.velvelin.util.ScreenUtils;
import com.velvelin.image.ImageLoadUtils;

public class ShopInfoImageItemLayout extends LinearLayout {
    private final int spacing;
    private final int itemSize;
    private BaseTextView titleView;
    private ImageView imageView;

    public ShopInfoImageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        int screenDisplayWidth = ScreenUtils.getScreenWidth(getResources());
        int imgWidth;
        spacing = getResources().getDimensionPixelSize(R.dimen.x30);
        // Three tiles share the width left after four gaps of x30; for example a 1080px screen
        // with 30px spacing gives (1080 - 120) / 3 = 320px, and integer division drops any
        // remainder.
        imgWidth = (screenDisplayWidth - spacing * 4) / 3;
        itemSize = imgWidth;

        // Runs after itemSize is assigned, because both children size themselves from it.
        initViews();

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShopInfoImageItemLayout);
            CharSequence imgTitle = typedArray.getText(0);
            titleView.setText(imgTitle);
            typedArray.recycle();
        }

    }

    private void initViews() {
        initImageView();
        initTextView();
    }

    private void initTextView() {
        titleView = new BaseTextView(getContext());
        // The caption width matches the tile, so centered text lines up under the image.
        LayoutParams titleLp = new LayoutParams(itemSize, LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = getResources().getDimensionPixelSize(R.dimen.x20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSizeRes(R.dimen.x40);
        titleView.setTextColorRes(R.color.black_343c60);
        addView(titleView, titleLp);
    }

    private void initImageView() {
        imageView = new ImageView(getContext());
        LayoutParams imgLp = new LayoutParams(itemSize, itemSize);
        imgLp.topMargin = getResources().getDimensionPixelSize(R.dimen.x20);
        int padding = getResources().getDimensionPixelSize(R.dimen.x70);
        // The large x70 padding keeps the placeholder icon small inside the dashed frame.
        imageView.setPadding(padding,padding,padding,padding);
        imageView.setBackgroundResource(R.drawable.shape_rec_frame_dashed_black);
        imageView.setImageResource(R.mipmap.add_image);
        addView(imageView,imgLp);
    }

    private String imgId;

    public void setImage(String imgUrl, String img_id) {
        String nurl = imgUrl;
        setImgUrl(nurl);

        imgId = img_id;
    }

    public String getImgId() {
        return imgId;
    }

    public ImageView getIv() {
        return imageView;
    }

    public void setImgUrl(String imgUrl) {
        int padding = getResources().getDimensionPixelSize(R.dimen.x1);
        // Padding drops from x70 to x1, so the loaded picture fills nearly the whole tile inside
        // the frame.
        imageView.setPadding(padding, padding, padding, padding);

        // Removes the add-image placeholder before the load, so the old icon is not left in the
        // tile under the new padding.
        imageView.setImageDrawable(null);
        ImageLoadUtils.loadImageFromView(imgUrl, imageView);
    }
}
