/*
 * Carries a user's ID card validation state, verification number, role type and user type. It is
 * Serializable with a fixed serialVersionUID, so stored instances keep deserializing as long as
 * the fields stay compatible.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class UserInfo implements Serializable{

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -1213950195002381844L;
	
	private int idCardValidationState;
	private String  idCardVerifyNum;
	private int roleType;
	private int userType;
	public int getIdCardValidationState() {
		return idCardValidationState;
	}
	public String getIdCardVerifyNum() {
		return idCardVerifyNum;
	}
	public int getRoleType() {
		return roleType;
	}
	public int getUserType() {
		return userType;
	}
	public void setIdCardValidationState(int idCardValidationState) {
		this.idCardValidationState = idCardValidationState;
	}
	public void setIdCardVerifyNum(String idCardVerifyNum) {
		this.idCardVerifyNum = idCardVerifyNum;
	}
	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	
	
}
