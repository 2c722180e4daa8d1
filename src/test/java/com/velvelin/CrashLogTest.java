package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvelin.base.App;
import com.velvelin.util.log.LogFileCollector;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class CrashLogTest extends AppTestBase {
    @Test
    public void crashLogStaysWhileTheUploadFailsAndIsDeletedOnceUploaded() throws Exception {
        File log = crash();
        int before = server.receivedLogs().size();
        System.setProperty("velvelin.server", "http://127.0.0.1:1"); // a closed port: the upload fails
        restartApp();
        System.setProperty("velvelin.server", server.url());
        assertTrue(log.exists());

        restartApp();
        assertEquals(before + 1, server.receivedLogs().size());
        String sent = new String(server.receivedLogs().get(before), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("IllegalStateException: boom") && sent.contains("thread: crashing"));
        assertTrue(!log.exists() && LogFileCollector.getLogFiles().isEmpty());
    }

    /** A thread dies of an uncaught exception; the app's crash handler leaves one log file. */
    private static File crash() throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "crashing");
        thread.start();
        thread.join();
        List<File> logs = LogFileCollector.getLogFiles();
        assertEquals(1, logs.size());
        return logs.get(0);
    }

    /** The application starts again (as the next run would) and its log upload is let finish. */
    private static void restartApp() throws InterruptedException {
        App.getInstance().onCreate();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof App.LogUploadThread) {
                thread.join();
            }
        }
    }
}
