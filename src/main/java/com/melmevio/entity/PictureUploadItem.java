package com.melmevio.entity;

/**
 * The uploaded file described by PictureUploadInfo.item.
 */
public class PictureUploadItem {

	private String file_path;
	private String create_time;
	private int file_id;

	public String getFile_path() {
		return file_path;
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getFile_id() {
		return file_id;
	}
}
