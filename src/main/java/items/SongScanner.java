/*
 * Asks the package manager for every activity that answers the main launcher intent, turns each
 * into an APP item, sorts them by label ignoring case and saves the list through DataSource, which
 * replaces any saved list.
 */
package items;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.model.AppItem;
import core.AppSettings;
import data.DataSource;

/**
 * Lists the launcher apps on the device, sorted by name, and saves them for the next start.
 */
public class SongScanner {

    public List<AppItem> scan(Context context, AppSettings settings) {
        PackageManager packageManager = context.getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppItem> items = new ArrayList<>();
        // An app with several launcher activities yields one item per activity.
        for (ResolveInfo info : packageManager.queryIntentActivities(launcherIntent, 0)) {
            AppItem item = new AppItem();
            item.name = info.loadLabel(packageManager).toString();
            item.packageName = info.activityInfo.packageName;
            item.className = info.activityInfo.name;
            item.type = "APP";
            items.add(item);
        }
        // Case-insensitive, so "apple" comes before "Banana".
        Collections.sort(items, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem first, AppItem second) {
                return first.name.compareToIgnoreCase(second.name);
            }
        });
        // Saving sets each item's id from its new row, so the returned list carries database ids.
        DataSource.getInstance().saveSongs(context, items);
        return items;
    }
}
