/*
 * Tile content that can also reload its weather on request.
 */
package weather;

import tilecontent.TileContent;

public interface WeatherTileContent extends TileContent {

    void refresh();
}
