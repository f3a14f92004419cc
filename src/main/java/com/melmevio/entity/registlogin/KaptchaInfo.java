/*
 * Serializable image-captcha holder; having no setter, kaptcha stays null unless assigned outside
 * this class's methods.
 */
package com.melmevio.entity.registlogin;

import java.io.Serializable;

/**
 * 图形验证码
 */
public class KaptchaInfo implements Serializable {

	private static final long serialVersionUID = -2084010220154598334L;

	private String kaptcha;// 图形验证码

	public String getKaptcha() {
		return kaptcha;
	}
}
