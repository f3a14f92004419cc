/*
 * Sends repayment, bank and payment-verification requests: each public method builds a JSON body,
 * passes it to postRequest, and routes the typed reply to the caller's callback. postRequest
 * encrypts and URL-encodes the body, adds the logged-in user's ucode, and runs the request through
 * the application's net helper, which returns the parsed object directly, so the reply is known
 * before the method returns. A null reply is reported as error code -999999 with an empty message,
 * status 200 is the success path, and any other status is passed on with the server message. Two
 * methods also cache successful data in AppController's data cache, and the two pay-submission
 * methods decrypt the reply's data before deciding.
 */
package com.melmevio.netservice;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melmevio.CreditPersonApplication;
import com.melmevio.app.AppController;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.callback.RespWithErrorCallback;
import com.melmevio.entity.VerifyCodeData;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.BankListResp;
import com.melmevio.entity.json.BaseEncryResp;
import com.melmevio.entity.json.RepayStatusResp;
import com.melmevio.entity.json.UserHistoryBankResp;
import com.melmevio.entity.repay.BankLimitResp;
import com.melmevio.entity.repay.DebtDataResp;
import com.melmevio.entity.repay.PaySupportBankResp;
import com.melmevio.entity.repay.RepayListResp;
import com.melmevio.exception.AppException;
import com.melmevio.net.Request;
import com.melmevio.util.CryptoUtil;
import com.melmevio.util.JsonUtil;
import com.melmevio.util.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;

public class RepayService implements RequestApi {
    private String appKey = "<APP_KEY>";

