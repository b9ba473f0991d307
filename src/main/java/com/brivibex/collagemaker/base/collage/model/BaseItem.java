package com.brivibex.collagemaker.base.collage.model;

import android.content.Context;

// Skeleton: filled by the collage issue, part 1.
public class BaseItem {

    public enum Location {
        ASSERT, CACHE
    }

    public void setContext(Context context) {
    }

    public Location getLocation() {
        return null;
    }

    public void setLocation(Location location) {
    }
}
