package com.melmevio.ui.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (bucket) of the media store: its name and id, the id of its cover image, the image
 * count (kept as text) and its images.
 */
public class PhotoAibum {
    private String name;
    private String id;
    private int bitmap;
    private String count = "0";
    private List<PhotoItem> bitList = new ArrayList<PhotoItem>();

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<PhotoItem> getBitList() {
        return bitList;
    }
}
