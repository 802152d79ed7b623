/*
 * Each check first requires the 11-digit form, then handles the 1349 and 170 cases before the
 * prefix tables. 1349 begins with 134, which is in MOBILE, so that case has to be tested before
 * the table. A 170 number is in no table: its fourth digit alone picks the carrier, and the three
 * digit sets cover 0-9 between them. A number whose prefix is in no table and is neither case
 * matches none of the three checks.
 */
package com.norvenia.jiayou.util;

/**
 * Carrier of a mainland-China mobile number (11 digits starting with 1), by its number segment.
 * 134 is China Mobile except 1349 (China Telecom); the 170 segment is split by its fourth digit.
 */
public class CheckPhoneUtils {
    private static final String[] UNICOM = {"130", "131", "132", "145", "146", "155", "156", "166", "167",
            "171", "175", "176", "185", "186", "196"};
    private static final String[] MOBILE = {"134", "135", "136", "137", "138", "139", "147", "148", "150",
            "151", "152", "157", "158", "159", "165", "172", "178", "182", "183", "184", "187", "188",
            "195", "197", "198"};
    private static final String[] TELECOM = {"133", "149", "153", "162", "173", "177", "180",
            "181", "189", "190", "191", "193", "199"};

    public static boolean isChinaUnicomPhoneNum(String num) {
        if (!isPhoneNum(num)) {
            return false;
        }
        if (num.startsWith("170")) {
            // Example: 17081234567 has '8' as its fourth character, which is in "4789", so it is
            // Unicom.
            return "4789".indexOf(num.charAt(3)) >= 0;
        }
        return startsWithAny(num, UNICOM);
    }

    public static boolean isChinaMobilePhoneNum(String num) {
        if (!isPhoneNum(num)) {
            return false;
        }
        // Without this test, 1349 numbers would match the 134 entry of MOBILE.
        if (num.startsWith("1349")) {
            return false;
        }
        if (num.startsWith("170")) {
            // Example: 17051234567 has '5' at index 3, so it is Mobile.
            return "356".indexOf(num.charAt(3)) >= 0;
        }
        return startsWithAny(num, MOBILE);
    }

    public static boolean isChinaTelecomPhoneNum(String num) {
        if (!isPhoneNum(num)) {
            return false;
        }
        if (num.startsWith("1349")) {
            return true;
        }
        if (num.startsWith("170")) {
            // Digits 0, 1 and 2 make a 170 number Telecom.
            return "012".indexOf(num.charAt(3)) >= 0;
        }
        return startsWithAny(num, TELECOM);
    }

    private static boolean isPhoneNum(String num) {
        // matches() tests the whole string, so 12 digits or a +86 prefix fail. null gives false.
        return num != null && num.matches("1\\d{10}");
    }

    /**
     * A linear scan; the first matching prefix ends it.
     */
    private static boolean startsWithAny(String num, String[] prefixes) {
        for (String prefix : prefixes) {
            if (num.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
