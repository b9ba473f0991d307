package com.brivibex.collagemaker.base.collage.model;

import android.content.Context;

/**
 * An entry of the collage pickers (templates, frames, backgrounds). Location says where an
 * item's file is: ASSERT in the app's assets, CACHE a file on the device.
 */
public class BaseItem {

    public enum Location {
        ASSERT, CACHE
    }

    protected Context context;
    private Location location = Location.ASSERT;

    public void setContext(Context context) {
        this.context = context;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
