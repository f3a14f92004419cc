package com.melmevio.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Option lists of the old apply forms (value to text) and the fee table, cached as "var_data".
 */
public class Var {

	private LinkedHashMap<String, String> borrowPurpose;
	private LinkedHashMap<String, String> degree;
	private LinkedHashMap<String, String> familyContactrelation;
	private LinkedHashMap<String, String> house;
	private LinkedHashMap<String, String> marital;
	private LinkedHashMap<String, String> otherContactrelation;
	private LinkedHashMap<String, String> userBankId;
	private LinkedHashMap<String, String> workContactrelation;
	private LinkedHashMap<String, String> workerCompanyType;
	private ArrayList<LoanFee> fee_list;

	public LinkedHashMap<String, String> getBorrowPurpose() {
		return borrowPurpose;
	}

	public LinkedHashMap<String, String> getDegree() {
		return degree;
	}

	public LinkedHashMap<String, String> getFamilyContactrelation() {
		return familyContactrelation;
	}

	public LinkedHashMap<String, String> getHouse() {
		return house;
	}

	public LinkedHashMap<String, String> getMarital() {
		return marital;
	}

	public LinkedHashMap<String, String> getOtherContactrelation() {
		return otherContactrelation;
	}

	public LinkedHashMap<String, String> getUserBankId() {
		return userBankId;
	}

	public LinkedHashMap<String, String> getWorkContactrelation() {
		return workContactrelation;
	}

	public LinkedHashMap<String, String> getWorkerCompanyType() {
		return workerCompanyType;
	}

	public ArrayList<LoanFee> getFee_list() {
		return fee_list;
	}
}
