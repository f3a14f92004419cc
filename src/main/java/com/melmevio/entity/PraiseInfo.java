/*
 * Holds four independent boolean switches for the normal, normal-status, repayment and fast cases.
 * Each defaults to false, so any case that is never set stays off. The class only stores these
 * values.
 */
package com.melmevio.entity;

public class PraiseInfo {
	private boolean normalShow;
	private boolean normalStatusShow;
	private boolean repaymentShow;
	private boolean fastShow;  

	public boolean isNormalShow() {
		return normalShow;
	}

	public void setNormalShow(boolean normalShow) {
		this.normalShow = normalShow;
	}

	public boolean isNormalStatusShow() {
		return normalStatusShow;
	}

	public void setNormalStatusShow(boolean normalStatusShow) {
		this.normalStatusShow = normalStatusShow;
	}

	public boolean isRepaymentShow() {
		return repaymentShow;
	}

	public void setRepaymentShow(boolean repaymentShow) {
		this.repaymentShow = repaymentShow;
	}

	public boolean isFastShow() {
		return fastShow;
	}

	public void setFastShow(boolean fastShow) {
		this.fastShow = fastShow;
	}

}
