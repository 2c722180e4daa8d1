/*
 * Registered once through init, it does two jobs. As a lifecycle callback it adds each created
 * activity to a list and removes it when destroyed. As the default uncaught exception handler it
 * writes a crash file with the time, package, device, thread, the activity list from newest to
 * oldest, and the stack trace. It then passes the exception on to the handler that was in place
 * before init. The list is shared between the lifecycle callbacks and whichever thread crashed, so
 * every access locks on it.
 */
package com.velvelin.util.log;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the running activities and, when the app dies of an uncaught exception, writes the crash
 * with the activity stack to a log file that LogFileCollector finds on the next start.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks, Thread.UncaughtExceptionHandler {
    /**
     * Created lazily under the class lock by getInstance, so there is one per process.
     */
    private static ActivityStack instance;

    /**
     * Kept in creation order, so the last entry is the most recently created activity still alive.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Application application;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * A second call does nothing.
     */
    public void init(Application application) {
        // application doubles as the initialised flag. A second install would make defaultHandler
        // point at this instance, and uncaughtException would then call itself.
        if (this.application != null) return;
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // Saved before it is replaced, so uncaughtException can hand the crash over to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Catching Throwable stops a failure while writing from replacing the original crash,
        // which is still passed on below.
        try {
            writeCrashLog(thread, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The previous handler (the system's) reports the crash and ends the process; without one
        // (a plain JVM host) the thread dies with its trace printed, as Java does by default.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            throwable.printStackTrace();
        }
    }

    private void writeCrashLog(Thread thread, Throwable throwable) throws Exception {
        File dir = LogFileCollector.getLogDir();
        dir.mkdirs();
        Date now = new Date();
        // The milliseconds keep two crashes in the same second apart. The fixed-width pattern
        // makes name order match time order, which LogFileCollector's sort relies on. A fixed
        // locale keeps the digits the same whatever the device language.
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(now) + ".log";
        PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)));
        try {
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
            writer.println("package: " + application.getPackageName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
            writer.println("thread: " + thread.getName());
            writer.println("activities (top first):");
            // Locked so a lifecycle callback cannot change the list during the loop.
            synchronized (activities) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    writer.println("    " + activities.get(i).getClass().getName());
                }
            }
            writer.println("stack trace:");
            throwable.printStackTrace(writer);
        } finally {
            // Closing flushes the PrintWriter. Without it the buffered text might not reach the
            // file before the process ends.
            writer.close();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /**
     * The remaining callbacks play no part in the list and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
