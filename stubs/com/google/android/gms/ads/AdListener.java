// Stand-in for Google Mobile Ads' AdListener (the SDK can't be had here): the callbacks an ad reports to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
