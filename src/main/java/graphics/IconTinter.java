/*
 * Tints an image view with prefix plus hex, appending to the caller's builder.
 */
package graphics;

import android.widget.ImageView;

import com.lwsipl.metrolauncher.customkeyboard.GradientUtils;

public final class IconTinter {

    public static void tint(StringBuilder prefix, String hex, ImageView imageView) {
        imageView.setColorFilter(GradientUtils.parseColor(prefix, hex));
    }
}
