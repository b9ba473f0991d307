/*
 * Shows a ProgressDialog whose message is read from the fragment's arguments under the key
 * "noti_text". The show override passes straight through to DialogFragment.show.
 */
package com.brivibex.collagemaker.view.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ProgressDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created; if the key is absent,
        // Bundle.getString returns null and the dialog has no message.
        String msg = getArguments().getString("noti_text");
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        progressDialog.setMessage(msg);
        return progressDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
