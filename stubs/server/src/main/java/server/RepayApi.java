// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// RepayApi: repayment (api.service.example/repayMent/*, /bank/getQciRequest, /bank/getPayBankLabel),
// auto-repay (api.lending.example/autoRepay/*) and the cash account (api.lending.example/withdraw/*).
// Each user (ucode "U<userId>" on api.service.example, token elsewhere) repays the application of
// theirs that is repaying (StatusApi): its plan is made when first asked for, none while there is
// none; pay orders take an SMS code (written to the log), then are "processing" until the result is
// asked for once more, and only then settle against the periods. The account name is the
// applicant's name.
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class RepayApi {
    /** A bank the stand-in knows: card-number prefix, ids, single-payment limit, whether it pays online. */
    static final class Bank {
        final String prefix;
        final String id;
        final String code;
        final String name;
        final String limit;
        final String dayLimit;
        final boolean pay;
        final String color;

        Bank(String prefix, String id, String code, String name, String limit, String dayLimit, boolean pay, String color) {
            this.prefix = prefix;
            this.id = id;
            this.code = code;
            this.name = name;
            this.limit = limit;
            this.dayLimit = dayLimit;
            this.pay = pay;
            this.color = color;
        }
    }

    static final List<Bank> BANKS = Arrays.asList(
            new Bank("622202", "1", "ICBC", "中国工商银行", "50000.00", "100000.00", true, "c7000b"),
            new Bank("622700", "2", "CCB", "中国建设银行", "50000.00", "100000.00", true, "0066b3"),
            new Bank("622848", "3", "ABC", "中国农业银行", "20000.00", "50000.00", true, "008c6e"),
            new Bank("621661", "4", "BOC", "中国银行", "20000.00", "50000.00", true, "a71e32"),
            new Bank("622588", "5", "CMB", "招商银行", "500.00", "5000.00", true, "d6001c"),
            new Bank("623058", "6", "PAB", "平安银行", "10000.00", "20000.00", false, "ff6600"));

    /** Code to name of the provinces, cities and districts the app's pickers offer (its city.txt, read at start). */
    static final Map<String, String> CITIES = new ConcurrentHashMap<>();

    static void readCities(Path file) throws IOException {
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        for (JsonElement city : json.getAsJsonArray("cities")) {
            CITIES.put(city.getAsJsonObject().get("city_code").getAsString(), city.getAsJsonObject().get("city_name").getAsString());
        }
    }

    /** One period of the repayment plan (field names of the app's entity.repay.Debt). */
    static final class Period {
        int period_num;
        String plan_id;
        String plan_pay_principal;
        String plan_pay_interest;
        String plan_pay_amt;
        String actual_pay_amt = "0.00";
        /** 0 unpaid, 1 repaid, 2 partly repaid. */
        int actual_pay_status;
        int is_overdue;
        int is_current;
        String period_start_time;
        String period_end_time;
        String year;
    }

    /** A pay order: "sms" waits for its code, "processing" until settled, then "success". */
    static final class Order {
        final String orderNo;
        final BigDecimal total;
        final BigDecimal fromBalance;
        final BigDecimal fromCard;
        final BigDecimal fromCoins;
        final String mobile;
        final String cardNo;
        final String bankName;
        volatile String status;
        volatile int polls;
        volatile long processingSince;

        Order(String orderNo, BigDecimal total, BigDecimal fromBalance, BigDecimal fromCard, BigDecimal fromCoins,
              String mobile, String cardNo, String bankName) {
            this.orderNo = orderNo;
            this.total = total;
            this.fromBalance = fromBalance;
            this.fromCard = fromCard;
            this.fromCoins = fromCoins;
            this.mobile = mobile;
            this.cardNo = cardNo;
            this.bankName = bankName;
        }
    }

    /** Everything one user has here. */
    static final class Debts {
        final String userId;
        /** The application the plan repays; null while there is none. */
        String applyId;
        final List<Period> periods = new ArrayList<>();
        BigDecimal balance = new BigDecimal("50.00");
        BigDecimal coins = new BigDecimal("20");
        final Map<String, Order> orders = new LinkedHashMap<>();
        /** Cards paid with, newest first (UserBankInfo fields). */
        final List<Map<String, String>> payCards = new ArrayList<>();
        /** Auto-repay: 0 not authorised, 1 not open, 2 open, 3 failed. */
        int openStatus = 1;
        String openDate = "";
        final List<Map<String, Object>> autoRepayCards = new ArrayList<>();
        String authDay = "";
        int authAttempts;

        Debts(String userId) {
            this.userId = userId;
        }

        /** The applicant's real name; "" without an application. */
        String name() {
            StatusApi.Application a = StatusApi.APPLICATIONS.get(userId);
            return a == null ? "" : a.name;
        }
    }

    private static final Map<String, Debts> users = new ConcurrentHashMap<>();
    private static final AtomicInteger orderIds = new AtomicInteger(1);
    private static final String JSON_KEY = "<APP_CRYPTO_KEY>";
    /** -Dserver.autoRepayEmergencyClose=true: auto-repay authorisation is shut down (error 3002). */
    private static final boolean EMERGENCY_CLOSE = Boolean.getBoolean("server.autoRepayEmergencyClose");

    private RepayApi() {
    }

    static void register(Routes routes, State state) {
        routes.add("/repayMent/getCurrent", req -> withUcode(req, state, d -> current(d)));
        routes.add("/repayMent/getAllList", req -> withUcode(req, state, d -> Resp.ok200("成功", debtData(d, d.periods))));
        routes.add("/repayMent/toPayRequest", req -> withUcode(req, state, d -> payRequest(req, state, d)));
        routes.add("/repayMent/submitPayVerifyCode", req -> withUcode(req, state, d -> verifyPay(req, state, d)));
        routes.add("/repayMent/getRepayResultInfo", req -> withUcode(req, state, d -> payResult(req, d)));
        routes.add("/repayMent/getPayBankHistoryList", req -> withUcode(req, state, d -> Resp.ok200("成功",
                Map.of("hasHistory", d.payCards.isEmpty() ? 0 : 1, "payBankList", d.payCards))));
        routes.add("/bank/getQciRequest", req -> withUcode(req, state, d -> bankLimit(req)));
        routes.add("/bank/getPayBankLabel", req -> Resp.ok200("成功", Map.of("payBankString", supportText(true))));

        routes.add("/autoRepay/getAutoRepayInfo", req -> withToken(req, state, d -> Resp.ok(autoRepayInfo(d))));
        routes.add("/autoRepay/identifyBank", req -> withToken(req, state, d -> identifyBank(req)));
        routes.add("/autoRepay/getSupportBank", req -> withToken(req, state, d -> Resp.ok(Map.of("bankList", supportText(false)))));
        routes.add("/autoRepay/getValidYrb", req -> withToken(req, state, d -> Resp.ok(Map.of("validYrb", d.coins.toPlainString(), "percent", "0.01"))));
        routes.add("/autoRepay/openUpdateAutoRepay", req -> withToken(req, state, d -> openAutoRepay(req, state, d)));
        routes.add("/autoRepay/submitSms", req -> withToken(req, state, d -> autoRepaySms(req, state, d)));
        routes.add("/autoRepay/closeAutoRepay", req -> withToken(req, state, d -> {
            d.openStatus = 1;
            return Resp.ok(Map.of());
        }));

        routes.add("/withdraw/getAccountName", req -> withToken(req, state, d -> d.name().isEmpty()
                ? Resp.bizError("CASH001", "未找到您的借款申请") : Resp.ok(Map.of("accountName", d.name()))));
        routes.add("/withdraw/getSubBankList", req -> withToken(req, state, d -> subBanks(req)));
        routes.add("/withdraw/getBankList", req -> withToken(req, state, d -> bankList()));
        routes.add("/withdraw/getUserInfo", req -> withToken(req, state, d -> cashUser(req, state, d)));
    }

    interface UserHandler {
        Reply handle(Debts debts) throws Exception;
    }

    /** api.service.example knows the user by ucode ("U" + user id), sent while logged in. */
    static Reply withUcode(Req req, State state, UserHandler handler) throws Exception {
        String ucode = req.param("ucode", "");
        if (!ucode.startsWith("U") || !state.accounts.containsKey(ucode.substring(1))) {
            return Resp.fail(401, "请先登录");
        }
        Debts d = debts(ucode.substring(1));
        synchronized (d) {
            return handler.handle(d);
        }
    }

    /** api.lending.example knows the user by token. */
    static Reply withToken(Req req, State state, UserHandler handler) throws Exception {
        String userId = state.tokens.get(req.param("token", ""));
        if (userId == null) {
            return Resp.bizError("AUTH001", "登录已过期，请重新登录");
        }
        Debts d = debts(userId);
        synchronized (d) {
            return handler.handle(d);
        }
    }

    /**
     * The user's state, with the plan of the user's repaying application once it repays: as the
     * status pages tell it, the amount in equal monthly parts (the last one takes the rounding), each
     * with the monthly fee on the amount, the first due a month from the day the plan is made.
     */
    static Debts debts(String userId) {
        Debts d = users.computeIfAbsent(userId, Debts::new);
        StatusApi.Application a = StatusApi.APPLICATIONS.get(userId);
        synchronized (d) {
            if (a != null && "REPAYING".equals(a.state) && !a.applyId.equals(d.applyId)) {
                d.applyId = a.applyId;
                d.periods.clear();
                BigDecimal amount = new BigDecimal(a.amount);
                BigDecimal part = amount.divide(BigDecimal.valueOf(a.period), 2, RoundingMode.DOWN);
                BigDecimal fee = amount.multiply(new BigDecimal(a.monthFee).movePointLeft(2)).setScale(2, RoundingMode.HALF_UP);
                LocalDate due = LocalDate.now();
                for (int i = 1; i <= a.period; i++) {
                    BigDecimal principal = i < a.period ? part : amount.subtract(part.multiply(BigDecimal.valueOf(a.period - 1)));
                    Period p = new Period();
                    p.period_num = i;
                    p.plan_id = a.applyId + "-" + i;
                    p.plan_pay_principal = principal.setScale(2).toPlainString();
                    p.plan_pay_interest = fee.toPlainString();
                    p.plan_pay_amt = principal.add(fee).setScale(2).toPlainString();
                    p.period_start_time = due + " 00:00:00";
                    due = due.plusMonths(1);
                    p.period_end_time = due + " 23:59:59";
                    p.year = String.valueOf(due.getYear());
                    d.periods.add(p);
                }
            }
        }
        return d;
    }

    static Period currentPeriod(Debts d) {
        for (Period p : d.periods) {
            if (p.actual_pay_status != 1) {
                return p;
            }
        }
        return null;
    }

    static BigDecimal owed(Period p) {
        return p == null ? BigDecimal.ZERO : new BigDecimal(p.plan_pay_amt).subtract(new BigDecimal(p.actual_pay_amt));
    }

    static Map<String, Object> debtData(Debts d, List<Period> list) {
        Period current = currentPeriod(d);
        for (Period p : d.periods) {
            p.is_current = p == current ? 1 : 0;
            p.is_overdue = p.actual_pay_status != 1 && LocalDate.parse(p.period_end_time.substring(0, 10)).isBefore(LocalDate.now()) ? 1 : 0;
        }
        BigDecimal left = BigDecimal.ZERO;
        for (Period p : d.periods) {
            left = left.add(owed(p));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("canRepay", 1);
        data.put("remain", d.balance.setScale(2).toPlainString());
        data.put("repayType", 0);
        data.put("repayDate", current == null ? "" : current.period_end_time);
        data.put("repayAmt", owed(current).setScale(2).toPlainString());
        data.put("leftTotalPayAmt", left.setScale(2).toPlainString());
        data.put("totalRepayment", left.setScale(2).toPlainString());
        return data;
    }

    /** The period due now; repayment is not allowed while a payment is being processed. */
    static Reply current(Debts d) {
        settleDue(d);
        Period current = currentPeriod(d);
        Map<String, Object> data = debtData(d, current == null ? new ArrayList<>() : List.of(current));
        for (Order o : d.orders.values()) {
            if ("processing".equals(o.status)) {
                data.put("canRepay", 2);
                data.put("descCode", "PROCESSING");
                data.put("descContent", "您有一笔还款正在处理中，请稍后刷新");
            }
        }
        return Resp.ok200("成功", data);
    }

    static BigDecimal amount(JsonObject json, String key) {
        String v = str(json, key).replace(",", "");
        try {
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Repayment data is sent back encrypted: {"errorCode":"000" when accepted,"desc","orderNo"}. */
    static Reply payAnswer(String errorCode, String desc, String orderNo) throws Exception {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("errorCode", errorCode);
        v.put("desc", desc);
        if (orderNo != null) {
            v.put("orderNo", orderNo);
        }
        return Resp.ok200("成功", encrypt(Json.GSON.toJson(v)));
    }

    static Reply payRequest(Req req, State state, Debts d) throws Exception {
        JsonObject json = Crypto.jsonParam(req);
        if (json == null) {
            return Resp.fail(400, "参数错误");
        }
        BigDecimal total = amount(json, "totalPayAmt");
        BigDecimal fromBalance = amount(json, "useAccountAmt");
        BigDecimal fromCard = amount(json, "toPayAmt");
        BigDecimal fromCoins = "true".equals(str(json, "isPayByYrb")) ? amount(json, "yrbPayAmt") : BigDecimal.ZERO;
        if (total == null || fromBalance == null || fromCard == null || fromCoins == null || total.signum() <= 0) {
            return payAnswer("103", "还款金额有误", null);
        }
        settleDue(d);
        for (Order o : d.orders.values()) {
            if ("processing".equals(o.status)) {
                return payAnswer("107", "您有一笔还款正在处理中，请稍后再试", null);
            }
        }
        if (total.compareTo(owed(currentPeriod(d))) > 0) {
            return payAnswer("102", "还款金额不能超过应还金额" + owed(currentPeriod(d)).setScale(2) + "元", null);
        }
        if (fromBalance.compareTo(d.balance) > 0 || fromCoins.compareTo(d.coins) > 0
                || fromBalance.add(fromCard).add(fromCoins).subtract(total).abs().compareTo(new BigDecimal("0.01")) > 0) {
            return payAnswer("103", "还款金额有误", null);
        }
        String mobile = str(json, "mobileNo");
        String card = str(json, "bankAccountNo").replace(" ", "");
        String orderNo = "R" + System.currentTimeMillis() + orderIds.getAndIncrement();
        Order order = new Order(orderNo, total, fromBalance, fromCard, fromCoins, mobile, card, str(json, "bankName"));
        if (fromCard.signum() > 0) {
            Bank bank = bank(card);
            if (bank == null || !bank.pay) {
                return payAnswer("105", "该银行卡暂不支持在线还款", null);
            }
            if (fromCard.compareTo(new BigDecimal(bank.limit)) > 0) {
                return payAnswer("104", "超过" + bank.name + "单笔限额" + bank.limit + "元", null);
            }
            if (!mobile.matches("1\\d{10}")) {
                return payAnswer("108", "请填写银行预留手机号", null);
            }
            order.status = "sms";
            state.sendCode("sms", mobile, "repay:" + orderNo);
        } else {
            processing(order);
        }
        d.orders.put(orderNo, order);
        return payAnswer("000", fromCard.signum() > 0 ? "验证码已发送" : "还款已提交", orderNo);
    }

    static void processing(Order order) {
        order.status = "processing";
        order.processingSince = System.currentTimeMillis();
    }

    static Reply verifyPay(Req req, State state, Debts d) throws Exception {
        JsonObject json = Crypto.jsonParam(req);
        Order order = json == null ? null : d.orders.get(str(json, "orderNo"));
        if (order == null || !"sms".equals(order.status)) {
            return payAnswer("106", "订单不存在或已提交", null);
        }
        if (!state.useCode(order.mobile, "repay:" + order.orderNo, str(json, "verifyCode"))) {
            return payAnswer("101", "验证码错误，请重新输入", order.orderNo);
        }
        processing(order);
        Bank bank = bank(order.cardNo);
        d.payCards.removeIf(c -> order.cardNo.equals(c.get("cardNo")));
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bank_id", bank.id);
        card.put("bankName", order.bankName.isEmpty() ? bank.name : order.bankName);
        card.put("cardNo", order.cardNo);
        card.put("icon", icon(req, bank));
        card.put("limit", bank.limit);
        card.put("phoneNumber", order.mobile);
        d.payCards.add(0, card);
        return payAnswer("000", "还款已提交", order.orderNo);
    }

    /** The first ask for a processing order answers "processing"; the next one (or 5 s later) settles it. */
    static Reply payResult(Req req, Debts d) throws Exception {
        JsonObject json = Crypto.jsonParam(req);
        Order order = json == null ? null : d.orders.get(str(json, "orderNo"));
        if (order == null || "sms".equals(order.status)) {
            return Resp.fail(400, "还款订单不存在");
        }
        if ("processing".equals(order.status) && order.polls++ > 0) {
            settle(d, order);
        }
        settleDue(d);
        boolean done = "success".equals(order.status);
        return Resp.ok200("成功", Map.of("repayStatus", done ? 1 : 2,
                "repayMessage", done ? "还款成功" + order.total.setScale(2) + "元" : "还款处理中"));
    }

    static void settleDue(Debts d) {
        for (Order o : d.orders.values()) {
            if ("processing".equals(o.status) && System.currentTimeMillis() - o.processingSince > 5000) {
                settle(d, o);
            }
        }
    }

    /** Takes the balance and coins used and puts the whole amount against the periods in order. */
    static void settle(Debts d, Order order) {
        d.balance = d.balance.subtract(order.fromBalance);
        d.coins = d.coins.subtract(order.fromCoins);
        BigDecimal left = order.total;
        for (Period p : d.periods) {
            if (left.signum() <= 0) {
                break;
            }
            BigDecimal part = owed(p).min(left);
            if (part.signum() > 0) {
                p.actual_pay_amt = new BigDecimal(p.actual_pay_amt).add(part).setScale(2).toPlainString();
                p.actual_pay_status = owed(p).signum() == 0 ? 1 : 2;
                left = left.subtract(part);
            }
        }
        order.status = "success";
        Log.info("    repayment %s settled: %s", order.orderNo, order.total);
    }

    static Reply bankLimit(Req req) {
        JsonObject json = Crypto.jsonParam(req);
        Bank bank = json == null ? null : bank(str(json, "bankAccountNo").replace(" ", ""));
        if (bank == null) {
            return Resp.fail(201, "无法识别该银行卡，请核对卡号");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isPay", bank.pay);
        data.put("issuer", bank.name);
        data.put("payLimit", bank.limit);
        data.put("dayPay", bank.dayLimit);
        data.put("icon", icon(req, bank));
        return Resp.ok200("成功", data);
    }

    static Map<String, Object> autoRepayInfo(Debts d) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bankList", d.autoRepayCards);
        data.put("openStatus", d.openStatus);
        data.put("openDate", d.openDate);
        return data;
    }

    static Reply identifyBank(Req req) {
        Bank bank = bank(req.param("bankAccount", "").replace(" ", ""));
        if (bank == null) {
            return Resp.bizError("AR001", "暂不支持该银行卡，请换一张卡");
        }
        return Resp.ok(Map.of("bankCode", bank.code, "bankId", bank.id, "bankName", bank.name));
    }

    /** Checks the card against its bank and the day's attempts, then sends the code. */
    static Reply openAutoRepay(Req req, State state, Debts d) {
        String today = LocalDate.now().toString();
        if (!today.equals(d.authDay)) {
            d.authDay = today;
            d.authAttempts = 0;
        }
        if (EMERGENCY_CLOSE) {
            return Resp.bizError("3002", "自动还款授权已启动紧急关闭，请稍后再试");
        }
        if (++d.authAttempts > 5) {
            return Resp.bizError("3001", "今日授权次数已超出，请明天再试");
        }
        Bank bank = bank(req.param("bankAccount", "").replace(" ", ""));
        if (bank == null || !bank.id.equals(req.param("bankId"))) {
            return Resp.bizError("3003", "银行卡信息有误，请检查银行卡信息后修改");
        }
        String mobile = req.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return Resp.bizError("3004", "请填写银行预留手机号");
        }
        state.sendCode("sms", mobile, "autorepay");
        return Resp.ok(Map.of());
    }

    static Reply autoRepaySms(Req req, State state, Debts d) {
        String mobile = req.param("mobile", "");
        if (!state.useCode(mobile, "autorepay", req.param("smsVerifyCode"))) {
            return Resp.bizError("3005", "短信验证码错误，请重新输入");
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("dataStatus", 1);
        card.put("bankCardOwner", req.param("bankCardOwner", ""));
        card.put("bankName", req.param("bankName", ""));
        card.put("bankAccount", req.param("bankAccount", "").replace(" ", ""));
        card.put("bankId", req.param("bankId", ""));
        card.put("mobile", mobile);
        card.put("subBankName", req.param("subBankName", ""));
        card.put("provinceCode", req.param("provinceCode", ""));
        card.put("cityCode", req.param("cityCode", ""));
        d.autoRepayCards.removeIf(c -> card.get("bankAccount").equals(c.get("bankAccount")));
        d.autoRepayCards.add(0, card);
        d.openStatus = 2;
        d.openDate = LocalDate.now().toString();
        return Resp.ok(Map.of());
    }

    /** Sub-branches of a bank in a city: the bank's name, the city and a few branch names. */
    static Reply subBanks(Req req) {
        String code = req.param("bankCode", "");
        Bank bank = null;
        for (Bank b : BANKS) {
            if (b.code.equals(code) || b.id.equals(code)) {
                bank = b;
            }
        }
        return Resp.ok(Map.of("subBankList", bank == null ? List.of() : branches(bank.name, req.param("cityCode", ""))));
    }

    /**
     * A few branches of the bank in the city (or the district's city) of the code, named after the
     * province for a municipality's 市辖区; none for a code the pickers don't offer.
     */
    static List<Map<String, String>> branches(String bankName, String cityCode) {
        String city = CITIES.get(cityCode.length() == 6 ? cityCode.substring(0, 4) + "00" : cityCode);
        if ("市辖区".equals(city)) {
            city = CITIES.get(cityCode.substring(0, 2) + "0000");
        }
        List<Map<String, String>> list = new ArrayList<>();
        if (city != null) {
            for (String branch : new String[] {"分行营业部", "中关村支行", "人民路支行", "高新区支行", "火车站支行"}) {
                list.add(Map.of("subBankShortName", bankName + city.replace("市", "") + branch));
            }
        }
        return list;
    }

    static Reply bankList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Bank b : BANKS) {
            list.add(Map.of("bankCode", b.code, "bankId", b.id, "bankName", b.name));
        }
        return Resp.ok(Map.of("bankList", list));
    }

    static Reply cashUser(Req req, State state, Debts d) {
        if (d.name().isEmpty()) {
            return Resp.bizError("CASH001", "未找到您的借款申请");
        }
        State.Account account = state.accounts.get(d.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountName", d.name());
        data.put("balance", d.balance.setScale(2).toPlainString());
        data.put("mobile", account == null || account.mobile == null ? "" : account.mobile);
        data.put("OK", d.balance.signum() > 0 ? 1 : 0);
        data.put("added", d.payCards.isEmpty() ? 0 : 1);
        return Resp.ok(data);
    }

    static String supportText(boolean payOnly) {
        StringBuilder sb = new StringBuilder("支持");
        for (Bank b : BANKS) {
            if (b.pay || !payOnly) {
                sb.append(sb.length() > 2 ? "、" : "").append(b.name);
            }
        }
        return sb.toString();
    }

    static Bank bank(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return null;
        }
        for (Bank b : BANKS) {
            if (cardNo.startsWith(b.prefix)) {
                return b;
            }
        }
        return null;
    }

    static String icon(Req req, Bank bank) {
        return req.baseUrl() + "/static/img.png?w=64&h=64&c=" + bank.color;
    }

    static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString().trim() : "";
    }

    /** CryptoUtil.encrypt(text, key) as the app decrypts it: AES/ECB/PKCS5, key = SHA-256(key)[0..16], Base64. */
    static String encrypt(String text) throws Exception {
        byte[] raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(JSON_KEY.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
