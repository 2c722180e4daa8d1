/*
 * Shows a bottom sheet with two choices and a cancel row, and reports the choice to the
 * PickTypeListener passed in at construction. Layout, binding and window sizing all happen in
 * onCreate, so the bound TextViews stay null until the dialog is first shown. Each choice handler
 * closes the dialog and then calls the listener. The row bound as imageTv reports
 * onCameraSelected, and the row bound as videoTv reports onAlbumSelected.
 */
package com.velvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.customview.ShapeUtils;

/**
 * 选择类型.
 */

public class PickTypeDialog extends Dialog {
    private Context context;
    private PickTypeListener listener;
    @BindView(R.id.tv_image_PickTypeDialog)
    TextView imageTv;
    @BindView(R.id.tv_video_PickTypeDialog)
    TextView videoTv;
    @BindView(R.id.tv_cancel_PickTypeDialog)
    TextView cancelTv;

    public PickTypeDialog(Context context, PickTypeListener listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind(this) looks the ids up in the dialog's current content, so it has to follow
        // setContentView.
        setContentView(View.inflate(context, R.layout.dialog_pick_type, null));
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width at bottom gravity makes the sheet span the screen, while its height follows
        // the content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        applyBackgrounds();
    }

    private void applyBackgrounds() {
        Resources resources = context.getResources();
        float radius = resources.getDimension(R.dimen.x20);
        int white = resources.getColor(R.color.white);
        // The same pixel radius from R.dimen.x20 is applied to the first two corner arguments on
        // one row and the last two on the other, and the cancel row is rounded on every corner.
        imageTv.setBackground(ShapeUtils.createCornerRadiiDrawable(white, radius, radius, 0, 0));
        videoTv.setBackground(ShapeUtils.createCornerRadiiDrawable(white, 0, 0, radius, radius));
        cancelTv.setBackground(ShapeUtils.createRoundedDrawable(white, radius));
    }

    @OnClick(R.id.tv_cancel_PickTypeDialog)
    public void dismissDialog() {
        dismiss();
    }

    @OnClick(R.id.tv_video_PickTypeDialog)
    public void toAlbum() {
        dismiss();
        // listener is not checked for null here, so it must be supplied. dismiss runs first, so
        // the listener is called with the dialog already closing.
        listener.onAlbumSelected();
    }

    @OnClick(R.id.tv_image_PickTypeDialog)
    public void toCamera() {
        dismiss();
        listener.onCameraSelected();
    }

    public interface PickTypeListener {
        void onCameraSelected();

        void onAlbumSelected();
    }
}
