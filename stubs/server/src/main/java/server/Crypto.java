// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// Crypto: THE ONE PLACE where the server undoes the app's parameter encryption.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app encrypts some parameters (see shared/endpoints.tsv, column "encryption"):
 * <ul>
 * <li>{@code json=URLEncoder.encode(CryptoUtil.encrypt(jsonString, KEY))} on the older "api.*" hosts,
 * the key depending on the host ({@link #JSON_KEYS});</li>
 * <li>single fields {@code CryptoUtil2.encrypt(value)} (encryptedMobile, encryptedUserName, password)
 * on the account interfaces.</li>
 * </ul>
 * Both are util.CryptoUtil's scheme: AES/ECB/PKCS5Padding, the key the first 16 bytes of the SHA-256
 * of the key string (CryptoUtil2 always uses {@link #FIELD_KEY}), the cipher text in Base64. A plain
 * (unencrypted) JSON object in {@code json} is accepted as is, which is also what tests can send.
 */
final class Crypto {
    /** Key the app passes to CryptoUtil.encrypt for the json parameter, by host. */
    static final Map<String, String> JSON_KEYS = Map.of(
            "api.lending.example", "CHANGEME",
            "app.speed.lender.example", "YOUR_KEY",
            "api.service.example", "<APP_CRYPTO_KEY>");
    /** Key of CryptoUtil2 (fields). */
    static final String FIELD_KEY = "<APP_CRYPTO_KEY>";

    private Crypto() {
    }

    /**
     * The request's {@code json} parameter as a JSON object: an empty object when it is absent,
     * null when it can't be read (not decryptable with the host's key, or not a JSON object).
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
            Log.info("    (json parameter can't be decrypted with the key of %s: %s)", req.host, value);
            return null;
        }
        try {
            return JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            Log.info("    (json parameter is not a JSON object: %s)", plain);
            return null;
        }
    }

    /** A field the app encrypted with CryptoUtil2; returned unchanged when it can't be decrypted. */
    static String field(String value) {
        String plain = decryptField(value);
        return plain != null ? plain : value;
    }

    /** CryptoUtil.decrypt(cipherText, key); null when it can't be decrypted. */
    static String decryptJson(String cipherText, String key) {
        if (key == null || cipherText == null) {
            return null;
        }
        try {
            byte[] raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"));
            // the app sends a '+' of the Base64 text as %20 where it could: a space here stands for '+'
            byte[] data = Base64.getDecoder().decode(cipherText.trim().replace(' ', '+'));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** CryptoUtil2.encrypt undone: the same scheme with its fixed key; null when it can't be decrypted. */
    static String decryptField(String cipherText) {
        return decryptJson(cipherText, FIELD_KEY);
    }
}
