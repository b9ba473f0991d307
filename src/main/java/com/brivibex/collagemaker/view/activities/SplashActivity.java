/*
 * Opens the home screen as soon as it is created and finishes itself, so back from home does not
 * return here.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent start = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(start);
        finish();
    }
}
