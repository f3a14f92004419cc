/*
 * Describes one input field of a form: its name, type code, title, content text, length bounds, a
 * password-visibility flag and detail text. Type and lengths are stored as strings, but their
 * getters return ints parsed on each call. Any value that fails to parse falls back to 0, so the
 * getters never throw.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFArgInfo implements Serializable {

	private static final long	serialVersionUID	= 4506463307003819120L;
	/**
	 * Codes compared against getArgType(). Because a parse failure also yields 0, an unreadable
	 * type reads as ARG_TYPE_NONE.
	 */
	public static final int		ARG_TYPE_NONE		= 0;
	public static final int		ARG_TYPE_ID			= 1;
	public static final int		ARG_TYPE_PHONE		= 2;
	public static final int		ARG_TYPE_PASSWORD	= 3;
	public static final int		ARG_TYPE_EMAIL		= 4;
	public static final int		ARG_TYPE_IMAGECODE	= 5;
	public static final int		ARG_TYPE_CO_CARD	= 6;
	public static final int		ARG_TYPE_NAME	= 7;
	public static final int		ARG_TYPE_ACCOUNT_NAME = 8;

	private String				argName;
	private String				argType;
	private String				informationTiltle;
	private String				informationContent;
	private String				minLength			= "0";	// 若字段type为 imagecode，则本字段值可为空！
	private String				maxLength			= "0";	// 若字段type为 imagecode，则本字段值可为空！
	private String				passwordVisible;																		// 若字段type不是 3，则本字段值可为空！ 若 0：不显示；1：显示
	private String detail;
	
	
	/**
	 * Parses argType on every call. For example, "3" returns 3, which is ARG_TYPE_PASSWORD. Null,
	 * "", "abc" or a number beyond the int range make Integer.valueOf throw, and the throw is
	 * swallowed, so the result stays 0.
	 */
	public int getArgType() {
		int type = 0;
		try {
			type = Integer.valueOf(argType);
		} catch (Exception e) {
		}catch(Throwable e){}
		return type;
	}
	public void setArgType(String argType) {
		this.argType = argType;
	}
	public String getInformationTiltle() {
		return informationTiltle;
	}
	public void setInformationTiltle(String informationTiltle) {
		this.informationTiltle = informationTiltle;
	}
	public String getInformationContent() {
		return informationContent;
	}
	public void setInformationContent(String informationContent) {
		this.informationContent = informationContent;
	}
	/**
	 * Follows the same parse-or-0 rule as getArgType. The field starts as "0", so an unset bound
	 * also reads as 0.
	 */
	public int getMinLength() {
		int minLen = 0;
		try {
			minLen = Integer.valueOf(minLength);
		} catch (Exception e) {
		}catch(Throwable e){}
		return minLen;
	}
	public void setMinLength(String minLength) {
		this.minLength = minLength;
	}
	public int getMaxLength() {
		int maxLen = 0;
		try {
			maxLen = Integer.valueOf(maxLength);
		} catch (Exception e) {
		}catch(Throwable e){}
		return maxLen;
	}
	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}
	public String getPasswordVisible() {
		return passwordVisible;
	}
	public void setPasswordVisible(String passwordVisible) {
		this.passwordVisible = passwordVisible;
	}
	public String getArgName() {
		return argName;
	}
	public void setArgName(String argName) {
		this.argName = argName;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
}
