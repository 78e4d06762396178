/*
 * Encrypts UTF-8 text and decrypts bytes with AES, and both go through run. The key text is hashed
 * with MD5 into the 16 bytes that AES-128 needs, so a key string of any length works and the same
 * string always gives the same key.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device-info / share-parameter cipher: AES-128 (ECB, PKCS5 padding) with the MD5 of the key
 * text as the key.
 */
public class CipherUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] encrypt(String plain, String key) {
        return run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] decrypt(byte[] cipherText, String key) {
        return run(Cipher.DECRYPT_MODE, cipherText, key);
    }

    private static byte[] run(int mode, byte[] input, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Checked failures become IllegalStateException, including a padding failure from a
            // wrong key or damaged input on decrypt.
            throw new IllegalStateException(e);
        }
    }
}
