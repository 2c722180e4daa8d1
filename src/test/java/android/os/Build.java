package android.os;

/**
 * Seen only outside Robolectric's sandbox (which loads the real class from android-all): RxJava probes
 * android.os.Build$VERSION through the system class loader, where android-all's own copy can't initialise.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 0;
    }
}
