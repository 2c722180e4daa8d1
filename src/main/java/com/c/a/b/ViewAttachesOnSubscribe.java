/*
 * Turns a View's attach-state callbacks into a stream of null items, emitting either on attach or
 * on detach depending on callOnAttach. Each subscription registers its own listener on the view
 * and removes it on unsubscribe. call must run on the UI thread, which it checks first.
 */
package com.c.a.b;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

final class ViewAttachesOnSubscribe implements Observable.OnSubscribe<Void> {

    final View view;
    // true: emit on attach, false: emit on detach
    final boolean callOnAttach;

    ViewAttachesOnSubscribe(View view, boolean onAttach) {
        this.view = view;
        this.callOnAttach = onAttach;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        com.jakewharton.rxbinding.internal.Preconditions.checkUiThread();
        final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
                // The isUnsubscribed check stops emissions in the gap between unsubscribing and
                // the listener actually being removed.
                if (ViewAttachesOnSubscribe.this.callOnAttach && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (!ViewAttachesOnSubscribe.this.callOnAttach && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }
        };
        view.addOnAttachStateChangeListener(listener);
        // MainThreadSubscription runs onUnsubscribe on the main thread, so the listener is removed
        // there even if unsubscribe is called from another thread.
        subscriber.add(new rx.android.MainThreadSubscription() {

            @Override
            protected void onUnsubscribe() {
                ViewAttachesOnSubscribe.this.view.removeOnAttachStateChangeListener(listener);
            }
        });
    }
}
