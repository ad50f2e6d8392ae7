/*
 * Asks for the app's two runtime permissions one at a time. checkAllGranted tests both.
 * requestPermissions asks only for the first missing one, under that permission's own request
 * code. The name and rationale lookups supply the text a dialog shows after a refusal. The public
 * activity field is also what the dialog listeners use to finish the activity or open its settings
 * page.
 */
package org.ixvitro.notebook.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions the app needs. They are asked for one at a time, the first missing one,
 * with request code 101 or 102.
 */
public final class PermissionHelper {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Index-aligned with PERMISSIONS: index 0 goes with 101 and index 1 with 102. NAMES and
     * RATIONALES follow the same order.
     */
    private static final int[] REQUEST_CODES = {101, 102};
    private static final String[] NAMES = {"读取手机状态", "存储"};
    private static final String[] RATIONALES = {
            "本应用需要读取手机状态权限来加载开屏内容，请允许该权限。",
            "本应用需要存储权限来保存书写板图片，请允许该权限。"
    };

    public interface GrantCallback {
        void onGranted();
    }

    public Activity activity;
    public GrantCallback callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean checkAllGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{PERMISSIONS[i]}, REQUEST_CODES[i]);
                // Returning here keeps a single prompt pending; a later call, such as
                // RetryListener makes, starts the scan over. With both granted, nothing is asked.
                return;
            }
        }
    }

    public String getRationaleMessage(String permission) {
        return RATIONALES[indexOf(permission)];
    }

    public String getPermissionName(String permission) {
        return NAMES[indexOf(permission)];
    }

    private static int indexOf(String permission) {
        // Any string other than READ_PHONE_STATE maps to index 1, the storage entries.
        return permission.equals(PERMISSIONS[0]) ? 0 : 1;
    }
}
