/*
 * Connects the three TextViews of a PickTypeDialog layout to its fields and click handlers. Each
 * view is found once, stored into the dialog's field and kept here as a click source. unbind
 * reverses both steps by clearing the dialog's fields and removing the listeners, and it may run
 * only once per binding.
 */
package com.velvelin.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class PickTypeDialog_ViewBinding implements Unbinder {
    private PickTypeDialog target;

    private View cameraClickView;

    private View albumClickView;

    private View cancelClickView;

    public PickTypeDialog_ViewBinding(final PickTypeDialog target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the field and the click handler. castView fails if the view found
        // is not a TextView, and the quoted field name appears in the error.
        view = Utils.findRequiredView(source, R.id.tv_image_PickTypeDialog, "field 'imageTv' and method 'toCamera'");
        target.imageTv = Utils.castView(view, R.id.tv_image_PickTypeDialog, "field 'imageTv'", TextView.class);
        cameraClickView = view;
        // The debouncing listener collapses a quick double tap into one call, so toCamera is not
        // reached twice for the same tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_PickTypeDialog, "field 'videoTv' and method 'toAlbum'");
        target.videoTv = Utils.castView(view, R.id.tv_video_PickTypeDialog, "field 'videoTv'", TextView.class);
        albumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAlbum();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_PickTypeDialog, "field 'cancelTv' and method 'dismissDialog'");
        target.cancelTv = Utils.castView(view, R.id.tv_cancel_PickTypeDialog, "field 'cancelTv'", TextView.class);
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
        // The local copy keeps the dialog reachable after this.target is cleared, so its fields
        // can still be nulled below. A second call finds null and throws.
        PickTypeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTv = null;
        target.videoTv = null;
        target.cancelTv = null;

        cameraClickView.setOnClickListener(null);
        cameraClickView = null;
        albumClickView.setOnClickListener(null);
        albumClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
