// Stand-in for the OCR service's sign-in token: the stand-in grants it, it carries nothing.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
