/*
 * Serves as the app's start menu, with six buttons. They lead to the photo picker in two modes,
 * the online frame list, the album, the system gallery for the editor, or a rate dialog. Each of
 * the first five asks for the storage permissions through TedPermission and acts only in
 * onPermissionGranted, choosing its destination by an action number from 0 to 4. A shared exit
 * dialog offers rate, feedback and exit buttons; its action argument decides whether the activity
 * finishes afterwards, which happens only for action 1. Back presses show that dialog until the
 * app is marked rated, and after that exiting takes a second press within two seconds.
 */
package com.brivibex.collagemaker.view.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.util.AppPrefs;
import com.brivibex.collagemaker.util.FrameAdManager;
import com.brivibex.collagemaker.util.ImageUtils;
import com.brivibex.collagemaker.util.OverlayData;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.iv_photo_menu)
    ImageView ivPhotoMenu;
    @BindView(R.id.native_ads)
    FrameLayout nativeAds;

    /**
     * Set by the first back press and reset two seconds later by a posted Runnable.
     */
    boolean backPressedOnce = false;
    /**
     * Holds the most recently shown exit dialog so that its button handlers can dismiss it.
     */
    private AlertDialog exitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initViews() {
        // The callback's state decides the photo menu image: 0 shows it, and any other value hides
        // it.
        AdManager.loadBigNativeAd(this, nativeAds,
                state -> updatePhotoMenuVisibility(state));

        // The dialog opens at startup only when the launching intent carries IS_HOME equal to 191
        // and the app is not yet rated; without the extra, the default of 0 never matches. Because
        // only action 1 finishes the activity, every button of this dialog just closes it.
        int isHome = getIntent().getIntExtra("IS_HOME", 0);
        if (!AppPrefs.isRated(this) && isHome == 191) {
            showExitDialog(isHome);
        }
    }

    private void updatePhotoMenuVisibility(int state) {
        if (state == 0) {
            ivPhotoMenu.setVisibility(View.VISIBLE);
        } else {
            ivPhotoMenu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Nothing runs below API level 16. From that level up, the storage permissions are requested
     * on every call, and the chosen action runs only once both are granted; a denial shows a long
     * toast.
     */
    private void checkPermissionAndOpen(final int action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            TedPermission.with(this)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            switch (action) {
                                case 0:
                                    // Cases 0 and 1 both reset the two OverlayData flags to false
                                    // and differ only in the is_start value passed to the picker.
                                    OverlayData.useCropMode = false;
                                    OverlayData.useFilterMode = false;
                                    openPhotoPicker(444);
                                    break;
                                case 1:
                                    OverlayData.useFilterMode = false;
                                    OverlayData.useCropMode = false;
                                    openPhotoPicker(111);
                                    break;
                                case 2:
                                    // Without a network the frame list never opens; with one, the
                                    // list opens from the interstitial's callback rather than
                                    // directly.
                                    if (ImageUtils.isNetworkAvailable(HomeActivity.this)) {
                                        FrameAdManager.getInstance().showInterstitial(() -> openFrameList());
                                    } else {
                                        Toast.makeText(HomeActivity.this, getString(R.string.require_network), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 3:
                                    // The interstitial is shown at most once a minute
                                    if ((System.currentTimeMillis() - AppPrefs.getLastAdTime(HomeActivity.this) < 60 * 1000)) {
                                        // Within the minute no ad is shown and the stored time is
                                        // not updated, so the window is measured from the last
                                        // time the ad path ran. For example, a stored time 45 s
                                        // ago gives 45000 < 60000 and opens the album directly,
                                        // while 70 s ago leads to the interstitial.
                                        Intent intentAlbum = new Intent(HomeActivity.this, AlbumActivity.class);
                                        startActivity(intentAlbum);
                                    } else {
                                        // Both callbacks open the album and store the current
                                        // time, so the next minute is ad-free whichever way the ad
                                        // ends.
                                        AdManager.getInstance().showFacebookInterstitial(HomeActivity.this,
                                                () -> openAlbumAfterAd(),
                                                () -> openAlbumNoAd());
                                    }
                                    break;
                                case 4:
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_PICK);
                                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        // Request code 333 is matched in onActivityResult, which
                                        // turns the picked image into a path for the editor.
                                        startActivityForResult(intent, 333);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(HomeActivity.this, "Cant load photos", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }

                        private void openFrameList() {
                            Intent intent = new Intent(HomeActivity.this, FrameListActivity.class);
                            startActivity(intent);
                        }

                        private void openAlbumAfterAd() {
                            Intent intentAlbum = new Intent(HomeActivity.this, AlbumActivity.class);
                            startActivity(intentAlbum);
                            AppPrefs.setLastAdTime(HomeActivity.this, System.currentTimeMillis());
                        }

                        private void openAlbumNoAd() {
                            Intent intentAlbum = new Intent(HomeActivity.this, AlbumActivity.class);
                            startActivity(intentAlbum);
                            AppPrefs.setLastAdTime(HomeActivity.this, System.currentTimeMillis());
                        }

                        @Override
                        public void onPermissionDenied(List<String> list) {
                            Toast.makeText(HomeActivity.this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                        }
                    })
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }

    /**
     * Maps each button to an action number for handleMenuAction. The rate button skips the
     * permission step and opens the dialog with action 2, which does not finish the activity.
     */
    @OnClick({R.id.btn_unique, R.id.btn_collage, R.id.btn_frame, R.id.btn_studio, R.id.btn_editor, R.id.btn_rate})
    void onClickView(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_unique:
                handleMenuAction(0);
                break;
            case R.id.btn_collage:
                handleMenuAction(1);
                break;
            case R.id.btn_frame:
                handleMenuAction(2);
                break;
            case R.id.btn_studio:
                handleMenuAction(3);
                break;
            case R.id.btn_editor:
                handleMenuAction(4);
                break;
            case R.id.btn_rate:
                showExitDialog(2);
                break;
            default:
        }
    }


    private void handleMenuAction(int action) {
        checkPermissionAndOpen(action);
    }

    private void openPhotoPicker(int pickerType) {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra("is_start", pickerType);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Until AppPrefs reports the app as rated, back never exits directly; it shows the dialog
        // with action 1, and every button of that dialog then finishes the activity.
        if (!AppPrefs.isRated(this)) {
            showExitDialog(1);
        } else if (backPressedOnce) {
            super.onBackPressed();
        } else {
            // The first press sets the flag, shows a toast and clears the flag after 2000 ms. A
            // second press within that window reaches super.onBackPressed and leaves.
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    private void showExitDialog(int action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_app, null);
        builder.setView(view);
        final Button ibRate = view.findViewById(R.id.rl_rate);
        final Button ibLater = view.findViewById(R.id.tv_later);
        final Button ibExit = view.findViewById(R.id.tv_exit);
        // The dialog is stored in exitDialog before the listeners are attached, since each handler
        // dismisses it through that field.
        exitDialog = builder.create();
        exitDialog.show();
        ibRate.setOnClickListener(v -> rateApp(action, v));
        ibLater.setOnClickListener(v -> sendFeedback(action, v));
        ibExit.setOnClickListener(v -> onExitLater(action, v));
    }

    /**
     * Rating and sending feedback both mark the app as rated, which stops both the back-button
     * dialog and the startup dialog from appearing again.
     */
    private void rateApp(int action, View v) {
        AppPrefs.setRated(this, true);
        String appPackageName = getApplicationContext().getPackageName();
        try {
            // The market: URI needs a store app to handle it; if none is found, the same package
            // is opened on the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        exitDialog.dismiss();
        if (action == 1) {
            finish();
        }
    }

    /**
     * Bound to the tv_later button; marks the app as rated and opens FeedbackActivity before
     * closing the dialog.
     */
    private void sendFeedback(int action, View v) {
        AppPrefs.setRated(this, true);
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
        exitDialog.dismiss();
        if (action == 1) {
            finish();
        }
    }

    /**
     * Bound to tv_exit; it only dismisses the dialog and leaves the rated flag unset, so the
     * dialog will appear again.
     */
    private void onExitLater(int action, View v) {
        exitDialog.dismiss();
        if (action == 1) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 333 are handled. A cancelled pick returns silently,
        // and a success with no data intent shows a toast.
        if (resultCode == RESULT_OK && requestCode == 333) {
            if (data != null) {
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("url_editor", ImageUtils.getPathFromUri(this, data.getData()));
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.check_url), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
