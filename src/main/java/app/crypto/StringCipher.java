/*
 * Converts text to and from URL-safe Base64 of its UTF-8 bytes. The two methods undo each other:
 * encrypt("hi") gives "aGk=" and decrypt("aGk=") gives "hi".
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the config server's payloads (request field, reply body and the cached reply):
 * the UTF-8 bytes of the text in URL-safe Base64 without line breaks (a form value needs no escaping;
 * the form encoder escapes nothing). decrypt gives "" for text
 * that is not Base64.
 */
public class StringCipher {

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String decrypt(String text) {
        try {
            // trim runs first, so a stored or received value with a trailing newline still
            // decodes; a null text throws from trim, and that is not caught.
            return new String(Base64.decode(text.trim(), Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
