/*
 * Wires SubListAdapter.SubHolder to its two views. The constructor finds the ImageView under
 * ivDisplay and the FrameLayout under fl_main, and unbind nulls both fields plus the kept target,
 * so calling it twice throws.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class SubListAdapter$SubHolder_ViewBinding implements Unbinder {
    private SubListAdapter.SubHolder target;

    public SubListAdapter$SubHolder_ViewBinding(SubListAdapter.SubHolder target, View source) {
        this.target = target;
        // The field name iv_display differs from the id ivDisplay; the quoted error text uses the
        // field name.
        target.iv_display = Utils.findRequiredViewAsType(source, R.id.ivDisplay, "field 'iv_display'", ImageView.class);
        target.fl_main = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'fl_main'", FrameLayout.class);
    }

    public void unbind() {
        SubListAdapter.SubHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.iv_display = null;
            target.fl_main = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
