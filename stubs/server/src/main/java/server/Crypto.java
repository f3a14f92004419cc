// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// Crypto: THE ONE PLACE where the server undoes the app's parameter encryption.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The app encrypts some parameters (see shared/endpoints.tsv, column "encryption"):
 * <ul>
 * <li>{@code json=URLEncoder.encode(CryptoUtil.encrypt(jsonString, KEY))} on the older "api.*" hosts,
 * the key depending on the host ({@link #JSON_KEYS});</li>
 * <li>single fields {@code CryptoUtil2.encrypt(value)} (encryptedMobile, encryptedUserName, password)
 * on the account interfaces.</li>
 * </ul>
 * util.CryptoUtil / CryptoUtil2 are still missing from the app; when they are written, put the same
 * scheme into {@link #decryptJson} and {@link #decryptField}. Until then a plain (unencrypted) JSON
 * object in {@code json} is accepted as is, which is also what tests can send.
 */
final class Crypto {
    /** Key the app passes to CryptoUtil.encrypt for the json parameter, by host. */
    static final Map<String, String> JSON_KEYS = Map.of(
            "api.lending.example", "CHANGEME",
            "app.speed.lender.example", "YOUR_KEY",
            "api.service.example", "<APP_CRYPTO_KEY>");

    private Crypto() {
    }

    /**
     * The request's {@code json} parameter as a JSON object: an empty object when it is absent,
     * null when it can't be read (encrypted with a scheme not written here yet).
     */
    static JsonObject jsonParam(Req req) {
        String raw = req.param("json");
        if (raw == null || raw.isBlank()) {
            return new JsonObject();
        }
        String value = raw.trim();
        if (!value.startsWith("{") && value.contains("%")) {
            value = Req.decode(value); // the app URL-encodes the cipher text before the form encodes it again
        }
        String plain = value.startsWith("{") ? value : decryptJson(value, JSON_KEYS.get(req.host));
        if (plain == null) {
            Log.info("    (json parameter is encrypted and CryptoUtil's scheme is not in Crypto.java yet: %s)", value);
            return null;
        }
        try {
            return JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            Log.info("    (json parameter is not a JSON object: %s)", plain);
            return null;
        }
    }

    /** A field the app encrypted with CryptoUtil2; returned unchanged until that scheme is known. */
    static String field(String value) {
        String plain = decryptField(value);
        return plain != null ? plain : value;
    }

    /** CryptoUtil.decrypt(cipherText, key): not known yet, see the class comment. */
    private static String decryptJson(String cipherText, String key) {
        return null;
    }

    /** CryptoUtil2.decrypt(cipherText): not known yet, see the class comment. */
    private static String decryptField(String cipherText) {
        return null;
    }
}
