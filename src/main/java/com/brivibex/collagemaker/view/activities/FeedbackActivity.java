/*
 * Collects feedback text and hands it to an email app the user picks, then closes.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.brivibex.collagemaker.R;

/**
 * A text field and Send: the text goes out in an email the user addresses and sends.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText edtFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        edtFeedback = findViewById(R.id.edt_feedback);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendFeedback());
    }

    @Override
    protected void initData() {
    }

    private void sendFeedback() {
        // The text is trimmed, so input of only spaces counts as empty and shows a toast instead.
        String text = edtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // A bare mailto: URI keeps the chooser to apps that handle mailto and leaves the recipient
        // blank.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.feedback_subject));
        email.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(email, getString(R.string.send_feedback)));
        // Closes right after launching the chooser, so this screen is gone whether or not the
        // email is sent.
        finish();
    }
}
