// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (SDK not served to this build): decodes the resource, so a missing one fails here as it would in the SDK.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    /** Throws Resources.NotFoundException for an unknown id. */
    public static BitmapDescriptor fromResource(int resId) {
        Resources res = SDKInitializer.getContext().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        if (bitmap == null) {
            // Not a bitmap file (e.g. an XML drawable): draw it instead.
            Drawable drawable = res.getDrawable(resId, null);
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        return new BitmapDescriptor(bitmap);
    }
}
