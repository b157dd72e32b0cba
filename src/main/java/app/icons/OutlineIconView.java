/*
 * Builds a fixed symmetric icon, a framed center block with a keyhole and many traces ending in
 * ring pads that run out to all four edges, and paints it on a black canvas. The constructor
 * settles one accent color, from the caller or from a 20-entry palette, and precomputes every
 * offset as a multiple of a unit equal to one hundredth of the width. onDraw then works through
 * one shared Path and two shared Paints. Each shape is stroked in black with paintMain and then
 * again in the accent color with the blurred paintGlow. paintMain changes style and color partway
 * through, so the order of the drawing steps matters, and onDraw sets both paints again at its
 * start.
 */
package app.icons;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import drawing.LowerSegment;
import drawing.UpperSegment;
import util.ColorStrings;

import java.util.LinkedList;
import java.util.List;

public class OutlineIconView extends BaseView {

	// Accent color; only index 0 is used
	public final String[] colorValues;

	// Canvas dimensions, scale unit and center
	public final float w, h, unit, ctX, ctY;

	// === Colors & Paint ===

	// Glow filter (soft outline)
	public final BlurMaskFilter blurMaskFilter = new BlurMaskFilter(3f, BlurMaskFilter.Blur.NORMAL);

	// Solid core path paint
	public final Paint paintMain = new Paint(Paint.ANTI_ALIAS_FLAG);

	// Glow path paint
	public final Paint paintGlow = new Paint(Paint.ANTI_ALIAS_FLAG);

	// Shared path for drawing
	public final Path path = new Path();

	// Offsets, each a multiple of unit
	public final float eightUnits;
	public final float sixUnits;
	public final float tenUnits;
	public final float fourUnits;
	public final float fourteenUnits;
	public final float nineUnits;
	public final float threeUnits;
	public final float fiveUnits;
	public final float twoUnits;
	public final float thirtyTwoUnits;
	public final float thirtyFiveUnits;
	public final float fiftyThreeUnits;
	public final float fiftySixUnits;
	public final float thirtyNineUnits;
	public final float thirtyEightUnits;
	public final float twelveUnits;
	public final float sevenUnits;
	public final float thirtyOneUnits;
	public final float thirteenUnits;
	public final float sixteenUnits;
	public final float fifteenUnits;
	public final float fortyThreeUnits;
	public final float eighteenUnits;
	public final float fortyUnits;
	public final float nineteenUnits;
	public final float fortyFiveUnits;
	public final float twentyOneUnits;
	public final float fortyOneUnits;
	public final float twentySevenUnits;
	public final float twentySixUnits;
	public final float twentyFiveUnits;
	public final float twentyNineUnits;
	public final float fortySevenUnits;
	public final float thirtyThreeUnits;
	public final float twentyUnits;
	public final float twentyThreeUnits;
	public final float thirtySevenUnits;
	public final float thirtyFourUnits;
	public final float elevenUnits;
	public final float thirtyUnits;
	public final float seventeenUnits;

	// Stroke width (half unit)
	public final float strokeThin;

