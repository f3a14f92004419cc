package com.melmevio.ui.photo;

/**
 * One image of the media store: its id and file path.
 */
public class PhotoItem {
    private int photoID;
    private String path;

    public PhotoItem(int photoID, String path) {
        this.photoID = photoID;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
