// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// NormalApi: the normal loan (api.lending.example /init, /personal, /creditReport, /workContact,
// /apply, /bank, BaseRespNew). A submitted application goes to StatusApi (StatusApi.open), which
// answers the loan status the entry page asks for. Each user has at most one application in
// progress with its applyId and five steps:
//   1 personal information: "1" to fill, "2" submitted;
//   2 credit report: "0" until step 1 is done, "1" to verify, "4" verified (result to confirm),
//     "2" result confirmed, "3" skipped;
//   3 pictures (PictureApi keeps them), 4 work and contacts, 5 bank card: "0" until step 2 is done
//     or skipped, "1" to fill, "3" partly done (3 and 4) or card saved (5), "2" done / submitted,
//     and step 5 "4" when the verified credit report has expired (older than 30 days).
// The credit centre's accounts (the user's log-in at the People's Bank credit centre) are fixed and
// written to the log at start: user name, password and identity codes, one issued today and one
// issued 40 days ago (its report has expired). Captchas of the credit log-in go to the log as codes.
// The user is the one the token names (State.tokens), or the token itself when unknown, as in
// PictureApi.
package server;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class NormalApi {

    static final class Application {
        final String applyId;
        final String owner;
        /** APPLYING while the steps are filled, AUDITING once submitted (then StatusApi has it), END_APPLY when given up or refused. */
        volatile String origState = "APPLYING";
        volatile Map<String, String> personal;
        volatile String credit = "1";
        volatile String creditAmount;
        volatile String creditPeriod;
        volatile CreditAccount creditAccount;
        /** Date of the credit report verified (the issue date of the identity code used). */
        volatile LocalDate creditDate;
        volatile Map<String, String> work;
        volatile Map<String, String> contact;
        volatile boolean workContactSubmitted;
        volatile Map<String, String> bank;
        volatile int bankAuthFailures;

        Application(String applyId, String owner) {
            this.applyId = applyId;
            this.owner = owner;
        }

        boolean creditDone() {
            return "2".equals(credit) || "3".equals(credit);
        }

        boolean creditExpired() {
            return "2".equals(credit) && creditDate != null && creditDate.plusDays(30).isBefore(LocalDate.now());
        }

        long amount() {
            return Long.parseLong(personal.get("amount"));
        }
    }

    /** An account at the credit centre, with the identity codes it was sent and their issue dates. */
    static final class CreditAccount {
        final String userName;
        final String password;
        final String realName;
        final String idCardNo;
        final Map<String, LocalDate> identityCodes = new LinkedHashMap<>();

        CreditAccount(String userName, String password, String realName, String idCardNo) {
            this.userName = userName;
            this.password = password;
            this.realName = realName;
            this.idCardNo = idCardNo;
        }
    }

    /** owner -> the application in progress (or submitted: the latest one). */
    private static final Map<String, Application> applications = new ConcurrentHashMap<>();
    /** applyId -> every application ever made, so an old applyId is recognised as closed. */
    private static final Map<String, Application> byApplyId = new ConcurrentHashMap<>();
    private static final Map<String, CreditAccount> creditAccounts = new ConcurrentHashMap<>();
    private static final AtomicInteger nextApply = new AtomicInteger(1);

    static final String[] TERMS = { "12", "18", "24", "36" };
    /** The dictionary of the normal loan (init/initBaseInfo): list name -> "code:desc" items. */
    private static final String[][] DICTIONARY = {
        { "education", "c9:高中及以下", "c2:专科", "c3:本科", "c8:硕士及以上" },
        { "marriage", "1:未婚", "2:已婚", "3:离异", "4:丧偶" },
        { "realEstate", "1:有房有房贷", "2:有房无房贷", "5:无房" },
        { "position", "一线销售人员:一线销售人员", "一般员工:一般员工", "管理人员:管理人员", "退休人员:退休人员",
            "有专业技术等级证技术人员:有专业技术等级证技术人员", "其他:其他" },
        { "industry", "a15:工薪族", "a16:自营人群" },
        { "loanPurpose", "20:短期周转", "21:生意周转", "22:生活周转", "23:购物消费", "27:买房", "28:买车", "29:结婚",
            "31:教育培训", "33:装修", "34:旅游", "35:医疗", "36:日常消费" },
        { "incomeType", "1:银行代发", "0:非银行代发" },
        { "workDuration", "1:三个月", "2:三个月至六个月", "3:六个月至一年", "4:一年以上" },
        { "relationFamily", "1:父母", "2:配偶", "3:子女" },
        { "relationWork", "4:同事", "5:人事（HR）" },
        { "relationOther", "6:同学", "7:朋友", "8:老师", "9:亲属", "10:其他" },
        { "bankList", "1:工商银行", "4:建设银行", "6:招商银行", "3:农业银行", "11:交通银行", "9:浦发银行", "17:中信银行",
            "14:光大银行", "7:民生银行", "10:邮政储蓄", "5:中国银行", "16:兴业银行", "19:华夏银行", "13:广发银行", "20:平安银行" },
    };
    /** Fee levels of the normal loan: name, annual rate %, monthly fee %, one-off fee %. */
    private static final String[][] FEE_LEVELS = {
        { "AA", "10.8", "0.35", "2" }, { "A", "12.0", "0.45", "3" }, { "B", "13.2", "0.55", "4" }, { "C", "14.4", "0.65", "5" },
    };

    private NormalApi() {
    }

    static void register(Routes routes, State state) {
        CreditAccount account = new CreditAccount("zhangsan01", "Credit123", "张三", "110101199003071233");
        account.identityCodes.put("k7m2p9", LocalDate.now());
        account.identityCodes.put("x4q8t3", LocalDate.now().minusDays(40));
        creditAccounts.put(account.userName, account);
        Log.info("normal loan: credit centre account %s / %s (%s %s), identity codes k7m2p9 (issued today) and"
                + " x4q8t3 (issued 40 days ago: its report has expired)", account.userName, account.password,
                account.realName, account.idCardNo);

        routes.add("/init/initBaseInfo", req -> Resp.ok(dictionary()));
        routes.add("/init/initOrdinaryInterest", req -> fees());
        routes.add("/personal/getApplyIdInfo", req -> withOwner(req, state, owner -> Resp.ok(Map.of("applyId", current(owner).applyId))));
        routes.add("/personal/getLoanInfo", req -> withApp(req, state, app -> Resp.ok(Map.of("loanInfo", Map.of("applyId", app.applyId)))));
        routes.add("/personal/getStepAndStatus", req -> withApp(req, state, app -> Resp.ok(steps(app))));
        routes.add("/personal/submitLoanBaseInfo", req -> withApp(req, state, app -> submitPersonal(req, app)));
        routes.add("/creditReport/creditReportInfoCheckCodeRequest", req -> withApp(req, state, app -> captcha(state)));
        routes.add("/creditReport/creditReportInfoDoLoginRequest", req -> withApp(req, state, app -> creditLogin(req, state, app, false)));
        routes.add("/creditReport/fillCreditInfoWithoutStatus", req -> withApp(req, state, app -> creditLogin(req, state, app, true)));
        routes.add("/creditReport/getCreditStatusRequest", req -> withApp(req, state, NormalApi::creditStatus));
        routes.add("/creditReport/confirmCreditResult", req -> withApp(req, state, NormalApi::confirmCredit));
        routes.add("/creditReport/skipCreditRequest", req -> withApp(req, state, NormalApi::skipCredit));
        routes.add("/creditReport/cancelIncompleteApplication", req -> withApp(req, state, NormalApi::giveUp));
        routes.add("/apply/cancelIncompleteApplication", req -> withApp(req, state, NormalApi::giveUp));
        routes.add("/workContact/getWorkDetailInfo", req -> withApp(req, state, app -> Resp.ok(app.work)));
        routes.add("/workContact/getContactInfo", req -> withApp(req, state, app -> Resp.ok(app.contact)));
        routes.add("/workContact/fillWorkDetailInfo", req -> withApp(req, state, app -> saveWork(req, app)));
        routes.add("/workContact/fillContactInfo", req -> withApp(req, state, app -> saveContact(req, app)));
        routes.add("/workContact/totalSubmit", req -> withApp(req, state, NormalApi::submitWorkContact));
        routes.add("/bank/getBankInfo", req -> withApp(req, state, app -> Resp.ok(bankInfo(app))));
        routes.add("/bank/getCreditNameAndIDInfo", req -> withApp(req, state, NormalApi::creditName));
        routes.add("/bank/fillAuthenticationInfo", req -> withApp(req, state, app -> saveBank(req, app)));
        routes.add("/bank/submitApplication", req -> withApp(req, state, app -> submitApplication(app, state)));
        routes.add("/material/syncWebSiteState", req -> withApp(req, state, app -> Resp.ok(null)));
    }

    // ------------------------------------------------------------------ users and applications

    interface OwnerHandler {
        Reply handle(String owner) throws Exception;
    }

    interface AppHandler {
        Reply handle(Application app) throws Exception;
    }

    private static Reply withOwner(Req req, State state, OwnerHandler handler) throws Exception {
        String token = req.param("token", "");
        if (token.isEmpty()) {
            return Resp.bizError("10001", "请先登录");
        }
        return handler.handle(state.tokens.getOrDefault(token, token));
    }

    /** The application the request names (or the user's current one); 20401 when it is closed. */
    private static Reply withApp(Req req, State state, AppHandler handler) throws Exception {
        return withOwner(req, state, owner -> {
            String applyId = req.param("applyId", "");
            Application app = applyId.isEmpty() ? current(owner) : byApplyId.get(applyId);
            if (app == null || !app.owner.equals(owner)) {
                return Resp.bizError("20402", "借款申请不存在");
            }
            if (!"APPLYING".equals(app.origState) || applications.get(owner) != app) {
                return Resp.bizError("20401", "该借款申请已提交或已失效");
            }
            return handler.handle(app);
        });
    }

    /** The user's application in progress; a new one when there is none (or the last one ended). */
    static Application current(String owner) {
        return applications.compute(owner, (k, app) -> {
            if (app != null && !"END_APPLY".equals(app.origState)) {
                return app;
            }
            Application created = new Application(String.format("NA%06d", nextApply.getAndIncrement()), owner);
            byApplyId.put(created.applyId, created);
            Log.info("normal loan: application %s created for %s", created.applyId, owner);
            return created;
        });
    }

    private static Map<String, Object> steps(Application app) {
        String locked = app.creditDone() ? null : "0";
        Map<String, Object> three = new LinkedHashMap<>();
        three.put("status", locked != null ? locked : pictureStep(app.owner));
        Map<String, Object> four = new LinkedHashMap<>();
        four.put("status", locked != null ? locked : app.workContactSubmitted ? "2"
                : app.work != null || app.contact != null ? "3" : "1");
        four.put("work", app.work != null ? "1" : "0");
        four.put("contact", app.contact != null ? "1" : "0");
        Map<String, Object> steps = new LinkedHashMap<>();
        steps.put("stepOne", app.personal == null ? "1" : "2");
        steps.put("stepTwo", app.personal == null ? "0" : app.credit);
        steps.put("stepThree", three);
        steps.put("stepFour", four);
        steps.put("stepFive", locked != null ? locked : app.bank == null ? "1" : app.creditExpired() ? "4" : "3");
        return steps;
    }

    /**
     * The picture step from PictureApi's pictures of this user: "2" committed, "3" some uploaded,
     * "1" none. PictureApi keeps them in its own fields, read here as they stand.
     */
    @SuppressWarnings("unchecked")
    private static String pictureStep(String owner) {
        try {
            Field committed = PictureApi.class.getDeclaredField("committed");
            Field materials = PictureApi.class.getDeclaredField("materials");
            committed.setAccessible(true);
            materials.setAccessible(true);
            if (((Set<String>) committed.get(null)).contains(owner)) {
                return "2";
            }
            List<?> pictures = ((Map<String, List<?>>) materials.get(null)).get(owner);
            return pictures != null && !pictures.isEmpty() ? "3" : "1";
        } catch (ReflectiveOperationException e) {
            return "1";
        }
    }

    // ------------------------------------------------------------------ dictionary and fees

    private static Map<String, Object> dictionary() {
        Map<String, Object> dict = new LinkedHashMap<>();
        dict.put("dict_version", 4);
        for (String[] list : DICTIONARY) {
            List<Map<String, String>> items = new ArrayList<>();
            for (int i = 1; i < list.length; i++) {
                String[] pair = list[i].split(":", 2);
                items.add(Map.of("code", pair[0], "desc", pair[1]));
            }
            dict.put(list[0], items);
        }
        return dict;
    }

    /** The description of a dictionary code, or null when the list has no such code. */
    private static String desc(String list, String code) {
        for (String[] l : DICTIONARY) {
            if (l[0].equals(list)) {
                for (int i = 1; i < l.length; i++) {
                    if (l[i].startsWith(code + ":")) {
                        return l[i].substring(code.length() + 1);
                    }
                }
            }
        }
        return null;
    }

    /** NormalFeeResp extends the old BaseResp, but its status 0 is success. */
    private static Reply fees() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String term : TERMS) {
            for (int i = 0; i < FEE_LEVELS.length; i++) {
                Map<String, Object> fee = new LinkedHashMap<>();
                fee.put("riskLevel", i + 1);
                fee.put("riskLevelName", FEE_LEVELS[i][0]);
                fee.put("loanType", "0");
                fee.put("borrowPeriod", term);
                fee.put("borrowRate", FEE_LEVELS[i][1]);
                fee.put("month_fee", FEE_LEVELS[i][2]);
                fee.put("once_fee", FEE_LEVELS[i][3]);
                list.add(fee);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("message", "");
        m.put("data", Map.of("fee_version", 1, "interestList", list));
        return Reply.json(m);
    }

    // ------------------------------------------------------------------ step 1: amount and personal information

    private static Reply submitPersonal(Req req, Application app) {
        if (app.personal != null) {
            return Resp.bizError("20303", "个人信息已提交，不能修改");
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (String key : new String[] { "amount", "period", "gender", "education", "marriage", "realEstate",
                "creditCardIs", "companyCity", "incomeCardIs", "annualIncome", "purpose", "acceptableMonthRepay",
                "position", "industry" }) {
            String value = req.param(key, "");
            if (value.isEmpty()) {
                return Resp.bizError("20304", "个人信息不完整：" + key);
            }
            p.put(key, value);
        }
        long amount = number(p.get("amount"));
        if (amount < 20000 || amount > 500000) {
            return Resp.bizError("20305", "申请金额只能在2万到50万之间");
        }
        if (!List.of(TERMS).contains(p.get("period"))) {
            return Resp.bizError("20306", "借款期限只能是12、18、24或36个月");
        }
        String[][] coded = { { "education", "education" }, { "marriage", "marriage" }, { "realEstate", "realEstate" },
            { "position", "position" }, { "industry", "industry" }, { "purpose", "loanPurpose" } };
        for (String[] c : coded) {
            if (desc(c[1], p.get(c[0])) == null) {
                return Resp.bizError("20304", "个人信息有误：" + c[0]);
            }
        }
        if (number(p.get("annualIncome")) <= 0 || number(p.get("acceptableMonthRepay")) <= 0) {
            return Resp.bizError("20304", "年收入和可接受月还款须为正数");
        }
        app.personal = p;
        Log.info("normal loan: %s personal information, %s yuan for %s months", app.applyId, amount, p.get("period"));
        return Resp.ok(p);
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------ step 2: credit report

    /** An image code for the credit centre's log-in: a PNG of 6 digits; the code goes to the log. */
    private static Reply captcha(State state) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        String code = state.sendCode("image", sid, "normal-credit-captcha");
        return Resp.ok(Map.of("sid", sid, "imageCodeByte", FastApi.image(code)));
    }

    /**
     * The log-in at the credit centre fetches the user's credit report and estimates the amount: at
     * most 80% of a year's income, not above the amount applied for; under 20,000 yuan the loan is
     * refused (20501). refresh: a new report for an application whose report expired.
     */
    private static Reply creditLogin(Req req, State state, Application app, boolean refresh) {
        if (refresh ? !"2".equals(app.credit) : app.personal == null || !"1".equals(app.credit) && !"4".equals(app.credit)) {
            return Resp.bizError("20506", refresh ? "无需更新信用报告" : "请先填写个人信息");
        }
        if (!state.useCode(req.param("sid", ""), "normal-credit-captcha", req.param("imageCode", ""))) {
            return Resp.bizError("20502", "图片验证码错误，请重新输入");
        }
        CreditAccount account = creditAccounts.get(req.param("userName", ""));
        if (account == null || !account.password.equals(req.param("passWord", ""))) {
            return Resp.bizError("20504", "征信中心登录名或密码错误");
        }
        LocalDate issued = account.identityCodes.get(req.param("creditIdentitySeccode", ""));
        if (issued == null) {
            return Resp.bizError("20503", "身份验证码错误，请登录征信中心重新获取");
        }
        long income = Math.round(Double.parseDouble(app.personal.get("annualIncome")) * 10000);
        long amount = Math.min(app.amount(), income * 8 / 10 / 1000 * 1000);
        if (amount < 20000) {
            app.origState = "END_APPLY";
            Log.info("normal loan: %s refused (estimated %d yuan)", app.applyId, amount);
            return Resp.bizError("20501", "很抱歉，根据您的信用报告，您暂不符合普通模式借款条件");
        }
        app.creditAccount = account;
        app.creditDate = issued;
        state.verified(app.owner, account.idCardNo);
        app.creditAmount = String.valueOf(amount);
        app.creditPeriod = app.personal.get("period");
        if (!refresh) {
            app.credit = "4";
        }
        Log.info("normal loan: %s credit report of %s dated %s, %s yuan for %s months", app.applyId,
                account.userName, issued, app.creditAmount, app.creditPeriod);
        return Resp.ok(Map.of("amount", app.creditAmount, "period", app.creditPeriod));
    }

    private static Reply creditStatus(Application app) {
        if (app.creditAmount == null) {
            return Resp.bizError("20505", "尚未完成征信验证");
        }
        return Resp.ok(Map.of("creditResult", Map.of("amount", app.creditAmount, "period", app.creditPeriod)));
    }

    private static Reply confirmCredit(Application app) {
        if ("2".equals(app.credit)) {
            return Resp.bizError("20544", "征信结果已确认");
        }
        if (!"4".equals(app.credit)) {
            return Resp.bizError("20505", "尚未完成征信验证");
        }
        app.credit = "2";
        return Resp.ok(null);
    }

    private static Reply skipCredit(Application app) {
        if (app.personal == null || !"1".equals(app.credit)) {
            return Resp.bizError("20506", "当前不能跳过征信验证");
        }
        app.credit = "3";
        return Resp.ok(null);
    }

    private static Reply giveUp(Application app) {
        app.origState = "END_APPLY";
        Log.info("normal loan: %s given up", app.applyId);
        return Resp.ok(null);
    }

    // ------------------------------------------------------------------ step 4: work and contacts

    private static Reply saveWork(Req req, Application app) {
        if (!app.creditDone() || app.workContactSubmitted) {
            return Resp.bizError("20601", app.workContactSubmitted ? "工作和联系人信息已提交" : "请先完成征信验证");
        }
        Map<String, String> w = new LinkedHashMap<>();
        for (String key : new String[] { "companyName", "companyTel", "department", "employedDuration", "qq",
                "livingProvince", "livingCity", "livingDistrict", "livingAddress", "companyProvince", "companyCity",
                "companyDistrict", "companyAddress", "registerProvince", "registerCity", "registerDistrict",
                "registerAddress" }) {
            String value = req.param(key, "");
            if (value.isEmpty()) {
                return Resp.bizError("20602", "工作信息不完整：" + key);
            }
            w.put(key, value);
        }
        if (desc("workDuration", w.get("employedDuration")) == null || !w.get("qq").matches("[1-9]\\d{4,11}")
                || !w.get("companyDistrict").matches("\\d{6}") || !w.get("livingDistrict").matches("\\d{6}")
                || !w.get("registerDistrict").matches("\\d{6}")) {
            return Resp.bizError("20602", "工作信息有误，请检查入职时长、QQ和地址");
        }
        w.put("employedDurationDesc", desc("workDuration", w.get("employedDuration")));
        app.work = w;
        return Resp.ok(w);
    }

    private static Reply saveContact(Req req, Application app) {
        if (!app.creditDone() || app.workContactSubmitted) {
            return Resp.bizError("20601", app.workContactSubmitted ? "工作和联系人信息已提交" : "请先完成征信验证");
        }
        Map<String, String> c = new LinkedHashMap<>();
        String[][] who = { { "family", "relationFamily", "家庭" }, { "worker", "relationWork", "工作" }, { "other", "relationOther", "紧急" } };
        for (String[] w : who) {
            String relation = req.param(w[0] + "ContactRelation", "");
            String name = req.param(w[0] + "ContactName", "");
            String tel = req.param(w[0] + "ContactTel", "");
            if (desc(w[1], relation) == null || name.isEmpty() || !tel.matches("1[3-9]\\d{9}|0\\d{9,11}")) {
                return Resp.bizError("20603", w[2] + "联系人信息有误");
            }
            c.put(w[0] + "ContactRelation", relation);
            c.put(w[0] + "ContactName", name);
            c.put(w[0] + "ContactTel", tel);
        }
        c.put("familyContactRelationDesc", desc("relationFamily", c.get("familyContactRelation")));
        c.put("workContactRelationDesc", desc("relationWork", c.get("workerContactRelation")));
        c.put("otherContactRelationDesc", desc("relationOther", c.get("otherContactRelation")));
        if (c.get("familyContactTel").equals(c.get("workerContactTel")) || c.get("familyContactTel").equals(c.get("otherContactTel"))
                || c.get("workerContactTel").equals(c.get("otherContactTel"))) {
            return Resp.bizError("20604", "三位联系人的电话不能相同");
        }
        app.contact = c;
        return Resp.ok(c);
    }

    private static Reply submitWorkContact(Application app) {
        if (app.work == null || app.contact == null) {
            return Resp.bizError("20605", "请先填写工作信息和联系人信息");
        }
        app.workContactSubmitted = true;
        return Resp.ok(null);
    }

    // ------------------------------------------------------------------ step 5: bank card, submit

    private static Map<String, Object> bankInfo(Application app) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bankInfo", app.bank);
        return data;
    }

    private static Reply creditName(Application app) {
        CreditAccount a = app.creditAccount;
        return Resp.ok(Map.of("creditUserName", a == null ? "" : a.realName, "idCardNo", a == null ? "" : a.idCardNo));
    }

    /**
     * The card is checked with its bank (here: the card number's check digit). Three failed checks
     * end the card checks of this application (21702: call the service line).
     */
    private static Reply saveBank(Req req, Application app) {
        if (!app.creditDone()) {
            return Resp.bizError("21704", "请先完成征信验证");
        }
        if (app.bankAuthFailures >= 3) {
            return Resp.bizError("21702", "银行卡验证次数已达上限，请联系客服");
        }
        String userName = req.param("userName", "");
        String cardNo = req.param("cardNo", "").toUpperCase();
        String cardNum = req.param("bankCardNum", "");
        if (userName.isEmpty() || !validId(cardNo)) {
            return Resp.bizError("21701", "持卡人姓名或身份证号有误");
        }
        if (app.creditAccount != null && (!userName.equals(app.creditAccount.realName) || !cardNo.equals(app.creditAccount.idCardNo))) {
            return Resp.bizError("21701", "持卡人须与信用报告本人一致");
        }
        String bankDesc = desc("bankList", req.param("bankId", ""));
        if (bankDesc == null || req.param("accountBankName", "").isEmpty()
                || !req.param("accountBankProvince", "").matches("\\d{6}") || !req.param("accountBankCity", "").matches("\\d{6}")) {
            return Resp.bizError("21705", "请选择银行、开户城市并填写支行");
        }
        if (!luhn(cardNum)) {
            app.bankAuthFailures++;
            return app.bankAuthFailures >= 3 ? Resp.bizError("21702", "银行卡验证次数已达上限，请联系客服")
                    : Resp.bizError("21703", "银行卡验证未通过，请核对卡号（还可尝试" + (3 - app.bankAuthFailures) + "次）");
        }
        Map<String, String> b = new LinkedHashMap<>();
        for (String key : new String[] { "userName", "cardNo", "bankId", "bankCardNum", "accountBankName",
                "accountBankProvince", "accountBankCity" }) {
            b.put(key, req.param(key, ""));
        }
        b.put("bankIdDesc", bankDesc);
        app.bank = b;
        return Resp.ok(null);
    }

    private static Reply submitApplication(Application app, State state) {
        Map<String, Object> steps = steps(app);
        if (app.bank != null && app.creditExpired()) {
            return Resp.bizError("21901", "您的征信已经过期，请登录征信中心重新获取身份验证码");
        }
        if (!"2".equals(steps.get("stepOne")) || !app.creditDone() || !"2".equals(((Map<?, ?>) steps.get("stepThree")).get("status"))
                || !app.workContactSubmitted || app.bank == null) {
            return Resp.bizError("21903", "请先完成所有步骤再提交");
        }
        app.origState = "AUDITING";
        StatusApi.Application audit = StatusApi.open(app.owner, "0",
                (int) Long.parseLong(app.creditAmount != null ? app.creditAmount : app.personal.get("amount")),
                Integer.parseInt(app.personal.get("period")), app.bank.get("userName"));
        audit.payoutCard(app.bank.get("bankIdDesc"), app.bank.get("bankCardNum"), app.bank.get("accountBankCity"),
                app.bank.get("accountBankName"));
        Log.info("normal loan: %s submitted for audit (loan status %s)", app.applyId, audit.applyId);
        return Resp.ok(null);
    }

    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static boolean luhn(String card) {
        if (!card.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
