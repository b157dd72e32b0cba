/*
 * A launcher tile that shows a weather icon, a temperature with its unit, and two lines of detail
 * and summary text read from AppSettings, and launches a weather app on a tap. The constructor and
 * refresh each post a WeatherUpdater 350 ms later. reloadText instead calls refreshWeather
 * directly, which fills the text fields that onDraw paints. Layout objects exist only when the
 * tile has a non-zero size, while the touch listener is installed in every case.
 */
package app.tile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.metrolauncher.Launcher;
import com.lwsipl.metrolauncher.R;

import screen.WeatherAppIntent;
import core.AppSettings;
import util.GestureListener;
import app.launcher.LauncherUtils;
import weather.WeatherTileContent;

public class WeatherTile extends RelativeLayout implements WeatherTileContent {

    public Typeface typeface;
    public Path path;
    public TextPaint textPaint;
    public int width, height, padding;
    public final Context context;
    public Drawable icon;
    public String temperature = "", summary = "", detail = "", unit = "";
    public boolean longPressed, gestureCancelled;
    public final AppSettings weatherData;

    public float downX, downY;

    public WeatherTile(final Context context, final int tileWidth, final int tileHeight, String themeColor, Typeface typeface, AppSettings weatherData) {
        super(context);
        this.context = context;
        this.weatherData = weatherData;
        if (tileWidth != 0 || tileHeight != 0) {
            this.width = tileWidth;
            this.height = tileHeight;
            padding = tileWidth / 40;
            this.typeface = typeface;
            icon = context.getResources().getDrawable(R.drawable.weather_icon_white);
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            new Handler().postDelayed(new WeatherUpdater(this), 350);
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
                // A tap needs no long press or cancel, at most 80 px of movement per axis, and a
                // press inside the tile's height and between 10% and 90% of its width: with width
                // 400, downX must lie between 40 and 360.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    longPressed = false;
                    gestureCancelled = false;
                } else if (action == MotionEvent.ACTION_UP &&
                        !longPressed &&
                        !gestureCancelled &&
                        Math.abs(downX - event.getX()) <= 80 &&
                        Math.abs(downY - event.getY()) <= 80 &&
                        downX > (tileWidth * 10) / 100.0f &&
                        downX < (tileWidth * 90) / 100.0f &&
                        downY > 0 &&
                        downY < tileHeight) {
                    LauncherUtils.launch(context, new WeatherAppIntent());
                }
            }
        });


    }

    @Override
    public void applyStyle(String label, int color, Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadText() {
        refreshWeather();
        invalidate();
    }

    @Override
    public void applyTransparency(String transparencyPercentage) {
        invalidate();
    }

    @Override
    public void refresh() {
        new Handler().postDelayed(new WeatherUpdater(this), 350);
    }

    public void refreshWeather() {
        unit = weatherData.getTemperatureUnit();
        summary = weatherData.getWeatherSummary();
        detail = weatherData.getWeatherDetail();

        // The unit decides the text: C, in any case, shows the stored value unchanged, and any
        // other unit passes it through LauncherUtils.toFahrenheit. Both append a degree sign and
        // the unit.
        if ("C".equalsIgnoreCase(unit)) {
            temperature = weatherData.getTemperature() + "\u00B0" + unit;
        } else {
            temperature = LauncherUtils.toFahrenheit(weatherData.getTemperature()) + "\u00B0" + unit;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The icon is a square of half-size height/4 centred at a quarter of the width and height:
        // width 480 and height 240 give the box 60..180 by 0..120.
        int r = this.height / 4;
        if (icon != null) {
            icon.setBounds((this.width / 4) - r, (this.height / 4) - r, (this.width / 4) + r, (this.height / 4) + r);
            icon.draw(canvas);
        }

        path.reset();
        // The temperature runs from mid-width at a quarter of the height, pushed down by two
        // paddings; at 480 by 240 its size is 48 and its baseline 84.
        path.moveTo(this.width / 2f, this.height / 4f);
        path.lineTo(this.width, this.height / 4f);
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(this.height / 5f);
        canvas.drawTextOnPath(temperature, path, 0, padding * 2, textPaint);

        path.reset();
        // Detail and summary share one path at 70% of the height, with the summary a sixth of the
        // height lower: baselines 168 and 208 at height 240, both at size 30.
        path.moveTo(padding, this.height * 70 / 100f);
        path.lineTo(this.width, this.height * 70 / 100f);
        textPaint.setTextSize(this.height / 8f);
        canvas.drawTextOnPath(detail, path, 0, 0, textPaint);
        canvas.drawTextOnPath(summary, path, 0, this.height / 6f, textPaint);


    }
}
