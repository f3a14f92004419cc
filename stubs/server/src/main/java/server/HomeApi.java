// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// HomeApi: what the home screen, its menu and the app's own pages call on api.lending.example:
// messages (system and per user, with read and deleted flags), feedback, hot activity, share
// content, interest rates (the fee table), the activity page in the page list, and the update package.
package server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {
    /** One message; personal ones belong to a user (ucode) and can be read and deleted. */
    static final class Message {
        final int id;
        final long createTime;
        final String title;
        final String content;
        final String url;
        volatile boolean read;
        volatile boolean deleted;

        Message(int id, long createTime, String title, String content, String url) {
            this.id = id;
            this.createTime = createTime;
            this.title = title;
            this.content = content;
            this.url = url;
        }
    }

    private static final AtomicInteger ids = new AtomicInteger(1000);
    private static final List<Message> systemMessages = new ArrayList<>();
    /** ucode -> that user's personal messages, made on the user's first visit. */
    private static final Map<String, List<Message>> personalMessages = new ConcurrentHashMap<>();
    /** Feedback kept: ucode ("" when not logged in) and the text. */
    static final List<String[]> feedbacks = new ArrayList<>();

    private HomeApi() {
    }

    static void register(Routes routes, State state) {
        long now = System.currentTimeMillis() / 1000;
        systemMessages.add(new Message(ids.incrementAndGet(), now - 3 * 86400, "系统升级公告",
                "为提供更好的服务，系统将于本周六凌晨2:00-4:00升级维护，期间暂停借款申请。", ""));
        systemMessages.add(new Message(ids.incrementAndGet(), now - 86400, "邀请好友领现金券",
                "邀请好友注册并借款成功，即可领取现金券。", "/static/page.html?title=invite"));
        // the activity page the menu opens (page list type 1)
        state.webPages.add(new State.WebPage(1, "activity", false));

        routes.add("/systemMessage/hasNewMessage", req -> hasNewMessage(req));
        routes.add("/systemMessage/getMessages", req -> systemList(req));
        routes.add("/personalMessage/getMessages", req -> personalList(req));
        routes.add("/personalMessage/readMessages", req -> markMessages(req, false));
        routes.add("/personalMessage/deleteMessage", req -> markMessages(req, true));
        routes.add("/feedback/addFeedback", HomeApi::feedback);
        routes.add("/activity/isHaveHot", req -> Resp.ok200("成功", Map.of("isHaveHot", state.webPages.isEmpty() ? 0 : 1)));
        routes.add("/activity/getShareContent", HomeApi::shareContent);
        routes.add("/init/initInterestNewRequest", req -> interest(state));
        routes.add("/download/melmevio.apk", req -> apk(state));
    }

    /** The personal messages of the logged-in user (by ucode); none when not logged in. */
    static List<Message> personal(Req req) {
        String ucode = req.param("ucode", "");
        if (ucode.isEmpty()) {
            return new ArrayList<>();
        }
        return personalMessages.computeIfAbsent(ucode, u -> {
            long now = System.currentTimeMillis() / 1000;
            List<Message> list = new ArrayList<>();
            list.add(new Message(ids.incrementAndGet(), now - 7200, "欢迎注册",
                    "欢迎您注册成为我们的用户，借款申请进度和还款提醒都会在这里通知您。", ""));
            list.add(new Message(ids.incrementAndGet(), now - 600, "借款小贴士",
                    "按时还款可以积累良好的信用记录，点击查看详情。", "/static/page.html?title=tips"));
            return list;
        });
    }

    static Map<String, Object> entry(Req req, Message m) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", String.valueOf(m.id));
        e.put("createTime", String.valueOf(m.createTime));
        e.put("messageStatus", m.read ? "1" : "0");
        e.put("messageTitle", m.title);
        e.put("messageContent", m.content);
        e.put("messageUrl", m.url.isEmpty() ? "" : req.baseUrl() + m.url);
        return e;
    }

    /**
     * The page of messages older than timeFlag (seconds; all when empty), newest first, at most
     * count (20 when not given); isLast "1" when nothing older remains.
     */
    static Map<String, Object> page(Req req, List<Message> messages, String listName) {
        JsonObject json = Crypto.jsonParam(req);
        long before = json != null && json.has("timeFlag") && !json.get("timeFlag").getAsString().isEmpty()
                ? Long.parseLong(json.get("timeFlag").getAsString()) : Long.MAX_VALUE;
        int count = json != null && json.has("count") && !json.get("count").getAsString().isEmpty()
                ? Integer.parseInt(json.get("count").getAsString()) : 20;
        List<Map<String, Object>> list = new ArrayList<>();
        int left = 0;
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.deleted || m.createTime >= before) {
                    continue;
                }
                if (list.size() < count) {
                    list.add(entry(req, m));
                } else {
                    left++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(listName, list);
        data.put("isLast", left == 0 ? "1" : "0");
        return data;
    }

    static Reply systemList(Req req) {
        return Resp.ok200("成功", page(req, systemMessages, "sysMessageList"));
    }

    static Reply personalList(Req req) {
        return Resp.ok200("成功", page(req, personal(req), "perMessageList"));
    }

    /** NewMessageResp: hasPer when the user has an unread message, hasSys when a system message is newer than timeSFlag. */
    static Reply hasNewMessage(Req req) {
        JsonObject json = Crypto.jsonParam(req);
        String sysFlag = json != null && json.has("timeSFlag") ? json.get("timeSFlag").getAsString() : "";
        long seen = sysFlag.isEmpty() ? 0 : Long.parseLong(sysFlag);
        int hasPer = 0;
        int hasSys = 0;
        for (Message m : personal(req)) {
            if (!m.deleted && !m.read) {
                hasPer = 1;
            }
        }
        for (Message m : systemMessages) {
            if (m.createTime > seen) {
                hasSys = 1;
            }
        }
        return Resp.ok200("成功", Map.of("hasPer", hasPer, "hasSys", hasSys));
    }

    /** Ids (a JSON int array) of the user's messages marked read, or deleted. */
    static Reply markMessages(Req req, boolean delete) {
        JsonObject json = Crypto.jsonParam(req);
        if (json == null || !json.has("Ids") || !json.get("Ids").isJsonArray()) {
            return Resp.fail(400, "参数错误");
        }
        if (req.param("ucode", "").isEmpty()) {
            return Resp.fail(401, "请先登录");
        }
        JsonArray wanted = json.getAsJsonArray("Ids");
        int done = 0;
        for (Message m : personal(req)) {
            for (JsonElement id : wanted) {
                if (id.getAsInt() == m.id && !m.deleted) {
                    if (delete) {
                        m.deleted = true;
                    } else {
                        m.read = true;
                    }
                    done++;
                }
            }
        }
        if (done == 0) {
            return Resp.fail(404, "消息不存在");
        }
        Log.info("    %d message(s) %s for %s", done, delete ? "deleted" : "read", req.param("ucode"));
        return Resp.ok200(delete ? "删除成功" : "成功", null);
    }

    static Reply feedback(Req req) {
        JsonObject json = Crypto.jsonParam(req);
        String content = json != null && json.has("content") ? json.get("content").getAsString().trim() : "";
        if (content.isEmpty()) {
            return Resp.fail(400, "反馈内容不能为空");
        }
        synchronized (feedbacks) {
            feedbacks.add(new String[] {req.param("ucode", ""), content});
            Log.info("    feedback #%d from '%s': %s", feedbacks.size(), req.param("ucode", ""), content);
        }
        return Resp.ok200("提交成功", null);
    }

    /** ShareContentResp: the invitation of the logged-in user; %ucode and %media are filled in by the app. */
    static Reply shareContent(Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shareTitle", "邀请好友领现金券");
        data.put("shareImgUrl", InitApi.imageUrl(req, 300, 300, "27ae60") + "&media=%media");
        data.put("shareUrl", req.baseUrl() + "/static/page.html?title=invite&ucode=%ucode&media=%media");
        data.put("shareContent", "我在这里借款，审批快到账快，邀请你一起来：");
        data.put("customShareTitle", "好友邀请你领取现金券");
        data.put("customShareDesc", "注册并借款成功即可领取");
        return Resp.ok200("成功", data);
    }

    /** YrdAsInitInterestResp: the fee table (entity.LoanFee per term) the loans and the calculator use. */
    static Reply interest(State state) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] rows = {{"3", "10%", "0.5%", "2%"}, {"6", "10%", "0.5%", "2%"}, {"12", "12%", "0.4%", "3%"},
                {"24", "12%", "0.3%", "3%"}, {"36", "13%", "0.3%", "3%"}};
        for (String[] r : rows) {
            Map<String, Object> fee = new LinkedHashMap<>();
            fee.put("borrowPeriod", r[0]);
            fee.put("borrowRate", r[1]);
            fee.put("month_fee", r[2]);
            fee.put("once_fee", r[3]);
            fee.put("loanType", "1");
            list.add(fee);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fee_version", state.dataVersions.getOrDefault("fee_version", 1));
        data.put("interestList", list);
        return Resp.ok200("成功", data);
    }

    /**
     * The package named by /user/appUpdate: the app's own (the build's resource package), signed
     * (JAR signature) with the release key; the app checks package and signature before installing.
     */
    static Reply apk(State state) throws Exception {
        if (state.appPackage == null || !Files.isRegularFile(state.appPackage) || state.releaseKeystore == null) {
            return Reply.error(404, "the app's package is not built");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(state.releaseKeystore)) {
            store.load(in, state.storepass.toCharArray());
        }
        PrivateKey key = (PrivateKey) store.getKey("melmevio-release", state.storepass.toCharArray());
        CertPath chain = CertificateFactory.getInstance("X.509")
                .generateCertPath(Arrays.asList(store.getCertificateChain("melmevio-release")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipFile zip = new ZipFile(state.appPackage.toFile())) {
            new JarSigner.Builder(key, chain).signerName("MELMEVIO").build().sign(zip, bytes);
        }
        return Reply.of(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }
}
