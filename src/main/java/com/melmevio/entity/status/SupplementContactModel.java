/*
 * Describes one supplementary contact as a serializable bean: its own id, the id of the supplement
 * record it belongs to, and a name, type, telephone and relation. Every field is free text with a
 * plain getter and setter.
 */
package com.melmevio.entity.status;

import java.io.Serializable;

public class SupplementContactModel implements Serializable {
	/**
	 * Nothing here checks that these ids or the phone number are non-empty or well formed.
	 */
	private String contactId;
	private String supplementInfoId;
	private String contactName;
	private String contactType;
	private String contactTel;
	private String contactRelation;

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getContactRelation() {
		return contactRelation;
	}

	public void setContactRelation(String contactRelation) {
		this.contactRelation = contactRelation;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public String getContactType() {
		return contactType;
	}

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getSupplementInfoId() {
		return supplementInfoId;
	}

	public void setSupplementInfoId(String supplementInfoId) {
		this.supplementInfoId = supplementInfoId;
	}
}
