// Stand-in for okserver's CodeUtils: the \\uXXXX form of file names in local URLs, and MD5 as hex.
package com.lzy.okserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodeUtils {
    public static String string2Unicode(String string) {
        StringBuilder unicode = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            unicode.append("\\u").append(String.format("%04x", (int) string.charAt(i)));
        }
        return unicode.toString();
    }

    /** Decodes each \\uXXXX; text before the first one is dropped, text after a code is kept. */
    public static String unicode2String(String unicode) {
        StringBuilder string = new StringBuilder();
        String[] hex = unicode.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            if (hex[i].length() < 4) {
                string.append(hex[i]);
                continue;
            }
            try {
                string.append((char) Integer.parseInt(hex[i].substring(0, 4), 16)).append(hex[i].substring(4));
            } catch (NumberFormatException e) {
                string.append(hex[i]);
            }
        }
        return string.toString();
    }

    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
