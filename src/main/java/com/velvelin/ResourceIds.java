package com.velvelin;

/**
 * Further attribute arrays of the custom views (res/values/attrs.xml), read by index.
 */
public final class ResourceIds {
    public static final class Styleable {
        public static final int[] TTILayout = R.styleable.TTILayout;
        public static final int[] TiLayout = R.styleable.TiLayout;
        public static final int[] StarBar = R.styleable.StarBar;
        public static final int[] TitleLayout = R.styleable.TitleLayout;

        private Styleable() {
        }
    }

    private ResourceIds() {
    }
}
