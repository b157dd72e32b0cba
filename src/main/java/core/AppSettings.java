/*
 * Reads the launcher's settings from a private preferences file named "settings" and returns fixed
 * defaults for keys that were never written.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's settings, kept in its shared preferences.
 */
public class AppSettings {

    public final SharedPreferences preferences;
    // Hex without '#'.
    public String accentColor;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Read only once, here, so a later change to the preference is not seen until a new
        // AppSettings is made.
        accentColor = preferences.getString("accentColor", "00ECFF");
    }

    // In Celsius.
    public int getTemperature() {
        // 0 when never stored.
        return preferences.getInt("temperature", 0);
    }

    public String getTemperatureUnit() {
        // "C" when unset; toFahrenheit can convert the stored Celsius value.
        return preferences.getString("temperatureUnit", "C");
    }

    public String getWeatherSummary() {
        // Both weather strings default to empty.
        return preferences.getString("weatherSummary", "");
    }

    public String getWeatherDetail() {
        return preferences.getString("weatherDetail", "");
    }

    public boolean isShuffle() {
        return preferences.getBoolean("shuffle", false);
    }

    public boolean isRepeat() {
        return preferences.getBoolean("repeat", false);
    }
}
