/*
 * Intent for the weather app category; NEW_TASK lets it start from a non-activity context.
 */
package screen;

import android.content.Intent;

/**
 * Opens the device's weather app.
 */
public class WeatherAppIntent extends Intent {

    public WeatherAppIntent() {
        super(Intent.ACTION_MAIN);
        addCategory(Intent.CATEGORY_APP_WEATHER);
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
