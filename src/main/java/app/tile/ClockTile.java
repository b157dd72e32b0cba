/*
 * A launcher tile that draws the current time as one line of white text and opens the system alarm
 * list on a tap. The constructor posts a ClockUpdater 350 ms later, which calls updateTime to fill
 * hoursText, minutes and am from the shared calendar, then invalidate, so onDraw paints those
 * strings. The touch listener keeps downX, downY, longPressed and gestureCancelled across the
 * events of one gesture, and ACTION_DOWN resets them.
 */
package app.tile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.AlarmClock;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.metrolauncher.Launcher;

import java.util.Calendar;

import clock.ClockTileContent;
import util.GestureListener;

public class ClockTile extends RelativeLayout implements ClockTileContent {

    public Context context;
    public String hoursText = "";
    public String minutes = "";
    public String am = "";
    public final Calendar calendar;
    public Typeface typeface;
    public int width, height, padding;
    public TextPaint textPaint;
    public Path path;
    public boolean longPressed, gestureCancelled;
    public float downX, downY;

    public ClockTile(final Context context, final int tileWidth, final int tileHeight, String themeColor, final Typeface clockTypeface) {
        super(context);
        this.calendar = Calendar.getInstance();
        // Layout and paint objects are set up only when at least one dimension is non-zero; a 0 by
        // 0 tile gets just the touch listener.
        if (tileWidth != 0 || tileHeight != 0) {
            this.context = context;
            this.width = tileWidth;
            this.height = tileHeight;
            // padding is one fortieth of the width and also scales the text: width 400 gives
            // padding 10.
            padding = tileWidth / 40;
            this.typeface = clockTypeface;
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            new Handler().postDelayed(new ClockUpdater(this), 350);
        }

        setOnTouchListener(new GestureListener(context) {

            @Override
            public void onLongPressed() {
                longPressed = true;
                Launcher.onTileLongPress();
            }

            @Override
            public void onCancelled() {
                gestureCancelled = true;
            }

            @Override
            public void handleTouch(View widget, MotionEvent event) {
                // A tap counts only if no long press or cancel happened, the finger moved at most
                // 80 px on each axis, and the press began inside the tile but right of its first
                // fifth: with width 400, downX must exceed 80.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    longPressed = false;
                    gestureCancelled = false;
                } else if (action == MotionEvent.ACTION_UP && !longPressed && !gestureCancelled
                        && Math.abs(downX - event.getX()) <= 80 && Math.abs(downY - event.getY()) <= 80
                        && downX > (tileWidth * 20) / 100.0f && downX < tileWidth && downY > 0 && downY < tileHeight) {
                    // a tap opens the system alarm list
                    Intent alarmIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    // NEW_TASK is needed because the start goes through the view's context, which
                    // need not be an Activity.
                    alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A null resolveActivity result means no app handles the alarm list, so the
                    // tap does nothing.
                    if (context.getPackageManager().resolveActivity(alarmIntent, 0) != null) {
                        context.startActivity(alarmIntent);
                    }
                }

            }
        });

    }

    public void updateTime() {
        String hourPattern;
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The system 24-hour setting picks HH with no marker; otherwise hh is used plus the AM/PM
        // marker from pattern aa.
        if (DateFormat.is24HourFormat(context)) {
            am = "";
            hourPattern = "HH";
        } else {
            am = (String) DateFormat.format("aa", calendar);
            hourPattern = "hh";
        }
        hoursText = (String) DateFormat.format(hourPattern, calendar);
        minutes = (String) DateFormat.format("mm", calendar);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text size is eight paddings, a fifth of the width (80 for width 400), and the baseline
        // runs at 80% of the height between the side paddings.
        textPaint.setTextSize(padding * 8);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(padding, height * 8 / 10f);
        path.lineTo(width - padding, height * 8 / 10f);
        canvas.drawTextOnPath(hoursText + ":" + minutes + " " + am, path, 0, 0, textPaint);
    }
}
