/*
 * Computes a file's SHA-256 digest as a 64-character lowercase hex string, streaming the file in
 * 1024-byte chunks.
 */
package api;

import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileHasher {
    public static String computeSha256(String fileName) throws Exception{
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        try (FileInputStream fileInputStream = new FileInputStream(fileName)) {
        byte[] dataByte = new byte[1024];
        int next=0;
        while ((next=fileInputStream.read(dataByte)) != -1) {
            messageDigest.update(dataByte,0,next);
        }
        }
        byte[] digest = messageDigest.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the first one, which
            // leaves a zero-padded pair: byte 0x0a gives 266, then "10a", then "0a".
            sb.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }
}
