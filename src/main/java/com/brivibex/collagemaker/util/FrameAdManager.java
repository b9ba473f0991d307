/*
 * Keeps one shared interstitial for the full_ads_frame ad unit and runs a close listener either
 * when the shown ad closes or at once when no ad is ready. loadInterstitialAd must run first.
 * After that, each close and each skipped show requests the next ad.
 */
package com.brivibex.collagemaker.util;

import android.content.Context;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FrameAdManager {
    private InterstitialAd interstitial;
    private FrameAdCloseListener closeListener;
    private static FrameAdManager instance;

    public static FrameAdManager getInstance() {
        if (instance == null) {
            instance = new FrameAdManager();
        }
        return instance;
    }

    public void showInterstitial(FrameAdCloseListener closeListener) {
        // Only the latest listener is kept, and onAdClosed reads it later.
        this.closeListener = closeListener;
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {

            // A null listener with no ad ready also skips the reload.
            if (closeListener != null) {
                closeListener.onAdClose();
                this.loadNextInterstitial();
            }
        }


    }

    /**
     * Must run before showInterstitial can show an ad. Until then loadNextInterstitial does
     * nothing.
     */
    public void loadInterstitialAd(Context context) {
        this.interstitial = new InterstitialAd(context);
        this.interstitial.setAdUnitId(context.getString(R.string.full_ads_frame));
        this.interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                if (closeListener != null)
                    closeListener.onAdClose();
                loadNextInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load only calls super and does not retry. The next request can come
                // from a later show or close.
                super.onAdFailedToLoad(i);
            }
        });
        this.loadNextInterstitial();
    }

    private void loadNextInterstitial() {
        // The guard stops a second request while one is loading or an ad is already waiting.
        if (this.interstitial != null && !this.interstitial.isLoading() && !this.interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("4AF4AA0ED5F5C68B68118DC6433D73EC").build();

            this.interstitial.loadAd(adRequest);
        }
    }

    public interface FrameAdCloseListener {
        void onAdClose();
    }
}
