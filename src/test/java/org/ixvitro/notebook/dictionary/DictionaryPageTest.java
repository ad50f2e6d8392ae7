/*
 * Robolectric tests that drive the dictionary page of a freshly launched main activity through its
 * real widgets: searches typed and sent by button or Enter, strokes on the drawing board, the play
 * button, the menu button and the proximity sensor that sends the board to OCR. One loopback
 * translate server is shared by every test; it is started before the class and stopped after it.
 * Each test relaunches the activity in launch() and picks up the page and its views again. The
 * helpers run the steps the tests share: search() clicks and then drains the main looper, stroke()
 * replays touches, strip() lays out the result list and reads it, and board() reads the bitmap.
 */
package org.ixvitro.notebook.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.sdk.exception.OCRError;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ixvitro.notebook.AppHost;
import org.ixvitro.notebook.MainActivity;
import org.ixvitro.notebook.R;
import org.ixvitro.notebook.Utils.FragmentTags;
import org.ixvitro.notebook.fragment.ContentFragment;
import org.ixvitro.notebook.stub.TranslateServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryPageTest {
    /**
     * Shared by all tests; startAsProxy sets the JVM's http proxy properties, so the app's HTTP
     * requests reach this server instead of the network.
     */
    private static TranslateServer server;
    private MainActivity main;
    private SensorManager sensors;
    private DictionaryPage page;
    private EditText input;
    private TextView pinyin;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any activity exists, so the proxy properties are already in place for the
        // app's first translate request.
        server = TranslateServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void launch() {
        // A new activity for every test, so pinyin, strip and board state never carry over between
        // tests.
        main = AppHost.launch();
        sensors = (SensorManager) main.getSystemService(MainActivity.SENSOR_SERVICE);
        // The test expects the first page of the fragment tagged "tag_content" to be the
        // DictionaryPage; any other page there makes this cast throw.
        page = (DictionaryPage) ((ContentFragment) main.getSupportFragmentManager().findFragmentByTag("tag_content")).pages.get(0);
        input = page.view.findViewById(R.id.et_search);
        pinyin = page.view.findViewById(R.id.tv_pinyindetail);
    }

    private void search(String text) {
        input.setText(text);
        page.view.findViewById(R.id.btn_search).performClick();
        // Draining the main looper makes work that the click posted visible. Replies from worker
        // threads, such as HTTP, OCR or speech, can arrive later, so those tests wait with
        // AppHost.await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> strip() {
        RecyclerView list = page.view.findViewById(R.id.recyclerView);
        // The test never lays out the RecyclerView by itself, so it is measured and laid out in a
        // 2000x100 box to bind the visible items; anything past 2000 px would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 100);
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is expected to be an ImageView; the shadow gives the drawable resource id
            // it was made from, so the list holds one id per shown stroke image, in order.
            images.add(shadowOf(((ImageView) list.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        return images;
    }

    private Bitmap board() {
        return ((BitmapDrawable) ((ImageView) page.view.findViewById(R.id.iv_board)).getDrawable()).getBitmap();
    }

    private void stroke(float... points) {
        View board = page.view.findViewById(R.id.iv_board);
        for (int i = 0; i < points.length; i += 2) {
            // Points are x,y pairs. The first pair is DOWN, the last pair is UP, and the rest are
            // MOVE; for example, (10,10,60,60,90,90,90,90) gives DOWN 10,10, MOVE 60,60, MOVE
            // 90,90, UP 90,90. A single pair gives only DOWN, because i == 0 is tested first.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[i], points[i + 1], 0));
        }
    }

    @Test
    public void chineseSearchShowsStrokesAndPinyinAndClearsTheBoard() {
        // The line passes through (60,60), so that pixel holds ink before the search.
        stroke(10, 10, 60, 60, 90, 90, 90, 90);
        search("画写");
        // One stroke image for each character, in the order typed.
        assertEquals(List.of(R.drawable.g2043, R.drawable.g260), strip());
        assertEquals("[ hua xie ]", pinyin.getText().toString());
        // The inked pixel must read 0xffffdcb9 after the search, which shows that the search
        // cleared the board.
        assertEquals(0xffffdcb9, board().getPixel(60, 60));

        search("画猫");
        search("  ");
        // Neither text containing 猫 nor input of only whitespace may replace the strip or pinyin
        // from the previous search.
        assertEquals(List.of(R.drawable.g2043, R.drawable.g260), strip());
        assertEquals("[ hua xie ]", pinyin.getText().toString());

        input.setText("写");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // This assertion runs without idling the looper, so the Enter key must run the search
        // right away.
        assertEquals("[ xie ]", pinyin.getText().toString());
    }

    @Test
    public void englishSearchIsTranslatedAndARefusedWordChangesNothing() throws Exception {
        search("write");
        // English words go through the translate server, so the reply arrives off the main thread
        // and the test polls for it.
        AppHost.await(() -> pinyin.getText().toString().equals("[ xie ]"));
        search("cat");
        // "cat" is not in the server's word table. The fixed one-second wait plus idle gives any
        // late reply time to land before the test checks that nothing changed.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ xie ]", pinyin.getText().toString());

        search("draw");
        AppHost.await(() -> pinyin.getText().toString().equals("[ hua ]"));
        // The strip is replaced, not appended to, and now holds only the translated character.
        assertEquals(List.of(R.drawable.g2043), strip());
    }

    @Test
    public void playButtonSpeaksAndTurnsBack() throws Exception {
        File wav = new File(Environment.getExternalStorageDirectory(), "msc/tts.wav");
        // The file is deleted first, so a length above 44 (the size of a plain WAV header) proves
        // this click wrote audio data.
        wav.delete();
        View play = page.view.findViewById(R.id.iv_fayin);
        play.performClick();
        // The orange icon must appear at once on the click; the plain icon returns only once
        // speaking has completed.
        assertEquals(R.mipmap.fy_orange, shadowOf(play.getBackground()).getCreatedFromResId());
        AppHost.await(() -> shadowOf(play.getBackground()).getCreatedFromResId() == R.mipmap.fy);
        assertEquals(R.mipmap.fy, shadowOf(play.getBackground()).getCreatedFromResId());
        assertTrue(wav.length() > 44);
    }

    @Test
    public void menuButtonOpensAndClosesTheMenu() {
        SlidingMenu menu = main.getSlidingMenu();
        View button = page.view.findViewById(R.id.ib_menu);
        button.performClick();
        assertTrue(menu.isMenuShowing());
        assertEquals(View.VISIBLE, ((View) main.findViewById(R.id.fl_sl).getParent()).getVisibility());
        assertTrue(button.getAnimation() != null);
        // Clearing the animation makes the later check prove that the second click starts its own
        // animation.
        button.clearAnimation();
        button.performClick();
        assertFalse(menu.isMenuShowing());
        assertTrue(button.getAnimation() != null);
    }

    @Test
    public void coveringTheSensorSendsTheBoardToOcr() throws Exception {
        stroke(60, 100, 160, 100, 260, 100, 260, 100);
        // A horizontal line at y=100 and a vertical line at x=160 form a cross, which the test
        // expects to come back as 十, read "shi".
        stroke(160, 30, 160, 135, 160, 240, 160, 240);
        // A proximity distance of 0 counts as covered; the loading view must show before the test
        // waits for anything.
        AppHost.sense(sensors, Sensor.TYPE_PROXIMITY, 0);
        View loading = page.view.findViewById(R.id.iv_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        AppHost.await(() -> loading.getVisibility() == View.GONE);
        assertEquals("[ shi ]", pinyin.getText().toString());
        assertEquals(List.of(R.drawable.g10), strip());

        AppHost.sense(sensors, Sensor.TYPE_PROXIMITY, 8);
        // Uncovering with 8 and covering again must start a second recognition.
        AppHost.sense(sensors, Sensor.TYPE_PROXIMITY, 0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        AppHost.await(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void withoutTokenNothingIsSentAndAnOcrErrorIsShown() {
        page.tokenReady = false;
        AppHost.sense(sensors, Sensor.TYPE_PROXIMITY, 0);
        assertTrue(ShadowToast.showedCustomToast("token还未成功获取", R.id.toast_text));
        assertEquals(View.GONE, page.loadingView.getVisibility());
        File[] written = new File(FragmentTags.imageDirectory).listFiles();
        // listFiles gives null when the folder does not exist, so both null and an empty list mean
        // no image was written.
        assertTrue(written == null || written.length == 0);

        // The listener's error path is called directly to check that the loading view stays hidden
        // and that the "error" toast shows.
        new OcrResultListener(page, new File(FragmentTags.imageDirectory, "1.jpg")).onError(new OCRError("no answer"));
        assertEquals(View.GONE, page.loadingView.getVisibility());
        assertTrue(ShadowToast.showedCustomToast("error", R.id.toast_text));
    }
}
