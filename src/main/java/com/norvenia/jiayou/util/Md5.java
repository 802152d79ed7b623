/*
 * Hashes text with MD5 and writes the digest as hex. The method uses no fields, so any instance
 * gives the same result.
 */
package com.norvenia.jiayou.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public String md5s(String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // UTF-8 is named so the hash does not depend on the device's default charset. A null
            // plainText throws NullPointerException here.
            byte[] digest = md.digest(plainText.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0-255. Example: byte -1 becomes 255, written
                // "ff".
                int i = b & 0xff;
                // toHexString drops a leading zero. 10 would give "a", so the padding makes "0a"
                // and keeps the result at 32 characters.
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are required on every Java platform, so these are wrapped as unchecked
            // exceptions.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
