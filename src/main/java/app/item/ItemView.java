/*
 * Base view for one launcher item, built on RelativeLayout so it can hold children and draw over
 * them. Subclasses take the item's label, typeface, icon, subtitle, children and badge count one
 * by one, or all at once through bind with an ItemConfig, and report whether every icon has
 * arrived.
 */
package app.item;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import java.util.List;

import app.launcher.ItemConfig;
import app.model.AppItem;

/**
 * A view that draws one launcher item.
 */
public abstract class ItemView extends RelativeLayout {

    public ItemView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; clearing this flag lets subclasses draw themselves.
        setWillNotDraw(false);
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setSubItems(List<AppItem> subItems);

    public abstract void setTypeface(Typeface typeface);

    public abstract void setPrimaryIcon(Drawable icon);

    public abstract void setLabel(String label);

    public abstract boolean hasAllIcons();

    public abstract void setBadgeCount(int count);

    public abstract void bind(ItemConfig config, AppItem item);

    public abstract int getIconBadgeCount();
}
