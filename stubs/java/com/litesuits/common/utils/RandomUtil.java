/*
 * Stand-in for android-common's RandomUtil (com.litesuits.common.utils), which no registry serves. Only the
 * member the app calls.
 */
package com.litesuits.common.utils;

import java.util.Random;

public class RandomUtil {
    private static final String NUMBERS_AND_LETTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** length characters, each a digit or an ASCII letter. */
    public static String getRandomNumbersAndLetters(int length) {
        Random random = new Random();
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            s.append(NUMBERS_AND_LETTERS.charAt(random.nextInt(NUMBERS_AND_LETTERS.length())));
        }
        return s.toString();
    }
}
