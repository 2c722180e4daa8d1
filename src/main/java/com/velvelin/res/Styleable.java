package com.velvelin.res;

import com.velvelin.R;

/**
 * The attribute arrays of the custom views (res/values/attrs.xml). Each view reads its
 * attributes by index, in the order they are declared there.
 */
public final class Styleable {
    public static final int[] ITTILayout = R.styleable.ITTILayout;
    public static final int[] BaseTextView = R.styleable.BaseTextView;
    public static final int[] ShopInfoImageItemLayout = R.styleable.ShopInfoImageItemLayout;
    public static final int[] InputTextLayout = R.styleable.InputTextLayout;
    public static final int[] AmountSettingItemLayout = R.styleable.AmountSettingItemLayout;
    public static final int[] DoubleLineTextLayout = R.styleable.DoubleLineTextLayout;
    public static final int[] LoginInputLayout = R.styleable.LoginInputLayout;
    public static final int[] ITLayout = R.styleable.ITLayout;
    public static final int[] ShopInfoInputItemLayout = R.styleable.ShopInfoInputItemLayout;
    public static final int[] SelectorBox = R.styleable.SelectorBox;
    public static final int[] NavigationBarButton = R.styleable.NavigationBarButton;

    private Styleable() {
    }
}
