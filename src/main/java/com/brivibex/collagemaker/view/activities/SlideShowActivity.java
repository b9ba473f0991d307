/*
 * Pages through a list of saved images, starting at a given position, and lets the user share the
 * image on screen, attach it to another app, or delete it. initData takes the list, start index
 * and start path from the intent. Page callbacks then keep currentPosition and currentPath
 * current, and the three buttons act on those values. Deleting removes the file and its list
 * entry, refreshes the pager, and opens the album screen once the list is empty; back always goes
 * there too. An interstitial is requested at creation and shown on a confirmed delete only if it
 * has loaded.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.view.widget.ImagePagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SlideShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.adView)
    AdView adView;


    private ImagePagerAdapter pagerAdapter;
    /**
     * Index into imagePaths, set by onPageSelected. deleteCollage removes the entry at this index.
     */
    private int currentPosition;
    /**
     * Starts as the "path" extra and is then overwritten by onPageScrolled. Share, attach and
     * delete all use it.
     */
    private String currentPath;
    private List<String> imagePaths = new ArrayList<>();


    private InterstitialAd interstitialAd;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_slider;
    }

    @Override
    protected void initViews() {

        // Load banner ad
        AdManager.getInstance().loadBannerAd(this, adView);

        // Initialize interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_ads_delete));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void initData() {
        // Replaces the empty default list. If the "images" extra is absent,
        // getStringArrayListExtra returns null here.
        imagePaths = getIntent().getStringArrayListExtra("images");
        currentPosition = getIntent().getIntExtra("pos", 0);
        currentPath = getIntent().getStringExtra("path");
        pagerAdapter = new ImagePagerAdapter(this, imagePaths);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(currentPosition,false);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the first page currently displayed during a scroll, so during a swipe to the
        // next page, currentPath still names the page being left.
        currentPath = imagePaths.get(position);
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @OnClick(R.id.txtShare)
    void shareImage() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // The file is shared as a file Uri. Any exception from building the intent or
            // launching the chooser is only logged.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(currentPath)));
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_with)));
        } catch (Exception e) {
            Log.v("FreeCollageFragment", "Error sharing photo");
        }
    }

    @OnClick(R.id.txtSetWallPaper)
    void setWall() {
        // ACTION_ATTACH_DATA asks other apps to use the image, for example as wallpaper, and the
        // chooser lets the user pick one.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(new File(currentPath)), "image/jpeg");
        intent.putExtra("mimeType", "image/jpeg");
        startActivity(Intent.createChooser(intent, "Set as:"));
    }


    @OnClick(R.id.txtDelete)
    void deleteCollage() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.text_delete_image));
        dialogBuilder.setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Deletion continues whether or not the ad was ready.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                File deleteFile = new File(currentPath);
                // On failure the file, the list and the pager are all left unchanged.
                if (!deleteFile.delete()) {
                    Toast.makeText(SlideShowActivity.this, getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(SlideShowActivity.this, getString(R.string.noti_content_delete), Toast.LENGTH_SHORT).show();
                // A scan request for the now missing path lets the media store drop its entry.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentPath))));
                imagePaths.remove(currentPosition);
                pagerAdapter.notifyDataSetChanged();
                // After the last image is removed, the album screen is opened and this one
                // finishes.
                if (imagePaths.size() <= 0) {
                    Intent albumActivity = new Intent(SlideShowActivity.this, AlbumActivity.class);
                    albumActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(albumActivity);
                    SlideShowActivity.this.finish();
                }
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never returns directly to the previous activity. CLEAR_TOP brings an existing album
        // screen forward and drops the activities above it.
        Intent albumStart = new Intent(SlideShowActivity.this, AlbumActivity.class);
        albumStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(albumStart);
        SlideShowActivity.this.finish();
    }


}
