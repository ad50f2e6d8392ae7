// Stand-in for the OCR SDK. The token is a sign-in service: this plain stand-in grants it.
// Recognition hands on to Debian's tesseract (tesseract-ocr + tesseract-ocr-chi-sim):
// `tesseract IMG stdout -l chi_sim+eng --psm 8` on its own thread; the listener hears of it on
// the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * The key pair and context are ignored and no request is made, so any ak/sk gets a token here.
     * The real SDK exchanges them with the service's sign-in endpoint and reports a rejected pair
     * through onError.
     */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        post(listener, new AccessToken(), null);
    }

    public void recognizeAccurateBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread() {
            public void run() {
                try {
                    post(listener, new GeneralResult(recognize(params.getImageFile())), null);
                } catch (OCRError e) {
                    post(listener, null, e);
                }
            }
        }.start();
    }

    private static String recognize(File image) throws OCRError {
        if (image == null || !image.isFile()) {
            throw new OCRError("no image file: " + image);
        }
        try {
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout",
                    "-l", "chi_sim+eng", "--psm", "8")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            JSONArray words = new JSONArray();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    words.put(new JSONObject().put("words", line.trim()));
                }
            }
            int code = process.waitFor();
            if (code != 0) {
                throw new OCRError("tesseract exited with " + code);
            }
            return new JSONObject().put("words_result", words)
                    .put("words_result_num", words.length()).toString();
        } catch (OCRError e) {
            throw e;
        } catch (Exception e) {
            throw new OCRError("tesseract cannot run: " + e);
        }
    }

    private static <T> void post(final OnResultListener<T> listener, final T result, final OCRError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (error == null) {
                    listener.onResult(result);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
