/*
 * Renders one launcher item as a square tile. A folder shows up to four of its children's icons in
 * a 2×2 arrangement around the centre, and any other item shows its own icon centred; an optional
 * label sits below and a red count badge near the corner. layoutItem derives every size from the
 * ItemConfig and loads icons, and it runs again on each bind. The angle field carries each mini
 * icon's position from onDraw into drawMiniIcon.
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

import app.geometry.OrbitX;
import app.geometry.OrbitY;
import app.item.ItemView;
import app.launcher.AppCache;
import app.launcher.ItemConfig;
import app.launcher.LauncherUtils;
import app.model.AppItem;
import app.path.ArcDrawer;

public class FolderIconView extends ItemView {

	public Context context;
	public ItemConfig config;
	public AppItem item;
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Path path = new Path();

	public TextPaint textPaint;
	public String label;
	public int badgeCount = 0;
	public int badgeSize;
	public int contentSize;
	public int leftOffset;
	public int topOffset;
	public Drawable primaryIcon;
	public Drawable secondIcon;
	public Drawable thirdIcon;
	public Drawable fourthIcon;
	public int centerX;
	public int centerY;
	public int miniSize;
	public int iconSize;
	public float labelY;
	public int miniOffset;
	public List<AppItem> subItems;

	public FolderIconView(Context context, AppItem item, ItemConfig config) {
		super(context);
		this.context = context;
		this.config = config;
		this.item = item;
		layoutItem(item, config);
	}

	@Override
	public void setSubtitle(String subtitle) {
	}

	@Override
	public void setSubItems(List<AppItem> subItems) {
		// A null list is ignored, so the previous children and icons stay.
		if (subItems != null) {
			this.subItems = subItems;
			loadSubIcons(context);
			invalidate();
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
	}

	@Override
	public void setPrimaryIcon(Drawable icon) {
		this.primaryIcon = icon;
		invalidate();
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	@Override
	public boolean hasAllIcons() {
		// A folder needs one loaded icon per shown child, capped at four, so three children need
		// the first three slots; a null or empty child list never counts as complete. Any other
		// item, or no item, needs only primaryIcon.
		if (item != null) {
			if (item.type.equals("FOLDER")) {
				if (subItems != null) {
					if (subItems.size() >= 4) {
						if (primaryIcon == null || secondIcon == null || thirdIcon == null || fourthIcon == null) {
							return false;
						}
					} else if (subItems.size() == 3) {
						if (primaryIcon == null || secondIcon == null || thirdIcon == null) {
							return false;
						}
					} else if (subItems.size() == 2) {
						if (primaryIcon == null || secondIcon == null) {
							return false;
						}
					} else if (subItems.size() == 1) {
						if (primaryIcon == null) {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
				return true;
			}
		}
		return primaryIcon != null;
	}

	@Override
	public void setBadgeCount(int count) {
		badgeCount = count;
		invalidate();
	}

	/**
	 * Set by onDraw just before each drawMiniIcon call; it means nothing between draws.
	 */
	public double angle = 0.0d;

	public final void drawMiniIcon(Canvas canvas, Drawable icon) {
		int x;
		int y;
		if (icon != null) {
			// x takes the sine and y the cosine of angle, each scaled by miniOffset. With centre
			// 100, offset 46 and angle 5π/4, both come to 100 − 32.5, truncated to 67, which is
			// the upper-left slot.
			x = (int) OrbitY.orbitY(angle, miniOffset, miniOffset, centerX, centerX);
			y = (int) OrbitX.orbitX(angle, miniOffset, miniOffset, centerY, centerY);
			icon.setBounds(x - (miniSize / 2), y - (miniSize / 2), x + (miniSize / 2), y + (miniSize / 2));
			icon.draw(canvas);
		}
	}

	@Override
	public void bind(ItemConfig config, AppItem item) {
		this.config = config;
		this.item = item;
		LauncherUtils.bindItemView(this, item.name, item.className, item.packageName, item.id, item.type, item.tag, item.children, config);
		// Sizes are recomputed after binding, so a changed config takes effect before the repaint.
		layoutItem(item, config);
		invalidate();
	}

	@Override
	public int getIconBadgeCount() {
		return badgeCount;
	}

	public final void layoutItem(AppItem item, ItemConfig config) {
		centerX = config.width / 2;
		centerY = centerX;
		// Same truncating sums as the tile: width 200, padding 20 gives a badge of 6.
		badgeSize = config.padding * config.width / 100 * 15 / 100;
		contentSize = config.width - badgeSize;
		leftOffset = centerX - (contentSize / 2);
		topOffset = leftOffset;
		iconSize = config.width * config.iconScale / 100;
		// The label baseline lies below the tile, at 250 for a width of 200.
		labelY = config.width * 1.25f;
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(LauncherUtils.scaleTextSize(context, 12.0f, config.textSizeAdjust));
		textPaint.setColor(Color.WHITE);
		textPaint.setStrokeWidth(5.0f);
		textPaint.setTextAlign(Paint.Align.CENTER);

		if (item != null) {
			if (item.type.equals("FOLDER")) {
				subItems = item.children;
				// Order matters: miniOffset uses the unshrunk size. contentSize 194 at 80%
				// gives 155, offset 46, then mini icon 58. Set even with no children yet, so
				// that setSubItems can show them later.
				miniSize = contentSize * config.folderIconPercent / 100;
				miniOffset = miniSize * 30 / 100;
				miniSize = miniSize * 38 / 100;
				if (subItems != null) {
					loadSubIcons(context);
				}
				return;
			}
		}

		if (item != null) {
			// Only non-folder items reach here; folders returned above and take their icons from
			// their children.
			primaryIcon = loadIcon(context, item);
		}
	}

	public final void loadSubIcons(Context context) {
		// The slot follows list position. A child with a null name is skipped but still uses its
		// index, leaving that slot unchanged, and loading stops at a named child at index 4.
		// subItems must be non-null.
		for (int index = 0; index < subItems.size(); index++) {
			if (subItems.get(index).name != null) {
				if (index == 4) {
					return;
				}
				if (index == 0) {
					primaryIcon = loadIcon(context, subItems.get(index));
				} else if (index == 1) {
					secondIcon = loadIcon(context, subItems.get(index));
				} else if (index == 2) {
					thirdIcon = loadIcon(context, subItems.get(index));
				} else if (index == 3) {
					fourthIcon = loadIcon(context, subItems.get(index));
				}
			}
		}
	}

	public final Drawable loadIcon(Context context, AppItem item) {
		// A cached icon for the item's cache key wins; otherwise the icon is loaded by package and
		// class name.
		if (AppCache.icons != null && AppCache.icons.get(item.getCacheKey()) != null) {
			return AppCache.icons.get(item.getCacheKey());
		}
		return LauncherUtils.loadAppIcon(context, item.packageName, item.className, null, null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.parseColor("#" + config.tileColor));
		if (item != null && item.type.equals("FOLDER")) {
			if (subItems != null) {
				int index = 0;
				// Uses the same index-to-slot rule as loadSubIcons. Angles 5π/4, 3π/4, −π/4 and
				// π/4 put slots 0 to 3 at upper-left, upper-right, lower-left and lower-right.
				while (index < subItems.size()) {
					if (subItems.get(index).name != null) {
						if (index == 4) {
							break;
						}
						if (index == 0) {
							angle = 5 * Math.PI / 4;
							drawMiniIcon(canvas, primaryIcon);
						} else if (index == 1) {
							angle = 3 * Math.PI / 4;
							drawMiniIcon(canvas, secondIcon);
						} else if (index == 2) {
							angle = -Math.PI / 4;
							drawMiniIcon(canvas, thirdIcon);
						} else if (index == 3) {
							angle = Math.PI / 4;
							drawMiniIcon(canvas, fourthIcon);
						}
					}
					index++;
				}
			}
		} else {
			if (primaryIcon != null) {
				primaryIcon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2), centerY + (iconSize / 2));
				primaryIcon.draw(canvas);
			}
		}

		if (config.showLabel && label != null) {
			// The size is reset on every draw because the badge step below leaves the shared
			// textPaint at 9.
			textPaint.setTextSize(LauncherUtils.scaleTextSize(context, 12.0f, config.textSizeAdjust));
			path.reset();
			path.moveTo(0.0f, labelY);
			path.lineTo(config.width, labelY);
			// The shortened text is written back into label, so it stays shortened until setLabel
			// supplies a new one.
			label = TextUtils.ellipsize(label, textPaint, config.width, TextUtils.TruncateAt.END).toString();
			canvas.drawTextOnPath(label, path, 0.0f, 0.0f, textPaint);
		}

		if (badgeCount != 0) {
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);
			// With width 200 and padding 20, the badge is 6, contentSize 194 and both offsets 3,
			// giving a circle of radius 6 centred at (194, 6).
			canvas.drawCircle((leftOffset + contentSize) - (badgeSize / 2), topOffset + (badgeSize / 2), badgeSize, paint);
			textPaint.setTextSize(LauncherUtils.scaleTextSize(context, 9.0f, 0.0f));
			path.reset();
			path.moveTo((leftOffset + contentSize) - (1.5f * badgeSize), topOffset + (0.85f * badgeSize));
			ArcDrawer.lineTo(badgeSize, 0.85f, topOffset, path, badgeSize + leftOffset + contentSize);
			String badgeText = TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, config.width, TextUtils.TruncateAt.END).toString();
			canvas.drawTextOnPath(badgeText, path, -5.0f, 0.0f, textPaint);
		}
	}
}
