/*
 * Wires the frame holder to its ImageView. The constructor looks up iv_frame into ivFrame, and
 * unbind clears that field and the kept target, so a second unbind throws.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class MoreFrameAdapter$MoreFrameHolder_ViewBinding implements Unbinder {
    private MoreFrameAdapter.MoreFrameHolder target;

    public MoreFrameAdapter$MoreFrameHolder_ViewBinding(MoreFrameAdapter.MoreFrameHolder target, View source) {
        this.target = target;
        // The quoted field text goes into the error raised when the view is not found in source.
        target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
    }

    public void unbind() {
        MoreFrameAdapter.MoreFrameHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivFrame = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
