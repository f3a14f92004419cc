/*
 * Sends account-check and password-reset requests: fetching an image captcha, checking an account
 * against it, verifying an ID number, requesting an SMS or mail code, verifying that code and
 * setting a new password. Each method packs its arguments into a JsonObject and posts it through
 * postRequest, which encrypts the body and adds the logged-in user's ucode. The typed reply is
 * then mapped onto the callback: null becomes onRespError(-999999, ""), status 200 goes to
 * onRespSuccess, and any other status goes to onRespError with the server message. The class keeps
 * no fields, so values such as batchNo and passportId must be carried between calls by the caller,
 * and nothing here enforces an order of steps.
 */
package com.melmevio.netservice;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.NewPwdResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.FindPwdImgCodeResp;
import com.melmevio.entity.json.GainMsgOrMailCodeResp;
import com.melmevio.entity.json.VertifyIdCardResp;
import com.melmevio.entity.json.VertifyMsgCodeResp;
import com.melmevio.entity.json.VertifyUserInfoByImgCodeResp;
import com.melmevio.net.Request;
import com.melmevio.util.CryptoUtil;
import com.melmevio.util.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;

/**
 * Des: 提供用户鉴权相关服务
 */
public class UserAuthService implements UserAuthApi {

    /**
     * Same encrypt-and-post helper as RepayService's, except that asuId is added as given when
     * non-empty; no method here passes one.
     */
    private <T> T postRequest(String req, String url, Class<T> r_classz, String asuId) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<>();


        // Every caller passes a JsonObject's string, so the body is never empty and the json pair
        // is always added.
        if (!TextUtils.isEmpty(req)) {
            String json = null;
            try {
                // URLEncoder writes spaces as "+" and real plus signs as "%2B", so the replace
                // below only rewrites encoded spaces, to "%20".
                json = URLEncoder.encode(CryptoUtil.encrypt(req, "<APP_CRYPTO_KEY>"), "UTF-8");
                if (!TextUtils.isEmpty(json) && json.contains("+")) {
                    json = json.replace("+", "%20");
                }
            } catch (Exception e) {
                // A failure leaves json null, and the pair is still added with that value.
                e.printStackTrace();
            }

            KeyValue keyValue = new KeyValue("json", json);
            params.add(keyValue);
        }

