/*
 * Serializable bean of nineteen int fields, each exposed through a get and set pair with no checks
 * or conversion. Every field reads 0 until its setter runs. Most accessor names follow their field
 * names, including underscore forms such as getFee_version and getIs_Stop. The pair for
 * fund_fee_version is named getHpf_fee_version and setHpf_fee_version, so code or tools that bind
 * by accessor name see that value under the hpf name rather than the fund name.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class YrdAsInitVersion implements Serializable {
    /**
     * Fixed serialization id; it must stay the same for serialized instances of this class to load
     * back.
     */
    private static final long serialVersionUID = 2389193974690580478L;

    private int fastMsg;

    private int normalMsg;

    private int introduceFV;

    private int introduceNV;

    private int imageNV;

    private int introduceBV;

    private int startPageBV;

    private int supportCity_version;

    private int bank_version;

    /**
     * Shares its name with the fee_version field of YrdAsInitInterest, but the two objects hold
     * separate values and nothing in this class keeps them in step.
     */
    private int fee_version;

    private int adverVersion;

    private int introduceHPFV;

    /**
     * Reached only through getHpf_fee_version and setHpf_fee_version; no accessor is named after
     * the field itself.
     */
    private int fund_fee_version;

    private int fundMsg;

    private int yrbJumpPage;

    private int ordinary_dict_version;

    private int ordinary_fee_version;

    /**
     * Kept as an int rather than a boolean; no accessor here turns the number into a yes or no, so
     * callers decide what each value means.
     */
    private int is_Stop;

    private int assistantQV;

    public int getOrdinary_dict_version() {
        return ordinary_dict_version;
    }

    public void setOrdinary_dict_version(int ordinary_dict_version) {
        this.ordinary_dict_version = ordinary_dict_version;
    }

    public int getOrdinary_fee_version() {
        return ordinary_fee_version;
    }

    public void setOrdinary_fee_version(int ordinary_fee_version) {
        this.ordinary_fee_version = ordinary_fee_version;
    }

    public int getIs_Stop() {
        return is_Stop;
    }

    public void setIs_Stop(int is_Stop) {
        this.is_Stop = is_Stop;
    }

    public int getStartPageBV() {
        return startPageBV;
    }

    public void setStartPageBV(int startPageBV) {
        this.startPageBV = startPageBV;
    }

    public int getAssistantQV() {
        return assistantQV;
    }

    public void setAssistantQV(int assistantQV) {
        this.assistantQV = assistantQV;
    }

    /**
     * Static accessor that returns the class constant and reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getFastMsg() {
        return fastMsg;
    }

    public void setFastMsg(int fastMsg) {
        this.fastMsg = fastMsg;
    }

    public int getNormalMsg() {
        return normalMsg;
    }

    public void setNormalMsg(int normalMsg) {
        this.normalMsg = normalMsg;
    }

    public int getIntroduceFV() {
        return introduceFV;
    }

    public void setIntroduceFV(int introduceFV) {
        this.introduceFV = introduceFV;
    }

    public int getIntroduceNV() {
        return introduceNV;
    }

    public void setIntroduceNV(int introduceNV) {
        this.introduceNV = introduceNV;
    }

    public int getImageNV() {
        return imageNV;
    }

    public void setImageNV(int imageNV) {
        this.imageNV = imageNV;
    }

    public int getIntroduceBV() {
        return introduceBV;
    }

    public void setIntroduceBV(int introduceBV) {
        this.introduceBV = introduceBV;
    }

    public int getSupportCity_version() {
        return supportCity_version;
    }

    public void setSupportCity_version(int supportCity_version) {
        this.supportCity_version = supportCity_version;
    }

    public int getBank_version() {
        return bank_version;
    }

    public void setBank_version(int bank_version) {
        this.bank_version = bank_version;
    }

    public int getFee_version() {
        return fee_version;
    }

    public void setFee_version(int fee_version) {
        this.fee_version = fee_version;
    }

    public int getAdverVersion() {
        return adverVersion;
    }

    public void setAdverVersion(int adverVersion) {
        this.adverVersion = adverVersion;
    }

    public int getIntroduceHPFV() {
        return introduceHPFV;
    }

    public void setIntroduceHPFV(int introduceHPFV) {
        this.introduceHPFV = introduceHPFV;
    }

    /**
     * Returns fund_fee_version even though the method name says hpf, so search for both names when
     * tracing this value.
     */
    public int getHpf_fee_version() {
        return fund_fee_version;
    }

    public void setHpf_fee_version(int fund_fee_version) {
        this.fund_fee_version = fund_fee_version;
    }

    public int getFundMsg() {
        return fundMsg;
    }

    /**
     * The parameter is spelled fund_msg but is stored in fundMsg.
     */
    public void setFundMsg(int fund_msg) {
        this.fundMsg = fund_msg;
    }

    public int getYrbJumpPage() {
        return yrbJumpPage;
    }

    public void setYrbJumpPage(int yrbJumpPage) {
        this.yrbJumpPage = yrbJumpPage;
    }
}
