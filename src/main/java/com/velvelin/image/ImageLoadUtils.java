/*
 * Static helpers that start Glide image loads into an ImageView, differing in which object the
 * Glide request manager is bound to and which request options apply. Most variants end in
 * loadImageFromContext; loadImageFromObject alone turns off disk and memory caching.
 */
package com.velvelin.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvelin.R;
import com.velvelin.base.BaseFragment;

/**
 * 加载图片的管理类
 */

public class ImageLoadUtils {
    /**
     * 使用依附在Activity中的Glide加载图片
     * 根据URI加载网路图片
     */
    public static void loadImageFromActivity(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).into(imageView);
    }

    public static void loadImageFromContext(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Both caches are bypassed, so every call downloads the image again. The object must be an
     * Activity or a BaseFragment; anything else fails the cast with ClassCastException.
     */
    public static void loadImageFromObject(Object object, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        (object instanceof Activity ? Glide.with((Activity) object) : Glide.with((BaseFragment) object))
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Uses the view's own context, so callers need no Activity reference.
     */
    public static void loadImageFromView(String url, ImageView imageView) {
        loadImageFromContext(imageView.getContext(), url, imageView);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderDrawable) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderDrawable);
        Glide.with(imageView.getContext()).load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImageOrNoImage(String url, ImageView imageView) {
        // Clearing first keeps a previous image, such as one in a recycled list row, from showing
        // while the new load runs or when the URL is empty.
        imageView.setImageBitmap(null);
        // Null and "" both count as empty and show the fallback resource.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.no_img);
        } else {
            ImageLoadUtils.loadImageFromContext(imageView.getContext(), url, imageView);
        }
    }

}
