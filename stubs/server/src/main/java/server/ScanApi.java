// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// ScanApi: the cloud scan service of com.belvatro.sdks.cloudscan.AgjScanEngine (cloudscan.example).
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * POST /agc/agccloud.php, form a=xcloud, sc (scanner uid), xzip (1: apks is zlib then base64 without
 * padding), apks ("index,pname,vcode,signnumber,dex,mnft,mnfts,,,,,size;" per apk),
 * sign = MD5(apks + sc + key) upper-case hex, user (MD5 of the device id). Answers, zlib-compressed, a
 * JSON array of {index, level, des}: level "1" (trojan) for an apk whose package name or dex hash is
 * listed as a trojan, "-1" (unknown) when the apk carries no dex hash, else "0" (safe). A wrong sign
 * gets status 403 with an empty array. Settings: {@code server.cloudscan.accounts} (uid:key pairs,
 * comma-separated; default YOUR_APP_UID:YOUR_APP_KEY, the engine's own defaults) and
 * {@code server.cloudscan.trojans} (package names or dex hashes, comma-separated; default none).
 */
final class ScanApi {
    private final Map<String, String> keys = new LinkedHashMap<>();
    private final List<String> trojans = new ArrayList<>();
    /** Scans asked per user (MD5 of the device id), for the log. */
    private final Map<String, Integer> scansByUser = new ConcurrentHashMap<>();

    private ScanApi() {
        for (String account : System.getProperty("server.cloudscan.accounts", "YOUR_APP_UID:YOUR_APP_KEY").split(",")) {
            int colon = account.indexOf(':');
            if (colon > 0) {
                keys.put(account.substring(0, colon).trim(), account.substring(colon + 1).trim());
            }
        }
        for (String name : System.getProperty("server.cloudscan.trojans", "").split(",")) {
            if (!name.trim().isEmpty()) {
                trojans.add(name.trim().toLowerCase(Locale.ROOT));
            }
        }
    }

    static void register(Routes routes, State state) {
        ScanApi api = new ScanApi();
        routes.add("/agc/agccloud.php", api::cloudCheck);
    }

    private Reply cloudCheck(Req req) throws Exception {
        if (!"xcloud".equals(req.param("a"))) {
            return Reply.error(400, "unknown action " + req.param("a"));
        }
        String apks = req.param("apks", "");
        String key = keys.get(req.param("sc", ""));
        if (key == null || !md5(apks + req.param("sc") + key).equalsIgnoreCase(req.param("sign", ""))) {
            Log.info("cloud scan: bad sign or unknown scanner %s", req.param("sc"));
            return zlibJson(403, new ArrayList<>());
        }
        String list = "1".equals(req.param("xzip"))
                ? new String(inflate(Base64.getDecoder().decode(apks)), StandardCharsets.UTF_8) : apks;
        List<Map<String, String>> answer = new ArrayList<>();
        for (String entry : list.split(";")) {
            String[] f = entry.split(",", -1);
            if (f.length < 5 || f[0].isEmpty()) {
                continue;
            }
            String pname = f[1];
            String dex = f[4];
            Map<String, String> item = new LinkedHashMap<>();
            item.put("index", f[0]);
            if (trojans.contains(pname.toLowerCase(Locale.ROOT)) || (!dex.isEmpty() && trojans.contains(dex.toLowerCase(Locale.ROOT)))) {
                item.put("level", "1");
                item.put("des", "发现木马程序，建议立即卸载");
            } else if (dex.isEmpty()) {
                item.put("level", "-1");
                item.put("des", "无法读取安装包，未能判定");
            } else {
                item.put("level", "0");
                item.put("des", "未发现风险");
            }
            answer.add(item);
        }
        int scans = scansByUser.merge(req.param("user", ""), 1, Integer::sum);
        Log.info("cloud scan for user %s (scan %d): %s", req.param("user"), scans, answer);
        return zlibJson(200, answer);
    }

    private static Reply zlibJson(int status, Object value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(out)) {
            zip.write(Json.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
        return Reply.of(status, "application/octet-stream", out.toByteArray());
    }

    private static byte[] inflate(byte[] data) throws Exception {
        try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
