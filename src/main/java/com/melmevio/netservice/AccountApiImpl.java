/*
 * Sends registration, login, phone-binding, token-exchange and captcha requests to the account
 * server and reports each reply through a RespCallback. Every method builds a Request whose
 * parameters are a KeyValue list stored under "AjaxParams", sets the response class to parse into,
 * and calls the application's NetHelper execute, which hands back the parsed reply directly, so
 * each method waits for the answer before returning. Replies are then routed alike: null gives
 * onUpdate with code "-999999", status 0 gives onResp, status 1 gives onUpdate with the server's
 * error code and message, and other statuses give onValues, except in fetchCaptcha. Register,
 * login and token exchange write an AccountInfo through setAccount, and the three binding calls
 * read the token back through getAccountInfo.
 */
package com.melmevio.netservice;

import android.text.TextUtils;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.AccountInfo;
import com.melmevio.entity.base.BaseRespNew;
import com.melmevio.entity.registlogin.ExchangeTokenResp;
import com.melmevio.entity.registlogin.MobileBandInfoResp;
import com.melmevio.entity.registlogin.RegistLoginResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.entity.registlogin.RegisterImageCodeResp;
import com.melmevio.net.Request;
import com.melmevio.util.CryptoUtil2;
import com.melmevio.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;

/**
 * 注册登录相关
 */
public class AccountApiImpl implements AccountApi {

    /**
     * Requests a registration SMS code: the mobile number is encrypted with CryptoUtil2 before
     * sending, while the optional captcha text goes as typed; a status-0 reply is passed on only
     * if its data carries a verifyId.
     */
    @Override
    public void sendRegisterCode(String mobile, String kaptchaCode, final RespCallback callback) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        params.add(new KeyValue("encryptedMobile", CryptoUtil2.encrypt(mobile)));
        // TextUtils.isEmpty is true for both null and "", so in either case the request carries
        // just the encrypted mobile and no kaptchaCode key.
        if(!TextUtils.isEmpty(kaptchaCode)) {
            params.add(new KeyValue("kaptchaCode", kaptchaCode));
        }
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.loanapp.example/user/sendMobileVerifyCode");
        request.setR_calzz(RegistVerifyCodeResp.class);

