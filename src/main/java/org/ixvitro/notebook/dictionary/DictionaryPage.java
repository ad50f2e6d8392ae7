/*
 * Turns a typed, handwritten or translated query into a row of per-character images plus a pinyin
 * line. Text from the search box goes straight to showPinyin unless it is pure Latin letters;
 * letters first go through translateQuery, whose background thread posts message 300 back to
 * messageHandler. Finger strokes are drawn on a bitmap board. Turning the phone face down clears
 * it, and covering the proximity sensor saves it as a JPEG and sends it to OCR, whose
 * OcrResultListener feeds the recognised text back into the same path. Much of the state is static
 * and shared with the listener classes, and createView must run before load, which must run before
 * start.
 */
package org.ixvitro.notebook.dictionary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ixvitro.notebook.MainActivity;
import org.ixvitro.notebook.R;
import org.ixvitro.notebook.Utils.FragmentTags;
import org.ixvitro.notebook.Utils.HttpUtils;
import org.ixvitro.notebook.Utils.ImageGridAdapter;
import org.ixvitro.notebook.Utils.KeyValue;
import org.ixvitro.notebook.Utils.Md5Util;
import org.ixvitro.notebook.Utils.SpeechHelper;

public final class DictionaryPage extends BasePage implements SensorEventListener {
    /**
     * The board views, bitmap and canvas are static so resetBoard and showPinyin can reach them
     * from the static handler and from OcrResultListener; each createView call replaces them.
     */
    private static ImageView boardView;
    private static Bitmap boardBitmap;
    private static Canvas boardCanvas;
    private static RecyclerView resultList;
    private static ImageGridAdapter resultAdapter;
    private static List<String> resultItems;
    /**
     * Measured size of boardView, set by the one-shot layout listener in createView; both stay 0
     * until that runs, and resetBoard needs both above zero for Bitmap.createBitmap.
     */
    private static int boardWidth, boardHeight;
    /**
     * Maps a single character, as a string, to the code before the dot on its line of the relation
     * resource; filled in load and needed by showPinyin.
     */
    private static Map charRelations;
    private static TextView pinyinDetailView;
    private static ImageButton playButton;
    private static KeyValue translator;
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that first loads
     * this class; translateQuery posts here so showPinyin changes views on that thread.
     */
    public static Handler messageHandler = new Handler() {
        public final void handleMessage(Message message) {
            // what 200 puts back the play button background that its click listener swaps when
            // speech starts.
            if (message.what == 200) {
                playButton.setBackgroundResource(R.mipmap.fy);
            }
            // what 300 is sent by translateQuery after queryText has been replaced by the
            // translation.
            if (message.what == 300) {
                showPinyin();
            }
        }
    };
    /**
     * Current query shared by search, translation, OCR and speech; showPinyin and SpeechHelper
     * read it when they run, not when a request starts.
     */
    static String queryText = "写写画画";
    private EditText searchInput;
    private Button searchButton;
    private SlidingMenu slidingMenu;
    private boolean menuOpen;
    private ImageButton menuButton;
    private EditText searchText;
    /**
     * Only 0 and 1 are checked in onTouch, and both draw with strokePaint; load sets it to 0.
     */
    private int drawMode;

    private SensorManager sensorManager;
    private Vibrator vibrator;
    private Sensor gravitySensor, proximitySensor;
    /**
     * Boxed flags that arm the two sensor gestures; load sets both to false before start can
     * register for sensor events.
     */
    private Boolean shakeTriggered, proximityCovered;

    private Paint strokePaint, eraserPaint;
    private Path strokePath;

    /**
     * Joins the directory string and the file name with no separator added, so it names the same
     * file as imageSrc only when FragmentTags.imageDirectory ends with one.
     */
    private String savedImagePath;
    private final int defaultMode = 1;
    /**
     * Set by OcrAuthListener once the OCR access token arrives; while it is false the proximity
     * gesture only shows a warning.
     */
    boolean tokenReady = false;

    ImageView loadingView;
    a.a.a.a.a.LoadingDrawable loadingDrawable;
    public DictionaryPage(Activity activity) {
        super(activity);
    }

    /**
     * matches() must cover the whole string and the star allows zero letters, so an empty string
     * also returns true; a space, digit or any other character gives false.
     */
    public static boolean isLetters(String str) {
        return str.matches("^[a-zA-Z]*");
    }

