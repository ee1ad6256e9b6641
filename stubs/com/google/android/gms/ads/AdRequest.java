package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdRequest: the ad service is not served here. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
