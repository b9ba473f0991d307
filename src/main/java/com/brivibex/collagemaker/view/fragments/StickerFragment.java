/*
 * Dialog that lists the file names in the app's "emoji" asset folder in a RecyclerView and, when
 * one is tapped, dismisses itself and hands an open InputStream for that asset to its host.
 * onAttach requires the host context to implement StickerStreamListener and fails with a
 * ClassCastException otherwise. onCreateView binds the views before loading the list, so rvSticker
 * exists when the adapter is set. Either the toolbar home item or the hardware Back key dismisses
 * the dialog.
 */
package com.brivibex.collagemaker.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.view.widget.StickerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerFragment extends DialogFragment implements StickerAdapter.OnStickerClickListener {

    @BindView(R.id.rv_sticker)
    RecyclerView rvSticker;
    /**
     * Set in onAttach from the host context and called on every sticker tap.
     */
    private StickerStreamListener emojiListener;
    /**
     * Asset names in listing order, so adapter position i maps to emojiNames.get(i).
     */
    private List<String> emojiNames = new ArrayList<>();

    public static StickerFragment newInstance() {
        return new StickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        ButterKnife.bind(this, view);
        loadEmojis();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home dismisses the dialog, then still falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                    dismiss();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadEmojis() {
        try {
            // AssetManager.list returns names relative to the folder, so "emoji/" is prefixed
            // again when opening. An IOException leaves emojiNames empty and no adapter on the
            // list.
            String[] files = getActivity().getAssets().list("emoji");
            emojiNames = new ArrayList<>(Arrays.asList(files));
            StickerAdapter adapter = new StickerAdapter(getActivity(), emojiNames, "emoji/");
            rvSticker.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Taps from the adapter come back to onStickerClick with the tapped position.
            adapter.setListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            emojiListener = (StickerStreamListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement StickerStreamListener");
        }
    }


    @Override
    public void onStickerClick(int position) {

        // dismiss() runs before the stream is opened, so it runs even when opening fails.
        dismiss();

        try {
            // The stream is handed on unclosed, so closing it is up to the listener.
            emojiListener.onStickerLoaded(getActivity().getAssets().open("emoji/" + emojiNames.get(position)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With getView() null, no Back-key handling is installed.
        if ( getView() == null) {
            return;
        }


        // The view must hold focus to receive key events. Only ACTION_UP is handled, so one Back
        // press dismisses once, and returning true consumes it.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Host contract; it receives the opened asset stream after dismiss has been called.
     */
    public interface StickerStreamListener {
        void onStickerLoaded(InputStream inputStream);
    }
}
