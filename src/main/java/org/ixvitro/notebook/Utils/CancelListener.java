/*
 * Dialog click handler that finishes the activity held by the given PermissionHelper.
 */
package org.ixvitro.notebook.Utils;

import android.content.DialogInterface;

/**
 * Settings dialog's cancel button: closes the helper's activity.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    final PermissionHelper helper;

    public CancelListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both arguments are ignored, so any button this listener is attached to closes the
        // activity.
        helper.activity.finish();
    }
}