	/**
	 * Width and height come in as pixel counts and fix the drawing's geometry for the life of the
	 * view. colorIndex picks a palette entry unless it is -1 and a color string is given. In that
	 * case useDefaultAlpha only picks which alpha prefix is joined to that string.
	 */
	public OutlineIconView(Context context, int width, int height, int colorIndex, String color, boolean useDefaultAlpha) {
		// The super call must come first in a Java constructor, so the color choice below runs
		// after BaseView has been built.
		super(context);
		// A caller-supplied color is used only when colorIndex is exactly -1. A -1 with a null
		// color falls through to the palette and gets entry 0.
		if (colorIndex == -1 && color != null) {
			// The flag chooses the alpha prefix. 0x73 is 115 of 255, about 45% opacity. 0x4D is 77
			// of 255, about 30%, the default: the same alpha every palette entry carries.
			if (useDefaultAlpha) {
				colorValues = new String[]{ColorStrings.concat("#4D", color)};
			} else {
				colorValues = new String[]{ColorStrings.concat("#73", color)};
			}
		} else {
			// getPossibleColorList is an overridable method called from the constructor, before
			// this class's own fields are set. Here it reads no fields and builds a fresh list on
			// each call, so calling it this early gives the same result as calling it later.
			List<String[]> attributeColorList = getPossibleColorList();
			// Any index outside 0 to size-1 falls back to entry 0, including -1 when no color is
			// given.
			if (attributeColorList == null || (colorIndex < 0 || colorIndex >= attributeColorList.size())) {
				// colorValues holds the palette's one-element array itself, so colorValues[0] is
				// the full #AARRGGBB string that onDraw parses.
				colorValues = attributeColorList.get(0);
			} else {
				colorValues = attributeColorList.get(colorIndex);
			}
		}

		// The int arguments widen to float here, so the halving and the division by 100 below keep
		// fractions. For example, a width of 250 gives unit 2.5 and ctX 125.
		this.w = width;
		this.h = height;
		// unit comes from the width alone, so horizontal and vertical offsets both scale with w,
		// and h only sets ctY and the bottom edge. With w=400, unit is 4, tenUnits is 40 and
		// strokeThin is 2.
		this.unit = w / 100f;
		this.ctX = w / 2f;
		this.ctY = h / 2f;

		// These are final and computed once from the constructor's sizes, and onDraw reads nothing
		// else. The figure keeps these dimensions whatever size the view is later laid out at.
		eightUnits = 8f * unit;
		sixUnits = 6f * unit;
		tenUnits = 10f * unit;
		fourUnits = 4f * unit;
		fourteenUnits = 14f * unit;
		nineUnits = 9f * unit;
		threeUnits = 3f * unit;
		fiveUnits = 5f * unit;
		twoUnits = unit * 2f;
		thirtyTwoUnits = 32f * unit;
		thirtyFiveUnits = 35f * unit;
		fiftyThreeUnits = 53f * unit;
		fiftySixUnits = 56f * unit;
		thirtyNineUnits = 39f * unit;
		thirtyEightUnits = 38f * unit;
		twelveUnits = 12f * unit;
		sevenUnits = 7f * unit;
		thirtyOneUnits = 31f * unit;
		thirteenUnits = 13f * unit;
		sixteenUnits = 16f * unit;
		fifteenUnits = 15f * unit;
		fortyThreeUnits = 43f * unit;
		eighteenUnits = 18f * unit;
		fortyUnits = 40f * unit;
		nineteenUnits = 19f * unit;
		fortyFiveUnits = 45f * unit;
		twentyOneUnits = 21f * unit;
		fortyOneUnits = 41f * unit;
		twentySevenUnits = 27f * unit;
		twentySixUnits = 26f * unit;
		twentyFiveUnits = 25f * unit;
		twentyNineUnits = 29f * unit;
		fortySevenUnits = 47f * unit;
		thirtyThreeUnits = 33f * unit;
		twentyUnits = 20f * unit;
		twentyThreeUnits = 23f * unit;
		thirtySevenUnits = 37f * unit;
		thirtyFourUnits = 34f * unit;
		elevenUnits = 11f * unit;
		thirtyUnits = 30f * unit;
		seventeenUnits = 17f * unit;
		// The same half-unit width serves both the core and the glow strokes. With w=400 it is 2
		// pixels.
		strokeThin = unit / 2f;
	}

