// Stand-in for Facebook Audience Network's InterstitialAd (the SDK can't be had here): every load fails, so it is never loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AbstractAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
