/*
 * Holds three contacts for a loan applicant, labelled family, other and work. Each contact is a
 * mobile, a name and a relation, giving nine strings in all. The accessors copy nothing and check
 * nothing, so any contact left unset simply stays null.
 */
package com.melmevio.entity;

/**
 * 用户联系人信息
 * 
 * 
 */
public class LoanContact {
	/**
	 * The relation is a plain string; this class defines no allowed values, and it does not check
	 * that the mobile looks like a number.
	 */
	private String familyContactMobile;
	private String familyContactName;
	private String familyContactRelation;
	
	/**
	 * The other contact repeats the same three-field shape, so any field added to one contact
	 * group should be added to the other two to keep them in step.
	 */
	private String otherContactMobile;
	private String otherContactName;
	private String otherContactRelation;
	
	/**
	 * The work contact uses the same three-field shape as the family and other groups.
	 */
	private String workContactMobile;
	private String workContactName;
	private String workContactRelation;
	/**
	 * Accessor names match the field names exactly, so bean-style mapping sees properties such as
	 * familyContactMobile unchanged.
	 */
	public String getFamilyContactMobile() {
		return familyContactMobile;
	}
	public String getFamilyContactName() {
		return familyContactName;
	}
	public String getFamilyContactRelation() {
		return familyContactRelation;
	}
	public String getOtherContactMobile() {
		return otherContactMobile;
	}
	public String getOtherContactName() {
		return otherContactName;
	}
	public String getOtherContactRelation() {
		return otherContactRelation;
	}
	public String getWorkContactMobile() {
		return workContactMobile;
	}
	public String getWorkContactName() {
		return workContactName;
	}
	public String getWorkContactRelation() {
		return workContactRelation;
	}
	public void setFamilyContactMobile(String familyContactMobile) {
		this.familyContactMobile = familyContactMobile;
	}
	public void setFamilyContactName(String familyContactName) {
		this.familyContactName = familyContactName;
	}
	public void setFamilyContactRelation(String familyContactRelation) {
		this.familyContactRelation = familyContactRelation;
	}
	public void setOtherContactMobile(String otherContactMobile) {
		this.otherContactMobile = otherContactMobile;
	}
	public void setOtherContactName(String otherContactName) {
		this.otherContactName = otherContactName;
	}
	public void setOtherContactRelation(String otherContactRelation) {
		this.otherContactRelation = otherContactRelation;
	}
	public void setWorkContactMobile(String workContactMobile) {
		this.workContactMobile = workContactMobile;
	}
	public void setWorkContactName(String workContactName) {
		this.workContactName = workContactName;
	}
	public void setWorkContactRelation(String workContactRelation) {
		this.workContactRelation = workContactRelation;
	}
	
}
