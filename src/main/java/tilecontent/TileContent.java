/*
 * The calls a tile's content takes: a style, a text reload, and a transparency given as a string.
 */
package tilecontent;

import android.graphics.Typeface;

public interface TileContent {

    void applyStyle(String label, int color, Typeface typeface);

    void reloadText();

    void applyTransparency(String transparencyPercentage);
}
