/*
 * Computes a SHA-1 digest of a byte array and renders it as a lowercase hex string, two characters
 * per byte.
 */
package de.elveria.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hasher {

    public static String getSHA1(byte[] value) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(value);
        byte byteData[] = md.digest();

        //convert the byte to hex format
        return byteArrayToHexString(byteData);
    }

    public static  String byteArrayToHexString(byte[] b){
        String result = "";
        for (int i=0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: byte
            // 0x0a gives 266, then "10a", then "0a".
            result += Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 );
        }
        return result;
    }
}
