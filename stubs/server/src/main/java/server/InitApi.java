// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// InitApi: what the app calls while it starts: HTTP-DNS and monitor probes, activation, data
// versions, update, adverts, banners, configured pages, stop notices; and the images/pages those name.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;

final class InitApi {
    private InitApi() {
    }

    static void register(Routes routes, State state) {
        // util/HttpDnsClient.resolveDomain: GET http://<dns>/d?ttl=1&dn=HOST, parses "ip1;ip2,ttl"
        routes.add("/d", req -> httpDns(req, state));
        // util/DnsMonitorTask via HttpDnsClient.probeStatus: a body containing "200" means up
        routes.add("/monitor", req -> Reply.text("200"));
        // netservice/AppInitService (UserInfoService2)
        routes.add("/gdt/activeGdt", req -> activate(state));
        routes.add("/init/initVersion", req -> initVersion(state));
        routes.add("/user/appUpdate", req -> appUpdate(req, state));
        routes.add("/backoffice/release", req -> release(req, state));
        routes.add("/adver/getAdverInfo", req -> adverts(req, state));
        routes.add("/serverStopController/isStop", req -> stopNotice(state));
        routes.add("/serverStopController/queryServerStatus", req -> serverStatus(req, state));
        // netservice/ApiServiceImpl
        routes.add("/banner/getBannerListRequest", req -> banners(req, state));
        routes.add("/configure/queryPageList", req -> pageList(req, state));
        // images and pages named by the answers above
        routes.add("/static/img.png", InitApi::image);
        routes.add("/static/page.html", InitApi::page);
    }

    /** Plain text like DNSPod: the address, with ",ttl" when ttl=1 was asked; empty for an unknown name. */
    static Reply httpDns(Req req, State state) {
        String dn = req.param("dn", "").trim().toLowerCase(Locale.ROOT);
        String ip = state.hosts.get(dn);
        if (ip == null && state.hosts.isEmpty() && !dn.isEmpty()) {
            ip = state.bindAddress;
        }
        if (ip == null) {
            return Reply.text("");
        }
        return Reply.text("1".equals(req.param("ttl")) ? ip + ",60" : ip);
    }

    /** BaseResp, status 200 = activated (AppInitService.getUserInfoList). */
    static Reply activate(State state) {
        int n = state.activations.incrementAndGet();
        Log.info("    app activation #%d", n);
        return Resp.ok200("激活成功", null);
    }

    /** YrdAsInitVersionResp: BaseRespNew with data = entity.YrdAsInitVersion. */
    static Reply initVersion(State state) {
        Map<String, Object> data = new LinkedHashMap<>(state.dataVersions);
        data.put("adverVersion", state.adverVersion);
        data.put("is_Stop", state.stopNotice.isEmpty() ? 0 : 1);
        return Resp.ok(data);
    }

