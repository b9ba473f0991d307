/*
 * onCreate sets the layout from getLayoutId and binds views with ButterKnife, then runs initViews
 * before initData, so both see bound views and initData sees the setup done in initViews.
 */
package com.brivibex.collagemaker.view.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {


    protected abstract void initViews();

    protected abstract void initData();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData();
    }
}
