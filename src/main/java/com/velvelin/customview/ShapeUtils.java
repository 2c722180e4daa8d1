/*
 * Static factories for rectangular GradientDrawable backgrounds built in code: a fill with uniform
 * or per-corner radii, or an outline only, either solid or dashed. Each call returns a new
 * drawable, so mutating one result does not affect another.
 */
package com.velvelin.customview;

import android.graphics.drawable.GradientDrawable;

/**
 * 动态生成矩形
 */
public class ShapeUtils {

    public static GradientDrawable createRoundedDrawable(int color,float cornerRadius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public static GradientDrawable createCornerRadiiDrawable(int color, float topLeftCorner,float topRightCorner,float bottomRightCorner,float bottomLeftCorner){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // GradientDrawable expects eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Each corner repeats its value so the
        // corner is circular.
        float [] cornerRadii=new float[]{
                topLeftCorner,topLeftCorner,
                topRightCorner,topRightCorner,
                bottomRightCorner,bottomRightCorner,
                bottomLeftCorner,bottomLeftCorner};
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }


    public static GradientDrawable createStrokedRoundedDrawable(int color,int radius,int strokeWidth){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // No fill colour is set, so only the outline is drawn, in color and strokeWidth.
        drawable.setStroke(strokeWidth,color);
        return drawable;
    }

    public static GradientDrawable createStrokedDrawable(int strokeColor,int strokeWidth,int dashWidth,int dashGap) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(strokeWidth,strokeColor,dashWidth,dashGap);
        return drawable;
    }
}
