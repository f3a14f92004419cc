package com.melmevio.entity.partnership;

import com.melmevio.R;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * FileName: FriendApplyDetail.java 
 * Description : 合伙人 - 我的朋友 - 申请列表的item详情介绍
 */

public class FriendApplyDetail implements Serializable {
    private static final long serialVersionUID = -5066635990270563680L;

    /**
     * Codes for referenStatus; getStatusStr maps them to display strings.
     */
    public static final int REGISTER_SUCCESS = 1; //注册成功
    public static final int SUBMIT_APPLY = 2;  //提交了申请
    public static final int LOAN_SUCCESS = 3;  //借款成功
    
    private String bandMobile;  //推荐人手机号
    private String clientName;  //客户的名字
    
    /**
     * BigDecimal keeps the coupon amount exact; it is null when never set.
     */
    private BigDecimal couponAmount;  //卡券的额度
    private int referenStatus;  //推荐人状态
    private int couponStatus;  //申请卡券获取情况
    private long couponIssueId; //申请卡券推荐id
	/**
	 * 说明：推荐人手机号
	 * @return
	 */
	public String getBandMobile() {
		return bandMobile;
	}
	/**
	 * 说明：推荐人手机号
	 * @param bandMobile
	 */
	public void setBandMobile(String bandMobile) {
		this.bandMobile = bandMobile;
	}
	
	/**
	 * 说明：客户的名字
	 * @return
	 */
	public String getClientName() {
		return clientName;
	}
	/**
	 * 说明：客户的名字
	 * @param clientName
	 */
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	/**
	 * 说明：推荐人状态
	 * @return
	 */
	public int getReferenStatus() {
		return referenStatus;
	}
	/**
	 * 说明：推荐人状态
	 * @param referenStatus
	 */
	public void setReferenStatus(int referenStatus) {
		this.referenStatus = referenStatus;
	}
	
	/**
	 * 说明： 卡券的额度
	 * @return
	 */
	public BigDecimal getCouponAmount() {
		return couponAmount;
	}
	/**
	 * 说明： 卡券的额度
	 * @param couponAmount
	 */
	public void setCouponAmount(BigDecimal couponAmount) {
		this.couponAmount = couponAmount;
	}
	
	/**
	 * 说明： 申请卡券获取情况
	 * @return
	 */
	public int getCouponStatus() {
		return couponStatus;
	}
	/**
	 * 说明：申请卡券获取情况
	 * @param couponStatus
	 */
	public void setCouponStatus(int couponStatus) {
		this.couponStatus = couponStatus;
	}
	/**
	 * 说明：申请卡券推荐id
	 * @return
	 */
	public long getCouponIssueId() {
		return couponIssueId;
	}
	/**
	 * 说明：申请卡券推荐id
	 * @param couponIssueId
	 */
	public void setCouponIssueId(long couponIssueId) {
		this.couponIssueId = couponIssueId;
	}
	/**
	 * 说明：查看详情目前的状态
	 * @return
	 */
	public int getStatusStr() {
		// Any status other than SUBMIT_APPLY or LOAN_SUCCESS, including REGISTER_SUCCESS and
		// unknown codes, falls back to hehuoren_detail_3.
		int ret = R.string.hehuoren_detail_3;
		switch (referenStatus) {
		case SUBMIT_APPLY:
			ret = R.string.hehuoren_detail_2;
			break;
		case LOAN_SUCCESS:
			ret = R.string.hehuoren_detail_1;
			break;
		default:
			break;
		}
		return ret;
	}
}
