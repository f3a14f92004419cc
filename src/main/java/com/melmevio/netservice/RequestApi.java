package com.melmevio.netservice;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.callback.RespWithErrorCallback;
import com.melmevio.exception.AppException;

/**
 * Results go to error-aware callbacks. Only submitApply and submitApplyFull also declare
 * AppException, and getDetail alone takes a RespWithErrorCallback.
 */
public interface RequestApi {
    void getBasicInfo(RespErrorCallback respErrorCallback);

    void getDetail(String status, RespWithErrorCallback respErrorCallback);

    void checkStatus(String type, String processId, RespErrorCallback respErrorCallback);

    void submitApply(String name, String cardId, String sex, String token, RespErrorCallback respErrorCallback) throws AppException;

    void submitApplyFull(String name, String idNum, String cityName, String diplomaName, String normalMonthPay, String sesameCredit, String socailSecurity, String accumulationFund, String hasCar, String hasHourse, RespErrorCallback respErrorCallback) throws AppException;

    void getRecordList(RespErrorCallback respErrorCallback);

    void getProgress(RespErrorCallback respErrorCallback);

    void getQuota(RespErrorCallback respErrorCallback);

    void getCount(RespErrorCallback respErrorCallback);
}
