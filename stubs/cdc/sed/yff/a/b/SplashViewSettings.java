/*
 * Stand-in for the ad SDK's splash settings: whether to go on afterwards, the activity to go on
 * to, the container to show in and its layout params.
 */
package cdc.sed.yff.a.b;

import android.view.ViewGroup;

public final class SplashViewSettings {
    public boolean autoJumpToTarget;
    public Class targetClass;
    public ViewGroup splashViewContainer;
    public ViewGroup.LayoutParams splashViewLayoutParams;
}
