/*
 * Helpers for tinting drawables and setting view backgrounds across platform versions.
 */
package widget.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

final class ToastViews
{

    static Drawable createFrame(@NonNull final Context context, @ColorInt final int color)
    {
        // The frame resource must be a nine-patch; any other drawable type fails the cast with
        // ClassCastException.
        return tintDrawable((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.toast_frame), color);
    }

    static Drawable tintDrawable(@NonNull final Drawable drawable, @ColorInt final int color)
    {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colors. The change is made
        // on the passed drawable itself, which is then returned.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    static void setViewBackground(@NonNull final View view, final Drawable drawable)
    {
        // setBackground exists from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            view.setBackground(drawable);
        }
        else
        {
            view.setBackgroundDrawable(drawable);
        }
    }

}
