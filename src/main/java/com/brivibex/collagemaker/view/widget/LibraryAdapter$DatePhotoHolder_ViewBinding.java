/*
 * Wires the date header holder to its TextView. The constructor looks up tv_date_photo in the item
 * view, and unbind clears that field and the kept target, so a second unbind throws.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class LibraryAdapter$DatePhotoHolder_ViewBinding implements Unbinder {
    private LibraryAdapter.DatePhotoHolder target;

    public LibraryAdapter$DatePhotoHolder_ViewBinding(LibraryAdapter.DatePhotoHolder target, View source) {
        this.target = target;
        // The quoted field text goes into the error raised when the view is not found in source.
        target.tv_date_photo = Utils.findRequiredViewAsType(source, R.id.tv_date_photo, "field 'tv_date_photo'", TextView.class);
    }

    public void unbind() {
        LibraryAdapter.DatePhotoHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.tv_date_photo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
