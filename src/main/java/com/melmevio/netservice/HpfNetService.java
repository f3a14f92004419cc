package com.melmevio.netservice;

import android.content.Context;

import org.xutils.common.Callback;

import com.melmevio.callback.RespCallback;

/**
 * @Description: Fund NetService
 */
public interface HpfNetService {

    /**
     * Every RespCallback method reports through the callback and returns nothing. The
     * implementation passes status-0 responses to onResp and routes everything else to onUpdate,
     * including a missing response.
     */
    void getFundFlowStatus(RespCallback callback);

    void getFundFee(RespCallback callback);

    void getEmail(RespCallback callback);

    void getHotCity(RespCallback callback);

    void getActiveCode(String mobilePhone, String sid, RespCallback callback);

    void resetApplyAndFlowStatus(RespCallback callback);

    void registerAccountIdCard(RespCallback callback);

    void registerCheckCode(RespCallback callback);

    void loginCheckCode(RespCallback callback);

    void checkIdentity(String realName, String idCard, String verifyCode, String sid, RespCallback callback);

    void saveCreditReportUser(String loginName, String password, String verifyCode, String sid, String mobileTel, RespCallback callback);

    void isExistSupportCity(RespCallback callback);

    void queryQualifyValidInfo(RespCallback callback);

    void queryFundSupportCity(RespCallback callback);

    void creditReportDoLogin(String loginName, String password, String verifyCode, String sid, RespCallback callback);

    void validateImageCode(String locationCId, String sessionToken, RespCallback callback);

    void getQuestion(String sid, RespCallback callback);

    void submitAnswers(String sid, String answers, RespCallback callback);

    void queryCrawlStatus(String loginName, String sid, RespCallback callback);

    void submitCrawlInfo(String sid, String searchCode, RespCallback callback);

    /**
     * An empty or null imageCode is never sent empty: the implementation substitutes a fixed
     * placeholder value instead.
     */
    void fundLogin(String passport, String imageCode, String locationCId, String sessionToken, String args, RespCallback callback);

    void queryFundTaskStatus(String passport, String locationCId, RespCallback callback);

    void queryFundResult(String passport, String locationCId, RespCallback callback);

    void queryAddressListStatus(RespCallback callback);

    /**
     * Unlike the other calls, this one takes a raw string callback and returns a Cancelable, so
     * the caller can abort the upload.
     */
    Callback.Cancelable uploadAddressList(String filePath, Callback.CommonCallback<String> callback);

    void phoneLogin(String mobile, String password, String accountName, RespCallback callback);

    void checkPhoneCode(String sid, String checkCode, String mobile, RespCallback callback);

    void forgetPhonePassword(String mobile, RespCallback callback);

    void refreshPhoneCheckCode(String sid, String accountName, RespCallback callback);

    void queryPhoneTaskStatus(Context mContext, String taskId, String accountName, RespCallback callback);

    void verifyIdentity(String name, String id, RespCallback callback);

    void submitFirstTrial(RespCallback callback);

    void queryFirstTrialResult(RespCallback callback);

    /**
     * Parameter names differ from the wire keys: loanAmount is sent as applyAmount and loackPeriod
     * as applyTerm.
     */
    void queryRateAlgorithm(String loanAmount, String loackPeriod, String applyRate, RespCallback callback);

    void confirmApplyAmount(String applyAmount, String applyId, String transportId, RespCallback callback);

    void queryFundLimit(String limitValue, String applyTerm, RespCallback callback);

    void checkEmail(String email, RespCallback callback);

    /**
     * Argument order matters: the four strings go out as bankId, bankCardNumber, cityCode and
     * bankDetailName, in that order.
     */
    void submitFinalApply(String bankId, String bankCardNumber, String cityCode, String bankDetailName, RespCallback callback);

    void confirmLimitValue(RespCallback callback);
}
