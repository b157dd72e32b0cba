/*
 * Main activity. onCreate fills a MusicLayout from the display size and the settings, builds the
 * music page through MusicView and an empty scrolling list, and hands both to a ViewPager through
 * a fixed two-page adapter. showAllItems fills the list each time the second page is selected,
 * from whatever AppCache.songs holds at that moment. A time-tick receiver, registered in onCreate
 * and unregistered in onDestroy, keeps the clock tile current, and onResume refreshes any
 * registered weather panels. onTileLongPress goes through the static musicView, so it needs
 * onCreate to have run first.
 */
package com.lwsipl.metrolauncher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.launcher.AppCache;
import app.launcher.ItemConfig;
import app.launcher.LauncherUtils;
import app.model.AppItem;
import app.music.ui.MusicView;
import app.music.ui.SettingsClickListener;
import app.tile.AllSongsTileView;
import app.tile.ClockUpdater;
import app.tile.TileView;
import core.AppSettings;
import core.MusicLayout;
import core.MusicPanel;
import weather.WeatherTileContent;

/**
 * The launcher: a pager whose first page is the music page and whose second lists every item.
 */
public class Launcher extends Activity {

    /**
     * Static, so tiles and other classes can register without a reference to the activity.
     */
    public static final TileRegistry tileRegistry = new TileRegistry();
    public static MusicView musicView;

    public MusicLayout musicLayout;
    public LinearLayout allItemsList;

    // Keeps the registered clock in time.
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The clock may not be registered yet; ACTION_TIME_TICK arrives once a minute.
            if (tileRegistry.clockTile != null) {
                new ClockUpdater(tileRegistry.clockTile).run();
            }
        }
    };

    /**
     * Opens the same settings screen as the search bar's settings icon.
     */
    public static void onTileLongPress() {
        // Passes null as the view because the listener never reads it.
        new SettingsClickListener(musicView).onClick(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before accentColor is read from it below.
        AppCache.appSettings = new AppSettings(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        musicLayout = new MusicLayout();
        musicLayout.width = metrics.widthPixels;
        musicLayout.height = metrics.heightPixels;
        // Padding is a fortieth of the screen width, e.g. 1080 pixels gives 27.
        musicLayout.padding = metrics.widthPixels / 40;
        musicLayout.color = "4788E5";
        musicLayout.accentColor = AppCache.appSettings.accentColor;
        musicLayout.typeface = Typeface.DEFAULT;
        musicLayout.musicPanel = new MusicPanel(this);
        musicLayout.pager = new ViewPager(this);

        RelativeLayout root = new RelativeLayout(this);
        root.addView(musicLayout.pager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // musicLayout is assigned before createView is called below.
        musicView = new MusicView(this, this, AppCache.appSettings);
        musicView.musicLayout = musicLayout;
        allItemsList = new LinearLayout(this);
        allItemsList.setOrientation(LinearLayout.VERTICAL);
        ScrollView allItemsPage = new ScrollView(this);
        allItemsPage.addView(allItemsList);
        // Both pages are built once here, and the adapter reuses these same instances.
        final View[] pages = {musicView.createView(root), allItemsPage};
        musicLayout.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                // Each page is one fixed view, so the returned object is the view itself, which
                // isViewFromObject compares by identity.
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets the same instance be added again when the page comes
                // back, since a view that already has a parent cannot be added twice.
                container.removeView((View) object);
            }
        });
        // The items load in the background, so the list is built when its page is shown.
        musicLayout.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    showAllItems();
                }
            }
        });
        setContentView(root);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // panels stays null until something assigns the list.
        if (tileRegistry.panels != null) {
            for (WeatherTileContent panel : tileRegistry.panels) {
                panel.refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(timeTickReceiver);
        super.onDestroy();
    }

    /**
     * A header in the theme colour above one row per item: its icon and its name.
     */
    public void showAllItems() {
        // Clearing first keeps repeated page selections from stacking duplicate rows.
        allItemsList.removeAllViews();
        // Each row is a twelfth of the screen height, e.g. 1920 gives 160, and config.width is set
        // to that same value below.
        int rowHeight = musicLayout.height / 12;
        AllSongsTileView header = new AllSongsTileView(this, musicLayout.width, rowHeight, musicLayout.color, musicLayout.typeface);
        header.setWillNotDraw(false);
        allItemsList.addView(header, new LinearLayout.LayoutParams(musicLayout.width, rowHeight));
        // Items that are still loading, or never loaded, leave only the header.
        if (AppCache.songs == null) {
            return;
        }
        for (AppItem item : AppCache.songs) {
            ItemConfig config = new ItemConfig();
            config.width = rowHeight;
            config.padding = musicLayout.padding;
            config.innerPercent = 100;
            config.iconScale = 70;
            config.textColor = "FFFFFF";
            config.tileColor = musicLayout.color;
            config.typeface = musicLayout.typeface;
            config.showLabel = true;
            TileView row = new TileView(this, config, "LIST_TYPE", musicLayout.width);
            // With no override and no fallback, an activity the package manager cannot find gets a
            // null icon.
            row.icon = LauncherUtils.loadAppIcon(this, item.packageName, item.className, null, null);
            row.title = item.name;
            row.setWillNotDraw(false);
            row.setOnClickListener(LauncherUtils.launchOnClick(this, this, item));
            allItemsList.addView(row, new LinearLayout.LayoutParams(musicLayout.width, rowHeight));
        }
    }
}
