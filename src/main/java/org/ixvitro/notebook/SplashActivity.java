/*
 * Shows a fullscreen splash screen that makes sure permissions are granted before starting the ad
 * manager and requesting a splash ad. Below API 23, or when all are already granted, it starts ads
 * at once. Otherwise PermissionHelper asks, and both result callbacks check again and call the
 * helper's callback, which starts ads. A failed ad request moves straight to MainActivity, while a
 * loaded ad is shown in the splash container with MainActivity set as its target.
 */
package org.ixvitro.notebook;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cdc.sed.yff.hook.SpotManager;
import cdc.sed.yff.hook.SpotRequestListener;

import org.ixvitro.notebook.Utils.CancelListener;
import org.ixvitro.notebook.Utils.PermissionHelper;
import org.ixvitro.notebook.Utils.RetryListener;
import org.ixvitro.notebook.Utils.SettingsListener;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created in onCreate and read by both result callbacks, which use it without a null check.
     */
    private PermissionHelper permissions;

    /**
     * Formats with String.format and logs DEBUG, ERROR or INFO under one tag; any other level is
     * dropped.
     */
    static void logByLevel(int level, String format, Object... args) {
        final String TAG = "youmi";
        String message = String.format(format, args);
        switch (level) {
            case Log.DEBUG:
                Log.d(TAG, message);
                return;
            case Log.ERROR:
                Log.e(TAG, message);
                return;
            case Log.INFO:
                Log.i(TAG, message);
                return;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return with code 12345 the grants are checked again; if all are granted, the callback
        // set in onCreate runs and starts ads, otherwise the helper's activity is finished.
        if (requestCode == 12345) {
            PermissionHelper ph = permissions;
            if (ph.checkAllGranted()) {//检查是否全部被授权
                if (ph.callback != null) {
                    ph.callback.onGranted();
                }
            } else {
                ph.activity.finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and the no-title feature come before setContentView, since
        // requestWindowFeature throws once content has been set.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splashs);
        permissions = new PermissionHelper(this);
        // The callback is set before any request, so both result paths can reach it; after a
        // runtime request it is the only route to initAds.
        permissions.callback = new PermissionHelper.GrantCallback() {
            @Override
            public void onGranted() {
                initAds();
                logByLevel(Log.INFO, "All of requested permissions has been granted, so run app logic.");
            }
        };
        // Below API 23, permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android Version < 6.0
            logByLevel(Log.DEBUG, "The api level of system is lower than 23, so run app logic directly.");
            initAds();
        } else {
            if (permissions.checkAllGranted()) {
                // 已经全部授权
                logByLevel(Log.DEBUG, "All of requested permissions has been granted, so run app logic directly.");
                initAds();
            } else {
                logByLevel(Log.INFO, "Some of requested permissions hasn't been granted, so apply permissions first.");
                // 申请授权
                permissions.requestPermissions();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the spot manager's work for this activity when it is destroyed.
        SpotManager.getInstance(this).onDestroy();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper ph = this.permissions;
        // Codes 101 and 102 are handled alike. Only the first permission's result is read, and
        // after a grant the helper asks again until all are granted. An interrupted request
        // delivers empty arrays: a cancellation, which is ignored.
        switch (requestCode) {
            case 101:
            case 102:
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//被授权
                    if (!ph.checkAllGranted()) {//检查是否全部被授权
                        ph.requestPermissions();
                    } else {//被完全授权
                        if (ph.callback != null) {
                            ph.callback.onGranted();
                        }
                    }
                } else {
                    // This returns true when the user denied without choosing never to ask again,
                    // so a dialog offers a retry; otherwise only the system settings can grant it,
                    // so the second dialog offers settings or cancel.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            ph.activity, permissions[0])) {
                        //这里是没有勾选永久拒绝提示

                        AlertDialog.Builder supportDailog = new AlertDialog.Builder(ph.activity)
                                .setTitle("权限申请")
                                .setMessage(ph.getRationaleMessage(permissions[0]))
                                .setPositiveButton("确定", new RetryListener(ph));
                        // A dialog that cannot be cancelled forces a button press, so the flow
                        // always ends in one of the listeners.
                        supportDailog.setCancelable(false);
                        supportDailog.show();
                    } else {
                        AlertDialog.Builder settings = new AlertDialog.Builder(ph.activity)
                                .setTitle("权限申请")
                                .setMessage("请在打开的窗口的权限中开启" + ph.getPermissionName(permissions[0]) + "权限，以正常使用本应用")
                                .setPositiveButton("去设置",
                                        new SettingsListener(ph))
                                .setNegativeButton("取消", new CancelListener(ph));
                        settings.setCancelable(false);
                        settings.show();
                    }
                }
                break;
            default:
        }

    }

    /**
     * The ad manager is initialised before any spot request, since loadSplashAd runs only after
     * init.
     */
    private void initAds() {
        cdc.sed.yff.AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET");
        loadSplashAd();
    }

    /**
     * 请求开屏广告
     */
    private void loadSplashAd() {
        // The onRequestFailed callback moves on to MainActivity. The onRequestSuccess callback
        // builds the splash settings.
        SpotManager.getInstance(this).requestSpot(new SpotRequestListener() {

            @Override
            public final void onRequestFailed(int errorCode) {
                // 插屏广告请求失败
                logByLevel(Log.ERROR, "请求插屏广告失败，errorCode: %s", errorCode);
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
                // Code 1 only adds an info log; navigation has already happened for every code.
                if (errorCode == 1) {
                    logByLevel(Log.INFO, "暂无插屏广告");
                }

            }

            @Override
            public final void onRequestSuccess() {
                // 请求成功
                logByLevel(Log.INFO, "请求插屏广告成功");

                // findViewById returns null if rl_splash is not in the current layout, and that
                // value goes straight into the splash settings.
                RelativeLayout mSplashContainer = findViewById(R.id.rl_splash);

                // built but not handed to the splash settings, which get null below
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.view_divider);
                cdc.sed.yff.a.b.SplashViewSettings splashSettings = new cdc.sed.yff.a.b.SplashViewSettings();
                // MainActivity is named as the screen after the splash, the same one the failure
                // path opens.
                splashSettings.autoJumpToTarget = true;
                splashSettings.targetClass = MainActivity.class;
                splashSettings.splashViewContainer = mSplashContainer;
                splashSettings.splashViewLayoutParams = null;
                // SplashAdListener only logs show events, so moving on after display rests on
                // these settings.
                SpotManager.getInstance(SplashActivity.this).showSplash(SplashActivity.this, splashSettings,
                        new SplashAdListener(SplashActivity.this));
            }

        });
    }

}
