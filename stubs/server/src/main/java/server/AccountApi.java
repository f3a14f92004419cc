// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// AccountApi: register, log in, token exchange, bind mobile (app.normal.loanapp.example/user/*,
// BaseRespNew) and the password reset (api.service.example/user/*, BaseResp with an encrypted json);
// the lender's staff open an account by e-mail, without a mobile, through /backoffice/account.
package server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Image captchas handed out and not yet used. */
    private static final Map<String, Boolean> captchas = new ConcurrentHashMap<>();
    /** verifyId -> mobile the register or bind code went to. */
    private static final Map<String, String> verifyIds = new ConcurrentHashMap<>();
    /** Long-lived expiredToken -> user id, exchanged for a fresh token. */
    private static final Map<String, String> renewTokens = new ConcurrentHashMap<>();
    /** Reset batches: batchNo -> account name; a batch whose SMS code was checked is in verifiedBatches. */
    private static final Map<String, String> batches = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> verifiedBatches = new ConcurrentHashMap<>();

    private AccountApi() {
    }

    static void register(Routes routes, State state) {
        routes.add("/user/getCaptcha", req -> Resp.ok(Map.of("isNeedCaptcha", 1, "kaptchaInfo", Map.of("kaptcha", captcha()))));
        routes.add("/user/sendMobileVerifyCode", req -> sendRegisterCode(req, state));
        routes.add("/user/accountRegist", req -> registerAccount(req, state));
        routes.add("/user/accountLogin", req -> login(req, state));
        routes.add("/user/exchangeToken", req -> exchangeToken(req, state));
        routes.add("/user/getMobileBandInfo", req -> bindInfo(req, state));
        routes.add("/user/sendBindMobileVerifyCode", req -> sendBindCode(req, state));
        routes.add("/user/bindMobile", req -> bindMobile(req, state));
        routes.add("/user/getKaptchaRequest", req -> Resp.ok200("", Map.of("kaptcha", captcha())));
        routes.add("/user/checkUserInfoRequest", req -> checkUserInfo(req, state));
        routes.add("/user/checkUserIDCARDRequest", req -> checkIdCard(req, state));
        routes.add("/user/getSMSCodeRequest", req -> resetCode(req, state));
        routes.add("/user/vertifyCaptchaRequest", req -> verifyResetCode(req, state));
        routes.add("/user/resetPasswordRequest", req -> resetPassword(req, state));
        routes.add("/backoffice/account", req -> openAccount(req, state));
    }

    /** A new image captcha: its text goes to the log, the picture to the app as Base64 PNG. */
    static String captcha() {
        String text = String.format("%04d", RANDOM.nextInt(10_000));
        captchas.put(text, true);
        Log.code("image", "captcha", "captcha", text);
        return FastApi.image(text);
    }

    private static State.Account byName(State state, String name) {
        for (State.Account a : state.accounts.values()) {
            if (name != null && (name.equals(a.mobile) || name.equals(a.email))) {
                return a;
            }
        }
        return null;
    }

    private static State.Account byToken(Req req, State state) {
        String userId = state.tokens.get(req.param("token", ""));
        return userId == null ? null : state.accounts.get(userId);
    }

    private static Reply sendRegisterCode(Req req, State state) {
        String mobile = Crypto.field(req.param("encryptedMobile", ""));
        String kaptcha = req.param("kaptchaCode");
        if (kaptcha != null && captchas.remove(kaptcha) == null) {
            return Resp.bizError("USR003", "图片验证码错误");
        }
        if (!mobile.matches("1\\d{10}")) {
            return Resp.bizError("USR001", "手机号码格式不正确");
        }
        if (byName(state, mobile) != null) {
            return Resp.bizError("USR002", "该手机号已注册");
        }
        String verifyId = UUID.randomUUID().toString();
        verifyIds.put(verifyId, mobile);
        state.sendCode("sms", mobile, "register");
        return Resp.ok(Map.of("verifyId", verifyId));
    }

    private static Reply loginData(State state, State.Account account) {
        String expiredToken = UUID.randomUUID().toString().replace("-", "");
        renewTokens.put(expiredToken, account.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", state.newToken(account.userId));
        data.put("expiredToken", expiredToken);
        data.put("uid", account.userId);
        data.put("ucode", "U" + account.userId);
        return Resp.ok(data);
    }

    private static Reply registerAccount(Req req, State state) {
        String name = Crypto.field(req.param("encryptedUserName", ""));
        String password = Crypto.field(req.param("password", ""));
        String mobile = verifyIds.get(req.param("verifyId", ""));
        if (mobile == null || !mobile.equals(name) || !state.useCode(mobile, "register", req.param("verifyCode"))) {
            return Resp.bizError("USR004", "短信验证码错误");
        }
        verifyIds.remove(req.param("verifyId"));
        if (byName(state, name) != null) {
            return Resp.bizError("USR002", "该手机号已注册");
        }
        State.Account account = new State.Account(String.valueOf(100000 + state.accounts.size() + 1));
        account.mobile = mobile;
        account.password = password;
        state.accounts.put(account.userId, account);
        return loginData(state, account);
    }

    private static Reply login(Req req, State state) {
        State.Account account = byName(state, Crypto.field(req.param("encryptedUserName", "")));
        if (account == null) {
            return Resp.bizError("USR005", "账号不存在");
        }
        if (!account.password.equals(Crypto.field(req.param("password", "")))) {
            return Resp.bizError("USR006", "账号或密码错误");
        }
        return loginData(state, account);
    }

    /** The lender opens an account (not called by the app): email, password; it has no mobile until the user binds one. */
    private static Reply openAccount(Req req, State state) {
        String email = req.param("email", "");
        String password = req.param("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]+") || password.isEmpty()) {
            return Reply.error(400, "send an email and a password");
        }
        if (byName(state, email) != null) {
            return Reply.error(409, "an account with this email exists");
        }
        State.Account account = new State.Account(String.valueOf(100000 + state.accounts.size() + 1));
        account.email = email;
        account.password = password;
        state.accounts.put(account.userId, account);
        return Reply.json(Map.of("userId", account.userId, "email", email));
    }

    private static Reply exchangeToken(Req req, State state) {
        String userId = renewTokens.get(req.param("token", ""));
        if (userId == null || !state.accounts.containsKey(userId)) {
            return Resp.bizError("USR007", "登录已过期，请重新登录");
        }
        return Resp.ok(Map.of("token", state.newToken(userId)));
    }

    private static Reply bindInfo(Req req, State state) {
        State.Account account = byToken(req, state);
        if (account == null) {
            return Resp.bizError("USR007", "登录已过期，请重新登录");
        }
        return Resp.ok(Map.of("isBanded", account.mobile != null ? "1" : "0"));
    }

    private static Reply sendBindCode(Req req, State state) {
        State.Account account = byToken(req, state);
        String mobile = Crypto.field(req.param("encryptedMobile", ""));
        if (account == null) {
            return Resp.bizError("USR007", "登录已过期，请重新登录");
        }
        if (!mobile.matches("1\\d{10}")) {
            return Resp.bizError("USR001", "手机号码格式不正确");
        }
        if (byName(state, mobile) != null) {
            return Resp.bizError("USR002", "该手机号已注册");
        }
        String verifyId = UUID.randomUUID().toString();
        verifyIds.put(verifyId, mobile);
        state.sendCode("sms", mobile, "bind");
        return Resp.ok(Map.of("verifyId", verifyId));
    }

    private static Reply bindMobile(Req req, State state) {
        State.Account account = byToken(req, state);
        String mobile = Crypto.field(req.param("encryptedMobile", ""));
        if (account == null) {
            return Resp.bizError("USR007", "登录已过期，请重新登录");
        }
        if (!mobile.equals(verifyIds.get(req.param("verifyId", ""))) || !state.useCode(mobile, "bind", req.param("verifyCode"))) {
            return Resp.bizError("USR004", "短信验证码错误");
        }
        account.mobile = mobile;
        return Resp.ok(null);
    }

    // ---- password reset: every request carries an encrypted json object ----

    private static Reply checkUserInfo(Req req, State state) {
        JsonObject json = Crypto.jsonParam(req);
        if (json == null || captchas.remove(str(json, "kaptcha")) == null) {
            return Resp.fail(400, "图片验证码错误");
        }
        State.Account account = byName(state, str(json, "mobileOrEmail"));
        if (account == null) {
            return Resp.fail(400, "该账号不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("passportId", account.userId);
        data.put("certifyUser", account.idCard != null);
        return Resp.ok200("", data);
    }

    private static Reply checkIdCard(Req req, State state) {
        JsonObject json = Crypto.jsonParam(req);
        State.Account account = json == null ? null : byName(state, str(json, "mobileOrEmail"));
        boolean pass = account != null && account.idCard != null && account.idCard.equalsIgnoreCase(str(json, "idCard"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isPass", pass);
        data.put("prompt", pass ? "" : "身份证号码与账号不符");
        return Resp.ok200("", data);
    }

    private static Reply resetCode(Req req, State state) {
        JsonObject json = Crypto.jsonParam(req);
        String name = json == null ? null : str(json, "mobileOrEmail");
        if (byName(state, name) == null) {
            return Resp.fail(400, "该账号不存在");
        }
        String batchNo = UUID.randomUUID().toString().replace("-", "");
        batches.put(batchNo, name);
        state.sendCode(name.contains("@") ? "mail" : "sms", name, "reset");
        return Resp.ok200("", Map.of("batchNo", batchNo));
    }

    private static Reply verifyResetCode(Req req, State state) {
        JsonObject json = Crypto.jsonParam(req);
        String batchNo = json == null ? "" : str(json, "batchNo");
        String name = batches.get(batchNo);
        if (name == null || !state.useCode(name, "reset", str(json, "captcha"))) {
            return Resp.fail(400, "验证码错误");
        }
        verifiedBatches.put(batchNo, true);
        return Resp.ok200("", Map.of());
    }

    private static Reply resetPassword(Req req, State state) {
        JsonObject json = Crypto.jsonParam(req);
        String batchNo = json == null ? "" : str(json, "batchNo");
        State.Account account = byName(state, batches.get(batchNo));
        if (account == null || verifiedBatches.remove(batchNo) == null || !account.userId.equals(str(json, "passportId"))) {
            return Resp.fail(400, "验证已失效，请重新获取验证码");
        }
        batches.remove(batchNo);
        account.password = str(json, "newPassword");
        return Resp.ok200("", Map.of());
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
