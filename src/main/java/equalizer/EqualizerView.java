/*
 * Draws nine fixed levels as white bars that fill up from the bottom.
 */
package equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Equalizer bars rising from the bottom edge, each bar as wide as the gap after it.
 */
public class EqualizerView extends View {

    public final float[] levels = {0.3f, 0.6f, 0.9f, 0.5f, 0.7f, 0.4f, 0.8f, 0.6f, 0.3f};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EqualizerView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There are twice as many slots as bars, one for each bar and one for each gap: width 180
        // gives 10 per slot.
        float barWidth = getWidth() / (levels.length * 2f);
        for (int index = 0; index < levels.length; index++) {
            float x = index * 2 * barWidth;
            // The top sits at height times one minus the level, e.g. 0.9 at height 100 puts the
            // top at 10.
            canvas.drawRect(x, getHeight() * (1 - levels[index]), x + barWidth, getHeight(), paint);
        }
    }
}