        // ucode is added only when the application reports a logged-in user.
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            KeyValue keyValue = new KeyValue("ucode", CreditPersonApplication.getInstance().getAccountInfo().getUcode());
            params.add(keyValue);
        }
        if (!TextUtils.isEmpty(asuId)) {
            KeyValue key = new KeyValue("asuId", asuId);
            params.add(key);
        }

        request.addParameter("AjaxParams", params);
        request.setUrl(url);
        request.setR_calzz(r_classz);
        // Returns the reply already parsed into r_classz, or null, which each caller reports as
        // -999999.
        return (T) CreditPersonApplication.getNetHelper().execute(request);
    }


    /**
     * 获取验证码
     * @param respErrorCallback
     */
    @Override
    public void fetchPasswordCaptcha(final RespErrorCallback respErrorCallback) {
        JsonObject requestParams = new JsonObject();
        // An empty JsonObject still serialises to "{}", so the encrypted json parameter is sent
        // even though this request has no fields.
        String json = requestParams.toString();
        // The captcha reply from user/getKaptchaRequest is forwarded whole on 200; this class does
        // not read its contents.
        BaseResp findPwdImgCodeResp = postRequest(json, "https://api.service.example/user/getKaptchaRequest", FindPwdImgCodeResp.class, null);
        if (findPwdImgCodeResp == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        switch (findPwdImgCodeResp.getStatus()) {
            case 200:
                LogUtil.logMessage("找回密码图片验证码----结果：" + findPwdImgCodeResp.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(findPwdImgCodeResp);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(findPwdImgCodeResp.getStatus(), findPwdImgCodeResp.getMessage());
                break;
        }
    }

    /**
     * 校验用户信息
     * @param usernames
     * @param imgCode
     * @param respErrorCallback
     */
    @Override
    public void checkUserInfo(String usernames, String imgCode,
                        final RespErrorCallback respErrorCallback) {
        JsonObject requestParams = new JsonObject();
        // Arguments go in unchanged; unlike RepayService there is no null-to-empty substitution,
        // so a null argument is left to Gson's JsonObject to handle.
        requestParams.addProperty("mobileOrEmail", usernames);
        requestParams.addProperty("kaptcha", imgCode);
        String json = requestParams.toString();
        // The account and the typed image captcha are checked by user/checkUserInfoRequest; this
        // method looks only at the status code.
        BaseResp vertifyUserInfoByImgCodeResp = postRequest(json, "https://api.service.example/user/checkUserInfoRequest", VertifyUserInfoByImgCodeResp.class, null);
        if (vertifyUserInfoByImgCodeResp == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        switch (vertifyUserInfoByImgCodeResp.getStatus()) {
            case 200:
                LogUtil.logMessage("验证图片验证码和用户名----结果：" + vertifyUserInfoByImgCodeResp.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(vertifyUserInfoByImgCodeResp);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(vertifyUserInfoByImgCodeResp.getStatus(), vertifyUserInfoByImgCodeResp.getMessage());
                break;
        }
    }

    /**
     * 校验身份证
     * @param usernames
     * @param certificateNo
     * @param respErrorCallback
     */

    @Override
    public void verifyIdCard(String usernames, String certificateNo,
                        final RespErrorCallback respErrorCallback) {
        JsonObject requestParams = new JsonObject();
        // Sends the ID number under idCard together with the account under mobileOrEmail.
        requestParams.addProperty("idCard", certificateNo);
        requestParams.addProperty("mobileOrEmail", usernames);
        String json = requestParams.toString();
        // Posted to user/checkUserIDCARDRequest; the VertifyIdCardResp reply reaches the callback
        // unchanged on 200.
        BaseResp vertifyIdCardResp = postRequest(json, "https://api.service.example/user/checkUserIDCARDRequest", VertifyIdCardResp.class, null);
        if (vertifyIdCardResp == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        switch (vertifyIdCardResp.getStatus()) {
            case 200:
                LogUtil.logMessage("验证身份证号码----结果：" + vertifyIdCardResp.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(vertifyIdCardResp);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(vertifyIdCardResp.getStatus(), vertifyIdCardResp.getMessage());
                break;
        }
    }

    /**
     * 获取短信或邮箱验证码
     * @param usernames
     * @param respErrorCallback
     */
    @Override
    public void requestSmsCode(String usernames,
                        final RespErrorCallback respErrorCallback) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("mobileOrEmail", usernames);
        String json = requestParams.toString();
        // Posted to user/getSMSCodeRequest; the GainMsgOrMailCodeResp reply is handed to the
        // callback untouched, so anything the caller needs from it must be read there.
        BaseResp gainMsgOrMailCodeResp = postRequest(json, "https://api.service.example/user/getSMSCodeRequest", GainMsgOrMailCodeResp.class, null);
        if (gainMsgOrMailCodeResp == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        switch (gainMsgOrMailCodeResp.getStatus()) {
            case 200:       //请求成功
                LogUtil.logMessage("获取短信或邮箱验证码----结果：" + gainMsgOrMailCodeResp.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(gainMsgOrMailCodeResp);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(gainMsgOrMailCodeResp.getStatus(), gainMsgOrMailCodeResp.getMessage());
                break;
        }
    }

    /**
     * 校验短信或邮箱验证码
     * @param batchNo
     * @param captcha
     * @param respErrorCallback
     */
    @Override
    public void verifySmsCode(String batchNo, String captcha,
                        final RespErrorCallback respErrorCallback) {
        JsonObject requestParams = new JsonObject();
        // batchNo and captcha come from the caller; this class stores neither between calls.
        requestParams.addProperty("batchNo", batchNo);
        requestParams.addProperty("captcha", captcha);
        String json = requestParams.toString();
        // Posted to user/vertifyCaptchaRequest and parsed as VertifyMsgCodeResp.
        BaseResp vertifyMsgCodeResp = postRequest(json, "https://api.service.example/user/vertifyCaptchaRequest", VertifyMsgCodeResp.class, null);
        if (vertifyMsgCodeResp == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        switch (vertifyMsgCodeResp.getStatus()) {
            case 200:       //请求成功
                LogUtil.logMessage("验证短信或邮箱验证码----结果：" + vertifyMsgCodeResp.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(vertifyMsgCodeResp);
                break;
            default:        //请求失败
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(vertifyMsgCodeResp.getStatus(), vertifyMsgCodeResp.getMessage());
                break;
        }

    }

    /**
     * 重置密码
     * @param batchNo
     * @param passportId
     * @param password
     * @param respErrorCallback
     */
    @Override
    public void resetPassword(String batchNo, String passportId, String password,
                        final RespErrorCallback respErrorCallback) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("batchNo", batchNo);
        requestParams.addProperty("passportId", passportId);
        // The password argument goes out under the key newPassword, inside the encrypted json
        // parameter rather than as a plain form field.
        requestParams.addProperty("newPassword", password);
        String json = requestParams.toString();
        // Parsed as NewPwdResp; as in the other methods, only status and message decide which
        // callback fires.
        BaseResp beforeNewPwdBean = postRequest(json, "https://api.service.example/user/resetPasswordRequest", NewPwdResp.class, null);
        if (beforeNewPwdBean == null) {
            if (respErrorCallback != null)
                respErrorCallback.onRespError(-999999, "");
            return;
        }
        switch (beforeNewPwdBean.getStatus()) {
            case 200:
                LogUtil.logMessage("验证短信或邮箱验证码----结果：" + beforeNewPwdBean.getStatus());
                if (respErrorCallback != null)
                    respErrorCallback.onRespSuccess(beforeNewPwdBean);
                break;
            default:
                if (respErrorCallback != null)
                    respErrorCallback.onRespError(beforeNewPwdBean.getStatus(), beforeNewPwdBean.getMessage());
                break;
        }
    }


}
