package com.melmevio.netservice;

import android.content.Context;

import org.xutils.common.Callback;

import com.melmevio.callback.RespCallback;
import com.melmevio.exception.AppException;

/**
 * @Description: Fund NetService
 */
public interface HpfNetService {

    /**
     * Every RespCallback method reports through the callback and returns nothing. The
     * implementation passes status-0 responses to onResp and routes everything else to onUpdate,
     * including a missing response.
     */
    void getFundFlowStatus(RespCallback callback) throws AppException;

    void getFundFee(RespCallback callback) throws AppException;

    void getEmail(RespCallback callback) throws AppException;

    void getHotCity(RespCallback callback) throws AppException;

    void getActiveCode(String mobilePhone, String sid, RespCallback callback) throws AppException;

    void resetApplyAndFlowStatus(RespCallback callback) throws AppException;

    void registerAccountIdCard(RespCallback callback) throws AppException;

    void registerCheckCode(RespCallback callback) throws AppException;

    void loginCheckCode(RespCallback callback) throws AppException;

    void checkIdentity(String realName, String idCard, String verifyCode, String sid, RespCallback callback) throws AppException;

    void saveCreditReportUser(String loginName, String password, String verifyCode, String sid, String mobileTel, RespCallback callback) throws AppException;

    void isExistSupportCity(RespCallback callback) throws AppException;

    void queryQualifyValidInfo(RespCallback callback) throws AppException;

    void queryFundSupportCity(RespCallback callback) throws AppException;

    void creditReportDoLogin(String loginName, String password, String verifyCode, String sid, RespCallback callback) throws AppException;

    void validateImageCode(String locationCId, String sessionToken, RespCallback callback) throws AppException;

    void getQuestion(String sid, RespCallback callback) throws AppException;

    void submitAnswers(String sid, String answers, RespCallback callback) throws AppException;

    void queryCrawlStatus(String loginName, String sid, RespCallback callback) throws AppException;

    void submitCrawlInfo(String sid, String searchCode, RespCallback callback) throws AppException;

    /**
     * An empty or null imageCode is never sent empty: the implementation substitutes a fixed
     * placeholder value instead.
     */
    void fundLogin(String passport, String imageCode, String locationCId, String sessionToken, String args, RespCallback callback) throws AppException;

    void queryFundTaskStatus(String passport, String locationCId, RespCallback callback) throws AppException;

    void queryFundResult(String passport, String locationCId, RespCallback callback) throws AppException;

    void queryAddressListStatus(RespCallback callback) throws AppException;

    /**
     * Unlike the other calls, this one takes a raw string callback and returns a Cancelable, so
     * the caller can abort the upload.
     */
    Callback.Cancelable uploadAddressList(String filePath, Callback.CommonCallback<String> callback);

    void phoneLogin(String mobile, String password, String accountName, RespCallback callback) throws AppException;

    void checkPhoneCode(String sid, String checkCode, String mobile, RespCallback callback) throws AppException;

    void forgetPhonePassword(String mobile, RespCallback callback) throws AppException;

    void refreshPhoneCheckCode(String sid, String accountName, RespCallback callback) throws AppException;

    void queryPhoneTaskStatus(Context mContext, String taskId, String accountName, RespCallback callback) throws AppException;

    void verifyIdentity(String name, String id, RespCallback callback) throws AppException;

    void submitFirstTrial(RespCallback callback) throws AppException;

    void queryFirstTrialResult(RespCallback callback) throws AppException;

    /**
     * Parameter names differ from the wire keys: loanAmount is sent as applyAmount and loackPeriod
     * as applyTerm.
     */
    void queryRateAlgorithm(String loanAmount, String loackPeriod, String applyRate, RespCallback callback) throws AppException;

    void confirmApplyAmount(String applyAmount, String applyId, String transportId, RespCallback callback) throws AppException;

    void queryFundLimit(String limitValue, String applyTerm, RespCallback callback) throws AppException;

    void checkEmail(String email, RespCallback callback) throws AppException;

    /**
     * Argument order matters: the four strings go out as bankId, bankCardNumber, cityCode and
     * bankDetailName, in that order.
     */
    void submitFinalApply(String bankId, String bankCardNumber, String cityCode, String bankDetailName, RespCallback callback) throws AppException;

    void confirmLimitValue(RespCallback callback) throws AppException;
}
