/*
 * Checks and requests runtime permissions through EasyPermissions, using the App instance as the
 * context for checks. The getXxx methods return only the permissions still denied, so a caller can
 * pass that array to requestPermissions and later test the grant results with verifyPermissions.
 */
package com.velvelin.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.velvelin.base.App;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils {

    public static void requestStoragePermission(Activity activity) {
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Fixed request code 10000 identifies this storage request in the activity's permission
        // result callback.
        EasyPermissions.requestPermissions(activity, "请求文件权限", 10000, perm);
    }

    public static void requestPermissions(String[] perms, Activity activity, int requestCode) {
        EasyPermissions.requestPermissions(activity, "请求图片选择权限", requestCode, perms);
    }

    public static boolean hasStoragePermission() {
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return EasyPermissions.hasPermissions(App.getInstance(), perm);
    }

    /**
     * Returns true for an empty array, since no entry is then denied; a single denial anywhere
     * makes it false.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * If CAMERA is granted and WRITE_EXTERNAL_STORAGE is not, the result holds just the storage
     * permission; when all are granted it is an empty array, not null.
     */
    public static String[] getDeniedPermissions(String... perms) {
        Context context = App.getInstance();
        ArrayList<String> denied = new ArrayList<>();
        for (String perm : perms) {
            int result = ContextCompat.checkSelfPermission(context, perm);
            boolean isGranted = result == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                denied.add(perm);
            }
        }

        // Sized from the list so toArray fills this array in place, keeping the original order.
        String[] deniedPerms = new String[denied.size()];
        denied.toArray(deniedPerms);
        return deniedPerms;
    }

    public static void requestCameraPermission(Activity activity) {
        String[] perms = new String[]{Manifest.permission.CAMERA};
        // Request code 10001 keeps camera results apart from the storage request's 10000.
        EasyPermissions.requestPermissions(activity, "请求相机权限权限", 10001, perms);
    }

    public static boolean hasCameraPermission() {
        Context context = App.getInstance();
        String cameraPerm = Manifest.permission.CAMERA;
        return EasyPermissions.hasPermissions(context, cameraPerm);
    }

    public static String[] getCameraAndStoragePermissions() {
        String storagePerm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String cameraPerm = Manifest.permission.CAMERA;
        return getDeniedPermissions(storagePerm, cameraPerm);
    }

    /**
     * Coarse and fine location are checked separately, so either one may appear in the result on
     * its own.
     */
    public static String[] getInitPermissions() {
        return getDeniedPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }
}
