/*
 * Holds the result of a credit-report login step: crawl status, session id, error text, a
 * continue-or-stop state and a flow status. All five are plain strings, stored as given and
 * returned unchanged. The class never parses or compares them, so callers must compare
 * crawlProcStatus with "0" and state with "0" or "1" themselves.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class CreditReportStatusData implements Serializable {

	private static final long	serialVersionUID	= -5521340329094715955L;

	private String				crawlProcStatus;																							//变量解释：征信登录状态 	String 0标识爬取成功，其它值标识爬取失败
    private String				sid;																										//变量解释：session Id 	String
    private String				errorMsg;																									//变量解释：错误信息 	String
    private String				state;																										//变量解释：征信登录状态 	String 0 标识停止信用报告查询，1标识继续信用报告查询
    /**
     * flowStatus is kept as a string here, while HPFFlowStatus holds it as an int.
     */
    private String  			flowStatus;
	public String getCrawlProcStatus() {
		return crawlProcStatus;
	}

	public void setCrawlProcStatus(String crawlProcStatus) {
		this.crawlProcStatus = crawlProcStatus;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(String flowStatus) {
		this.flowStatus = flowStatus;
	}
	
	
	
}
