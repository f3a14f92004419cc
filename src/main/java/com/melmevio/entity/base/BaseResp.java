package com.melmevio.entity.base;

import java.io.Serializable;

/**
 * Common part of every server response, parsed by Gson: {"status":200,"message":"...","data":...}.
 * The older services (ApiServiceImpl, RepayService, UserAuthService) take status 200 as success
 * and hand status and message to the error callback otherwise. Each subclass adds its own data.
 */
public class BaseResp implements Serializable {

	private int status;

	private String message;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
