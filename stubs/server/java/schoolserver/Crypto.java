// Part of the school backend's stand-in: the app's AES (key and IV of util/Util, AES/CBC/PKCS5, Base64)
// and its tokens, three dot-separated parts whose middle part is standard Base64 JSON with randomKey.
package schoolserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * decrypt returns null for bad Base64 or a failed decryption, so tokenOf yields null for any
 * malformed header. newToken strips non-alphanumerics from randomKey and signs header.payload with
 * HMAC-SHA256 under a random key made at class load, hex-encoded; newCode zero-pads to six digits,
 * e.g. 4213→004213.
 */
final class Crypto {
    private static final byte[] KEY = "ZHUCHENG_AES_KEY".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "ZHUCHENG_AES_IV_".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SIGNING_KEY = new byte[32];
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        RANDOM.nextBytes(SIGNING_KEY);
    }

    private Crypto() {
    }

    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The token inside "Bearer <Base64 of AES of the token>", or null. */
    static String tokenOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return decrypt(authorization.substring("Bearer ".length()).trim());
    }

    static String newToken(int userId) {
        byte[] random = new byte[12];
        RANDOM.nextBytes(random);
        String header = Base64.getEncoder().encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = Base64.getEncoder().encodeToString(("{\"userId\":" + userId + ",\"randomKey\":\""
                + Base64.getEncoder().encodeToString(random).replaceAll("[^A-Za-z0-9]", "") + "\",\"iat\":"
                + System.currentTimeMillis() / 1000 + "}").getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + sign(header + "." + payload);
    }

    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }
}
