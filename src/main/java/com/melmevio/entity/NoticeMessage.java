package com.melmevio.entity;

/**消息列表对象
 */
public class NoticeMessage {

	//? "createTime": "1398241013", ,
	
	private String createTime;
	
	//? "isValid": "0", 
	
	private String isValid;
	
	//? "messageContent": "邮件内容", 
	
	private String messageContent;
	
	
	//"messageTitle": "系统消息",  // - ? 
	
	private String messageTitle;
	
	//"messageType": "类型", //   1,2,3,4 ? 
	
	private String messageType;
	
	
	//"messageUrl": "...", // - ?  
	
	private String messageUrl;

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		// createTime is a digit string, e.g. "1398241013"; parse it before sorting, since string
		// order matches number order only when lengths are equal.
		return createTime;
	}

	/**
	 * @return the isValid
	 */
	public String getIsValid() {
		// isValid is text such as "0"; compare it as a String, not as a boolean or int.
		return isValid;
	}

	/**
	 * @return the messageContent
	 */
	public String getMessageContent() {
		return messageContent;
	}

	/**
	 * @return the messageTitle
	 */
	public String getMessageTitle() {
		return messageTitle;
	}

	/**
	 * @return the messageType
	 */
	public String getMessageType() {
		// messageType is a String, so compare it with text values such as "1", not with ints.
		return messageType;
	}

	/**
	 * @return the messageUrl
	 */
	public String getMessageUrl() {
		return messageUrl;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param isValid the isValid to set
	 */
	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	/**
	 * @param messageContent the messageContent to set
	 */
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	/**
	 * @param messageTitle the messageTitle to set
	 */
	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	/**
	 * @param messageType the messageType to set
	 */
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	/**
	 * @param messageUrl the messageUrl to set
	 */
	public void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}

}
