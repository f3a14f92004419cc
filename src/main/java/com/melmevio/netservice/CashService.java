/*
 * Calls the lending API's withdraw endpoints and reports each result through a RespCallback. Each
 * method takes the token from its caller rather than reading it from the application, and packs it
 * with any other arguments as KeyValue pairs under "AjaxParams". It then runs the request through
 * the app's net helper and dispatches the returned object inline. A null result gives onUpdate
 * with code "-999999", status 0 gives onResp, and any other status gives onUpdate with the
 * server's error code and message. CashApi declares AppException, but these implementations
 * declare no checked exceptions.
 */
package com.melmevio.netservice;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseRespNew;
import com.melmevio.entity.cash.CashAccountNameResp;
import com.melmevio.entity.cash.CashGetBankResp;
import com.melmevio.entity.cash.CashGetSubBankResp;
import com.melmevio.entity.cash.CashUserInfoResp;
import com.melmevio.net.Request;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;

public class CashService implements CashApi {
    /**
     * 获取银行列表
     */
    @Override
    public void getBankList(String token, RespCallback respCallback) {
        // The token is sent as given, even when null; only getSubBankList substitutes an empty
        // string for null.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", token));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/withdraw/getBankList");
        request.setR_calzz(CashGetBankResp.class);
        BaseRespNew respObj = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        // Same dispatch as AutoRepayService.handleResult, written out inline here and in each
        // method below, so a change to result handling has to be repeated in all four places.
        if (respObj == null) {
            if (respCallback != null) {
                respCallback.onUpdate(String.valueOf(-999999), "");
            }
        } else {
            switch (respObj.getStatus()) {
                case 0:
                    if (respCallback != null) {
                        respCallback.onResp(respObj);
                    }
                    break;
                // Status 1 falls through to default, so it and every unrecognised status report
                // getBerrorcode and getBerrormsg.
                case 1:
                default:
                    if (respCallback != null) {
                        respCallback.onUpdate(respObj.getBerrorcode(), respObj.getBerrormsg());
                    }
                    break;
            }
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo(String token, RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", token));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/withdraw/getUserInfo");
        request.setR_calzz(CashUserInfoResp.class);
        // execute returns the response object itself, so the callback below runs before
        // getUserInfo returns.
        BaseRespNew respObj = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        if (respObj == null) {
            if (respCallback != null) {
                respCallback.onUpdate(String.valueOf(-999999), "");
            }
        } else {
            switch (respObj.getStatus()) {
                case 0:
                    if (respCallback != null) {
                        respCallback.onResp(respObj);
                    }
                    break;
                case 1:
                default:
                    if (respCallback != null) {
                        respCallback.onUpdate(respObj.getBerrorcode(), respObj.getBerrormsg());
                    }
                    break;
            }
        }
    }

    /**
     * 获取实名
     */
    @Override
    public void getAccountName(String token, RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", token));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/withdraw/getAccountName");
        // Only the endpoint and the response class separate this method from getUserInfo and
        // getBankList.
        request.setR_calzz(CashAccountNameResp.class);
        BaseRespNew respObj = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        if (respObj == null) {
            if (respCallback != null) {
                respCallback.onUpdate(String.valueOf(-999999), "");
            }
        } else {
            switch (respObj.getStatus()) {
                case 0:
                    if (respCallback != null) {
                        respCallback.onResp(respObj);
                    }
                    break;
                case 1:
                default:
                    if (respCallback != null) {
                        respCallback.onUpdate(respObj.getBerrorcode(), respObj.getBerrormsg());
                    }
                    break;
            }
        }
    }

    /**
     * 获取银行支行信息
     */
    @Override
    public void getSubBankList(String token, String code, String city, RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        // Each argument becomes an empty string when null, so the list always holds all three
        // keys; for example, getSubBankList(t, null, c, cb) sends bankCode as "".
        params.add(new KeyValue("token", null != token ? token : ""));
        // The parameter names differ from the keys sent: code is sent as bankCode and city as
        // cityCode.
        params.add(new KeyValue("bankCode", null != code ? code : ""));
        params.add(new KeyValue("cityCode", null != city ? city : ""));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/withdraw/getSubBankList");
        request.setR_calzz(CashGetSubBankResp.class);
        BaseRespNew respObj = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        if (respObj == null) {
            if (respCallback != null) {
                respCallback.onUpdate(String.valueOf(-999999), "");
            }
        } else {
            switch (respObj.getStatus()) {
                case 0:
                    if (respCallback != null) {
                        respCallback.onResp(respObj);
                    }
                    break;
                case 1:
                default:
                    if (respCallback != null) {
                        respCallback.onUpdate(respObj.getBerrorcode(), respObj.getBerrormsg());
                    }
                    break;
            }
        }
    }
}
