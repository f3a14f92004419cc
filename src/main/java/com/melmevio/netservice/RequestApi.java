/*
 * Declares nine request operations that report through RespErrorCallback, except getDetail, which
 * takes a RespWithErrorCallback; every one declares AppException.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.callback.RespWithErrorCallback;
import com.melmevio.exception.AppException;

public interface RequestApi {
    void getBasicInfo(RespErrorCallback respErrorCallback) throws AppException;

    void getDetail(String status, RespWithErrorCallback respErrorCallback) throws AppException;

    void checkStatus(String type, String processId, RespErrorCallback respErrorCallback) throws AppException;

    /**
     * submitApply is the only operation here with a token parameter; all the others take no token
     * argument.
     */
    void submitApply(String name, String cardId, String sex, String token, RespErrorCallback respErrorCallback) throws AppException;

    void submitApplyFull(String name, String idNum, String cityName, String diplomaName, String normalMonthPay, String sesameCredit, String socailSecurity, String accumulationFund, String hasCar, String hasHourse, RespErrorCallback respErrorCallback) throws AppException;

    void getRecordList(RespErrorCallback respErrorCallback) throws AppException;

    void getProgress(RespErrorCallback respErrorCallback) throws AppException;

    void getQuota(RespErrorCallback respErrorCallback) throws AppException;

    void getCount(RespErrorCallback respErrorCallback) throws AppException;
}
