/*
 * Dialog click handler that opens the system details page for this app's package, started for a
 * result so the activity hears back under code 12345 when the user returns.
 */
package org.ixvitro.notebook.Utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's details page in the system settings; the activity re-checks on code 12345.
 */
public final class SettingsListener implements DialogInterface.OnClickListener {
    final PermissionHelper helper;

    public SettingsListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The package URI points the settings screen at this app's own page rather than at the
        // list of all apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", helper.activity.getPackageName(), null));
        helper.activity.startActivityForResult(intent, 12345);
    }
}
