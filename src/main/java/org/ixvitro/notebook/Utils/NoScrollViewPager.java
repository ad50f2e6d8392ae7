/*
 * ViewPager that refuses every touch: it never intercepts events from its pages and never consumes
 * its own, so swiping cannot change the page while children still get their touches.
 */
package org.ixvitro.notebook.Utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager the finger cannot swipe; pages change only through setCurrentItem.
 */
public final class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
