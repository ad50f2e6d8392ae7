/*
 * Receives the splash ad's show, click and close events and logs each one through
 * SplashActivity.logByLevel.
 */
package org.ixvitro.notebook;

import android.util.Log;

import cdc.sed.yff.hook.SpotListener;

final class SplashAdListener implements SpotListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShowSuccess() {
        SplashActivity.logByLevel(Log.INFO, "开屏展示成功");
    }

    @Override
    public final void onShowFailed(int errorCode) {
        // result starts as the raw code text, so a code outside 0 to 4 still logs its number, e.g.
        // 7 logs errorCode: 7; codes 0 to 4 replace it with a fixed message.
        String result = "errorCode: " + errorCode;
        // Every failure logs two ERROR lines: this generic one, then the specific reason.
        SplashActivity.logByLevel(Log.ERROR, "开屏展示失败");
        switch (errorCode) {
            case 0:
                result = "网络异常";
                SplashActivity.logByLevel(Log.ERROR, result);
                break;
            case 1:
                result = "暂无开屏广告";
                SplashActivity.logByLevel(Log.ERROR, result);
                break;
            case 2:
                result = "开屏资源还没准备好";
                SplashActivity.logByLevel(Log.ERROR, result);
                break;
            case 3:
                result = "开屏展示间隔限制";
                SplashActivity.logByLevel(Log.ERROR, result);
                break;
            case 4:
                result = "开屏控件处在不可见状态";
                SplashActivity.logByLevel(Log.ERROR, result);
                break;
            default:
                SplashActivity.logByLevel(Log.ERROR, result);
        }
    }

    @Override
    public final void onSpotClicked(boolean isWebPage) {
        SplashActivity.logByLevel(Log.DEBUG, "开屏被点击");
        // isWebPage picks the yes or no wording in the logged message.
        SplashActivity.logByLevel(Log.INFO, "是否是网页广告？%s", isWebPage ? "是" : "不是");
    }

    @Override
    public final void onSpotClosed() {
        // Closing is only logged; nothing is started or finished here.
        SplashActivity.logByLevel(Log.DEBUG, "开屏被关闭");
    }
}
