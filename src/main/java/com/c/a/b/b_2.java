package com.c.a.b;

import android.view.View;

import c.c_2;
import c.i_2;

final class b_2 implements c_2.a_2<Void> {

    final View b;
    // true: emit on attach, false: emit on detach
    final boolean a;

    b_2(View view, boolean onAttach) {
        this.b = view;
        this.a = onAttach;
    }

    @Override
    public void a(final i_2<? super Void> subscriber) {
        com.c.a.a.a_2.a();
        final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
                if (b_2.this.a && !subscriber.b()) {
                    subscriber.a((Void) null);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (!b_2.this.a && !subscriber.b()) {
                    subscriber.a((Void) null);
                }
            }
        };
        b.addOnAttachStateChangeListener(listener);
        subscriber.a(new c.a.a_2() {

            @Override
            protected void a() {
                b_2.this.b.removeOnAttachStateChangeListener(listener);
            }
        });
    }
}
