package com.brivibex.collagemaker.model;

/**
 * Plain holder for an image path and its description. bucketId is public with no setter, so
 * callers assign it directly.
 */
public class ItemInfo {

    private String imagePath;
    private String description;
    public String bucketId;

    public ItemInfo() {
    }

    public ItemInfo(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
