/*
 * Sends an image file to the Baidu OCR SDK for driving license recognition and hands back the
 * outcome as a string. The SDK listener forwards the JSON result on success and the error message
 * on failure, both through the single onResult method, so callers must tell them apart from the
 * text itself.
 */
package com.velvelin.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class DrivingLicenseRecognizer {

    public static void recognize(Context context, String imagePath, final RecognitionCallback callback) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(imagePath));
        OCR.getInstance(context).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {

            @Override
            public void onResult(OcrResponseResult result) {
                // Raw JSON from the SDK, not parsed here.
                callback.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Failures arrive through onResult as well.
                callback.onResult(error.getMessage());
            }

        });
    }

    public interface RecognitionCallback {
        void onResult(String result);
    }

}
