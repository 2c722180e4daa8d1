/*
 * Lets the user write feedback text, attach one picked image if they want, and submit both to the
 * server. Tapping the image view first checks storage permission. It then shows a dialog whose two
 * choices start a picker with request code 1024 or 1023, and onActivityResult turns the result
 * into a file path and uploads it. A successful upload stores the server's image id in imageId and
 * shows the uploaded picture in the same view. submit sends the trimmed text with whatever imageId
 * holds at that moment, so an attachment only counts if its upload finished first.
 */
package com.velvelin.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.data.bean.FeedbackSubmitRequestBean;
import com.velvelin.data.bean.responsebean.PostImgResponseBean;
import com.velvelin.dialog.PickTypeDialog;
import com.velvelin.util.FileUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.PermissionUtils;
import com.velvelin.util.PhotoUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.velvelin.util.net.UploadConfig;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 反馈意见
 */

public class FeedbackActivity extends BaseActivity {
    /**
     * Serves as the tap target for picking a file and, after an upload succeeds, as the preview of
     * the uploaded picture.
     */
    @BindView(R.id.iv_FeedbackActivity)
    ImageView pickedFileIv;
    @BindView(R.id.et_FeedbackActivity)
    BaseEditText et;
    private PickTypeDialog pickTypeDialog;//选择类型的弹框
    /**
     * Id from the upload response. It stays null until an upload succeeds, and each later
     * successful upload overwrites it, so only the last uploaded image goes with the submission.
     */
    private String imageId;

    private void initViews() {
        ButterKnife.bind(this);

    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    /**
     * 上传图片
     *
     * @param path 图片路径
     */
    private void uploadImage(String path) {
        // The progress dialog opens after the request is started, and both ImageUploadCallback
        // paths dismiss it.
        requestWithParams(UploadConfig.uploadUrl, "postImage", RequestUtils.buildImageParams(path), new ImageUploadCallback());
        showProgressDialog(R.string.file_posting);
    }

    /**
     * 选择文件或照片
     */
    @OnClick(R.id.iv_FeedbackActivity)
    public void chooseFile() {
        // Without storage permission only the permission request is made, so the user must tap
        // again after granting it to see the dialog.
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(this);
        } else {
            // The dialog is built on the first tap and reused on later taps.
            if (pickTypeDialog == null) {
                pickTypeDialog = new PickTypeDialog(this, new PickTypeSelectedListener());
            }
            pickTypeDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored, and imageId
        // keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            // 1023 matches the request code passed to pickVideo in onAlbumSelected, and 1024 matches
            // openPhotoPicker in onCameraSelected. Change both sides together.
            if (requestCode == 1023) {
                Uri uri = data.getData();
                String path = FileUtils.getPathFromUri(uri);
                uploadImage(path);
            }
            if (requestCode == 1024) {
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first entry of the returned list is uploaded.
                String path = selectedPhotos.get(0);
                uploadImage(path);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    @OnClick(R.id.tv_submit_FeedBackActivity)
    public void submit() {
        FeedbackSubmitRequestBean requestBean = new FeedbackSubmitRequestBean();
        // Because the text is trimmed, input made only of spaces counts as empty and is rejected
        // below.
        requestBean.content = et.getTrimText();
        requestBean.imgId = imageId;
        if (TextUtils.isEmpty(requestBean.content)) {
            App.showShortToast(R.string.please_input_feedback);
        } else {
            // imgId is null here when no upload has succeeded.
            String json = RequestUtils.buildRequestJson("OTHER_COMPLAINT", requestBean);
            Logger.warn("反馈意见提交报文：" + json);
            request(json, new SubmitCallback());
            showProgressDialog(R.string.connecting_server);
        }
    }

    private class SubmitCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            dismissProgressDialog();
            Logger.warn("反馈意见提交结果：" + result);
            // The screen closes only when the response check passes; otherwise it stays open with
            // the entered text still in place.
            if (HttpClient2.handleResponseWithLogin(result, self())) {
                App.showResponseMessage(result);
                FeedbackActivity.this.finish();
            }
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private class PickTypeSelectedListener implements PickTypeDialog.PickTypeListener {

        @Override
        public void onCameraSelected() {
            PhotoUtils.openPhotoPicker(self(), 1, 1024);
        }

        @Override
        public void onAlbumSelected() {
            PhotoUtils.pickVideo(self(), 1023);
        }

    }

    private class ImageUploadCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            dismissProgressDialog();
            Logger.warn("图片上传结果：" + result);
            PostImgResponseBean responseBean = new Gson().fromJson(result, PostImgResponseBean.class);
            // Any head code other than the string "1" counts as failure, and imageId and the
            // preview stay unchanged.
            if (!TextUtils.equals("1", responseBean.RESPONSE.HEAD.CODE)) {
                App.showShortToast(R.string.file_post_failed);
                return;
            }
            imageId = responseBean.RESPONSE.BODY.id;
            // Padding of one x1 dimension on every side replaces the view's earlier padding around
            // the loaded picture.
            int padding = getResources().getDimensionPixelSize(R.dimen.x1);
            pickedFileIv.setPadding(padding, padding, padding, padding);
            ImageLoadUtils.loadImageFromView(responseBean.RESPONSE.BODY.path, pickedFileIv);
        }

        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.file_post_failed);
        }
    }
}
