package com.melmevio.entity;

public class LoanPictureData {

	private int fileId;
	private String filePath;

	public int getFileId() {
		return fileId;
	}

	public String getFilePath() {
		return filePath;
	}
}
