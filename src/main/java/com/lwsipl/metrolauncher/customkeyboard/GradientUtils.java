/*
 * Builds a colour int by appending hex to prefix and parsing the result. The append changes the
 * caller's builder, so a builder reused across calls keeps growing.
 */
package com.lwsipl.metrolauncher.customkeyboard;

import android.graphics.Color;

public final class GradientUtils {

    /**
     * The colour of prefix followed by hex, for example "#4D" and "4788E5" give #4D4788E5.
     */
    public static int parseColor(StringBuilder prefix, String hex) {
        return Color.parseColor(prefix.append(hex).toString());
    }
}
