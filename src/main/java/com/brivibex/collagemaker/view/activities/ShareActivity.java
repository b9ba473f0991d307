/*
 * Shows a finished image passed in the "k_path" extra and offers to open the album, share the file
 * or rate the app. On creation it loads a banner and requests an interstitial whose callbacks do
 * nothing. Unlike the picker, it neither checks nor records the last ad time. The rate button
 * opens a dialog whose three choices lead to the store details page, the feedback screen, or
 * closing this screen.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.util.AppPrefs;
import com.brivibex.collagemaker.util.ShareHelper;
import com.google.android.gms.ads.AdView;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.adView)
    AdView adView;


    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initViews() {
        //Load banner ad
        AdManager.getInstance().loadBannerAd(this,adView);

        //Show interstitial ad
        AdManager.getInstance().showFacebookInterstitial(ShareActivity.this,
                ShareActivity::onAdClosed,
                ShareActivity::onAdFailed);

        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar installed on the line above, so it is non-null
        // here. The title is hidden so that only the toolbar's menu items show.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void initData() {
        loadImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like back. Every branch still falls through to super and
            // returns its result.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_home:
                Intent homeStart = new Intent(this, HomeActivity.class);
                // The home screen receives 191 under "IS_HOME". If a home activity is already in
                // the task, CLEAR_TOP brings it forward and finishes the activities above it, this
                // one included.
                homeStart.putExtra("IS_HOME", 191);
                homeStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeStart);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.txtAlbum, R.id.txtShare, R.id.txtRate})
    public void viewClick(View view) {
        // One handler serves three buttons, told apart by view id.
        switch (view.getId()) {
            case R.id.txtAlbum: {
                Intent albumStart = new Intent(this, AlbumActivity.class);
                startActivity(albumStart);
                // Finishing removes this screen, so back from the album does not return here.
                this.finish();
                break;
            }
            case R.id.txtShare: {
                ShareHelper.shareImage(this, imagePath);
                break;
            }
            case R.id.txtRate: {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                View layout = LayoutInflater.from(this).inflate(
                        R.layout.dialog_exit_app, null);
                builder1.setView(layout);
                Button rlRate = layout.findViewById(R.id.rl_rate);
                Button tvLater = layout.findViewById(R.id.tv_later);
                Button tvExit = layout.findViewById(R.id.tv_exit);
                AlertDialog dialog = builder1.create();
                dialog.show();
                rlRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rate and Later both store the rated flag; only Exit leaves it unchanged.
                        AppPrefs.setRated(ShareActivity.this, true);
                        Intent rateStart;
                        String appPackageName = getApplicationContext().getPackageName();
                        try {
                            // The market scheme targets the store app. When no activity handles
                            // it, startActivity throws ActivityNotFoundException, and the same
                            // details page is opened over http instead.
                            rateStart = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + appPackageName));
                            startActivity(rateStart);
                        } catch (ActivityNotFoundException e) {
                            rateStart = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "http://play.google.com/store/apps/details?id="
                                            + appPackageName));
                            startActivity(rateStart);
                        }
                        dialog.dismiss();
                        ShareActivity.this.finish();
                    }
                });
                tvLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPrefs.setRated(ShareActivity.this, true);
                        Intent feedBackStart = new Intent(ShareActivity.this,
                                FeedbackActivity.class);
                        startActivity(feedBackStart);
                        ShareActivity.this.finish();
                        dialog.dismiss();
                    }
                });
                tvExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ShareActivity.this.finish();
                    }
                });
                break;
            }
        }
    }

    private void loadImage() {
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("k_path");
            // decodeFile returns null when the file is missing or cannot be decoded, which leaves
            // the image view blank. The same path is later handed to ShareHelper.
            ivShare.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
    }

    /**
     * Passed to the interstitial in initViews. Both callbacks are empty, so the screen behaves the
     * same whether the ad closes or fails.
     */
    private static void onAdFailed() {

    }

    private static void onAdClosed() {

    }

}
