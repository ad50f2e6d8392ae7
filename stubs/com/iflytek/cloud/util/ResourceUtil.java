// Stand-in for the speech SDK's resource paths: espeak-ng needs no voice files, so this only
// names the path ("assets/tts/xiaoyan.jet").
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {
    public enum RESOURCE_TYPE { assets }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type.name() + "/" + path;
    }
}
