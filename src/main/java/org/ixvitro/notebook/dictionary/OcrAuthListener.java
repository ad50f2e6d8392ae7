/*
 * Reports the OCR token request started in DictionaryPage.load: success sets the page's tokenReady
 * flag, checked before any image is sent; an error is only printed, leaving it false.
 */
package org.ixvitro.notebook.dictionary;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

final class OcrAuthListener implements OnResultListener<AccessToken> {
    final DictionaryPage page;

    OcrAuthListener(DictionaryPage page) {
        this.page = page;
    }

    @Override
    public final void onResult(AccessToken accessToken) {
        page.tokenReady = true;
    }

    @Override
    public final void onError(OCRError ocrError) {
        ocrError.printStackTrace();
    }
}
