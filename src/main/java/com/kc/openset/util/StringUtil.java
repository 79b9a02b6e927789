package com.kc.openset.util;

public class StringUtil {
    /**
     * The string as it is, or "" for null.
     */
    public static String format(String s) {
        return s == null ? "" : s;
    }
}
