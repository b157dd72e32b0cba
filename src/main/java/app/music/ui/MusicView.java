/*
 * Builds the music page of the launcher as a tree of RelativeLayouts and returns its root, then
 * fills song slots once a song list is available. createView reads sizes, colours and the typeface
 * from musicLayout. It stacks a dim layer, the search bar, a clock, a weather panel, a 2×2 song
 * grid and a bottom container that takes over the shared music panel's views and re-sizes them. If
 * AppCache.songs is null or empty, SongLoadTask fills it on a background executor and then calls
 * addSongList; otherwise addSongList runs at once. musicLayout must be assigned before createView,
 * and createView must run before addSongList, which adds to rootView and songListView.
 */
package app.music.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.metrolauncher.Launcher;
import com.lwsipl.metrolauncher.R;
import com.lwsipl.metrolauncher.customkeyboard.CustomKeyboardView1;
import com.lwsipl.metrolauncher.customkeyboard.CustomKeyboardView2;

import java.util.ArrayList;
import java.util.List;

import app.icons.Measure;
import app.tile.ClockTile;
import app.tile.MenuTileView;
import app.tile.MusicPlayerTile;
import app.tile.SearchTile;
import app.tile.WeatherTile;

import graphics.IconTinter;

import app.model.AppItem;
import items.SongScanner;

import widgets.ButtonFactory;

import data.DataSource;

import app.launcher.AppCache;
import core.AppSettings;
import app.launcher.ItemConfig;
import app.launcher.LauncherUtils;
import core.MusicLayout;
import core.PageView;

import equalizer.EqualizerView;

/**
 * A PageView whose createView places most views at fractions of musicLayout's width and height.
 * setX and setY are called before layout, while each view's left and top are still 0, so those
 * values act as translations from the spot the layout rules pick.
 */
public class MusicView extends PageView {

    /**
     * Not set by the constructor; it is assigned from outside, and createView, addSongList and
     * both config builders read it, so it must be non-null before createView runs.
     */
    public MusicLayout musicLayout;
    /**
     * Created fresh on each createView call; addSongList adds the bottom tab strip directly to it.
     */
    public RelativeLayout rootView;
    /**
     * Created in createView; addSongList adds its four grid cells here, so calling addSongList
     * before createView would dereference null.
     */
    public RelativeLayout songListView;
    /**
     * Copied from musicLayout.height in createView; addSongList reuses it for the grid and strip
     * sizes.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Used to build every view, and SongLoadTask passes it to the data source and the scanner.
     */
    public final Context context;
    public final AppSettings settings;
    public final Activity activity;
    /**
     * Singleton read by SongLoadTask.doInBackground to load the song list.
     */
    public DataSource dataSource;

    /**
     * Only stores its arguments and fetches the data source; no views exist until createView runs.
     */
    public MusicView(Context context, Activity activity, AppSettings appSettings) {
        this.context = context;
        this.activity = activity;
        this.settings = appSettings;

        dataSource = DataSource.getInstance();
    }

    /**
     * Returns rootView, which holds backgroundView and, after addSongList, the bottom strip. The
     * parent layout passed in is not touched.
     */
    @Override
    public RelativeLayout createView(RelativeLayout parentLayout) {

        rootView = new RelativeLayout(context);
        // Width comes from the layout model, while the height fills whatever parent the caller
        // adds the root to.
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(musicLayout.width, ViewGroup.LayoutParams.MATCH_PARENT));
        // Sets the keyboard colour through a static call on each keyboard class, so the change
        // reaches every keyboard, not only this page.
        CustomKeyboardView1.setColor(musicLayout.color);
        CustomKeyboardView2.setColor(musicLayout.color);
        screenHeight = musicLayout.height;
        screenWidth = musicLayout.width;
        RelativeLayout backgroundView = new RelativeLayout(context);
        RelativeLayout.LayoutParams backgroundViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(backgroundViewParams);
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        rootView.addView(backgroundView);

        RelativeLayout dimLayer = new RelativeLayout(context);
        RelativeLayout.LayoutParams dimLayerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dimLayer.setLayoutParams(dimLayerParams);
        // Semi-transparent black ARGB colour laid over the transparent background.
        dimLayer.setBackgroundColor(Color.parseColor("#4D000000"));
        // Index 0 puts the dim layer first among backgroundView's children, so it is drawn beneath
        // every tile added after it.
        backgroundView.addView(dimLayer, 0);


        //This is for Search Button
        int tileHeight = screenHeight / 12;
        // The search bar is one twelfth of the screen height, spans the full width and keeps its
        // default top position. For example, screenHeight 1920 gives a bar 160 px tall.
        SearchTile searchTile = new SearchTile(context, activity, screenWidth, tileHeight, musicLayout.typeface);
        RelativeLayout.LayoutParams searchTileParams = new RelativeLayout.LayoutParams(screenWidth, tileHeight);
        searchTile.setLayoutParams(searchTileParams);
        searchTile.setBackgroundColor(Color.parseColor("#80000000"));
        // Registered with the launcher's shared tile registry so code outside this class can reach
        // the tile.
        Launcher.tileRegistry.addTile(searchTile);

