/*
 * Lets the user draw a signature, saves it as an image file, uploads it and returns the server's
 * image id to the caller. start opens the screen for a result with request code 1012. Save exports
 * the SignView drawing as bytes, writes them to the save directory and posts the file, showing a
 * progress dialog while ImageUploadCallback waits. A reply whose head code is "1" sets RESULT_OK
 * with the id under SIGN_IMAGE_ID and finishes. Any other code, a network error or a failed save
 * shows a toast and keeps the screen open.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.SignView;
import com.velvelin.data.bean.responsebean.PostImgResponseBean;
import com.velvelin.util.FileUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image2.ImageUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.velvelin.util.net.UploadConfig;
import com.google.gson.Gson;

public class SignActivity extends BaseActivity {

    @BindView(R.id.sv_SignActivity)
    SignView sv;

    private void bindViews() {
        // ButterKnife.bind finds SignActivity_ViewBinding, which fills sv and hooks the save and
        // clear buttons. The views are looked up in the content view, so this must run after
        // setContentView.
        ButterKnife.bind(this);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SignActivity.class);
        // The caller must match request code 1012 in onActivityResult to read SIGN_IMAGE_ID.
        activity.startActivityForResult(intent, 1012);
    }

    @OnClick(R.id.tv_clear_SignActivity)
    public void clear() {
        sv.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_sign);
        bindViews();
    }

    @OnClick(R.id.tv_save_SignActivity)
    public void save() {
        byte[] bytes = sv.getBytes(true, 30);
        // A null result is treated as a failed save, and no file is written.
        if (bytes == null) {
            App.showShortToast(R.string.sign_save_failed);
        } else {
            try {
                // Any exception while writing the file or starting the upload is caught below and
                // reported as a save failure.
                String savePath = ImageUtils.saveBytes(bytes, FileUtils.getSaveDir());
                Logger.warn("签名文件路径：" + savePath);
                uploadImage(savePath);
            } catch (Exception e) {
                e.printStackTrace();
                App.showShortToast(R.string.sign_save_failed);
            }
        }
    }

    private void uploadImage(String savePath) {
        requestWithParams(UploadConfig.uploadUrl, "postImage", RequestUtils.buildImageParams(savePath), new ImageUploadCallback());
        // The dialog is shown after the request is queued, and both callback paths dismiss it.
        showProgressDialog(R.string.uploading_image);
    }

    private class ImageUploadCallback implements StringCallback {

        @Override
        public void onSuccess(final String s) {
            dismissProgressDialog();
            Logger.warn("图片上传结果：" + s);
            PostImgResponseBean bean = new Gson().fromJson(s, PostImgResponseBean.class);
            // TextUtils.equals is null-safe, so a missing CODE takes the failure branch instead of
            // throwing.
            if (TextUtils.equals("1", bean.RESPONSE.HEAD.CODE)) {
                Intent intent = new Intent();
                // The id from the response body is handed back to the caller through the result
                // intent.
                intent.putExtra("SIGN_IMAGE_ID", bean.RESPONSE.BODY.id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                dismissProgressDialog();
                App.showShortToast(R.string.image_upload_failed);
            }
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
            App.showShortToast(R.string.image_upload_failed);
        }
    }

}
