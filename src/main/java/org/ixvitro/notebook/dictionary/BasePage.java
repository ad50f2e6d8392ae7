/*
 * Abstract page that creates its view on construction and offers empty load, start and stop hooks
 * for subclasses to override.
 */
package org.ixvitro.notebook.dictionary;

import android.app.Activity;
import android.view.View;

public abstract class BasePage {
    public static Activity activity;//MainActivity
    public View view;

    public abstract View createView();

    //视图controller，创建子视图
    BasePage(Activity activity) {
        BasePage.activity = activity;
        // This calls the subclass createView before the subclass's own field initializers have
        // run.
        this.view = createView();
    }

    public void load() { }//初始化数据

    public void start() { }

    public void stop() { }//页面被移开,停止使用该资源
}
