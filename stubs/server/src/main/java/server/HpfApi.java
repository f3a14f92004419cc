// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// HpfApi: the housing-fund (HPF) loan of app.lending.example (netservice/HpfNetServiceImpl): fund
// centres and their cities, the fund log-in with its image code, the analysis task, the estimated
// limit, the identity check, the first trial, rate and amount, the contract e-mail and the bank card;
// and its credit report (/creditReport/*: register, log in, questions, identity code, crawl status).
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Every answer is the BaseRespNew shape ({@link Resp#ok}, {@link Resp#bizError}). The user is the one
 * of the token (AccountApi's log-in), else the ucode the app sends. Codes (image codes of the fund
 * centres and of the credit report, SMS codes) go to the log: {@code *** image CODE to <sid or token>}.
 * <p>
 * The flow status of an application (entity.hpf.HPFFlowStatus): 0 start, 10 limit estimated, 11
 * estimate failed, 12 estimate confirmed, 30 credit report fetched, 40 identity verified, 41 identity
 * tries used up, 50/51 first trial passed/refused, 60 amount confirmed, 70 e-mail given, 80 submitted,
 * 82 card authorisations used up.
 */
final class HpfApi {
    private HpfApi() {
    }

    // ------------------------------------------------------------------ fixed data

    /** Fund accounts of the centres: passport (ID card or card number) -> account. */
    static final class FundAccount {
        final String passport;
        final String password;
        final String name;
        final String idCard;
        /** Monthly deposit (yuan) and months paid: they decide the estimate and the first trial. */
        final int monthlyDeposit;
        final int months;

        FundAccount(String passport, String password, String name, String idCard, int monthlyDeposit, int months) {
            this.passport = passport;
            this.password = password;
            this.name = name;
            this.idCard = idCard;
            this.monthlyDeposit = monthlyDeposit;
            this.months = months;
        }
    }

    private static final Map<String, FundAccount> FUND_ACCOUNTS = new ConcurrentHashMap<>();
    /** ID cards already bound to another lender account: the identity check reports a conflict. */
    private static final List<String> BOUND_ID_CARDS = List.of("110101198001010010");
    private static final List<Map<String, Object>> CENTRES = new ArrayList<>();
    private static final String[] HOT_CITIES = {"1", "10", "16"};

    static {
        addAccount(new FundAccount("110101199001011237", "123456", "张三", "110101199001011237", 2400, 36));
        addAccount(new FundAccount("6217000010001234567", "123456", "张三", "110101199001011237", 2400, 36));
        addAccount(new FundAccount("310000123", "654321", "李四", "310101199202022345", 800, 3));
        addAccount(new FundAccount("110101198001010010", "123456", "王五", "110101198001010010", 3000, 60));

        Map<String, Object> idArg = arg("idCard", "1", "请输入身份证号", 0, 0);
        Map<String, Object> pwdArg = arg("password", "3", "请输入查询密码", 6, 16);
        Map<String, Object> codeArg = arg("imageCode", "5", "请输入图片验证码", 6, 6);
        centre("1", "北京", "北京", "北京住房公积金管理中心",
                method("1", "身份证号", null, idArg, pwdArg, codeArg),
                method("2", "联名卡号", null, arg("cardNo", "6", "请输入联名卡号", 16, 19), pwdArg, codeArg));
        centre("10", "上海", "上海", "上海市公积金管理中心",
                method("1", "公积金账号", null, arg("account", "8", "请输入公积金账号", 9, 12), pwdArg));
        centre("16", "广东", "广州", "广州住房公积金管理中心",
                method("1", "身份证号", null, idArg, pwdArg, codeArg));
        centre("15", "广东", "深圳", "深圳市住房公积金管理中心",
                method("1", "身份证号", "<font color='#777777'>请使用个人公积金查询密码登录</font>", idArg, pwdArg, codeArg));
    }

    private static void addAccount(FundAccount a) {
        FUND_ACCOUNTS.put(a.passport, a);
    }

    private static Map<String, Object> arg(String name, String type, String detail, int min, int max) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("argName", name);
        m.put("argType", type);
        m.put("detail", detail);
        m.put("minLength", String.valueOf(min));
        m.put("maxLength", String.valueOf(max));
        m.put("passwordVisible", "0");
        return m;
    }

    @SafeVarargs
    private static Map<String, Object> method(String id, String detail, String tips, Map<String, Object>... args) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("method", id);
        m.put("detail", detail);
        if (tips != null) {
            m.put("tipsMsg", tips);
        }
        m.put("args", List.of(args));
        return m;
    }

    @SafeVarargs
    private static void centre(String cid, String province, String city, String fund, Map<String, Object>... methods) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("locationCId", cid);
        m.put("province", province);
        m.put("cityName", city);
        m.put("fundName", fund);
        m.put("methods", List.of(methods));
        CENTRES.add(m);
    }

    private static Map<String, Object> centreOf(String cid) {
        for (Map<String, Object> c : CENTRES) {
            if (c.get("locationCId").equals(cid)) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ per-user state

    /** One HPF application of a user. */
    static final class Apply {
        int flow;
        String flowMsg = "";
        FundAccount account;
        String locationCId;
        /** Status polls of the analysis task since the log-in; -1: no task. */
        int taskPolls = -1;
        String limitValue;
        String applyTerm;
        int idTriesLeft = 3;
        String applyId;
        String transportId;
        String transportValid;
        List<String> amounts;
        String email;
        int authLeft = 9;
    }

    /** A credit-report (征信) account. */
    static final class ReportAccount {
        final String loginName;
        final String password;
        final String realName;
        final String idCard;
        final String mobile;
        final String owner;
        /** new (questions to answer), failed (answers wrong), codeSent (identity code sent), done. */
        volatile String state = "new";
        volatile String identityCode;
        /** Question number -> the right option. */
        final Map<String, String> rightAnswers = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
        final AtomicInteger crawlPolls = new AtomicInteger();

        ReportAccount(String loginName, String password, String realName, String idCard, String mobile, String owner) {
            this.loginName = loginName;
            this.password = password;
            this.realName = realName;
            this.idCard = idCard;
            this.mobile = mobile;
            this.owner = owner;
        }
    }

    /** A credit-report session (sid): a register or log-in, with its image code. */
    static final class Session {
        final String user;
        final String purpose;
        String realName;
        String idCard;
        boolean identityChecked;
        ReportAccount account;

        Session(String user, String purpose) {
            this.user = user;
            this.purpose = purpose;
        }
    }

    private static final Map<String, Apply> applies = new ConcurrentHashMap<>();
    private static final Map<String, ReportAccount> reportAccounts = new ConcurrentHashMap<>();
    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Image codes of the fund centres: sessionToken -> centre. */
    private static final Map<String, String> fundTokens = new ConcurrentHashMap<>();
    private static final AtomicInteger applySeq = new AtomicInteger(1000);

    static void register(Routes routes, State state) {
        routes.add("/init/initFundFee", req -> fundFee());
        routes.add("/flowStatus/getFundFlowStatus", req -> flowStatus(apply(req, state)));
        routes.add("/flowStatus/resetApplyAndFlowStatus", req -> reset(req, state));
        routes.add("/flowStatus/confirmLimtValue", req -> confirmLimit(apply(req, state)));
        routes.add("/city/queryFundSupportCity", req -> supportCities());
        routes.add("/city/isExistSupportCity", req -> centres(req, state));
        routes.add("/city/getHotCity", req -> hotCities());
        routes.add("/hpf/captcha.png", req -> captchaImage(req, state));
        routes.add("/fund/validateCode", req -> imageCode(req, state));
        routes.add("/fund/login", req -> fundLogin(req, state));
        routes.add("/fund/taskStatus", req -> taskStatus(apply(req, state)));
        routes.add("/fund/result", req -> fundResult(apply(req, state)));
        routes.add("/fund/limit", req -> limit(req, apply(req, state)));
        routes.add("/identityInfo/queryQualifyValidInfo", req -> qualifyInfo(apply(req, state)));
        routes.add("/identityInfo/verifyIdentity", req -> verifyIdentity(req, state));
        routes.add("/loanApply/submitFirstTrial", req -> firstTrial(apply(req, state)));
        routes.add("/loanApply/queryFirstTrialResult", req -> firstTrialResult(apply(req, state)));
        routes.add("/loanApply/queryRateAlgorithm", req -> rate(req, apply(req, state)));
        routes.add("/loanApply/confirmApplyAmount", req -> confirmAmount(req, apply(req, state)));
        routes.add("/finalApply/getEmail", req -> getEmail(req, state));
        routes.add("/finalApply/checkEmail", req -> checkEmail(req, state));
        routes.add("/finalApply/submitFinalApply", req -> submitFinal(req, state, apply(req, state)));
        routes.add("/creditReport/registerAccountIdCard", req -> accountIdCard(apply(req, state)));
        routes.add("/creditReport/registerCheckCode", req -> reportCaptcha(req, state, "register"));
        routes.add("/creditReport/checkIdentity", req -> checkIdentity(req, state));
        routes.add("/creditReport/getAcvitaveCode", req -> activeCode(req, state));
        routes.add("/creditReport/saveUser", req -> saveUser(req, state));
        routes.add("/creditReport/loginCheckCode", req -> reportCaptcha(req, state, "login"));
        routes.add("/creditReport/doLogin", req -> reportLogin(req, state));
        routes.add("/creditReport/getQuestion", req -> questions(req));
        routes.add("/creditReport/subAnswers", req -> answers(req, state));
        routes.add("/creditReport/subCrawlInfo", req -> identityCode(req));
        routes.add("/creditReport/crawlStatus", req -> crawlStatus(req, state));
    }

    static String user(Req req, State state) {
        String id = state.tokens.get(req.param("token", ""));
        return id != null ? id : req.param("ucode", "guest");
    }

    static Apply apply(Req req, State state) {
        return applies.computeIfAbsent(user(req, state), u -> new Apply());
    }

    // ------------------------------------------------------------------ entry, cities, flow

    /** HpfFeeResp: data = HPFFee {fund_fee_list: [LoanFee], fund_fee_version}; periods 12, 24 and 36. */
    static Reply fundFee() {
        List<Map<String, Object>> fees = new ArrayList<>();
        String[][] levels = {{"1", "A", "10.0", "0.39", "2"}, {"2", "B", "12.0", "0.49", "3"}};
        for (String period : new String[] {"12", "24", "36"}) {
            for (String[] l : levels) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("riskLevel", Integer.parseInt(l[0]));
                f.put("riskLevelName", l[1]);
                f.put("monthCost", "月综合费率" + l[3] + "%");
                f.put("monthCostName", "每月综合费率");
                f.put("loanType", "1");
                f.put("borrowPeriod", period);
                f.put("borrowRate", l[2]);
                f.put("month_fee", l[3]);
                f.put("once_fee", l[4] + "%");
                f.put("keep_fee", "0");
                f.put("default_fee", "0.05%");
                fees.add(f);
            }
        }
        return Resp.ok(Map.of("fund_fee_list", fees, "fund_fee_version", 1));
    }

    static Reply flowStatus(Apply a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flowStatus", a.flow);
        data.put("flowStatusMsg", a.flowMsg);
        return Resp.ok(data);
    }

    static Reply reset(Req req, State state) {
        applies.put(user(req, state), new Apply());
        return Resp.ok(null);
    }

    static Reply confirmLimit(Apply a) {
        if (a.flow != 10) {
            return Resp.bizError("HPF201", "当前状态不能确认预估额度");
        }
        a.flow = 12;
        return Resp.ok(null);
    }

    /** HPFGetCitiesResp: data = the cities of the centres. */
    static Reply supportCities() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : CENTRES) {
            list.add(Map.of("locationCId", c.get("locationCId"), "cityName", c.get("cityName"), "fundName", c.get("fundName")));
        }
        return Resp.ok(list);
    }

    /** HPFCentersResp: data = HPFCenters {centers}; a centre with an image code gets a fresh one. */
    static Reply centres(Req req, State state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : CENTRES) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            if (needsCode(c)) {
                m.putAll(newFundCode(req, state, (String) c.get("locationCId")));
            }
            list.add(m);
        }
        return Resp.ok(Map.of("centers", list));
    }

    static Reply hotCities() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String cid : HOT_CITIES) {
            Map<String, Object> c = centreOf(cid);
            list.add(Map.of("locationCId", cid, "cityName", c.get("cityName"), "fundName", c.get("fundName")));
        }
        return Resp.ok(Map.of("hotList", list));
    }

    @SuppressWarnings("unchecked")
    private static boolean needsCode(Map<String, Object> centre) {
        for (Map<String, Object> m : (List<Map<String, Object>>) centre.get("methods")) {
            for (Map<String, Object> a : (List<Map<String, Object>>) m.get("args")) {
                if ("5".equals(a.get("argType"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, Object> newFundCode(Req req, State state, String cid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        fundTokens.put(token, cid);
        state.sendCode("image", token, "hpf-fund");
        return Map.of("sessionToken", token, "codeImageUrl", req.baseUrl() + "/hpf/captcha.png?token=" + token);
    }

    /** HPFImageCodeResp: data = HPFImageCode {codeImageUrl, sessionToken}, a new code for the centre. */
    static Reply imageCode(Req req, State state) {
        String cid = req.param("locationCId", "");
        if (centreOf(cid) == null) {
            return Resp.bizError("HPF001", "不支持的公积金中心");
        }
        return Resp.ok(newFundCode(req, state, cid));
    }

    /** The image of a centre's code, by its sessionToken. */
    static Reply captchaImage(Req req, State state) {
        String code = state.codes.get("hpf-fund:" + req.param("token", ""));
        return code == null ? Reply.error(404, "no such image code") : Reply.of(200, "image/png", FastApi.png(code));
    }

    // ------------------------------------------------------------------ fund log-in and analysis

    /**
     * HPFLoginResp: passport, imageCode (NoImageCode when the method has none), locationCId,
     * sessionToken, args (JSON of the method's fields by argName, and "group" = the method). The
     * password is the method's type-3 field; an account the centre doesn't know logs in with its
     * initial password (last 4 of the ID card + "00"). Starts the analysis task.
     */
    @SuppressWarnings("unchecked")
    static Reply fundLogin(Req req, State state) {
        Map<String, Object> centre = centreOf(req.param("locationCId", ""));
        if (centre == null) {
            return Resp.bizError("HPF001", "不支持的公积金中心");
        }
        JsonObject args;
        try {
            args = JsonParser.parseString(req.param("args", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Resp.bizError("HPF003", "登录参数错误");
        }
        Map<String, Object> method = null;
        for (Map<String, Object> m : (List<Map<String, Object>>) centre.get("methods")) {
            if (args.has("group") && m.get("method").equals(args.get("group").getAsString())) {
                method = m;
            }
        }
        if (method == null) {
            return Resp.bizError("HPF003", "登录方式错误");
        }
        String password = null;
        boolean withCode = false;
        for (Map<String, Object> a : (List<Map<String, Object>>) method.get("args")) {
            if ("3".equals(a.get("argType")) && args.has((String) a.get("argName"))) {
                password = args.get((String) a.get("argName")).getAsString();
            }
            withCode |= "5".equals(a.get("argType"));
        }
        String token = req.param("sessionToken", "");
        if (withCode && !(centre.get("locationCId").equals(fundTokens.get(token))
                && state.useCode(token, "hpf-fund", req.param("imageCode")))) {
            return Resp.bizError("HPF101", "图片验证码错误，请重新输入");
        }
        String passport = req.param("passport", "");
        FundAccount account = FUND_ACCOUNTS.get(passport);
        if (account == null && passport.length() == 18 && (passport.substring(14) + "00").equals(password)) {
            account = new FundAccount(passport, password, "公积金用户" + passport.substring(14), passport, 1500, 12);
        }
        if (account == null || !account.password.equals(password)) {
            return Resp.bizError("HPF102", "账号或密码错误");
        }
        fundTokens.remove(token);
        Apply a = apply(req, state);
        a.account = account;
        a.locationCId = (String) centre.get("locationCId");
        a.taskPolls = 0;
        return Resp.ok(null);
    }

    /** HPFTaskStatusResp: data = HPFTaskStatus {taskStatus: 0 analysing, 1 done; taskMsg}; done at the third poll. */
    static Reply taskStatus(Apply a) {
        if (a.taskPolls < 0) {
            return Resp.bizError("HPF103", "请先登录公积金账户");
        }
        boolean done = ++a.taskPolls >= 3;
        return Resp.ok(Map.of("taskStatus", done ? "1" : "0", "taskMsg", done ? "分析完成" : "正在分析您的公积金数据"));
    }

    static Reply fundResult(Apply a) {
        return a.taskPolls >= 3 ? Resp.ok(null) : Resp.bizError("HPF104", "公积金数据分析未完成");
    }

    /**
     * HPFLimitResp: data = HPFLimit {accountName, limitValue, applyTerm}. The estimate is the amount
     * asked (limitValue, yuan; all that is allowed when none is given) capped at 100 monthly
     * deposits (in thousands); under 10000: estimate failed (flow 11).
     */
    static Reply limit(Req req, Apply a) {
        if (a.taskPolls < 3) {
            return Resp.bizError("HPF104", "公积金数据分析未完成");
        }
        long asked;
        try {
            asked = Long.parseLong(req.param("limitValue", String.valueOf(Long.MAX_VALUE)));
        } catch (NumberFormatException e) {
            return Resp.bizError("HPF105", "借款金额错误");
        }
        long cap = Math.min(300000, a.account.monthlyDeposit * 100L / 1000 * 1000);
        long estimate = Math.min(asked, cap);
        if (estimate < 10000) {
            a.flow = 11;
            a.flowMsg = "您的公积金缴存额度不足，暂时无法借款";
            return Resp.bizError("HPF106", a.flowMsg);
        }
        a.limitValue = String.valueOf(estimate);
        a.applyTerm = req.param("applyTerm", "12");
        a.flow = 10;
        return Resp.ok(limitData(a));
    }

    private static Map<String, Object> limitData(Apply a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountName", a.account.name);
        data.put("limitValue", a.limitValue);
        data.put("applyTerm", a.applyTerm);
        return data;
    }

    /** HPFIdCardNameInfoResp: data = HPFIdCardNameInfo (name, ID card, estimate, term, flow). */
    static Reply qualifyInfo(Apply a) {
        if (a.account == null || a.limitValue == null) {
            return Resp.bizError("HPF104", "未找到额度预估结果");
        }
        Map<String, Object> data = limitData(a);
        data.put("idCard", a.account.idCard);
        data.put("limitPeriod", String.valueOf(Integer.parseInt(a.applyTerm) * 30));
        data.put("flowStatus", String.valueOf(a.flow));
        return Resp.ok(data);
    }

    /**
     * HPFIdCardVerifyResp: data = HPFIdCardVerify {verifyFlag, verifyMsg, authUrl}: 1 verified (flow
     * 40), 0 not the fund account's owner (a try used), 2 bound to another account, 3 tries used up
     * (flow 41). Needs the credit report (flow 30).
     */
    static Reply verifyIdentity(Req req, State state) {
        Apply a = apply(req, state);
        if (a.flow != 30 && a.flow != 41) {
            return Resp.bizError("HPF301", "请先完成信用报告授权");
        }
        String name = req.param("userName", "");
        String idCard = req.param("idCardNo", "").toUpperCase();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authUrl", "");
        if (a.idTriesLeft <= 0) {
            data.put("verifyFlag", "3");
            data.put("verifyMsg", "3次验证机会已用完，请联系客服");
        } else if (BOUND_ID_CARDS.contains(idCard) && !idCard.equals(a.account.idCard)) {
            data.put("verifyFlag", "2");
            data.put("verifyMsg", "该身份信息已与其他账号绑定，请核实后重新验证");
        } else if (name.equals(a.account.name) && idCard.equals(a.account.idCard)) {
            a.flow = 40;
            state.verified(user(req, state), idCard);
            data.put("verifyFlag", "1");
            data.put("verifyMsg", "验证成功");
        } else if (--a.idTriesLeft > 0) {
            data.put("verifyFlag", "0");
            data.put("verifyMsg", "身份信息与公积金账户不一致，您还有" + a.idTriesLeft + "次机会");
        } else {
            a.flow = 41;
            data.put("verifyFlag", "3");
            data.put("verifyMsg", "3次验证机会已用完，请联系客服");
        }
        return Resp.ok(data);
    }

    // ------------------------------------------------------------------ first trial, rate, amount

    /** HPFCommitPreAuditResp: data = {flowStatus, resultMsg}; under 6 months of deposits: refused (51). */
    static Reply firstTrial(Apply a) {
        if (a.flow != 40) {
            return Resp.bizError("HPF401", "请先完成资格验证");
        }
        if (a.account.months < 6) {
            a.flow = 51;
            a.flowMsg = "很抱歉，您的公积金连续缴存不足6个月，暂不满足借款条件";
        } else {
            a.flow = 50;
            a.flowMsg = "初审通过";
            a.applyId = "HPF" + applySeq.incrementAndGet();
            a.transportId = UUID.randomUUID().toString().substring(0, 8);
            a.transportValid = LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            a.amounts = new ArrayList<>();
            for (long v = Long.parseLong(a.limitValue); v >= 10000 && a.amounts.size() < 5; v -= 10000) {
                a.amounts.add(String.valueOf(v));
            }
        }
        return Resp.ok(Map.of("flowStatus", String.valueOf(a.flow), "resultMsg", a.flowMsg));
    }

    /** The monthly fee rate (%) of the application: 0.39 for 36+ months of deposits, else 0.49. */
    private static String rateOf(Apply a) {
        return a.account.months >= 36 ? "0.39" : "0.49";
    }

    /** The credit level of the application: A for 36+ months of deposits, else B. */
    private static String levelOf(Apply a) {
        return a.account.months >= 36 ? "A" : "B";
    }

    /** Fees of an amount: contract = amount / 0.98 (2% prior fee), equal principal per month plus the monthly fee. */
    private static Map<String, Object> fees(String amount, String term, String rate) {
        double applyAmount = Double.parseDouble(amount);
        int months = Integer.parseInt(term);
        double contract = Math.round(applyAmount / 0.98);
        double monthlyFee = contract * Double.parseDouble(rate) / 100;
        double monthly = contract / months + monthlyFee;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("applyRate", rate);
        m.put("applyAmount", amount);
        m.put("applyTerm", term);
        m.put("contractAmount", money(contract));
        m.put("priorFee", money(contract - applyAmount));
        m.put("installmentFee", money(monthlyFee * months));
        m.put("totalFee", money(monthlyFee * months + contract - applyAmount));
        m.put("interest", money(monthlyFee));
        m.put("monthlyAmount", money(monthly));
        m.put("allAmount", money(monthly * months));
        return m;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** HPFQueryFirstTrialResultResp: the first trial's offer (largest amount first) with its fees. */
    static Reply firstTrialResult(Apply a) {
        if (a.flow != 50) {
            return Resp.bizError("HPF402", "暂无初审结果");
        }
        Map<String, Object> data = fees(a.amounts.get(0), a.applyTerm, rateOf(a));
        data.put("accountName", a.account.name);
        data.put("applyAmountList", a.amounts);
        data.put("transportValid", a.transportValid);
        data.put("creditLevel", levelOf(a));
        data.put("applyId", a.applyId);
        data.put("transportId", a.transportId);
        return Resp.ok(data);
    }

    /** HPFGetSelectedRateInfoResp: the fees of one of the offered amounts. */
    static Reply rate(Req req, Apply a) {
        String amount = req.param("applyAmount", "");
        if (a.flow != 50 || !a.amounts.contains(amount)) {
            return Resp.bizError("HPF403", "请选择可借金额");
        }
        return Resp.ok(fees(amount, a.applyTerm, rateOf(a)));
    }

    /** HPFConfirmApplyAmountResp: confirmFlag 0 accepted (flow 60), else confirmMsg says why. */
    static Reply confirmAmount(Req req, Apply a) {
        if (a.flow != 50 || !req.param("applyId", "").equals(a.applyId) || !req.param("transportId", "").equals(a.transportId)) {
            return Resp.bizError("HPF404", "申请信息已失效，请重新申请");
        }
        if (!a.amounts.contains(req.param("applyAmount", ""))) {
            return Resp.ok(Map.of("confirmFlag", "1", "confirmMsg", "借款金额不在可选范围内"));
        }
        a.limitValue = req.param("applyAmount");
        a.flow = 60;
        return Resp.ok(Map.of("confirmFlag", "0", "confirmMsg", "确认成功"));
    }

    // ------------------------------------------------------------------ e-mail and bank card

    static Reply getEmail(Req req, State state) {
        Apply a = apply(req, state);
        State.Account account = state.accounts.get(user(req, state));
        String email = a.email != null ? a.email : account != null && account.email != null ? account.email : "";
        return Resp.ok(Map.of("email", email));
    }

    /** HPFCheckEmailResp: notUsed 1 = the address is free for this user (kept, flow 70), 0 = another user's. */
    static Reply checkEmail(Req req, State state) {
        String user = user(req, state);
        String email = req.param("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]+")) {
            return Resp.bizError("HPF501", "邮箱格式不正确");
        }
        for (Map.Entry<String, Apply> e : applies.entrySet()) {
            if (!e.getKey().equals(user) && email.equalsIgnoreCase(e.getValue().email)) {
                return Resp.ok(Map.of("notUsed", "0"));
            }
        }
        Apply a = apply(req, state);
        a.email = email;
        if (a.flow == 60) {
            a.flow = 70;
        }
        return Resp.ok(Map.of("notUsed", "1"));
    }

    /**
     * HPFFinalSubmitResp: data = HPFFinalSubmit {flag 1 submitted (flow 80) / 0 card not
     * authorised, yrdApplyId, restAuthNum}. The card must pass the Luhn check and name a sub-branch;
     * nine failures end the authorisations (flow 82). Submitted, the user's loan status application
     * opens (StatusApi, source "2") with the contract amount and this payout card.
     */
    static Reply submitFinal(Req req, State state, Apply a) {
        if (a.flow != 70) {
            return Resp.bizError("HPF601", "请先完成前面的申请步骤");
        }
        String card = req.param("bankCardNumber", "").replace(" ", "");
        boolean ok = luhn(card) && !req.param("bankId", "").isEmpty() && !req.param("bankDetailName", "").trim().isEmpty()
                && !req.param("cityCode", "").isEmpty() && a.authLeft > 0;
        Map<String, Object> data = new LinkedHashMap<>();
        if (ok) {
            a.flow = 80;
            String userId = StatusApi.user(req, state);
            if (userId != null) {
                String contract = (String) fees(a.limitValue, a.applyTerm, rateOf(a)).get("contractAmount");
                StatusApi.Application app = StatusApi.open(userId, "2", (int) Double.parseDouble(contract), Integer.parseInt(a.applyTerm), a.account.name);
                app.payoutCard(req.param("bankId"), card, req.param("cityCode"), req.param("bankDetailName").trim());
                app.level = levelOf(a);
                app.monthFee = rateOf(a);
            }
            data.put("flag", 1);
        } else {
            a.authLeft = Math.max(0, a.authLeft - 1);
            if (a.authLeft == 0) {
                a.flow = 82;
            }
            data.put("flag", 0);
        }
        data.put("yrdApplyId", ok ? a.applyId : "");
        data.put("restAuthNum", a.authLeft);
        return Resp.ok(data);
    }

    static boolean luhn(String card) {
        if (!card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    // ------------------------------------------------------------------ credit report

    /** HPFRegisterResp: the name and ID card of the user's fund account (the credit report's owner). */
    static Reply accountIdCard(Apply a) {
        if (a.account == null) {
            return Resp.bizError("HPF701", "请先完成公积金信息验证");
        }
        return Resp.ok(Map.of("accountName", a.account.name, "idCard", a.account.idCard));
    }

    /** A new session with an image code; data {sid, verifyCode: the code as a Base64 PNG}. */
    static Reply reportCaptcha(Req req, State state, String purpose) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, new Session(user(req, state), purpose));
        String code = state.sendCode("image", sid, "hpf-report-" + purpose);
        return Resp.ok(Map.of("sid", sid, "verifyCode", FastApi.image(code)));
    }

    private static Reply crawl(String status, String sid, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("crawlProcStatus", status);
        data.put("sid", sid);
        data.put("errorMsg", msg);
        return Resp.ok(data);
    }

    private static ReportAccount accountByIdCard(String idCard) {
        for (ReportAccount r : reportAccounts.values()) {
            if (r.idCard.equals(idCard)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Register step 1 (realName, idCard, verifyCode, sid): 500 go on, 602 refused (not the fund
     * account's owner), 615 an account exists already, 610 an unfinished registration was reset,
     * 101 wrong image code.
     */
    static Reply checkIdentity(Req req, State state) {
        String sid = req.param("sid", "");
        Session s = sessions.get(sid);
        if (s == null || !s.purpose.equals("register") || !state.useCode(sid, "hpf-report-register", req.param("verifyCode"))) {
            return crawl("101", sid, "图片验证码错误，请重新输入");
        }
        Apply a = apply(req, state);
        String idCard = req.param("idCard", "").toUpperCase();
        if (a.account == null || !idCard.equals(a.account.idCard) || !req.param("realName", "").equals(a.account.name)) {
            return crawl("602", sid, "您的身份信息未通过人民银行征信中心验证，暂不能注册");
        }
        if (accountByIdCard(idCard) != null) {
            return crawl("615", sid, "您已注册过征信账号，请直接登录");
        }
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (e.getValue().identityChecked && idCard.equals(e.getValue().idCard)) {
                sessions.remove(e.getKey());
                return crawl("610", sid, "您有未完成的注册，已为您重置，请重新注册");
            }
        }
        s.realName = a.account.name;
        s.idCard = idCard;
        s.identityChecked = true;
        return crawl("500", sid, "");
    }

    /** Register step 2, the activation code sent by SMS to mobilePhone (to the log). */
    static Reply activeCode(Req req, State state) {
        String sid = req.param("sid", "");
        Session s = sessions.get(sid);
        if (s == null || !s.identityChecked) {
            return crawl("610", sid, "注册信息已失效，请重新注册");
        }
        String mobile = req.param("mobilePhone", "");
        if (!mobile.matches("1\\d{10}")) {
            return crawl("104", sid, "请输入正确的手机号码");
        }
        state.sendCode("sms", mobile, "hpf-report-activate");
        return crawl("500", sid, "动态码已发送");
    }

    /** Register step 2 (loginName, password, verifyCode = the activation code, sid, mobileTel): 500 registered. */
    static Reply saveUser(Req req, State state) {
        String sid = req.param("sid", "");
        Session s = sessions.get(sid);
        if (s == null || !s.identityChecked) {
            return crawl("610", sid, "注册信息已失效，请重新注册");
        }
        if (!state.useCode(req.param("mobileTel", ""), "hpf-report-activate", req.param("verifyCode"))) {
            return crawl("101", sid, "动态码错误，请重新输入");
        }
        String loginName = req.param("loginName", "");
        if (!loginName.matches("[A-Za-z0-9_]{6,16}")) {
            return crawl("105", sid, "登录名须为6-16位字母、数字或下划线");
        }
        if (reportAccounts.containsKey(loginName)) {
            return crawl("102", sid, "该登录名已被使用");
        }
        if (req.param("password", "").length() < 6) {
            return crawl("106", sid, "密码至少6位");
        }
        reportAccounts.put(loginName, new ReportAccount(loginName, req.param("password"), s.realName, s.idCard,
                req.param("mobileTel", ""), s.user));
        sessions.remove(sid);
        return crawl("500", sid, "注册成功");
    }

    /**
     * HPFCreditReportLoginResp {crawlProcStatus, sid, errorMsg} by the account's state: 504 questions
     * to answer, 620 the last answers were wrong, 613 the identity code was sent, 111 the report is
     * fetched; 103 wrong image code, name or password.
     */
    static Reply reportLogin(Req req, State state) {
        String sid = req.param("sid", "");
        Session s = sessions.get(sid);
        if (s == null || !s.purpose.equals("login") || !state.useCode(sid, "hpf-report-login", req.param("verifyCode"))) {
            return crawl("103", sid, "验证码输入错误");
        }
        ReportAccount r = reportAccounts.get(req.param("loginName", ""));
        if (r == null || !r.password.equals(req.param("password"))) {
            return crawl("103", sid, "登录名或密码错误");
        }
        s.account = r;
        switch (r.state) {
            case "failed":
                return crawl("620", sid, "身份验证未通过");
            case "codeSent":
                return crawl("613", sid, "");
            case "done":
                return crawl("111", sid, "您的信用报告已获取，无需重复查询");
            default:
                return crawl("504", sid, "");
        }
    }

    private static final String[][] QUESTIONS = {
        {"您的公积金账户开户所在城市是？", "北京", "上海", "广州", "深圳", "以上都不是"},
        {"您的出生年份是？", "1980", "1985", "1990", "1992", "以上都不是"},
        {"您名下的信用卡数量是？", "0张", "1张", "2张", "3张及以上", "以上都不是"},
    };

    /** CreditReportQuestionResp: data = {crawlProcStatus 504, sid, creditQuestions [{questionId, question, options}]}. */
    static Reply questions(Req req) {
        String sid = req.param("sid", "");
        Session s = sessions.get(sid);
        if (s == null || s.account == null) {
            return crawl("617", sid, "登录已失效，请重新登录");
        }
        ReportAccount r = s.account;
        if (!r.state.equals("new") && !r.state.equals("failed")) {
            return crawl("111", sid, "您已提交过问题验证");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        r.rightAnswers.clear();
        for (int i = 0; i < QUESTIONS.length; i++) {
            String no = String.valueOf(i + 1);
            list.add(Map.of("questionId", no, "question", QUESTIONS[i][0], "options", List.of(QUESTIONS[i]).subList(1, 6)));
        }
        // the answers the lender's records hold for this person
        r.rightAnswers.put("1", "1");
        r.rightAnswers.put("2", r.idCard.substring(6, 10).equals("1990") ? "3" : "5");
        r.rightAnswers.put("3", "2");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("crawlProcStatus", "504");
        data.put("sid", sid);
        data.put("errorMsg", "");
        data.put("creditQuestions", list);
        return Resp.ok(data);
    }

    /**
     * answers: the chosen option (1-based) of each question, in the questions' order, with no
     * separator. All right: 505 (the identity code goes by SMS to the account's mobile; the next
     * log-in gives 613). Any wrong: 617 (the next log-in gives 620).
     */
    static Reply answers(Req req, State state) {
        String sid = req.param("sid", "");
        Session s = sessions.get(sid);
        if (s == null || s.account == null || s.account.rightAnswers.isEmpty()) {
            return crawl("608", sid, "答题已超时，请重新答题");
        }
        ReportAccount r = s.account;
        boolean right = req.param("answers", "").equals(String.join("", r.rightAnswers.values()));
        r.rightAnswers.clear();
        if (!right) {
            r.state = "failed";
            return crawl("617", sid, "问题验证未通过，请稍后重新验证");
        }
        r.state = "codeSent";
        r.identityCode = state.sendCode("sms", r.mobile, "hpf-report-identity");
        return crawl("505", sid, "问题验证已提交，身份验证码将发送至您的手机");
    }

    /** HPFRegisterResp: the identity code (searchCode) of the logged-in session; 500 crawling starts, 111 wrong code. */
    static Reply identityCode(Req req) {
        String sid = req.param("sid", "");
        Session s = sessions.get(sid);
        if (s == null || s.account == null) {
            return crawl("617", sid, "登录已失效，请重新登录");
        }
        ReportAccount r = s.account;
        if (r.identityCode == null || !r.identityCode.equals(req.param("searchCode", "").trim())) {
            return crawl("111", sid, "身份验证码错误，请核对后重新输入");
        }
        r.crawlPolls.set(0);
        return crawl("500", sid, "");
    }

    /**
     * CreditReportStatusResp {crawlProcStatus, state (1 = ask again), errorMsg, flowStatus}: the report
     * is fetched at the third poll (000; the application's flow becomes 30).
     */
    static Reply crawlStatus(Req req, State state) {
        String sid = req.param("sid", "");
        Session s = sessions.get(sid);
        if (s == null || s.account == null || s.account.identityCode == null) {
            return crawl("617", sid, "登录已失效，请重新登录");
        }
        ReportAccount r = s.account;
        Apply a = applies.computeIfAbsent(r.owner, u -> new Apply());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sid", sid);
        if (r.crawlPolls.incrementAndGet() >= 3) {
            r.state = "done";
            if (a.flow == 12 || a.flow == 31) {
                a.flow = 30;
            }
            data.put("crawlProcStatus", "000");
            data.put("state", "0");
            data.put("errorMsg", "信用报告获取成功");
        } else {
            data.put("crawlProcStatus", "001");
            data.put("state", "1");
            data.put("errorMsg", "信用报告获取中，请稍后");
        }
        data.put("flowStatus", String.valueOf(a.flow));
        return Resp.ok(data);
    }
}
