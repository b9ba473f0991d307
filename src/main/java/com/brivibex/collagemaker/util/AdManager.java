/*
 * Loads and shows banner, interstitial and native ads through the Google Mobile Ads SDK, plus a
 * Facebook Audience Network interstitial. One shared instance holds both interstitials and a close
 * listener. A show call stores the listener, then either shows a ready ad or calls the listener at
 * once. When the ad closes, the stored listener runs and the next ad is requested. The Facebook
 * show falls back to the Google path when its ad is not loaded. The static native-ad helpers build
 * an AdLoader; when an ad arrives they inflate a layout, fill its asset views and put it into a
 * container in place of the earlier views.
 */
package com.brivibex.collagemaker.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class AdManager {

    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private InterstitialAd facebookInterstitial;
    /**
     * Created lazily by getInstance on first use and shared afterwards.
     */
    private static AdManager instance;
    /**
     * Only the listener from the latest showGoogleInterstitial call is kept. The close callback
     * set in loadInterstitialAd reads it.
     */
    private AdManager.AdCloseListener adCloseListener;


    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    public void loadBannerAd(Context context, AdView adView) {
        // Initialises the SDK with the banner_ads string on every call, before requesting the
        // banner.
        MobileAds.initialize(context, context.getString(R.string.banner_ads));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("4AF4AA0ED5F5C68B68118DC6433D73EC").build();

        adView.loadAd(adRequest);
    }

    public void showGoogleInterstitial(AdManager.AdCloseListener adCloseListener) {
        this.adCloseListener = adCloseListener;

        // With an ad ready, the listener runs later from onAdClosed. Otherwise it runs right away.
        if (interstitialAd != null && interstitialAd.isLoaded()) {

            interstitialAd.show();
        } else {

            // With a null listener and no ad ready, nothing happens here and no new ad is
            // requested.
            if (adCloseListener != null) {
                adCloseListener.onAdClose();
                this.loadNextInterstitial();
            }
        }
    }

    /**
     * Until this has run, loadNextInterstitial does nothing and every show goes on without an ad.
     */
    public void loadInterstitialAd(Context context) {
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getString(R.string.full_ads));

        // The close callback runs the stored listener, then starts loading the next ad so one is
        // normally ready for the following show.
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                if (adCloseListener != null)
                    adCloseListener.onAdClose();
                loadNextInterstitial();
            }
        });
        this.loadNextInterstitial();

    }

    private void loadNextInterstitial() {
        // Requests an ad only when the interstitial exists and no ad is loading or waiting. This
        // keeps repeated calls from starting a second request.
        if (this.interstitialAd != null && !this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("4AF4AA0ED5F5C68B68118DC6433D73EC").build();

            this.interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * An unloaded Facebook ad, including one loadFacebookInterstitial never made, falls back to
     * the Google interstitial with adCloseListener.
     */
    public void showFacebookInterstitial(Context context, FbAdCloseListener adFbCloseListener, AdManager.AdCloseListener adCloseListener) {
        // The dismiss listener is reattached on every call, so it captures this call's context and
        // Facebook listener.
        if (facebookInterstitial != null) facebookInterstitial.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // A null Facebook listener also skips the reload after dismissal.
                if (adFbCloseListener != null) {
                    adFbCloseListener.onAdFbClose();

                    // Reloading replaces facebookInterstitial with a new object, which has no
                    // listener until the next showFacebookInterstitial call.
                    loadFacebookInterstitial(context);
                }
            }
        });

        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else {

            showGoogleInterstitial(adCloseListener);
        }

    }

    public void loadFacebookInterstitial(Context context) {
        // Each call discards any earlier instance and starts a fresh load. isAdLoaded stays false
        // until that load finishes.
        facebookInterstitial = new InterstitialAd(context, context.getString(R.string.full_ads_fb));
        facebookInterstitial.loadAd();
    }

    /**
     * Fills the ad_big_native layout. Either ad_media or ad_image is used, depending on the check
     * on nativeAd.getVideoController(), and the other is hidden.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd,
                                        UnifiedNativeAdView unifiedNativeAdView) {

        VideoController vc = nativeAd.getVideoController();

        // The lifecycle callback only forwards onVideoEnd to its superclass.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);

        ImageView mainImageView = unifiedNativeAdView.findViewById(R.id.ad_image);

        // With video, the media view is registered and ad_image is hidden. Otherwise ad_image is
        // registered and the media view is hidden.
        if (vc.hasVideoContent()) {

            unifiedNativeAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            unifiedNativeAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();

            // Only the first image is shown. An empty list leaves ad_image without a drawable.
            if (images.size() > 0)
                mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Headline, body, call to action and icon
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        // The casts below need the layout's headline and body to be TextViews, the call to action
        // a Button and the icon an ImageView.
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(
                nativeAd.getHeadline());

        ((TextView) unifiedNativeAdView.getBodyView()).setText(
                nativeAd.getBody());

        ((Button) unifiedNativeAdView.getCallToActionView()).setText(
                nativeAd.getCallToAction());

        // A null from nativeAd.getIcon() hides ad_app_icon. Otherwise it is filled and made visible.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // Runs after every asset view is registered and filled, and hands the ad to the view.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Used by inflateSmallNativeAd. Unlike populateNativeAd it registers no media or image view,
     * so only the headline, body, call to action and icon are set.
     */
    private static void populateNativeAdSimple(UnifiedNativeAd nativeAd,
                                               UnifiedNativeAdView unifiedNativeAdView) {

        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        // Headline, body, call to action and icon
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(
                nativeAd.getHeadline());

        ((TextView) unifiedNativeAdView.getBodyView()).setText(
                nativeAd.getBody());

        ((Button) unifiedNativeAdView.getCallToActionView()).setText(
                nativeAd.getCallToAction());

        // Same icon rule as populateNativeAd.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    public static void loadBigNativeAd(Activity activity, FrameLayout adContainer, NativeAdListener nativeAdListener) {
        AdLoader.Builder builder
                = new AdLoader.Builder(
                activity, activity.getString(R.string.native_ads));
        // The container stays hidden until inflateBigNativeAd has an ad to show, so a failed load
        // leaves it hidden.
        adContainer.setVisibility(View.GONE);
        builder.forUnifiedNativeAd(nativeAd -> {
            inflateBigNativeAd(activity, adContainer, nativeAd);
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if (nativeAdListener != null) {
                    // The listener receives 0 from the onAdFailedToLoad callback and 1 from onAdLoaded().
                    nativeAdListener.onNativeAdState(0);
                }
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdState(1);
                }
                super.onAdLoaded();
            }
        });
        // Video in the big native ad starts muted.
        VideoOptions adOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(adOptions).build());

        // This request carries no test device, unlike the banner and interstitial requests.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    private static void inflateBigNativeAd(Activity activity, FrameLayout frameLayout,
                                           UnifiedNativeAd nativeAd) {
        // The layout is inflated without a parent and added after removeAllViews, so each loaded
        // ad replaces the previous one in the container.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView)
                activity.getLayoutInflater().inflate(R.layout.ad_big_native, null);
        populateNativeAd(nativeAd, unifiedNativeAdView);
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike loadBigNativeAd, adContainer is not hidden beforehand and no listener is notified.
     */
    public void loadSmallNativeAd(Activity activity, FrameLayout adContainer) {

        AdLoader.Builder builder = new AdLoader.Builder(
                activity, activity.getString(R.string.native_ads));

        builder.forUnifiedNativeAd(nativeAd -> {
            inflateSmallNativeAd(activity, adContainer, nativeAd);
        });

        // Video in the small native ad starts with sound.
        VideoOptions adOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(adOptions).build());

        builder.build().loadAd(new AdRequest.Builder().build());
    }

    private static void inflateSmallNativeAd(Activity activity, FrameLayout frameLayout, UnifiedNativeAd nativeAd) {
        // Uses the ads_in_view layout with the simpler fill, which leaves out media and image.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView)
                activity.getLayoutInflater().inflate(R.layout.ads_in_view, null);
        populateNativeAdSimple(nativeAd, unifiedNativeAdView);
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called when an interstitial closes or, when none is ready, straight from the show call.
     */
    public interface AdCloseListener {
        void onAdClose();
    }

    /**
     * Called after a Facebook interstitial is dismissed.
     */
    public interface FbAdCloseListener {
        void onAdFbClose();
    }

    /**
     * Only loadBigNativeAd reports to this listener.
     */
    public interface NativeAdListener {
        void onNativeAdState(int state);
    }

}
