/*
 * Captcha payload for HPFImageCodeResp: the image URL and the session token returned with it. Both
 * are plain strings, null until set. The same pair of fields also appears on HPFCenterInfo.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;

public class HPFImageCode implements Serializable {

	private static final long	serialVersionUID	= -1047302194188093507L;

	private String				codeImageUrl;											// 验证码图片url
	private String 				sessionToken;											//征信sessionToken
	public String getCodeImageUrl() {
		return codeImageUrl;
	}
	public void setCodeImageUrl(String codeImageUrl) {
		this.codeImageUrl = codeImageUrl;
	}
	public String getSessionToken() {
		return sessionToken;
	}
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
	

}