    /**
     * Looks up every character of queryText in charRelations and updates the view only if all are
     * found; one unknown character leaves the result row, pinyin line and board as they were.
     * Example: for a two-character query whose characters map to codes A and B, resultItems
     * becomes gA, gB and a new adapter is set.
     */
    static void showPinyin() {
        boolean translated = true;
        int n = queryText.length();
        List<String> list = new ArrayList<>();
        List<String> results;
        String str;
        for (int i = 0; i < n; i++) {
            str = (String) charRelations.get(queryText.charAt(i) + "");
            if (str == null) {
                translated = false;
                break;
            } else {
                list.add(str);
            }
        }

        if (translated) {
            resultItems.clear();
            for (int i = 0; i < list.size(); i++) {
                resultItems.add("g" + list.get(i));
            }
            // A new adapter is built and set rather than notifying the old one, so the
            // RecyclerView binds every item again from the refilled list.
            resultAdapter = new ImageGridAdapter(resultItems, activity);
            resultList.setAdapter(resultAdapter);

            // Pinyin.toPinyin joins the reading of each character with a space; the lowercased
            // result is shown in brackets.
            String result = com.github.promeg.pinyinhelper.Pinyin.toPinyin(queryText, " ");
            pinyinDetailView.setText("[ " + result.toLowerCase() + " ]");
            // Clears the handwriting board after a successful lookup, which needs boardWidth and
            // boardHeight to have been measured.
            resetBoard();
        }
    }

