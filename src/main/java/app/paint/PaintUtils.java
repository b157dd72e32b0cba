/*
 * Sets a paint's colour from prefix plus hex; the prefix builder is appended to in place.
 */
package app.paint;

import android.graphics.Paint;

import com.lwsipl.metrolauncher.customkeyboard.GradientUtils;

public final class PaintUtils {

    public static void setColor(StringBuilder prefix, String hex, Paint paint) {
        paint.setColor(GradientUtils.parseColor(prefix, hex));
    }
}
