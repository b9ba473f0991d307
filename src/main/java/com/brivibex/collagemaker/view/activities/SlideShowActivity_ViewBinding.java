/*
 * Binds SlideShowActivity's pager and ad view by id, and wires the share, wallpaper and delete
 * views to shareImage, setWall and deleteCollage. Each button view is kept in a field so unbind
 * can detach its listener. unbind then clears the activity's fields and rejects a second call with
 * IllegalStateException.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdView;

public class SlideShowActivity_ViewBinding implements Unbinder {
    private SlideShowActivity target;

    private View shareView;
    private View setWallView;
    private View deleteView;

    public SlideShowActivity_ViewBinding(final SlideShowActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);

        view = Utils.findRequiredView(source, R.id.txtShare, "method 'shareImage'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareImage();
            }
        });

        view = Utils.findRequiredView(source, R.id.txtSetWallPaper, "method 'setWall'");
        setWallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWall();
            }
        });

        // findRequiredView throws when the layout lacks txtDelete, and the message names
        // deleteCollage from the description string.
        view = Utils.findRequiredView(source, R.id.txtDelete, "method 'deleteCollage'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteCollage();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        SlideShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.adView = null;

        shareView.setOnClickListener(null);
        shareView = null;
        setWallView.setOnClickListener(null);
        setWallView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
