/*
 * Stand-in for the maker's native decryption of the game's page. It is no decoder: it hands
 * its input back unchanged, so the shipped placeholder page is plain text.
 */
package com.magic.sg;

public class AES {
    public static String aesDecrypt(String data) {
        return new String(jniDecrypt(data.getBytes()));
    }

    public static byte[] jniDecrypt(byte[] data) {
        return data.clone();
    }
}
