/*
 * Stand-in for the GIF image view: the served GIF library (android-gif-drawable) needs Android
 * native code that cannot load on the JVM (its GifImageView throws ExceptionInInitializerError on
 * the first GIF), so this is a plain ImageView and the framework shows the GIF's image.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }
}
