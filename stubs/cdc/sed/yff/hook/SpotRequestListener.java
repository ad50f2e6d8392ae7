/*
 * Stand-in for the ad SDK's ad request listener.
 */
package cdc.sed.yff.hook;

public interface SpotRequestListener {
    void onRequestSuccess();

    void onRequestFailed(int errorCode);
}
