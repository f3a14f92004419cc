/*
 * Serializable holder of three contacts (family, worker and other), each stored as name, relation
 * and telephone strings, plus a separate description string for each relation. All twelve fields
 * are null until set, and every accessor reads or writes its field directly. The family accessors
 * are spelled Fmaily while their fields are spelled family, so accessor-based and field-based
 * mappers see different property names for that group.
 */
package com.melmevio.entity.normalentry;

import java.io.Serializable;

/**
 * <p/>
 * Description:获取联系人模型
 */
public class ContractInfo implements Serializable {
    private String familyContactName;
    private String familyContactRelation;
    private String familyContactTel;
    private String workerContactName;
    private String workerContactRelation;
    private String workerContactTel;
    private String otherContactName;
    private String otherContactRelation;
    private String otherContactTel;

    /**
     * Each description is stored on its own, apart from its relation code, and nothing here
     * derives one from the other; the work entry is named workContactRelationDesc, not worker like
     * the other work fields.
     */
    private String familyContactRelationDesc;
    private String workContactRelationDesc;
    private String otherContactRelationDesc;


    public String getFamilyContactRelationDesc() {
        return familyContactRelationDesc;
    }

    public void setFamilyContactRelationDesc(String familyContactRelationDesc) {
        this.familyContactRelationDesc = familyContactRelationDesc;
    }


    public String getWorkContactRelationDesc() {
        return workContactRelationDesc;
    }

    public void setWorkContactRelationDesc(String workContactRelationDesc) {
        this.workContactRelationDesc = workContactRelationDesc;
    }


    public String getOtherContactRelationDesc() {
        return otherContactRelationDesc;
    }

    public void setOtherContactRelationDesc(String otherContactRelationDesc) {
        this.otherContactRelationDesc = otherContactRelationDesc;
    }

    /**
     * Reads familyContactRelation despite the Fmaily spelling; an accessor-based reader calls this
     * property fmailyContactRelation.
     */
    public String getFmailyContactRelation() {

        return familyContactRelation;
    }

    /**
     * Writes familyContactRelation; the same Fmaily-to-family mapping holds for the name and
     * telephone accessors below.
     */
    public void setFmailyContactRelation(String fmailyContactRelation) {
        this.familyContactRelation = fmailyContactRelation;
    }

    public String getFmailyContactName() {
        return familyContactName;
    }

    public void setFmailyContactName(String fmailyContactName) {
        this.familyContactName = fmailyContactName;
    }

    public String getFmailyContactTel() {
        return familyContactTel;
    }

    public void setFmailyContactTel(String fmailyContactTel) {
        this.familyContactTel = fmailyContactTel;
    }

    /**
     * The worker and other accessors match their field names, so only the family group and the
     * work description differ between field and accessor naming.
     */
    public String getWorkerContactRelation() {
        return workerContactRelation;
    }

    public void setWorkerContactRelation(String workerContactRelation) {
        this.workerContactRelation = workerContactRelation;
    }

    public String getWorkerContactName() {
        return workerContactName;
    }

    public void setWorkerContactName(String workerContactName) {
        this.workerContactName = workerContactName;
    }

    public String getWorkerContactTel() {
        return workerContactTel;
    }

    public void setWorkerContactTel(String workerContactTel) {
        this.workerContactTel = workerContactTel;
    }

    public String getOtherContactRelation() {
        return otherContactRelation;
    }

    public void setOtherContactRelation(String otherContactRelation) {
        this.otherContactRelation = otherContactRelation;
    }

    public String getOtherContactName() {
        return otherContactName;
    }

    public void setOtherContactName(String otherContactName) {
        this.otherContactName = otherContactName;
    }

    public String getOtherContactTel() {
        return otherContactTel;
    }

    public void setOtherContactTel(String otherContactTel) {
        this.otherContactTel = otherContactTel;
    }
}
