/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the 16-byte digest as 32 lowercase hex
 * characters; a null input gives null.
 */
package org.ixvitro.notebook.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private final static char[] hexDigits =
            {'0', '1', '2', '3', '4', '5','6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String str){
        if (str==null)return null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes("utf-8"));
            byte[] digest = messageDigest.digest();
            char[] chars=new char[digest.length*2];
            int i = 0;
            for (byte b : digest) {
                // The byte is sign-extended to int, so the mask after the shift keeps only the
                // high nibble; for example, b = -1 gives 0xf, which is 'f'.
                chars[i++]=hexDigits[b>>>4&0xf];
                chars[i++]=hexDigits[b&0xf];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // Reports a missing MD5 algorithm as null, the same result as a null input.
            return null;
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return str;
    }
}