	/**
	 * The palette has 20 entries, so the valid indices are 0 to 19, and entry 0 is also the
	 * fallback for any other index. Each entry is an 8-digit #AARRGGBB string with the same 4D
	 * alpha prefix that useDefaultAlpha applies to a caller's color. A new list is built on every
	 * call, so callers cannot change entries shared with other views.
	 */
	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> colorList = new LinkedList<>();
		colorList.add(new String[]{"#4D6e52ec"});
		colorList.add(new String[]{"#4DFF0000"});
		colorList.add(new String[]{"#4DFFCD02"});
		colorList.add(new String[]{"#4D0BD318"});
		colorList.add(new String[]{"#4D87CEFA"});
		colorList.add(new String[]{"#4Db3ffb3"});
		colorList.add(new String[]{"#4DC86EDF"});
		colorList.add(new String[]{"#4D808000"});
		colorList.add(new String[]{"#4DF0A30A"});
		colorList.add(new String[]{"#4DA04000"});
		colorList.add(new String[]{"#4DCCCCCC"});
		colorList.add(new String[]{"#4D76608A"});
		colorList.add(new String[]{"#4D87794E"});
		colorList.add(new String[]{"#4DD80073"});
		colorList.add(new String[]{"#4D6D8764"});
		colorList.add(new String[]{"#4D825A2C"});
		colorList.add(new String[]{"#4D4d79ff"});
		colorList.add(new String[]{"#4Dff6600"});
		colorList.add(new String[]{"#4D6A00FF"});
		colorList.add(new String[]{"#4D1BA1E2"});
		return colorList;
	}

	/**
	 * Runs a fixed sequence of steps and holds no state between calls except the Paint and Path
	 * objects, which each step sets up again before use. Every coordinate is an offset from (ctX,
	 * ctY) or lies on an edge (0, w or h).
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Whatever the superclass draws here is covered at once by the full-canvas black fill that
		// follows.
		super.onDraw(canvas);

		// Solid Background
		canvas.drawColor(Color.BLACK);

		// ===== Body outline stroke (core) =====
		paintMain.setStyle(Paint.Style.STROKE);
		// paintMain may still hold the accent color and FILL style from the previous frame's
		// center block, so each draw starts by setting it back to a thin black stroke. The black
		// core goes down first and the glow is drawn over it, so on the black background the
		// visible line is mostly the blurred accent.
		paintMain.setColor(Color.BLACK);
		paintMain.setStrokeWidth(strokeThin);

		// ===== Body outline stroke (glow) =====
		paintGlow.setMaskFilter(blurMaskFilter);
		// The mask filter is set again on every draw but never removed. Every paintGlow shape,
		// including the filled block's outline below, comes out blurred.
		paintGlow.setStyle(Paint.Style.STROKE);
		// Color.parseColor throws IllegalArgumentException for a string it cannot read. A bad
		// caller color therefore fails here at draw time, not in the constructor.
		paintGlow.setColor(Color.parseColor(colorValues[0]));
		paintGlow.setStrokeWidth(strokeThin);

		// Horizontal bars above the center
		for (float y = ctY - eightUnits; y <= ctY - sixUnits; y += unit) {
			// y steps one unit from 8 to 6 units above the center, giving three 20-unit-wide
			// lines. With w=h=200, unit is 2 and ctY is 100, so lines are drawn at y=84, 86 and
			// 88.
			canvas.drawLine(ctX - tenUnits, y, ctX + tenUnits, y, paintMain);
			canvas.drawLine(ctX - tenUnits, y, ctX + tenUnits, y, paintGlow);
		}
		// Horizontal bars below the center
		for (float y = ctY + eightUnits; y >= ctY + sixUnits; y -= unit) {
			// This loop mirrors the one above. It counts down from 8 units below the center to 6
			// units below, drawing the lower three bars.
			canvas.drawLine(ctX - tenUnits, y, ctX + tenUnits, y, paintMain);
			canvas.drawLine(ctX - tenUnits, y, ctX + tenUnits, y, paintGlow);
		}
		// Vertical bars left of the center
		for (float x = ctX - tenUnits; x <= ctX - eightUnits; x += unit) {
			// Three columns at 10, 9 and 8 units left of center span the full 16-unit height
			// between the top and bottom bars, closing the left side of the frame.
			canvas.drawLine(x, ctY - eightUnits, x, ctY + eightUnits, paintMain);
			canvas.drawLine(x, ctY - eightUnits, x, ctY + eightUnits, paintGlow);
		}
		// Vertical bars right of the center
		for (float x = ctX + tenUnits; x >= ctX + eightUnits; x -= unit) {
			// The right-hand columns count down from 10 to 8 units, mirroring the left ones about
			// ctX.
			canvas.drawLine(x, ctY - eightUnits, x, ctY + eightUnits, paintMain);
			canvas.drawLine(x, ctY - eightUnits, x, ctY + eightUnits, paintGlow);
		}

		// Top of the central frame - outline
		path.reset();
		// This open four-point path rises from the frame's top corners to a flat top 14 units
		// above center and 8 units wide. It is drawn as a stroke, so no closing edge appears along
		// the bars.
		path.moveTo(ctX - tenUnits, ctY - eightUnits);
		path.lineTo(ctX - fourUnits, ctY - fourteenUnits);
		path.lineTo(ctX + fourUnits, ctY - fourteenUnits);
		path.lineTo(ctX + tenUnits, ctY - eightUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawPath(path, paintGlow);

		// These two stroked rings of one-unit radius sit on the frame's top row, 9 units either
		// side of center. The core rings are drawn before the glow rings, so the glow always lands
		// on top.
		canvas.drawCircle(ctX - nineUnits, ctY - eightUnits, unit, paintMain);
		canvas.drawCircle(ctX + nineUnits, ctY - eightUnits, unit, paintMain);
		canvas.drawCircle(ctX - nineUnits, ctY - eightUnits, unit, paintGlow);
		canvas.drawCircle(ctX + nineUnits, ctY - eightUnits, unit, paintGlow);

		// Filled center
		paintMain.setColor(Color.parseColor(colorValues[0]));
		// Only paintMain switches to FILL here; paintGlow stays a stroke. The accent-filled block,
		// 6 by 10 units, therefore also gets a blurred accent outline. The path returns to its
		// start by hand, but a fill closes the outline either way.
		paintMain.setStyle(Paint.Style.FILL);
		path.reset();
		path.moveTo(ctX - threeUnits, ctY - fiveUnits);
		path.lineTo(ctX + threeUnits, ctY - fiveUnits);
		path.lineTo(ctX + threeUnits, ctY + fiveUnits);
		path.lineTo(ctX - threeUnits, ctY + fiveUnits);
		path.lineTo(ctX - threeUnits, ctY - fiveUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawPath(path, paintGlow);

		// Keyhole-shaped cut-out in the center
		paintMain.setColor(Color.BLACK);
		// paintMain keeps FILL from the block above, and only its color changes, so this shape is
		// painted solid black over the block. The open path is closed back to its start by the
		// fill. It narrows from 4 units wide at 4 units below center to 1 unit wide at 1 unit
		// above center. No glow pass is made, so the cut-out's edge stays sharp.
		path.reset();
		path.moveTo(ctX - unit, ctY - threeUnits);
		path.lineTo(ctX - strokeThin, ctY - unit);
		path.lineTo(ctX - twoUnits, ctY + fourUnits);
		path.lineTo(ctX + twoUnits, ctY + fourUnits);
		path.lineTo(ctX + strokeThin, ctY - unit);
		path.lineTo(ctX + unit, ctY - threeUnits);
		canvas.drawPath(path, paintMain);
		// This filled black circle of one-unit radius rounds off the top of the cut-out at 3 units
		// above center.
		canvas.drawCircle(ctX, ctY - threeUnits, unit, paintMain);

		// Traces running to the top edge
		paintMain.setStyle(Paint.Style.STROKE);
		// Style goes back to STROKE while the color stays black from the cut-out, so every trace
		// core from here to the end is a black line under its accent glow. The width is set again
		// though it has not changed since the top of the method.
		paintMain.setStrokeWidth(strokeThin);
		path.reset();
		// Every trace follows one pattern. The shared path is reset and built, then the core path,
		// core pad ring, glow path and glow pad ring are drawn, in that order. This first trace
		// starts at the left corner of the frame's flat top.
		path.moveTo(ctX - fourUnits, ctY - fourteenUnits);
		path.lineTo(ctX - fourUnits, ctY - thirtyTwoUnits);
		path.lineTo(ctX - sixUnits, ctY - thirtyFiveUnits);
		path.lineTo(ctX - sixUnits, ctY - fiftyThreeUnits);
		// The helper takes the shared path, the unit, ctY and the target x, and adds to the path
		// between the fixed points. The lineTo that follows continues from wherever the helper
		// leaves the path and ends on the top edge at y=0.
		UpperSegment.lineTo(unit, 58f, ctY, path, ctX - tenUnits);
		path.lineTo(ctX - tenUnits, 0);
		canvas.drawPath(path, paintMain);
		// The pad's center is one unit right of the trace's vertical run at ctX-6u, and its radius
		// is one unit, so the ring just touches that run near its 53-unit vertex.
		canvas.drawCircle(ctX - fiveUnits, ctY - fiftyThreeUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - fiveUnits, ctY - fiftyThreeUnits, unit, paintGlow);

		path.reset();
		// This is the left trace mirrored about ctX: every x offset flips sign and the y values
		// stay the same.
		path.moveTo(ctX + fourUnits, ctY - fourteenUnits);
		path.lineTo(ctX + fourUnits, ctY - thirtyTwoUnits);
		path.lineTo(ctX + sixUnits, ctY - thirtyFiveUnits);
		path.lineTo(ctX + sixUnits, ctY - fiftyThreeUnits);
		UpperSegment.lineTo(unit, 58f, ctY, path, ctX + tenUnits);
		path.lineTo(ctX + tenUnits, 0);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + fiveUnits, ctY - fiftyThreeUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + fiveUnits, ctY - fiftyThreeUnits, unit, paintGlow);

		path.reset();
		// This trace is built in the other direction, from the top edge inward. It ends 39 units
		// above center with its pad beside the end.
		path.moveTo(ctX - nineUnits, 0);
		UpperSegment.lineTo(unit, 62f, ctY, path, ctX - nineUnits);
		path.lineTo(ctX - threeUnits, ctY - fiftySixUnits);
		path.lineTo(ctX - threeUnits, ctY - thirtyNineUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - fourUnits, ctY - thirtyEightUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - fourUnits, ctY - thirtyEightUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + nineUnits, 0);
		UpperSegment.lineTo(unit, 62f, ctY, path, ctX + nineUnits);
		path.lineTo(ctX + threeUnits, ctY - fiftySixUnits);
		path.lineTo(ctX + threeUnits, ctY - thirtyNineUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + fourUnits, ctY - thirtyEightUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + fourUnits, ctY - thirtyEightUnits, unit, paintGlow);

		path.reset();
		// This trace drops straight from the top edge to 38 units above center, then angles inward
		// to 32 units. Its pad sits at 31 units, diagonal to the end point.
		path.moveTo(ctX - twelveUnits, 0);
		path.lineTo(ctX - twelveUnits, ctY - thirtyEightUnits);
		path.lineTo(ctX - eightUnits, ctY - thirtyTwoUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - sevenUnits, ctY - thirtyOneUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - sevenUnits, ctY - thirtyOneUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + twelveUnits, 0);
		path.lineTo(ctX + twelveUnits, ctY - thirtyEightUnits);
		path.lineTo(ctX + eightUnits, ctY - thirtyTwoUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + sevenUnits, ctY - thirtyOneUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + sevenUnits, ctY - thirtyOneUnits, unit, paintGlow);

		path.reset();
		// The helper again sits between a point on the top edge and the final inward lineTo, which
		// ends 16 units above center, just above the frame's flat top.
		path.moveTo(ctX - thirteenUnits, 0);
		UpperSegment.lineTo(unit, 22f, ctY, path, ctX - thirteenUnits);
		path.lineTo(ctX - sevenUnits, ctY - sixteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - sixUnits, ctY - fifteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - sixUnits, ctY - fifteenUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + thirteenUnits, 0);
		UpperSegment.lineTo(unit, 22f, ctY, path, ctX + thirteenUnits);
		path.lineTo(ctX + sevenUnits, ctY - sixteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + sixUnits, ctY - fifteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + sixUnits, ctY - fifteenUnits, unit, paintGlow);

		path.reset();
		// This trace angles outward after its vertical drop, so its pad lies farther from center
		// (19 units) than its 15-unit start column.
		path.moveTo(ctX - fifteenUnits, 0);
		path.lineTo(ctX - fifteenUnits, ctY - fortyThreeUnits);
		path.lineTo(ctX - eighteenUnits, ctY - fortyUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - nineteenUnits, ctY - thirtyNineUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - nineteenUnits, ctY - thirtyNineUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + fifteenUnits, 0);
		path.lineTo(ctX + fifteenUnits, ctY - fortyThreeUnits);
		path.lineTo(ctX + eighteenUnits, ctY - fortyUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + nineteenUnits, ctY - thirtyNineUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + nineteenUnits, ctY - thirtyNineUnits, unit, paintGlow);

		path.reset();
		// This is the longest upper trace. It drops, bends out to 21 units, runs back down to 27
		// units above center and hooks inward to the pad at 18 units.
		path.moveTo(ctX - sixteenUnits, 0);
		path.lineTo(ctX - sixteenUnits, ctY - fortyFiveUnits);
		path.lineTo(ctX - twentyOneUnits, ctY - fortyOneUnits);
		path.lineTo(ctX - twentyOneUnits, ctY - twentySevenUnits);
		path.lineTo(ctX - nineteenUnits, ctY - twentySixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - eighteenUnits, ctY - twentyFiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - eighteenUnits, ctY - twentyFiveUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + sixteenUnits, 0);
		path.lineTo(ctX + sixteenUnits, ctY - fortyFiveUnits);
		path.lineTo(ctX + twentyOneUnits, ctY - fortyOneUnits);
		path.lineTo(ctX + twentyOneUnits, ctY - twentySevenUnits);
		path.lineTo(ctX + nineteenUnits, ctY - twentySixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + eighteenUnits, ctY - twentyFiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + eighteenUnits, ctY - twentyFiveUnits, unit, paintGlow);

		// Traces running to the bottom edge
		path.reset();
		// The lower traces echo the upper ones but are not exact mirrors across ctY. This one
		// starts at the frame's bottom row, 8 units below center, since the frame has no lower
		// trapezoid. Its bends come at 26, 29 and 47 units where the upper trace uses 32, 35 and
		// 53.
		path.moveTo(ctX - fourUnits, ctY + eightUnits);
		path.lineTo(ctX - fourUnits, ctY + twentySixUnits);
		path.lineTo(ctX - sixUnits, ctY + twentyNineUnits);
		path.lineTo(ctX - sixUnits, ctY + fortySevenUnits);
		LowerSegment.lineTo(unit, 52f, ctY, path, ctX - tenUnits);
		path.lineTo(ctX - tenUnits, h);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - fiveUnits, ctY + fortySevenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - fiveUnits, ctY + fortySevenUnits, unit, paintGlow);

		path.reset();
		// This is the lower-left trace mirrored about ctX. The helper again goes between the
		// 47-unit point and the final lineTo, which ends on the bottom edge at y=h.
		path.moveTo(ctX + fourUnits, ctY + eightUnits);
		path.lineTo(ctX + fourUnits, ctY + twentySixUnits);
		path.lineTo(ctX + sixUnits, ctY + twentyNineUnits);
		path.lineTo(ctX + sixUnits, ctY + fortySevenUnits);
		LowerSegment.lineTo(unit, 52f, ctY, path, ctX + tenUnits);
		path.lineTo(ctX + tenUnits, h);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + fiveUnits, ctY + fortySevenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + fiveUnits, ctY + fortySevenUnits, unit, paintGlow);

		path.reset();
		// This trace starts on the bottom edge and runs inward. Here the helper is given ctX-3u,
		// not the trace's own column, and the next lineTo ends 33 units below center on that same
		// 3-unit column.
		path.moveTo(ctX - nineUnits, h);
		path.lineTo(ctX - nineUnits, ctY + fiftySixUnits);
		LowerSegment.lineTo(unit, 50f, ctY, path, ctX - threeUnits);
		path.lineTo(ctX - threeUnits, ctY + thirtyThreeUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - fourUnits, ctY + thirtyTwoUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - fourUnits, ctY + thirtyTwoUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + nineUnits, h);
		path.lineTo(ctX + nineUnits, ctY + fiftySixUnits);
		LowerSegment.lineTo(unit, 50f, ctY, path, ctX + threeUnits);
		path.lineTo(ctX + threeUnits, ctY + thirtyThreeUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + fourUnits, ctY + thirtyTwoUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + fourUnits, ctY + thirtyTwoUnits, unit, paintGlow);

		path.reset();
		// This trace is the lower echo of the 12-unit upper trace, shortened so it ends 26 units
		// below center instead of 32 above.
		path.moveTo(ctX - twelveUnits, h);
		path.lineTo(ctX - twelveUnits, ctY + thirtyTwoUnits);
		path.lineTo(ctX - eightUnits, ctY + twentySixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - sevenUnits, ctY + twentyFiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - sevenUnits, ctY + twentyFiveUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + twelveUnits, h);
		path.lineTo(ctX + twelveUnits, ctY + thirtyTwoUnits);
		path.lineTo(ctX + eightUnits, ctY + twentySixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + sevenUnits, ctY + twentyFiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + sevenUnits, ctY + twentyFiveUnits, unit, paintGlow);

		path.reset();
		// It ends 10 units below center, 2 units past the frame's bottom row. Its pad at 9 units
		// sits just inside that end point.
		path.moveTo(ctX - thirteenUnits, h);
		path.lineTo(ctX - thirteenUnits, ctY + sixteenUnits);
		path.lineTo(ctX - sevenUnits, ctY + tenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - sixUnits, ctY + nineUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - sixUnits, ctY + nineUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + thirteenUnits, h);
		path.lineTo(ctX + thirteenUnits, ctY + sixteenUnits);
		path.lineTo(ctX + sevenUnits, ctY + tenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + sixUnits, ctY + nineUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + sixUnits, ctY + nineUnits, unit, paintGlow);

		path.reset();
		// This trace and its mirror match the 15-unit upper pair exactly, reflected across ctY:
		// 43, 40 and 39 units below center in place of above.
		path.moveTo(ctX - fifteenUnits, h);
		path.lineTo(ctX - fifteenUnits, ctY + fortyThreeUnits);
		path.lineTo(ctX - eighteenUnits, ctY + fortyUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - nineteenUnits, ctY + thirtyNineUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - nineteenUnits, ctY + thirtyNineUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + fifteenUnits, h);
		path.lineTo(ctX + fifteenUnits, ctY + fortyThreeUnits);
		path.lineTo(ctX + eighteenUnits, ctY + fortyUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + nineteenUnits, ctY + thirtyNineUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + nineteenUnits, ctY + thirtyNineUnits, unit, paintGlow);

		path.reset();
		// This trace is the exact reflection of the long 16-unit upper trace across ctY, hook
		// included.
		path.moveTo(ctX - sixteenUnits, h);
		path.lineTo(ctX - sixteenUnits, ctY + fortyFiveUnits);
		path.lineTo(ctX - twentyOneUnits, ctY + fortyOneUnits);
		path.lineTo(ctX - twentyOneUnits, ctY + twentySevenUnits);
		path.lineTo(ctX - nineteenUnits, ctY + twentySixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - eighteenUnits, ctY + twentyFiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - eighteenUnits, ctY + twentyFiveUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + sixteenUnits, h);
		path.lineTo(ctX + sixteenUnits, ctY + fortyFiveUnits);
		path.lineTo(ctX + twentyOneUnits, ctY + fortyOneUnits);
		path.lineTo(ctX + twentyOneUnits, ctY + twentySevenUnits);
		path.lineTo(ctX + nineteenUnits, ctY + twentySixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + eighteenUnits, ctY + twentyFiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + eighteenUnits, ctY + twentyFiveUnits, unit, paintGlow);

		// Traces running to the left edge
		path.reset();
		// The left-edge traces come in pairs reflected across ctY, with x running outward to x=0.
		// This one leaves the frame's outer column 3 units above center and steps up to 7 units.
		// Its pad at 4 units touches the 5-unit run from below.
		path.moveTo(ctX - tenUnits, ctY - threeUnits);
		path.lineTo(ctX - twentyUnits, ctY - threeUnits);
		path.lineTo(ctX - twentyThreeUnits, ctY - fiveUnits);
		path.lineTo(ctX - thirtyThreeUnits, ctY - fiveUnits);
		path.lineTo(ctX - thirtySevenUnits, ctY - sevenUnits);
		path.lineTo(0, ctY - sevenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - thirtyThreeUnits, ctY - fourUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - thirtyThreeUnits, ctY - fourUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX - tenUnits, ctY + threeUnits);
		path.lineTo(ctX - twentyUnits, ctY + threeUnits);
		path.lineTo(ctX - twentyThreeUnits, ctY + fiveUnits);
		path.lineTo(ctX - thirtyThreeUnits, ctY + fiveUnits);
		path.lineTo(ctX - thirtySevenUnits, ctY + sevenUnits);
		path.lineTo(0, ctY + sevenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - thirtyThreeUnits, ctY + fourUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - thirtyThreeUnits, ctY + fourUnits, unit, paintGlow);

		path.reset();
		// This trace starts on the left edge and ends at (ctX-25u, ctY-2u). The pad is centered
		// one unit above that point with a one-unit radius, so the ring passes through the trace's
		// end.
		path.moveTo(0, ctY - sixUnits);
		path.lineTo(ctX - fortyUnits, ctY - sixUnits);
		path.lineTo(ctX - thirtyFourUnits, ctY - twoUnits);
		path.lineTo(ctX - twentyFiveUnits, ctY - twoUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - twentyFiveUnits, ctY - threeUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - twentyFiveUnits, ctY - threeUnits, unit, paintGlow);

		path.reset();
		path.moveTo(0, ctY + sixUnits);
		path.lineTo(ctX - fortyUnits, ctY + sixUnits);
		path.lineTo(ctX - thirtyFourUnits, ctY + twoUnits);
		path.lineTo(ctX - twentyFiveUnits, ctY + twoUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - twentyFiveUnits, ctY + threeUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - twentyFiveUnits, ctY + threeUnits, unit, paintGlow);

		path.reset();
		// The same end-to-pad rule holds here. The path ends at 6 units above center and the pad
		// is centered at 5 units, straight below on the 18-unit column.
		path.moveTo(0, ctY - nineUnits);
		path.lineTo(ctX - twentyFiveUnits, ctY - nineUnits);
		path.lineTo(ctX - eighteenUnits, ctY - sixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - eighteenUnits, ctY - fiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - eighteenUnits, ctY - fiveUnits, unit, paintGlow);

		path.reset();
		path.moveTo(0, ctY + nineUnits);
		path.lineTo(ctX - twentyFiveUnits, ctY + nineUnits);
		path.lineTo(ctX - eighteenUnits, ctY + sixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - eighteenUnits, ctY + fiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - eighteenUnits, ctY + fiveUnits, unit, paintGlow);

		path.reset();
		// This trace ends 7 units above center, 11 units left, and its pad is one unit closer to
		// ctY on that column, so the ring again passes through the end.
		path.moveTo(0, ctY - tenUnits);
		path.lineTo(ctX - eighteenUnits, ctY - tenUnits);
		path.lineTo(ctX - elevenUnits, ctY - sevenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - elevenUnits, ctY - sixUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - elevenUnits, ctY - sixUnits, unit, paintGlow);

		path.reset();
		path.moveTo(0, ctY + tenUnits);
		path.lineTo(ctX - eighteenUnits, ctY + tenUnits);
		path.lineTo(ctX - elevenUnits, ctY + sevenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - elevenUnits, ctY + sixUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - elevenUnits, ctY + sixUnits, unit, paintGlow);

		path.reset();
		// Unlike its neighbours, this pad is offset diagonally from the end point (30, 14) to (29,
		// 15), about 1.4 units away. The ring does not touch the trace.
		path.moveTo(0, ctY - twelveUnits);
		path.lineTo(ctX - thirtyThreeUnits, ctY - twelveUnits);
		path.lineTo(ctX - thirtyUnits, ctY - fourteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - twentyNineUnits, ctY - fifteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - twentyNineUnits, ctY - fifteenUnits, unit, paintGlow);

		path.reset();
		path.moveTo(0, ctY + twelveUnits);
		path.lineTo(ctX - thirtyThreeUnits, ctY + twelveUnits);
		path.lineTo(ctX - thirtyUnits, ctY + fourteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - twentyNineUnits, ctY + fifteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - twentyNineUnits, ctY + fifteenUnits, unit, paintGlow);

		path.reset();
		// This five-point trace rises from 13 to 17 units above center, then drops back to 15. The
		// pad, one unit nearer ctY, meets that last point.
		path.moveTo(0, ctY - thirteenUnits);
		path.lineTo(ctX - thirtyFiveUnits, ctY - thirteenUnits);
		path.lineTo(ctX - twentyNineUnits, ctY - seventeenUnits);
		path.lineTo(ctX - twentyOneUnits, ctY - seventeenUnits);
		path.lineTo(ctX - nineteenUnits, ctY - fifteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - nineteenUnits, ctY - fourteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - nineteenUnits, ctY - fourteenUnits, unit, paintGlow);

		path.reset();
		path.moveTo(0, ctY + thirteenUnits);
		path.lineTo(ctX - thirtyFiveUnits, ctY + thirteenUnits);
		path.lineTo(ctX - twentyNineUnits, ctY + seventeenUnits);
		path.lineTo(ctX - twentyOneUnits, ctY + seventeenUnits);
		path.lineTo(ctX - nineteenUnits, ctY + fifteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX - nineteenUnits, ctY + fourteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX - nineteenUnits, ctY + fourteenUnits, unit, paintGlow);

		// Traces running to the right edge
		path.reset();
		// The right-edge traces are the left-edge ones mirrored about ctX. Every x offset changes
		// sign, and paths that met x=0 meet x=w instead.
		path.moveTo(ctX + tenUnits, ctY - threeUnits);
		path.lineTo(ctX + twentyUnits, ctY - threeUnits);
		path.lineTo(ctX + twentyThreeUnits, ctY - fiveUnits);
		path.lineTo(ctX + thirtyThreeUnits, ctY - fiveUnits);
		path.lineTo(ctX + thirtySevenUnits, ctY - sevenUnits);
		path.lineTo(w, ctY - sevenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + thirtyThreeUnits, ctY - fourUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + thirtyThreeUnits, ctY - fourUnits, unit, paintGlow);

		path.reset();
		path.moveTo(ctX + tenUnits, ctY + threeUnits);
		path.lineTo(ctX + twentyUnits, ctY + threeUnits);
		path.lineTo(ctX + twentyThreeUnits, ctY + fiveUnits);
		path.lineTo(ctX + thirtyThreeUnits, ctY + fiveUnits);
		path.lineTo(ctX + thirtySevenUnits, ctY + sevenUnits);
		path.lineTo(w, ctY + sevenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + thirtyThreeUnits, ctY + fourUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + thirtyThreeUnits, ctY + fourUnits, unit, paintGlow);

		path.reset();
		// This one mirrors the left trace that starts on the edge, so it begins at x=w and runs
		// inward to 25 units right of center.
		path.moveTo(w, ctY - sixUnits);
		path.lineTo(ctX + fortyUnits, ctY - sixUnits);
		path.lineTo(ctX + thirtyFourUnits, ctY - twoUnits);
		path.lineTo(ctX + twentyFiveUnits, ctY - twoUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + twentyFiveUnits, ctY - threeUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + twentyFiveUnits, ctY - threeUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY + sixUnits);
		path.lineTo(ctX + fortyUnits, ctY + sixUnits);
		path.lineTo(ctX + thirtyFourUnits, ctY + twoUnits);
		path.lineTo(ctX + twentyFiveUnits, ctY + twoUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + twentyFiveUnits, ctY + threeUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + twentyFiveUnits, ctY + threeUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY - nineUnits);
		path.lineTo(ctX + twentyFiveUnits, ctY - nineUnits);
		path.lineTo(ctX + eighteenUnits, ctY - sixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + eighteenUnits, ctY - fiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + eighteenUnits, ctY - fiveUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY + nineUnits);
		path.lineTo(ctX + twentyFiveUnits, ctY + nineUnits);
		path.lineTo(ctX + eighteenUnits, ctY + sixUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + eighteenUnits, ctY + fiveUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + eighteenUnits, ctY + fiveUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY - tenUnits);
		path.lineTo(ctX + eighteenUnits, ctY - tenUnits);
		path.lineTo(ctX + elevenUnits, ctY - sevenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + elevenUnits, ctY - sixUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + elevenUnits, ctY - sixUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY + tenUnits);
		path.lineTo(ctX + eighteenUnits, ctY + tenUnits);
		path.lineTo(ctX + elevenUnits, ctY + sevenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + elevenUnits, ctY + sixUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + elevenUnits, ctY + sixUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY - twelveUnits);
		path.lineTo(ctX + thirtyThreeUnits, ctY - twelveUnits);
		path.lineTo(ctX + thirtyUnits, ctY - fourteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + twentyNineUnits, ctY - fifteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + twentyNineUnits, ctY - fifteenUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY + twelveUnits);
		path.lineTo(ctX + thirtyThreeUnits, ctY + twelveUnits);
		path.lineTo(ctX + thirtyUnits, ctY + fourteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + twentyNineUnits, ctY + fifteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + twentyNineUnits, ctY + fifteenUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY - thirteenUnits);
		path.lineTo(ctX + thirtyFiveUnits, ctY - thirteenUnits);
		path.lineTo(ctX + twentyNineUnits, ctY - seventeenUnits);
		path.lineTo(ctX + twentyOneUnits, ctY - seventeenUnits);
		path.lineTo(ctX + nineteenUnits, ctY - fifteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + nineteenUnits, ctY - fourteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + nineteenUnits, ctY - fourteenUnits, unit, paintGlow);

		path.reset();
		path.moveTo(w, ctY + thirteenUnits);
		path.lineTo(ctX + thirtyFiveUnits, ctY + thirteenUnits);
		path.lineTo(ctX + twentyNineUnits, ctY + seventeenUnits);
		path.lineTo(ctX + twentyOneUnits, ctY + seventeenUnits);
		path.lineTo(ctX + nineteenUnits, ctY + fifteenUnits);
		canvas.drawPath(path, paintMain);
		canvas.drawCircle(ctX + nineteenUnits, ctY + fourteenUnits, unit, paintMain);
		canvas.drawPath(path, paintGlow);
		canvas.drawCircle(ctX + nineteenUnits, ctY + fourteenUnits, unit, paintGlow);
	}

	/**
	 * This reports true because onDraw always begins by filling the whole canvas black, so nothing
	 * behind the view shows through.
	 */
	@Override
	public boolean drawsOwnBackground() {
		return true;
	}

}
