package com.melmevio.entity.status;

public class SupplementImageEntry {

	private String fileURL;
	private String fileType;
	private int uoloadFlag;
	private String uuid;

	public String getFileURL() {
		return fileURL;
	}

	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public int getUoloadFlag() {
		return uoloadFlag;
	}

	public void setUoloadFlag(int uoloadFlag) {
		this.uoloadFlag = uoloadFlag;
	}

	public String getUuid() {
		return uuid;
	}
}
