package com.melmevio.entity.status;

import java.io.Serializable;

public class SupplementImageEntry implements Serializable {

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

	public String getFileType() {
		return fileType;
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

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
