/*
 * Carries one url string that Gson fills from the JSON key "url" and that Android parcelling
 * writes and reads back as a single string.
 */
package com.brivibex.collagemaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallpaper implements Parcelable {

    @SerializedName(value = "url")
    private String url;

    public Wallpaper() {
    }

    public Wallpaper(String url) {
        this.url = url;
    }

    /**
     * Reads exactly the one string that writeToParcel wrote, so any added field must be written
     * and read in the same order.
     */
    protected Wallpaper(Parcel in) {
        url = in.readString();
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