        ImageView settingsimage = new ImageView(context);
        RelativeLayout.LayoutParams settingsimageParams = new RelativeLayout.LayoutParams(tileHeight, tileHeight);
        settingsimage.setLayoutParams(settingsimageParams);
        // The icon is a square tileHeight wide, so this x puts its right edge on the screen's
        // right edge. For example, 1080 − 1920/12 = 920.
        settingsimage.setX(screenWidth - screenHeight / 12f);
        // Integer division runs before the multiply: 1080 / 60 = 18, then × 2 = 36 px of padding
        // on each side.
        int paddingSettingsimage = screenWidth / 60 * 2;
        settingsimage.setPadding(paddingSettingsimage, paddingSettingsimage, paddingSettingsimage, paddingSettingsimage);
        settingsimage.setImageResource(R.drawable.settings);
        searchTile.addView(settingsimage);
        // The listener gets this page, so it can reach the page's fields.
        settingsimage.setOnClickListener(new SettingsClickListener(this));
        backgroundView.addView(searchTile);



        // The clock takes the right third of the width and one fourteenth of the height. For
        // 1080×1920 that is 360×137.
        int clockWidth = screenWidth / 3;
        int clockHeight = screenHeight / 14;
        ClockTile clockTile = new ClockTile(context, clockWidth, clockHeight, musicLayout.color, musicLayout.typeface);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        clockTile.setLayoutParams(clockParams);
        clockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // x starts at two thirds of the width, so the clock fills the right third.
        clockTile.setX(screenWidth * 2 / 3f);

        float height = screenHeight - screenHeight / 10f;
        // Bottom-aligned, then raised by the bottom strip's height (H/10), half of the remaining
        // height and one sixth more. For H = 1920: height = 1728, offset = −192 − 864 − 288 =
        // −1344 px from the bottom-aligned spot.
        clockTile.setY(-(float) screenHeight / 10 - height / 2 - (height / 6));

        clockTile.setBackgroundColor(Color.TRANSPARENT);
        Launcher.tileRegistry.clockTile = clockTile;
        backgroundView.addView(clockTile);


        int weatherWidth = screenWidth / 2;
        // A sixth of the height left after the bottom strip. For H = 1920: (1920 − 192) / 6 = 288.
        int weatherHeight = (screenHeight - screenHeight / 10) / 6;
        WeatherTile weatherTile = new WeatherTile(context, weatherWidth, weatherHeight, musicLayout.color, musicLayout.typeface, settings);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        weatherTile.setLayoutParams(weatherParams);
        weatherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Raises the tile from the bottom by the strip height plus half the rest. For H = 1920:
        // −192 − 864 = −1056, which puts its bottom edge at the vertical middle of the area above
        // the strip.
        weatherTile.setY(-(float) screenHeight / 10 - (((float) screenHeight - ((float) screenHeight / 10)) / 2));
        // The panels list is created on first use, so each createView call appends another weather
        // tile to the shared list.
        if (Launcher.tileRegistry.panels == null) Launcher.tileRegistry.panels = new ArrayList<>();
        Launcher.tileRegistry.panels.add(weatherTile);

        weatherTile.setBackgroundColor(Color.parseColor("#66000000"));
        backgroundView.addView(weatherTile);

        int height1 = screenHeight - screenHeight / 10;
        // Same value as weatherHeight, so the song grid and the weather panel are the same height.
        int tileHeight2 = height1 / 6;

        songListView = new RelativeLayout(context);


