package com.melmevio.entity;

/**
 * Payload of FindPwdImgCodeResp: the password-reset image captcha.
 */
public class FindPwdImgCode {

    private String kaptcha;// 图片验证码，Base64编码的图片

    public String getKaptcha() {
        return kaptcha;
    }
}
