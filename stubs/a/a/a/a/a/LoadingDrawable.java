/*
 * Stand-in for the loading drawable: the renderer's shape, turning while started.
 */
package a.a.a.a.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class LoadingDrawable extends Drawable implements Animatable {
    private final a.a.a.a.a.a.LoadingRenderer renderer;
    private float degrees;
    private boolean running;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            degrees = (degrees + 15) % 360;
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + 50);
        }
    };

    public LoadingDrawable(a.a.a.a.a.a.LoadingRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void draw(Canvas canvas) {
        renderer.draw(canvas, getBounds(), degrees);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(turn, SystemClock.uptimeMillis() + 50);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(turn);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
