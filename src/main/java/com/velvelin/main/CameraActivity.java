/*
 * Runs a full-screen camera preview, takes one JPEG after a successful autofocus, writes it to
 * disk on a background thread and returns its path to the caller as the activity result. The
 * camera is opened in onResume, bound to the SurfaceView's holder through SurfaceCallback, and
 * released in both onPause and surfaceDestroyed. releaseCamera nulls the shared camera field, so
 * the lifecycle, surface and preview paths check it for null before use. A picture flows from
 * PictureTakenCallback to savePicture, then to SaveImageThread, which reports back through
 * SaveResultHandler with message code 1 (path in obj) or 2 (failure).
 */
package com.velvelin.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.velvelin.R;
import com.velvelin.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends AppCompatActivity {
    /**
     * Shown while the picture is written, and dismissed in SaveResultHandler.handleMessage for
     * either outcome.
     */
    private ProgressDialog progressDialog;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Shared by the surface callbacks, lifecycle methods and the save handler; null whenever the
     * camera is closed or failed to open.
     */
    private Camera camera;
    private PictureTakenCallback pictureCallback;
    /**
     * Recreated for each save; the worker thread reads this field, so it is assigned before the
     * thread starts.
     */
    private SaveResultHandler saveHandler;

    // Picks the size whose aspect ratio is closest to the screen's, preferring the wider one on ties
    private Camera.Size getOptimalSize(List<Camera.Size> params) {
        // Scans every size once, keeping the closest ratio so far. Example on a 1080x1920 screen
        // (ratio 0.5625): 640x480 differs by 0.771 and 1920x1080 by 1.215, so 640x480 is kept;
        // 1920x1080 and 1280x720 tie exactly, and 1920x1080 wins as the wider. An empty list
        // returns null.
        Camera.Size calcSize = null;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float layoutRatio = (float) dm.widthPixels / dm.heightPixels;
        for (Camera.Size size : params) {
            if (calcSize != null) {
                float calcRatio = (float) calcSize.width / calcSize.height;
                float sizeRatio = (float) size.width / size.height;
                if (Math.abs(calcRatio - layoutRatio) > Math.abs(sizeRatio - layoutRatio)) {
                    calcSize = size;
                } else if (Math.abs(calcRatio - layoutRatio) == Math.abs(sizeRatio - layoutRatio)) {
                    if (calcSize.width < size.width) {
                        calcSize = size;
                    }
                }
            } else {
                // The first size seeds the comparison.
                calcSize = size;
            }
        }
        return calcSize;
    }

    /**
     * Receives the JPEG bytes, because takePicture gets this object as its JPEG callback.
     */
    class PictureTakenCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            savePicture(data);
        }
    }

    private void initSurface() {
        surfaceView = findViewById(R.id.surfaceView_cameraActivity);
        surfaceHolder = surfaceView.getHolder();
        // Preview can only run once the surface exists, so these callbacks start and stop it
        // alongside onResume and onPause.
        surfaceHolder.addCallback(new SurfaceCallback());
        pictureCallback = new PictureTakenCallback();
    }

    class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // surfaceChanged can arrive after onPause has already released the camera.
            if (camera == null) {
                return;
            }
            // The preview is stopped before setPreviewDisplay is called again for the resized
            // surface.
            camera.stopPreview();
            startPreview(camera, surfaceHolder);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            startPreview(camera, surfaceHolder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // onPause also releases the camera; the null check in releaseCamera turns the second
            // call into a no-op.
            releaseCamera();
        }
    }

    /**
     * Chooses preview and picture sizes independently, each matched to the screen ratio; they take
     * effect only when the caller passes the parameters to setParameters.
     */
    private void setCameraParameters(Camera.Parameters parameters) {
        Camera.Size size;
        size = getOptimalSize(parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(size.width, size.height);
        size = getOptimalSize(parameters.getSupportedPictureSizes());
        parameters.setPictureSize(size.width, size.height);
    }

    private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Orientation 0 leaves the preview unrotated.
            camera.setDisplayOrientation(0);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler that shoots only when autofocus reports success; a failed focus does nothing,
     * and the user must press again.
     */
    public void picture(View view) {
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    // pictureCallback is passed as the JPEG callback, with no shutter or raw
                    // callback.
                    CameraActivity.this.camera.takePicture(null, null, pictureCallback);
                }
            }
        });
    }

    /**
     * Blocks the UI with a non-cancelable dialog, then writes the bytes off the main thread. The
     * handler is created here, on the thread running the picture callback, so its messages are
     * handled on that thread's Looper.
     */
    private void savePicture(byte[] data) {
        //file save
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在保存图片");
        progressDialog.setCancelable(false);
        progressDialog.show();
        saveHandler = new SaveResultHandler();
        new SaveImageThread(data).start();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears any preview callback before stopping and releasing, then drops the reference
            // so later calls see null.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Exceptions are printed and swallowed. If Camera.open fails, this returns null; if
     * configuring fails, it returns the opened camera with its parameters unchanged.
     */
    private Camera openCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            setCameraParameters(parameters);
            // JPEG output and auto focus mode serve the autofocus-then-takePicture flow in
            // picture().
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    class SaveResultHandler extends Handler {
        public void notifySaveFailed() {
            // What 2 is the failure code.
            sendEmptyMessage(2);
        }

        public void notifySaveSuccess(String path) {
            // What 1 carries the saved path in obj.
            Message.obtain(this, 1, path).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            if (msg.what == 1) {
                String path = (String) msg.obj;
                Intent intent = new Intent();
                intent.putExtra("imagePath", path);
                // Returns the path under the "imagePath" extra with RESULT_OK and closes the
                // camera screen.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast("保存图片失败");
                // takePicture leaves the preview stopped, so it is restarted to let the user
                // retry; startPreview ignores a camera released in the meantime.
                startPreview(camera, surfaceHolder);
            }
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the JPEG bytes until run writes them.
     */
    class SaveImageThread extends Thread {
        private byte[] imageData;

        public SaveImageThread(byte[] imageData) {
            this.imageData = imageData;
        }

        @Override
        public void run() {
            super.run();
            try {
                File file = FileUtils.getImageFile();
                FileOutputStream fileOutputStream;
                // The image directory is deleted and recreated before every save, so anything
                // saved there earlier is removed.
                File TempDir = FileUtils.getImageDir();
                if (TempDir.exists()) {
                    FileUtils.deleteDir(TempDir.toString());
                }

                TempDir.mkdirs();
                // createNewFile returns false rather than throwing when the file exists; the
                // stream below overwrites it either way.
                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(imageData);
                } finally {
                    fileOutputStream.close();
                }
                // Success is reported only if the file exists after writing.
                if (file.exists()) {
                    saveHandler.notifySaveSuccess(file.getPath());
                } else {
                    saveHandler.notifySaveFailed();
                }
            } catch (Exception e) {
                // Any exception, including one from the directory steps, is reported as a failure.
                e.printStackTrace();
                saveHandler.notifySaveFailed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call precedes
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);


        //下面设置全屏属性,就是去除状态栏那一行,
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attributes);

        //SurfaceView初始化
        initSurface();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the activity leaves the foreground.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens only when the camera was released. surfaceHolder is set in onCreate, so preview
        // starts here, and the surface callbacks start it again once the surface is ready.
        if (camera == null) {
            camera = openCamera();
            if (surfaceHolder != null) {
                startPreview(camera, surfaceHolder);
            }
        }
    }
}
