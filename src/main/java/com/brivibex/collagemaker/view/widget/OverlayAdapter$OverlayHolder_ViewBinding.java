/*
 * Wires the overlay holder to its ImageView. The constructor looks up iv_overlay in the item view,
 * and unbind clears that field and the kept target, so a second unbind throws.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class OverlayAdapter$OverlayHolder_ViewBinding implements Unbinder {
    private OverlayAdapter.OverlayHolder target;

    public OverlayAdapter$OverlayHolder_ViewBinding(OverlayAdapter.OverlayHolder target, View source) {
        this.target = target;
        // The quoted field text goes into the error raised when the view is not found in source.
        target.iv_overlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'iv_overlay'", ImageView.class);
    }

    public void unbind() {
        OverlayAdapter.OverlayHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.iv_overlay = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
