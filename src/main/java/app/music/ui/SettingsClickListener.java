/*
 * A click listener that opens the system settings through the music view's activity; it never
 * reads the clicked view, so null may be passed in.
 */
package app.music.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the device's settings screen.
 */
public class SettingsClickListener implements View.OnClickListener {

    public final MusicView musicView;

    public SettingsClickListener(MusicView musicView) {
        this.musicView = musicView;
    }

    @Override
    public void onClick(View view) {
        musicView.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
