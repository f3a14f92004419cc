/*
 * A serializable bean pairing a text label with an int drawable value, a boolean flag and a type
 * string.
 */
package com.melmevio.entity.status;

import java.io.Serializable;

/**
 * 在补充资料页面，所有的资料实体都放在一个列表里进行展示，该实体就是用来描述列表中一行内容的
 */
public class SupplementPictureEntry implements Serializable {
	private String textValue;
	/**
	 * drawableValue and flag are primitives, so an unset row has 0 and false.
	 */
	private int drawableValue;
	private boolean flag;
	// 用这个值来区分是哪一项资料
	private String type;

	public String getTextValue() {
		return textValue;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}

	public int getDrawableValue() {
		return drawableValue;
	}

	public void setDrawableValue(int drawableValue) {
		this.drawableValue = drawableValue;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
