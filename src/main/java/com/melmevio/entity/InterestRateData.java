/*
 * Holds the computed figures of one loan quote as BigDecimal amounts plus two per-month lists.
 * Callers fill it through setters and read it through getters. The bean does no arithmetic or
 * checking of its own. Both lists start as empty ArrayLists, so a fresh instance returns an empty
 * list rather than null until a setter replaces it.
 */
package com.melmevio.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class InterestRateData implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable while the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = -3418837237737654017L;

	/**
	 * Returns the stored list itself, so a caller that adds to it changes this object.
	 */
	public ArrayList<BigDecimal> getMonthlyInterestList() {
		return monthlyInterestList;
	}

	public void setMonthlyInterestList(
			ArrayList<BigDecimal> monthlyInterestList) {
		// Keeps the caller's list by reference, and passing null makes the getter return null from
		// then on.
		this.monthlyInterestList = monthlyInterestList;
	}

	/**
	 * Every amount field starts as null, and nothing here defaults it to zero, so readers must
	 * check for null before doing arithmetic.
	 */
	private BigDecimal contractAmount;
	private BigDecimal inhandAmount;
	private BigDecimal monthlyPayment;
	private BigDecimal totalInterest;
	private BigDecimal totalPayment;
	private BigDecimal onceServiceFee;
	private BigDecimal monthlyServiceFee;
	private ArrayList<BigDecimal> monthlyInterestList = new ArrayList<BigDecimal>();
	private ArrayList<BigDecimal> monthlyPaymentList = new ArrayList<BigDecimal>();

	public BigDecimal getContractAmount() {
		return contractAmount;
	}

	public void setContractAmount(BigDecimal contractAmount) {
		this.contractAmount = contractAmount;
	}

	public BigDecimal getInhandAmount() {
		return inhandAmount;
	}

	public void setInhandAmount(BigDecimal inhandAmount) {
		this.inhandAmount = inhandAmount;
	}

	public BigDecimal getMonthlyPayment() {
		return monthlyPayment;
	}

	public void setMonthlyPayment(BigDecimal monthlyPayment) {
		this.monthlyPayment = monthlyPayment;
	}

	public BigDecimal getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(BigDecimal totalInterest) {
		this.totalInterest = totalInterest;
	}

	public BigDecimal getTotalPayment() {
		return totalPayment;
	}

	public void setTotalPayment(BigDecimal totalPayment) {
		this.totalPayment = totalPayment;
	}

	public BigDecimal getOnceServiceFee() {
		return onceServiceFee;
	}

	public void setOnceServiceFee(BigDecimal onceServiceFee) {
		this.onceServiceFee = onceServiceFee;
	}

	public BigDecimal getMonthlyServiceFee() {
		return monthlyServiceFee;
	}

	public void setMonthlyServiceFee(BigDecimal monthlyServiceFee) {
		this.monthlyServiceFee = monthlyServiceFee;
	}

	public ArrayList<BigDecimal> getMonthlyPaymentList() {
		return monthlyPaymentList;
	}

	public void setMonthlyPaymentList(ArrayList<BigDecimal> monthlyPaymentList) {
		this.monthlyPaymentList = monthlyPaymentList;
	}

}
