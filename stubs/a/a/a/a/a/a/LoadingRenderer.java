/*
 * Stand-in for the loading animation's renderer: draws one solid square.
 */
package a.a.a.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class LoadingRenderer {
    private final Paint paint = new Paint();

    public LoadingRenderer(Context context) {
        paint.setColor(Color.parseColor("#ff9900"));
    }

    public void draw(Canvas canvas, Rect bounds, float degrees) {
        int side = Math.min(bounds.width(), bounds.height()) / 2;
        canvas.save();
        canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawRect(bounds.centerX() - side / 2, bounds.centerY() - side / 2,
                bounds.centerX() + side / 2, bounds.centerY() + side / 2, paint);
        canvas.restore();
    }
}
