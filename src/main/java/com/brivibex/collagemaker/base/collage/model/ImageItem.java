package com.brivibex.collagemaker.base.collage.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An item shown from a picture file: image is the asset path (Location.ASSERT) or the file path
 * (CACHE). FillMode TITLE repeats the picture, SCALE stretches it.
 */
public class ImageItem extends BaseItem {

    public enum FillMode {
        TITLE, SCALE
    }

    private String image;
    private FillMode fillMode = FillMode.SCALE;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    /**
     * Decodes the picture; assets need the context set. Null when there is none or it can't be
     * read.
     */
    public Bitmap loadBitmap() {
        if (image == null) {
            return null;
        }
        if (getLocation() == Location.CACHE) {
            return BitmapFactory.decodeFile(image);
        }
        try (InputStream in = context.getAssets().open(image)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
