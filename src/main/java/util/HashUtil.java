/*
 * Hashes text to lowercase hex MD5, which is 32 characters for the 16 digest bytes; bytesToHex
 * also works on its own for any byte array.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request-signing hash: lowercase hex MD5 of the UTF-8 text.
 */
public class HashUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String hash(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return bytesToHex(md5.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte gives two characters, high nibble first, and the masks undo sign
            // extension: byte 0xA7 (-89) gives 'a' then '7'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