    /**
     * Runs the network call off the calling thread, sends queryText from English to Chinese,
     * replaces queryText with the first translation and hands off to showPinyin through message
     * 300. Any failure, whether network, JSON or a missing field, is only printed, so queryText
     * keeps its English text and nothing on screen changes.
     */
    static void translateQuery() {
        new Thread() {
            public final void run() {
                try {
                    String query = DictionaryPage.queryText, from = "en", to = "zh";
                    Map<String, String> params = new HashMap<>();
                    params.put("q", query);
                    params.put("from", from);
                    params.put("to", to);

                    String appid = translator.key;
                    params.put("appid", appid);

                    // 时间戳作为盐
                    String salt = String.valueOf(System.currentTimeMillis());
                    params.put("salt", salt);

                    // 签名
                    String secret = translator.value;
                    // The sign is the MD5 of appid, query, salt and secret joined in that order
                    // with no separators, so the salt put in params must be the same one used
                    // here.
                    String src = appid + query + salt + secret; // 签名前的原文
                    params.put("sign", Md5Util.md5(src));

                    String response = HttpUtils.request("http://api.fanyi.baidu.com/api/trans/vip/translate", params);

                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("trans_result");
                    // Only the first entry of trans_result is used; an empty array throws and ends
                    // in the catch block.
                    JSONObject obj = (JSONObject) array.get(0);
                    // Written from the worker thread; trim strips leading and trailing whitespace,
                    // which would have no entry in charRelations.
                    DictionaryPage.queryText = obj.getString("dst").trim();

                    Message message = Message.obtain();
                    message.what = 300;
                    // showPinyin changes views, which Android allows only on the UI thread, so it
                    // runs through the handler instead of on this worker thread.
                    messageHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Replaces the board with a fresh bitmap of the measured size filled with the fixed background
     * colour; the old canvas is dropped, so later strokes go to the new one.
     */
    static void resetBoard() {
        boardBitmap = Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888);
        boardBitmap.eraseColor(Color.parseColor("#ffdcb9"));
        boardCanvas = new Canvas(boardBitmap);
        boardView.setImageBitmap(boardBitmap);
    }

    @Override
    public final View createView() {
        // Inflates the page layout and caches its views; the board bitmap is made later, once
        // layout has measured the board.
        View view = View.inflate(activity, R.layout.pager_dictionary, null);

        // The sliding menu is taken from the host activity, so this page must be hosted by
        // MainActivity.
        slidingMenu = ((MainActivity) activity).getSlidingMenu();
        searchInput = view.findViewById(R.id.et_search);
        searchButton = view.findViewById(R.id.btn_search);
        resultList = view.findViewById(R.id.recyclerView);
        playButton = view.findViewById(R.id.iv_fayin);
        pinyinDetailView = view.findViewById(R.id.tv_pinyindetail);
        menuButton = view.findViewById(R.id.ib_menu);
        // Looked up by the same id as searchInput, so both fields refer to one EditText.
        searchText = view.findViewById(R.id.et_search);
        boardView = view.findViewById(R.id.iv_board);

        loadingView = view.findViewById(R.id.iv_loading);
        loadingDrawable = new a.a.a.a.a.LoadingDrawable(new a.a.a.a.a.a.LoadingRenderer(activity));
        loadingView.setImageDrawable(loadingDrawable);
        // Hidden until the proximity gesture starts a recognition.
        loadingView.setVisibility(View.GONE);

        // Content of the result row before any query has been made.
        resultItems = new ArrayList<>();
        resultItems.add("g" + "260");
        resultItems.add("g" + "260");
        resultItems.add("g" + "2043");
        resultItems.add("g" + "2043");
        // Horizontal list, one image per character of the query.
        resultList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        resultAdapter = new ImageGridAdapter(resultItems, activity);
        resultList.setItemAnimator(new DefaultItemAnimator());
        resultList.setAdapter(resultAdapter);

        //get board size
        boardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Measured sizes are only known after layout, so the board bitmap is created here
                // instead of in createView; until this first pass resetBoard would get a zero size
                // and a touch on the board would find no canvas.
                boardWidth = boardView.getMeasuredWidth();
                boardHeight = boardView.getMeasuredHeight();
                boardBitmap = Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888);
                boardBitmap.eraseColor(Color.parseColor("#ffdcb9"));
                boardCanvas = new Canvas(boardBitmap);
                boardView.setImageBitmap(boardBitmap);
                // Removing the listener makes this run once, so later layout passes neither resize
                // nor clear the board.
                boardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return view;
    }

    @Override
    public final void start() {
        // sensorManager and both sensors are assigned in load, so start must be called after it.
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public final void stop() {
        // Unregisters this listener from both sensors at once.
        sensorManager.unregisterListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void load() {
        super.load();

        // The token arrives asynchronously in OcrAuthListener; until then tokenReady stays false.
        OCR.getInstance(activity).initAccessTokenWithAkSk(new OcrAuthListener(this), activity, "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");

        // Holds the translation app id as key and the secret as value, both read by
        // translateQuery.
        translator = new KeyValue("YOUR_TRANSLATE_APP_ID", "YOUR_TRANSLATE_SECRET");

        try {
            charRelations = new HashMap();
            InputStream inputStream = activity.getResources().openRawResource(R.raw.relation);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            String line;
            // Each line is split at its first dot: the text before it becomes the value and the
            // text after it the key, so a line k.c maps c to k. A line with no dot makes indexOf
            // return -1 and substring throw, which this IOException handler does not catch; a
            // repeated character keeps the code from its last line.
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf(".");
                String key = line.substring(0, index);
                String value = line.substring(index + 1, line.length());
                charRelations.put(value, key);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // init shake_board
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        shakeTriggered = false;
        proximityCovered = false;

        //init paints
        drawMode = 0;
        strokePath = new Path();

        // The CLEAR transfer mode wipes the pixels it covers to transparent instead of painting
        // them; at 30 it is twice as wide as strokePaint.
        eraserPaint = new Paint();
        eraserPaint.setAlpha(0);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(30);

        // strokePaint keeps the default colour; round joins and caps give smooth line ends.
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(15);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        //set listeners
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press runs one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Spaces are removed only for the empty and letter tests, and queryText keeps
                    // inner spaces. Example: hello world tests as helloworld, is all letters, and
                    // is translated as hello world.
                    String text = searchInput.getText().toString().trim().replace(" ", "");
                    if (!text.equals("")) {
                        queryText = searchInput.getText().toString().trim();
                        //if letters -> translate
                        if (text.matches("^[a-zA-Z]*")) {
                            translateQuery();
                        } else {
                            showPinyin();
                        }
                    }

                    //hide keyboard
                    View view = activity.getWindow().peekDecorView();
                    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden on every Enter, even when the box was empty.
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });

        //点击menuButton菜单旋转90，再点击旋转90，同时打开/关闭侧滑菜单
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The button only toggles the menu; the icon rotation comes from the open and
                // close listeners below.
                if (slidingMenu.isMenuShowing()) {
                    slidingMenu.showContent(true);
                    return;
                }
                slidingMenu.showMenu(true);
            }
        });

        slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public final void onOpen() {
                RotateAnimation rotate;
                // menuOpen flips on every open and on every close, so the icon turns from 0 to 90
                // degrees on one event and from 90 to 180 on the next; setFillAfter keeps the
                // final angle.
                if (!menuOpen) {
                    //drawer open
                    rotate = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    //drawer close
                    rotate = new RotateAnimation(90, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                }
                menuOpen = !menuOpen;//toggle
                rotate.setDuration(300);
                rotate.setFillAfter(true);
                menuButton.startAnimation(rotate);
            }
        });

        slidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public final void onClose() {
                RotateAnimation rotate;
                // Same toggle as onOpen, so open and close events share one menuOpen flag and
                // alternate between the two rotations.
                if (!menuOpen) {
                    //drawer open
                    rotate = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    //drawer close
                    rotate = new RotateAnimation(90, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                }
                menuOpen = !menuOpen;//toggle
                rotate.setDuration(300);
                rotate.setFillAfter(true);
                menuButton.startAnimation(rotate);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same rules as Enter in the search box, except that the keyboard is not hidden.
                String text = searchInput.getText().toString().trim().replace(" ", "");
                if (!text.equals("")) {
                    queryText = searchInput.getText().toString().trim();
                    //if letters -> translate
                    if (text.matches("^[a-zA-Z]*")) {
                        translateQuery();
                    } else {
                        showPinyin();
                    }
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Shows the active icon while speaking; message 200 on messageHandler puts the
                // normal one back.
                playButton.setBackgroundResource(R.mipmap.fy_orange);
                SpeechHelper.speak(activity, queryText);
            }
        });

