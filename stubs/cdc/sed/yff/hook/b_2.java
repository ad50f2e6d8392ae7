/*
 * Stand-in for the ad SDK's splash listener: shown, failed with a code, clicked, closed.
 */
package cdc.sed.yff.hook;

public interface b_2 {
    void a();

    void a(int errorCode);

    void a(boolean isWebAd);

    void b();
}
