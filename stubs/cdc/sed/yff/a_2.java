/*
 * Stand-in for the ad SDK's manager (an ad service, not rebuilt): initialising does nothing more.
 */
package cdc.sed.yff;

import android.content.Context;

public final class a_2 {
    private static a_2 instance;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Initialises the SDK with the app's id and secret. */
    public void a(String appId, String appSecret) { }
}
