/*
 * Returns the MD5 digest of the string's default-charset bytes as lowercase hexadecimal, or null
 * when the MD5 algorithm is unavailable; str must be non-null.
 */
package com.calsazo.education.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md5 = null;
            md5 = MessageDigest.getInstance("MD5");

            md5.reset();
            md5.update(str.getBytes());
            digest = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            String h = Integer.toHexString(0xFF & digest[i]);
            // Masking with 0xFF makes negative bytes positive, and one-digit results are
            // zero-padded. Byte -1 becomes "ff" and byte 10 becomes "0a", giving 32 characters for
            // the 16-byte digest.
            if (h.length() == 1)
                hexString.append('0');
            hexString.append(h);
        }
        return hexString.toString();
    }
}
