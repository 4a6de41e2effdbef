// Part of the backend stub server (stands in for the app's backend): checks a password the app sends. The app sends
// EncryptUtils.encrypt(plain password) (utils/EncryptUtils.kt: MD5, lowercase hex); the server applies the same function to the
// stored password and compares. A password set through the app (a reset) is stored as the digest it sent, marked
// with DIGEST_PREFIX.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Passwords {
    /** Marks a stored password that is already the app's digest. */
    public static final String DIGEST_PREFIX = "md5:";

    private Passwords() {
    }

    /** The same digest as the app's EncryptUtils.encrypt: lowercase hex MD5 of the UTF-8 bytes. */
    public static String encrypt(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the password the app sent is the stored plain password after the app's encryption (or the stored digest). */
    public static boolean matches(String sent, String storedPlain) {
        if (sent == null || storedPlain == null) {
            return false;
        }
        byte[] a = sent.getBytes(StandardCharsets.UTF_8);
        byte[] b = (storedPlain.startsWith(DIGEST_PREFIX) ? storedPlain.substring(DIGEST_PREFIX.length())
                : encrypt(storedPlain)).getBytes(StandardCharsets.UTF_8);
        return MessageDigest.isEqual(a, b);
    }
}
