/*
 * Response wrapper that adds an ExchangeToken payload, held in data, to the fields inherited from
 * BaseRespNew.
 */
package com.melmevio.entity.registlogin;

import com.melmevio.entity.base.BaseRespNew;

public class ExchangeTokenResp extends BaseRespNew {
	private ExchangeToken data;

	public ExchangeToken getData() {
		return data;
	}

	public void setData(ExchangeToken data) {
		this.data = data;
	}
}