        // Half the width by one row. addSongList splits this into a 2×2 grid of cells, each
        // screenWidth/4 by tileHeight2/2.
        RelativeLayout.LayoutParams rowSongsLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, tileHeight2);
        songListView.setLayoutParams(rowSongsLayoutParams);
        rowSongsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Uses the same offset as the weather tile and shifts right by half the width, so the grid
        // sits beside the weather panel.
        songListView.setY(-(float) screenHeight / 10 - (((float) screenHeight - ((float) screenHeight / 10)) / 2));
        songListView.setX((float) screenWidth / 2);

        songListView.setBackgroundColor(Color.GRAY);
        backgroundView.addView(songListView);


        int musicTileWidth = musicLayout.width;
        int musicTileHeight = musicLayout.height;
        String appThemeColor = musicLayout.color;
        int containerPadding = musicLayout.padding;
        float bottomY = -(float) screenHeight / 10;
        // Half the height above the bottom strip. For H = 1920: (1920 − 192) / 2 = 864.
        int panelHeight = (musicTileHeight - musicTileHeight / 10) / 2;

        RelativeLayout bottomContainer = new RelativeLayout(context);
        // Two pixels taller than panelHeight, with full width.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(musicTileWidth, panelHeight + 2);
        bottomContainer.setLayoutParams(containerParams);
        // Moved up by the strip's height so the container ends just above the bottom tab strip
        // that addSongList adds.
        bottomContainer.setY(bottomY);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomContainer.setBackgroundColor(Color.parseColor("#4788E5"));


        // A quarter of the width by half the panel height, at the container's top-left. The song
        // text and controls below start at x = width/4 to clear it.
        MusicPlayerTile musicTile = new MusicPlayerTile(context, musicTileWidth / 4 , panelHeight / 2, appThemeColor, musicLayout.typeface);
        RelativeLayout.LayoutParams musicTileParams = new RelativeLayout.LayoutParams(musicTileWidth / 4 , panelHeight / 2);
        musicTile.setLayoutParams(musicTileParams);
        musicTile.setBackgroundColor(Color.parseColor("#ED501D"));
        Launcher.tileRegistry.addTile(musicTile);
        bottomContainer.addView(musicTile);

        // musicPanel belongs to the shared layout model, so the same view object is reused across
        // createView calls.
        RelativeLayout musicPanelRoot = musicLayout.musicPanel;
        RelativeLayout.LayoutParams musicPanelParams = new RelativeLayout.LayoutParams(musicTileWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        musicPanelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPanelRoot.setLayoutParams(musicPanelParams);
        musicPanelRoot.setBackgroundColor(Color.TRANSPARENT);

        // A View can have only one parent, and addView throws IllegalStateException if it still
        // has one, so the panel is first detached from wherever an earlier build put it.
        if (musicPanelRoot.getParent() != null) {
            ((ViewGroup)(musicPanelRoot.getParent())).removeView(musicPanelRoot);
        }
        bottomContainer.addView(musicPanelRoot);




        // The panel's base and song-list back views are stretched to fill the panel and centred.
        RelativeLayout musicBaseView = musicLayout.musicPanel.getMusicBaseView();
        RelativeLayout.LayoutParams musicBaseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        musicBaseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicBaseView.setLayoutParams(musicBaseParams);
        musicBaseView.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout musicSongListBackView = musicLayout.musicPanel.getMusicSongListBackView();
        RelativeLayout.LayoutParams musicSongListBackParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        musicSongListBackParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicSongListBackView.setLayoutParams(musicSongListBackParams);

        int imageViewSize = musicLayout.height * 15 / 100;


        // The panel's child containers outlive each build, so each is emptied before new children
        // are added. Without that, repeated createView calls would stack duplicate buttons and
        // images.
        RelativeLayout albumButtonView = musicLayout.musicPanel.getAlbumButtonView();
        albumButtonView.removeAllViews();
        RelativeLayout.LayoutParams albumButtonParams2 = new RelativeLayout.LayoutParams(musicTileWidth, panelHeight);
        albumButtonView.setLayoutParams(albumButtonParams2);
        // Pushes the album area down by half a panel height, so it covers the lower half of the
        // container. For panelHeight 864 that is y = 432.
        albumButtonView.setY(panelHeight / 2.0f);

        RelativeLayout albumView = new RelativeLayout(context);
        RelativeLayout.LayoutParams albumViewParams = new RelativeLayout.LayoutParams(musicTileWidth, panelHeight);
        albumView.setLayoutParams(albumViewParams);
        albumViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        albumView.setBackgroundColor(Color.GREEN);
        albumButtonView.addView(albumView);




        int defaultPadding = musicLayout.padding * 3;
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParamsi = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParamsi);
        layoutParamsi.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView.setImageResource(R.drawable.music_wallpaper);
        // Bottom padding is padding × 30 (defaultPadding × 10). It shrinks the image's drawing
        // area upward, and CENTER_CROP then fills that smaller box.
        imageView.setPadding(0, 0, 0, defaultPadding * 10);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        albumView.addView(imageView);


        // Added after the image, so it is drawn over it and darkens the artwork.
        RelativeLayout scrimView = new RelativeLayout(context);
        RelativeLayout.LayoutParams scrimParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrimView.setLayoutParams(scrimParams);
        scrimView.setBackgroundColor(Color.parseColor("#99000000"));
        albumView.addView(scrimView);

        int textViewWidth = musicTileWidth / 2;
        // Text rows are a twentieth of the tile width tall. For width 1080: textViewWidth 540,
        // height 54.
        int textViewHeight = textViewWidth / 10;
        TextView currentSongNameView = musicLayout.musicPanel.getSongNameView();
        // The text box is 70% of the tile width.
        RelativeLayout.LayoutParams currentSongParams = new RelativeLayout.LayoutParams(musicTileWidth * 70/ 100, textViewHeight);
        currentSongNameView.setLayoutParams(currentSongParams);
        currentSongParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        currentSongParams.setMargins(musicLayout.padding, 0, musicLayout.padding, 0);
        currentSongNameView.setTextColor(Color.WHITE);
        currentSongNameView.setPadding(musicLayout.padding + musicLayout.padding / 5, 0, musicLayout.padding, 0);
        currentSongNameView.setTypeface(musicLayout.typeface);
        // Placed a quarter of the panel height down and a quarter of the width right, beside the
        // music tile. For panelHeight 864 that is y = 216.
        currentSongNameView.setY(panelHeight / 4f);
        currentSongNameView.setX(musicTileWidth / 4f);
        int textTop = panelHeight / 4;
        TextView currentSingerNameView = musicLayout.musicPanel.getSingerNameView();
        RelativeLayout.LayoutParams currentSingerParams = new RelativeLayout.LayoutParams(musicTileWidth * 70/ 100, textViewHeight);
        currentSingerNameView.setLayoutParams(currentSingerParams);
        currentSingerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        currentSingerParams.setMargins(musicLayout.padding, 0, musicLayout.padding, 0);
        currentSingerNameView.setTextColor(Color.WHITE);
        currentSingerNameView.setPadding(musicLayout.padding + musicLayout.padding / 5, 0, musicLayout.padding, 0);
        currentSingerNameView.setTypeface(musicLayout.typeface);
        // Sits directly below the song name by one text-row height. For example, 216 + 54 = 270.
        currentSingerNameView.setY(textTop + textViewHeight);
        currentSingerNameView.setX(musicTileWidth / 4f);


        int rowWidth = musicLayout.width * 66 / 100;
        int rowHeight = musicLayout.height / 7;
        // The playlist button is a seventh of the width square. For 1080 that is 154 px.
        int listButtonSize = musicLayout.width / 7;
        RelativeLayout buttonLayout = musicLayout.musicPanel.getSongsListButtonView();
        buttonLayout.removeAllViews();
        RelativeLayout.LayoutParams tabButtonsParams2 = new RelativeLayout.LayoutParams(listButtonSize, listButtonSize);
        buttonLayout.setLayoutParams(tabButtonsParams2);
        tabButtonsParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Centres the button in the left quarter: (1080/4)/2 − 154/2 = 135 − 77 = 58.
        buttonLayout.setX(((float) musicTileWidth / 4) / 2f - listButtonSize / 2f);
        // Placed one seventh of the full music tile height down from the container top.
        buttonLayout.setY((float) musicTileHeight / 7);

        // The same ButtonFactory call, with white, the tile width, width/15 and the theme colour,
        // makes the backing for each control button below.
        RelativeLayout fragmentButtonContainer = ButtonFactory.create(context, Color.WHITE, musicTileWidth, musicTileWidth / 15, musicLayout.color);
        buttonLayout.addView(fragmentButtonContainer);

        ImageView view = new ImageView(context);
        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp8);
        lp8.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The playlist icon goes inside the factory-made container and fills it, with padding on
        // every side.
        fragmentButtonContainer.addView(view);

        view.setImageResource(R.drawable.playlist);
        int padding1 = musicLayout.padding;
        view.setPadding(padding1, padding1, padding1, padding1);



        // Previous, next, shuffle and repeat all use a ninth of the width as their square size.
        // The play button is larger.
        int previousButtonSize = musicLayout.width / 9;
        int twoThirdsWidth = (musicTileWidth * 2 / 3);
        RelativeLayout buttonLayout1 = musicLayout.musicPanel.getPreviousButtonView();
        buttonLayout1.removeAllViews();
        RelativeLayout.LayoutParams tabButtonsParams3 = new RelativeLayout.LayoutParams(previousButtonSize, previousButtonSize);
        buttonLayout1.setLayoutParams(tabButtonsParams3);
        tabButtonsParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // centre of the lower half of the album area
        buttonLayout1.setY(panelHeight / 2f / 2f + panelHeight / 2f - previousButtonSize / 2f);
        // Starts from the horizontally centred spot and moves left by a fifth of the width. With
        // next at +w/5, shuffle at +0.4w and repeat at −0.4w, the row reads repeat, previous,
        // play, next, shuffle from left to right.
        buttonLayout1.setX(-(float) musicTileWidth / 5);

        RelativeLayout fragmentButtonContainer2 = ButtonFactory.create(context, Color.WHITE, musicTileWidth, musicTileWidth / 15, musicLayout.color);
        buttonLayout1.addView(fragmentButtonContainer2);

        int iconPadding = musicLayout.width / 40;

        ImageView previousIcon = new ImageView(context);
        RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        previousIcon.setLayoutParams(l3);
        l3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previousIcon.setImageResource(R.drawable.previous);
        previousIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // Index 0 puts the icon beneath anything ButtonFactory already placed in the container.
        fragmentButtonContainer2.addView(previousIcon, 0);


        // Larger than the side buttons by four container paddings. Because y is computed from each
        // button's own size, all buttons share one centre line.
        int playButtonSize = musicLayout.width / 9 + 4 * containerPadding;

        RelativeLayout buttonLayout2 = musicLayout.musicPanel.getPlayButtonView();
        buttonLayout2.removeAllViews();
        RelativeLayout.LayoutParams tabButtonsParams4 = new RelativeLayout.LayoutParams(playButtonSize, playButtonSize);
        buttonLayout2.setLayoutParams(tabButtonsParams4);
        tabButtonsParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Same centre line as the previous button: panelHeight × 3/4 − playButtonSize/2.
        buttonLayout2.setY(panelHeight / 2f / 2f + panelHeight / 2f - playButtonSize / 2f);

        RelativeLayout fragmentButtonContainer3 = ButtonFactory.create(context, Color.WHITE, musicTileWidth, musicTileWidth / 15, musicLayout.color);
        buttonLayout2.addView(fragmentButtonContainer3);

        ImageView playIcon = new ImageView(context);
        RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playIcon.setLayoutParams(l4);
        l4.addRule(RelativeLayout.CENTER_IN_PARENT);
        playIcon.setImageResource(R.drawable.play);
        playIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        fragmentButtonContainer3.addView(playIcon, 0);


        int smallButtonSize = musicLayout.width / 9;
        RelativeLayout nextButtonView = musicLayout.musicPanel.getNextButtonView();
        nextButtonView.removeAllViews();
        RelativeLayout.LayoutParams nextButtonParams = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        nextButtonView.setLayoutParams(nextButtonParams);
        nextButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        nextButtonView.setY(panelHeight / 2f / 2f + panelHeight / 2f - smallButtonSize / 2f);
        // Mirrors the previous button, a fifth of the width to the right of centre.
        nextButtonView.setX((float) musicTileWidth / 5);

        RelativeLayout fragmentButtonContainer4 = ButtonFactory.create(context, Color.WHITE, musicTileWidth, musicTileWidth / 15, musicLayout.color);
        nextButtonView.addView(fragmentButtonContainer4);

        ImageView nextIcon = new ImageView(context);
        RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nextIcon.setLayoutParams(l5);
        l5.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextIcon.setImageResource(R.drawable.next);
        nextIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        fragmentButtonContainer4.addView(nextIcon, 0);

        int toggleIconPadding = musicLayout.padding;
        RelativeLayout buttonLayout4 = musicLayout.musicPanel.getShuffleButtonView();
        buttonLayout4.removeAllViews();
        RelativeLayout.LayoutParams tabButtonsParams5 = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        buttonLayout4.setLayoutParams(tabButtonsParams5);
        tabButtonsParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The farthest right button, 40% of the width from centre.
        buttonLayout4.setX((float) musicTileWidth * 4 / 10);
        buttonLayout4.setY(panelHeight / 2f / 2f + panelHeight / 2f - smallButtonSize / 2f);
        RelativeLayout fragmentButtonContainer5 = ButtonFactory.create(context, Color.WHITE, musicTileWidth, musicTileWidth / 15, musicLayout.color);
        buttonLayout4.addView(fragmentButtonContainer5);


        ImageView shuffleIcon = new ImageView(context);
        RelativeLayout.LayoutParams l6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shuffleIcon.setLayoutParams(l6);
        shuffleIcon.setImageResource(R.drawable.shuffel_image);
        shuffleIcon.setPadding(toggleIconPadding, toggleIconPadding, toggleIconPadding, toggleIconPadding);
        shuffleIcon.setAdjustViewBounds(true);
        buttonLayout4.addView(shuffleIcon);
        // Shows the saved shuffle state: the accent colour from the app settings cache when
        // shuffle is on, plain white otherwise. Nothing here changes the tint after a toggle.
        if(settings.isShuffle()) {
            IconTinter.tint(new StringBuilder("#"), AppCache.appSettings.accentColor, shuffleIcon);
        } else {
            shuffleIcon.setColorFilter(Color.WHITE);
        }



        RelativeLayout buttonLayout5 = musicLayout.musicPanel.getRepeatButtonView();
        buttonLayout5.removeAllViews();
        RelativeLayout.LayoutParams tabButtonsParams6 = new RelativeLayout.LayoutParams(smallButtonSize, smallButtonSize);
        tabButtonsParams6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonLayout5.setLayoutParams(tabButtonsParams6);
        // The farthest left button, mirroring shuffle at 40% of the width.
        buttonLayout5.setX(-(float) musicTileWidth * 4 / 10);
        buttonLayout5.setY(panelHeight / 2f / 2f + panelHeight / 2f - smallButtonSize / 2f);

        RelativeLayout fragmentButtonContainer6 = ButtonFactory.create(context, Color.WHITE, musicTileWidth, musicTileWidth / 15, musicLayout.color);
        buttonLayout5.addView(fragmentButtonContainer6);

        ImageView repeatIcon = new ImageView(context);
        RelativeLayout.LayoutParams l7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        repeatIcon.setLayoutParams(l7);
        l7.addRule(RelativeLayout.CENTER_IN_PARENT);
        repeatIcon.setImageResource(R.drawable.repeate_image);
        repeatIcon.setPadding(toggleIconPadding, toggleIconPadding, toggleIconPadding, toggleIconPadding);
        repeatIcon.setAdjustViewBounds(true);
        buttonLayout5.addView(repeatIcon);
        // Same tinting rule as shuffle, driven by the repeat setting.
        if(settings.isRepeat()) {
            IconTinter.tint(new StringBuilder("#"), AppCache.appSettings.accentColor, repeatIcon);
        } else {
            repeatIcon.setColorFilter(Color.WHITE);
        }



        int panelWidth = screenWidth;
        // The seek bar is 75% of the width, placed 17% of the panel height down and a quarter of
        // the width right. For 864 × 1080: y = 146, x = 270.
        int seekBarY = panelHeight * 17 / 100;
        int seekBarX = panelWidth / 4;
        // A quarter of textViewWidth below the song name's top. For 540 and 216: 135 + 216 = 351.
        int timeY = textViewWidth / 4 + textTop;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(panelWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        musicLayout.musicPanel.getSeekBarView().setLayoutParams(lp);
        musicLayout.musicPanel.getSeekBarView().setY(seekBarY);
        musicLayout.musicPanel.getSeekBarView().setX(seekBarX);
        // The time labels are a fifth of the width by a fixed 100 px. The labels are reset to
        // 00:00 on each build.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panelWidth / 5, 100);
        musicLayout.musicPanel.getSongStartTimeView().setLayoutParams(params);
        musicLayout.musicPanel.getSongStartTimeView().setText("00:00");
        musicLayout.musicPanel.getSongStartTimeView().setTextColor(Color.WHITE);
        musicLayout.musicPanel.getSongStartTimeView().setMaxLines(1);
        // One line, cut at the end, so long times never push the label taller than its 100 px box.
        musicLayout.musicPanel.getSongStartTimeView().setEllipsize(TextUtils.TruncateAt.END);
        musicLayout.musicPanel.getSongStartTimeView().setX((musicTileWidth / 4f));
        musicLayout.musicPanel.getSongStartTimeView().setY(timeY);
        musicLayout.musicPanel.getSongStartTimeView().setPadding(musicLayout.padding * 2, 0, 0, 0);
        musicLayout.musicPanel.getSongStartTimeView().setTypeface(musicLayout.typeface);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(panelWidth / 5, 100);
        musicLayout.musicPanel.getSongEndTimeView().setLayoutParams(lp3);
        musicLayout.musicPanel.getSongEndTimeView().setText("00:00");
        musicLayout.musicPanel.getSongEndTimeView().setTextColor(Color.WHITE);
        musicLayout.musicPanel.getSongEndTimeView().setMaxLines(1);
        musicLayout.musicPanel.getSongEndTimeView().setEllipsize(TextUtils.TruncateAt.END);
        // The end time sits one label width to the right of the start time.
        musicLayout.musicPanel.getSongEndTimeView().setX((musicTileWidth / 4f) + panelWidth / 5);
        musicLayout.musicPanel.getSongEndTimeView().setY(timeY);
        musicLayout.musicPanel.getSongEndTimeView().setTypeface(musicLayout.typeface);

        int totalWidth = screenWidth;
        int totalHeight = musicLayout.height;
        int padding4 = musicLayout.padding;
        int tenthPanelHeight = panelHeight * 10 / 100;


        int width1 = totalWidth * 75 / 100;
        EqualizerView equalizerView = musicLayout.musicPanel.getEqualizerView();
        // Width comes from Measure.compute with the padding and 75% of the screen width. Height is
        // a twelfth of the layout height, and the view starts at the container top.
        equalizerView.setLayoutParams(new RelativeLayout.LayoutParams(Measure.compute(padding4, 9, 2, width1), totalHeight / 12));
        equalizerView.setBackgroundColor(Color.TRANSPARENT);
        equalizerView.setX((musicTileWidth / 4f) + (padding4 * 2));
        equalizerView.setY(0f);
        // The equalizer is registered in the shared tile registry like the other tiles.
        Launcher.tileRegistry.addTile(equalizerView);

        // Added last, so the bottom container is drawn above the earlier tiles where they overlap.
        backgroundView.addView(bottomContainer);


        // With no cached songs, loading runs off the main thread and addSongList follows in
        // onPostExecute. Until then the grid and bottom strip are absent.
        if(AppCache.songs == null || AppCache.songs.size() == 0) {
            SongLoadTask asyncTask = new SongLoadTask();
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            // A filled cache is used directly, so the song slots appear in the same call.
            addSongList(AppCache.songs);
        }

        // The returned root already holds every view except those addSongList adds later.
        return rootView;
    }

    /**
     * Items 4 to 7 fill a 2×2 grid inside songListView, and items 0 to 3 fill the first four slots
     * of the bottom strip. A slot past the end of a shorter list stays empty.
     */
    public final void addSongList(List<AppItem> appItemList) {
        int padding = screenWidth / 40;
        // Same height as songListView, so each grid cell is half of it. For 1080×1920: cells are
        // 270×144.
        int tileHeight = (screenHeight - screenHeight / 10) / 6;
        int tileWidth = screenWidth / 4;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams tabButtonsParams = new RelativeLayout.LayoutParams(tileWidth, tileHeight / 2);
        relativeLayout.setLayoutParams(tabButtonsParams);
        relativeLayout.setX(0);
        relativeLayout.setY(0);
        // Each cell gets a fixed background colour, so an empty slot still shows as a coloured
        // block.
        relativeLayout.setBackgroundColor(Color.parseColor("#4788E5"));
        songListView.addView(relativeLayout);
        // A theme-coloured item config sized to one cell. Its left and top are 0 because the cell
        // container sets the position.
        ItemConfig itemConfig = createTabConfig(tileWidth, tileHeight / 2,0, 0, Color.WHITE, null, 70);
        // Each slot checks the list size before get, so shorter lists leave later slots empty
        // instead of throwing. An empty list leaves all eight empty.
        if (appItemList.size() > 4) {
            RelativeLayout tabLayout = LauncherUtils.createItemView(context, activity, appItemList.get(4), itemConfig, 2, settings);
            relativeLayout.addView(tabLayout);
        }

        RelativeLayout relativeLayout1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams tabButtonsParams1 = new RelativeLayout.LayoutParams(tileWidth, tileHeight / 2);
        relativeLayout1.setLayoutParams(tabButtonsParams1);
        relativeLayout1.setX(tileWidth);
        relativeLayout1.setY(0);
        relativeLayout1.setBackgroundColor(Color.parseColor("#ED501D"));
        songListView.addView(relativeLayout1);
        ItemConfig itemConfig1 = createTabConfig(tileWidth, tileHeight / 2,0, 0, Color.WHITE, null, 70);
        if (appItemList.size() > 5) {
            RelativeLayout tabLayout1 = LauncherUtils.createItemView(context, activity, appItemList.get(5), itemConfig1, 2, settings);
            relativeLayout1.addView(tabLayout1);
        }


        RelativeLayout relativeLayout2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams tabButtonsParams2 = new RelativeLayout.LayoutParams(tileWidth, tileHeight / 2);
        relativeLayout2.setLayoutParams(tabButtonsParams2);
        relativeLayout2.setX(0);
        // The bottom row of the grid starts half a row down. With the X offsets 0 and tileWidth,
        // that gives the 2×2 arrangement.
        relativeLayout2.setY(tileHeight / 2);
        relativeLayout2.setBackgroundColor(Color.parseColor("#00ECFF"));
        songListView.addView(relativeLayout2);
        ItemConfig itemConfig2 = createTabConfig(tileWidth, tileHeight / 2,0, 0, Color.WHITE, null, 70);
        if (appItemList.size() > 6) {
            RelativeLayout tabLayout2 = LauncherUtils.createItemView(context, activity, appItemList.get(6), itemConfig2, 2, settings);
            relativeLayout2.addView(tabLayout2);
        }

        RelativeLayout relativeLayout3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams tabButtonsParams3 = new RelativeLayout.LayoutParams(tileWidth, tileHeight / 2);
        relativeLayout3.setLayoutParams(tabButtonsParams3);
        relativeLayout3.setX(tileWidth);
        relativeLayout3.setY(tileHeight / 2);
        relativeLayout3.setBackgroundColor(Color.parseColor("#444444"));
        songListView.addView(relativeLayout3);
        ItemConfig itemConfig3 = createTabConfig(tileWidth, tileHeight / 2,0, 0, Color.WHITE, null, 70);
        if (appItemList.size() > 7) {
            RelativeLayout tabLayout3 = LauncherUtils.createItemView(context, activity, appItemList.get(7), itemConfig3, 2, settings);
            relativeLayout3.addView(tabLayout3);
        }






        // Full width, a tenth of the height, bottom-aligned in rootView. This is the strip the
        // bottom container was raised above.
        RelativeLayout tabButtonsBase = new RelativeLayout(context);
        RelativeLayout.LayoutParams tabButtonsParams4 = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 10);
        tabButtonsParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabButtonsBase.setLayoutParams(tabButtonsParams4);
        tabButtonsBase.setBackgroundColor(Color.GRAY);

        // Attached to rootView, not backgroundView. Each addSongList call adds a new strip and new
        // grid cells without removing old ones.
        rootView.addView(tabButtonsBase);

        // The strip is cut into five columns of width w/5. Items 0–3 take x = 0, w/5, 2w/5 and
        // 3w/5, each with its own fixed colour.
        ItemConfig itemConfig4 = colorTabConfig(screenWidth / 5, (screenHeight / 10), 0, 0, Color.WHITE, null, 70, "4788E5");
        if (appItemList.size() > 0) {
            RelativeLayout tabLayout4 = LauncherUtils.createItemView(context, activity, appItemList.get(0), itemConfig4,1, settings);
            tabButtonsBase.addView(tabLayout4);
        }

        ItemConfig itemConfig5 = colorTabConfig(screenWidth / 5, (screenHeight / 10), screenWidth / 5, 0, Color.WHITE, null, 70, "00ECFF");
        if (appItemList.size() > 1) {
            RelativeLayout tabLayout5 = LauncherUtils.createItemView(context, activity, appItemList.get(1), itemConfig5,1, settings);
            tabButtonsBase.addView(tabLayout5);
        }

        ItemConfig itemConfig6 = colorTabConfig(screenWidth / 5, (screenHeight / 10), screenWidth / 5 * 2, 0, Color.WHITE, null, 70, "ED501D");
        if (appItemList.size() > 2) {
            RelativeLayout tabLayout6 = LauncherUtils.createItemView(context, activity, appItemList.get(2), itemConfig6,1, settings);
            tabButtonsBase.addView(tabLayout6);
        }

        ItemConfig itemConfig7 = colorTabConfig(screenWidth / 5, (screenHeight / 10), screenWidth / 5 * 3, 0, Color.WHITE, null, 70, "444444");
        if (appItemList.size() > 3) {
            RelativeLayout tabLayout7 = LauncherUtils.createItemView(context, activity, appItemList.get(3), itemConfig7,1, settings);
            tabButtonsBase.addView(tabLayout7);
        }

        // The fifth column, x = 4w/5, holds the menu tile instead of a song.
        MenuTileView menuTileView = new MenuTileView(context, screenWidth / 5, (screenHeight / 10), musicLayout.typeface);
        menuTileView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 5, (screenHeight / 10)));
        menuTileView.setBackgroundColor(Color.parseColor("#4788E5"));
        Launcher.tileRegistry.addTile(menuTileView);
        menuTileView.setX(screenWidth / 5f * 4f);
        tabButtonsBase.addView(menuTileView);
        menuTileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the shared pager to page index 2.
                musicLayout.pager.setCurrentItem(2);
            }
        });
    }

    /**
     * Like createTabConfig, but the tile colour is the given hex without '#' and the theme colour
     * is turned off. fontSize sets both the item and label font size.
     */
    public final ItemConfig colorTabConfig(int width, int height, int left, int top, int color, int[] colors, int fontSize, String tileColor) {
        // Builds a fresh config on each call, so callers can change one without affecting the
        // others.
        ItemConfig itemConfig = new ItemConfig();
        itemConfig.width = width;
        itemConfig.height = height;
        // Padding, accent colour and typeface come from the shared layout model, so musicLayout
        // must already be set.
        itemConfig.padding = musicLayout.padding;
        itemConfig.iconScale = 70;
        itemConfig.textScale = 70;
        itemConfig.fontSize = fontSize;
        itemConfig.accentColor = musicLayout.accentColor;
        itemConfig.textColor = "FFFFFF";
        itemConfig.typeface = musicLayout.typeface;
        itemConfig.tileColor =  tileColor;
        // With this false, the explicit tileColor passed in is meant to apply instead of the theme
        // colour.
        itemConfig.useThemeColor = false;
        itemConfig.left = left;
        itemConfig.top = top;
        itemConfig.labelFontSize = fontSize;
        itemConfig.iconOverride = null;
        itemConfig.showIcon = true;
        itemConfig.showLabel = true;
        return itemConfig;
    }

    /**
     * Fills the same fields as colorTabConfig, but takes the tile colour from musicLayout.color
     * and sets useThemeColor to true. fontSize sets both the item and label font size.
     */
    public final ItemConfig createTabConfig(int width, int height, int left, int top, int color, int[] colors, int fontSize) {

        ItemConfig itemConfig = new ItemConfig();
        itemConfig.width = width;
        itemConfig.height = height;
        itemConfig.padding = musicLayout.padding;
        itemConfig.iconScale = 70;
        itemConfig.textScale = 70;
        itemConfig.fontSize = fontSize;
        itemConfig.accentColor = musicLayout.accentColor;
        itemConfig.textColor = "FFFFFF";
        itemConfig.typeface = musicLayout.typeface;
        itemConfig.tileColor =  musicLayout.color;
        itemConfig.useThemeColor = true;
        itemConfig.left = left;
        itemConfig.top = top;
        itemConfig.labelFontSize = fontSize;
        itemConfig.iconOverride = null;
        itemConfig.showIcon = true;
        itemConfig.showLabel = true;
        return itemConfig;
    }

    /**
     * Loads the song list off the main thread into the shared AppCache.songs, then builds the song
     * slots on the main thread. It is started on THREAD_POOL_EXECUTOR, so it may run alongside
     * other tasks.
     */
    public final class SongLoadTask extends  AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {

            // Runs on a worker thread, so it must not touch views. It tries the data source first.
            List<AppItem> appItemList = dataSource.loadSongs(context);
            // Stored before the check, so a non-empty loaded list reaches the cache without a
            // scan.
            AppCache.songs = appItemList;
            // A null or empty result falls back to scanning with the current settings, and the
            // scan result replaces the cache.
            if (appItemList == null || appItemList.size() <= 0) {
                SongScanner songScanner = new SongScanner();
                AppCache.songs  = songScanner.scan(context, settings);
            }
            // The String result is not used. onPostExecute reads the cache instead.
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, where views may be changed, and passes whatever the
            // background step left in AppCache.songs.
            addSongList(AppCache.songs);
        }


    }



}
