/*
 * Shows a bottom sheet with camera, album and cancel rows and reports the choice through an
 * ActionCallback. The camera row calls onSuccess and the album row calls onFailure, so the
 * callback's two methods stand for the two options. Layout, binding and window sizing happen in
 * onCreate, so the bound TextViews exist only after the dialog has been shown. Both choice
 * handlers tolerate a null callback, and each dismisses the dialog after calling it.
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
import com.velvelin.listener.ActionCallback;

/**
 * 选择照片类型.
 */

public class SelectPhotoWayDialog extends Dialog {
    private Context context;
    private ActionCallback listener;
    @BindView(R.id.tv_camera_selectPhotoWayActivity)
    TextView cameraTv;
    @BindView(R.id.tv_cancel_selectPhotoWayActivity)
    TextView cancelTv;
    @BindView(R.id.tv_album_selectPhotoWayActivity)
    TextView albumTv;

    public SelectPhotoWayDialog(Context context, ActionCallback listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(context, R.layout.dialog_select_photo_way_dialog, null));
        // bind(this) searches the dialog's current content, so it has to follow setContentView.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT width with bottom gravity stretches the sheet across the screen, while the
        // height stays with the content.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        applyBackgrounds();
    }

    private void applyBackgrounds() {
        Resources resources = context.getResources();
        float radius = resources.getDimension(R.dimen.x20);
        int white = resources.getColor(R.color.white);
        // The camera and album rows share the radius from R.dimen.x20, applied to opposite pairs
        // of corner arguments. The cancel row is rounded all round.
        cameraTv.setBackground(ShapeUtils.createCornerRadiiDrawable(white, radius, radius, 0, 0));
        albumTv.setBackground(ShapeUtils.createCornerRadiiDrawable(white, 0, 0, radius, radius));
        cancelTv.setBackground(ShapeUtils.createRoundedDrawable(white, radius));
    }

    @OnClick(R.id.tv_cancel_selectPhotoWayActivity)
    public void dismissDialog() {
        dismiss();
    }

    @OnClick(R.id.tv_album_selectPhotoWayActivity)
    public void toAlbum() {
        if (null != listener) {
            listener.onFailure();
        }
        dismiss();
    }

    @OnClick(R.id.tv_camera_selectPhotoWayActivity)
    public void toCamera() {
        if (null != listener) {
            listener.onSuccess();
        }
        dismiss();
    }
}
