/*
 * Puts one gallery photo under a frame image loaded from a URL, lets the user switch frames from a
 * list, and edits the photo with the shared PhotoTools. The screen starts with no photo, and ivAdd
 * and btnAdd1 stay visible until a picked photo decodes. The text tool and the photo picker both
 * return through onActivityResult, which tells them apart by request code.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.model.Wallpaper;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.util.BitmapUtils;
import com.brivibex.collagemaker.util.ImageUtils;
import com.brivibex.collagemaker.view.custom.TouchImageView;
import com.brivibex.collagemaker.view.widget.SubFrameAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * A photo from the gallery under the frame chosen in FrameListActivity ("key_url_frame");
 * txtFrame lists the other frames ("list_url_frame"). Overlay, filter, sticker, text, flip, rotate
 * and save are the tools PhotoTools shares with EditorActivity.
 */
public class FrameCollageActivity extends BaseActivity implements SubFrameAdapter.OnFrameSelectedListener {
    /**
     * Must differ from PhotoTools.REQUEST_TEXT (480), since both results arrive in the same
     * onActivityResult.
     */
    private static final int REQUEST_PHOTO = 601;
    Toolbar mToolbar;
    ImageView ivEditor;
    ImageView ivFrame;
    ImageView ivAdd;
    LinearLayout txtFrame;
    LinearLayout txtChangePhoto;
    LinearLayout txtSplash;
    LinearLayout txtFilter;
    LinearLayout txtSticker;
    LinearLayout txtStatus;
    LinearLayout txtFlip;
    LinearLayout txtRotate;
    RecyclerView rvFrame;
    RecyclerView rvFilter;
    RelativeLayout rlMain;
    RecyclerView rvSticker;
    RecyclerView rvOverlay;
    ImageButton btnAdd1;
    AdView adView;
    private PhotoTools tools;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame_collage;
    }

    @Override
    protected void initViews() {
        AdManager.getInstance().loadBannerAd(this, adView);
        // ivEditor must be a TouchImageView in the layout, or this cast throws ClassCastException.
        tools = new PhotoTools(this, mToolbar, rlMain, (TouchImageView) ivEditor, findViewById(R.id.sticker_canvas));
        tools.bindLists(rvFilter, rvOverlay, rvSticker);
    }

    @Override
    protected void initData() {
        ArrayList<Wallpaper> frames = getIntent().getParcelableArrayListExtra("list_url_frame");
        SubFrameAdapter frameAdapter = new SubFrameAdapter(this, frames);
        frameAdapter.setListener(this);
        PhotoTools.horizontal(rvFrame, frameAdapter);
        // The frame opened from the list is shown first; onFrameSelected replaces it later.
        showFrame(getIntent().getStringExtra("key_url_frame"));
    }

    /**
     * A tap on the empty photo (under ivAdd) or on btnAdd1 picks the photo; a tool opens its list
     * (hiding the others) or acts on the photo.
     */
    void onItemClick(View view) {
        // Shared tools are handled first; the switch below adds this screen's own ids.
        View panel = tools.onTool(view.getId(), rvOverlay, rvFilter, rvSticker);
        switch (view.getId()) {
            case R.id.ivEditor:
            case R.id.btnAdd1:
                // Once a photo is set, these taps are ignored; txtChangePhoto is the way to
                // replace it.
                if (tools.getPhoto() == null) {
                    pickPhoto();
                }
                // Returns before showOnly, so the open list stays as it is.
                return;
            case R.id.txtChangePhoto:
                pickPhoto();
                // onTool returns null here, so every list is hidden while the picker is open.
                break;
            case R.id.txtFrame:
                panel = rvFrame;
                break;
        }
        PhotoTools.showOnly(panel, rvFrame, rvOverlay, rvFilter, rvSticker);
    }

    @Override
    public void onFrameSelected(Wallpaper wallpaper) {
        showFrame(wallpaper.getUrl());
    }

    private void showFrame(String url) {
        // Glide loads asynchronously, and a new load into ivFrame replaces any pending one, so
        // rapid frame taps end on the last frame tapped.
        Glide.with(this).load(url).into(ivFrame);
    }

    private void pickPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result stops both the text path and the photo path.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PhotoTools.REQUEST_TEXT) {
            tools.addText(data);
        } else if (requestCode == REQUEST_PHOTO && data != null) {
            Bitmap photo = BitmapUtils.loadBitmap(ImageUtils.getPathFromUri(this, data.getData()));
            // A photo that can't be read leaves the screen unchanged, with ivAdd and btnAdd1 still
            // offering a pick.
            if (photo != null) {
                tools.setPhoto(photo);
                ivAdd.setVisibility(View.GONE);
                btnAdd1.setVisibility(View.GONE);
            }
        }
    }
}
