// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// FastApi: the fast loan (api.lending.example, netservice/ApiServiceImpl of the app).
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The fast loan. One application per user (by ucode, else by the asuId the mailbox login gave),
 * moving through the flow statuses of the app's entity.UserFlowStatus:
 * <pre>
 * none -> (credit card mode) mailbox login, polled until the bills are read (10) -> limit (20 / refused 21)
 *      -> (credit report mode) credit report fetched (3) -> UnionPay card checked (6 / failed 7) -> limit (20)
 * 20 -> amount and term saved (30) -> ID card (40 / 41) -> Taobao (50 / 51) -> carrier phone (60 / 61)
 *    -> applied (70, the loan status's application opens, StatusApi) -> first audit (71 passed / 72 refused) -> confirmed (75) -> payout card (80)
 *    -> contract e-mail (90, in) ; given up: none again
 * </pre>
 * Everything answers the BaseResp shape with status 200 (also the BaseRespNew ones of the credit
 * report: the app reads status 200). The rules a tester can drive from the request:
 * <ul>
 * <li>mailbox: a password under 6 characters is refused; 163.com and 126.com ask for an image code,
 * qq.com for the mailbox's independent password (6+ characters); a name starting with "nobill" has
 * no bills; the bills give one account name, the mailbox name; a name containing "reject" gets no
 * limit;</li>
 * <li>Taobao: a password under 6 characters is refused; an all-digit account needs an SMS code, an
 * e-mail account an image code; an account containing "fail" fails the check;</li>
 * <li>carrier phone: the service password is 6 digits; 130-132/155/156/185/186 (Unicom) ask the
 * user to send an SMS first, 133/153/180/189 (Telecom) an image code, the others an SMS code; 170
 * numbers are not real-name registered, 171 numbers are outside the served area; a number ending in
 * 0000 fails the check;</li>
 * <li>UnionPay: 3 checks per application; a card number failing the Luhn check fails;</li>
 * <li>first audit: an amount over 100000 is refused;</li>
 * <li>credit report: accounts are registered with the register steps (codes go to the log);
 * the security questions' right answer is always the first choice; the identity code is sent (log)
 * when the questions are answered.</li>
 * </ul>
 * Codes sent by SMS or mail, and the text of image codes, go to the log. Back office for tests:
 * /backoffice/fast (see {@link #backOffice}).
 */
final class FastApi {
    private FastApi() {
    }

    static final int NONE = -9999999;
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class App {
        final String asuId;
        volatile String userId;
        volatile int flowStatus = NONE;
        volatile String flowStatusMsg = "";
        /** 0: credit card bills (SPEED_1), 1: credit report and UnionPay card (SPEED_2). */
        volatile int limitStyle;
        volatile String accountName = "";
        volatile String applyAmount = "";
        volatile String applyTerm = "";
        volatile String limitValue = "";
        // mailbox
        volatile String emailKey;
        volatile String emailName = "";
        volatile int emailStatus;
        volatile int emailPolls;
        volatile String emailCode;
        volatile boolean needPassword;
        // qualification
        volatile String idCard = "";
        volatile int contacts;
        volatile String taobaoSid;
        volatile String taobaoAccount = "";
        volatile int taobaoType;
        volatile String taobaoCode;
        volatile int taobaoPolls;
        volatile String phoneSid;
        volatile String phone = "";
        volatile int phoneType;
        volatile String phoneCode;
        volatile int phonePolls;
        volatile int auditPolls;
        // UnionPay
        volatile int cardTimes = 3;
        volatile String unionCard = "";
        volatile int unionPolls;
        // payout
        volatile String bankCode = "";
        volatile String cityCode = "";
        volatile String subBankName = "";
        volatile String cardNo = "";
        volatile String contractEmail = "";
        volatile String abandonReason = "";

        App(String asuId) {
            this.asuId = asuId;
        }
    }

    /** A credit report session (the sid of a captcha) and its state. */
    static final class CreditSession {
        volatile String captcha;
        volatile String loginName;
        volatile String realName = "";
        volatile String idCard = "";
        volatile String mobile = "";
        volatile String password;
        volatile long questionsAt;
        volatile String idCode;
        volatile int crawlPolls;
    }

    static final Map<String, App> byAsu = new ConcurrentHashMap<>();
    static final Map<String, App> byUser = new ConcurrentHashMap<>();
    static final Map<String, CreditSession> sessions = new ConcurrentHashMap<>();
    /** Credit report accounts: login name -> the register session (password, real name, ID card). */
    static final Map<String, CreditSession> creditAccounts = new ConcurrentHashMap<>();
    /** ID card -> the user it is bound to. */
    static final Map<String, String> idCards = new ConcurrentHashMap<>();
    /** Contract e-mail -> the user who gave it. */
    static final Map<String, String> contractEmails = new ConcurrentHashMap<>();
    static final List<String> supportCities = new ArrayList<>(Arrays.asList("北京", "上海", "广州", "深圳", "杭州", "成都"));
    /** The city HTTP clients are located in (the stand-in maps every client to this one city). */
    static volatile String clientCity = System.getProperty("server.fastCity", "北京");

    static void register(Routes routes, State state) {
        routes.add("/city/initSupportCityRequest", req -> Resp.ok200("", Map.of("supportCityList", supportCities)));
        routes.add("/city/isExistSupportCityRequest", req -> Resp.ok200("", Map.of("supportFlag", supportCities.contains(clientCity) ? 1 : 0)));
        routes.add("/user/flowStatusRequest", req -> flowStatus(req, state));
        routes.add("/user/getUserInfoRequest", req -> userInfo(req, state));
        routes.add("/email/handOverProcessRequest", req -> handOver(req, state));
        // credit card bills
        routes.add("/email/emailDoLoginRequest", req -> emailLogin(req, state));
        routes.add("/email/emailLoginStatusRequest", req -> emailStatus(req, state));
        routes.add("/email/emailSubmitValidCodeRequest", req -> emailCode(req, state));
        routes.add("/email/emailsubmitPwdRequest", req -> emailPassword(req, state));
        routes.add("/email/emailAccountsRequest", req -> emailAccounts(req, state));
        routes.add("/email/limitRequest", req -> limit(req, state));
        routes.add("/apply/subApplyInfoRequest", req -> applyInfo(req, state));
        // qualification
        routes.add("/user/subIdCardInfoRequest", req -> idCard(req, state));
        routes.add("/unionpay/fetchCardTimesAndNameRequest", req -> cardTimes(req, state));
        routes.add("/zmscore/zmScoreGenerateAuthUrl", req -> Resp.ok200("", Map.of("authUrl", req.baseUrl() + "/static/page.html?title=zmxy")));
        routes.add("/taobao/taoBaoDoLoginRequest", req -> taobaoLogin(req, state));
        routes.add("/taobao/taoBaoCheckCodeRequest", req -> taobaoCode(req, state, true));
        routes.add("/taobao/taoBaoRefreshCheckCodeRequest", req -> taobaoCode(req, state, false));
        routes.add("/taobao/taoBaoTaskStatusRequest", req -> taobaoStatus(req, state));
        routes.add("/address/uploadAddress", req -> contacts(req, state));
        routes.add("/phone/phoneDoLoginRequest", req -> phoneLogin(req, state));
        routes.add("/phone/phoneCheckCodeRequest", req -> phoneCode(req, state, true));
        routes.add("/phone/phoneRefreshCheckCodeRequest", req -> phoneCode(req, state, false));
        routes.add("/phone/phoneTaskStatusRequest", req -> phoneStatus(req, state));
        routes.add("/phone/phoneForgetPasswordNew", req -> forgotPhonePassword(req));
        routes.add("/apply/applyRequest", req -> apply(req, state));
        routes.add("/apply/getAuditStatusRequest", req -> audit(req, state));
        // UnionPay card
        routes.add("/unionpay/submitUnionpayInfoRequest", req -> unionSubmit(req, state));
        routes.add("/unionpay/queryUnionpayCheckStatusRequest", req -> unionStatus(req, state));
        // limit confirm, payout card, contract e-mail, give up
        routes.add("/apply/limitConfirmRequest", req -> limitConfirm(req, state));
        routes.add("/apply/applyConfirmNewRequest", req -> move(req, state, 71, 75, "确认借款成功"));
        routes.add("/user/tranOverDueRequest", req -> move(req, state, 76, 71, "已重新获取确认资格"));
        routes.add("/apply/applyAbandonRequest", req -> abandon(req, state));
        routes.add("/bank/bankInfoRequest", req -> Resp.ok200("", Map.of("bankInfoList", banks())));
        routes.add("/bank/subBankInfoRequest", req -> subBanks(req));
        routes.add("/apply/applyConfirm", req -> payoutCard(req, state, false));
        routes.add("/apply/reApplyConfirm", req -> payoutCard(req, state, true));
        routes.add("/apply/getEmail", req -> withApp(req, state, a -> Resp.ok200("", Map.of("email", a.contractEmail.isEmpty() ? a.emailName : a.contractEmail))));
        routes.add("/apply/emailConfirm", req -> contractEmail(req, state));
        // credit report (the people's bank credit center)
        routes.add("/newCreditReport/loginCheckCode", req -> creditCaptcha());
        routes.add("/newCreditReport/registerCheckCode", req -> creditCaptcha());
        routes.add("/newCreditReport/doLogin", req -> creditLogin(req, state));
        routes.add("/newCreditReport/getQuestion", req -> creditQuestions(req));
        routes.add("/newCreditReport/subAnswers", req -> creditAnswers(req, state));
        routes.add("/newCreditReport/subCrawlInfo", req -> creditIdCode(req));
        routes.add("/newCreditReport/crawlStatus", req -> creditCrawl(req, state));
        routes.add("/newCreditReport/checkIdentity", req -> creditIdentity(req));
        routes.add("/newCreditReport/getAcvitaveCode", req -> creditActiveCode(req, state));
        routes.add("/newCreditReport/saveUser", req -> creditSaveUser(req, state));
        routes.add("/user/getRealAccountNameAndIDCard", req -> withApp(req, state, a -> Resp.ok200("", Map.of("accountName", a.accountName, "idCard", a.idCard))));
        routes.add("/creditReport/creditReportInfoTaskStatusRequest", req -> withApp(req, state, a -> flowReply(a, "")));
        routes.add("/backoffice/fast", req -> backOffice(req, state));
    }

    // ------------------------------------------------------------------ the application

    interface AppHandler {
        Reply handle(App a) throws Exception;
    }

    /**
     * The application of the request: the logged-in user's (ucode), else the asuId's; an asuId
     * application met together with a user is bound to that user. Null when neither is known.
     */
    static App app(Req req, State state, boolean create) {
        String user = StatusApi.user(req, state);
        String asu = req.param("asuId", "");
        App a = user == null ? null : byUser.get(user);
        if (a == null && !asu.isEmpty()) {
            a = byAsu.get(asu);
            if (a != null && user != null && a.userId == null) {
                a.userId = user;
                byUser.put(user, a);
            }
        }
        if (a == null && create && (user != null || !asu.isEmpty())) {
            a = newApp(user);
        }
        return a;
    }

    static App newApp(String user) {
        App a = new App("ASU" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        byAsu.put(a.asuId, a);
        if (user != null) {
            a.userId = user;
            byUser.put(user, a);
        }
        return a;
    }

    static Reply withApp(Req req, State state, AppHandler handler) throws Exception {
        App a = app(req, state, false);
        if (a == null) {
            return Resp.fail(2009, "申请信息已失效，请重新申请");
        }
        synchronized (a) {
            return handler.handle(a);
        }
    }

    static void flow(App a, int status, String msg) {
        a.flowStatus = status;
        a.flowStatusMsg = msg == null ? "" : msg;
        Log.info("    fast loan %s: flow status %d %s", a.asuId, status, a.flowStatusMsg);
    }

    static Map<String, Object> flowData(App a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flowStatus", a.flowStatus);
        m.put("flowStatusMsg", a.flowStatusMsg);
        return m;
    }

    static Reply flowReply(App a, String message) {
        return Resp.ok200(message, flowData(a));
    }

    static String str(JsonObject json, String key) {
        return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString().trim() : "";
    }

    static JsonObject json(Req req) {
        JsonObject j = Crypto.jsonParam(req);
        return j == null ? new JsonObject() : j;
    }

    private static Reply flowStatus(Req req, State state) throws Exception {
        App a = app(req, state, false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flowStatus", a == null ? NONE : a.flowStatus);
        m.put("flowStatusMsg", a == null ? "" : a.flowStatusMsg);
        m.put("accountName", a == null ? "" : a.accountName);
        m.put("applyAmount", a == null ? "" : a.applyAmount);
        m.put("applyTerm", a == null ? "" : a.applyTerm);
        m.put("limitStyle", a == null ? 0 : a.limitStyle);
        m.put("datePeriod", LocalDate.now().plusDays(30).toString() + " 00:00:00");
        m.put("isStopAPI", 0);
        return Resp.ok200("", m);
    }

    private static Reply userInfo(Req req, State state) throws Exception {
        String user = StatusApi.user(req, state);
        if (user == null) {
            return Resp.fail(2009, "请先登录");
        }
        App a = app(req, state, false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flowStatus", a == null ? NONE : a.flowStatus);
        m.put("accountName", a == null ? "" : a.accountName);
        m.put("idCard", a == null ? "" : a.idCard);
        m.put("idCardValidationState", a != null && !a.idCard.isEmpty() ? 3 : 0);
        m.put("idCardVerifyNum", a == null ? "" : a.idCard);
        m.put("limitStyle", a == null ? 0 : a.limitStyle);
        m.put("userName", a == null ? "" : a.accountName);
        return Resp.ok200("", m);
    }

    /** The user changes mode: the application starts over in the other mode (userType: the mode left). */
    private static Reply handOver(Req req, State state) throws Exception {
        JsonObject j = json(req);
        int userType = j.has("userType") ? j.get("userType").getAsInt() : 0;
        App a = app(req, state, true);
        if (a == null) {
            return Resp.fail(2009, "请先登录");
        }
        synchronized (a) {
            a.limitStyle = userType == 0 ? 1 : 0;
            a.emailStatus = 0;
            a.emailPolls = 0;
            flow(a, NONE, "");
            return flowReply(a, "切换成功");
        }
    }

    // ------------------------------------------------------------------ credit card bills (mailbox)

    private static Reply emailLogin(Req req, State state) throws Exception {
        JsonObject j = json(req);
        String name = str(j, "emailName");
        String password = str(j, "emailPwd");
        if (!name.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]+")) {
            return Resp.fail(400, "请输入正确的邮箱地址");
        }
        App a = app(req, state, false);
        if (a == null) {
            a = newApp(StatusApi.user(req, state));
        }
        synchronized (a) {
            a.emailName = name;
            a.emailKey = UUID.randomUUID().toString().replace("-", "");
            a.emailPolls = 0;
            a.limitStyle = 0;
            String domain = name.substring(name.indexOf('@') + 1).toLowerCase();
            a.emailCode = null;
            a.needPassword = false;
            if (password.length() < 6) {
                a.emailStatus = 4;
            } else if (domain.equals("163.com") || domain.equals("126.com")) {
                a.emailStatus = 2;
            } else if (domain.equals("qq.com")) {
                a.emailStatus = 3;
                a.needPassword = true;
            } else {
                a.emailStatus = 1;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("asuId", a.asuId);
            m.put("appEmailKey", a.emailKey);
            m.put("loginStatus", 0);
            m.put("uFlag", a.userId == null ? 0 : 1);
            return Resp.ok200("", m);
        }
    }

    static App byEmailKey(Req req, State state) {
        String key = str(json(req), "appEmailKey");
        App a = app(req, state, false);
        if (a != null && key.equals(a.emailKey)) {
            return a;
        }
        for (App x : byAsu.values()) {
            if (key.equals(x.emailKey)) {
                return x;
            }
        }
        return null;
    }

    /**
     * The mailbox login as the app polls it: the first poll finds it logging in (0); then it asks
     * for a code (2) or the independent password (3), is refused (4), or logs in and reads the bills
     * (1), which are read one poll later (5, bill parse finished) or found missing (6).
     */
    private static Reply emailStatus(Req req, State state) throws Exception {
        App a = byEmailKey(req, state);
        if (a == null) {
            return Resp.fail(2009, "邮箱登录已失效，请重新登录");
        }
        synchronized (a) {
            Map<String, Object> m = new LinkedHashMap<>();
            int status;
            String msg = "";
            String image = null;
            if (a.emailPolls++ == 0) {
                status = 0;
            } else if (a.emailStatus == 2) {
                status = 2;
                if (a.emailCode == null) {
                    a.emailCode = String.format("%04d", RANDOM.nextInt(10_000));
                    Log.code("image", a.emailName, "mailbox image code", a.emailCode);
                }
                image = image(a.emailCode);
            } else if (a.emailStatus == 3) {
                status = 3;
                msg = "请输入邮箱独立密码";
            } else if (a.emailStatus == 4) {
                status = 4;
                msg = "邮箱账号或密码错误";
            } else if (a.emailStatus == 1) {
                status = 1;
                a.emailStatus = 5;
            } else {
                boolean noBill = a.emailName.startsWith("nobill");
                status = noBill ? 6 : 5;
                msg = noBill ? "未在邮箱中找到信用卡账单" : "账单解析完成";
                if (!noBill && (a.flowStatus == NONE || a.flowStatus < 10)) {
                    a.accountName = a.emailName.substring(0, a.emailName.indexOf('@'));
                    flow(a, 10, "");
                }
            }
            m.put("status", status);
            m.put("msg", msg);
            if (image != null) {
                m.put("imageCode", image);
            }
            return Resp.ok200("", m);
        }
    }

    private static Reply emailCode(Req req, State state) throws Exception {
        App a = byEmailKey(req, state);
        if (a == null) {
            return Resp.fail(2009, "邮箱登录已失效，请重新登录");
        }
        synchronized (a) {
            String code = str(json(req), "validCode");
            boolean ok = a.emailCode != null && a.emailCode.equals(code);
            if (ok) {
                a.emailStatus = 1;
                a.emailPolls = 1;
            } else {
                a.emailCode = null;
            }
            return Resp.ok200(ok ? "" : "图片验证码错误", Map.of("code", ok ? 0 : 1));
        }
    }

    private static Reply emailPassword(Req req, State state) throws Exception {
        App a = byEmailKey(req, state);
        if (a == null) {
            return Resp.fail(2009, "邮箱登录已失效，请重新登录");
        }
        synchronized (a) {
            boolean ok = a.needPassword && str(json(req), "ivdPassword").length() >= 6;
            if (ok) {
                a.emailStatus = 1;
                a.emailPolls = 1;
                a.needPassword = false;
            }
            return Resp.ok200(ok ? "" : "独立密码错误", Map.of("code", ok ? 0 : 1));
        }
    }

    private static Reply emailAccounts(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            Map<String, Object> m = flowData(a);
            m.put("account", a.accountName.isEmpty() ? List.of() : List.of(a.accountName));
            return Resp.ok200("", m);
        });
    }

    /**
     * The limit of the chosen account: 50000 over 6, 12 or 24 months (credit report mode: 30000);
     * an account containing "reject" gets none (status 1, flow 21).
     */
    private static Reply limit(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            String account = str(json(req), "accountName");
            if (!account.isEmpty()) {
                a.accountName = account;
            }
            boolean billsRead = a.limitStyle == 0 ? a.flowStatus == 10 || a.flowStatus == 20 || a.flowStatus == 21
                    : a.flowStatus == 6 || a.flowStatus == 20;
            if (!billsRead) {
                return Resp.fail(2007, "当前流程状态不能测算额度");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (a.accountName.contains("reject")) {
                flow(a, 21, "您的信用记录暂不满足极速模式的要求");
                m.put("status", 1);
                m.put("refuseMsg", a.flowStatusMsg);
            } else {
                a.limitValue = a.limitStyle == 0 ? "50000.00" : "30000.00";
                flow(a, 20, "");
                m.put("status", 0);
                m.put("limitValue", a.limitValue);
                m.put("applyTerm", "6;12;24");
                m.put("limitPeriod", LocalDate.now().plusDays(30).toString());
            }
            m.put("flowStatus", a.flowStatus);
            m.put("flowStatusMsg", a.flowStatusMsg);
            m.put("accountName", a.accountName);
            m.put("limitStyle", a.limitStyle);
            return Resp.ok200("", m);
        });
    }

    private static Reply applyInfo(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            JsonObject j = json(req);
            String amount = str(j, "applyAmount");
            String term = str(j, "applyTerm");
            if (a.flowStatus != 20 && a.flowStatus != 30) {
                return Resp.fail(2007, "当前流程状态不能提交借款信息");
            }
            double max = a.limitValue.isEmpty() ? 0 : Double.parseDouble(a.limitValue);
            if (!amount.matches("\\d+") || Double.parseDouble(amount) > max || !Arrays.asList("6", "12", "24").contains(term)) {
                return Resp.fail(400, "借款金额或期限不正确");
            }
            a.applyAmount = amount;
            a.applyTerm = term;
            flow(a, 30, "");
            return flowReply(a, "");
        });
    }

    // ------------------------------------------------------------------ qualification

    private static Reply idCard(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            String idCard = str(json(req), "idCard").toUpperCase();
            if (!idCard.matches("\\d{17}[\\dX]")) {
                return Resp.fail(400, "请输入正确的身份证号码");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            String owner = idCards.get(idCard);
            if (owner != null && !owner.equals(a.asuId)) {
                m.put("repeatFlag", 1);
                m.put("flowStatus", a.flowStatus);
                return Resp.ok200("", m);
            }
            idCards.put(idCard, a.asuId);
            a.idCard = idCard;
            state.verified(a.userId, idCard);
            flow(a, 40, "");
            m.put("repeatFlag", 0);
            m.put("flowStatus", 40);
            // an ID card ending in X has no credit record of its own: the Sesame page vouches for it
            if (idCard.endsWith("X")) {
                m.put("authUrl", req.baseUrl() + "/static/page.html?title=zmxy");
            }
            return Resp.ok200("", m);
        });
    }

    private static Reply cardTimes(Req req, State state) throws Exception {
        return withApp(req, state, a -> Resp.ok200("", Map.of("name", a.accountName, "times", a.cardTimes)));
    }

    private static Reply taobaoLogin(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            JsonObject j = json(req);
            String account = str(j, "userName");
            if (account.isEmpty() || str(j, "password").length() < 6) {
                return Resp.fail(500, "淘宝账号或密码错误");
            }
            a.taobaoAccount = account;
            a.taobaoSid = UUID.randomUUID().toString();
            a.taobaoPolls = 0;
            a.taobaoType = account.matches("\\d+") ? 1 : account.contains("@") ? 2 : 0;
            return taobaoState(a, "");
        });
    }

    private static Reply taobaoState(App a, String message) {
        String check = "";
        if (a.taobaoType == 1) {
            a.taobaoCode = String.format("%06d", RANDOM.nextInt(1_000_000));
            Log.code("sms", a.taobaoAccount, "taobao", a.taobaoCode);
            check = a.taobaoAccount;
        } else if (a.taobaoType == 2) {
            a.taobaoCode = String.format("%04d", RANDOM.nextInt(10_000));
            Log.code("image", a.taobaoAccount, "taobao image code", a.taobaoCode);
            check = image(a.taobaoCode);
        }
        Map<String, Object> m = flowData(a);
        m.put("sid", a.taobaoSid);
        m.put("type", a.taobaoType);
        m.put("checkCode", check);
        return Resp.ok200(message, m);
    }

    private static Reply taobaoCode(Req req, State state, boolean check) throws Exception {
        return withApp(req, state, a -> {
            JsonObject j = json(req);
            if (a.taobaoSid == null || !a.taobaoSid.equals(str(j, "sid"))) {
                return Resp.fail(2009, "淘宝登录已失效，请重新登录");
            }
            if (check && a.taobaoCode != null && a.taobaoCode.equals(str(j, "checkCode"))) {
                a.taobaoType = 0;
                a.taobaoCode = null;
                return taobaoState(a, "");
            }
            return taobaoState(a, check ? "验证码错误，请重新输入" : "");
        });
    }

    private static Reply taobaoStatus(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            Map<String, Object> m;
            if (a.taobaoSid == null || a.taobaoType != 0) {
                return Resp.fail(2007, "请先登录淘宝账号");
            }
            if (a.taobaoPolls++ == 0) {
                m = flowData(a);
                m.put("result", 0);
            } else if (a.taobaoAccount.contains("fail")) {
                flow(a, 51, "您的淘宝账号近期没有交易记录");
                m = flowData(a);
                m.put("result", 2);
            } else {
                flow(a, 50, "");
                m = flowData(a);
                m.put("result", 1);
            }
            return Resp.ok200("", m);
        });
    }

    private static Reply contacts(Req req, State state) throws Exception {
        Req.Part file = req.file("file");
        return withApp(req, state, a -> {
            a.contacts = file == null ? 0 : file.data.length;
            return Reply.json(Map.of("status", 200, "message", "上传成功"));
        });
    }

    static int carrier(String phone) {
        String p3 = phone.length() >= 3 ? phone.substring(0, 3) : "";
        if (Arrays.asList("130", "131", "132", "155", "156", "185", "186").contains(p3)) {
            return 2;
        }
        if (Arrays.asList("133", "153", "180", "189").contains(p3)) {
            return 3;
        }
        return 1;
    }

    private static Reply phoneLogin(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            JsonObject j = json(req);
            String phone = str(j, "userName");
            Map<String, Object> m = flowData(a);
            if (!phone.matches("1\\d{10}")) {
                return Resp.fail(400, "请输入正确的手机号");
            }
            if (phone.startsWith("170")) {
                m.put("error", 1001);
                return Resp.ok200("", m);
            }
            if (phone.startsWith("171")) {
                m.put("error", 1007);
                return Resp.ok200("", m);
            }
            if (!str(j, "password").matches("\\d{6}")) {
                return Resp.fail(500, "服务密码错误");
            }
            a.phone = phone;
            a.phoneSid = UUID.randomUUID().toString();
            a.phonePolls = 0;
            int carrier = carrier(phone);
            a.phoneType = carrier == 2 ? 2 : carrier == 3 ? 0 : 1;
            return phoneState(a, "");
        });
    }

    private static Reply phoneState(App a, String message) {
        Map<String, Object> m = flowData(a);
        m.put("error", 0);
        m.put("flag", 1);
        m.put("sid", a.phoneSid);
        m.put("type", a.phoneType);
        m.put("taskId", "");
        m.put("checkCode", a.phone);
        if (a.phoneType == 1) {
            a.phoneCode = String.format("%06d", RANDOM.nextInt(1_000_000));
            Log.code("sms", a.phone, "carrier", a.phoneCode);
        } else if (a.phoneType == 0) {
            a.phoneCode = String.format("%04d", RANDOM.nextInt(10_000));
            Log.code("image", a.phone, "carrier image code", a.phoneCode);
            m.put("extra", image(a.phoneCode));
        } else {
            m.put("sendTo", "10010");
            m.put("sendContent", "CXXD");
        }
        return Resp.ok200(message, m);
    }

    private static Reply phoneCode(Req req, State state, boolean check) throws Exception {
        return withApp(req, state, a -> {
            JsonObject j = json(req);
            if (a.phoneSid == null || !a.phoneSid.equals(str(j, "sid"))) {
                return Resp.fail(2009, "手机号登录已失效，请重新登录");
            }
            if (!check) {
                // the user sent the SMS the carrier asked for: the carrier now sends an SMS code
                if (a.phoneType == 2) {
                    a.phoneType = 1;
                }
                return phoneState(a, "");
            }
            if (a.phoneCode != null && a.phoneCode.equals(str(j, "checkCode"))) {
                a.phoneCode = null;
                Map<String, Object> m = flowData(a);
                m.put("error", 0);
                m.put("sid", a.phoneSid);
                m.put("taskId", "T" + a.phoneSid.substring(0, 8));
                return Resp.ok200("", m);
            }
            Map<String, Object> m = flowData(a);
            m.put("error", 1002);
            m.put("sid", a.phoneSid);
            return Resp.ok200("验证码错误", m);
        });
    }

    private static Reply phoneStatus(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            Map<String, Object> m;
            if (a.phonePolls++ == 0) {
                m = flowData(a);
                m.put("result", 0);
            } else if (a.phone.endsWith("0000")) {
                flow(a, 61, "手机号验证未通过：通话记录不足");
                m = flowData(a);
                m.put("result", 2);
            } else {
                flow(a, 60, "");
                m = flowData(a);
                m.put("result", 1);
            }
            return Resp.ok200("", m);
        });
    }

    private static Reply forgotPhonePassword(Req req) {
        String phone = str(json(req), "phoneNumber");
        int carrier = carrier(phone);
        String sms = carrier == 1 ? "MMCZ" : carrier == 2 ? "MMCZ#新密码" : "";
        return Resp.ok200("", Map.of("type", carrier, "messageContent", sms));
    }

    private static Reply apply(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            if (a.flowStatus != 60 && a.flowStatus != 62) {
                return Resp.fail(2007, "请先完成资格验证");
            }
            a.auditPolls = 0;
            flow(a, 70, "");
            if (a.userId != null) {
                StatusApi.open(a.userId, "1", (int) Double.parseDouble(a.applyAmount), Integer.parseInt(a.applyTerm),
                        a.accountName);
            }
            return flowReply(a, "申请已提交");
        });
    }

    /** The first audit takes one poll: an amount over 100000 is refused, the others pass. */
    private static Reply audit(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            if (a.flowStatus == 70 && a.auditPolls++ > 0) {
                double amount = a.applyAmount.isEmpty() ? 0 : Double.parseDouble(a.applyAmount);
                if (amount > 100000) {
                    flow(a, 72, "很抱歉，您的借款申请未通过审核");
                } else {
                    flow(a, 71, "");
                }
            }
            Map<String, Object> m = flowData(a);
            m.put("status", a.flowStatus == 71 ? 1 : a.flowStatus == 72 ? 2 : 0);
            m.put("transportValid", LocalDate.now().plusDays(7).toString() + " 23:59:59");
            m.put("refuseMsg", a.flowStatus == 72 ? a.flowStatusMsg : "");
            return Resp.ok200("", m);
        });
    }

    // ------------------------------------------------------------------ UnionPay card

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static Reply unionSubmit(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            JsonObject j = json(req);
            if (a.flowStatus != 3 && a.flowStatus != 7) {
                return Resp.fail(2007, "请先完成信用报告验证");
            }
            if (a.cardTimes <= 0) {
                return Resp.fail(2001, "验证次数已用完，请联系客服");
            }
            a.cardTimes--;
            a.idCard = str(j, "idCard").toUpperCase();
            a.unionCard = str(j, "cardNumber");
            a.unionPolls = 0;
            flow(a, 5, "");
            return Resp.ok200("", Map.of("changeCardTimes", a.cardTimes));
        });
    }

    /** The card check takes one poll: a card number failing the Luhn check fails (7), others pass (6). */
    private static Reply unionStatus(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            if (a.flowStatus == 5 && a.unionPolls++ > 0) {
                if (luhn(a.unionCard)) {
                    flow(a, 6, "");
                } else {
                    flow(a, 7, "银联信用卡验证未通过，还有" + a.cardTimes + "次机会");
                }
            }
            return flowReply(a, "");
        });
    }

    // ------------------------------------------------------------------ limit confirm and payout

    private static Reply limitConfirm(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            if (a.flowStatus != 71) {
                return Resp.fail(2007, "当前流程状态不能确认额度");
            }
            double amount = Double.parseDouble(a.applyAmount);
            int term = Integer.parseInt(a.applyTerm);
            double priorFee = amount * 0.02;
            double monthly = amount / term + amount * 0.0049;
            Map<String, Object> m = flowData(a);
            m.put("riskLevelName", "A");
            m.put("monthCost", "0.49%");
            m.put("monthCostName", "月综合费率");
            m.put("applyAmount", String.format("%.2f", amount - priorFee));
            m.put("applyTerm", a.applyTerm);
            m.put("contractAmount", String.format("%.2f", amount));
            m.put("priorFee", String.format("%.2f", priorFee));
            m.put("monthlyAmount", String.format("%.2f", monthly));
            m.put("allAmount", String.format("%.2f", monthly * term));
            m.put("transportValid", LocalDate.now().plusDays(7).toString() + " 23:59:59");
            return Resp.ok200("", m);
        });
    }

    private static Reply move(Req req, State state, int from, int to, String message) throws Exception {
        return withApp(req, state, a -> {
            if (a.flowStatus != from) {
                return Resp.fail(2007, "当前流程状态不能进行此操作");
            }
            flow(a, to, "");
            return flowReply(a, message);
        });
    }

    private static Reply abandon(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            String reason = str(json(req), "abandonReason");
            if (reason.isEmpty()) {
                return Resp.fail(400, "请填写放弃原因");
            }
            a.abandonReason = reason;
            Log.info("    fast loan %s given up: %s", a.asuId, reason.replace("\n", " / "));
            flow(a, NONE, "");
            return Resp.ok200("反馈成功", null);
        });
    }

    static List<Map<String, Object>> banks() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] banks = {{"ICBC", "中国工商银行"}, {"CCB", "中国建设银行"}, {"ABC", "中国农业银行"}, {"BOC", "中国银行"}, {"CMB", "招商银行"}};
        for (String[] b : banks) {
            list.add(Map.of("bankCode", b[0], "bankName", b[1]));
        }
        return list;
    }

    private static Reply subBanks(Req req) {
        JsonObject j = json(req);
        String bankCode = str(j, "bankCode");
        String bankName = null;
        for (Map<String, Object> b : banks()) {
            if (b.get("bankCode").equals(bankCode)) {
                bankName = (String) b.get("bankName");
            }
        }
        if (bankName == null || str(j, "cityCode").isEmpty()) {
            return Resp.fail(400, "请选择银行和开户地区");
        }
        return Resp.ok200("", Map.of("subBankInfoList", RepayApi.branches(bankName, str(j, "cityCode"))));
    }

    /** The payout card (status 75, or 93 again after a failed check): a card failing the Luhn check is refused. */
    private static Reply payoutCard(Req req, State state, boolean again) throws Exception {
        return withApp(req, state, a -> {
            JsonObject j = json(req);
            if (a.flowStatus != 75 && a.flowStatus != 93) {
                return Resp.fail(2007, "当前流程状态不能提交银行卡");
            }
            String card = str(j, "cardNo");
            if (!luhn(card)) {
                flow(a, 93, "银行卡鉴权失败，请更换银行卡");
                if (again) {
                    a.cardTimes = Math.max(0, a.cardTimes - 1);
                    Map<String, Object> m = flowData(a);
                    m.put("flag", 1);
                    m.put("restAuthNum", a.cardTimes);
                    return Resp.ok200(a.cardTimes == 0 ? "银行卡鉴权次数已用完，请拨打客服电话" : a.flowStatusMsg, m);
                }
                return Resp.fail(4001, a.flowStatusMsg);
            }
            a.bankCode = str(j, "bankCode");
            a.cityCode = str(j, "cityCode");
            a.subBankName = str(j, "subBankName");
            a.cardNo = card;
            StatusApi.Application loan = a.userId == null ? null : StatusApi.APPLICATIONS.get(a.userId);
            if (loan != null) {
                loan.payoutCard(a.bankCode, card, a.cityCode, a.subBankName);
            }
            flow(a, 80, "");
            Map<String, Object> m = flowData(a);
            m.put("flag", 0);
            m.put("restAuthNum", a.cardTimes);
            return Resp.ok200("", m);
        });
    }

    private static Reply contractEmail(Req req, State state) throws Exception {
        return withApp(req, state, a -> {
            String email = str(json(req), "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]+")) {
                return Resp.fail(400, "请输入正确的邮箱地址");
            }
            if (a.flowStatus != 80 && a.flowStatus != 91) {
                return Resp.fail(2007, "当前流程状态不能提交合同邮箱");
            }
            Map<String, Object> m;
            String owner = contractEmails.putIfAbsent(email, a.asuId);
            if (owner != null && !owner.equals(a.asuId)) {
                flow(a, 91, "该邮箱已被使用");
                m = flowData(a);
                m.put("flag", 3);
            } else {
                a.contractEmail = email;
                flow(a, 90, "");
                m = flowData(a);
                m.put("flag", 0);
            }
            m.put("restAuthNum", a.cardTimes);
            return Resp.ok200("", m);
        });
    }

    // ------------------------------------------------------------------ credit report

    private static Reply creditCaptcha() {
        String sid = UUID.randomUUID().toString();
        CreditSession s = new CreditSession();
        s.captcha = String.format("%04d", RANDOM.nextInt(10_000));
        sessions.put(sid, s);
        Log.code("image", "credit report", "credit report captcha", s.captcha);
        return Resp.ok200("", Map.of("sid", sid, "verifyCode", image(s.captcha)));
    }

    static Map<String, Object> crawl(String status, String sid, String errorMsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("crawlProcStatus", status);
        m.put("sid", sid);
        m.put("errorMsg", errorMsg);
        return m;
    }

    /**
     * Login: a wrong captcha is 103 (a new one is needed), wrong credentials 621; a first login goes
     * to the security questions (504), a login after them to the identity code (612).
     */
    private static Reply creditLogin(Req req, State state) throws Exception {
        JsonObject j = json(req);
        String sid = str(j, "sid");
        CreditSession s = sessions.get(sid);
        if (s == null || s.captcha == null || !s.captcha.equals(str(j, "verifyCode"))) {
            return Resp.ok200("", crawl("103", sid, "验证码错误，请重新输入"));
        }
        s.captcha = null;
        String name = str(j, "loginName");
        CreditSession account = creditAccounts.get(name);
        if (account == null || !str(j, "password").equals(account.password)) {
            return Resp.ok200("", crawl("621", sid, "登录名或密码错误"));
        }
        s.loginName = name;
        s.realName = account.realName;
        s.idCard = account.idCard;
        App a = app(req, state, true);
        Map<String, Object> m = crawl(s.idCode == null ? "504" : "612", sid, "");
        if (a != null) {
            a.limitStyle = 1;
            m.put("asuId", a.asuId);
        }
        return Resp.ok200("", m);
    }

    private static Reply creditQuestions(Req req) {
        String sid = str(json(req), "sid");
        CreditSession s = sessions.get(sid);
        if (s == null || s.loginName == null) {
            return Resp.ok200("", crawl("111", sid, "登录已失效，请重新登录"));
        }
        s.questionsAt = System.currentTimeMillis();
        List<Map<String, Object>> questions = new ArrayList<>();
        String[] texts = {"您的信用卡发卡行是？", "您的住房贷款发放年份是？", "您最近一次查询记录的机构是？"};
        for (int i = 0; i < texts.length; i++) {
            questions.add(Map.of("questionId", String.valueOf(i + 1), "question", texts[i],
                    "options", List.of("选项A", "选项B", "以上都不是")));
        }
        Map<String, Object> m = crawl("504", sid, "");
        m.put("creditQuestions", questions);
        return Resp.ok200("", m);
    }

    /** The answers (one digit per question): all first choices pass (505, identity code sent), others 111; after 10 minutes 608. */
    private static Reply creditAnswers(Req req, State state) {
        JsonObject j = json(req);
        String sid = str(j, "sid");
        CreditSession s = sessions.get(sid);
        if (s == null || s.questionsAt == 0) {
            return Resp.ok200("", crawl("111", sid, "请重新获取验证问题"));
        }
        if (System.currentTimeMillis() - s.questionsAt > 10 * 60 * 1000) {
            return Resp.ok200("", crawl("608", sid, "答题超时"));
        }
        if (!"111".equals(str(j, "answers"))) {
            return Resp.ok200("", crawl("111", sid, "问题回答错误，请重新验证"));
        }
        s.idCode = String.format("%06d", RANDOM.nextInt(1_000_000));
        Log.code("sms", s.loginName, "credit report identity code", s.idCode);
        return Resp.ok200("", crawl("505", sid, ""));
    }

    private static Reply creditIdCode(Req req) {
        JsonObject j = json(req);
        String sid = str(j, "sid");
        CreditSession s = sessions.get(sid);
        if (s == null || s.idCode == null || !s.idCode.equals(str(j, "searchCode"))) {
            return Resp.fail(1, "身份验证码错误");
        }
        s.crawlPolls = 0;
        return Resp.ok200("", Map.of("sid", sid));
    }

    /** The report fetch takes one poll ("1": go on), then it is in ("000", flow 3). */
    private static Reply creditCrawl(Req req, State state) {
        JsonObject j = json(req);
        String sid = str(j, "sid");
        CreditSession s = sessions.get(sid);
        if (s == null || s.idCode == null) {
            return Resp.ok200("", crawl("111", sid, "请重新登录征信中心"));
        }
        Map<String, Object> m;
        if (s.crawlPolls++ == 0) {
            m = crawl("1", sid, "");
            m.put("state", "1");
        } else {
            App a = app(req, state, true);
            if (a != null) {
                synchronized (a) {
                    a.limitStyle = 1;
                    if (a.accountName.isEmpty()) {
                        a.accountName = s.realName;
                        a.idCard = s.idCard;
                    }
                    flow(a, 3, "");
                }
            }
            m = crawl("000", sid, "");
            m.put("state", "0");
            m.put("flowStatus", "3");
        }
        return Resp.ok200("", m);
    }

    /** Register step 1: a wrong captcha is 610, an ID card under 18 years old is refused (602). */
    private static Reply creditIdentity(Req req) {
        JsonObject j = json(req);
        String sid = str(j, "sid");
        CreditSession s = sessions.get(sid);
        if (s == null || s.captcha == null || !s.captcha.equalsIgnoreCase(str(j, "verifyCode"))) {
            return Resp.ok200("", crawl("610", sid, "验证码错误，请重新注册"));
        }
        s.captcha = null;
        String idCard = str(j, "idCard");
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return Resp.ok200("", crawl("610", sid, "身份证号码不正确"));
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        if (LocalDate.now().getYear() - year < 18) {
            return Resp.ok200("", crawl("602", sid, "未满18周岁，不能注册征信中心账号"));
        }
        s.realName = str(j, "realName");
        s.idCard = idCard;
        return Resp.ok200("", crawl("500", sid, ""));
    }

    private static Reply creditActiveCode(Req req, State state) {
        JsonObject j = json(req);
        String sid = str(j, "sid");
        CreditSession s = sessions.get(sid);
        String mobile = str(j, "mobilePhone");
        if (s == null || s.idCard.isEmpty()) {
            return Resp.ok200("", crawl("1", sid, "请先完成第一步"));
        }
        if (!mobile.matches("1\\d{10}")) {
            return Resp.ok200("", crawl("1", sid, "请输入正确的手机号"));
        }
        s.mobile = mobile;
        state.sendCode("sms", mobile, "credit-register");
        return Resp.ok200("", crawl("0", sid, ""));
    }

    private static Reply creditSaveUser(Req req, State state) {
        JsonObject j = json(req);
        String sid = str(j, "sid");
        CreditSession s = sessions.get(sid);
        String name = str(j, "loginName");
        if (s == null || !state.useCode(s.mobile, "credit-register", str(j, "verifyCode"))) {
            return Resp.ok200("", crawl("1", sid, "验证码错误"));
        }
        if (name.length() < 6 || creditAccounts.containsKey(name)) {
            return Resp.ok200("", crawl("1", sid, "该登录名不可用，请重新注册"));
        }
        s.password = str(j, "password");
        creditAccounts.put(name, s);
        return Resp.ok200("", crawl("0", sid, ""));
    }

    // ------------------------------------------------------------------ helpers

    /** An image code: the text drawn on a small PNG. */
    static byte[] png(String text) {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 10, 30);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image code's PNG as Base64, as the app receives it. */
    static String image(String text) {
        return Base64.getEncoder().encodeToString(png(text));
    }

    /**
     * Back office for tests: the client's city (city=), a module stopped or opened (stop= / open=,
     * SPEED_1 or SPEED_2), and the application of a user (ucode=) or asuId (asuId=) set to a flow
     * status (flowStatus=, with accountName=, applyAmount=, applyTerm=, limitStyle=, cardTimes=,
     * limitValue=). Answers the application as JSON.
     */
    static Reply backOffice(Req req, State state) {
        if (req.param("city") != null) {
            clientCity = req.param("city");
        }
        if (req.param("stop") != null) {
            state.modules.put(req.param("stop"), "该业务正在维护中，请稍后再试");
        }
        if (req.param("open") != null) {
            state.modules.put(req.param("open"), "");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("city", clientCity);
        App a = app(req, state, req.param("flowStatus") != null);
        if (a != null) {
            synchronized (a) {
                if (req.param("accountName") != null) {
                    a.accountName = req.param("accountName");
                }
                if (req.param("applyAmount") != null) {
                    a.applyAmount = req.param("applyAmount");
                }
                if (req.param("applyTerm") != null) {
                    a.applyTerm = req.param("applyTerm");
                }
                if (req.param("limitValue") != null) {
                    a.limitValue = req.param("limitValue");
                }
                a.limitStyle = req.intParam("limitStyle", a.limitStyle);
                a.cardTimes = req.intParam("cardTimes", a.cardTimes);
                if (req.param("flowStatus") != null) {
                    flow(a, req.intParam("flowStatus", NONE), req.param("flowStatusMsg", ""));
                }
                out.put("asuId", a.asuId);
                out.put("flowStatus", a.flowStatus);
                out.put("accountName", a.accountName);
                out.put("abandonReason", a.abandonReason);
                out.put("contacts", a.contacts);
            }
        }
        return Reply.json(out);
    }
}
