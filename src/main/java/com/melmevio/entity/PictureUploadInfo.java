package com.melmevio.entity;

public class PictureUploadInfo {

	private String imgFlag;
	private PictureUploadItem item;

	public String getImgFlag() {
		return imgFlag;
	}

	public PictureUploadItem getItem() {
		return item;
	}
}
