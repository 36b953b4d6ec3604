/*
 * isBlank treats null, the empty string and the literal text null as blank, but whitespace is not
 * blank.
 */
package com.norlaro.dgzp.util;

public class StringUtils {


    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        return str == null || "".equals(str) || "null".equals(str);
    }
}
