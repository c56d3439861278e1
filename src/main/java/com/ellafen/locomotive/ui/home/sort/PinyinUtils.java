/*
 * Maps each char to one letter or to itself, so the output is as long as the input;
 * PinyinComparator uses the result as a secondary sort key.
 */
package com.ellafen.locomotive.ui.home.sort;

import java.nio.charset.Charset;

/**
 * 汉字转拼音。GB2312 一级汉字按拼音排列，由编码区间得出每个字的拼音首字母。
 */
public class PinyinUtils {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * BOUNDS has one entry more than LETTERS, so BOUNDS[i + 1] stays in range; letter i covers
     * codes from BOUNDS[i] up to but not including BOUNDS[i + 1].
     */
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    /**
     * 每个汉字换成其拼音首字母（小写），其它字符按原样小写
     */
    public static String getPingYin(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            sb.append(spell(c));
        }
        return sb.toString();
    }

    /**
     * 拼音首字母串（大写），如 "北京" 得 "BJ"
     */
    public static String getFirstSpell(String str) {
        return getPingYin(str).toUpperCase();
    }

    private static char spell(char c) {
        // ASCII is only lowercased, so "Ab1" becomes "ab1".
        if (c < 0x80) return Character.toLowerCase(c);
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length == 2) {
            // Masking with 0xff undoes the sign extension of each byte before both are joined into
            // one 16-bit code.
            int code = (b[0] & 0xff) << 8 | (b[1] & 0xff);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) return LETTERS.charAt(i);
            }
        }
        // A non-ASCII char that does not encode to two bytes, or whose code falls outside every
        // range, comes back unchanged, not lowercased.
        return c;
    }
}
