/*
 * Names the numbered steps of the housing-fund credit flow and carries the current step with a
 * message. In steps 10 through 50 and in 80, a units digit of 0 marks success and 1 marks failure.
 * 12, 60, 70 and 82 are separate outcomes that have no paired code. The object stores a single int
 * code; nothing here checks that the code is one of the constants.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFFlowStatus implements Serializable {

	private static final long		serialVersionUID				= -8712450671689391788L;
	
	// 流程状态对应于整数和状态的解释，按照业务流程号一一对应
	public static final int			STATUS_START					= 0;				// 同意授权-填写城市
	public static final int			STATUS_CONFIRM_ESTIMATED_DONE	= 12;				// 确认预估授信金额
	public static final int			STATUS_PRE_ESTIMATED_FAILED		= 11;				// 预估授信失败
	public static final int			STATUS_PRE_ESTIMATED_SUCCESS	= 10;				// 预估授信成功
	public static final int			STATUS_VERIFY_PHONE_FAILED		= 21;				// 验证手机验证码失败
	public static final int			STATUS_VERIFY_PHONE_SUCCESS		= 20;				// 验证手机号码成功
	public static final int 		STATUS_CREDIT_REPORT_FAILED     = 31;				// 征信查询失败
	public static final int 		STATUS_CREDIT_REPORT_SUCCESS    = 30;				// 征信查询成功
	public static final int			STATUS_VERIFY_ID_SUCCESS		= 40;				// 验证身份证成功
	public static final int			STATUS_VERIFY_ID_FAILED			= 41;				// 验证身份证失败
	public static final int			STATUS_PRE_AUDIT_SUCCESS		= 50;				// 预授信审核成功
	public static final int			STATUS_PRE_AUDIT_FAILED			= 51;				// 预授信审核失败
	public static final int			STATUS_CONFIRM_FINAL_AMOUNT		= 60;				// 确认最终授信金额
	public static final int			STATUS_EMAIL_DONE				= 70;				// 验证邮箱
	public static final int			STATUS_SUBMINT_SUCCESS			= 80;				// 最终信息提交成功
	public static final int			STATUS_SUBMIT_FAILED			= 81;				// 最终信息提交失败
	public static final int 		STATUS_AUTH_FAILED 				= 82;				// 剩余授权次数为0

	/**
	 * An int here, while several other payloads carry flowStatus as a string; callers comparing
	 * against these constants must parse those strings first.
	 */
	private int						flowStatus;
	private String					flowStatusMsg;
	public int getFlowStatus() {
		return flowStatus;
	}
	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
	public String getFlowStatusMsg() {
		return flowStatusMsg;
	}
	public void setFlowStatusMsg(String flowStatusMsg) {
		this.flowStatusMsg = flowStatusMsg;
	}


	
}
