/*
 * Links the three TextViews of a SelectPhotoWayDialog layout to the dialog's fields and to its
 * toCamera, toAlbum and dismissDialog handlers. Each view is kept so that unbind can remove its
 * listener. unbind copies target to a local, marks the binding cleared, nulls the three dialog
 * fields and detaches the listeners. A second call throws IllegalStateException.
 */
package com.velvelin.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class SelectPhotoWayDialog_ViewBinding implements Unbinder {
    private SelectPhotoWayDialog target;

    private View cameraClickView;

    private View albumClickView;

    private View cancelClickView;

    public SelectPhotoWayDialog_ViewBinding(final SelectPhotoWayDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. findRequiredView fails on a
        // missing id and castView fails when the view is not a TextView, and each error names the
        // quoted field or method.
        view = Utils.findRequiredView(source, R.id.tv_camera_selectPhotoWayActivity, "field 'cameraTv' and method 'toCamera'");
        target.cameraTv = Utils.castView(view, R.id.tv_camera_selectPhotoWayActivity, "field 'cameraTv'", TextView.class);
        cameraClickView = view;
        // The debouncing wrapper collapses a quick double tap into one call, so the callback is
        // not told twice about the same choice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album_selectPhotoWayActivity, "field 'albumTv' and method 'toAlbum'");
        target.albumTv = Utils.castView(view, R.id.tv_album_selectPhotoWayActivity, "field 'albumTv'", TextView.class);
        albumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAlbum();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_selectPhotoWayActivity, "field 'cancelTv' and method 'dismissDialog'");
        target.cancelTv = Utils.castView(view, R.id.tv_cancel_selectPhotoWayActivity, "field 'cancelTv'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissDialog();
            }
        });
    }

    @Override
    public void unbind() {
        SelectPhotoWayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraTv = null;
        target.albumTv = null;
        target.cancelTv = null;

        cameraClickView.setOnClickListener(null);
        cameraClickView = null;
        albumClickView.setOnClickListener(null);
        albumClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
