/*
 * Drawing board page. createView inflates the layout and waits for layout to finish before
 * building two bitmaps: a gradient color strip and a drawing surface filled with the background
 * color. load then sets up the paints, the sensors and the touch and click listeners. Touches on
 * the board add to a smoothed path, which is drawn onto drawBitmap with the pen or the eraser
 * paint as drawMode selects, and touches on the strip set the pen color. When the proximity sensor
 * is covered, the bitmap is saved as a PNG; when the device turns face down, the board is cleared.
 * Each of these gestures has a flag, so it acts only once until the reading goes back. start and
 * stop use the sensorManager that load creates, so load must run first.
 */
package org.ixvitro.notebook.dictionary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import widget.toast.ToastMaker;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;

import org.ixvitro.notebook.MainActivity;
import org.ixvitro.notebook.R;
import org.ixvitro.notebook.Utils.MediaScanHelper;
import org.ixvitro.notebook.Utils.WeChatShareHelper;
import org.ixvitro.notebook.fragment.ContentFragment;

public final class BoardPage extends BasePage implements SensorEventListener {
    private int boardWidth;
    private int boardHeight;
    private int sensorCount;
    /**
     * This scales both gravity thresholds. With 1, the board clears when z gravity falls below
     * about -4.9 m/s² and re-arms above about +4.9 m/s².
     */
    private final int fixedValue = 1;
    /**
     * 0 strokes with penPaint and 1 with eraserPaint; any other value makes touch moves draw
     * nothing.
     */
    private int drawMode;
    private ImageView boardView;
    private ImageView colorBar;
    private SensorManager sensorManager;
    private Sensor gravitySensor;
    private Sensor proximitySensor;
    private Vibrator vibrator;
    private RadioButton paintButton;
    private RadioButton eraserButton;
    private RadioGroup toolGroup;//画笔工具
    private ImageButton shareButton;
    private Paint penPaint;
    private Paint eraserPaint;
    private Path drawPath;
    private Canvas drawCanvas;
    /**
     * This is package-visible so the share listeners can read it when they are clicked. A shake
     * replaces it, so a share after a clear sends the blank bitmap.
     */
    Bitmap drawBitmap;
    private Bitmap colorBarBitmap;
    /**
     * This stays true after a face-down clear until the device is face up again, so one flip
     * clears only once.
     */
    private Boolean shakeTriggered = Boolean.FALSE;
    private Boolean proximityTriggered = Boolean.FALSE;
    private Handler handler = new Handler();
    IWXAPI wxApi;
    /**
     * This is evaluated after the super constructor has already called createView, so createView
     * must not use it.
     */
    private final String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/GetImage/";

    public BoardPage(Activity activity) {
        super(activity);
    }

