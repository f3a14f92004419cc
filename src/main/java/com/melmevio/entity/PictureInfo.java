/*
 * Tracks one image and its transfer state: server id, URL, local file path, compressed-copy path,
 * file type, and separate upload and download status flags. Static constants give the image-kind
 * codes, the string keys for each upload and download action, and the status codes the flags take.
 * The id, type and flag fields start at -1, a value no constant uses, so -1 marks a field not yet
 * set.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class PictureInfo implements Serializable {
	/**
	 * These image-kind codes are not consecutive (0, 3, 8, 13), so code must compare against the
	 * named constants rather than index an array by them.
	 */
	public static final int IDENTITY_FRONT = 0;// 身份证
	public static final int CREDIT_REPORT = 8;// 征信报告
	public static final int WATER_BILLS = 3;// 流水账单
	public static final int IDENTITY_BACK = 13;// 身份证反面

	// 记录当前上传的图片的取值
	public static final String UPLOAD_IDENTITY_FRONT_SELECTED = "UPLOAD_IDENTITY_FRONT_SELECTED";
	public static final String UPLOAD_IDENTITY_BACK_SELECTED = "UPLOAD_IDENTITY_BACK_SELECTED";
	public static final String UPLOAD_CREDIT_REPORT_SELECTED = "UPLOAD_CREDIT_REPORT_SELECTED";
	public static final String UPLOAD_WATER_BILLS_SELECTED = "UPLOAD_WATER_BILLS_SELECTED";

	public static final String DOWNLOAD_IDENTITY_FRONT = "DOWNLOAD_IDENTITY_FRONT";
	public static final String UPLOAD_IDENTITY_FRONT = "UPLOAD_IDENTITY_FRONT";
	public static final String DOWNLOAD_IDENTITY_BACK = "DOWNLOAD_IDENTITY_BACK";
	public static final String UPLOAD_IDENTITY_BACK = "UPLOAD_IDENTITY_BACK";
	public static final String DOWNLOAD_CREDIT_REPORT = "DOWNLOAD_CREDIT_REPORT";
	public static final String UPLOAD_CREDIT_REPORT = "UPLOAD_CREDIT_REPORT";
	public static final String DOWNLOAD_WATER_BILLS = "DOWNLOAD_WATER_BILLS";
	public static final String UPLOAD_WATER_BILLS = "UPLOAD_WATER_BILLS";

	public static final String PIC_UPLOAD_RESULT = "upload_result";

	public static final int FEEDBACK = 60001;// 反馈中图片标识
	// 上传进度标志位
	public static final int UPLOAD_SUCCESS = 1000;
	public static final int UPLOADING = 1001;
	public static final int UPLOAD_FAILED = 1002;

	// 下载进度标志位
	public static final int NOT_UPLOAD = 1003;
	public static final int DOWNLOAD_SUCCESS = 1004;
	public static final int DOWNLOADING = 1005;
	public static final int DOWNLOAD_FAILED = 1006;
	public static final int NOT_DOWNLOAD = 1007;

	/**
	 * 临时数据标志
	 */
	public int tempFlag = 1;

	public int getTempFlag() {
		return tempFlag;
	}

	public void setTempFlag(int tempFlag) {
		this.tempFlag = tempFlag;
	}

	/**
	 * Starts at -1 and keeps that value until setId stores another.
	 */
	private int id = -1;
	private String imgFlag;
	private String url;
	private String filePath;
	private int fileType = -1;
	private String create_time;

	/**
	 * Both progress flags start at -1, outside the 1000 to 1007 status range, so an untouched
	 * picture matches no status constant.
	 */
	private int upProcessFlag = -1;// 上传进度标志位

	private int downProcessFlag = -1;// 下载进度标志位

	/**
	 * Progress is kept as text, and no number format is enforced.
	 */
	private String upProcessSize;// 已上传的进度

	public String getUpProcessSize() {
		return upProcessSize;
	}

	public void setUpProcessSize(String upProcessSize) {
		this.upProcessSize = upProcessSize;
	}

	public String getImgFlag() {
		return imgFlag;
	}

	public void setImgFlag(String imgFlag) {
		this.imgFlag = imgFlag;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public int getUpProcessFlag() {
		return upProcessFlag;
	}

	public void setUpProcessFlag(int upProcessFlag) {
		this.upProcessFlag = upProcessFlag;
	}

	public int getDownProcessFlag() {
		return downProcessFlag;
	}

	public void setDownProcessFlag(int downProcessFlag) {
		this.downProcessFlag = downProcessFlag;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	// 压缩文件存放的地址
	private String compressionPath;

	public String getCompressionPath() {
		return compressionPath;
	}

	public void setCompressionPath(String compressionPath) {
		this.compressionPath = compressionPath;
	}
}
