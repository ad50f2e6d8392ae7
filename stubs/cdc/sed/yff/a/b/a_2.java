/*
 * Stand-in for the ad SDK's splash settings: whether to go on afterwards, the activity to go on
 * to, the container to show in and its layout params.
 */
package cdc.sed.yff.a.b;

import android.view.ViewGroup;

public final class a_2 {
    public boolean a;
    public Class b;
    public ViewGroup c_4;
    public ViewGroup.LayoutParams d;
}
