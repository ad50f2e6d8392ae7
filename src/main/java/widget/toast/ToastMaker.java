/*
 * Builds styled toasts. Each public method picks an icon and background color from resources and
 * passes them to makeToast, which inflates a custom layout, tints its frame and icon, styles the
 * text and returns the toast without showing it. Font, text size, icon tinting and stacking come
 * from static settings shared by every toast. When stacking is off, each new toast cancels the
 * previous one, which is tracked in lastToast.
 */
package widget.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("InflateParams")
public final class ToastMaker
{
    private static final Typeface condensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    /**
     * These settings are read while a toast is built, so changing them affects only toasts made
     * afterwards.
     */
    private static Typeface typeface = condensedTypeface;
    private static int textSize = 16;
    private static boolean tintIcons = true;
    private static boolean stackToasts = true;

    /**
     * Written only when stackToasts is false; holds the most recent toast so the next one can
     * cancel it.
     */
    private static Toast lastToast = null;

    @CheckResult
    public static Toast info(@NonNull final Context context, @NonNull final CharSequence message)
    {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    @CheckResult
    public static Toast warning(@NonNull final Context context, @NonNull final CharSequence message, final int duration)
    {
        return makeToast(context, message, ContextCompat.getDrawable(context, R.drawable.ic_error_outline_white_24dp), ContextCompat.getColor(context, R.color.warningColor), ContextCompat.getColor(context, R.color.defaultTextColor), duration);
    }

    @SuppressLint("ShowToast")
    @CheckResult
    private static Toast makeToast(@NonNull final Context context, @NonNull final CharSequence message, final Drawable icon, @ColorInt final int tintTextColor, @ColorInt final int tintIconColor, final int duration)
    {
        // The empty-text toast supplies the duration and window handling; its default view is
        // replaced by the inflated layout below.
        final Toast toast = Toast.makeText(context, "", duration);
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View currentView = layoutInflater.inflate(R.layout.toast_layout, null);
        final ImageView toastIcon = currentView.findViewById(R.id.toast_icon);
        final TextView toastTextView = currentView.findViewById(R.id.toast_text);
        // The fourth argument tints the frame, while the fifth colors both the icon and the text.
        // In the public methods the frame therefore takes the info, warning or error color, and
        // icon and text take the default text color.
        ToastViews.setViewBackground(currentView, ToastViews.createFrame(context, tintTextColor));
        // A null icon is rejected here, after the frame background is already set but before the
        // toast is returned.
        if (icon == null)
            throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
        ToastViews.setViewBackground(toastIcon, tintIcons ? ToastViews.tintDrawable(icon, tintIconColor) : icon);
        toastTextView.setText(message);
        toastTextView.setTextColor(tintIconColor);
        toastTextView.setTypeface(typeface);
        // The size is in scaled pixels, so the user's font scale applies to the 16.
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        toast.setView(currentView);
        if (!stackToasts)
        {
            if (lastToast != null)
            {
                lastToast.cancel();
            }
            lastToast = toast;
        }
        return toast;
    }

    @CheckResult
    public static Toast error(@NonNull final Context context, @NonNull final CharSequence message)
    {
        return makeToast(context, message, ContextCompat.getDrawable(context, R.drawable.ic_clear_white_24dp), ContextCompat.getColor(context, R.color.errorColor), ContextCompat.getColor(context, R.color.defaultTextColor), Toast.LENGTH_SHORT);
    }

    @CheckResult
    public static Toast info(@NonNull final Context context, @NonNull final CharSequence message, final int duration)
    {
        return makeToast(context, message, ContextCompat.getDrawable(context, R.drawable.ic_info_outline_white_24dp), ContextCompat.getColor(context, R.color.infoColor), ContextCompat.getColor(context, R.color.defaultTextColor), duration);
    }
}
