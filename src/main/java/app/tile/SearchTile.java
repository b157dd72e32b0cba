/*
 * A launcher tile drawn as a translucent rounded bar holding a search icon and a label followed by
 * an ellipsis, which launches a fixed package on a tap. The touch listener is installed at any
 * size, but the paints, path, icon and label are created only when the tile has a non-zero size.
 * The listener keeps the down position and the long-press and cancel flags across one gesture,
 * resetting them on ACTION_DOWN.
 */
package app.tile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.metrolauncher.Launcher;
import com.lwsipl.metrolauncher.R;

import util.GestureListener;
import util.LaunchTarget;
import app.launcher.LauncherUtils;

import tilecontent.TileContent;

public class SearchTile extends RelativeLayout implements TileContent {

	public Path path;
	public int width, height, padding, inset;
	public Paint paint;
	public final Context context;
	public Typeface typeface;
	public Drawable icon;
	public String label = "";
	public boolean longPressed, gestureCancelled;
	public TextPaint textPaint;
	public float downY, downX;
	public CornerPathEffect cornerEffect;

	public SearchTile(final Context searchContext, final Activity activity, int tileWidth, int tileHeight, Typeface systemTypeface) {
		super(searchContext);
		this.context = searchContext;
		this.typeface = systemTypeface;
		setOnTouchListener(new GestureListener(searchContext) {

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
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downX = event.getX();
						downY = event.getY();
						longPressed = false;
						gestureCancelled = false;
						break;
					// On ACTION_UP a tap needs no long press or cancel, at most 80 px of movement
					// on each axis, and a press that began strictly inside the tile.
					case MotionEvent.ACTION_UP:
						float x = event.getX();
						float y = event.getY();
						// a tap opens the Google search app
						if (!longPressed && !gestureCancelled && Math.abs(downX - x) <= 80 && Math.abs(downY - y) <= 80 && downX > 0 && downX < width && downY > 0 && downY < height) {
							LaunchTarget target = new LaunchTarget();
							target.packageName = "com.google.android.googlequicksearchbox";
							target.isShortcut = false;
							LauncherUtils.launchApp(searchContext, activity, target, null);
						}
						break;
				}
			}
		});
		if (tileWidth == 0 && tileHeight == 0){
			return;
		}
		this.width = tileWidth;
		this.height = tileHeight;
		// inset is the bar's gap from the top and bottom edges, and the corner effect rounds the
		// bar with radius 2·padding.
		this.inset = tileHeight / 7;
		padding = tileWidth / 40;
		path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		cornerEffect = new CornerPathEffect(padding * 2);
		icon = context.getResources().getDrawable(R.drawable.search);
		label = context.getResources().getString(R.string.search);
	}

	@Override
	public void applyStyle(String label, int textColor, Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public void reloadText() {
		label = context.getResources().getString(R.string.search);
		invalidate();
	}

	@Override
	public void applyTransparency(String transparencyPercentage) {
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bar runs from the left padding to 85% of the width and from inset to height minus
		// inset: width 400 and height 140 give x 10..340, y 20..120 and corner radius 20.
		path.reset();
		path.moveTo(padding, inset);
		path.lineTo(width * 85 / 100.0f, inset);
		path.lineTo((width * 85 / 100.0f), height - inset);
		path.lineTo(padding, height - inset);
		path.lineTo(padding, inset);
		path.close();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(padding);
		paint.setColor(Color.parseColor("#66888888"));
		paint.setPathEffect(cornerEffect);
		canvas.drawPath(path, paint);
		// The icon is centred at a tenth of the width and half the height, with half-size height/4
		// (35 for height 140).
		int radius = height / 4;
		if (icon != null) {
			icon.setBounds((width / 10) - radius, (height / 2) - radius, (width / 10) + radius, (height / 2) + radius);
			icon.draw(canvas);
		}
		path.reset();
		// The label's path spans 15% to 70% of the width at mid-height, and the text is offset by
		// height/10 both along and below it.
		path.moveTo(15 * width / 100.0f, height / 2f);
		path.lineTo(70 * width / 100.0f, height / 2f);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(height / 4f);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTypeface(typeface);
		canvas.drawTextOnPath(label + "...", path, height / 10f, height / 10f, textPaint);
	}
}
