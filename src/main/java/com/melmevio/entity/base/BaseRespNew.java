package com.melmevio.entity.base;

/**
 * Response of the newer interfaces:
 * {"status":0,"errorcode":"","errormsg":"","berrorcode":"","berrormsg":"","data":{...}}.
 * Their services take status 0 as success and 1 as a business error (berrorcode/berrormsg); any
 * other status is a system error (errorcode/errormsg, or berrorcode/berrormsg in some services).
 */
public class BaseRespNew extends BaseResp {

	private String errorcode;

	private String errormsg;

	private String berrorcode;

	private String berrormsg;

	public String getErrorcode() {
		return errorcode;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public String getBerrorcode() {
		return berrorcode;
	}

	public String getBerrormsg() {
		return berrormsg;
	}
}
