/*
 * Holds one album grid entry: the date header string it belongs under and its absolute file path.
 */
package com.brivibex.collagemaker.model;

public class LibraryItem {

    private String path;
    private String date;

    public LibraryItem(String date, String path) {
        this.path = path;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }
}
