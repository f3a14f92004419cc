package com.melmevio.entity.partnership;

import com.melmevio.entity.CashPaperGainData;

/**
 * Not Serializable, unlike the entities around it; pairs a cash paper detail with an id. currentId
 * is 0 until set.
 */
public class CashPaperGainSingleDataSpecial {

	private CashPaperGainData data;
	private long currentId; 
	/**
	 * 说明：现金券详情
	 * @return CashPaperGainData
	 */
	public CashPaperGainData getData() {
		return data;
	}
	/**
	 * 说明：现金券详情
	 * @param data CashPaperGainData
	 */
	public void setData(CashPaperGainData data) {
		this.data = data;
	}
	/**
	 * id号
	 * @return
	 */
	public long getCurrentId() {
		return currentId;
	}
	/**
	 * id号
	 * @param currentId
	 */
	public void setCurrentId(long currentId) {
		this.currentId = currentId;
	}	

}
