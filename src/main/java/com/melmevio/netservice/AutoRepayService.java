/*
 * Sends requests to the lending API's autoRepay endpoints and reports each outcome through a
 * RespCallback. Every public method builds a Request, fills a list of KeyValue pairs stored under
 * the "AjaxParams" key, and sets the endpoint and the response class. It then passes whatever the
 * app's net helper returns to handleResult. Because execute hands back the response object
 * directly, the callback is invoked before the public method returns. The session token is read
 * from the application's account info but is sent only while the application reports a logged-in
 * user.
 */
package com.melmevio.netservice;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.autorepay.AutoRepayResp;
import com.melmevio.entity.autorepay.AutoRepaySubmitVerifyCodeResp;
import com.melmevio.entity.autorepay.CheckBankAccountResp;
import com.melmevio.entity.autorepay.CloseAutoRepayResp;
import com.melmevio.entity.autorepay.GetAutoRepaySupportBankResp;
import com.melmevio.entity.autorepay.GetValidYrbResp;
import com.melmevio.entity.autorepay.OpenUpdateAutoRepayResp;
import com.melmevio.entity.base.BaseRespNew;
import com.melmevio.net.Request;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;

public class AutoRepayService implements LoanService {
    @Override
    public void getAutoRepayInfo(String applyId, RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
        params.add(new KeyValue("applyId", applyId));
        // The token has already been read above either way; when nobody is logged in the request
        // goes out carrying applyId alone.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("token", token));
        }
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/autoRepay/getAutoRepayInfo");
        // setR_calzz receives the response class for this endpoint; whatever execute returns is
        // cast to BaseRespNew, so a non-null result of any other type would throw
        // ClassCastException here.
        request.setR_calzz(AutoRepayResp.class);
        handleResult((BaseRespNew) CreditPersonApplication.getNetHelper().execute(request), respCallback);
    }

    @Override
    public void identifyBank(String bankAccount, RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("token", token));
        }
        // Apart from the optional token, the only payload is the bankAccount string exactly as the
        // caller passed it.
        params.add(new KeyValue("bankAccount", bankAccount));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/autoRepay/identifyBank");
        request.setR_calzz(CheckBankAccountResp.class);
        handleResult((BaseRespNew) CreditPersonApplication.getNetHelper().execute(request), respCallback);
    }

    @Override
    public void closeAutoRepay(String applyId, RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("token", token));
        }
        params.add(new KeyValue("applyId", applyId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/autoRepay/closeAutoRepay");
        request.setR_calzz(CloseAutoRepayResp.class);
        handleResult((BaseRespNew) CreditPersonApplication.getNetHelper().execute(request), respCallback);
    }

    /**
     * Shared dispatch for every endpoint in this class. A null response is reported through
     * onUpdate with the code "-999999" and an empty message. Status 0 passes the whole response to
     * onResp. Any other status, 1 included, goes to onUpdate with the server's error code and
     * message; for example, status 2 lands in default and reports getBerrorcode and getBerrormsg.
     * A null callback silently drops the result in every branch.
     */
    private void handleResult(BaseRespNew respObj, RespCallback respCallback) {
        if (respObj == null) {
            // no response
            if (respCallback != null) {
                // Callers can tell this case from a server-side error only by the code "-999999"
                // and the empty message.
                respCallback.onUpdate(String.valueOf(-999999), "");
            }
        } else {
            switch (respObj.getStatus()) {
                case 0:
                    if (respCallback != null) {
                        respCallback.onResp(respObj);
                    }
                    break;
                // Case 1 has no body of its own and falls through to default, so it is handled
                // exactly like any unrecognised status.
                case 1:
                default:
                    if (respCallback != null) {
                        respCallback.onUpdate(respObj.getBerrorcode(), respObj.getBerrormsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void openUpdateAutoRepay(String applyId, String bankId, String mobile, String subBankName, String provinceCode, String cityCode, String bankAccount, String bankName, RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("token", token));
        }
        // All eight fields go into KeyValue unchanged, with no null check or validation, unlike
        // CashService.getSubBankList, which swaps null for an empty string.
        params.add(new KeyValue("applyId", applyId));
        params.add(new KeyValue("bankId", bankId));
        params.add(new KeyValue("mobile", mobile));
        params.add(new KeyValue("subBankName", subBankName));
        params.add(new KeyValue("provinceCode", provinceCode));
        params.add(new KeyValue("cityCode", cityCode));
        params.add(new KeyValue("bankAccount", bankAccount));
        params.add(new KeyValue("bankName", bankName));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/autoRepay/openUpdateAutoRepay");
        request.setR_calzz(OpenUpdateAutoRepayResp.class);
        handleResult((BaseRespNew) CreditPersonApplication.getNetHelper().execute(request), respCallback);

    }

    @Override
    public void submitSms(String applyId, String bankId, String mobile, String subBankName, String provinceCode, String cityCode, String bankAccount, String bankName, String smsVerifyCode, String bankCardOwner, RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("token", token));
        }
        // Sends the same eight fields as openUpdateAutoRepay in the same order, followed by
        // smsVerifyCode and bankCardOwner.
        params.add(new KeyValue("applyId", applyId));
        params.add(new KeyValue("bankId", bankId));
        params.add(new KeyValue("mobile", mobile));
        params.add(new KeyValue("subBankName", subBankName));
        params.add(new KeyValue("provinceCode", provinceCode));
        params.add(new KeyValue("cityCode", cityCode));
        params.add(new KeyValue("bankAccount", bankAccount));
        params.add(new KeyValue("bankName", bankName));
        params.add(new KeyValue("smsVerifyCode", smsVerifyCode));
        params.add(new KeyValue("bankCardOwner", bankCardOwner));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/autoRepay/submitSms");
        request.setR_calzz(AutoRepaySubmitVerifyCodeResp.class);
        handleResult((BaseRespNew) CreditPersonApplication.getNetHelper().execute(request), respCallback);
    }

    @Override
    public void fetchBankInfo(RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("token", token));
        }

        // When no user is logged in the list stays empty, and the request carries an empty
        // AjaxParams list.
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/autoRepay/getSupportBank");
        request.setR_calzz(GetAutoRepaySupportBankResp.class);
        handleResult((BaseRespNew) CreditPersonApplication.getNetHelper().execute(request), respCallback);
    }

    @Override
    public void fetchCreditInfo(RespCallback respCallback) {
        Request request = new Request();
        List params = new ArrayList();
        String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("token", token));
        }

        // Same shape as fetchBankInfo; only the endpoint and the response class differ.
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.lending.example/autoRepay/getValidYrb");
        request.setR_calzz(GetValidYrbResp.class);
        handleResult((BaseRespNew) CreditPersonApplication.getNetHelper().execute(request), respCallback);
    }

}
