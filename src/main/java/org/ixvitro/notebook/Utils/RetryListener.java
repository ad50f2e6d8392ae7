package org.ixvitro.notebook.Utils;

import android.content.DialogInterface;

/**
 * Rationale dialog button: asks for the missing permission again.
 */
public final class RetryListener implements DialogInterface.OnClickListener {
    final PermissionHelper helper;

    public RetryListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        helper.requestPermissions();
    }
}
