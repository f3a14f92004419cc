/*
 * Read-only serializable payload pairing an int captcha-needed flag with optional KaptchaInfo;
 * without setters, the fields keep their defaults 0 and null unless filled from outside.
 */
package com.melmevio.entity.registlogin;

import java.io.Serializable;

/**
 * 发送短信验证码接口之前需要查询获取短信验证码是否需要输入图形验证码的数据代理实体。
 */
public class RegisterImageCode implements Serializable {

	private static final long serialVersionUID = -8434082826288578594L;

	private int isNeedCaptcha;

	private KaptchaInfo kaptchaInfo;

	public KaptchaInfo getKaptchaInfo() {
		return kaptchaInfo;
	}

	public int getIsNeedCaptcha() {
		return isNeedCaptcha;
	}
}
