/*
 * Runnable that refreshes a ClockTile's time strings and then requests its redraw.
 */
package app.tile;

public class ClockUpdater implements Runnable {

    public final ClockTile clock;

    public ClockUpdater(final ClockTile clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        clock.updateTime();
        clock.invalidate();
    }
}
