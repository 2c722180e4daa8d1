/*
 * Shows a fixed-height white popup of four damage options next to a tapped view in the car-image
 * check screen. showAt records the anchor and places the popup. A tap on any option sends that
 * option's text and the stored anchor back to the activity, then closes the popup. showAt must
 * therefore run before an option is tapped, or the anchor passed back is null.
 */
package com.velvelin.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.util.Logger;
import com.velvelin.main.car.CarImageCheckActivity;

public class CarDamagePw extends PopupWindow {

    private CarImageCheckActivity activity;
    private Resources resources;
    /**
     * Kept because showAt needs the height to centre the popup vertically.
     */
    private int popupHeight;

    /**
     * Set by each showAt call and read when an option is tapped, so the label goes to the most
     * recent anchor.
     */
    private View anchorView;

    public CarDamagePw(CarImageCheckActivity activity) {
        super(activity);
        this.activity = activity;
        resources = activity.getResources();
        setupWindow();
    }

    private void setupWindow() {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // The height is fixed from a dimension resource rather than wrapped, which is what lets
        // showAt centre the popup without measuring it.
        popupHeight = resources.getDimensionPixelSize(R.dimen.x530);
        setHeight(popupHeight);
        View contentView = View.inflate(activity, R.layout.popup_window_car_damage, null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // With focus and outside touches enabled, a tap outside the popup dismisses it.
        setFocusable(true);
        ButterKnife.bind(this, contentView);
    }

    // Places the popup to the right of the anchor, vertically centred on it.
    public void showAt(View anchorView) {
        this.anchorView = anchorView;
        // The position comes from the parent's translation plus the anchor's layout-param size, so
        // the anchor needs fixed pixel dimensions. For example, with parent translation (100,
        // 300), anchor 80×60 and popupHeight 530, x = 100+80+20 = 200 and y = 300+30−265 = 65.
        int screenRequestPointX = (int) ((View) anchorView.getParent()).getTranslationX() + anchorView.getLayoutParams().width + 20;
        int screenRequestPointY = (int) ((View) anchorView.getParent()).getTranslationY() + anchorView.getLayoutParams().height / 2 - popupHeight / 2;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, screenRequestPointX, screenRequestPointY);
    }


    @OnClick({R.id.tv_damage1_CarDamagePw, R.id.tv_damage2_CarDamagePw, R.id.tv_damage3_CarDamagePw, R.id.tv_damage4_CarDamagePw})
    public void itemClick(View view) {
        String damage = ((TextView)view).getText().toString();
        Logger.warn("文字：" + damage);
        // The option's visible text is the value that gets passed, so changing a label in the
        // layout changes the data sent.
        activity.showDamageLabel(anchorView, damage);
        dismiss();
    }

}
