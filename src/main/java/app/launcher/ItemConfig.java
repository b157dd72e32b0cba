/*
 * Plain holder of an item view's geometry, colours, typeface and switches. createItemView paints
 * tileColor as the background only when useThemeColor is false; showAllItems fills width, padding,
 * innerPercent 100, iconScale 70, white text, the page colour and the typeface.
 */
package app.launcher;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * How an item view is sized, placed and drawn. Colours are hex without '#'.
 */
public class ItemConfig {

    public int width;
    public int height;
    public int padding;
    public int iconScale;
    public int textScale;
    public int fontSize;
    public String accentColor;
    public String textColor;
    public Typeface typeface;
    public String tileColor;
    public boolean useThemeColor;
    public int left;
    public int top;
    public int labelFontSize;
    public Drawable iconOverride;
    public boolean showIcon;
    public boolean showLabel;
    public int innerPercent;
    public int folderIconPercent;
    public int textSizeAdjust;
}
