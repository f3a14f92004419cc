package com.melmevio.netservice;

import com.melmevio.callback.RespErrorCallback;

/**
 * Des: 用户鉴权
 */
public interface UserAuthApi {

    /**
     * 获取密码找回验证码
     * @param callback
     */
    void fetchPasswordCaptcha(RespErrorCallback callback);

    /**
     * 校验用户信息
     * @param usernames
     * @param imgCode
     * @param callback
     */
    void checkUserInfo(String usernames, String imgCode, RespErrorCallback callback);

    /**
     * 验证身份证号码
     * @param usernames
     * @param certificateNo
     * @param callback
     */
    void verifyIdCard(String usernames, String certificateNo, RespErrorCallback callback);

    /**
     * 获取短信验证码
     * @param usernames
     * @param callback
     */
    void requestSmsCode(String usernames, RespErrorCallback callback);

    /**
     * 校验短信或邮箱验证码
     * @param batchNo 批次号
     * @param captcha 验证码
     * @param callback
     */
    void  verifySmsCode(String batchNo, String captcha, RespErrorCallback callback);

    /**
     * 重置密码
     * @param batchNo
     * @param passportId
     * @param password
     * @param callback
     */
    void  resetPassword(String batchNo, String passportId, String password, RespErrorCallback callback);

}
