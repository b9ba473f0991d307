/*
 * Connects PhotoPickerActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and wires the back and start views to backAlbum and startWork. unbind
 * reverses all of this. Every lookup is required, so a view that is missing or of the wrong type
 * fails with an error that names the field or method given in the description string.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
    private PhotoPickerActivity target;

    private View backAlbumView;
    private View startView;

    public PhotoPickerActivity_ViewBinding(final PhotoPickerActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerViewAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRecyclerViewAlbum'", RecyclerView.class);
        target.mRecyclerViewAlbumDetail = Utils.findRequiredViewAsType(source, R.id.rv_album_detail, "field 'mRecyclerViewAlbumDetail'", RecyclerView.class);
        target.mRvListPicker = Utils.findRequiredViewAsType(source, R.id.rv_list_picker, "field 'mRvListPicker'", RecyclerView.class);
        target.mTvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'mTvAlbumName'", TextView.class);
        target.mTvPicker = Utils.findRequiredViewAsType(source, R.id.tv_photo_selected, "field 'mTvPicker'", TextView.class);
        target.mTvMaxSelected = Utils.findRequiredViewAsType(source, R.id.tv_max_selected, "field 'mTvMaxSelected'", TextView.class);
        target.nativeBanner = Utils.findRequiredViewAsType(source, R.id.native_banner, "field 'nativeBanner'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.fl_back_album, "method 'backAlbum'");
        backAlbumView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable
        // it posts to the main thread has run, so a burst of taps calls backAlbum once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backAlbum();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_start, "method 'startWork'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startWork();
            }
        });

    }

    /**
     * Can be called only once: a second call finds target already null and throws
     * IllegalStateException. Nulling the fields and listeners drops the references held between
     * the activity and its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhotoPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewAlbum = null;
        target.mRecyclerViewAlbumDetail = null;
        target.mRvListPicker = null;
        target.mTvAlbumName = null;
        target.mTvPicker = null;
        target.mTvMaxSelected = null;
        target.nativeBanner = null;

        backAlbumView.setOnClickListener(null);
        backAlbumView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
