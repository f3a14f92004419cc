package com.melmevio.netservice;

import com.melmevio.exception.AppException;
import com.melmevio.callback.RespCallback;

/**
 * 注册登录账户系统相关
 */

public interface AccountApi {

    /**
     * 注册时，发送手机验证码
     *
     * @param mobile
     * @param callback
     */
    public void sendRegisterCode(String mobile, String kaptchaCode, RespCallback callback);

    /**
     * 注册账号
     *
     * @param userName
     * @param pwd
     * @param verifyCode
     * @param verifyId
     * @param callback
     */
    public void registerAccount(String userName, String pwd, String verifyCode, String verifyId, RespCallback callback);

    /**
     * 账号登录
     *
     * @param userName
     * @param pwd
     * @param callback
     */
    public void loginAccount(String userName, String pwd, RespCallback callback);

    /**
     * 获取手机绑定信息
     *
     * @param callback
     */
    public void getMobileBindInfo(RespCallback callback) throws AppException;

    /**
     * 绑定手机时，发送验证码
     *
     * @param mobile
     * @param callback
     */
    public void sendBindCode(String mobile, RespCallback callback);

    /**
     * 绑定手机号
     * @param mobile
     * @param verifyCode
     * @param verifyId
     * @param callback
     */
    public void bindMobile(String mobile, String verifyCode, String verifyId, RespCallback callback);

    /**
     * 兑换token
     * @param phone
     * @param callback
     */
    public void exchangeToken(String phone, RespCallback callback) throws AppException;


    public void fetchCaptcha(RespCallback callback);
}
