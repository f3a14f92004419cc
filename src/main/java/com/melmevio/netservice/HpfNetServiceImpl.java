package com.melmevio.netservice;

import android.content.Context;
import android.text.TextUtils;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseRespNew;
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.entity.hpf.CreditReportStatusResp;
import com.melmevio.entity.hpf.HPFCentersResp;
import com.melmevio.entity.hpf.HPFCheckEmailResp;
import com.melmevio.entity.hpf.HPFCommitPreAuditResp;
import com.melmevio.entity.hpf.HPFConfirmApplyAmountResp;
import com.melmevio.entity.hpf.HPFConfirmLimtValueResp;
import com.melmevio.entity.hpf.HPFCreditReportLoginResp;
import com.melmevio.entity.hpf.HPFFinalSubmitResp;
import com.melmevio.entity.hpf.HPFFindPhonePasswordResp;
import com.melmevio.entity.hpf.HPFFlowStatusResp;
import com.melmevio.entity.hpf.HPFGetCitiesResp;
import com.melmevio.entity.hpf.HPFGetEmailResp;
import com.melmevio.entity.hpf.HPFGetHotCityResp;
import com.melmevio.entity.hpf.HPFGetSelectedRateInfoResp;
import com.melmevio.entity.hpf.HPFIdCardNameInfoResp;
import com.melmevio.entity.hpf.HPFIdCardVerifyResp;
import com.melmevio.entity.hpf.HPFImageCodeResp;
import com.melmevio.entity.hpf.HPFIsNeedUploadContactsResp;
import com.melmevio.entity.hpf.HPFLimitResp;
import com.melmevio.entity.hpf.HPFLoginResp;
import com.melmevio.entity.hpf.HPFPhoneCheckCodeResp;
import com.melmevio.entity.hpf.HPFPhoneDoLoginResp;
import com.melmevio.entity.hpf.HPFPhoneTaskStatusResp;
import com.melmevio.entity.hpf.HPFQueryFirstTrialResultResp;
import com.melmevio.entity.hpf.HPFRegisterResp;
import com.melmevio.entity.hpf.HPFResultResp;
import com.melmevio.entity.hpf.HPFTaskStatusResp;
import com.melmevio.entity.hpf.HpfFeeResp;
import com.melmevio.net.ApiParams;
import com.melmevio.net.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

/**
 * Every call except getFundFee and uploadAddressList goes through sendRequest and then
 * handleResponse. Each endpoint differs only in its URL, its parameters and the class its response
 * is parsed into.
 */
public class HpfNetServiceImpl implements HpfNetService {

