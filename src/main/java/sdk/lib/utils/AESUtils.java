/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, passing ciphertext around
 * as Base64 text. decode reverses encode only when given the same key and iv strings, and both
 * methods return null on any failure.
 */
package sdk.lib.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static String encode(String str, String key, String iv) {
        String base64Str = null;
        try {
            byte[] content = str.getBytes(Charset.forName("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's bytes in the platform default charset must be 16, 24 or 32 long and the
            // iv's must be 16, or init throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // Padding rounds up to a whole 16-byte block: 5 bytes of text become 16 bytes, shown
            // as 24 Base64 characters, while exactly 16 bytes become 32.
            content = cipher.doFinal(content);
            base64Str = Base64.encodeToString(content, Base64.NO_WRAP).replaceAll("\r|\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Str;
    }

    public static String decode(String content, String key, String iv) {
        String str = null;
        try {
            byte[] encrypted = Base64.decode(content, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            encrypted = cipher.doFinal(encrypted);
            str = new String(encrypted, Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
