package com.c.a.b;

import android.view.View;

import c.c_2;

/**
 * Static factory methods for creating {@linkplain c_2 observables} for {@link
 * View} attach state changes.
 */
public final class a_2 {

    /**
     * Create an observable which emits each time {@code view} is detached from its window.
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}.
     */
    public static c_2<Void> a(View view) {
        com.c.a.a.a_2.a(view, "view == null");
        return c_2.a(new b_2(view, false));
    }
}
