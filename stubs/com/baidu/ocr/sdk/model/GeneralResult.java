// Stand-in for the OCR SDK's result: the JSON text
// {"words_result":[{"words":LINE}...],"words_result_num":N}.
package com.baidu.ocr.sdk.model;

public class GeneralResult {
    private final String jsonRes;

    public GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
