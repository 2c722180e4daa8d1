/*
 * Launches the system camera, a photo picker, a photo preview and a video picker from an Activity.
 * For the camera, createCaptureIntent makes a timestamped file in the public Pictures directory,
 * passes its URI as the capture output, and also stores the File in the intent so takePhoto can
 * return it. The caller keeps that File to read the photo when the activity result arrives.
 */
package com.velvelin.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.velvelin.base.App;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPicker;

public class PhotoUtils {
    /**
     * 在公共图片目录下创建以时间命名的jpg文件
     */
    private static File createImageFile() throws IOException {
        // The timestamp has one-second resolution (JPEG_yyyyMMdd_HHmmss.jpg), so two captures in
        // the same second get the same name. Only a File path is built here; nothing is written to
        // disk.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last path segment; if it fails, the IOException makes
            // takePhoto return null.
            if (storageDir.mkdir()) {
                return new File(storageDir, imageFileName);
            }
            throw new IOException();
        }
        return new File(storageDir, imageFileName);
    }

    //调用系统相机
    public static File takePhoto(Activity activity, int requestCode) {

        try {
            //通过Intent传递大图的路径
            Intent takePictureIntent = createCaptureIntent();
            // Null when no camera app resolved, because the extra is then never added.
            File f = (File) takePictureIntent.getSerializableExtra("outputFile");

            // With no camera app the intent has no handler, so this throws
            // ActivityNotFoundException and the method returns null.
            activity.startActivityForResult(takePictureIntent, requestCode);

            return f;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void openPhotoPicker(Activity activity, int maxCount, int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(maxCount)
                .setShowCamera(false)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(activity, requestCode);
    }

    public static void previewPhoto(Activity activity, String imgPath) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(imgPath);
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        // A single-element list with index 0 and delete disabled makes the pager show just this
        // one image, read-only.
        intent.putExtra("photos", photos);
        intent.putExtra("current_item", 0);
        intent.putExtra("show_delete", false);
        activity.startActivity(intent);
    }

    private static Intent createCaptureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(App.getInstance().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            Uri photoURI = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = App.getInstance().getApplicationInfo().packageName + ".provider";
                photoURI = FileProvider.getUriForFile(App.getInstance(), authority, photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }
            if (photoURI != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // A File is Serializable, so it can travel in the intent for takePhoto to read
                // back.
                takePictureIntent.putExtra("outputFile", photoFile);
            }
        }
        return takePictureIntent;
    }

    public static void pickVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picker accepts any video MIME type.
        intent.setType("video/*");
        activity.startActivityForResult(intent, requestCode);
    }

}
