/*
 * Static helpers for launching apps and building item tiles. launch starts an intent only when
 * some activity resolves it, and launchApp asks the package manager for a package's launch intent.
 * launchOnClick wraps launchApp in a listener, and createItemView attaches that listener to a new
 * FolderTile together with its size, position, colour and a long-press handler that hands off to
 * the launcher.
 */
package app.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.metrolauncher.Launcher;

import java.util.List;
import java.util.Random;

import app.item.ItemView;
import app.model.AppItem;
import app.tile.FolderTile;
import core.AppSettings;
import util.LaunchTarget;

public final class LauncherUtils {

    /**
     * One shared generator, so every caller draws from the same sequence.
     */
    public static final Random random = new Random();

    /**
     * bound must be positive or Random.nextInt throws IllegalArgumentException; the result lies in
     * 0 to bound - 1.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * base + adjust in scaled pixels, as pixels on this display.
     */
    public static float scaleTextSize(Context context, float base, float adjust) {
        // Adding before converting makes adjust a size in sp as well; e.g. base 14 and adjust 2 at
        // a scaled density of 2 give 32 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, base + adjust, context.getResources().getDisplayMetrics());
    }

    /**
     * The activity's icon from the package manager, unless iconOverride is given; fallback when
     * the package manager does not know the activity.
     */
    public static Drawable loadAppIcon(Context context, String packageName, String className, Drawable iconOverride, Drawable fallback) {
        // An override wins even when the package manager could find an icon.
        if (iconOverride != null) {
            return iconOverride;
        }
        try {
            return context.getPackageManager().getActivityIcon(new ComponentName(packageName, className));
        } catch (PackageManager.NameNotFoundException e) {
            // The fallback may be null, so callers that pass null must expect to get no icon.
            return fallback;
        }
    }

    public static void bindItemView(ItemView view, String name, String className, String packageName, int id, String type, String tag, List<AppItem> children, ItemConfig config) {
        view.setLabel(name);
        view.setTypeface(config.typeface);
        view.setSubItems(children);
    }

    public static int toFahrenheit(int celsius) {
        // celsius * 9 is integer math, and the float division keeps the fraction for rounding: 21
        // gives 189 / 5 = 37.8, which rounds to 38, plus 32 is 70.
        return Math.round(celsius * 9 / 5f) + 32;
    }

    /**
     * Starts the intent when something resolves it.
     */
    public static void launch(Context context, Intent intent) {
        // Starting an intent that no activity resolves would throw ActivityNotFoundException, so
        // in that case nothing happens.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Starts the target package's launch intent, if it has one.
     */
    public static void launchApp(Context context, Activity activity, LaunchTarget target, Bundle options) {
        // The launch intent is null for a package with no launcher entry, and then nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(target.packageName);
        if (intent != null) {
            activity.startActivity(intent, options);
        }
    }

    /**
     * A click listener that launches the item's app.
     */
    public static View.OnClickListener launchOnClick(final Context context, final Activity activity, final AppItem item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new target from the item's package name as it stands at tap
                // time.
                LaunchTarget target = new LaunchTarget();
                target.packageName = item.packageName;
                launchApp(context, activity, target, null);
            }
        };
    }

    /**
     * The item's tile, bound to the item by its constructor, placed at config.left / config.top
     * and sized width x height. A tap launches the item and a long press goes to the launcher.
     */
    public static RelativeLayout createItemView(Context context, Activity activity, AppItem item, ItemConfig config, int viewType, AppSettings settings) {
        FolderTile tile = new FolderTile(context, item, config);
        tile.setLayoutParams(new RelativeLayout.LayoutParams(config.width, config.height));
        tile.setX(config.left);
        tile.setY(config.top);
        // tileColor must be valid hex without '#' here, or Color.parseColor throws.
        if (!config.useThemeColor) {
            tile.setBackgroundColor(Color.parseColor("#" + config.tileColor));
        }
        tile.setOnClickListener(launchOnClick(context, activity, item));
        tile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Launcher.onTileLongPress();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
        return tile;
    }
}
