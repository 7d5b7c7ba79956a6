/*
 * Returns the lowercase hex form of a digest of the string's UTF-8 bytes, or an empty string if
 * hashing fails or the input is null.
 */
package com.my.rct.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncodeUtils {

    public static String shaEncode(String strSrc) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA");
            byte[] bt = md.digest(strSrc.getBytes(StandardCharsets.UTF_8));
            StringBuilder des = new StringBuilder();
            String tmp;
            for (int i = 0; i < bt.length; i++) {
                // Masking turns byte -1 into ff rather than ffffffff, and 0x0A gives a, which is
                // padded to 0a so every byte takes two characters.
                tmp = ( Integer.toHexString(0xFF & bt[i]));
                if (tmp.length() < 2) {
                    des.append("0");
                }
                des.append(tmp);
            }
            return des.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
