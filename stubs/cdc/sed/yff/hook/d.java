/*
 * Stand-in for the ad SDK's ad request listener: a() on success, a(errorCode) on failure.
 */
package cdc.sed.yff.hook;

public interface d {
    void a();

    void a(int errorCode);
}
