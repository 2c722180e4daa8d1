/*
 * Builds, in code, a horizontal row holding a title, an optional question-mark icon and a
 * right-aligned price text. The children are added in the order title, icon, content, so the icon
 * sits right after the title and the weighted content takes the remaining width. bind fills both
 * texts, greys out the currency prefix, and shows the icon only when a non-empty url is given.
 * Tapping the icon hands that url and the row title to WebViewActivity.start. setTextSizeRes
 * resizes both texts together.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;
import com.velvelin.main.WebViewActivity;
import com.velvelin.main.order.OrderDetailActivity;
import com.velvelin.util.StringUtils;

public class InfoRowLayout extends LinearLayout {
    private BaseTextView titleTv;
    private BaseTextView contentTv;
    private ImageView questionIcon;

    private Context context;
    private final Resources resources;

    public InfoRowLayout(Context context) {
        super(context);
        this.context = context;
        resources = context.getResources();
        initViews();
    }

    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        initTitle();
        initIcon();
        initContent();
    }

    private void initIcon() {
        questionIcon = new ImageView(context);
        int margin = resources.getDimensionPixelSize(R.dimen.x35);
        LinearLayout.LayoutParams params = new LayoutParams(margin, margin);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = resources.getDimensionPixelSize(R.dimen.x10);
        questionIcon.setLayoutParams(params);
        // Starts hidden; bind decides the icon's visibility from whether a url was passed.
        questionIcon.setVisibility(View.GONE);
        questionIcon.setImageResource(R.mipmap.question_red);
        addView(questionIcon);
    }

    private void initTitle() {
        titleTv = new BaseTextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x38));
        titleTv.setTextColor(resources.getColor(R.color.black_343c60));
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins((int) resources.getDimension(R.dimen.x40), 0, 0, 0);
        addView(titleTv, params);
    }

    private void initContent() {
        contentTv = new BaseTextView(context);
        contentTv.setGravity(Gravity.RIGHT);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x38));
        contentTv.setTextColor(resources.getColor(R.color.black_343c60));
        // Zero width with weight 1.0 makes the content take all width left after the title and
        // icon. Its right gravity then pushes the price to the row's right edge, inset by the x40
        // margin.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(0, 0, (int) resources.getDimension(R.dimen.x40), 0);
        addView(contentTv, params);

    }

    /**
     * 绑定数据到UI
     *
     * @param title    标题
     * @param price    价格
     * @param currency 货币类型
     * @param url      点击问号图标时打开的地址
     */
    public void bind(String title, String price, String currency, String url) {
        titleTv.setText(title);
        // For currency "USD" and price "12.00" this shows "USD     12.00". A null currency still
        // leaves the five leading spaces, and a null price is concatenated as the word null.
        contentTv.setText((currency == null ? "" : currency) + "     " + price);
        if (!TextUtils.isEmpty(currency)) {
            int textColor = getResources().getColor(R.color.gray_8a96a5);
            // Passes the range 0 to currency.length(), so only the currency code is recoloured.
            // For "USD" that is characters 0 to 3; the spaces and the price keep the default
            // black.
            StringUtils.highlightText(contentTv, 0, currency.length(), textColor);
        }
        boolean enabled = !TextUtils.isEmpty(url);
        setIconVisible(enabled);
        // A fresh listener capturing this call's title and url is attached on every bind, even
        // when the icon stays hidden.
        questionIcon.setOnClickListener(new WebLinkClickListener(title, url));
    }

    public void setIconVisible(boolean enabled) {
        if (enabled) {
            questionIcon.setVisibility(View.VISIBLE);
        } else {
            questionIcon.setVisibility(View.GONE);
        }
    }

    /**
     * resId must be a dimension resource. Its pixel size replaces the x38 default on both texts.
     */
    public void setTextSizeRes(int resId) {
        int textSize = getResources().getDimensionPixelSize(resId);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private class WebLinkClickListener implements OnClickListener {
        private String title;
        private String url;

        public WebLinkClickListener(String title, String url) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // The view's context must be an OrderDetailActivity; any other context makes this cast
            // throw ClassCastException when the icon is tapped.
            WebViewActivity.start((OrderDetailActivity) getContext(), url, title);
        }
    }
}
