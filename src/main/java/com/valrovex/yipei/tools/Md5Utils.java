/*
 * Computes lowercase hexadecimal MD5 digests, including one over an id followed by a fixed suffix.
 */
package com.valrovex.yipei.tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * MD5 of the id with a fixed salt appended.
     */
    public static String md5OfSaltedId(int goodId) {
        return md5Hex(String.valueOf(goodId) + "SALT_PLACEHOLDER");
    }

    public static String md5Hex(String src) {
        byte[] b;

        try {
            // The string's bytes come from the platform default charset.
            b = MessageDigest.getInstance("MD5").digest(src.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }

        StringBuilder builder = new StringBuilder(b.length * 2);
        for (byte value : b) {
            int v = value & 0xFF;
            // Pads so each byte gives two digits: 10 becomes "0a", and -1, masked to 255, becomes
            // "ff". The result is 32 characters.
            if (v < 16) {
                builder.append(0);
            }

            builder.append(Integer.toHexString(v));
        }

        return builder.toString();
    }
}
