package com.c.a.b;

import android.view.View;

import rx.Observable;

/**
 * Static factory methods for creating {@linkplain Observable observables} for {@link
 * View} attach state changes.
 */
public final class ViewAttachEvents {

    /**
     * Create an observable which emits each time {@code view} is detached from its window.
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}.
     */
    public static Observable<Void> detaches(View view) {
        com.jakewharton.rxbinding.internal.Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new ViewAttachesOnSubscribe(view, false));
    }
}
