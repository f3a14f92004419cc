// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// StatusApi: the loan status and its actions (app.normal.lender.example/apply/*, /personal/*, /bank/*,
// BaseRespNew), the fast loan's re-apply (app.speed.lender.example/apply/createApplyAgainRequest,
// BaseResp) and the supplements (app.normal.lender.example/supplement/*).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Each user (by token, or ucode "U" + user id) has at most one current application, in the states of
 * the app's entity.status.ApplicationState (sent by their names: AUDITING, AUDIT_SUPPLYED, ...) and with
 * its source: "0" normal, "1" fast, "2" housing fund. The loan areas open an application with
 * {@link #open} when the user submits one; the lender's staff move it along through the back office
 * {@code /backoffice/application} (not called by the app; testers and demos use it): {@code token}
 * (or {@code ucode}) of the user, {@code state} (name or detail code such as B_2), {@code source},
 * {@code amount}, {@code period}, {@code name} (the applicant's real name), {@code bidProgress},
 * {@code contactTypes} ("0,1,99": contacts to
 * supplement), {@code fileTypes} ("4,8": picture types to supplement); it answers the application as
 * JSON (userId, applyId, supplementId, state).
 * <p>
 * Business errors: 3007 the application is not in the state the action needs (the supplement pages
 * close on it), STA001 not logged in, STA002 a field is wrong, MAX_LIMIT more than
 * {@link #MAX_FILES} pictures of a type.
 */
final class StatusApi {
    static final int MAX_FILES = 9;
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    /** A supplement picture. */
    static final class SupplementFile {
        final String id;
        final String type;
        final byte[] data;

        SupplementFile(String id, String type, byte[] data) {
            this.id = id;
            this.type = type;
            this.data = data;
        }
    }

    /** The current application of a user. */
    static final class Application {
        final String userId;
        final String applyId;
        volatile String source;
        volatile String state = "AUDITING";
        volatile int amount = 50000;
        volatile int period = 12;
        volatile String bidProgress = "0";
        /** The credit level and the monthly fee (%) on the amount the loan was agreed at. */
        volatile String level = "A";
        volatile String monthFee = "0.49";
        /** The applicant's real name. */
        volatile String name = "";
        /** The payout card (LoanFailedBankInfo). */
        volatile String bankId = "1";
        volatile String bankAccountNo = "6222020200112233445";
        volatile String province = "110000";
        volatile String city = "110100";
        volatile String subBank = "中国工商银行北京分行营业部";
        /** What the audit asks to supplement; empty when nothing. */
        volatile String contactTypes = "";
        volatile String fileTypes = "";
        final List<Map<String, String>> contacts = new ArrayList<>();
        final List<SupplementFile> files = new ArrayList<>();

        Application(String userId, String source) {
            this.userId = userId;
            this.source = source;
            this.applyId = "A" + IDS.incrementAndGet();
        }

        String supplementId() {
            return "S" + applyId;
        }

        boolean ended() {
            return state.startsWith("END") || state.equals("APPLYING");
        }

        /**
         * The payout card the user gave its loan area; the bank is the RepayApi.BANKS entry of that id,
         * code or name ("" when none), the province that of the city's code.
         */
        void payoutCard(String bank, String cardNo, String city, String subBank) {
            bankId = "";
            for (RepayApi.Bank b : RepayApi.BANKS) {
                if (bank.equals(b.id) || bank.equals(b.code) || b.name.equals(bank) || b.name.equals("中国" + bank)) {
                    bankId = b.id;
                }
            }
            bankAccountNo = cardNo;
            province = city.substring(0, 2) + "0000";
            this.city = city;
            this.subBank = subBank;
        }
    }

    /** User id -> current application. */
    static final Map<String, Application> APPLICATIONS = new ConcurrentHashMap<>();
    /** Supplement picture id -> picture (all users). */
    private static final Map<String, SupplementFile> FILES = new ConcurrentHashMap<>();

    /** States by detail code (the app's ApplicationState): name, message shown under the steps. */
    private static final String[][] STATES = {
            {"A_0", "APPLYING", "借款申请填写中"},
            {"B_0", "AUDITING", "您的借款申请正在审核中，我们将在1-3个工作日内完成审核"},
            {"B_1", "AUDIT_SUPPLYED", "审核需要您补充资料，请在3日内补充"},
            {"B_2", "AUDIT_CONFIRMED", "您的借款申请已审核通过，请在3日内确认借款"},
            {"B_3", "AUDIT_PASSED", "您已确认借款，正在为您筹款"},
            {"C_0", "BIDING", "您的借款正在筹款中"},
            {"C_1", "BID_FAILED", "筹款未满，借款流标"},
            {"C_2", "BID_FINISHED", "筹款已满，将在1-3个工作日内放款"},
            {"D_0", "LOANING", "正在放款，预计1-3个工作日到账"},
            {"D_1", "LOAN_FAILED", "放款失败，请修改收款银行卡信息"},
            {"D_2", "LOAN_OPEN_FAILED", "放款开户失败，请修改收款银行卡信息"},
            {"E_0", "REPAYING", "借款已到账，请按时还款"},
            {"F_0", "FEE_TO_CHARGE", "借款申请审核费等待充值"},
            {"F_1", "FEE_CHARGED", "借款申请审核费充值成功"},
            {"Z_0", "END_APPLY", "您已放弃填写借款申请"},
            {"Z_1", "END_SUPPLY", "您未在规定时间内补充资料，借款申请已关闭"},
            {"Z_2", "END_CONFIRM", "您已放弃本次借款"},
            {"Z_3", "END_AUDIT_REFUSED", "很遗憾，您的借款申请未通过审核"},
            {"Z_4", "END_TO_OFFLINE", "您的借款申请已转为其他产品"},
            {"Z_5", "END_LOAN_REFUSED", "很遗憾，放款被拒绝"},
            {"Z_6", "END_BID", "您已在筹款中放弃借款"},
            {"Z_7", "END_SYSTEM_CANCEL", "借款申请已被系统撤销"},
            {"Z_8", "END_BID_FAIL_GIVEUP", "流标后您已放弃借款"},
            {"Z_9", "END", "借款已结清"},
    };

    private StatusApi() {
    }

    static void register(Routes routes, State state) {
        routes.add("/apply/getLoanStatusInfo", req -> withUser(req, state, StatusApi::status));
        routes.add("/apply/confirmAuditResult", req -> withApplication(req, state, StatusApi::confirm));
        routes.add("/apply/cancelApplyPassAuth", req -> withApplication(req, state, StatusApi::giveUp));
        routes.add("/personal/getApplyIdInfoAgain", req -> withUser(req, state, (r, u) -> reapply(u, "0")));
        routes.add("/apply/createApplyAgainRequest", req -> fastReapply(req, state));
        routes.add("/bank/getMakeLoanFailBankInfo", req -> withApplication(req, state, StatusApi::failedBank));
        routes.add("/bank/modifyMakeLoanBankInfo", req -> withApplication(req, state, (r, a) -> modifyBank(r, a, "LOAN_FAILED")));
        routes.add("/bank/modifyOpenBankAccountFailInfo", req -> withApplication(req, state, (r, a) -> modifyBank(r, a, "LOAN_OPEN_FAILED")));
        routes.add("/supplement/supplementOptionsAndStatus", req -> withApplication(req, state, StatusApi::supplementStatus));
        routes.add("/supplement/getSupplementContacts", req -> withApplication(req, state, (r, a) -> Resp.ok(a.contacts)));
        routes.add("/supplement/saveSupplementContacts", req -> withApplication(req, state, StatusApi::saveContacts));
        routes.add("/supplement/getSupplementFile", req -> withApplication(req, state, (r, a) -> Resp.ok(files(r, a, null))));
        routes.add("/supplement/getSupplementFileByType", req -> withApplication(req, state, (r, a) -> Resp.ok(files(r, a, r.param("fileType", "")))));
        routes.add("/supplement/deleteSupplementFile", req -> withApplication(req, state, StatusApi::deleteFile));
        routes.add("/supplement/uploadSupplementFile", req -> withApplication(req, state, StatusApi::upload));
        routes.add("/supplement/supplementFileImage", StatusApi::image);
        routes.add("/supplement/submitApplicationSupplement", req -> withApplication(req, state, StatusApi::submitSupplement));
        routes.add("/backoffice/application", req -> backOffice(req, state));
    }

    /** A loan area opens the user's application when the user submits one ("0" normal, "1" fast, "2" HPF). */
    static Application open(String userId, String source, int amount, int period, String name) {
        Application a = new Application(userId, source);
        a.amount = amount;
        a.period = period;
        a.name = name;
        APPLICATIONS.put(userId, a);
        return a;
    }

    interface UserHandler {
        Reply handle(Req req, String userId) throws Exception;
    }

    interface ApplicationHandler {
        Reply handle(Req req, Application a) throws Exception;
    }

    /** The user of the token, else of the ucode ("U" + user id); null when neither is known. */
    static String user(Req req, State state) {
        String id = state.tokens.get(req.param("token", ""));
        String ucode = req.param("ucode", "");
        if (id == null && ucode.startsWith("U") && state.accounts.containsKey(ucode.substring(1))) {
            id = ucode.substring(1);
        }
        return id;
    }

    static Reply withUser(Req req, State state, UserHandler handler) throws Exception {
        String userId = user(req, state);
        if (userId == null) {
            return Resp.bizError("STA001", "登录已失效，请重新登录");
        }
        return handler.handle(req, userId);
    }

    /** The user's current application; an applyId sent must be that one's. */
    static Reply withApplication(Req req, State state, ApplicationHandler handler) throws Exception {
        return withUser(req, state, (r, userId) -> {
            Application a = APPLICATIONS.get(userId);
            String applyId = r.param("applyId");
            String supplementId = r.param("supplementId");
            if (a == null || (applyId != null && !applyId.equals(a.applyId))
                    || (supplementId != null && !supplementId.equals(a.supplementId()))) {
                return Resp.bizError("3007", "借款申请不存在或已变更");
            }
            synchronized (a) {
                return handler.handle(r, a);
            }
        });
    }

    private static String[] stateOf(String nameOrCode) {
        for (String[] s : STATES) {
            if (s[0].equals(nameOrCode) || s[1].equals(nameOrCode)) {
                return s;
            }
        }
        return null;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    /**
     * BothApplyStatusResp: data = BothApplyStatus; a user without an application gets APPLYING, source "0".
     * The prior fee is the contract less 98% of it, in whole yuan.
     */
    static Reply status(Req req, String userId) {
        Application a = APPLICATIONS.get(userId);
        Map<String, Object> data = new LinkedHashMap<>();
        if (a == null) {
            data.put("applySource", "0");
            data.put("origState", "APPLYING");
            data.put("applyStatusMsg", "您目前没有借款申请");
            return Resp.ok(data);
        }
        double early = a.amount - Math.round(a.amount * 0.98);
        double interest = a.amount * Double.parseDouble(a.monthFee) / 100 * a.period;
        double monthPay = (a.amount + interest) / a.period;
        Map<String, Object> fee = new LinkedHashMap<>();
        fee.put("riskLevel", a.level.charAt(0) - 'A' + 1);
        fee.put("riskLevelName", a.level);
        fee.put("monthCost", a.monthFee + "%");
        fee.put("monthCostName", "每月综合费率");
        fee.put("loanType", "1");
        fee.put("borrowPeriod", String.valueOf(a.period));
        fee.put("borrowRate", "10.0");
        fee.put("month_fee", a.monthFee);
        fee.put("once_fee", "2%");
        data.put("applyId", a.applyId);
        data.put("applySource", a.source);
        data.put("origState", a.state);
        data.put("applyStatusMsg", stateOf(a.state)[2]);
        data.put("fee", fee);
        data.put("period", String.valueOf(a.period));
        data.put("amountContract", String.valueOf(a.amount));
        data.put("earlyStageServiceFee", money(early));
        data.put("amountInHand", money(a.amount - early));
        data.put("monthPay", money(monthPay));
        data.put("totalInterest", money(interest));
        data.put("totalFee", money(early));
        data.put("totalPay", money(a.amount + interest));
        data.put("bidProgress", a.bidProgress);
        return Resp.ok(data);
    }

    /** Confirms the audit result: the loan goes to fund raising. */
    static Reply confirm(Req req, Application a) {
        if (!a.state.equals("AUDIT_CONFIRMED")) {
            return Resp.bizError("3007", "当前借款不能确认");
        }
        a.state = "AUDIT_PASSED";
        a.bidProgress = "0";
        return Resp.ok(null);
    }

    /** Gives up a loan whose audit passed. */
    static Reply giveUp(Req req, Application a) {
        if (!a.state.equals("AUDIT_CONFIRMED")) {
            return Resp.bizError("3007", "当前借款不能放弃");
        }
        a.state = "END_CONFIRM";
        return Resp.ok(null);
    }

    /** A new application once the current one has ended; data = {applyId}. */
    static Reply reapply(String userId, String source) {
        Application current = APPLICATIONS.get(userId);
        if (current != null && !current.ended()) {
            return Resp.bizError("3007", "当前借款尚未结束，不能重新申请");
        }
        Application a = new Application(userId, source);
        a.state = "APPLYING";
        APPLICATIONS.put(userId, a);
        return Resp.ok(Map.of("applyId", a.applyId));
    }

    /** Fast re-apply (BaseResp, status 200), the user by ucode; the json parameter is empty. */
    static Reply fastReapply(Req req, State state) {
        String userId = user(req, state);
        if (userId == null || Crypto.jsonParam(req) == null) {
            return Resp.fail(401, "请先登录");
        }
        Application current = APPLICATIONS.get(userId);
        if (current != null && !current.ended()) {
            return Resp.fail(300, "当前借款尚未结束，不能重新申请");
        }
        reapply(userId, "1");
        return Resp.ok200("重新申请成功", null);
    }

    /** LoanFailedBankInfoResp: the payout card of a loan whose payout failed. */
    static Reply failedBank(Req req, Application a) {
        if (!a.state.equals("LOAN_FAILED") && !a.state.equals("LOAN_OPEN_FAILED")) {
            return Resp.bizError("3007", "当前借款不需要修改银行卡");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        RepayApi.Bank bank = bank(a.bankId);
        data.put("userId", a.userId);
        data.put("applyId", a.applyId);
        data.put("userName", a.name);
        data.put("bankId", a.bankId);
        data.put("bankCode", bank == null ? "" : bank.code);
        data.put("bankName", bank == null ? "" : bank.name);
        data.put("bankAccountNo", a.bankAccountNo);
        data.put("accountBankProvince", a.province);
        data.put("accountBankCity", a.city);
        data.put("accountBankName", a.subBank);
        return Resp.ok(data);
    }

    private static RepayApi.Bank bank(String id) {
        for (RepayApi.Bank b : RepayApi.BANKS) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    /** Saves the corrected payout card of a failed payout (each failure kind has its endpoint); payout again. */
    static Reply modifyBank(Req req, Application a, String failure) {
        if (!a.state.equals(failure)) {
            return Resp.bizError("3007", "当前借款不能修改这类银行卡信息");
        }
        String cardNo = req.param("bankAccountNo", "");
        if (!cardNo.matches("\\d{16,19}")) {
            return Resp.bizError("STA002", "银行卡号不正确");
        }
        if (bank(req.param("bankId", "")) == null) {
            return Resp.bizError("STA002", "请选择开户银行");
        }
        if (!req.param("accountBankProvince", "").matches("\\d{6}") || !req.param("accountBankCity", "").matches("\\d{6}")) {
            return Resp.bizError("STA002", "请选择开户城市");
        }
        if (req.param("accountBankName", "").isBlank()) {
            return Resp.bizError("STA002", "请填写开户支行");
        }
        a.bankAccountNo = cardNo;
        a.bankId = req.param("bankId");
        a.province = req.param("accountBankProvince");
        a.city = req.param("accountBankCity");
        a.subBank = req.param("accountBankName");
        a.state = "LOANING";
        return Resp.ok(Map.of());
    }

    private static boolean contactsDone(Application a) {
        for (String type : a.contactTypes.split(",")) {
            boolean found = type.isEmpty();
            for (Map<String, String> c : a.contacts) {
                found |= type.equals(c.get("contactType"));
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static boolean filesDone(Application a) {
        for (String type : a.fileTypes.split(",")) {
            if (!type.isEmpty() && files(null, a, type).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** SupplementInfoStatusResp: what to supplement ("0" done, "1" not yet); types null when none asked. */
    static Reply supplementStatus(Req req, Application a) {
        if (!a.state.equals("AUDIT_SUPPLYED")) {
            return Resp.bizError("3007", "当前借款不需要补充资料");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("applyId", a.applyId);
        data.put("userId", a.userId);
        data.put("supplementId", a.supplementId());
        if (!a.contactTypes.isEmpty()) {
            data.put("supplementContactType", a.contactTypes);
            data.put("contactStatus", contactsDone(a) ? "0" : "1");
        }
        if (!a.fileTypes.isEmpty()) {
            data.put("supplementFileType", a.fileTypes);
            data.put("fileStatus", filesDone(a) ? "0" : "1");
        }
        return Resp.ok(data);
    }

    /** sv = SupplementVO JSON {supplementContacts: [SupplementContactModel]}: every asked type, with a phone (and a name but for 99). */
    static Reply saveContacts(Req req, Application a) {
        if (!a.state.equals("AUDIT_SUPPLYED")) {
            return Resp.bizError("3007", "当前借款不需要补充资料");
        }
        JsonArray list;
        try {
            list = JsonParser.parseString(req.param("sv", "")).getAsJsonObject().getAsJsonArray("supplementContacts");
        } catch (RuntimeException e) {
            list = null;
        }
        if (list == null) {
            return Resp.bizError("STA002", "联系人信息不能为空");
        }
        List<Map<String, String>> contacts = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> c = new LinkedHashMap<>();
            for (String f : new String[] {"supplementInfoId", "contactType", "contactName", "contactTel", "contactRelation"}) {
                c.put(f, o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "");
            }
            if (!("," + a.contactTypes + ",").contains("," + c.get("contactType") + ",")) {
                return Resp.bizError("STA002", "联系人类型不正确");
            }
            if (!c.get("contactTel").matches("[0-9-]{7,13}") || (!c.get("contactType").equals("99") && c.get("contactName").isBlank())) {
                return Resp.bizError("STA002", "请填写完整的联系人姓名和电话");
            }
            c.put("contactId", "C" + IDS.incrementAndGet());
            contacts.add(c);
        }
        a.contacts.clear();
        a.contacts.addAll(contacts);
        if (!contactsDone(a)) {
            return Resp.bizError("STA002", "请填写所有联系人");
        }
        return Resp.ok(null);
    }

    /** The supplement pictures (SupplementImageEntry: uploaded, flag 0), all or of one type. */
    static List<Map<String, Object>> files(Req req, Application a, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SupplementFile f : a.files) {
            if (type == null || type.equals(f.type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fileURL", (req == null ? "" : req.baseUrl()) + "/supplement/supplementFileImage?id=" + f.id);
                m.put("fileType", f.type);
                m.put("uoloadFlag", 0);
                m.put("uuid", f.id);
                list.add(m);
            }
        }
        return list;
    }

    static Reply deleteFile(Req req, Application a) {
        String id = req.param("supplementFileId", "");
        if (!a.files.removeIf(f -> f.id.equals(id))) {
            return Resp.bizError("STA002", "图片不存在");
        }
        FILES.remove(id);
        return Resp.ok(null);
    }

    /** Multipart: token, applyId, fileType, file. UpLoadImageResp. */
    static Reply upload(Req req, Application a) {
        if (!a.state.equals("AUDIT_SUPPLYED")) {
            return Resp.bizError("3007", "当前借款不需要补充资料");
        }
        String type = req.param("fileType", "");
        Req.Part part = req.file("file");
        if (!("," + a.fileTypes + ",").contains("," + type + ",") || part == null || part.data.length == 0) {
            return Resp.bizError("STA002", "图片类型或文件不正确");
        }
        if (files(null, a, type).size() >= MAX_FILES) {
            return Resp.bizError("MAX_LIMIT", "该类图片最多上传" + MAX_FILES + "张");
        }
        SupplementFile f = new SupplementFile("F" + IDS.incrementAndGet(), type, part.data);
        a.files.add(f);
        FILES.put(f.id, f);
        return Resp.ok(Map.of());
    }

    static Reply image(Req req) {
        SupplementFile f = FILES.get(req.param("id", ""));
        return f == null ? Reply.error(404, "no such picture") : Reply.of(200, "image/jpeg", f.data);
    }

    /** Hands the supplements in: the audit goes on. */
    static Reply submitSupplement(Req req, Application a) {
        if (!a.state.equals("AUDIT_SUPPLYED")) {
            return Resp.bizError("3007", "当前借款不需要补充资料");
        }
        if (!contactsDone(a) || !filesDone(a)) {
            return Resp.bizError("STA003", "请先补充完整资料");
        }
        a.state = "AUDITING";
        return Resp.ok(null);
    }

    /** The lender's staff: sets the user's application (see the class comment). */
    static Reply backOffice(Req req, State state) {
        String userId = user(req, state);
        if (userId == null) {
            return Reply.error(400, "unknown user: send the token (or ucode) of a logged-in user");
        }
        String[] st = stateOf(req.param("state", "AUDITING"));
        if (st == null) {
            return Reply.error(400, "unknown state " + req.param("state"));
        }
        Application a = APPLICATIONS.get(userId);
        String source = req.param("source", a == null ? "0" : a.source);
        if (a == null || !a.source.equals(source)) {
            a = open(userId, source, req.intParam("amount", 50000), req.intParam("period", 12), "");
        }
        a.state = st[1];
        a.amount = req.intParam("amount", a.amount);
        a.period = req.intParam("period", a.period);
        a.bidProgress = req.param("bidProgress", a.bidProgress);
        a.name = req.param("name", a.name);
        a.contactTypes = req.param("contactTypes", a.contactTypes);
        a.fileTypes = req.param("fileTypes", a.fileTypes);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        data.put("applyId", a.applyId);
        data.put("supplementId", a.supplementId());
        data.put("state", a.state);
        return Reply.json(data);
    }
}
