package com.melmevio.entity;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so the runtime computes one from the class shape and any field
 * change alters it.
 */
public class BankValidateLogin implements Serializable {

	private int changeCardTimes;
	/**
	 * @return the changeCardTimes
	 */
	public int getChangeCardTimes() {
		return changeCardTimes;
	}
	/**
	 * @param changeCardTimes the changeCardTimes to set
	 */
	public void setChangeCardTimes(int changeCardTimes) {
		this.changeCardTimes = changeCardTimes;
	}

	
}
