/*
 * Static store for the keyboard colour; every reader sees the value from the latest setColor call.
 */
package com.lwsipl.metrolauncher.customkeyboard;

/**
 * Holds the colour the keyboard draws with, as hex without '#'.
 */
public class CustomKeyboardView2 {

    public static String color;

    public static void setColor(String keyboardColor) {
        color = keyboardColor;
    }
}
