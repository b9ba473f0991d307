package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdView;

// Skeleton: filled by the online-frames issue.
public class FrameCollageActivity extends BaseActivity {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame_collage;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    void onItemClick(View view) {
    }
}
