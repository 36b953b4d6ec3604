/*
 * Computes the MD5 digest of a string and renders it as lowercase hex.
 */
package com.norlaro.dgzp.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * @param text 明文
     * @returns 密文
     */
    public static String md5(String text) {
        String hexNumber = "";
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            // A null text is hashed as empty input, and getBytes uses the platform default
            // charset.
            msgDigest.update(text == null ? "".getBytes() : text.getBytes());
            byte[] cipherData = msgDigest.digest(); // 获得密文
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < cipherData.length; i++) {
                // Java bytes are signed, so adding 256 maps -1 to 255 (ff). Values under 16 get a
                // leading 0, so 10 becomes 0a, which keeps two digits per byte and 32 in total.
                int number = cipherData[i];
                if (number < 0)
                    number += 256;
                if (number < 16)
                    sb.append("0");
                hexNumber = Integer.toHexString(number);
                sb.append(hexNumber);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return hexNumber;
    }
}
