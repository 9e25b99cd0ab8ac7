/*
 * Turns a byte table into ASCII text in two steps. First, dropSpecialPositions removes some bytes
 * by position; then xorBytes XORs each remaining byte with 90. The skip rule applies isPrime and
 * isFibonacci to a running count of kept bytes.
 */
package com.hp.torderio.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ByteCodec {

    public static String decodeAsciiText(byte[] encodedBytes) {
        byte[] filteredBytes = dropSpecialPositions(encodedBytes);
        byte[] decodedBytes = xorBytes(filteredBytes, 90);
        return new String(decodedBytes, StandardCharsets.US_ASCII);
    }

    private static boolean isFibonacci(int n) {
        if (n < 0) {
            return false;
        }

        int a = 0;
        int b = 1;

        while (b < n) {
            int next = a + b;
            a = b;
            b = next;
        }

        // 0 is accepted explicitly because the loop starts with b at 1. So 0, 1, 2, 3, 5 and 8
        // pass, while 4 does not.
        return b == n || n == 0;
    }

    private static boolean isPrime(int n) {
        if (n < 2) {
            return false;
        }
        if (n < 4) {
            return true;
        }
        // Past this check, only divisors of the form 6k ± 1 remain to be tested. The loop's long
        // cast keeps i * i from overflowing near Integer.MAX_VALUE.
        if (n % 2 == 0 || n % 3 == 0) {
            return false;
        }

        // 6k +/- 1 方法
        for (int i = 5; (long) i * i <= n; i += 6) {
            if (n % i == 0 || n % (i + 2) == 0) {
                return false;
            }
        }
        return true;
    }

    private static byte[] dropSpecialPositions(byte[] inputArray) {
        List<Byte> resultArray = new ArrayList<>();

        int i = 0;
        int currentIndex = 1;
        while (i < inputArray.length) {
            resultArray.add(inputArray[i]);
            i++;
            boolean isPrimeNumber = isPrime(currentIndex);
            boolean isFibonacciNumber = isFibonacci(currentIndex);
            // The count is 1 for the first kept byte. Count 1 (Fibonacci only) skips one byte,
            // counts 2, 3 and 5 (both) skip two, and count 4 skips none, so the kept input
            // positions run 0, 2, 5, 8, 9, 12.
            if (isPrimeNumber && isFibonacciNumber) {
                i += 2;
            } else if (isPrimeNumber || isFibonacciNumber) {
                i += 1;
            }
            currentIndex += 1;
        }

        byte[] result = new byte[resultArray.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = resultArray.get(k);
        }
        return result;
    }

    private static byte[] xorBytes(byte[] data, int key) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The int key is XORed in and the result cast back to a byte, so applying the same key
            // twice restores the input.
            result[i] = (byte) (data[i] ^ key);
        }
        return result;
    }
}
