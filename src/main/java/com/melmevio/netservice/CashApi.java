package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;

/**
 * Withdrawal lookups; every method takes the token explicitly from its caller.
 */
public interface CashApi {

    void getBankList(String token, RespCallback respCallback);

    void getSubBankList(String token, String code, String city, RespCallback respCallback);

    void getUserInfo(String token, RespCallback respCallback);

    void getAccountName(String token, RespCallback respCallback);
}
