/*
 * Stand-in for the ad SDK's splash listener: shown, failed with a code, clicked, closed.
 */
package cdc.sed.yff.hook;

public interface SpotListener {
    void onShowSuccess();

    void onShowFailed(int errorCode);

    void onSpotClicked(boolean isWebPage);

    void onSpotClosed();
}
