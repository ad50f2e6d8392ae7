/*
 * Stand-in for the ad SDK's spot manager (an ad service, not rebuilt): it never has an ad, so
 * every request and every splash reports error code 1 (no ad), on the main thread.
 */
package cdc.sed.yff.hook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class SpotManager {
    private static SpotManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized SpotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpotManager();
        }
        return instance;
    }

    public void requestSpot(final SpotRequestListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(1);
            }
        });
    }

    /** Shows a splash ad in the given settings' container. */
    public void showSplash(Context context, cdc.sed.yff.a.b.SplashViewSettings settings, final SpotListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onShowFailed(1);
            }
        });
    }

    /** Releases the manager. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
