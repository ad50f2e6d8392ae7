// Stand-in for the OCR SDK's error: why recognition failed (missing file, tesseract failed).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
