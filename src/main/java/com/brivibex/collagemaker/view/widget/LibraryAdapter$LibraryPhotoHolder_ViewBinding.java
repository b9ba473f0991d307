/*
 * Wires the library photo holder to its ImageView. The constructor looks up iv_photo in the item
 * view, and unbind clears that field and the kept target, so a second unbind throws.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class LibraryAdapter$LibraryPhotoHolder_ViewBinding implements Unbinder {
    private LibraryAdapter.LibraryPhotoHolder target;

    public LibraryAdapter$LibraryPhotoHolder_ViewBinding(LibraryAdapter.LibraryPhotoHolder target, View source) {
        this.target = target;
        // The quoted field text goes into the error raised when the view is not found in source.
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    }

    public void unbind() {
        LibraryAdapter.LibraryPhotoHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.iv_photo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
