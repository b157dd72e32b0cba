/*
 * Tests how the tile and item views load icons, lay out and draw labels and badges, restyle their
 * text, and convert temperatures, all under Robolectric with native graphics. Fixtures build
 * AppItem records and an ItemConfig by hand and register launcher activities with icons in the
 * shadow package manager. Each view is drawn onto a bitmap through a Canvas that records every
 * text drawn on a path, along with its paint's text size. Assertions then read the views' fields
 * directly, so the tests depend on those fields keeping their names and meaning.
 */
package app.tile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.geometry.PolygonShape;
import app.icons.OutlineIconView;
import app.item.ItemView;
import app.launcher.ItemConfig;
import app.launcher.LauncherUtils;
import app.model.AppItem;
import core.AppSettings;

/**
 * The qualifiers fix the screen at 360x640 dp at xxhdpi. Native graphics mode makes drawing
 * produce real pixels and text measurements, which the pixel and measureText checks below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TilesTest {

    /**
     * The Robolectric application; every helper that reaches the shadow package manager goes
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers packageName.Main as an activity and gives it a fresh green ColorDrawable as its
     * icon. The drawable is returned so a test can check by identity that a view holds this exact
     * icon.
     */
    private Drawable installWithIcon(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        Drawable icon = new ColorDrawable(Color.GREEN);
        shadowOf(context.getPackageManager()).addActivityIcon(component, icon);
        return icon;
    }

    /**
     * Builds a plain APP item whose className follows the same packageName + ".Main" pattern as
     * installWithIcon, so an item and its installed activity name the same component.
     */
    private static AppItem item(String name, String packageName) {
        AppItem item = new AppItem();
        item.name = name;
        item.packageName = packageName;
        item.className = packageName + ".Main";
        item.type = "APP";
        return item;
    }

    /**
     * Makes a FOLDER item named "Folder" whose children are copied into a new ArrayList, so the
     * list can later be swapped or grown. With no arguments the folder has an empty list, not
     * null.
     */
    private static AppItem folder(AppItem... children) {
        AppItem folder = item("Folder", "folder");
        folder.type = "FOLDER";
        folder.children = new ArrayList<>(Arrays.asList(children));
        return folder;
    }

    /**
     * A 200x200 config with the label shown and fixed colours. Tests that compare derived
     * positions and sizes rely on these exact values.
     */
    private static ItemConfig config() {
        ItemConfig config = new ItemConfig();
        config.width = 200;
        config.height = 200;
        config.padding = 20;
        config.iconScale = 70;
        config.innerPercent = 100;
        config.folderIconPercent = 100;
        config.textColor = "FFFFFF";
        config.tileColor = "4788E5";
        config.showLabel = true;
        return config;
    }

    /** The text size of each text that the last draw drew on a path. */
    private static final List<Float> textSizes = new ArrayList<>();

    /** Draws the view onto a bitmap and returns the texts it drew on paths. */
    private static List<String> draw(android.view.View view, Bitmap bitmap) {
        final List<String> texts = new ArrayList<>();
        // Each call collects texts into its own list but clears the shared static textSizes, so
        // the two lists line up index for index for the latest draw only.
        textSizes.clear();
        // The anonymous Canvas subclass intercepts only drawTextOnPath and still passes each call
        // on. Text drawn any other way is neither recorded nor counted.
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                texts.add(text);
                textSizes.add(paint.getTextSize());
                super.drawTextOnPath(text, path, hOffset, vOffset, paint);
            }
        });
        return texts;
    }

    private static List<String> draw(android.view.View view) {
        // The default target is 200 pixels wide and 300 tall.
        return draw(view, Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
    }

    /**
     * Runs the same checks on a FolderTile and a FolderIconView for one installed app. Each view
     * is built with one item and then bound to a fresh equal item, so the bind path is what gets
     * checked. A badge count of 3 adds its own text after the label, as a second path text.
     */
    @Test
    public void itemViewsShowTheAppIconLabelAndBadge() {
        Drawable icon = installWithIcon("com.example.maps");
        ItemConfig config = config();
        ItemView[] views = {new FolderTile(context, item("Maps", "com.example.maps"), config), new FolderIconView(context, item("Maps", "com.example.maps"), config)};
        for (ItemView view : views) {
            view.bind(config, item("Maps", "com.example.maps"));
            assertTrue(view.hasAllIcons());
            assertEquals(Arrays.asList("Maps"), draw(view));
            view.setBadgeCount(3);
            assertEquals(3, view.getIconBadgeCount());
            assertEquals(Arrays.asList("Maps", "3"), draw(view));
            // The badge's small text does not carry over to the next frame's label.
            float labelSize = textSizes.get(0);
            draw(view);
            assertEquals(labelSize, textSizes.get(0), 0);
        }
        // The first slot of FolderTile and the primary icon of FolderIconView hold the very
        // drawable that installWithIcon registered.
        assertSame(icon, ((FolderTile) views[0]).firstIcon);
        assertSame(icon, ((FolderIconView) views[1]).primaryIcon);

        // An app that is not installed has no icon.
        assertFalse(new FolderTile(context, item("Gone", "com.example.gone"), config).hasAllIcons());
    }

    /**
     * A folder with five children fills only four slots. In the gap folder the second child has a
     * null name, and its slot stays null even though its package is installed. The third child
     * still lands in the third slot, so slots follow child position, and any empty slot makes
     * hasAllIcons false.
     */
    @Test
    public void foldersFillUpToFourIconSlotsInChildOrder() {
        installWithIcon("com.example.a");
        AppItem unnamed = item(null, "com.example.a");
        AppItem full = folder(item("A", "com.example.a"), item("B", "com.example.a"), item("C", "com.example.a"), item("D", "com.example.a"), item("E", "com.example.a"));
        AppItem gap = folder(item("A", "com.example.a"), unnamed, item("C", "com.example.a"));

        FolderTile tile = new FolderTile(context, full, config());
        FolderIconView view = new FolderIconView(context, full, config());
        assertTrue(tile.hasAllIcons());
        assertTrue(view.hasAllIcons());
        assertFalse(Arrays.asList(tile.firstIcon, tile.secondIcon, tile.thirdIcon, tile.fourthIcon).contains(null));

        FolderTile gapTile = new FolderTile(context, gap, config());
        FolderIconView gapView = new FolderIconView(context, gap, config());
        assertNull(gapTile.secondIcon);
        assertNull(gapView.secondIcon);
        assertTrue(gapTile.thirdIcon != null && gapView.thirdIcon != null);
        assertFalse(gapTile.hasAllIcons());
        assertFalse(gapView.hasAllIcons());

        // An empty folder is never complete; a null child list keeps the earlier children.
        assertFalse(new FolderIconView(context, folder(), config()).hasAllIcons());
        gapView.setSubItems(null);
        // The identity check shows the view keeps the folder's own list object after a null, not a
        // copy.
        assertSame(gap.children, gapView.subItems);

        // Children set after a layout without any are drawn at the same size.
        AppItem late = folder();
        // folder() leaves an empty list, so the children are nulled here to build both views with
        // no list at all before setSubItems supplies the five children.
        late.children = null;
        FolderTile lateTile = new FolderTile(context, late, config());
        FolderIconView lateView = new FolderIconView(context, late, config());
        lateTile.setSubItems(full.children);
        lateView.setSubItems(full.children);
        // The sizes must equal those computed when the same children were present from
        // construction.
        assertEquals(tile.miniIconSize, lateTile.miniIconSize);
        assertEquals(tile.orbitRadius, lateTile.orbitRadius);
        assertEquals(view.miniSize, lateView.miniSize);
        assertEquals(view.miniOffset, lateView.miniOffset);
    }

    /**
     * Both views start from an uninstalled "Old" app and a default config. Binding then swaps in a
     * two-child folder and a config with a MONOSPACE typeface, and the checks show that label,
     * typeface and child list all come from the bind call.
     */
    @Test
    public void bindShowsTheNewItem() {
        installWithIcon("com.example.a");
        ItemConfig config = config();
        config.typeface = Typeface.MONOSPACE;
        FolderTile tile = new FolderTile(context, item("Old", "com.example.old"), config());
        FolderIconView view = new FolderIconView(context, item("Old", "com.example.old"), config());
        AppItem folder = folder(item("A", "com.example.a"), item("B", "com.example.a"));
        tile.bind(config, folder);
        view.bind(config, folder);
        assertEquals("Folder", tile.label);
        assertEquals("Folder", view.label);
        assertSame(Typeface.MONOSPACE, tile.typeface);
        // The tile keeps the folder's own children list, not a copy.
        assertSame(folder.children, tile.folderItems);
        assertTrue(tile.hasAllIcons());
        assertTrue(view.hasAllIcons());
    }

    /**
     * Both views get the same config and 500 as the last argument. In the grid the label spans the
     * config width of 200 from x 0, while in the list it starts beside the icon and its width
     * equals 500.
     */
    @Test
    public void tileViewPlacesTheLabelBelowInAGridAndBesideInAList() {
        ItemConfig config = config();
        TileView grid = new TileView(context, config, "GRID_TYPE", 500);
        TileView list = new TileView(context, config, "LIST_TYPE", 500);
        assertEquals(250f, grid.textY, 0);
        assertEquals(0f, grid.textX, 0);
        assertEquals(200f, grid.textWidth, 0);
        // badge 200*20/100*15/100 = 6, content 194, left offset 3: the label starts at 203.
        assertEquals(120f, list.textY, 0);
        assertEquals(203f, list.textX, 0);
        assertEquals(500f, list.textWidth, 0);
        list.title = "Maps";
        list.setWillNotDraw(false);
        assertEquals(Arrays.asList("Maps"), draw(list));
        // A long title is shortened to the room from the label's start to the given edge.
        list.title = "A very long application name";
        // Drawing on a 500-wide bitmap is what shortens the title. The assertion accepts it only
        // if it ends in an ellipsis and measures at most 297, which is 500 minus the label start
        // of 203.
        draw(list, Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888));
        assertTrue(list.title, list.title.endsWith("…") && list.textPaint.measureText(list.title) <= 500 - 203);
    }

    /**
     * After the size come a palette index, an optional hex colour and a flag. A given colour is
     * used only with index -1, and with the same colour the flag alone changes the prefix in front
     * of it.
     */
    @Test
    public void outlineIconTakesAPaletteEntryOrTheGivenColour() {
        assertArrayEquals(new String[]{"#4D0BD318"}, new OutlineIconView(context, 400, 400, 3, null, false).colorValues);
        assertArrayEquals(new String[]{"#4D123456"}, new OutlineIconView(context, 400, 400, -1, "123456", true).colorValues);
        assertArrayEquals(new String[]{"#73123456"}, new OutlineIconView(context, 400, 400, -1, "123456", false).colorValues);
        // Out of range, or -1 without a colour: the first entry.
        assertArrayEquals(new String[]{"#4D6e52ec"}, new OutlineIconView(context, 400, 400, 20, null, false).colorValues);
        assertArrayEquals(new String[]{"#4D6e52ec"}, new OutlineIconView(context, 400, 400, -1, null, true).colorValues);
        // A colour counts only with -1.
        assertArrayEquals(new String[]{"#4Db3ffb3"}, new OutlineIconView(context, 400, 400, 5, "123456", true).colorValues);
    }

    /**
     * A four-sided polygon of radius 10 about (50, 60) has its vertices 10 away along each axis,
     * hence bounds 40 to 60 by 50 to 70. Path.approximate returns fraction, x, y triples, so
     * points[1] and points[2] are the first point's x and y, expected at (60, 60), directly right
     * of the centre.
     */
    @Test
    public void polygonPutsItsFirstVertexRightOfTheCentre() {
        PolygonShape square = new PolygonShape();
        square.buildPolygon(50, 60, 10, 4);
        RectF bounds = new RectF();
        square.path.computeBounds(bounds, true);
        assertEquals(new RectF(40, 50, 60, 70), bounds);
        float[] points = square.path.approximate(0.5f);
        assertEquals(60f, points[1], 0.001f);
        assertEquals(60f, points[2], 0.001f);
    }

    /**
     * Each tile has its text blanked and its style changed, and its reload call must bring the
     * text back while keeping the new typeface. The weather tile reads temperature 30 and unit "C"
     * from the "settings" preferences through AppSettings. The all-songs header's setTitle takes a
     * hex colour: it still draws "All songs", and pixel (190, 5) takes that colour.
     */
    @Test
    public void tilesRestyleReloadTheirTextAndRecolour() {
        MusicPlayerTile player = new MusicPlayerTile(context, 400, 400, "4788E5", Typeface.DEFAULT);
        player.title = "";
        player.applyStyle("", Color.WHITE, Typeface.SERIF);
        player.reloadText();
        assertSame(Typeface.SERIF, player.typeface);
        assertTrue(player.title, player.title.startsWith("MUSIC PLA"));

        MenuTileView menu = new MenuTileView(context, 200, 200, Typeface.DEFAULT);
        menu.label = "";
        menu.setTypeface("", 0, Typeface.SERIF);
        menu.updateLabel();
        assertSame(Typeface.SERIF, menu.typeface);
        assertEquals("Apps", menu.label);

        SearchTile search = new SearchTile(context, null, 400, 100, Typeface.DEFAULT);
        search.label = "";
        search.applyStyle("", Color.WHITE, Typeface.SERIF);
        search.reloadText();
        assertSame(Typeface.SERIF, search.typeface);
        assertEquals("Search", search.label);

        context.getSharedPreferences("settings", 0).edit().putInt("temperature", 30).putString("temperatureUnit", "C").commit();
        WeatherTile weather = new WeatherTile(context, 400, 200, "4788E5", Typeface.DEFAULT, new AppSettings(context));
        weather.reloadText();
        assertEquals("30°C", weather.temperature);

        AllSongsTileView header = new AllSongsTileView(context, 200, 100, "4788E5", Typeface.DEFAULT);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        header.setWillNotDraw(false);
        header.setTitle("ED501D");
        assertEquals(Arrays.asList("All songs"), draw(header, bitmap));
        assertEquals(Color.parseColor("#ED501D"), bitmap.getPixel(190, 5));
    }

    /**
     * Rounds C times 9/5 plus 32 to the nearest whole degree: 37 gives 98.6, so 99, and -1 gives
     * 30.2, so 30. At -40 both scales agree.
     */
    @Test
    public void fahrenheitIsRoundedToTheNearestDegree() {
        assertEquals(32, LauncherUtils.toFahrenheit(0));
        assertEquals(212, LauncherUtils.toFahrenheit(100));
        assertEquals(-40, LauncherUtils.toFahrenheit(-40));
        assertEquals(99, LauncherUtils.toFahrenheit(37));
        assertEquals(30, LauncherUtils.toFahrenheit(-1));
    }
}
