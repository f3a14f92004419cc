/*
 * Response wrapper that adds to BaseResp a data payload holding an application form's status, ID
 * card validation state and verification number.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.base.BaseResp;

public class ApplyFormResp extends BaseResp {

	/**
	 * ApplyForm is a non-static inner class, so creating one in plain Java needs an enclosing
	 * ApplyFormResp instance, as in resp.new ApplyForm().
	 */
	public class ApplyForm{
		
		private int formStatus;
		
		private int idCardValidationState;
		private String idCardVerifyNum;
		public int getFormStatus() {
			return formStatus;
		}
		public int getIdCardValidationState() {
			return idCardValidationState;
		}
		public String getIdCardVerifyNum() {
			return idCardVerifyNum;
		}
		public void setFormStatus(int formStatus) {
			this.formStatus = formStatus;
		}
		public void setIdCardValidationState(int idCardValidationState) {
			this.idCardValidationState = idCardValidationState;
		}
		public void setIdCardVerifyNum(String idCardVerifyNum) {
			this.idCardVerifyNum = idCardVerifyNum;
		}
	}
	
	private ApplyForm data;

	public ApplyForm getData() {
		return data;
	}

	public void setData(ApplyForm data) {
		this.data = data;
	}
}
