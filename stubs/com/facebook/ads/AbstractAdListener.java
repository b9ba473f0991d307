// Stand-in for Facebook Audience Network's AbstractAdListener (the SDK can't be had here).
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError error) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