    /**
     * 发送请求
     *
     * @param req      JSON串，加密后作为json参数
     * @param url      请求URL
     * @param r_classz JSON转化成object类型
     * @param asuId    asuId参数
     * @return 响应对象
     */
    private <T> T postRequest(String req, String url, Class<T> r_classz, String asuId) {
        Request request = new Request();
        // Collects the form pairs; the whole list is attached under a single AjaxParams parameter
        // at the end.
        List<KeyValue> params = new ArrayList<>();
        // Every caller in this class passes a JsonObject's toString(), which is at least "{}", so
        // the json pair is always sent, even for requests without fields.
        if (!TextUtils.isEmpty(req)) {
            String json = null;
            try {
                // Encrypts with the app crypto key, then URL-encodes as UTF-8. URLEncoder writes a
                // space as "+" and a literal plus as "%2B", so the replace below only turns
                // encoded spaces into "%20"; for example "a b+" encodes to "a+b%2B" and leaves as
                // "a%20b%2B".
                json = URLEncoder.encode(CryptoUtil.encrypt(req, "<APP_CRYPTO_KEY>"), "UTF-8");
                if (!TextUtils.isEmpty(json) && json.contains("+")) {
                    json = json.replace("+", "%20");
                }
            } catch (Exception e) {
                // On an encryption or encoding failure the stack trace is printed and json stays
                // null; the pair below is still added with that null value.
                e.printStackTrace();
            }

            KeyValue keyValue = new KeyValue("json", json);
            params.add(keyValue);
        }
        // ucode is sent only while the application reports a logged-in user; otherwise the request
        // carries no user code.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            KeyValue keyValue = new KeyValue("ucode", CreditPersonApplication.getInstance().getAccountInfo().getUcode());
            params.add(keyValue);
        }
        // asuId is added only when non-empty; every caller in this class passes null, so it is
        // never sent from here.
        if (!TextUtils.isEmpty(asuId)) {
            KeyValue key = new KeyValue("asuId", asuId == null ? "" : asuId);
            params.add(key);
        }
        request.addParameter("AjaxParams", params);
        request.setUrl(url);
        // The class given here tells the net helper which type to parse the reply into; the
        // unchecked cast back to T relies on that.
        request.setR_calzz(r_classz);
        // execute hands back the parsed reply, and every caller treats a null result as a failed
        // request.
        return (T) CreditPersonApplication.getNetHelper().execute(request);
    }

    /**
     * 【获取还款基本信息】
     *
     * @param respErrorCallback
     */
    @Override
    public void getBasicInfo(final RespErrorCallback respErrorCallback) {
        JsonObject body = new JsonObject();
        String json = body.toString();
        // Fetches the current repayment period from repayMent/getCurrent, parsed as DebtDataResp.
        DebtDataResp debtDataResp = postRequest(json, "https://api.service.example/repayMent/getCurrent", DebtDataResp.class, null);

        // -999999 with an empty message is this class's marker for no parsed reply at all, kept
        // apart from any server status.
        if (debtDataResp == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }

        switch (debtDataResp.getStatus()) {
            case 200:
                LogUtil.logMessage("查询还款信息---当期----成功，可还款状态：" + debtDataResp.getStatus());
                if (debtDataResp.getData() != null) {
                    // Cached under "nowDebt" only when data is present, and before the success
                    // callback, so the callback can already read it; a 200 with null data still
                    // reports success but leaves any earlier entry in place.
                    AppController.getInstance().getDataCache().put("nowDebt", debtDataResp);
                }
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(debtDataResp);
                break;
            default:
                // Any non-200 status is forwarded with the server's message and the cache is not
                // touched.
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(debtDataResp.getStatus(), debtDataResp.getMessage());
                break;
        }
    }

    /**
     * 【获取还款记录】
     *
     * @param respErrorCallback 返回错误信息--公共部分的错误，respErrorCallback.onRespError 处理
     */
    @Override
    public void getRecordList(final RespErrorCallback respErrorCallback) {
        JsonObject body = new JsonObject();
        String json = body.toString();
        // Fetches the full repayment list from repayMent/getAllList.
        RepayListResp repayList = postRequest(json, "https://api.service.example/repayMent/getAllList", RepayListResp.class, null);

        if (repayList == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }

        switch (repayList.getStatus()) {
            case 200:
                LogUtil.logMessage("查询还款信息---未到期----成功");
                if (respErrorCallback != null) {
                    // Unlike getBasicInfo, the callback runs before caching, so code in it that
                    // reads "repayList" from the cache still finds the previous entry, if any.
                    respErrorCallback.onRespSuccess(repayList);
                }
                if (repayList.getData() != null) {
                    AppController.getInstance().getDataCache().put("repayList", repayList);
                }
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(repayList.getStatus(), repayList.getMessage());
                break;
        }
    }

    /**
     * 【申请还款】
     *
     * @param respErrorCallback 返回错误信息--公共部分的错误，respErrorCallback.onRespError 处理
     */
    @Override
    public void submitApplyFull(String payType, String useAccountAmt,
                                String toPayAmt, String totalPayAmt,
                                String isUseAccountAmt, String mobileNo,
                                String bankName, String bankAccountNo,
                                String isPayByYrb, String yrbPayAmt,
                                final RespErrorCallback respErrorCallback) throws AppException {
        JsonObject body = new JsonObject();
        // Each null string argument becomes "" so every key is present in the body.
        body.addProperty("payType", payType == null ? "" : payType);
        // 固定为true，不使用参数isUseAccountAmt
        body.addProperty("isUseAccountAmt", true);
        body.addProperty("useAccountAmt", useAccountAmt == null ? "" : useAccountAmt);
        body.addProperty("toPayAmt", toPayAmt == null ? "" : toPayAmt);
        body.addProperty("totalPayAmt", totalPayAmt == null ? "" : totalPayAmt);
        body.addProperty("mobileNo", mobileNo == null ? "" : mobileNo);
        body.addProperty("bankAccountNo", bankAccountNo == null ? "" : bankAccountNo);
        body.addProperty("bankName", bankName == null ? "" : bankName);
        body.addProperty("isPayByYrb", isPayByYrb == null ? "" : isPayByYrb);
        body.addProperty("yrbPayAmt", yrbPayAmt == null ? "" : yrbPayAmt);
        String json = body.toString();
        // Posted to repayMent/toPayRequest; the reply's data arrives encrypted, so it is first
        // read as BaseEncryResp.
        BaseEncryResp baseEncryResp = postRequest(json, "https://api.service.example/repayMent/toPayRequest",
                BaseEncryResp.class, null);
        if (baseEncryResp == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        VerifyCodeData verifyCodeData = null;
        // Decrypts the data's string form with the same key used for requests, parses it as
        // VerifyCodeData and stores the parsed object back into the reply, so callbacks receive
        // decrypted data.
        if (baseEncryResp.getData() != null) {
            String decryData = null;
            try {
                decryData = CryptoUtil.decrypt(baseEncryResp.getData().toString(), "<APP_CRYPTO_KEY>");
            } catch (Exception e) {
                // If decryption throws, decryData stays null and that null is still passed to
                // fromJson2.
                e.printStackTrace();
            }
            verifyCodeData = JsonUtil.fromJson2(decryData, VerifyCodeData.class);
            baseEncryResp.setData(verifyCodeData);
        }
        switch (baseEncryResp.getStatus()) {
            case 200:
                // A 200 alone is not success: the decrypted errorCode must also be "000".
                // Otherwise the error callback gets status 200 with the desc from the decrypted
                // data, or the reply's message when there is none.
                if (verifyCodeData != null && verifyCodeData.getErrorCode().equals("000")) {
                    LogUtil.logMessage("支付验证码----结果：" + baseEncryResp.getStatus());
                    if (respErrorCallback != null)
                        respErrorCallback.onRespSuccess(baseEncryResp);
                } else {
                    if (respErrorCallback != null)
                        respErrorCallback.onRespError(baseEncryResp.getStatus(), verifyCodeData == null ? baseEncryResp.getMessage() : verifyCodeData.getDesc());
                }
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(baseEncryResp.getStatus(), baseEncryResp.getMessage());
                break;
        }
    }


    /**
     * 【申请还款--提交】
     *
     * @param respErrorCallback 返回错误信息--公共部分的错误，respErrorCallback.onRespError 处理
     */
    @Override
    public void submitApply(final String bankAccountNo,
                            final String mobileNo, String orderNo,
                            final String verifyCode,
                            final RespErrorCallback respErrorCallback) throws AppException {
        JsonObject body = new JsonObject();
        // The body carries four fields, each null turned into "".
        body.addProperty("mobileNo", mobileNo == null ? "" : mobileNo);//手机号
        body.addProperty("bankAccountNo", bankAccountNo == null ? "" : bankAccountNo);//银行账号
        body.addProperty("orderNo", orderNo == null ? "" : orderNo);// orderNo---订单编号
        body.addProperty("verifyCode", verifyCode == null ? "" : verifyCode);// 验证码
        String json = body.toString();
        // Posted to repayMent/submitPayVerifyCode; despite its name this variable holds the whole
        // encrypted reply, not a VerifyCodeData.
        BaseEncryResp verifyCodeData = postRequest(json, "https://api.service.example/repayMent/submitPayVerifyCode",
                BaseEncryResp.class, null);
        if (verifyCodeData == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        VerifyCodeData verifyCode1 = null;
        // Same decrypt, parse and replace step as submitApplyFull, so callbacks receive the parsed
        // VerifyCodeData.
        if (verifyCodeData.getData() != null) {
            String decryData = null;
            try {
                decryData = CryptoUtil.decrypt(verifyCodeData.getData().toString(), "<APP_CRYPTO_KEY>");
            } catch (Exception e) {
                e.printStackTrace();
            }
            verifyCode1 = JsonUtil.fromJson2(decryData, VerifyCodeData.class);
            verifyCodeData.setData(verifyCode1);
        }
        switch (verifyCodeData.getStatus()) {
            case 200:
                // Uses the same two-level test as submitApplyFull: status 200 plus errorCode
                // "000", with desc from the decrypted data on a mismatch.
                if (verifyCode1 != null && verifyCode1.getErrorCode().equals("000")) {
                    LogUtil.logMessage("支付验证码----结果：" + verifyCodeData.getStatus());
                    if (respErrorCallback != null)
                        respErrorCallback.onRespSuccess(verifyCodeData);
                } else {
                    if (respErrorCallback != null)
                        respErrorCallback.onRespError(verifyCodeData.getStatus(), verifyCode1 == null ? verifyCodeData.getMessage() : verifyCode1.getDesc());
                }
                break;
            default:

                if (respErrorCallback != null)
                    respErrorCallback.onRespError(verifyCodeData.getStatus(), verifyCodeData.getMessage());
                break;
        }
    }

    /**
     * 查询支付状态
     *
     * @param respErrorCallback 返回错误信息--公共部分的错误，respErrorCallback.onRespErrorDetail 处理
     */
    @Override
    public void getDetail(String orderNo, final RespWithErrorCallback respErrorCallback) {
        JsonObject body = new JsonObject();
        // Queries a payment result by orderNo, null sent as "", at repayMent/getRepayResultInfo.
        body.addProperty("orderNo", orderNo == null ? "" : orderNo);
        String json = body.toString();
        // Parsed as RepayStatusResp but held as BaseResp, since only status and message are read
        // here.
        BaseResp baseStatus = postRequest(json, "https://api.service.example/repayMent/getRepayResultInfo",
                RepayStatusResp.class, null);
        if (baseStatus == null) {
            // This callback type has its own hooks: a missing reply gives onRespErrorDetail with
            // -999999, an empty message and no response object.
            if (respErrorCallback != null)
                respErrorCallback.onRespErrorDetail(-999999, "", null);
            return;
        }

        switch (baseStatus.getStatus()) {
            case 200:
                LogUtil.logMessage("支付查询----结果：" + baseStatus.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespResult(baseStatus);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespErrorDetail(baseStatus.getStatus(), baseStatus.getMessage(), baseStatus);
                break;
        }
    }

    @Override
    public void getProgress(final RespErrorCallback respErrorCallback) {
        JsonObject body = new JsonObject();
        String json = body.toString();
        // Posts an empty body to bank/getPayBankList and forwards the BankListResp unchanged on
        // 200.
        BaseResp baseStatus = postRequest(json, "https://api.service.example/bank/getPayBankList",
                BankListResp.class, null);
        if (baseStatus == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }

        switch (baseStatus.getStatus()) {
            case 200:
                LogUtil.logMessage("获取支持银行列表----结果：" + baseStatus.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(baseStatus);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(baseStatus.getStatus(), baseStatus.getMessage());
                break;
        }
    }

    @Override
    public void getQuota(final RespErrorCallback respErrorCallback) {
        JsonObject body = new JsonObject();
        String json = body.toString();
        // Posts an empty body to repayMent/getPayBankHistoryList and parses the reply as
        // UserHistoryBankResp.
        BaseResp baseStatus = postRequest(json, "https://api.service.example/repayMent/getPayBankHistoryList",
                UserHistoryBankResp.class, null);
        if (baseStatus == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }

        switch (baseStatus.getStatus()) {
            case 200:
                LogUtil.logMessage("获取用户银行信息----结果：" + baseStatus.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(baseStatus);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(baseStatus.getStatus(), baseStatus.getMessage());
                break;
        }
    }

    @Override
    public void checkStatus(String bankAccountNo, String mobileNo,
                            final RespErrorCallback respErrorCallback) {
        JsonObject body = new JsonObject();
        // Sends the bank account and mobile number, nulls as "", to bank/getQciRequest and parses
        // the reply as BankLimitResp.
        body.addProperty("bankAccountNo", bankAccountNo == null ? "" : bankAccountNo);//银行账号
        body.addProperty("mobileNo", mobileNo == null ? "" : mobileNo);//手机号
        String json = body.toString();
        BankLimitResp baseStatus = postRequest(json, "https://api.service.example/bank/getQciRequest",
                BankLimitResp.class, null);
        if (baseStatus == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        switch (baseStatus.getStatus()) {
            case 200:
                LogUtil.logMessage("获取用户银行限额----结果：" + baseStatus.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(baseStatus);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(baseStatus.getStatus(), baseStatus.getMessage());
                break;
        }
    }

    @Override
    public void getCount(final RespErrorCallback respErrorCallback) {
        JsonObject body = new JsonObject();
        String json = body.toString();
        // Posts an empty body to bank/getPayBankLabel; the PaySupportBankResp reply is forwarded
        // on 200 and not cached.
        PaySupportBankResp paySupportBankList = postRequest(json, "https://api.service.example/bank/getPayBankLabel",
                PaySupportBankResp.class, null);
        if (paySupportBankList == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }

        switch (paySupportBankList.getStatus()) {
            case 200:
                LogUtil.logMessage("查询在线还款支持的银行---成功，状态：" + paySupportBankList.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(paySupportBankList);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(paySupportBankList.getStatus(), paySupportBankList.getMessage());
                break;
        }
    }

}