    //创建书写板绘图界面
    @Override
    public final View createView() {
        View contentView = View.inflate(activity, R.layout.pager_board, null);
        boardView = contentView.findViewById(R.id.iv_board);
        colorBar = contentView.findViewById(R.id.iv_colorbar);
        paintButton = contentView.findViewById(R.id.rb_paint);
        eraserButton = contentView.findViewById(R.id.rb_eraser);
        toolGroup = contentView.findViewById(R.id.rg_drawutil);
        shareButton = contentView.findViewById(R.id.ib_share);

        //获取色条尺寸并生成Bitmap
        colorBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The measured size is only known after layout, so the strip is built here. The
                // listener removes itself at the end so that later layout passes do not rebuild
                // it.
                int barWidth = colorBar.getMeasuredWidth();
                int barHeight = colorBar.getMeasuredHeight();
                Bitmap bitmap = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint colorPaint = new Paint();
                int orangeColor = Color.parseColor("#ff9900");
                int purpleColor = Color.parseColor("#660099");
                int[] colors = new int[]{Color.BLACK, purpleColor, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, orangeColor, Color.RED, Color.WHITE};
                // This is a top-to-bottom gradient through nine colors. A null positions array
                // spaces them evenly, so on a 900-pixel bar the colors sit 112.5 pixels apart.
                LinearGradient gradient = new LinearGradient(0, 0, 0, barHeight, colors, null, Shader.TileMode.MIRROR);//色彩渲染
                colorPaint.setShader(gradient);
                canvas.drawRect(0, 0, barWidth, barHeight, colorPaint);
                // The strip's touch handler reads pixels from this bitmap, so colors can only be
                // picked after this first layout.
                colorBarBitmap = bitmap;
                colorBar.setImageBitmap(colorBarBitmap);
                colorBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        //获取书写板尺寸并生成对应的Bitmap
        boardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The bitmap matches the view's measured size, and touch coordinates are used
                // directly as bitmap coordinates.
                boardWidth = boardView.getMeasuredWidth();
                boardHeight = boardView.getMeasuredHeight();
                drawBitmap = Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888);
                // This background color is the same as the eraser color and the color used when a
                // shake clears the board, so erasing restores the background.
                drawBitmap.eraseColor(Color.parseColor("#ffdcb9"));//背景颜色
                drawCanvas = new Canvas(drawBitmap);
                boardView.setImageBitmap(drawBitmap);//画板初始化
                boardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return contentView;
    }

    //页面显示时注册传感器
    @Override
    public final void start() {
        // This runs every time the page becomes current; stop removes this listener from both
        // sensors with one call.
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    //页面移开时注销传感器
    @Override
    public final void stop() {
        sensorManager.unregisterListener(this);
    }

    //分享任务
    //选择画笔或橡皮
    //书写板触摸监听
    //选择颜色监听
    //加载传感器对象并选择传感器
    //加载画笔/橡皮数据
    //注册微信API
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void load() {
        // ContentFragment calls this on every selection of this page. Each time, the pen color,
        // the tool, the paints, the path and the listeners are reset, while drawBitmap keeps what
        // was drawn.
        super.load();
        this.wxApi = WeChatShareHelper.createApi(activity);
        this.sensorCount = 0;
        // Checking the pen button and setting drawMode to 0 keep the button and the mode in step.
        // On the first load the group listener is not yet attached, so the check alone would not
        // set the mode.
        this.paintButton.setChecked(true);
        this.drawMode = 0;//0:画笔，1:橡皮
        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        this.gravitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);//获取设备的重力传感器
        this.proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);//获取设备靠近物体的距离传感器
        this.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);//获取当前手机震动对象
        this.sensorManager.registerListener(this, this.gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        // ContentFragment calls start right after load, which registers the same listener again.
        this.sensorManager.registerListener(this, this.proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);//将被调节的传感器及精度注册

        //加载转折处圆滑的橡皮画笔
        this.drawPath = new Path();
        this.eraserPaint = new Paint();
        this.eraserPaint.setAntiAlias(true);
        this.eraserPaint.setDither(true);
        // Matching the board background makes an eraser stroke repaint the background.
        this.eraserPaint.setColor(Color.parseColor("#ffdcb9"));
        this.eraserPaint.setStyle(Paint.Style.STROKE);
        this.eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        // The eraser is 30 pixels wide against the pen's 18, so it covers a pen line with some
        // margin.
        this.eraserPaint.setStrokeWidth(30);

        //加载画笔
        this.penPaint = new Paint();
        this.penPaint.setStrokeWidth(18);
        this.penPaint.setStyle(Paint.Style.STROKE);//空心
        // This is the same color ContentFragment gives the board tab button when that tab is
        // chosen.
        this.penPaint.setColor(Color.parseColor("#00574B"));//画笔颜色
        this.penPaint.setAntiAlias(true);
        this.penPaint.setStrokeJoin(Paint.Join.ROUND);
        this.penPaint.setStrokeCap(Paint.Cap.ROUND);

        //选择画笔或橡皮
        this.toolGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two ids change the mode; any other id leaves drawMode as it is.
                switch (checkedId) {
                    case R.id.rb_paint:
                        drawMode = 0;
                        break;
                    case R.id.rb_eraser:
                        drawMode = 1;
                        break;
                }
            }
        });

        // This is looked up by its tag on each load. The strip handler uses it to tint the board
        // tab button with the picked color.
        final ContentFragment contentFragment = (ContentFragment)
                ((MainActivity)activity).getSupportFragmentManager().findFragmentByTag("tag_content");

        //触摸色条选择画笔颜色
        this.colorBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Checking the pen button fires the group listener, which sets drawMode to
                        // 0, so picking a color always returns to drawing.
                        if (!paintButton.isChecked())//选择颜色时切换为画笔
                            paintButton.setChecked(true);
                        // Touch coordinates index the strip bitmap directly. For example, y=450 on
                        // a 900-pixel bar reads the fifth of the nine colors, green.
                        int imageCol = (int)event.getX();
                        int imageRow = (int)event.getY();
                        int touchColor = colorBarBitmap.getPixel(imageCol, imageRow);//获取对应颜色
                        contentFragment.setBoardColor(touchColor);//设置按钮背景颜色
                        penPaint.setColor(touchColor);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // A drag can leave the bar, and getPixel rejects out-of-range coordinates
                        // with IllegalArgumentException. The move is then ignored and the last
                        // color stays.
                        try {
                            int imageCol = (int)event.getX();
                            int imageRow = (int)event.getY();
                            int touchColor = colorBarBitmap.getPixel(imageCol, imageRow);//获取对应颜色
                            contentFragment.setBoardColor(touchColor);//设置按钮背景颜色
                            penPaint.setColor(touchColor);
                        } catch (IllegalArgumentException e) { }
                        break;
                }
                // Consuming every event keeps ACTION_MOVE events coming to this handler.
                return true;
            }
        });

        //点击分享按钮弹出分享对话框
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(R.mipmap.logo_28);
                builder.setTitle("分享");
                builder.setMessage("请选择分享您的作品到...");
                // The positive button shares with scene 0 and the negative button with scene 1.
                // Both receive this page and read its bitmap when clicked.
                builder.setPositiveButton("微信好友", new ShareWeChatFriendListener(BoardPage.this));
                builder.setNegativeButton("微信朋友圈", new ShareWeChatMomentsListener(BoardPage.this));
                builder.show();
            }
        });

        //书写板监听一系列动作完成绘图
        this.boardView.setOnTouchListener(new View.OnTouchListener() {
            // This holds the previous touch point, which is the control point for the next curve
            // segment.
            float startX = 0.0f;//初始触摸X坐标
            float startY = 0.0f;
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (drawPath == null) {
                            drawPath = new Path();
                        }
                        this.startX = event.getX();
                        this.startY = event.getY();
                        drawPath.moveTo(this.startX, this.startY);//路径开始触摸点
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The previous point is the control point and the midpoint to the new
                        // point is the end, which smooths corners. For example, from (10,10) with
                        // a touch at (20,30), the segment ends at (15,20).
                        drawPath.quadTo(this.startX, this.startY, (event.getX() + this.startX)/2, (event.getY() + this.startY)/2);
                        startX = event.getX();
                        startY = event.getY();
                        if (drawMode == 0) {
                            // The whole path built since ACTION_DOWN is redrawn on each move, so
                            // earlier segments of the stroke are painted again on top of
                            // themselves.
                            drawCanvas.drawPath(drawPath, penPaint);//画笔绘制
                        } else if (drawMode == 1) {
                            drawCanvas.drawPath(drawPath, eraserPaint);//橡皮擦除
                        }
                        // Setting the same bitmap again makes the view show the new strokes.
                        boardView.setImageBitmap(drawBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Resetting starts the next stroke with an empty path; the pixels already
                        // drawn stay in drawBitmap.
                        drawPath.reset();
                        break;
                }
                return true;//返回值表示是否完成对事件的响应
            }
        });

    }

    //精度变化回调
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) { }

    //传感器变化时
    //1.传感器需要处理的事件写在这里
    //2.根据距离传感器触发标志保存Bitmap并通知更新至相册
    //3.根据翻转触发标志清除图像
    @Override                                                   //传感器改变事件
    public final void onSensorChanged(SensorEvent event) {      //SensorEvent传感器改变后的数据
        switch (event.sensor.getType()) {
            case Sensor.TYPE_PROXIMITY:
                //[0]表示周围物体与手机的距离
                if (event.values[0] == 0.0f && proximityTriggered == false) {
                    // Setting the flag first means that a sensor held covered saves only one
                    // image.
                    proximityTriggered = true;
                    ToastMaker.info(activity, "上传成功，正在识别...").show();
                    // requestPermissions only shows the request and does not wait for an answer,
                    // so the save below runs at once; any failure to write falls into the catch.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                    try {
                        File dir = new File(saveDirectory);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        //文件名使用毫秒值，并存放于GetImage目录下
                        String filename = ""+ SystemClock.uptimeMillis();
                        File file = new File(saveDirectory, filename + ".png");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // PNG is lossless, so the quality value of 100 has no effect here.
                        this.drawBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.close();
                        ToastMaker.info(activity, "图片已保存", Toast.LENGTH_SHORT).show();
                        new MediaScanHelper(activity, file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastMaker.error(activity, "图片保存失败").show();
                    }
                } else if (event.values[0] == event.sensor.getMaximumRange()) {
                    proximityTriggered = false;
                }
                break;
            case Sensor.TYPE_GRAVITY://三轴重力数据
                // Face up, z gravity is about +9.8; face down, it is about -9.8. The board clears
                // once z falls below about -4.9.
                if (event.values[2] < -fixedValue * SensorManager.GRAVITY_EARTH / 2 && shakeTriggered == false) {
                    //重力加速度 + 震动效果 + Bitmap效果
                    shakeTriggered = true;
                    this.vibrator.vibrate(200);
                    // A new bitmap and a new canvas are made together, because the old canvas
                    // would keep drawing into the old bitmap.
                    this.drawBitmap = Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888);
                    this.drawBitmap.eraseColor(Color.parseColor("#ffdcb9"));
                    this.drawCanvas = new Canvas(this.drawBitmap);
                    this.boardView.setImageBitmap(this.drawBitmap);
                } else if (event.values[2] > fixedValue * SensorManager.GRAVITY_EARTH / 2) {
                    shakeTriggered = false;
                }
                break;
        }
    }
}
