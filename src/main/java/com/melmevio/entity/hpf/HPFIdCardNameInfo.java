/*
 * Identity and limit payload: ID number, account name, borrowable limit, limit period, applicable
 * months and flow status. Every value is a string that the class never parses. Per its field
 * comment, limitValue counts in fen, so "500000" means 5000.00 yuan. Callers must divide by 100
 * for yuan amounts and parse flowStatus before comparing it with the HPFFlowStatus constants.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFIdCardNameInfo implements Serializable{

	private static final long	serialVersionUID	= 7457451085326534144L;
	private String				idCard;											// 身份证号码
	private String 				accountName;								    // 用户姓名
	private String				limitValue;										// 可借金额，单位：分
	private String				limitPeriod;									// 借款周期，365等	
	private String				applyTerm;										  //可借月份
	private String				flowStatus;										//流程状态
	
	public void setIdCard(String idCard){
		this.idCard = idCard;
	}
	public  String  getIdCard(){
		return this.idCard;
	}
	public void setLimitValue(String limitValue){
		this.limitValue = limitValue;
	}
	public String  getLimitValue(){
		return this.limitValue;
	}
	public void setLimitPeriod(String limitPeriod){
		this.limitPeriod = limitPeriod;
	}
	public String getLimitPeriod(){
		return this.limitPeriod;
	}
	public void setApplyTerm(String applyTerm){
		this.applyTerm = applyTerm;
	}
	public String getApplyTerm(){
		return this.applyTerm;
	}
	public void setFlowStatus(String flowStatus){
		this.flowStatus = flowStatus;
	}
	public String getFlowStatus(){
		return this.flowStatus;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}


}
