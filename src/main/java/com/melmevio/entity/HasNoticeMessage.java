package com.melmevio.entity;

/**消息对象
 */
public class HasNoticeMessage {

	//? "isLast": "true",  

	private String isLast;
	
	/**
	 * @return the isLast
	 */
	public String getIsLast() {
		// isLast is text such as "true", not a boolean; compare it as a String.
		return isLast;
	}

	/**
	 * @param isLast the isLast to set
	 */
	public void setIsLast(String isLast) {
		this.isLast = isLast;
	}
}
