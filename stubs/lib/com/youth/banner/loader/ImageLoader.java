// Stand-in for the Banner library's ImageLoader (not served to this build): the app's loader puts one image into one view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View view);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
