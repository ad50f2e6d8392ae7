/*
 * Stand-in for the sliding menu library, which no registry serves: a working replacement with
 * only the members the app calls. The behind view (menu) lies under the content; showing the menu
 * slides the content aside, leaving behindOffset pixels of it in view. No touch gestures.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    /** Called when the menu opens. */
    public interface OnOpenListener {
        void onOpen();
    }

    /** Called when the menu closes. */
    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout behind;
    private final FrameLayout content;
    private int behindOffset;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        content = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBehindContent(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getContent() {
        return content;
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        ((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
        behind.requestLayout();
    }

    // The menu moves without animation, so no fade or shadow is drawn, and there are no gestures.
    public void setFadeDegree(float degree) { }

    public void setShadowWidth(int width) { }

    public void setTouchModeAbove(int mode) { }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu(boolean animate) {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        behind.setVisibility(View.VISIBLE);
        content.setTranslationX(getWidth() - behindOffset);
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    public void showContent(boolean animate) {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        content.setTranslationX(0);
        behind.setVisibility(View.INVISIBLE);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
