package com.melmevio.entity.partnership;

import com.melmevio.entity.base.BaseRespNew;

public class FriendListApplyDetailResp extends BaseRespNew {

	/**
	 * Payload of the referral application response; null when the server sent none.
	 */
	private FriendListApplyDetail data;
	/**
	 * 说明：推荐申请信息返回结果（成功或者失败，以及数据）
	 */
	public FriendListApplyDetail getData() {
		return data;
	}

	/**
	 * 说明：推荐申请信息返回结果（成功或者失败，以及数据）
	 */
	public void setData(FriendListApplyDetail data) {
		this.data = data;
	}

	
}
