/*
 * Binds ShareActivity's toolbar, preview image and ad view by id. Clicks on the album, share and
 * rate views are routed to the single viewClick method, which receives the clicked view and
 * switches on its id. unbind clears those fields and listeners and may be called only once.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdView;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View albumView;
    private View shareView;
    private View rateView;

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);

        // Each button is kept in its own field so unbind can remove its listener. The description
        // string names viewClick in the error raised when the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.txtAlbum, "method 'viewClick'");
        albumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.txtShare, "method 'viewClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.txtRate, "method 'viewClick'");
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.ivShare = null;
        target.adView = null;

        albumView.setOnClickListener(null);
        albumView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        rateView.setOnClickListener(null);
        rateView = null;
    }
}
