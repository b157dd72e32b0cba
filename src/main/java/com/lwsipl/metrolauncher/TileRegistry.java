/*
 * Shared holder for the tiles the launcher reaches later: an append-only list, the clock it
 * updates each minute and the weather panels it refreshes on resume; both of the latter may be
 * null.
 */
package com.lwsipl.metrolauncher;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.tile.ClockTile;
import weather.WeatherTileContent;

/**
 * The tiles the launcher reaches: the clock it keeps in time and the weather panels it refreshes.
 */
public class TileRegistry {

    public final List<View> tiles = new ArrayList<>();
    public ClockTile clockTile;
    public List<WeatherTileContent> panels;

    public void addTile(View tile) {
        tiles.add(tile);
    }
}
