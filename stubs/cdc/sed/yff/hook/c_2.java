/*
 * Stand-in for the ad SDK's spot manager (an ad service, not rebuilt): it never has an ad, so
 * every request and every splash reports error code 1 (no ad), on the main thread.
 */
package cdc.sed.yff.hook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class c_2 {
    private static c_2 instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** Requests an ad. */
    public void a(final d listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(1);
            }
        });
    }

    /** Shows a splash ad in the given settings' container. */
    public void a(Context context, cdc.sed.yff.a.b.a_2 settings, final b_2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(1);
            }
        });
    }

    /** Releases the manager. */
    public void a() {
        handler.removeCallbacksAndMessages(null);
    }
}
