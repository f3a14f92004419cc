package com.melmevio.entity.cash;

import com.melmevio.entity.base.BaseRespNew;

public class CardIdentifyNextResp extends BaseRespNew {

	/**
	 * Payload carried on top of the common BaseRespNew fields; null until set.
	 */
	private CardIdentifyNext data;

	public CardIdentifyNext getData() {
		return data;
	}

	public void setData(CardIdentifyNext data) {
		this.data = data;
	}

	

}
