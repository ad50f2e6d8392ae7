/*
 * Sets up the main screen with a sliding menu behind the content and puts the menu and content
 * fragments in place in one transaction. It then asks at runtime for those listed permissions not
 * yet granted, showing a long toast for each missing one. The permission result callback has an
 * empty body.
 */
package org.ixvitro.notebook;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.ixvitro.notebook.Utils.FragmentTags;
import org.ixvitro.notebook.fragment.ContentFragment;
import org.ixvitro.notebook.fragment.SlidingMenuFragment;

public class MainActivity extends SlidingFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View menuView = getLayoutInflater().inflate(R.layout.sliding_menu, null);
        setBehindContentView(menuView);
        SlidingMenu slidingMenu = getSlidingMenu();
        slidingMenu.setBehindOffset(200);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setShadowWidth(10);
        slidingMenu.setTouchModeAbove(2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both replaces are committed together; the menu is tagged with the FragmentTags constant
        // and the content with a literal tag, so any lookup must use those exact strings.
        FragmentTransaction tx = fragmentManager.beginTransaction();
        SlidingMenuFragment slidingMenuFragment = new SlidingMenuFragment();
        tx.replace(R.id.fl_sl, slidingMenuFragment, FragmentTags.SLIDING_MENU);
        ContentFragment contentFragment = new ContentFragment();
        tx.replace(R.id.cl_main, contentFragment, "tag_content");
        tx.commit();

        // This code is passed only to requestPermissions; the result callback does not read it.
        final int REQUEST_EXTERNAL_STORAGE = 123;
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE

        };
        List<String> list = new ArrayList<>();
        int len = PERMISSIONS_STORAGE.length;
        for (int i = 0; i < len; i++) {
            String perm = PERMISSIONS_STORAGE[i];
            // The toast sits inside the loop, so three missing permissions show three long toasts
            // in a row.
            if (ContextCompat.checkSelfPermission(this, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(perm);
                widget.toast.ToastMaker.info(getApplicationContext(),
                        "为了正常使用该应用，请授权相应的权限。", Toast.LENGTH_LONG).show();
            }
        }
        // The array is sized to the missing list so toArray fills it; when nothing is missing, no
        // request is made.
        String[] perms = new String[list.size()];
        if (!list.isEmpty()) {
            ActivityCompat.requestPermissions(this, list.toArray(perms),
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
