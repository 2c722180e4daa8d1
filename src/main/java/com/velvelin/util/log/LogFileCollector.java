/*
 * Lists the crash files that ActivityStack writes into the log folder under the app's internal
 * files dir.
 */
package com.velvelin.util.log;

import com.velvelin.base.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日志收集：ActivityStack写下的崩溃日志
 */
public class LogFileCollector {

    /**
     * Package-private so ActivityStack writes to the same folder this class reads.
     */
    static File getLogDir() {
        return new File(App.getInstance().getFilesDir(), "log");
    }

    /**
     * The crash logs not yet uploaded, oldest first; empty when there are none.
     */
    public static List<File> getLogFiles() {
        List<File> logFiles = new ArrayList<>();
        File[] files = getLogDir().listFiles();
        // listFiles gives null when the folder does not exist yet, for example before the first
        // crash.
        if (files == null) {
            return logFiles;
        }
        // Files sort by path, and the crash names sort by time.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".log")) {
                logFiles.add(file);
            }
        }
        return logFiles;
    }
}
