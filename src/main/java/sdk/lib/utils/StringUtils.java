/*
 * Converts strings and bytes: URL and Base64 encoding, and hex text to and from byte arrays.
 * toHexString writes each byte as two upper-case digits separated by a given string. The two
 * fromHexString methods reverse this, one reading fixed pairs and one splitting on a separator;
 * both map characters through toHexByte. The encoders return "" for null or empty input and for
 * any failure.
 */
package sdk.lib.utils;

import android.util.Base64;

import java.net.URLEncoder;

//
// 字符串工具类.
//
public class StringUtils {

    // URL编码.
    public static String toURLEncoded(String sOld) {
        if (sOld == null || sOld.equals("")) return "";

        try {
            // getBytes uses the platform default charset and the bytes are decoded as UTF-8, so
            // the text is unchanged when that default is UTF-8, as on Android.
            String sa = new String(sOld.getBytes(), "UTF-8");
            // URLEncoder turns spaces into "+", so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(sa, "UTF-8");
        }
        catch (Exception e) {
            return "";
        }
    }

    // Base64编码.
    public static String toBase64Encoded(byte[] inputData) {
        if (inputData == null || inputData.length == 0)
            return "";

        try {
            // DEFAULT wraps lines at 76 characters and ends with a newline.
            return Base64.encodeToString(inputData, Base64.DEFAULT);
        }
        catch (Exception ex) {
            return "";
        }
    }

    //
    // 将字节数组转换成16进制字符串通过空格分隔，如：转换{'0','1','a',0xb}到"30 31 61 0B"
    //
    public static String toHexString(byte[] inputData) {
        return toHexString(inputData, " ");
    }

    //
    // 将字节数组转换成16进制字符串通过指定的分割字符传分隔，如：转换{'0','1','a',0xb}到"30 31 61 0B"
    //
    public static String toHexString(byte[] inputData, String spanString) {
        String result = "";
        if (inputData != null && inputData.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (byte b : inputData) {
                // Masking turns the signed byte into 0..255: (byte)-1 gives "ff", and 0x0B gives
                // "b".
                String val = Integer.toHexString(b & 0xFF);
                // Appending the int 0 adds the character '0', so "b" becomes "0B" once
                // upper-cased.
                if (val.length() < 2) sb.append(0);
                sb.append(val.toUpperCase()).append(spanString);
            }
            // For {0x30, 0x31} and " ", the builder holds "30 31 ", and the trim leaves "30 31".
            if (sb.length() > 0) {
                // 去掉末尾的分隔字符串(null时StringBuilder追加的是"null")
                result = sb.substring(0, sb.length() - String.valueOf(spanString).length());
            }
        }
        return result;
    }

    //
    // 将16进制连续字符串转换成字节数组.
    // 如："30313061" => { '0', '1', '0', 'a' } => { 0x30, 0x31, 0x30, 0x61 }.
    //
    public static byte[] fromHexString(String hexString) {
        // An odd trailing digit is ignored: "303" gives the single byte 0x30.
        int len = hexString.length() / 2;
        byte[] b = new byte[len];

        for (int i = 0; i < len; i++) {
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
            String x2 = hexString.substring(i * 2, (i + 1) * 2).toUpperCase();
            // For "A1", 10 << 4 casts to the byte -96, which widens to 0xFFFFFFA0; OR with 1 and
            // the cast back give 0xA1.
            byte high = (byte) (toHexByte(x2.charAt(0)) << 4);
            byte low = (byte) toHexByte(x2.charAt(1));
            int value = high | low;
            b[i] = (byte) value;
        }
        return b;
    }

    //
    // 将16进制分隔字符串转换成字节数组.
    // 如："30 31 61" => { '0', '1', 'a' } => { 0x30, 0x31, 0x61 }
    //
    public static byte[] fromHexString(String hexString, String spanString) {
        if (hexString.length() == 0) return new byte[0];
        // split reads spanString as a regular expression. Each part needs at least two characters,
        // and only the first two are read.
        String[] strValue = hexString.split(spanString);
        byte[] b = new byte[strValue.length];

        for (int i = 0; i < strValue.length; i++) {
            String x2 = strValue[i].toUpperCase();
            byte high = (byte) (toHexByte(x2.charAt(0)) << 4);
            byte low = (byte) toHexByte(x2.charAt(1));
            int value = high | low;
            b[i] = (byte) value;
        }
        return b;
    }

    //
    // 16进制字符转换为数值
    //
    static protected int toHexByte(char c) {
        String x = "0123456789ABCDEF";//字符串是我们所有16进制的字符，然后比较这个字符时候存在这个字符串里面，不在抛出异常
        // The position in x is the digit's value, for example 'C' gives 12. Callers upper-case the
        // text first so lower-case digits also match.
        int index = x.indexOf(c);
        if (index >= 0) return index;
        throw new NumberFormatException("错误的字符：" + c);
    }

    //
    // 字符串是否是空(""或null).
    //
    public static boolean isEmpty(String string) {
        // Whitespace counts as content, so " " is not empty.
        return string == null || string.length() == 0;
    }
}
