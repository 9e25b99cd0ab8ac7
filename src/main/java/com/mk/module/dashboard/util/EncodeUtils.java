/*
 * Scrambles and unscrambles strings of decimal digits. encode reverses the digits, turns digit d
 * into the letter 'a'+2d, and inserts three random filler characters. decode removes those three
 * characters from the matching positions in reverse order, maps each letter back to its digit and
 * reverses the result. For example, "12" becomes e,c, then e,R2,R1,R3,c, where each R is a random
 * filler; decoding that gives back "12". Only digit input round-trips, and both methods return
 * null for empty input.
 */
package com.mk.module.dashboard.util;

import com.hp.torderio.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class EncodeUtils {
    /**
     * Input must have at least three characters; with two, the second removal gets index -1 and
     * throws.
     */
    public static String decode(String result) {
        if (StringUtils2.isEmpty(result)) {
            return null;
        }
        char[] chars = result.toCharArray();
        int length = chars.length;
        List<Character> elementsList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            elementsList.add(chars[i]);
        }
        // Undoes encode's insertions in reverse order: index 1 removes the second filler, size-2
        // the third, and size/2 the first.
        elementsList.remove(1);
        elementsList.remove(elementsList.size() - 2);
        elementsList.remove(elementsList.size() / 2);

        int newLength = elementsList.size();
        char[] decodeElements = new char[newLength];
        for (int i = 0; i < elementsList.size(); i++) {
            // Inverts encode's mapping, for example 'e' gives (101-97)/2+48, which is '2'.
            char o = (char) ((elementsList.get(i) - 97) / 2 + 48);
            decodeElements[i] = o;    // (a -> 0,c ->1,e -> 2...)
        }

        //reversal
        for (int i = 0; i < newLength / 2; i++) {
            char temp = decodeElements[i];
            int j = newLength - i - 1;
            decodeElements[i] = decodeElements[j];
            decodeElements[j] = temp;
        }

        return String.valueOf(decodeElements);
    }


    /**
     * Each character is treated as a digit. Characters outside '0'-'9' do not map back to the same
     * character.
     */
    public static String encode(String text) {
        if (StringUtils2.isEmpty(text)) {
            return null;
        }
        int length = text.length();
        int[] elementsInt = new int[text.length()];
        char[] elementsChar = text.toCharArray();

        for (int i = 0; i < length; i++) {
            elementsInt[i] = (elementsChar[i] - 48);
        }

        //reversal
        for (int i = 0; i < length / 2; i++) {
            int temp = elementsInt[i];
            int j = length - i - 1;
            elementsInt[i] = elementsInt[j];
            elementsInt[j] = temp;
        }

        List<Character> elementsList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            elementsList.add((char) (elementsInt[i] * 2 + 97));    // (0->a,1->c,2->e...)
        }

        // Inserts at the middle first, then at index 1, then just before the last element; decode
        // depends on this exact order.
        elementsList.add(elementsList.size() / 2, random());
        elementsList.add(1, random());
        elementsList.add(elementsList.size() - 1, random());

        char[] encodeElements = new char[elementsList.size()];
        for (int i = 0; i < elementsList.size(); i++) {
            encodeElements[i] = elementsList.get(i);
        }
        return String.valueOf(encodeElements);
    }

    /**
     * Picks a digit or a lowercase letter with equal chance, so the fillers look like ordinary
     * characters.
     */
    public static Character random() {
        int random1 = (int) (Math.random() * 2);
        char random2;
        if (random1 == 0) {
            random2 = (char) ((Math.random() * 10) + 48);   // 48 -> 0, 97 -> a
        } else {
            random2 = (char) ((Math.random() * 26) + 97);
        }

        return random2;
    }
}
