/*
 * Paints a rectangular tile, filled with a colour taken from the title, and a fixed bold caption
 * near its bottom edge. The setters store the new value and invalidate, so onDraw repaints with
 * it.
 */
package app.tile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.metrolauncher.R;

import app.content.TileContent;
import app.paint.PaintUtils;

public class AllSongsTileView extends RelativeLayout implements TileContent {

    public Context context;
    public String title;
    public Typeface typeface;
    public int width;
    public int height;
    public TextPaint textPaint;
    public Paint paint;
    public Path path;

    public AllSongsTileView(Context context, int width, int height, String title, Typeface typeface) {
        super(context);
        this.title = title;
        this.typeface = typeface;
        // Paints and the path are created only when at least one size is nonzero; with both zero,
        // just the title and typeface are kept.
        if (width != 0 || height != 0) {
            this.context = context;
            this.width = width;
            this.height = height;
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.BLACK);
            // Text size is 40% of height, so a 100-pixel tile gets 40-pixel text.
            textPaint.setTextSize(height * 40 / 100.0f);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public void setTypeface(String tag, int type, Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void updateLabel() {
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PaintUtils.setColor(new StringBuilder("#"), title, paint);
        path.reset();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(width, 0.0f);
        path.lineTo(width, height);
        path.lineTo(0.0f, height);
        path.close();
        canvas.drawPath(path, paint);
        // The bold typeface is derived on every draw, so a setTypeface call shows on the next
        // repaint.
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        path.reset();
        path.moveTo(width * 5 / 100.0f, height);
        path.lineTo(width, height);
        // The caption comes from a string resource, not from the title. Its baseline runs along
        // the bottom edge from 5% of the width, and the -height/3 offset lifts it, so a height of
        // 120 puts the text at y 80.
        canvas.drawTextOnPath(context.getResources().getString(R.string.allsongs), path, 0.0f, -height / 3.0f, textPaint);
    }
}