        //关联touch事件
        boardView.setOnTouchListener(new View.OnTouchListener() {
            // Last touch point, carried from one event of a gesture to the next.
            float downX = 0;
            float downY = 0;

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (strokePath == null) {
                            strokePath = new Path();
                        }
                        downX = event.getX();
                        downY = event.getY();
                        strokePath.moveTo(downX, downY);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float preX = downX;
                        float preY = downY;
                        downX = event.getX();
                        downY = event.getY();
                        float cX = (downX + preX) / 2;
                        float cY = (downY + preY) / 2;
                        // Midpoint smoothing: the previous point is the control point and the
                        // midpoint is the end. Example: previous (10,10) and current (20,30) give
                        // a curve ending at (15,20).
                        strokePath.quadTo(preX, preY, cX, cY);
                        if (drawMode == 1 || drawMode == 0) {
                            // The whole path since the down event is drawn again on each move,
                            // over the strokes already on the bitmap.
                            boardCanvas.drawPath(strokePath, strokePaint);
                        }

                        // Setting the same bitmap again makes the ImageView show the new strokes.
                        boardView.setImageBitmap(boardBitmap);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Reset on lift so the next stroke starts a new path and earlier strokes
                        // are not drawn again.
                        strokePath.reset();
                        break;
                }
                // Returning true for ACTION_DOWN is what makes the view receive the move and up
                // events that follow.
                return true;
            }
        });
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Handles both sensors registered in start: face down clears the board, and covering the
     * proximity sensor sends the board to OCR.
     */
    public final void onSensorChanged(SensorEvent e) {
        switch (e.sensor.getType()) {
            case Sensor.TYPE_GRAVITY:
                final float max = SensorManager.STANDARD_GRAVITY / 2;
                // values[2] is gravity along the axis out of the screen, so below minus half of g
                // means the phone lies mostly face down. shakeTriggered makes this fire once; it
                // re-arms only when the value rises above half of g, face up, and readings in
                // between change nothing.
                if (e.values[2] < -max && !shakeTriggered) {
                    shakeTriggered = true;
                    // Vibrates for 200 ms, then clears the board.
                    vibrator.vibrate(200);
                    resetBoard();
                } else if (e.values[2] > max) {
                    shakeTriggered = false;
                }
                break;
            case Sensor.TYPE_PROXIMITY:
                float maxRange = e.sensor.getMaximumRange();
                // A reading of 0 counts as covered. The gesture re-arms when the reading equals
                // the sensor's maximum range, its far value.
                if (e.values[0] == 0 && !proximityCovered) {
                    proximityCovered = true;
                    //start anim
                    loadingView.setVisibility(View.VISIBLE);
                    loadingDrawable.start();
                    try {
                        // Without the token from load() a notice is shown, the loading animation
                        // ends, and no file is written and no request is sent.
                        if (!tokenReady) {
                            widget.toast.ToastMaker.warning(activity, "token还未成功获取", Toast.LENGTH_LONG).show();
                        }

                        if (!tokenReady) {
                            loadingDrawable.stop();
                            loadingView.setVisibility(View.GONE);
                            return;
                        }

                        // Creates the image directory on first use; any failure to write there
                        // ends in the catch block below.
                        File imageDir = new File(FragmentTags.imageDirectory);
                        if (!imageDir.exists()) {
                            imageDir.mkdirs();
                        }
                        // uptimeMillis gives each capture a distinct name within one boot.
                        // OcrResultListener deletes the file once the request ends, with a result
                        // or an error.
                        String fileName = SystemClock.uptimeMillis() + "";
                        File imageSrc = new File(FragmentTags.imageDirectory, fileName + ".jpg");
                        savedImagePath = FragmentTags.imageDirectory + fileName + ".jpg";
                        FileOutputStream fileOutputStream = new FileOutputStream(imageSrc);
                        // Quality 100 is the highest JPEG setting; the stream is closed before the
                        // path goes to OCR, so the file is complete when it is read.
                        boardBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();

                        GeneralBasicParams generalBasicParams = new GeneralBasicParams();
                        generalBasicParams.setImageFile(new File(savedImagePath));
                        // The listener gets the File so it can delete it after the asynchronous
                        // reply.
                        OnResultListener<GeneralResult> listener = new OcrResultListener(this, imageSrc);
                        OCR.getInstance(activity).recognizeAccurateBasic(generalBasicParams, listener);
                    } catch (Exception e0) {
                        e0.printStackTrace();
                    }

                } else if (e.values[0] == maxRange) {
                    proximityCovered = false;
                }
                break;
        }
    }
}
