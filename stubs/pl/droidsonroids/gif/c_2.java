/*
 * Stand-in for the GIF image view: the served GIF library needs Android native code that cannot
 * load on the JVM, so this is a plain ImageView and the framework shows the GIF's image.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class c_2 extends ImageView {
    public c_2(Context context) {
        super(context);
    }
}
