/*
 * Declares the calls a tile's content takes: a typeface by tag and type, a label refresh and a
 * title.
 */
package app.content;

import android.graphics.Typeface;

public interface TileContent {

    void setTypeface(String tag, int type, Typeface typeface);

    void updateLabel();

    void setTitle(String title);
}