        // The cast depends on the class given to setR_calzz; a response type outside the
        // BaseRespNew hierarchy would throw ClassCastException here, and the later casts to
        // RegistVerifyCodeResp depend on it as well.
        BaseRespNew baseResp= (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        // A null reply is reported through onUpdate with the fixed string "-999999" as code and an
        // empty message, so callers that branch on the code must compare against that string.
        if (baseResp == null) {
            if (callback != null) {
                callback.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }

        LogUtil.logMessage("验证注册码----结果：" + baseResp.getStatus());

        switch (baseResp.getStatus()) {
            case 0:
                if (callback != null) {
                    RegistVerifyCodeResp registVerifyCodeResp = (RegistVerifyCodeResp) baseResp;
                    // A reply with no data or no verifyId is turned into onValues with an empty
                    // code, and the break leaves the switch so onResp is never reached for it.
                    if (registVerifyCodeResp == null || registVerifyCodeResp.getData() == null || registVerifyCodeResp.getData().getVerifyId() == null) {
                        callback.onValues("", "注册失败，注册令牌为空");
                        break;
                    }
                    callback.onResp(baseResp);
                }
                break;
            // Status 1 forwards berrorcode and berrormsg through onUpdate; any status other than 0
            // and 1 goes to onValues with the same pair, so callers get two separate error paths.
            case 1:
                if (callback != null) {
                    callback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
            default:
                if (callback != null) {
                    callback.onValues(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }

    }

    /**
     * Registers with the encrypted user name and password plus the SMS code and its verifyId; a
     * status-0 reply that carries a token also replaces the stored account before the callback
     * runs.
     */
    @Override
    public void registerAccount(String userName, String pwd, String verifyCode, String verifyId, final RespCallback callback) {

        final Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        params.add(new KeyValue("encryptedUserName", CryptoUtil2.encrypt(userName)));
        params.add(new KeyValue("password", CryptoUtil2.encrypt(pwd)));
        params.add(new KeyValue("verifyCode", verifyCode));
        params.add(new KeyValue("verifyId", verifyId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.loanapp.example/user/accountRegist");
        request.setR_calzz(RegistLoginResp.class);

        BaseRespNew baseResp= (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        if (baseResp == null) {
            if (callback != null) {
                callback.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }

        LogUtil.logMessage("验证注册码----结果：" + baseResp.getStatus());

        switch (baseResp.getStatus()) {
            case 0:
                if (callback != null) {
                    RegistLoginResp registLoginResp = (RegistLoginResp) baseResp;

                    // Without data or a token the reply is reported through onValues with an empty
                    // code and no account is stored.
                    if (registLoginResp == null || registLoginResp.getData() == null || registLoginResp.getData().getToken() == null) {
                        callback.onValues("", "登录失败，客户端未取到登录令牌");
                        break;
                    }

                    // The new AccountInfo holds the user name as given, the password encrypted
                    // again with CryptoUtil2, and the token, expired token, uid and ucode from the
                    // reply. Because this block sits inside the callback null check, a null
                    // callback means no account is stored even for a token-bearing reply.
                    // setAccount runs before onResp.
                    AccountInfo account = new AccountInfo();
                    account.setAccount(userName);
                    account.setPwd(CryptoUtil2.encrypt(pwd));
                    account.setToken(registLoginResp.getData().getToken());
                    account.setExpiredToken(registLoginResp.getData().getExpiredToken());
                    account.setUid(registLoginResp.getData().getUid());
                    account.setUcode(registLoginResp.getData().getUcode());
                    CreditPersonApplication.getInstance().setAccount(account);
                    callback.onResp(baseResp);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
            default:
                if (callback != null) {
                    callback.onValues(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }

    }

    /**
     * Same flow as registerAccount without the verification fields: encrypted credentials go out,
     * and a status-0 reply with a token builds and stores a fresh AccountInfo before onResp.
     */
    @Override
    public void loginAccount(String userName, String pwd, final RespCallback callback) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        params.add(new KeyValue("encryptedUserName", CryptoUtil2.encrypt(userName)));
        params.add(new KeyValue("password", CryptoUtil2.encrypt(pwd)));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.loanapp.example/user/accountLogin");
        request.setR_calzz(RegistLoginResp.class);

        BaseRespNew baseResp= (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        if (baseResp == null) {
            if (callback != null) {
                callback.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }

        switch (baseResp.getStatus()) {
            case 0:
                // The status is logged only in the 0 branch here, unlike the other methods, which
                // log before the switch.
                LogUtil.logMessage("登录----结果：" + baseResp.getStatus());

                if (callback != null) {
                    RegistLoginResp registLoginResp = (RegistLoginResp) baseResp;

                    if (registLoginResp == null || registLoginResp.getData() == null || registLoginResp.getData().getToken() == null) {
                        callback.onValues("", "登录失败，客户端未取到登录令牌");
                        break;
                    }

                    AccountInfo account = new AccountInfo();
                    account.setAccount(userName);
                    account.setPwd(CryptoUtil2.encrypt(pwd));
                    account.setToken(registLoginResp.getData().getToken());
                    account.setExpiredToken(registLoginResp.getData().getExpiredToken());
                    account.setUid(registLoginResp.getData().getUid());
                    account.setUcode(registLoginResp.getData().getUcode());
                    CreditPersonApplication.getInstance().setAccount(account);
                    callback.onResp(baseResp);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
            default:
                if (callback != null) {
                    callback.onValues(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }

    }

    /**
     * Fetches the phone-binding state for the stored account; the interface declares AppException
     * for this method, but this body throws none of its own.
     */
    @Override
    public void getMobileBindInfo(final RespCallback callback) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        // The stored token is sent, or "" when it is null or empty; getAccountInfo is read twice,
        // once for the test and once for the value.
        params.add(new KeyValue("token", TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.loanapp.example/user/getMobileBandInfo");
        request.setR_calzz(MobileBandInfoResp.class);

        MobileBandInfoResp resp = (MobileBandInfoResp) CreditPersonApplication.getNetHelper().execute(request);

        if (resp == null) {
            if (callback != null) {
                callback.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }

        switch(resp.getStatus()){
            case 0:
                if (callback != null) {
                    // A status-0 reply without data becomes onValues with an empty code instead of
                    // onResp.
                    if (resp == null || resp.getData() == null) {
                        callback.onValues("", "客户端获取手机号绑定信息失败");
                        break;
                    }
                    callback.onResp(resp);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onUpdate(resp.getBerrorcode(),resp.getBerrormsg());
                }
                break;
            default:
                if (callback != null) {
                    callback.onValues(resp.getBerrorcode(),resp.getBerrormsg());
                }
                break;
        }

    }

    /**
     * Asks for an SMS code to bind a phone, sending the stored token and the encrypted mobile; as
     * in sendRegisterCode, a status-0 reply must carry a verifyId to reach onResp.
     */
    @Override
    public void sendBindCode(String mobile, final RespCallback callback) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        params.add(new KeyValue("token", TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        params.add(new KeyValue("encryptedMobile", CryptoUtil2.encrypt(mobile)));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.loanapp.example/user/sendBindMobileVerifyCode");
        request.setR_calzz(RegistVerifyCodeResp.class);

        BaseRespNew baseResp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        if (baseResp == null) {
            if (callback != null) {
                callback.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }

        LogUtil.logMessage("验证注册码----结果：" + baseResp.getStatus());

        switch (baseResp.getStatus()) {
            case 0:
                if (callback != null) {
                    RegistVerifyCodeResp registVerifyCodeResp = (RegistVerifyCodeResp) baseResp;
                    if (registVerifyCodeResp == null || registVerifyCodeResp.getData() == null || registVerifyCodeResp.getData().getVerifyId() == null) {
                        callback.onValues("", "手机绑定失败，手机绑定令牌为空");
                        break;
                    }
                    callback.onResp(baseResp);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
            default:
                if (callback != null) {
                    callback.onValues(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }

    }

    /**
     * Binds the phone by sending the token, encrypted mobile, SMS code and verifyId.
     */
    @Override
    public void bindMobile(String mobile, String verifyCode, String verifyId, final RespCallback callback) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        params.add(new KeyValue("token", TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        params.add(new KeyValue("encryptedMobile", CryptoUtil2.encrypt(mobile)));
        params.add(new KeyValue("verifyCode", verifyCode));
        params.add(new KeyValue("verifyId", verifyId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.loanapp.example/user/bindMobile");
        // The response class is plain BaseRespNew, so there is no data object to check and status
        // 0 goes straight to onResp.
        request.setR_calzz(BaseRespNew.class);

        BaseRespNew baseResp= (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        if (baseResp == null) {
            if (callback != null) {
                callback.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }

        LogUtil.logMessage("验证注册码----结果：" + baseResp.getStatus());

        switch (baseResp.getStatus()) {
            case 0:
                if (callback != null) {
                    callback.onResp(baseResp);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
            default:
                if (callback != null) {
                    callback.onValues(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }

    }

    /**
     * Sends the phone argument, unencrypted, under the key "token" and, on a status-0 reply with a
     * token, updates the stored account.
     */
    @Override
    public void exchangeToken(String phone, final RespCallback callback) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        params.add(new KeyValue("token", phone));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.loanapp.example/user/exchangeToken");
        request.setR_calzz(ExchangeTokenResp.class);

        BaseRespNew baseResp= (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        if (baseResp == null) {
            if (callback != null) {
                callback.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }

        switch (baseResp.getStatus()) {
            case 0:
                LogUtil.logMessage("登录----结果：" + baseResp.getStatus());

                if (callback != null) {
                    ExchangeTokenResp exchangeTokenResp = (ExchangeTokenResp) baseResp;
                    if (exchangeTokenResp == null || exchangeTokenResp.getData() == null
                            || exchangeTokenResp.getData().getToken() == null) {
                        callback.onValues("", "登录失败，客户端未取到登录令牌");
                        break;
                    }

                    // Only the token of the current account object is overwritten; user name,
                    // password, uid, ucode and expired token stay as they were, and the same
                    // object is passed back to setAccount. As with login, this happens only when
                    // the callback is non-null.
                    AccountInfo account = CreditPersonApplication.getInstance().getAccountInfo();
                    account.setToken(exchangeTokenResp.getData().getToken());
                    CreditPersonApplication.getInstance().setAccount(account);
                    callback.onResp(baseResp);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
            default:
                if (callback != null) {
                    callback.onValues(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }

    }

    /**
     * Requests an image captcha with an empty parameter list; a status-0 reply goes to onResp
     * without any data check.
     */
    @Override
    public void fetchCaptcha(final RespCallback callback) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.loanapp.example/user/getCaptcha");
        request.setR_calzz(RegisterImageCodeResp.class);

        BaseRespNew baseResp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        if (baseResp == null) {
            if (callback != null) {
                callback.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }

        LogUtil.logMessage("验证获取图片验证码----结果：" + baseResp.getStatus());

        switch (baseResp.getStatus()) {
            case 0:
                if (callback != null) {
                    callback.onResp(baseResp);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
            // Unlike the other methods, every status besides 0 goes to onUpdate here, so callers
            // of fetchCaptcha never see onValues.
            default:
                if (callback != null) {
                    callback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }
    }

}
