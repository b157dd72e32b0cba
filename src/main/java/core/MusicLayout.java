/*
 * Plain holder that Launcher fills once in onCreate and reads back when building the item list;
 * its padding is a fortieth of the screen width.
 */
package core;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;

/**
 * What the music page is built from: its size, colours (hex without '#'), typeface, the player
 * panel and the pager that holds the pages.
 */
public class MusicLayout {

    public int width;
    public int height;
    public int padding;
    public String color;
    public String accentColor;
    public Typeface typeface;
    public MusicPanel musicPanel;
    public ViewPager pager;
}
