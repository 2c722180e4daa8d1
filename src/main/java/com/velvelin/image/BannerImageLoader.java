package com.velvelin.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.b.a.c_2;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    public void loadImage(Context context, Object path, ImageView imageView) {
        c_2.b(context).a(path).a(imageView);
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        loadImage(context, path, (ImageView) view);
    }
}
