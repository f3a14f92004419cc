package com.melmevio.event;

import android.widget.ImageView;

public class CodeImageEvent {

	private int resultCode;
	private String message;
	private ImageView imageView;

	public int getResultCode() {
		return resultCode;
	}

	public String getMessage() {
		return message;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
}
