/*
 * Adapts the banner library's ImageLoader to Glide, so each banner slot is filled by a Glide
 * request bound to the given context.
 */
package com.velvelin.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    public void loadImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        // The cast assumes the banner passes an ImageView; any other view type throws
        // ClassCastException.
        loadImage(context, path, (ImageView) view);
    }
}
