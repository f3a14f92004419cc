/*
 * Enumerates the stages of a loan application and maps server codes back to constants. Each
 * constant carries a one-letter group code, a detail code unique to it and a Chinese description.
 * Lookup by detail code finds at most one constant, while lookup by group code returns the first
 * declared constant of that group.
 */
package com.melmevio.entity.status;

import java.io.Serializable;

/**
 * 借款申请状态，定义了状态码和状态描述
 */
public enum ApplicationState implements Serializable{
	APPLYING("A", "A_0", "借款申请填写中"),
	AUDITING("B", "B_0", "审核中"),
	AUDIT_SUPPLYED("B", "B_1", "补充资料"),
	AUDIT_CONFIRMED("B", "B_2", "确认借款审核结果"),
	AUDIT_PASSED("B", "B_3", "借款申请审核通过"),
	BIDING("C", "C_0", "投标中"),
	BID_FAILED("C", "C_1", "流标"),
	BID_FINISHED("C", "C_2", "满标"),
	LOANING("D", "D_0", "放款中"),
	REPAYING("E", "E_0", "还款中"),
	LOAN_FAILED("D", "D_1", "放款失败"),
	LOAN_OPEN_FAILED("D", "D_2", "放款开户失败"),
	FEE_TO_CHARGE("F", "F_0", "借款申请审核费等待充值"),
	FEE_CHARGED("F", "F_1", "借款申请审核费充值成功"),
	END_APPLY("Z", "Z_0", "放弃填写借款申请"),
	END_SUPPLY("Z", "Z_1", "放弃补充资料"),
	END_CONFIRM("Z", "Z_2", "用户确认放弃"),
	END_AUDIT_REFUSED("Z", "Z_3", "审核未通过"),
	END_TO_OFFLINE("Z", "Z_4", "拒贷转产品"),
	END_LOAN_REFUSED("Z", "Z_5", "拒绝放款"),
	END_BID("Z", "Z_6", "投标中用户放弃"),
	END_SYSTEM_CANCEL("Z", "Z_7", "系统撤销"),
	END_BID_FAIL_GIVEUP("Z", "Z_8", "流标用户放弃"),
	END("Z", "Z_9", "已结清")
	;
	/**
	 * Group letter shared by several constants, such as B for the four audit stages or Z for the
	 * ten end stages.
	 */
	private String state;
	/**
	 * Unique per constant: the group letter, an underscore and a step number, e.g. D_2.
	 */
	private String stateDetail;
	private String desc;

	private ApplicationState(String state, String stateDetail, String desc){
		this.state = state;
		this.stateDetail = stateDetail;
		this.desc = desc;
	}

	public String getState() {
		return state;
	}

	public String getStateDetail() {
		return stateDetail;
	}

	public String getDesc() {
		return desc;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStateDetail(String stateDetail) {
		this.stateDetail = stateDetail;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Scans values() in order and returns null for an unknown code; a null argument also yields
	 * null, since equals(null) is false.
	 */
	public static ApplicationState getApplicationStateByStateDetail(String stateDetailStr){
		for (ApplicationState entry : ApplicationState.values()) {
			if (entry.getStateDetail().equals(stateDetailStr)) {
				return entry;
			}
		}

		return null;
	}

	/**
	 * Returns the first constant in declaration order with this letter, so "B" gives AUDITING, "D"
	 * gives LOANING and "Z" gives END_APPLY; returns null if none match.
	 */
	public static ApplicationState getApplicationStateByState(String stateStr){
		for (ApplicationState entry : ApplicationState.values()) {
			if (entry.getState().equals(stateStr)){
				return entry;
			}
		}

		return null;
	}

}
