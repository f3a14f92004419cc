// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// State: everything the server knows, in memory, lost when it stops. Each area adds its part here.
package server;

import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In-memory state of the stand-in. Settings come from system properties (start.sh passes
 * {@code $SERVER_JAVA_OPTS} to the JVM), e.g. {@code SERVER_JAVA_OPTS="-Dserver.latestVersionCode=2"}:
 * <ul>
 * <li>{@code server.latestVersionCode} (1) / {@code server.latestVersionName} ("1.0"): the newest app
 * version, what /user/appUpdate offers (the manifest's versionCode is 1, so by default no update);</li>
 * <li>{@code server.forceUpdate} (false): whether that release must be installed (force_update);
 * the lender publishes another release through /backoffice/release;</li>
 * <li>{@code server.updateNotes} ("修复已知问题|优化使用体验"): the update's description lines, '|'-separated;</li>
 * <li>{@code server.stopNotice} (empty): when set, the servers announce a stop with this text
 * (/serverStopController/isStop, initVersion's is_Stop);</li>
 * <li>{@code server.stoppedModules} (empty): comma-separated module names (SPEED_1, SPEED_2, ...) that
 * /serverStopController/queryServerStatus reports as stopped.</li>
 * </ul>
 */
final class State {

    // ------------------------------------------------------------------ network
    /** Host name -> address, read from stubs/hosts: what HTTP-DNS (/d) answers. */
    final Map<String, String> hosts = new ConcurrentHashMap<>();
    /** Address this server listens on; HTTP-DNS answers it for names not in {@link #hosts} when no hosts file was given. */
    String bindAddress = "127.0.0.1";

    // ------------------------------------------------------------------ app init (InitApi)
    volatile int latestVersionCode = Integer.getInteger("server.latestVersionCode", 1);
    volatile String latestVersionName = System.getProperty("server.latestVersionName", "1.0");
    volatile boolean forceUpdate = Boolean.getBoolean("server.forceUpdate");
    /** The app's own package (the build's resource package), served signed as the update. */
    Path appPackage;
    /** The store holding the release key (alias melmevio-release) that signs it, and its password. */
    Path releaseKeystore;
    String storepass;
    final List<String> updateNotes = Arrays.asList(
            System.getProperty("server.updateNotes", "修复已知问题|优化使用体验").split("\\|"));

    /** Versions of the data the app caches (field names of the app's entity.YrdAsInitVersion). */
    final Map<String, Integer> dataVersions = new LinkedHashMap<>();

    /** Activations reported by /gdt/activeGdt. */
    final AtomicInteger activations = new AtomicInteger();

    static final class Banner {
        final int imgType;
        final int order;
        final String title;
        final String color;
        final String link;

        Banner(int imgType, int order, String title, String color, String link) {
            this.imgType = imgType;
            this.order = order;
            this.title = title;
            this.color = color;
            this.link = link;
        }
    }

    /** Home banners (api.lending.example/banner/getBannerListRequest). */
    final List<Banner> banners = Collections.synchronizedList(new ArrayList<>());

    static final class Advert {
        /** bootPage (full screen at start), bayWindow (floating), repayPage (on the repay page). */
        final String slot;
        final int priority;
        final String title;
        final String color;
        /** android, ios or all. */
        final String platform;
        final LocalDate begin;
        final LocalDate end;

        Advert(String slot, int priority, String title, String color, String platform, LocalDate begin, LocalDate end) {
            this.slot = slot;
            this.priority = priority;
            this.title = title;
            this.color = color;
            this.platform = platform;
            this.begin = begin;
            this.end = end;
        }
    }

    /** Operation adverts (app.normal.loanapp.example/adver/getAdverInfo); bump adverVersion on change. */
    final List<Advert> adverts = Collections.synchronizedList(new ArrayList<>());
    volatile int adverVersion = 1;

    static final class WebPage {
        /** 4: normal-loan entry banner image, 5: fast-loan page, 8: housing-fund (HPF) page. */
        final int type;
        final String name;
        final boolean image;

        WebPage(int type, String name, boolean image) {
            this.type = type;
            this.name = name;
            this.image = image;
        }
    }

    /** Configured pages (api.lending.example/configure/queryPageList). */
    final List<WebPage> webPages = Collections.synchronizedList(new ArrayList<>());

    /** Service modules and whether each is stopped (module name -> stop message, "" when open). */
    final Map<String, String> modules = new ConcurrentHashMap<>();

    /** The announced stop of the servers, "" when none. */
    volatile String stopNotice = System.getProperty("server.stopNotice", "");

    // ------------------------------------------------------------------ accounts (later areas fill these)
    static final class Account {
        final String userId;
        volatile String mobile;
        volatile String email;
        volatile String password;
        /** ID card number, set once the user's identity is verified. */
        volatile String idCard;

        Account(String userId) {
            this.userId = userId;
        }
    }

    /** Accounts by user id. */
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Login tokens: token -> user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Codes sent by SMS or mail: "purpose:target" -> code (written to the log, where testers read them). */
    final Map<String, String> codes = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();

    String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** A loan's ID step or credit report verified the user's identity with this ID card. */
    void verified(String userId, String idCard) {
        Account account = userId == null ? null : accounts.get(userId);
        if (account != null) {
            account.idCard = idCard;
        }
    }

    /** Makes a 6-digit code, keeps it and "sends" it: to the log. */
    String sendCode(String channel, String target, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + target, code);
        Log.code(channel, target, purpose, code);
        return code;
    }

    /** True once when the code matches; a used code is gone. */
    boolean useCode(String target, String purpose, String code) {
        return code != null && codes.remove(purpose + ":" + target, code);
    }

    // ------------------------------------------------------------------ initial data
    State() {
        for (String f : new String[] {"fastMsg", "normalMsg", "introduceFV", "introduceNV", "imageNV",
                "introduceBV", "startPageBV", "supportCity_version", "bank_version", "fee_version",
                "introduceHPFV", "fund_fee_version", "fundMsg", "ordinary_dict_version",
                "ordinary_fee_version", "assistantQV"}) {
            dataVersions.put(f, 1);
        }
        dataVersions.put("yrbJumpPage", 0);

        banners.add(new Banner(1, 1, "极速借款 最快1分钟审批", "e8541e", "page.html?title=fast"));
        banners.add(new Banner(1, 2, "公积金贷 凭公积金即可借款", "2e86de", "page.html?title=hpf"));
        banners.add(new Banner(1, 3, "邀请好友 领取现金券", "27ae60", "page.html?title=invite"));
        banners.add(new Banner(2, 1, "按时还款 信用更好", "8e44ad", "page.html?title=repay"));

        LocalDate today = LocalDate.now();
        adverts.add(new Advert("bootPage", 1, "新版上线", "e8541e", "all", today.minusDays(30), today.plusDays(365)));
        adverts.add(new Advert("bayWindow", 1, "福利活动", "f39c12", "android", today.minusDays(30), today.plusDays(365)));
        adverts.add(new Advert("repayPage", 1, "还款有礼", "27ae60", "all", today.minusDays(30), today.plusDays(365)));
        adverts.add(new Advert("bootPage", 2, "去年的活动", "7f8c8d", "all", today.minusDays(400), today.minusDays(300)));

        webPages.add(new WebPage(4, "normal-loan-banner", true));
        webPages.add(new WebPage(5, "fast-loan", false));
        webPages.add(new WebPage(8, "hpf-intro", false));

        modules.put("SPEED_1", "");
        modules.put("SPEED_2", "");
        for (String m : System.getProperty("server.stoppedModules", "").split(",")) {
            if (!m.isBlank()) {
                modules.put(m.trim(), "该业务正在维护中，请稍后再试");
            }
        }
    }
}
