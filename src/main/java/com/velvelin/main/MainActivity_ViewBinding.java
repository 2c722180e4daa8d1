/*
 * Connects MainActivity to its layout. The constructor finds the three navigation buttons in the
 * source view, stores them in the activity's fields and sets click listeners that call
 * showWorktablePage, showMy and showMessage. unbind reverses this and can succeed only once.
 */
package com.velvelin.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.NavigationBarButton;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses it to detect a second call.
     */
    private MainActivity target;

    /**
     * Kept so unbind can remove the listeners after the activity's fields are nulled.
     */
    private View worktableView;
    private View myView;
    private View messageView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.nb_worktable_MainActivity, "field 'worktableNb' and method 'showWorktablePage'");
        target.worktableNb = Utils.castView(view, R.id.nb_worktable_MainActivity, "field 'worktableNb'", NavigationBarButton.class);
        worktableView = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous one has
        // finished.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showWorktablePage();
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_my_MainActivity, "field 'myNb' and method 'showMy'");
        target.myNb = Utils.castView(view, R.id.nb_my_MainActivity, "field 'myNb'", NavigationBarButton.class);
        myView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMy();
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_message_MainActivity, "field 'messageNb' and method 'showMessage'");
        target.messageNb = Utils.castView(view, R.id.nb_message_MainActivity, "field 'messageNb'", NavigationBarButton.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMessage();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.worktableNb = null;
        target.myNb = null;
        target.messageNb = null;

        worktableView.setOnClickListener(null);
        worktableView = null;
        myView.setOnClickListener(null);
        myView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
