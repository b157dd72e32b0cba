/*
 * Reloads a weather tile's data, then invalidates it so the next draw shows the new values.
 */
package app.tile;

public class WeatherUpdater implements Runnable {

    public final WeatherTile weather;

    public WeatherUpdater(final WeatherTile weather) {
        this.weather = weather;
    }

    @Override
    public void run() {
        weather.refreshWeather();
        weather.invalidate();
    }
}
