/*
 * The one call a clock tile's content takes to show the current time.
 */
package clock;

public interface ClockTileContent {

    void updateTime();
}
