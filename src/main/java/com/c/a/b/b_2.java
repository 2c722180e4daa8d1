package com.c.a.b;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

final class b_2 implements Observable.OnSubscribe<Void> {

    final View b;
    // true: emit on attach, false: emit on detach
    final boolean a;

    b_2(View view, boolean onAttach) {
        this.b = view;
        this.a = onAttach;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        com.jakewharton.rxbinding.internal.Preconditions.checkUiThread();
        final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
                if (b_2.this.a && !subscriber.isUnsubscribed()) {
                    subscriber.onNext((Void) null);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (!b_2.this.a && !subscriber.isUnsubscribed()) {
                    subscriber.onNext((Void) null);
                }
            }
        };
        b.addOnAttachStateChangeListener(listener);
        subscriber.add(new rx.android.MainThreadSubscription() {

            @Override
            protected void onUnsubscribe() {
                b_2.this.b.removeOnAttachStateChangeListener(listener);
            }
        });
    }
}
