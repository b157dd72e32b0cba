/*
 * A launcher item view that draws either one app icon or, for a FOLDER item, up to four child
 * icons placed around a point, plus an optional label and a red count badge. applyItem derives
 * every size from ItemConfig and loads icons; it runs from the constructor and again from bind.
 * The setters each replace one piece of state and invalidate. onDraw reads those fields, and the
 * angle field carries each slot's direction from onDraw into drawOrbitIcon.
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

import java.util.List;

import app.path.ArcDrawer;
import app.item.ItemView;
import app.model.AppItem;
import app.launcher.AppCache;
import app.launcher.ItemConfig;
import app.launcher.LauncherUtils;

public class FolderTile extends ItemView {

	public int centerY, originY, originX, cornerRadius;
	public String label;
	public TextPaint labelPaint;
	public float labelY;
	public Typeface typeface;
	public AppItem item;
	public Context context;
	public Drawable firstIcon, secondIcon, thirdIcon, fourthIcon;
	public int contentWidth, contentHeight, badgeSize, padding, badgeCount, iconSize, miniIconSize, orbitRadius;
	public double angle = 0;
	public final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Path path = new Path();
	public ItemConfig settings;
	public List<AppItem> folderItems;

	public FolderTile(Context context, AppItem appItem, ItemConfig itemSettings) {
		super(context);
		this.context = context;
		this.settings = itemSettings;
		this.item = appItem;
		applyItem(item, settings);
	}

	@Override
	public void setPrimaryIcon(Drawable icon) {
		this.firstIcon = icon;
		invalidate();
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	@Override
	public void setSubItems(List<AppItem> folderItems) {
		if (folderItems == null) {
			return;
		}
		this.folderItems = folderItems;
		loadFolderIcons(context);
		invalidate();
	}

	/**
	 * True when each icon slot the tile needs is filled: one slot per child, capped at four, for a
	 * folder, or firstIcon for anything else. A folder with a null or empty child list reports
	 * false.
	 */
	@Override
	public boolean hasAllIcons() {
		if (item != null && item.type.equals("FOLDER")) {
			if (folderItems != null) {
				if (folderItems.size() >= 4) {
					return firstIcon != null && secondIcon != null && thirdIcon != null && fourthIcon != null;
				}
				if (folderItems.size() == 3) {
					return firstIcon != null && secondIcon != null && thirdIcon != null;
				}
				if (folderItems.size() == 2) {
					return firstIcon != null && secondIcon != null;
				}
				if (folderItems.size() == 1) {
					return firstIcon != null;
				}
				return false;
			}
			return false;
		}
		return firstIcon != null;
	}

	@Override
	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
		invalidate();
	}

	@Override
	public void bind(ItemConfig itemSettings, AppItem item) {
		this.settings = itemSettings;
		this.item = item;
		// LauncherUtils.bindItemView gets the item's fields first; applyItem then recomputes sizes
		// and reloads icons for the new settings.
		LauncherUtils.bindItemView(this, item.name, item.className, item.packageName, item.id, item.type, item.tag, item.children, itemSettings);
		applyItem(item, itemSettings);
		invalidate();
	}

	@Override
	public int getIconBadgeCount() {
		return badgeCount;
	}

	@Override
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	/**
	 * Prefers the shared AppCache entry under the item's cache key and asks
	 * LauncherUtils.loadAppIcon only when the cache is null or holds nothing for that key.
	 */
	public final Drawable loadIcon(Context context, AppItem appItem) {
		Drawable d = null;
		if (AppCache.icons != null && AppCache.icons.get(appItem.getCacheKey()) != null) {
			d = AppCache.icons.get(appItem.getCacheKey());
		} else {
			d = LauncherUtils.loadAppIcon(context, appItem.packageName, appItem.className, null, null);
		}
		return d;
	}

	public final void applyItem(AppItem appItem, ItemConfig itemSettings) {
		// Integer arithmetic throughout. For example, width 200 and padding 100 give
		// badgeSize 200*15/100 = 30, contentWidth 170, originX/originY 100-85 = 15 and padding 17.
		int size = itemSettings.width;
		centerY = size / 2;

		int badgePercent = itemSettings.padding;
		// The multiply and divide order matters. With padding 80 and width 200: 80*200/100 =
		// 160, then 160*15/100 = 24.
		badgeSize = badgePercent * size / 100 * 15 / 100;

		// originY briefly holds the content square's edge, the width minus the badge size, before
		// being reused for the offset that centres that square.
		originY = (size - badgeSize);
		contentWidth = originY;
		contentHeight = originY;
		label = appItem.name;
		originY = (centerY - contentHeight / 2);
		originX = originY;
		padding = contentHeight / 10;
		iconSize = ((size * itemSettings.iconScale) / 100);
		labelY = (90 * itemSettings.height / 100f);

		cornerRadius = padding;
		this.typeface = itemSettings.typeface;
		this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.labelPaint.setTextSize(LauncherUtils.scaleTextSize(context, 12, itemSettings.textSizeAdjust));
		this.labelPaint.setColor(Color.WHITE);
		this.labelPaint.setStrokeWidth(5);
		this.labelPaint.setTextAlign(Paint.Align.CENTER);
		// A folder returns early, so firstIcon comes from its first child rather than from the
		// folder item itself.
		if (appItem.type.equals("FOLDER")) {
			this.folderItems = appItem.children;
			int u = (contentHeight * itemSettings.folderIconPercent) / 100;
			// For example, with contentHeight 170 and folderIconPercent 100, orbitRadius is 39
			// and miniIconSize is 47. Set even with no children yet, so that setSubItems can show
			// them later.
			orbitRadius = (u * 23 / 100);
			miniIconSize = (u * 28 / 100);
			if (folderItems != null) {
				loadFolderIcons(context);
			}
			return;
		}
		this.firstIcon = loadIcon(context, appItem);
	}

	/**
	 * Places the icon orbitRadius away from (width/4 + padding/2, 37% of height) in the direction
	 * of angle, with sine moving x and cosine moving y; this overwrites applyItem's centerY. With
	 * width and height 200, padding 17, orbitRadius 39 and angle 5π/4, the centre truncates to
	 * (30, 46), and miniIconSize 47 gives a 46-pixel box because each half rounds down to 23.
	 */
	public final void drawOrbitIcon(Canvas canvas, Drawable icon) {
		if (icon == null){
			return;
		}
		int x, y;
		x = settings.width / 2 / 2;
		x += (padding / 2);
		centerY = (settings.height * 37 / 100);
		x = (int) (x + (orbitRadius * Math.sin(angle)));
		y = (int) (centerY + (orbitRadius * Math.cos(angle)));
		icon.setBounds(x - miniIconSize / 2, y - miniIconSize / 2, x + miniIconSize / 2, y + miniIconSize / 2);
		icon.draw(canvas);
	}

	/**
	 * A child's list index picks its slot, so a child with a null name leaves its slot unchanged
	 * and the next child does not move up; onDraw skips the same children, so slots and positions
	 * stay matched. Index 4 ends the loop.
	 */
	public final void loadFolderIcons(Context context) {
		for (int u = 0; u < folderItems.size(); u++) {
			if (folderItems.get(u).name == null) {
				continue;
			}
			if (u == 4){
				return;
			}
			if (u == 0) {
				firstIcon = loadIcon(context, folderItems.get(u));
			} else if (u == 1) {
				secondIcon = loadIcon(context, folderItems.get(u));
			} else if (u == 2) {
				thirdIcon = loadIcon(context, folderItems.get(u));
			} else if (u == 3) {
				fourthIcon = loadIcon(context, folderItems.get(u));
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (item != null && item.type.equals("FOLDER")){
			if (folderItems != null){
				// up to four child icons are placed around the tile centre
				for (int u = 0; u < folderItems.size(); u++) {
					if (folderItems.get(u).name == null) {
						continue;
					}
					if (u == 4){
						break;
					}
					// These angles put slot 0 at upper left, 1 at upper right, 2 at lower left and
					// 3 at lower right, since cosine drives y and screen y grows downward.
					if (u == 0) {
						angle = 5 * Math.PI / 4;
						drawOrbitIcon(canvas, firstIcon);
					} else if (u == 1) {
						angle = 3 * Math.PI / 4;
						drawOrbitIcon(canvas, secondIcon);
					} else if (u == 2) {
						angle = -Math.PI / 4;
						drawOrbitIcon(canvas, thirdIcon);
					} else if(u == 3) {
						angle = Math.PI / 4;
						drawOrbitIcon(canvas, fourthIcon);
					}
				}
			}
		} else if (firstIcon != null) {
			// A non-folder icon is centred at a quarter of the width and a third of the height,
			// with a half-size of iconSize/5.
			int x = settings.width / 2 / 2;
			centerY = (settings.height / 3);
			int iconRadius = iconSize / 5;
			firstIcon.setBounds(x - iconRadius, centerY - iconRadius, x + iconRadius, centerY + iconRadius);
			firstIcon.draw(canvas);
		}
		if (settings.showLabel && label != null) {
			// LEFT overrides the CENTER set in applyItem, so the label starts at the path's left
			// padding.
			labelPaint.setTextAlign(Paint.Align.LEFT);
			labelPaint.setTextSize(LauncherUtils.scaleTextSize(context, 12, settings.textSizeAdjust));
			path.reset();
			labelPaint.setTypeface(typeface);
			path.moveTo(padding, labelY);
			path.lineTo(settings.width - padding, labelY);
			// The ellipsized text is written back into label, so later frames start from the
			// shortened string; the fit width is the tile width less both paddings.
			label = (String) TextUtils.ellipsize(label, labelPaint, settings.width - padding * 2, TextUtils.TruncateAt.END);
			canvas.drawTextOnPath(label, path, 0, 0, labelPaint);
		}
		if (badgeCount != 0) {
			badgePaint.setColor(Color.RED);
			badgePaint.setStyle(Paint.Style.FILL);
			// The circle's centre sits half a badge in from the content square's top-right corner,
			// with radius badgeSize: with the applyItem example, centre (170, 30) and radius 30.
			canvas.drawCircle((originX + contentWidth) - badgeSize / 2, (originY + badgeSize / 2), badgeSize, badgePaint);
			// The badge's small size holds until the label resets it on the next frame.
			labelPaint.setTextSize(LauncherUtils.scaleTextSize(context, 9, 0));
			path.reset();
			// The count's path starts 1.5 badge sizes left of the content's right edge, 85% of a
			// badge below its top: (140, 40.5) in the same example.
			path.moveTo(originX + contentWidth - 1.5f * badgeSize, badgeSize * 0.85f + originY);
			ArcDrawer.lineTo(badgeSize, 0.85f, originY, path, originX + contentWidth + badgeSize);
			String badgeText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), labelPaint, settings.width, TextUtils.TruncateAt.END);
			canvas.drawTextOnPath(badgeText, path, -5, 0, labelPaint);
		}
	}

	@Override
	public void setSubtitle(String label) {
	}

}
