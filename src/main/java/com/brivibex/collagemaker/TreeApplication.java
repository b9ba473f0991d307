package com.brivibex.collagemaker;

import android.app.Application;
import android.os.StrictMode;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.util.FrameAdManager;

/**
 * The application: holds the one Volley queue and loads the interstitials that the ad managers
 * need loaded before anything shows them.
 */
public class TreeApplication extends Application {

    private static TreeApplication instance;
    private RequestQueue requestQueue;

    public static TreeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Share and set-as hand out file:// URIs, which targets of 24 and up make fatal otherwise.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AdManager.getInstance().loadInterstitialAd(this);
        AdManager.getInstance().loadFacebookInterstitial(this);
        FrameAdManager.getInstance().loadInterstitialAd(this);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }
}
