/*
 * The static counterpart of Md5.md5s; it gives the same hex string for the same input.
 */
package com.norvenia.jiayou.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5utils {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String getMD5Str(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] byteArray = messageDigest.digest(str.getBytes("UTF-8"));
            StringBuilder md5StrBuff = new StringBuilder();
            for (byte b : byteArray) {
                // %02x pads each byte to two digits. Example: 10 is written "0a".
                md5StrBuff.append(String.format("%02x", b & 0xff));
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            // These cannot happen on a standard Java platform, so they are rethrown unchecked.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
