package com.brivibex.collagemaker.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivibex.collagemaker.R;

import java.io.File;

public class ShareHelper {

    /**
     * Offers the image file at path to the apps that take a shared image.
     */
    public static void shareImage(Activity activity, String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_with)));
    }
}
