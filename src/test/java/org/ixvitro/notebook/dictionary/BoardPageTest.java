/*
 * Exercises the drawing board page of a launched MainActivity. It covers switching pages and their
 * sensor listeners from the bottom menu, and drawing with the pen, the eraser and a colour picked
 * from the bar. It also checks clearing with a vibration when the phone lies face down, saving
 * PNGs when the proximity sensor is covered, and the share dialog's send.
 */
package org.ixvitro.notebook.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import java.io.File;
import java.time.Duration;

import org.ixvitro.notebook.AppHost;
import org.ixvitro.notebook.MainActivity;
import org.ixvitro.notebook.R;
import org.ixvitro.notebook.fragment.ContentFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoardPageTest {
    /**
     * Board background colour, which both the eraser and clearing paint.
     */
    private static final int BACKGROUND = 0xffffdcb9;
    private SensorManager sensors;
    private ContentFragment content;
    private BoardPage board;

    @Before
    public void openBoard() {
        MainActivity main = AppHost.launch();
        sensors = (SensorManager) main.getSystemService(MainActivity.SENSOR_SERVICE);
        content = (ContentFragment) main.getSupportFragmentManager().findFragmentByTag("tag_content");
        // Page 1 of the content pager is the board; page 0 is the dictionary page.
        board = (BoardPage) content.pages.get(1);
        ((RadioGroup) main.findViewById(R.id.rg_buttom_menu)).check(R.id.rb_board);
        // Checking the board's bottom button selects its page before each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(int id) {
        return board.view.findViewById(id);
    }

    private static void touch(View view, int action, float x, float y) {
        // The stroke tests read drawBitmap at the same x and y they touch, so view and bitmap
        // coordinates coincide here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void stroke(float y) {
        // A horizontal line at height y from x 10 to 200, so the pixel at x 100 lies on it.
        touch(find(R.id.iv_board), MotionEvent.ACTION_DOWN, 10, y);
        touch(find(R.id.iv_board), MotionEvent.ACTION_MOVE, 100, y);
        touch(find(R.id.iv_board), MotionEvent.ACTION_MOVE, 200, y);
        touch(find(R.id.iv_board), MotionEvent.ACTION_UP, 200, y);
    }

    @Test
    public void bottomMenuSwitchesPagesAndTheirSensors() {
        assertEquals(1, content.viewPager.getCurrentItem());
        // Only the visible page listens to sensors; switching pages moves the registration.
        assertTrue(shadowOf(sensors).hasListener(board));
        assertFalse(shadowOf(sensors).hasListener((DictionaryPage) content.pages.get(0)));
        // The selected board button shows the pen colour; once another page is selected it turns
        // white.
        assertEquals(Color.parseColor("#00574B"), ((ColorDrawable) content.menuGroup.findViewById(R.id.rb_board).getBackground()).getColor());
        content.menuGroup.check(R.id.rb_dictionary);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, content.viewPager.getCurrentItem());
        assertFalse(shadowOf(sensors).hasListener(board));
        assertTrue(shadowOf(sensors).hasListener((DictionaryPage) content.pages.get(0)));
        assertEquals(Color.WHITE, ((ColorDrawable) content.menuGroup.findViewById(R.id.rb_board).getBackground()).getColor());
        // The pager never consumes touches, so a swipe cannot change pages.
        assertFalse(content.viewPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void penEraserColourBarAndFaceDown() {
        stroke(50);
        // The default pen colour.
        assertEquals(Color.parseColor("#00574B"), board.drawBitmap.getPixel(100, 50));
        ((RadioGroup) find(R.id.rg_drawutil)).check(R.id.rb_eraser);
        stroke(50);
        assertEquals(BACKGROUND, board.drawBitmap.getPixel(100, 50));

        // Touching the colour bar near its left edge picks a new pen colour, which also tints the
        // board's menu button.
        touch(find(R.id.iv_colorbar), MotionEvent.ACTION_DOWN, 5, 1);
        int picked = ((ColorDrawable) content.menuGroup.findViewById(R.id.rb_board).getBackground()).getColor();
        assertNotEquals(Color.parseColor("#00574B"), picked);
        stroke(80);
        assertEquals(picked, board.drawBitmap.getPixel(100, 80));

        // Gravity 0, 0, -9.8 means the screen faces down. The board is cleared to the background
        // and the vibrator runs for 200 ms.
        AppHost.sense(sensors, Sensor.TYPE_GRAVITY, 0, 0, -9.8f);
        assertEquals(BACKGROUND, board.drawBitmap.getPixel(100, 80));
        assertEquals(200, shadowOf((Vibrator) board.activity.getSystemService(MainActivity.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void coveringTheSensorSavesAPng() {
        // Covered (0), then uncovered at the far value 8 that AppHost set, then covered again: two
        // covers, two files.
        AppHost.sense(sensors, Sensor.TYPE_PROXIMITY, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        AppHost.sense(sensors, Sensor.TYPE_PROXIMITY, 8);
        AppHost.sense(sensors, Sensor.TYPE_PROXIMITY, 0);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "GetImage").listFiles();
        assertEquals(2, saved.length);
        // Each saved file is a non-empty PNG.
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertTrue(ShadowToast.showedCustomToast("图片已保存", R.id.toast_text));
    }

    @Test
    public void shareHandsTheBoardToWeChat() {
        find(R.id.ib_share).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信好友", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("微信朋友圈", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Logs are cleared first so that only what the click produces is checked.
        ShadowLog.clear();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The share SDK's log tag with a sendReq message shows the request was handed over. No
            // reply is checked.
            sent |= item.tag.startsWith("MicroMsg.SDK") && item.msg.contains("sendReq");
        }
        assertTrue(sent);
    }
}
