/*
 * SHA-256 digests of a byte array or a file's contents, returned as lowercase hex. digestFile
 * streams the file in 1 KB chunks, so the whole file is never held in memory.
 */
package com.hp.torderio.utils;

import java.io.FileInputStream;
import java.security.MessageDigest;

public class HashUtils {
    public static String digestBytes(byte[] context) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(context, 0, context.length);
        byte[] digest = messageDigest.digest();
        StringBuffer hexString = new StringBuffer();
        // 字节数组转换为 十六进制 数
        for (int i = 0; i < digest.length; i++) {
            // Adding 256 forces three hex digits, and dropping the first keeps two with any
            // leading zero. For example, 0x0A gives "10a" and then "0a", and 0xFF gives "1ff" and
            // then "ff". The result is 64 characters.
            hexString.append(Integer.toString((digest[i] & 0xFF) + 256, 16).substring(1));
        }
        return hexString.toString();
    }

    public static String digestFile(String filePath) throws Exception {
        System.out.println(filePath);
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        FileInputStream fileInputStream = new FileInputStream(filePath);
        byte[] buffer = new byte[1024];
        int numRead = 0;
        // read returns -1 at end of file, and only numRead bytes of each chunk are hashed.
        while ((numRead = fileInputStream.read(buffer)) != -1) {
            messageDigest.update(buffer, 0, numRead);
        }
        byte[] digest = messageDigest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            hexString.append(Integer.toString((digest[i] & 0xFF) + 256, 16).substring(1));
        }
        fileInputStream.close();

        return hexString.toString();
    }
}
