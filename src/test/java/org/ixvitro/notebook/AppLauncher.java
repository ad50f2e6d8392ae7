package org.ixvitro.notebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.ixvitro.notebook.stub.TranslateServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric, its host here, as a user who allows everything, then
 * writes a PNG of the screen. Not part of the test run (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public final class AppLauncher {
    @Test
    public void start() throws Exception {
        TranslateServer.startAsProxy();
        MainActivity main = AppHost.launch();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
        for (Activity activity : AppHost.started) {
            System.out.println("Started: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        }
    }
}
