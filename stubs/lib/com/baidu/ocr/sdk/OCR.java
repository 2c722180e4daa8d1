// Stand-in for the Baidu OCR SDK's OCR client (SDK and service not available here): the token call always succeeds; recognition runs Debian's tesseract (chi_sim+eng) on the picture on a background thread and reads the labelled fields from its text; answers come on the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {

    private static final Pattern NAME = Pattern.compile("姓名[:：]?(.+?)(?=性别|$)", Pattern.MULTILINE);
    private static final Pattern ETHNIC = Pattern.compile("民族[:：]?([\\u4e00-\\u9fa5]+)");
    private static final Pattern ID_NUMBER = Pattern.compile("公民身份号码[:：]?(\\d{17}[\\dXx])");
    private static final Pattern ANY_ID_NUMBER = Pattern.compile("(?<![\\dXx])(\\d{17}[\\dXx])(?![\\dXx])");
    private static final String DATE = "(\\d{4})[.．\\-]?(\\d{2})[.．\\-]?(\\d{2})";
    private static final Pattern VALIDITY = Pattern.compile("有效期限[:：]?" + DATE + "[-－—~至]+(?:" + DATE + "|(长期))");
    private static final Pattern LICENCE_NUMBER = Pattern.compile("证号[:：]?([0-9A-Za-z]{12,18})");

    private static OCR instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Ignores ak and sk and requests no token, so it never fails; the SDK fetches the token from
     * the service and reports a bad key through onError.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken());
            }
        });
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    IDCardResult result = parseIdCard(readText(params.getImageFile()), params.getIdCardSide());
                    if (result == null) {
                        throw new OCRError("no ID card fields found");
                    }
                    deliver(listener, result, null);
                } catch (OCRError e) {
                    deliver(listener, null, e);
                }
            }
        }).start();
    }

    /** The JSON holds words_result with each field found as {"words": ...}, as the service sends it. */
    public void recognizeDrivingLicense(final OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String number = parseLicenceNumber(readText(params.getImageFile()));
                    if (number == null) {
                        throw new OCRError("no driving licence number found");
                    }
                    // Only 证号 is filled in this stub, while the service's driving licence result
                    // also lists the holder's other fields, such as name and licence class.
                    JSONObject words = new JSONObject().put("证号", new JSONObject().put("words", number));
                    OcrResponseResult result = new OcrResponseResult();
                    result.setJsonRes(new JSONObject().put("words_result_num", 1).put("words_result", words).toString());
                    deliver(listener, result, null);
                } catch (OCRError e) {
                    deliver(listener, null, e);
                } catch (JSONException e) {
                    deliver(listener, null, new OCRError(e.getMessage(), e));
                }
            }
        }).start();
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result, final OCRError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResult(result);
                }
            }
        });
    }

    /** The picture's text with the whitespace inside each line removed (tesseract spaces out Chinese characters). */
    static String readText(File image) throws OCRError {
        if (image == null || !image.isFile()) {
            throw new OCRError("image not found: " + image);
        }
        String output;
        int exit;
        try {
            ProcessBuilder builder = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                    .redirectErrorStream(true);
            // Tesseract's OpenMP threads spin and can take minutes on a busy machine; one thread reads a card in a second.
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            Process process = builder.start();
            InputStream in = process.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            exit = process.waitFor();
            output = out.toString("UTF-8");
        } catch (IOException | InterruptedException e) {
            throw new OCRError("tesseract failed: " + e.getMessage(), e);
        }
        if (exit != 0) {
            throw new OCRError("tesseract failed (" + exit + "): " + output.trim());
        }
        return output.replaceAll("[ \\t\\x0B\\f\\r\\u3000]+", "");
    }

    /** Null when no field of the side is found. */
    static IDCardResult parseIdCard(String text, String side) {
        IDCardResult result = new IDCardResult();
        if ("back".equals(side)) {
            Matcher m = VALIDITY.matcher(text);
            if (!m.find()) {
                return null;
            }
            result.setSignDate(new Word(m.group(1) + m.group(2) + m.group(3)));
            result.setExpiryDate(new Word(m.group(7) != null ? m.group(7) : m.group(4) + m.group(5) + m.group(6)));
            return result;
        }
        // Only the name, ethnic group and ID number are read from the front side; the SDK's result
        // also carries gender, birth date and address.
        Matcher m = NAME.matcher(text);
        if (m.find()) {
            String name = m.group(1).replaceAll("[^\\u4e00-\\u9fa5·]", "");
            if (!name.isEmpty()) {
                result.setName(new Word(name));
            }
        }
        m = ETHNIC.matcher(text);
        if (m.find()) {
            result.setEthnic(new Word(m.group(1)));
        }
        m = ID_NUMBER.matcher(text);
        if (m.find() || (m = ANY_ID_NUMBER.matcher(text)).find()) {
            result.setIdNumber(new Word(m.group(1).toUpperCase()));
        }
        return result.getName() == null && result.getIdNumber() == null ? null : result;
    }

    static String parseLicenceNumber(String text) {
        Matcher m = LICENCE_NUMBER.matcher(text);
        return m.find() ? m.group(1).toUpperCase() : null;
    }
}
