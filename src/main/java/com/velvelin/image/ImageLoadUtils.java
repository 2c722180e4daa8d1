package com.velvelin.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.b.a.c.b.h;
import com.b.a.c_2;
import com.b.a.g.d;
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
        c_2.a(activity).a(url).a(imageView);
    }

    public static void loadImageFromContext(Context context, String url, ImageView imageView) {
        c_2.b(context).a(url).a(imageView);
    }

    public static void loadImageFromObject(Object object, String url, ImageView imageView) {
        d options = new d()
                .b(h.b)
                .a(true);

        (object instanceof Activity ? c_2.a((Activity) object) : c_2.a((BaseFragment) object))
                .a(url)
                .a(options)
                .a(imageView);
    }

    public static void loadImageFromView(String url, ImageView imageView) {
        loadImageFromContext(imageView.getContext(), url, imageView);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderDrawable) {
        d options = new d()
                .b(placeholderDrawable);
        c_2.b(imageView.getContext()).a(url)
                .a(options)
                .a(imageView);
    }

    public static void loadImageOrNoImage(String url, ImageView imageView) {
        imageView.setImageBitmap(null);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.no_img);
        } else {
            ImageLoadUtils.loadImageFromContext(imageView.getContext(), url, imageView);
        }
    }

}
