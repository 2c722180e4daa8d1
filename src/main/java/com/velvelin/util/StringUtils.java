/*
 * Static helpers for lenient number parsing, null-safe string joining, simple validation of phone
 * numbers and numeric text, and TextView text and color spans. The parse methods never throw: any
 * failure, including null input, prints the stack trace and yields the default, or zeros for
 * parseSizePair.
 */
package com.velvelin.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class StringUtils {

    public static float parseFloatOrDefault(String string, float defaultValue) {
        try {
            // Null throws NullPointerException and bad text throws NumberFormatException; both are
            // caught and the default is kept.
            defaultValue = Float.parseFloat(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int parseIntOrDefault(String string, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Nulls become "", so concat("a", null, "b") gives "ab".
     */
    public static String concat(String... src) {
        StringBuffer buffer = new StringBuffer();
        for (String string : src) {
            buffer.append(nullToEmpty(string));
        }
        return buffer.toString();
    }

    public static void setTextById(View parent, int id, String text) {
        // Throws NullPointerException if no view with that id is under parent.
        TextView tv = parent.findViewById(id);
        tv.setText(text);
    }

    public static void highlightText(TextView tv, int start, int end, int colorRes) {
        // An end past the text length makes this a no-op and leaves the text unchanged.
        if (end > tv.getText().length()) {
            return;
        }

        // colorRes is used directly as the ARGB color value of the span.
        ForegroundColorSpan spanLength = new ForegroundColorSpan(colorRes);

        SpannableString ss = new SpannableString(tv.getText());
        ss.setSpan(spanLength, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }
    public static boolean isPhoneNumber(String number) {
        // Requires eleven digits: one of the listed three-digit prefixes, then eight more. For
        // example, 13812345678 passes, while 15412345678 fails because 154 is excluded.
        return !TextUtils.isEmpty(number) && number.matches("^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$");
    }

    /**
     * Returns true at the first null or empty entry; with no arguments it returns false.
     */
    public static boolean isAnyEmpty(CharSequence... seqs) {
        for (CharSequence cs : seqs) {
            if (TextUtils.isEmpty(cs)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns false at the first non-empty entry; with no arguments it returns true.
     */
    public static boolean isAllEmpty(CharSequence... seqs) {
        for (CharSequence cs : seqs) {
            if (!TextUtils.isEmpty(cs)) {
                return false;
            }
        }
        return true;
    }

    public static double parseDoubleOrDefault(String str, int defaultValue) {
        double d = defaultValue;
        try {
            d = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 所有字符串都只由数字和小数点组成时返回true
     */
    public static boolean isNumeric(String... strs) {
        try{
        for (String str : strs) {
            // Checks characters only, scanning backwards: "" passes, and so does "1.2.3", since
            // the number format is not checked. A null element throws, and the catch turns that
            // into false.
            int i = str.length();

            while (--i >= 0) {
                if (!Character.isDigit(str.charAt(i)) && str.charAt(i) != '.') {
                    return false;
                }
            }
        }

        return true;
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
    }

    public static double[] parseSizePair(String str) {
        double[] sizes = new double[2];
        try {
            // Splits on a literal asterisk, so "12.5*8" gives {12.5, 8.0}; a missing or bad part
            // leaves zero from the failing index onward.
            String[] arr = str.split("\\*");
            sizes[0] = Double.parseDouble(arr[0]);
            sizes[1] = Double.parseDouble(arr[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizes;
    }

}
