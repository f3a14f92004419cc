/*
 * Its data is an ArrayList of UploadFileEntry rather than a single object; getData returns the
 * stored list itself, which is null until set.
 */
package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

import java.util.ArrayList;

/**
 * <p/>
 * Description: 上传文件返回的结果
 */
public class UploadFileResp extends BaseRespNew {
    ArrayList<UploadFileEntry> data;

    public ArrayList<UploadFileEntry> getData() {
        return data;
    }

    public void setData(ArrayList<UploadFileEntry> data) {
        this.data = data;
    }
}
