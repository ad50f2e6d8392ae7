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
    public MenuHelper menuHelper;

    /** Holds the activity's menu. */
    public static final class MenuHelper {
        public SlidingMenu slidingMenu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        menuHelper = new MenuHelper();
        menuHelper.slidingMenu = new SlidingMenu(this);
        super.onCreate(savedInstanceState);
        super.setContentView(menuHelper.slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, menuHelper.slidingMenu.getContent(), false));
    }

    @Override
    public void setContentView(View view) {
        menuHelper.slidingMenu.getContent().removeAllViews();
        menuHelper.slidingMenu.getContent().addView(view);
    }

    public void setBehindContentView(View view) {
        menuHelper.slidingMenu.setBehindContent(view);
    }

    public SlidingMenu getSlidingMenu() {
        return menuHelper.slidingMenu;
    }
}
