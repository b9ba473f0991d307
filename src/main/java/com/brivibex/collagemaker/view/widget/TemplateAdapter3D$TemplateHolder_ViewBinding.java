/*
 * Wires the template holder to its ImageView. The constructor looks up iv_template_3d into
 * ivTemplate, and unbind clears that field and the kept target, so a second unbind throws.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class TemplateAdapter3D$TemplateHolder_ViewBinding implements Unbinder {
    private TemplateAdapter3D.TemplateHolder target;

    public TemplateAdapter3D$TemplateHolder_ViewBinding(TemplateAdapter3D.TemplateHolder target, View source) {
        this.target = target;
        // The quoted field text goes into the error raised when the view is not found in source.
        target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template_3d, "field 'ivTemplate'", ImageView.class);
    }

    public void unbind() {
        TemplateAdapter3D.TemplateHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivTemplate = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
