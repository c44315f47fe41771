package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the config server's payloads (request field, reply body and the cached reply):
 * the UTF-8 bytes of the text in standard Base64 without line breaks. decrypt gives "" for text
 * that is not Base64.
 */
public class StringCipher {

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        try {
            return new String(Base64.decode(text.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
