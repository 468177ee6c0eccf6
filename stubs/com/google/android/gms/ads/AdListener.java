package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdListener: callbacks with nothing to do by default.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
