/*
 * Holds the server's supplement status for one application: the application, user and supplement
 * ids, plus separate status and type texts for files and for contacts. Every field is a string
 * with a plain getter and setter, so status values pass through as received and are not checked
 * here.
 */
package com.melmevio.entity.status;

import java.io.Serializable;

/**
 * 补充资料的信息，从服务端获得，包含用户id，申请id，补充资料图片是否上传，补充联系人是否上传
 */
public class SupplementInfoStatusEntry implements Serializable {
	private String applyId;
	private String userId;
	/**
	 * Upload state for supplementary files; contactStatus holds the same for contacts, each kept
	 * as raw text.
	 */
	private String fileStatus;
	private String contactStatus;
	private String supplementId;
	private String supplementFileType;
	private String supplementContactType;

	public String getSupplementId() {
		return supplementId;
	}

	public void setSupplementId(String supplementId) {
		this.supplementId = supplementId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getFileStatus() {
		return fileStatus;
	}

	public void setFileStatus(String fileStatus) {
		this.fileStatus = fileStatus;
	}

	public String getContactStatus() {
		return contactStatus;
	}

	public void setContactStatus(String contactStatus) {
		this.contactStatus = contactStatus;
	}

	public String getSupplementFileType() {
		return supplementFileType;
	}

	public void setSupplementFileType(String supplementFileType) {
		this.supplementFileType = supplementFileType;
	}

	public String getSupplementContactType() {
		return supplementContactType;
	}

	public void setSupplementContactType(String supplementContactType) {
		this.supplementContactType = supplementContactType;
	}
}
