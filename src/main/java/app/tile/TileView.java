/*
 * Computes every measurement, the fill colour and the gradient once in the constructor; onDraw
 * only reads them. onDraw paints in layers, each over the one before: gradient fill, solid border,
 * icon, label, then badge. viewType decides where the label goes: under the tile for GRID_TYPE, to
 * its right otherwise.
 */
package app.tile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lwsipl.metrolauncher.customkeyboard.GradientUtils;

import app.launcher.ItemConfig;
import app.launcher.LauncherUtils;
import app.paint.PaintUtils;
import app.path.ArcDrawer;

/**
 * Square tile of side config.width: gradient fill, inset border, centred icon, optional label and
 * red count badge.
 */
public class TileView extends RelativeLayout {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final TextPaint textPaint;
    public final ItemConfig config;
    public final Context context;
    public Drawable icon;
    public String title;
    public int badgeCount = 0;
    public final String viewType;
    public String colorName;
    public final float textY;
    public final float textX;
    public final float textWidth;
    public final int centerX;
    public final int centerY;
    public final int contentWidth;
    public final int badgeSize;
    public final int leftOffset;
    public final int topOffset;
    public final int strokeWidth;
    public final int iconSize;
    public LinearGradient gradient;
    public String tileColor;

    public TileView(Context context, ItemConfig config, String viewType, float textWidth) {
        super(context);
        this.context = context;
        this.config = config;
        this.viewType = viewType;
        centerX = config.width / 2;
        centerY = centerX;
        colorName = config.tileColor;
        // Integer steps truncate: width 200 with padding 20 gives 200*20/100 = 40, then
        // 40*15/100 = 6.
        badgeSize = config.padding * config.width / 100 * 15 / 100;
        contentWidth = config.width - badgeSize;
        // innerSize feeds only topOffset and the list label height; a width of 200 at innerPercent
        // 80 gives 160.
        int innerSize = config.innerPercent * config.width / 100;
        // leftOffset uses centerY, which equals centerX on this square tile: 100 − 97 = 3, while
        // topOffset is 100 − 80 = 20.
        leftOffset = centerY - contentWidth / 2;
        topOffset = centerY - innerSize / 2;
        // Truncates, so 194 / 40 gives a border of 4.
        strokeWidth = contentWidth / 40;
        iconSize = config.width * config.iconScale / 100;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#" + config.textColor));
        textPaint.setStrokeWidth(5.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        String[] colorPalette = {"4788E5", "00ECFF", "ED501D", "444444", "4788E5", "ED501D", "00ECFF", "444444"};
        // A positive result picks palette entry result − 1; zero or less keeps the configured
        // colour.
        int randomIndex = LauncherUtils.randomInt(8);
        tileColor = colorName;
        if (randomIndex > 0) {
            tileColor = colorPalette[randomIndex - 1];
        }

        float size = config.width;
        // A vertical gradient over the whole tile, with stops at 30, 50, 70 and 100 percent; each
        // stop colour is built from a different prefix plus tileColor.
        gradient = new LinearGradient(size / 2.0f, 0.0f, size / 2.0f, size, new int[]{GradientUtils.parseColor(new StringBuilder("#1A"), tileColor), GradientUtils.parseColor(new StringBuilder("#26"), tileColor), GradientUtils.parseColor(new StringBuilder("#4D"), tileColor), GradientUtils.parseColor(new StringBuilder("#73"), tileColor)}, new float[]{0.3f, 0.5f, 0.7f, 1.0f}, Shader.TileMode.MIRROR);
        if (viewType.equals("GRID_TYPE")) {
            textY = config.width * 1.25f;
            textX = 0.0f;
            this.textWidth = config.width;
        } else {
            // In list mode the label sits at 60% of innerSize, 96 for 160. It starts right of the
            // tile at three left offsets plus the content width, 9 + 194 = 203, and is
            // left-aligned up to the caller's textWidth.
            textY = innerSize * 60 / 100.0f;
            textX = leftOffset * 3 + contentWidth;
            this.textWidth = textWidth;
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    public int getIconBadgeCount() {
        return badgeCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0.0f, 0.0f, config.width, config.width, paint);
        // The shader is cleared here, or the border would also be painted with the gradient
        // instead of the solid tile colour.
        paint.setShader(null);
        PaintUtils.setColor(new StringBuilder("#"), tileColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The border is inset by its own width, so width 200 and stroke 4 give a rectangle from 4
        // to 196.
        canvas.drawRect(strokeWidth, strokeWidth, config.width - strokeWidth, config.width - strokeWidth, paint);

        if (icon != null) {
            icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
            icon.draw(canvas);
        }

        if (config.showLabel && title != null) {
            textPaint.setTypeface(config.typeface);
            // Only the two known types set a size; any other type keeps whatever size the previous
            // draw left.
            if (viewType.equals("LIST_TYPE")) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(LauncherUtils.scaleTextSize(context, 15.0f, config.textSizeAdjust));
            } else if (viewType.equals("GRID_TYPE")) {
                textPaint.setTextSize(LauncherUtils.scaleTextSize(context, 12.0f, config.textSizeAdjust));
            }
            path.reset();
            path.moveTo(textX, textY);
            path.lineTo(textWidth, textY);
            // The room available is textWidth − textX, which is 200 in grid mode; the shortened
            // title replaces the stored one.
            title = TextUtils.ellipsize(title, textPaint, textWidth - textX, TextUtils.TruncateAt.END).toString();
            canvas.drawTextOnPath(title, path, 0.0f, 0.0f, textPaint);
        }

        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // A circle of radius badgeSize, centred half a badge in from the content's right edge
            // and below topOffset, which is (194, 23) with radius 6 for the example sizes.
            canvas.drawCircle((leftOffset + contentWidth) - (badgeSize / 2), topOffset + (badgeSize / 2), badgeSize, paint);
            textPaint.setTextSize(LauncherUtils.scaleTextSize(context, 9.0f, 0.0f));
            // Alignment is reset because the list label leaves textPaint left-aligned, and the
            // badge count would otherwise inherit that.
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            path.moveTo((leftOffset + contentWidth) - (1.5f * badgeSize), topOffset + (0.85f * badgeSize));
            ArcDrawer.lineTo(badgeSize, 0.85f, topOffset, path, badgeSize + leftOffset + contentWidth);
            canvas.drawTextOnPath(TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, config.width, TextUtils.TruncateAt.END).toString(), path, -5.0f, 0.0f, textPaint);
        }
    }
}
