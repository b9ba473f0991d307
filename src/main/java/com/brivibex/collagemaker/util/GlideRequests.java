package com.brivibex.collagemaker.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequests {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