    /**
     * This mutates the caller's list: token and ucode are appended after the endpoint's own
     * parameters, so a list reused across calls would collect duplicate keys. The whole list is
     * sent as the single "AjaxParams" parameter. The cast to T is unchecked and relies on the
     * helper returning an instance of classz or null.
     */
    private <T> T sendRequest(List<KeyValue> params, String url, Class<T> classz) {
        Request request = new Request();
        // When nobody is logged in, token and ucode are simply left out. Nothing here stops an
        // endpoint from being called without them.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("token", CreditPersonApplication.getInstance().getAccountInfo().getToken()));
            params.add(new KeyValue("ucode", CreditPersonApplication.getInstance().getAccountInfo().getUcode()));
        }
        request.addParameter("AjaxParams", params);
        request.setUrl(url);
        request.setR_calzz(classz);
        // The helper hands the parsed response back directly. handleResponse therefore runs, and
        // the callback fires, before the public method returns.
        return (T) CreditPersonApplication.getNetHelper().execute(request);
    }

    @Override
    public void queryAddressListStatus(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        // Endpoints with no inputs still pass a fresh empty list, which sendRequest may fill with
        // token and ucode.
        BaseRespNew response = sendRequest(params, "https://app.lending.example/phone/addressListStatusJudge", HPFIsNeedUploadContactsResp.class);
        handleResponse(response, callback);
    }

    @Override
    public Callback.Cancelable uploadAddressList(String filePath, Callback.CommonCallback<String> callback) {
        // This path builds xUtils RequestParams itself, so sendRequest's login check does not
        // apply. ucode is read from the account info unconditionally, and no token is sent.
        RequestParams params = ApiParams.getInstance().buildParams("https://app.lending.example/phone/uploadAddressList");
        params.addBodyParameter("file", new File(filePath));
        params.addBodyParameter("ucode", CreditPersonApplication.getInstance().getAccountInfo().getUcode());
        // Multipart encoding is needed for the File body parameter to go out as a file upload.
        params.setMultipart(true);
        return CreditPersonApplication.getNetHelper().execute(params, callback);
    }

    @Override
    public void phoneLogin(String mobile, String password, String accountName, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        // Null or empty inputs are sent as an empty string rather than left out, so the server
        // always receives every key.
        params.add(new KeyValue("mobile", TextUtils.isEmpty(mobile) ? "" : mobile));
        params.add(new KeyValue("password", TextUtils.isEmpty(password) ? "" : password));
        params.add(new KeyValue("accountName", TextUtils.isEmpty(accountName) ? "" : accountName));

        BaseRespNew response = sendRequest(params, "https://app.lending.example/phone/phoneDoLogin", HPFPhoneDoLoginResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void checkPhoneCode(String sid, String checkCode, String mobile, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        params.add(new KeyValue("checkCode", TextUtils.isEmpty(checkCode) ? "" : checkCode));
        params.add(new KeyValue("mobile", TextUtils.isEmpty(mobile) ? "" : mobile));

        BaseRespNew response = sendRequest(params, "https://app.lending.example/phone/phoneCheckCode", HPFPhoneCheckCodeResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void forgetPhonePassword(String mobile, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("mobile", TextUtils.isEmpty(mobile) ? "" : mobile));

        BaseRespNew response = sendRequest(params, "https://app.lending.example/phone/forgetServicePassword", HPFFindPhonePasswordResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void refreshPhoneCheckCode(String sid, String accountName, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        params.add(new KeyValue("accountName", TextUtils.isEmpty(accountName) ? "" : accountName));

        BaseRespNew response = sendRequest(params, "https://app.lending.example/phone/phoneRefreshCheckCode", HPFPhoneCheckCodeResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryPhoneTaskStatus(Context mContext, String taskId, String accountName, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("taskId", TextUtils.isEmpty(taskId) ? "" : taskId));
        params.add(new KeyValue("accountName", TextUtils.isEmpty(accountName) ? "" : accountName));

        BaseRespNew response = sendRequest(params, "https://app.lending.example/phone/phoneStatusQuery", HPFPhoneTaskStatusResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void submitFirstTrial(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/loanApply/submitFirstTrial", HPFCommitPreAuditResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void verifyIdentity(String userName, String idCardNo, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("userName", TextUtils.isEmpty(userName) ? "" : userName));
        params.add(new KeyValue("idCardNo", TextUtils.isEmpty(idCardNo) ? "" : idCardNo));

        BaseRespNew response = sendRequest(params, "https://app.lending.example/identityInfo/verifyIdentity", HPFIdCardVerifyResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryQualifyValidInfo(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/identityInfo/queryQualifyValidInfo", HPFIdCardNameInfoResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryFirstTrialResult(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/loanApply/queryFirstTrialResult", HPFQueryFirstTrialResultResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryRateAlgorithm(String loanAmount, String loackPeriod, String applyRate, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        // These values are added as given, without the empty-string substitution the other methods
        // use. loanAmount is sent under applyAmount and loackPeriod under applyTerm.
        params.add(new KeyValue("applyAmount", loanAmount));
        params.add(new KeyValue("applyTerm", loackPeriod));
        params.add(new KeyValue("applyRate", applyRate));

        BaseRespNew response = sendRequest(params, "https://app.lending.example/loanApply/queryRateAlgorithm", HPFGetSelectedRateInfoResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void confirmApplyAmount(String applyAmount, String applyId, String transportId, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        // These are also added as given, with no empty-string substitution.
        params.add(new KeyValue("applyAmount", applyAmount));
        params.add(new KeyValue("applyId", applyId));
        params.add(new KeyValue("transportId", transportId));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/loanApply/confirmApplyAmount", HPFConfirmApplyAmountResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryFundSupportCity(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/city/queryFundSupportCity", HPFGetCitiesResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void registerAccountIdCard(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/registerAccountIdCard", HPFRegisterResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void registerCheckCode(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/registerCheckCode", HPFRegisterResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void checkIdentity(String realName, String idCard, String verifyCode, String sid, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("realName", TextUtils.isEmpty(realName) ? "" : realName));
        params.add(new KeyValue("idCard", TextUtils.isEmpty(idCard) ? "" : idCard));
        params.add(new KeyValue("verifyCode", TextUtils.isEmpty(verifyCode) ? "" : verifyCode));
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        // HPFRegisterResp is the response class for several credit-report steps, so changing it
        // affects all of them.
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/checkIdentity", HPFRegisterResp.class);
        handleResponse(response, callback);
    }


    @Override
    public void getActiveCode(String mobilePhone, String sid, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("mobilePhone", TextUtils.isEmpty(mobilePhone) ? "" : mobilePhone));
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/getAcvitaveCode", HPFRegisterResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void saveCreditReportUser(String loginName, String password, String verifyCode, String sid, String mobileTel, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("loginName", TextUtils.isEmpty(loginName) ? "" : loginName));
        params.add(new KeyValue("password", TextUtils.isEmpty(password) ? "" : password));
        params.add(new KeyValue("verifyCode", TextUtils.isEmpty(verifyCode) ? "" : verifyCode));
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        params.add(new KeyValue("mobileTel", TextUtils.isEmpty(mobileTel) ? "" : mobileTel));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/saveUser", HPFRegisterResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void loginCheckCode(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/loginCheckCode", HPFCreditReportLoginResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void creditReportDoLogin(String loginName, String password, String verifyCode, String sid, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("loginName", TextUtils.isEmpty(loginName) ? "" : loginName));
        params.add(new KeyValue("password", TextUtils.isEmpty(password) ? "" : password));
        params.add(new KeyValue("verifyCode", TextUtils.isEmpty(verifyCode) ? "" : verifyCode));
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/doLogin", HPFCreditReportLoginResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void getQuestion(String sid, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/getQuestion", CreditReportQuestionResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void submitAnswers(String sid, String answers, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        params.add(new KeyValue("answers", TextUtils.isEmpty(answers) ? "" : answers));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/subAnswers", HPFCreditReportLoginResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryCrawlStatus(String loginName, String sid, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        // sid is added before loginName, although the interface lists loginName first. Each value
        // goes under its own named key.
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        params.add(new KeyValue("loginName", TextUtils.isEmpty(loginName) ? "" : loginName));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/crawlStatus", CreditReportStatusResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void submitCrawlInfo(String sid, String searchCode, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("sid", TextUtils.isEmpty(sid) ? "" : sid));
        params.add(new KeyValue("searchCode", TextUtils.isEmpty(searchCode) ? "" : searchCode));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/creditReport/subCrawlInfo", HPFRegisterResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void getFundFee(RespCallback callback) {
        // This request bypasses sendRequest, so it carries no parameters at all. It sends neither
        // token nor ucode, whatever the login state.
        Request request = new Request();
        request.setUrl("https://app.lending.example/init/initFundFee");
        request.setR_calzz(HpfFeeResp.class);
        // A null result still reaches handleResponse and is reported as the no-response case.
        BaseRespNew response = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        handleResponse(response, callback);
    }

    /**
     * Status 0 is passed on as a success; any other status, or no response at all, is reported as an error.
     */
    private void handleResponse(final BaseRespNew response, final RespCallback callback) {
        // A null response covers every case where the helper returned nothing. If the callback is
        // also null, the outcome is dropped without any report.
        if (response == null) {
            if (callback != null) {
                // no response from the server
                final String errorCode = String.valueOf(-999999);
                callback.onUpdate(errorCode, "");
            }
        } else {
            // Only status 0 counts as success. Status 1 and every other value take the same path,
            // passing the server's error code and message to onUpdate.
            switch (response.getStatus()) {
                case 0:
                    if (callback != null) {
                        callback.onResp(response);
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.onUpdate(response.getBerrorcode(), response.getBerrormsg());
                    }
                    break;
                default:
                    if (callback != null) {
                        callback.onUpdate(response.getBerrorcode(), response.getBerrormsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void getFundFlowStatus(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/flowStatus/getFundFlowStatus", HPFFlowStatusResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void isExistSupportCity(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/city/isExistSupportCity", HPFCentersResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void confirmLimitValue(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/flowStatus/confirmLimtValue", HPFConfirmLimtValueResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void fundLogin(String passport, String imageCode, String locationCId, String sessionToken, String args, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("passport", TextUtils.isEmpty(passport) ? "" : passport));
        // An empty or null image code is replaced with the literal "NoImageCode" instead of an
        // empty string, unlike every other field in this class.
        if (!TextUtils.isEmpty(imageCode)) {
            params.add(new KeyValue("imageCode", imageCode));
        } else {
            params.add(new KeyValue("imageCode", "NoImageCode"));
        }
        params.add(new KeyValue("locationCId", TextUtils.isEmpty(locationCId) ? "" : locationCId));
        params.add(new KeyValue("sessionToken", TextUtils.isEmpty(sessionToken) ? "" : sessionToken));
        params.add(new KeyValue("args", TextUtils.isEmpty(args) ? "" : args));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/fund/login", HPFLoginResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void validateImageCode(String locationCId, String sessionToken, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("locationCId", TextUtils.isEmpty(locationCId) ? "" : locationCId));
        params.add(new KeyValue("sessionToken", TextUtils.isEmpty(sessionToken) ? "" : sessionToken));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/fund/validateCode", HPFImageCodeResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryFundTaskStatus(String passport, String locationCId, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("passport", TextUtils.isEmpty(passport) ? "" : passport));
        params.add(new KeyValue("locationCId", TextUtils.isEmpty(locationCId) ? "" : locationCId));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/fund/taskStatus", HPFTaskStatusResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryFundResult(String passport, String locationCId, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("passport", TextUtils.isEmpty(passport) ? "" : passport));
        params.add(new KeyValue("locationCId", TextUtils.isEmpty(locationCId) ? "" : locationCId));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/fund/result", HPFResultResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void queryFundLimit(String creditLimit, String borrowingTime, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        // creditLimit is sent as limitValue and borrowingTime as applyTerm. queryRateAlgorithm
        // also uses the applyTerm key.
        params.add(new KeyValue("limitValue", TextUtils.isEmpty(creditLimit) ? "" : creditLimit));
        params.add(new KeyValue("applyTerm", TextUtils.isEmpty(borrowingTime) ? "" : borrowingTime));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/fund/limit", HPFLimitResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void checkEmail(String email, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("email", TextUtils.isEmpty(email) ? "" : email));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/finalApply/checkEmail", HPFCheckEmailResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void submitFinalApply(String bank, String openAccount, String city, String cardAccount, RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        // Parameter names do not match the wire keys: openAccount carries bankCardNumber and
        // cardAccount carries bankDetailName. Callers must follow the interface's argument order,
        // not these names.
        params.add(new KeyValue("bankId", TextUtils.isEmpty(bank) ? "" : bank));
        params.add(new KeyValue("bankCardNumber", TextUtils.isEmpty(openAccount) ? "" : openAccount));
        params.add(new KeyValue("cityCode", TextUtils.isEmpty(city) ? "" : city));
        params.add(new KeyValue("bankDetailName", TextUtils.isEmpty(cardAccount) ? "" : cardAccount));
        BaseRespNew response = sendRequest(params, "https://app.lending.example/finalApply/submitFinalApply", HPFFinalSubmitResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void getEmail(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/finalApply/getEmail", HPFGetEmailResp.class);
        handleResponse(response, callback);
    }

    @Override
    public void resetApplyAndFlowStatus(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        // The response is parsed as the base response type rather than an endpoint-specific class.
        BaseRespNew response = sendRequest(params, "https://app.lending.example/flowStatus/resetApplyAndFlowStatus", BaseRespNew.class);
        handleResponse(response, callback);
    }

    @Override
    public void getHotCity(RespCallback callback) {
        List<KeyValue> params = new ArrayList<>();
        BaseRespNew response = sendRequest(params, "https://app.lending.example/city/getHotCity", HPFGetHotCityResp.class);
        handleResponse(response, callback);
    }
}
