// Stand-in for the speech SDK's set-up call: nothing to set up, speech hands on to Debian's espeak-ng.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
