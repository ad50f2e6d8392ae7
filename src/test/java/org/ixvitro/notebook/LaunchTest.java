/*
 * Drives app start-up through AppHost under Robolectric. A launch with everything allowed must
 * land in MainActivity. Main, started directly, must ask for what is missing. A refused permission
 * must lead the splash to a rationale dialog that asks again, or to a dialog offering the settings
 * page or cancel.
 */
package org.ixvitro.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchAllowedEndsInMainWithTheMenu() {
        MainActivity main = AppHost.launch();
        // Only the splash and Main are started, and the splash finishes.
        assertEquals(2, AppHost.started.size());
        assertTrue(AppHost.started.get(0).isFinishing());
        RecyclerView notices = main.findViewById(R.id.slidingRv);
        assertEquals(2, notices.getAdapter().getItemCount());
        Spanned link = (Spanned) ((TextView) main.findViewById(R.id.tv_buttom)).getText();
        assertEquals("http://bishun.strokeorder.info/", link.getSpans(0, link.length(), URLSpan.class)[0].getURL());
    }

    @Test
    public void mainAsksForWhatIsStillMissing() {
        // installDevice grants only install-time permissions, so both runtime ones are still
        // missing when Main is set up without the splash.
        AppHost.installDevice();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowToast.showedCustomToast("为了正常使用该应用，请授权相应的权限。", R.id.toast_text));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Main asks for both permissions in a single request with code 123, storage first, unlike
        // the splash's one-at-a-time 101 and 102.
        assertEquals(123, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(request.requestedPermissions));
    }

    /**
     * Both runtime permissions are denied. askable sets whether the system would show a rationale
     * for phone state, which decides which dialog the splash shows after the refusal.
     */
    private SplashActivity refuseFirst(boolean askable) {
        AppHost.installDevice();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, askable);
        SplashActivity splash = AppHost.startSplash();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // 101 is PermissionHelper's code for phone state, the first in its order.
        assertEquals(101, request.requestCode);
        // An interrupted request comes back with empty arrays and is ignored; then the user answers.
        splash.onRequestPermissionsResult(101, new String[0], new int[0]);
        // The user now refuses, which brings up the dialog.
        AppHost.answer(splash, request, false);
        return splash;
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedButAskableShowsTheRationaleThatAsksAgain() {
        SplashActivity splash = refuseFirst(true);
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rationale dialog names the phone-state permission by its display name.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("读取手机状态"));
        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button made a new request instead of leaving the refused one as the last.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        // Allowing this request and the storage request that follows lets the splash go on to
        // Main.
        AppHost.allow(splash);
        assertTrue(AppHost.follow(splash) instanceof MainActivity);
    }

    @Test
    public void refusedForGoodOffersSettingsOrCancel() {
        SplashActivity splash = refuseFirst(false);
        // Without a rationale, the positive button opens the settings page.
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings;
        // Skips any other activity started for a result until the settings one with code 12345.
        while ((settings = shadowOf(splash).getNextStartedActivityForResult()).requestCode != 12345) { }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(12345, settings.requestCode);
        // Granting while the user is in settings, then returning with a cancelled result, shows
        // that the request code alone makes the splash re-check and proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(AppHost.follow(splash) instanceof MainActivity);

        splash = refuseFirst(false);
        // The negative button finishes the splash.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }
}
