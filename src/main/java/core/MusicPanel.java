/*
 * Creates the music player's parts, from the base and list-back layers through the buttons, seek
 * bar and times to the equalizer, and adds each as its own child in that order. A RelativeLayout
 * draws children in the order they were added, so later parts such as the equalizer draw over
 * earlier ones such as the base. The getters return those same instances. Each already has this
 * panel as its parent, so a caller that places one elsewhere must first remove it from here,
 * because addView throws IllegalStateException for a view that already has a parent.
 */
package core;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import equalizer.EqualizerView;

/**
 * The player panel. It holds its parts as its own children, in drawing order, and hands them out
 * for the music page to place.
 */
public class MusicPanel extends RelativeLayout {

    /**
     * Each field is assigned once in the constructor and stays the same view for the panel's
     * lifetime.
     */
    public final RelativeLayout musicBaseView;
    public final RelativeLayout musicSongListBackView;
    public final RelativeLayout albumButtonView;
    public final TextView songNameView;
    public final TextView singerNameView;
    public final RelativeLayout songsListButtonView;
    public final RelativeLayout previousButtonView;
    public final RelativeLayout playButtonView;
    public final RelativeLayout nextButtonView;
    public final RelativeLayout shuffleButtonView;
    public final RelativeLayout repeatButtonView;
    public final SeekBar seekBarView;
    public final TextView songStartTimeView;
    public final TextView songEndTimeView;
    public final EqualizerView equalizerView;

    public MusicPanel(Context context) {
        super(context);
        // Added first, so it sits beneath every other part.
        musicBaseView = add(new RelativeLayout(context));
        musicSongListBackView = add(new RelativeLayout(context));
        albumButtonView = add(new RelativeLayout(context));
        songNameView = add(new TextView(context));
        singerNameView = add(new TextView(context));
        songsListButtonView = add(new RelativeLayout(context));
        previousButtonView = add(new RelativeLayout(context));
        playButtonView = add(new RelativeLayout(context));
        nextButtonView = add(new RelativeLayout(context));
        shuffleButtonView = add(new RelativeLayout(context));
        repeatButtonView = add(new RelativeLayout(context));
        seekBarView = add(new SeekBar(context));
        songStartTimeView = add(new TextView(context));
        songEndTimeView = add(new TextView(context));
        // Added last, so it draws above every other part.
        equalizerView = add(new EqualizerView(context));
    }

    /**
     * Adds and returns the view, so each final field is assigned and attached in one expression;
     * the type parameter keeps the field's own type without a cast.
     */
    private <T extends View> T add(T view) {
        addView(view);
        return view;
    }

    public RelativeLayout getMusicBaseView() {
        return musicBaseView;
    }

    public RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    public RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public SeekBar getSeekBarView() {
        return seekBarView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public EqualizerView getEqualizerView() {
        return equalizerView;
    }
}
