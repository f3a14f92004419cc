package com.melmevio.entity.updateapp;

import com.melmevio.entity.hpf.HPFArgInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One login method of a housing fund centre (HPFCenterInfo.methods). The callers import it from
 * this package.
 */
public class HPFMethodInfo implements Serializable {

	private List<HPFArgInfo> args;
	private String detail;
	private String method;
	private String tipsMsg;

	public List<HPFArgInfo> getArgs() {
		return args;
	}

	public String getDetail() {
		return detail;
	}

	public String getMethod() {
		return method;
	}

	public String getTipsMsg() {
		return tipsMsg;
	}
}
