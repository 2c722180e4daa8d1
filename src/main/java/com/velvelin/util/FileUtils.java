package com.velvelin.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velvelin.base.App;

import java.io.File;

/**
 * The app's files live under its external files dir (its files dir when there is no external
 * storage): download/, ocr/, sign/ and camera/.
 */
public class FileUtils {

    private static File getBaseDir() {
        App app = App.getInstance();
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        return dir;
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        if (file.isDirectory()) {
            deleteDir(file.getPath());
        } else {
            file.delete();
        }
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * The file a download from url is saved to, named after the last segment of the url's path.
     */
    public static File getDownloadFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(url.hashCode());
        }
        return new File(new File(getBaseDir(), "download"), name);
    }

    /**
     * The file path of a picked file.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = App.getInstance().getContentResolver();
        String path = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Where the camera screen writes the photo of a slot (0 ID front, 1 ID back, 2 licence front,
     * 3 licence back). Its directory is created here.
     */
    public static String getOutputFilePath(int slot) {
        File dir = new File(getBaseDir(), "ocr");
        dir.mkdirs();
        return new File(dir, "image" + slot + ".jpg").getPath();
    }

    /**
     * A new file for a signature image (the file itself, not its directory).
     */
    public static File getSaveDir() {
        return new File(new File(getBaseDir(), "sign"), "sign_" + System.currentTimeMillis() + ".png");
    }

    /**
     * The camera screen's own directory; it is emptied before each photo.
     */
    public static File getImageDir() {
        return new File(getBaseDir(), "camera");
    }

    public static File getImageFile() {
        return new File(getImageDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Makes the parent directories and removes an old file of the same name, so the caller can
     * create it anew.
     */
    public static void prepareFile(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }
}
