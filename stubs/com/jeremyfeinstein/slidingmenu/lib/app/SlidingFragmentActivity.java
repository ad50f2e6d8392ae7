/*
 * Stand-in for the sliding menu library's fragment activity (not served by any registry): the
 * activity's window holds one SlidingMenu, with the content view in front and the behind view
 * under it, so fragment containers in either are found by id.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(this);
        super.onCreate(savedInstanceState);
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu.getContent(), false));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.getContent().removeAllViews();
        slidingMenu.getContent().addView(view);
    }

    public void setBehindContentView(View view) {
        slidingMenu.setBehindContent(view);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
