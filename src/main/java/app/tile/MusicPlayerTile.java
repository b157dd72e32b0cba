/*
 * A fixed launcher tile showing a white music icon above the upper-case music player title. The
 * constructor derives all sizes from the tile width and height and ellipsizes the title once.
 * applyStyle and reloadText re-fit the title and invalidate, and onDraw only paints the stored
 * icon and title.
 */
package app.tile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lwsipl.metrolauncher.R;

import tilecontent.TileContent;

public class MusicPlayerTile extends RelativeLayout implements TileContent {

    public int width, height, padding, textScale;
    public Typeface typeface;
    public Drawable icon;
    public String title = "";
    public final int iconX, iconY;
    public final TextPaint textPaint;
    public Path path;
    public Context context;

    public MusicPlayerTile(Context context, int tileWidth, int tileHeight, String themeColor, Typeface typeface) {
        super(context);
        this.context = context;
        this.width = tileWidth;
        this.height = tileHeight;
        this.typeface = typeface;
        // Sizes scale with the width: width 400 gives padding 13, textScale 10 (text size 60) and
        // iconX 100.
        padding = tileWidth / 30;
        textScale = tileWidth / 40;
        if (textScale < 0) {
            textScale = 2;
        }
        iconX = tileWidth / 4;
        iconY = tileHeight * 13 / 100;
        tileHeight /= 2;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(6 * textScale);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        path = new Path();
        icon = context.getResources().getDrawable(R.drawable.music_white);

        title = context.getResources().getString(R.string.music_player).toUpperCase();
        title = (String) TextUtils.ellipsize(title, textPaint, tileWidth - padding, TextUtils.TruncateAt.END);
    }

    @Override
    public void applyStyle(String label, int color, Typeface typeface) {
        this.typeface = typeface;
        // Only the typeface changes here; label and color are ignored, and the current title is
        // re-fitted to the width minus one padding.
        title = (String) TextUtils.ellipsize(title, textPaint, width - padding, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void reloadText() {
        title = context.getResources().getString(R.string.music_player).toUpperCase();
        // The string resource is reloaded and fitted to the width minus three paddings, a narrower
        // limit than the constructor and applyStyle use.
        title = (String) TextUtils.ellipsize(title, textPaint, width - padding * 3, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void applyTransparency(String transparencyPercentage) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon's half-size is 22% of the width around (iconX, iconY); the title baseline runs
        // at 35% of the height.
        int r = width * 22 / 100;
        if (icon != null) {
            icon.setBounds(iconX - r, iconY - r, iconX + r, iconY + r);
            icon.draw(canvas);
        }
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(padding, height * 35 / 100f);
        path.lineTo(width - padding, height * 35 / 100f);
        canvas.drawTextOnPath(title, path, 0, 0, textPaint);
    }

}