    /**
     * UpdataResp: BaseRespNew with data = entity.Update {version, name, desc[], path, force_update}:
     * the latest release and whether it must be installed. The app shows the update when version is
     * above its own versionCode.
     */
    static Reply appUpdate(Req req, State state) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", state.latestVersionCode);
        data.put("name", state.latestVersionName);
        data.put("desc", state.updateNotes);
        data.put("path", req.baseUrl() + "/download/melmevio.apk");
        data.put("force_update", state.forceUpdate);
        return Resp.ok(data);
    }

    /** The lender publishes a release (not called by the app): version, name, force (1: must be installed). */
    static Reply release(Req req, State state) {
        state.latestVersionCode = req.intParam("version", state.latestVersionCode);
        state.latestVersionName = req.param("name", state.latestVersionName);
        state.forceUpdate = "1".equals(req.param("force", state.forceUpdate ? "1" : "0"));
        return Reply.json(Map.of("version", state.latestVersionCode, "name", state.latestVersionName, "force", state.forceUpdate));
    }

    /**
     * LauncherResp: BaseRespNew with data = entity.OperationInfo {adverVersion, adverList:
     * {bootPage[], bayWindow[], repayPage[]}}; the adverts running today for the platform (type),
     * their pictures sized for the screen (width x height) the app sent.
     */
    static Reply adverts(Req req, State state) {
        int width = req.intParam("width", -1);
        int height = req.intParam("height", -1);
        if (width <= 0 || height <= 0) {
            return Resp.bizError("ADV001", "图片尺寸参数错误");
        }
        String platform = req.param("type", "android");
        LocalDate today = LocalDate.now();
        Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        for (String slot : new String[] {"bootPage", "bayWindow", "repayPage"}) {
            lists.put(slot, new ArrayList<>());
        }
        List<State.Advert> adverts;
        synchronized (state.adverts) {
            adverts = new ArrayList<>(state.adverts);
        }
        adverts.sort(Comparator.comparingInt(a -> a.priority));
        for (State.Advert a : adverts) {
            boolean forPlatform = a.platform.equals("all") || a.platform.equalsIgnoreCase(platform);
            boolean running = !today.isBefore(a.begin) && !today.isAfter(a.end);
            if (!forPlatform || !running || !lists.containsKey(a.slot)) {
                continue;
            }
            int w = a.slot.equals("bayWindow") ? Math.max(1, width / 5) : width;
            int h = a.slot.equals("bootPage") ? height : a.slot.equals("bayWindow") ? w : Math.max(1, width / 4);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("pic_url", imageUrl(req, w, h, a.color));
            e.put("priority", String.valueOf(a.priority));
            e.put("begin_time", a.begin.toString());
            e.put("end_time", a.end.toString());
            e.put("link_type", "1");
            e.put("link_target", "4");
            e.put("link_url", pageUrl(req, a.title));
            e.put("title", a.title);
            lists.get(a.slot).add(e);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("adverVersion", String.valueOf(state.adverVersion));
        data.put("adverList", lists);
        return Resp.ok(data);
    }

    /** StopServiceBulliteJsonResp: BaseRespNew with data = entity.StopServiceBulliteEntry. */
    static Reply stopNotice(State state) {
        String notice = state.stopNotice;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isStop", notice.isEmpty() ? 0 : 1);
        data.put("title", notice.isEmpty() ? "" : "停服公告");
        data.put("content", notice);
        return Resp.ok(data);
    }

    /**
     * moduleName=X: StopServiceSingleResp, data = one entity.StopServiceSingleProductEntity
     * {moduleName, status (0 open, 1 stopped), msgContent}; otherwise (system=...): StopServiceRespEntity,
     * data = the list of every module.
     */
    static Reply serverStatus(Req req, State state) {
        String module = req.param("moduleName");
        if (module != null) {
            if (module.isBlank()) {
                return Resp.bizError("SRV001", "模块名称不能为空");
            }
            return Resp.ok(moduleStatus(module, state.modules.getOrDefault(module, "")));
        }
        List<Map<String, Object>> all = new ArrayList<>();
        new TreeMap<>(state.modules).forEach((name, msg) -> all.add(moduleStatus(name, msg)));
        return Resp.ok(all);
    }

    private static Map<String, Object> moduleStatus(String name, String stopMessage) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("moduleName", name);
        m.put("status", stopMessage.isEmpty() ? 0 : 1);
        m.put("msgContent", stopMessage);
        return m;
    }

    /**
     * BannerResp: BaseResp (200) with data = entity.BannerDataEntity {bannerList: [BanerEntry]}; the
     * banners of the imgType in the (encrypted) json parameter, all of them when it can't be read.
     */
    static Reply banners(Req req, State state) {
        JsonObject json = Crypto.jsonParam(req);
        Integer imgType = json != null && json.has("imgType") ? json.get("imgType").getAsInt() : null;
        List<State.Banner> banners;
        synchronized (state.banners) {
            banners = new ArrayList<>(state.banners);
        }
        banners.sort(Comparator.comparingInt(b -> b.order));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Banner b : banners) {
            if (imgType != null && b.imgType != imgType) {
                continue;
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("order", b.order);
            e.put("imgType", b.imgType);
            e.put("title", b.title);
            e.put("imgUrl", imageUrl(req, 720, 300, b.color));
            e.put("linkUrl", req.baseUrl() + "/static/" + b.link);
            list.add(e);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bannerList", list);
        return Resp.ok200("成功", data);
    }

    /** WebListResp: BaseResp (200) with data = entity.WebInfoList {configureList: [WebInfo {type, name, url}]}. */
    static Reply pageList(Req req, State state) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state.webPages) {
            for (State.WebPage p : state.webPages) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("type", p.type);
                e.put("name", p.name);
                e.put("url", p.image ? imageUrl(req, 720, 240, "c0392b") : pageUrl(req, p.name));
                list.add(e);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("configureList", list);
        return Resp.ok200("成功", data);
    }

    // ------------------------------------------------------------------ images and pages

    static String imageUrl(Req req, int w, int h, String color) {
        return req.baseUrl() + "/static/img.png?w=" + w + "&h=" + h + "&c=" + color;
    }

    static String pageUrl(Req req, String title) {
        return req.baseUrl() + "/static/page.html?title=" + URLEncoder.encode(title, StandardCharsets.UTF_8);
    }

    /** A plain PNG of w x h in colour c (hex), with a lighter band so it can be told from a blank. */
    static Reply image(Req req) throws Exception {
        int w = Math.min(Math.max(req.intParam("w", 100), 1), 2000);
        int h = Math.min(Math.max(req.intParam("h", 100), 1), 2000);
        Color c;
        try {
            c = new Color(Integer.parseInt(req.param("c", "999999"), 16));
        } catch (NumberFormatException e) {
            c = Color.GRAY;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillRect(0, h / 3, w, Math.max(1, h / 3));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.of(200, "image/png", out.toByteArray());
    }

    static Reply page(Req req) {
        String title = req.param("title", "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + req.host + "</p></body></html>");
    }
}
