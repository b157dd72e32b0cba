/*
 * Draws a fixed menu tile: the menu icon drawable in the upper part and the apps string along a
 * path built by ArcPathLeft and ArcPathRight. Sizes, paint, icon and label are set once in the
 * constructor. updateLabel reloads the label text, and setTitle has no effect.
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

import app.icons.ArcPathLeft;
import app.icons.ArcPathRight;
import app.content.TileContent;

public class MenuTileView extends RelativeLayout implements TileContent {

    public final Context context;
    public final Path path;
    public float width;
    public float height;
    public float strokeWidth;
    public Typeface typeface;
    public TextPaint textPaint;
    public Drawable icon;
    public String label = "";

    public MenuTileView(Context context, int width, int height, Typeface typeface) {
        super(context);
        this.context = context;
        this.typeface = typeface;

        // With both sizes zero, only the typeface and path are set, leaving no textPaint or icon
        // and an empty label.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // A width of 200 gives a stroke of 5, a text size of 36 and a text stroke of 2.5.
            strokeWidth = width / 40.0f;
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(width * 18 / 100.0f);
            textPaint.setStrokeWidth(strokeWidth / 2.0f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            icon = context.getResources().getDrawable(R.drawable.menu_white);
            label = context.getResources().getString(R.string.apps);
        }

        path = new Path();
    }

    @Override
    public void setTypeface(String tag, int type, Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void updateLabel() {
        label = context.getResources().getString(R.string.apps);
        // The label is shortened to the width minus one stroke, which is where its path ends. This
        // needs textPaint, so the tile must have been built with a nonzero size.
        label = TextUtils.ellipsize(label, textPaint, width - strokeWidth, TextUtils.TruncateAt.END).toString();
        invalidate();
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The icon is a square, 2·width/5 on a side, centred at half the width and 40% of the
        // height; a 200 by 200 tile gives bounds 60 to 140 across and 40 to 120 down.
        int iconOffset = (int) (width / 5.0f);

        if (icon != null) {
            icon.setBounds(((int) width) / 2 - iconOffset, ((int) height) * 4 / 10 - iconOffset, ((int) width) / 2 + iconOffset, (((int) height) * 4 / 10) + iconOffset);
            icon.draw(canvas);
        }

        // The typeface is applied at draw time, so setTypeface needs only an invalidate.
        textPaint.setTypeface(typeface);
        path.reset();
        ArcPathLeft.moveTo(height, 8.0f, 10.0f, path, strokeWidth);
        ArcPathRight.lineTo(height, 8.0f, 10.0f, path, width - strokeWidth);
        canvas.drawTextOnPath(label, path, 0.0f, 0.0f, textPaint);
    }
}
