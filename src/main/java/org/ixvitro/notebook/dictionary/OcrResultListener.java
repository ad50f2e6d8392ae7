/*
 * Handles the reply to one board image sent for OCR by DictionaryPage's proximity gesture. A
 * successful reply sets queryText to the recognised text and sends it down the same
 * letter-or-pinyin path as a typed search, while errors and unreadable replies stop the loading
 * animation and show a notice. Every path deletes the image file.
 */
package org.ixvitro.notebook.dictionary;

import android.view.View;
import android.widget.Toast;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

final class OcrResultListener implements OnResultListener<GeneralResult> {
    final DictionaryPage page;
    final File imageFile;

    OcrResultListener(DictionaryPage page, File imageFile) {
        this.page = page;
        this.imageFile = imageFile;
    }

    @Override
    public final void onError(OCRError ocrError) {
        page.loadingDrawable.stop();
        page.loadingView.setVisibility(View.GONE);
        widget.toast.ToastMaker.error(BasePage.activity, "error").show();
        imageFile.delete();
    }

    @Override
    public final void onResult(GeneralResult result) {
        try {
            JSONObject o = new JSONObject(result.getJsonRes());
            JSONArray array = o.getJSONArray("words_result");
            String words = "";
            // Recognised lines are joined with no separator, so hello and world become helloworld;
            // an empty words_result leaves queryText as it was.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                words += object.getString("words");
            }
            if (!words.equals("")) {
                DictionaryPage.queryText = words;
            }
            //end loading
            page.loadingDrawable.stop();
            page.loadingView.setVisibility(View.GONE);

            widget.toast.ToastMaker.info(BasePage.activity, DictionaryPage.queryText, Toast.LENGTH_SHORT).show();
            // Spaces are removed only for this test, as in the search box, so a recognised English
            // phrase is still translated.
            if (DictionaryPage.isLetters(DictionaryPage.queryText.replace(" ", ""))) {
                DictionaryPage.translateQuery();
            } else {
                DictionaryPage.showPinyin();
            }
            imageFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            imageFile.delete();
            //end loading
            page.loadingDrawable.stop();
            page.loadingView.setVisibility(View.GONE);
            // A reply that cannot be parsed also clears the board before the warning is shown.
            DictionaryPage.resetBoard();
            widget.toast.ToastMaker.warning(BasePage.activity, "识别失败，请重新输入...", Toast.LENGTH_SHORT).show();
        }
    }
}
