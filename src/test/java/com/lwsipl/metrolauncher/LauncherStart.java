/*
 * Runs the whole Launcher activity for a visual and textual snapshot, and exposes its steps as
 * static helpers that LauncherTest reuses. The apps are installed first so they exist when the
 * launcher looks for them. startLauncher then idles the main looper until the launcher's static
 * music view shows song rows, and drawScreen lays out the decor view, draws it and collects its
 * texts.
 */
package com.lwsipl.metrolauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start, not a test: runs Launcher in its host, Robolectric, on a 1080x1920 screen with ten
 * sample launcher apps installed, writes the screen to target/launcher.png and prints the texts it
 * shows. Run with: mvn -q test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    /**
     * Each package is "com.example." plus the lowercased label, so "Maps" becomes
     * com.example.maps, with activity MainActivity.
     */
    public static final String[] SAMPLE_APPS = {"Phone", "Messages", "Camera", "Gallery", "Maps", "Clock", "Calendar", "Contacts", "Files", "Calculator"};

    /**
     * The device's part: each sample app has one launcher activity with an icon of its own colour.
     */
    public static void installSampleApps() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (int index = 0; index < SAMPLE_APPS.length; index++) {
            String packageName = "com.example." + SAMPLE_APPS[index].toLowerCase();
            ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
            // nonLocalizedLabel gives the activity its display name without a string resource.
            packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = SAMPLE_APPS[index];
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(component, filter);
            // The OR makes every colour opaque, and each index adds 0x1F2F3F so the apps differ.
            // For index 9 the sum passes 0xFFFFFF, but the carry lands only in alpha bits the OR
            // already sets.
            packageManager.addActivityIcon(component, new ColorDrawable(0xFF000000 | (0x3F51B5 + index * 0x1F2F3F)));
        }
    }

    /**
     * Starts Launcher and runs its main thread until the items, loaded in the background, show.
     */
    public static Launcher startLauncher() throws InterruptedException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Polls at most 1000 times with a real 10 ms sleep, about ten seconds, idling the main
        // looper each round so background results can run. The loop ends once the song list has a
        // child, and a timeout returns quietly with nothing loaded.
        for (int wait = 0; wait < 1000 && Launcher.musicView.songListView.getChildCount() == 0; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lets a second pass, so that the clock's and weather's first updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launcher;
    }

    /**
     * Lays the screen out at 1080x1920, draws it, and returns the texts drawn, in drawing order.
     */
    public static List<String> drawScreen(Launcher launcher, String pngPath) throws Exception {
        View screen = launcher.getWindow().getDecorView();
        // 360x640 dp at xxhdpi is 1080x1920 pixels. The exact measure specs pin the decor view to
        // that size, matching the bitmap it is drawn into.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        final List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Path texts are recorded during the draw, and TextView texts are appended afterwards. The
        // returned list therefore holds all path texts first, then TextViews in tree order.
        screen.draw(new Canvas(bitmap) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                texts.add(text);
                super.drawTextOnPath(text, path, hOffset, vOffset, paint);
            }
        });
        collectTextViews(screen, texts);
        // A null path skips writing the PNG, as LauncherTest does.
        if (pngPath != null) {
            try (FileOutputStream out = new FileOutputStream(pngPath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return texts;
    }

    /**
     * Walks the tree depth first, adding each non-empty TextView's text. An empty TextView adds
     * nothing, and because a TextView is not a ViewGroup the walk never descends into it.
     */
    private static void collectTextViews(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                collectTextViews(((ViewGroup) view).getChildAt(index), texts);
            }
        }
    }

    @Test
    public void start() throws Exception {
        installSampleApps();
        Launcher launcher = startLauncher();
        // The relative path resolves against the working directory, which is the project root when
        // run through Maven.
        List<String> texts = drawScreen(launcher, "target/launcher.png");
        System.out.println("Screen written to target/launcher.png. Texts shown:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
