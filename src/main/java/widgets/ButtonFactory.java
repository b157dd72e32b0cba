/*
 * Builds an oval-backed RelativeLayout for use as a round button.
 */
package widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class ButtonFactory {

    /**
     * A round button container filling its parent: filled with themeColor (hex without '#') and
     * outlined in color, the outline a twelfth of size thick.
     */
    public static RelativeLayout create(Context context, int color, int width, int size, String themeColor) {
        RelativeLayout button = new RelativeLayout(context);
        // Because the button fills its parent, the oval follows the parent's bounds and is a
        // circle only in a square parent.
        button.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException if themeColor is not valid hex.
        background.setColor(Color.parseColor("#" + themeColor));
        // Integer division: size 60 gives a 5-pixel stroke, and any size under 12 gives no stroke.
        background.setStroke(size / 12, color);
        button.setBackground(background);
        return button;
    }
}
