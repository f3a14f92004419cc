/*
 * Declares four calls that each take a token and a RespCallback and may throw AppException;
 * CashService implements them.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.exception.AppException;

public interface CashApi {

    void getBankList(String token, RespCallback respCallback) throws AppException;

    void getSubBankList(String token, String code, String city, RespCallback respCallback) throws AppException;

    void getUserInfo(String token, RespCallback respCallback) throws AppException;

    void getAccountName(String token, RespCallback respCallback) throws AppException;
}
