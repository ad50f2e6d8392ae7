/*
 * Stand-in for the ad SDK's manager (an ad service, not rebuilt): initialising does nothing more.
 */
package cdc.sed.yff;

import android.content.Context;

public final class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret) { }
}
