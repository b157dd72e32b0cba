/*
 * Static state shared across the app: the loaded items, the settings and icons by key; each stays
 * null until something assigns it.
 */
package app.launcher;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;

import app.model.AppItem;
import core.AppSettings;

public class AppCache {

    public static List<AppItem> songs;
    public static AppSettings appSettings;
    public static Map<String, Drawable> icons;
}
