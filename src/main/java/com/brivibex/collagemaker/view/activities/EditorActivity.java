package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.view.custom.TouchImageView;

// Skeleton: filled by the editor issue.
public class EditorActivity extends BaseActivity {
    Toolbar mToolbar;
    ImageView ivBlur;
    TouchImageView ivEditor;
    LinearLayout txtBlur;
    RelativeLayout rlMain;
    LinearLayout txtStyle;
    LinearLayout txtSplash;
    LinearLayout txtFilter;
    LinearLayout txtBColor;
    LinearLayout txtGradient;
    LinearLayout txtSticker;
    LinearLayout txtStatus;
    LinearLayout txtFlip;
    LinearLayout txtRotate;
    RecyclerView rvSticker;
    RelativeLayout rlSticker;
    RelativeLayout rlGradient;
    RecyclerView rvGradient;
    RelativeLayout rlOverlay;
    RecyclerView rvOverlay;
    RelativeLayout rlTips;
    SeekBar sbOverlay;
    LinearLayout llBlur;
    SeekBar sbBlur;
    View viewStyle;
    RelativeLayout rlColor;
    RelativeLayout rlNo;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    RelativeLayout rl4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor;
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
