/*
 * Serializable bundle of option lists, each an ArrayList of BaseEntry, plus an int dict_version.
 * Every list is null until its setter runs, and dict_version starts at 0. Getters return the
 * stored list itself, so a caller that adds to or clears a returned list changes this entry as
 * well.
 */
package com.melmevio.entity.normalentry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p/>
 * Description: 申请的字典表
 */
public class DirtionaryEntry implements Serializable {

    /**
     * The fields are package-private, so classes in this package can read or replace them without
     * going through the accessors.
     */
    int dict_version;
    /**
     * Nothing here links the lists: relationFamily, relationWork and relationOther are kept as
     * separate lists even though they share the BaseEntry type.
     */
    ArrayList<BaseEntry> marriage;
    ArrayList<BaseEntry> relationOther;
    ArrayList<BaseEntry> relationFamily;

    ArrayList<BaseEntry> bankList;
    ArrayList<BaseEntry> industry;
    ArrayList<BaseEntry> position;//职位
    ArrayList<BaseEntry> relationWork;
    ArrayList<BaseEntry> education;
    ArrayList<BaseEntry> loanPurpose;
    ArrayList<BaseEntry> workDuration;
    ArrayList<BaseEntry> realEstate;
    ArrayList<BaseEntry> incomeType;

    /**
     * Each setter stores the caller's list by reference, and passing null clears that category
     * rather than keeping the old list.
     */
    public ArrayList<BaseEntry> getMarriage() {
        return marriage;
    }

    public void setMarriage(ArrayList<BaseEntry> marriage) {
        this.marriage = marriage;
    }

    public ArrayList<BaseEntry> getRelationOther() {
        return relationOther;
    }

    public void setRelationOther(ArrayList<BaseEntry> relationOther) {
        this.relationOther = relationOther;
    }

    public ArrayList<BaseEntry> getRelationFamily() {
        return relationFamily;
    }

    public void setRelationFamily(ArrayList<BaseEntry> relationFamily) {
        this.relationFamily = relationFamily;
    }

    public ArrayList<BaseEntry> getBankList() {
        return bankList;
    }

    public void setBankList(ArrayList<BaseEntry> bankList) {
        this.bankList = bankList;
    }

    public ArrayList<BaseEntry> getIndustry() {
        return industry;
    }

    public void setIndustry(ArrayList<BaseEntry> industry) {
        this.industry = industry;
    }

    public ArrayList<BaseEntry> getPosition() {
        return position;
    }

    public void setPosition(ArrayList<BaseEntry> position) {
        this.position = position;
    }

    public ArrayList<BaseEntry> getRelationWork() {
        return relationWork;
    }

    public void setRelationWork(ArrayList<BaseEntry> relationWork) {
        this.relationWork = relationWork;
    }

    public ArrayList<BaseEntry> getEducation() {
        return education;
    }

    public void setEducation(ArrayList<BaseEntry> education) {
        this.education = education;
    }

    public ArrayList<BaseEntry> getLoanPurpose() {
        return loanPurpose;
    }

    public void setLoanPurpose(ArrayList<BaseEntry> loanPurpose) {
        this.loanPurpose = loanPurpose;
    }

    public ArrayList<BaseEntry> getWorkDuration() {
        return workDuration;
    }

    public void setWorkDuration(ArrayList<BaseEntry> workDuration) {
        this.workDuration = workDuration;
    }

    public ArrayList<BaseEntry> getRealEstate() {
        return realEstate;
    }

    public void setRealEstate(ArrayList<BaseEntry> realEstate) {
        this.realEstate = realEstate;
    }

    public ArrayList<BaseEntry> getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(ArrayList<BaseEntry> incomeType) {
        this.incomeType = incomeType;
    }

    /**
     * The underscore gives accessor names getDict_version and setDict_version, so accessor-based
     * and field-based mappers both see the name dict_version.
     */
    public int getDict_version() {
        return dict_version;
    }

    public void setDict_version(int dict_version) {
        this.dict_version = dict_version;
    }
}
