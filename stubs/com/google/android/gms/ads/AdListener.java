package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdListener: the ad service is not served here. */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
