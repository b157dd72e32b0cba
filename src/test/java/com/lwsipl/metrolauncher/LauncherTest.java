/*
 * Drives the full Launcher activity through LauncherStart's helpers and checks what it shows and
 * what it starts. It covers the item tiles and their order, the database round trip of scanned
 * items, and the tap, long-press and broadcast handling of the item, search, clock, weather, Apps
 * and music tiles. Every test begins with AppCache.songs cleared and the ten sample apps
 * installed. Started activities are read from the shadow application's queue one at a time, so a
 * null means nothing more was started.
 */
package com.lwsipl.metrolauncher;

import static com.lwsipl.metrolauncher.LauncherStart.drawScreen;
import static com.lwsipl.metrolauncher.LauncherStart.installSampleApps;
import static com.lwsipl.metrolauncher.LauncherStart.startLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import app.launcher.AppCache;
import app.model.AppItem;
import app.tile.AllSongsTileView;
import app.tile.ClockTile;
import app.tile.FolderTile;
import app.tile.MenuTileView;
import app.tile.SearchTile;
import app.tile.TileView;
import app.tile.WeatherTile;
import data.DataSource;

/**
 * Unlike LauncherStart, native graphics is switched on only for the test that draws the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherTest {

    /**
     * The first eight sample labels in alphabetical order; Messages and Phone sort after Maps and
     * fall outside it.
     */
    private static final String[] ITEMS_IN_NAME_ORDER = {"Calculator", "Calendar", "Camera", "Clock", "Contacts", "Files", "Gallery", "Maps"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AppCache.songs is static, so without this reset one test's items would carry over into
        // the next test's start.
        AppCache.songs = null;
        installSampleApps();
    }

    /**
     * Collects every view of the given type, parents before their children, into the caller's list
     * and returns that same list.
     */
    static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                findAll(((ViewGroup) view).getChildAt(index), type, found);
            }
        }
        return found;
    }

    static <T extends View> T find(Launcher launcher, Class<T> type) {
        // get(0) throws when no view of the type exists, which fails the calling test.
        return findAll(launcher.getWindow().getDecorView(), type, new ArrayList<T>()).get(0);
    }

    // Grid items 4 to 7 come first in the view tree, then the strip's items 0 to 3.
    private static List<String> itemLabels(Launcher launcher) {
        List<String> labels = new ArrayList<>();
        for (FolderTile tile : findAll(launcher.getWindow().getDecorView(), FolderTile.class, new ArrayList<FolderTile>())) {
            labels.add(tile.label);
        }
        return labels;
    }

    private static void touch(View view, int action, float x, float y) {
        // A single-pointer event with down time 0 and the current uptime; x and y are in the
        // view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Down then up at one point with no looper run between, so the view sees a short press with no
     * movement.
     */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private Intent nextStarted() {
        // Removes and returns the oldest intent the application started, or null when none is
        // queued.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Adds a launcher activity under packageName.Main with a label but no icon.
     */
    private void installApp(String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Makes the intent resolve to a stub handler activity, so code that looks for a matching
     * activity before starting one finds it.
     */
    private void resolve(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.handler", "com.example.handler.Main"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsTheMusicPage() throws Exception {
        Launcher launcher = startLauncher();
        List<String> texts = drawScreen(launcher, null);
        for (String text : new String[]{"Search...", "MUSIC PLAYER", "Apps", "0°C", "00:00"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // The second text must be two two-digit fields joined by a colon, then a space and more
        // text.
        assertTrue(texts.toString(), texts.get(1).matches("\\d\\d:\\d\\d .*"));
        assertEquals(Arrays.asList("Contacts", "Files", "Gallery", "Maps", "Calculator", "Calendar", "Camera", "Clock"), itemLabels(launcher));
        // Grid tiles take the theme colour of their cell; strip tiles are filled with their own.
        List<FolderTile> tiles = findAll(launcher.getWindow().getDecorView(), FolderTile.class, new ArrayList<FolderTile>());
        assertNull(tiles.get(0).getBackground());
        assertEquals(Color.parseColor("#4788E5"), ((ColorDrawable) tiles.get(4).getBackground()).getColor());
        // The pager starts on page 0, whose panel holds 15 children.
        assertEquals(0, launcher.musicLayout.pager.getCurrentItem());
        assertEquals(15, launcher.musicLayout.musicPanel.getChildCount());
        assertNotNull(find(launcher, WeatherTile.class));
    }

    /**
     * The first start scans the installed apps and saves them, and the saved list begins with the
     * eight names in order. With AppCache.songs nulled, the second start is expected to show
     * exactly the saved names. A three-item cache set directly is what the third start shows.
     */
    @Test
    public void itemsAreScannedAndSavedThenLoadedFromTheDatabase() throws Exception {
        startLauncher();
        List<AppItem> saved = DataSource.getInstance().loadSongs(app);
        assertEquals(Arrays.asList(ITEMS_IN_NAME_ORDER), names(saved).subList(0, 8));
        assertEquals(names(saved), names(AppCache.songs));

        // An app installed after the scan shows only if the second start scans again.
        installApp("com.example.aardvark", "Aardvark");
        AppCache.songs = null;
        Launcher second = startLauncher();
        assertEquals(names(saved), names(AppCache.songs));
        // Index 4 is the first strip slot, given itemLabels' order.
        assertEquals("Calculator", itemLabels(second).get(4));

        // With fewer than eight items the first strip slots fill and the Apps tile stays.
        AppCache.songs = new ArrayList<>(saved.subList(0, 3));
        Launcher few = startLauncher();
        assertEquals(Arrays.asList("Calculator", "Calendar", "Camera"), itemLabels(few));
        assertNotNull(find(few, MenuTileView.class));
    }

    private static List<String> names(List<AppItem> items) {
        List<String> names = new ArrayList<>();
        for (AppItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    /**
     * Tiles 4 and 5 are strip slots 0 and 1, Calculator and Calendar. Once Calendar's filter,
     * activity and package are all removed, clicking its tile starts nothing.
     */
    @Test
    public void itemTapLaunchesItsAppAndLongPressOpensSettings() throws Exception {
        Launcher launcher = startLauncher();
        List<FolderTile> tiles = findAll(launcher.getWindow().getDecorView(), FolderTile.class, new ArrayList<FolderTile>());
        tiles.get(4).performClick();
        assertEquals("com.example.calculator", nextStarted().getComponent().getPackageName());

        tiles.get(5).performLongClick();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());

        ComponentName calendar = new ComponentName("com.example.calendar", "com.example.calendar.MainActivity");
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(calendar);
        shadowOf(app.getPackageManager()).removeActivity(calendar);
        shadowOf(app.getPackageManager()).removePackage("com.example.calendar");
        tiles.get(5).performClick();
        assertNull(nextStarted());
    }

    /**
     * Before the search package is installed, a tap starts nothing. After installing it, a tap
     * past the tile's width, a press released 100 pixels away, and a cancelled press each start
     * nothing; only a plain tap in place launches it. Holding past the long-press timeout opens
     * settings instead, and the final null shows exactly one activity was started.
     */
    @Test
    public void searchTapStartsTheSearchAppWhenInstalled() throws Exception {
        Launcher launcher = startLauncher();
        SearchTile search = find(launcher, SearchTile.class);
        tap(search, 100, 50);
        assertNull(nextStarted());

        installApp("com.google.android.googlequicksearchbox", "Search");
        tap(search, search.width + 10, 50);
        assertNull(nextStarted());
        touch(search, MotionEvent.ACTION_DOWN, 100, 50);
        touch(search, MotionEvent.ACTION_UP, 200, 50);
        touch(search, MotionEvent.ACTION_DOWN, 100, 50);
        touch(search, MotionEvent.ACTION_CANCEL, 100, 50);
        touch(search, MotionEvent.ACTION_UP, 100, 50);
        assertNull(nextStarted());
        tap(search, 100, 50);
        assertEquals("com.google.android.googlequicksearchbox", nextStarted().getComponent().getPackageName());

        touch(search, MotionEvent.ACTION_DOWN, 100, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(search, MotionEvent.ACTION_UP, 100, 50);
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
        assertNull(nextStarted());
    }

    @Test
    public void settingsIconOpensTheSettingsScreen() throws Exception {
        Launcher launcher = startLauncher();
        // The tile's first child is the settings icon.
        find(launcher, SearchTile.class).getChildAt(0).performClick();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
    }

    /**
     * The clock's calendar is moved 12 hours ahead and its hour text blanked before a TIME_TICK
     * broadcast. The checks show the update recomputes hours and marker from the current time.
     * Once alarms resolve, a tap at a tenth of the width still starts nothing; only a centre tap
     * does.
     */
    @Test
    public void clockKeepsTimeAndOpensAlarms() throws Exception {
        Launcher launcher = startLauncher();
        ClockTile clock = Launcher.tileRegistry.clockTile;
        Calendar now = Calendar.getInstance();
        assertEquals(DateFormat.format("aa", now), clock.am);

        // The marker is that of the current time, not of the time the clock last held.
        clock.calendar.add(Calendar.HOUR_OF_DAY, 12);
        clock.hoursText = "";
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateFormat.format("hh", now), clock.hoursText);
        assertEquals(DateFormat.format("aa", now), clock.am);

        ShadowSettings.set24HourTimeFormat(true);
        clock.updateTime();
        assertEquals("", clock.am);
        assertEquals(DateFormat.format("HH", now), clock.hoursText);

        Intent alarms = new Intent("android.intent.action.SHOW_ALARMS");
        tap(clock, clock.width / 10f, clock.height / 2f);
        tap(clock, clock.width / 2f, clock.height / 2f);
        assertNull(nextStarted());
        resolve(alarms);
        tap(clock, clock.width / 10f, clock.height / 2f);
        assertNull(nextStarted());
        tap(clock, clock.width / 2f, clock.height / 2f);
        assertEquals(alarms.getAction(), nextStarted().getAction());
    }

    /**
     * The unit is shown exactly as stored, so "c" gives "20°c". After the values change to -10 and
     * F, resuming keeps the old text until 350 ms of looper time pass. The new text matches -10
     * times 9/5 plus 32, which is 14.
     */
    @Test
    public void weatherShowsTheStoredValuesAndOpensTheWeatherApp() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putInt("temperature", 20).putString("temperatureUnit", "c")
                .putString("weatherSummary", "Sunny").putString("weatherDetail", "Wind 5 km/h").commit();
        Launcher launcher = startLauncher();
        WeatherTile weather = find(launcher, WeatherTile.class);
        assertEquals("20°c", weather.temperature);
        assertEquals("Sunny", weather.summary);
        assertEquals("Wind 5 km/h", weather.detail);

        app.getSharedPreferences("settings", 0).edit().putInt("temperature", -10).putString("temperatureUnit", "F").commit();
        // Coming back to the launcher refreshes the weather panels.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(launcher);
        assertEquals("20°c", weather.temperature);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals("14°F", weather.temperature);

        tap(weather, weather.width / 2f, weather.height / 2f);
        assertNull(nextStarted());
        // With the weather intent resolvable, a tap at a twentieth of the width starts nothing,
        // while a centre tap starts an activity in the weather app category.
        resolve(new screen.WeatherAppIntent());
        tap(weather, weather.width / 20f, weather.height / 2f);
        assertNull(nextStarted());
        tap(weather, weather.width / 2f, weather.height / 2f);
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_APP_WEATHER));
    }

    /**
     * Clicking the Apps tile moves the pager to page 1, whose header title holds the theme colour
     * hex. The list has one TileView row per cached item, at least the ten sample apps, starting
     * with Calculator, and row 1 launches Calendar.
     */
    @Test
    public void appsTileShowsEveryItemAndARowTapLaunchesIt() throws Exception {
        Launcher launcher = startLauncher();
        find(launcher, MenuTileView.class).performClick();
        assertEquals(1, launcher.musicLayout.pager.getCurrentItem());
        assertEquals("4788E5", find(launcher, AllSongsTileView.class).title);
        List<TileView> rows = findAll(launcher.allItemsList, TileView.class, new ArrayList<TileView>());
        assertEquals(AppCache.songs.size(), rows.size());
        assertTrue(AppCache.songs.size() >= 10);
        assertEquals("Calculator", rows.get(0).title);
        assertNotNull(rows.get(0).icon);
        rows.get(1).performClick();
        assertEquals("com.example.calendar", nextStarted().getComponent().getPackageName());
    }

    /**
     * The shuffle preference is set before start, so its icon gets the accent tint while repeat
     * stays white. Each icon is child 1 of its button view.
     */
    @Test
    public void shuffleAndRepeatShowTheAccentColourWhenOn() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putBoolean("shuffle", true).commit();
        Launcher launcher = startLauncher();
        ImageView shuffle = (ImageView) launcher.musicLayout.musicPanel.getShuffleButtonView().getChildAt(1);
        ImageView repeat = (ImageView) launcher.musicLayout.musicPanel.getRepeatButtonView().getChildAt(1);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#00ECFF"), PorterDuff.Mode.SRC_ATOP), shuffle.getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), repeat.getColorFilter());
        assertFalse(shuffle.getColorFilter().equals(repeat.getColorFilter()));
    }
}
