/*
 * Turns a price string into the encrypted text sent with a win notice, in one static call that
 * keeps no state. The key text is hashed first, so a key of any length yields the 16-byte AES key,
 * and the ciphertext is encoded so it can sit inside a URL.
 */
package p3;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PriceEncoder {

    /**
     * Encrypts a price for a win notice: AES/ECB/PKCS5 over the UTF-8 price, keyed with the MD5 of
     * key, given as URL-safe Base64 without padding.
     */
    public static String encrypt(String price, String key) {
        try {
            // MD5 always gives 16 bytes, an AES-128 key. A null key or price throws
            // NullPointerException here, which the catch below does not handle.
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            byte[] encrypted = cipher.doFinal(price.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (GeneralSecurityException e) {
            // Wrapping the checked exception means callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
