package com.brivibex.collagemaker.util;

import android.content.Context;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * A separate singleton for the full_ads_frame interstitial. It follows the same show and reload
 * flow as the Google interstitial in AdManager.
 */
public class FrameAdManager {
    private com.google.android.gms.ads.g interstitial;
    private FrameAdCloseListener closeListener;
    private static FrameAdManager instance;

    public static FrameAdManager getInstance() {
        if (instance == null) {
            instance = new FrameAdManager();
        }
        return instance;
    }

    public void showInterstitial(FrameAdCloseListener closeListener) {
        // Replaces any earlier listener. The close callback notifies only the latest one.
        this.closeListener = closeListener;
        if (interstitial != null && interstitial.a()) {
            interstitial.c();
        } else {

            // A null listener skips both the callback and loadNextInterstitial.
            if (closeListener != null) {
                closeListener.onAdClose();
                this.loadNextInterstitial();
            }
        }


    }

    /**
     * Must run before showInterstitial can show an ad. loadNextInterstitial dereferences
     * interstitial without a null check.
     */
    public void loadInterstitialAd(Context context) {
        this.interstitial = new com.google.android.gms.ads.g(context);
        this.interstitial.a(context.getString(R.string.full_ads_frame));
        this.interstitial.a(new b_2() {
            public void a() {
                super.a();
                if (closeListener != null)
                    closeListener.onAdClose();
                loadNextInterstitial();
            }

            @Override
            public void a(int i) {
                super.a(i);
            }
        });
        this.loadNextInterstitial();
    }

    private void loadNextInterstitial() {
        if (!this.interstitial.b() && !this.interstitial.a()) {
            d_2 adRequest = new d_2.a_2().b("4AB74D781E1D582EB1D17DC0BADC9C62").a();

            this.interstitial.a(adRequest);
        }
    }

    public interface FrameAdCloseListener {
        void onAdClose();
    }
}
