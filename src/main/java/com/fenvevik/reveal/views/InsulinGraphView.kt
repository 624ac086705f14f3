/*
 * Draws a circular gauge whose outline is split into up to four colored arc segments sized from a
 * GraphSettings, with "0" and summary labels at the two ends of the horizontal diameter and
 * wrapped text in the middle. Appearance is read once from XML attributes in init.
 * setInsulinValues stores new data, builds the center text, recomputes segment angles, lays out
 * the labels and redraws. Every measure or size change reruns updateBounds and then updateLayout,
 * which places the fixed labels first and then nudges segment labels along the circle until their
 * boxes stop intersecting. While data.isAnimated, taps on the info icon are reported in screen
 * coordinates to one OnIconClickListener.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.model.GraphSettings
import app.styleable.StyleableAttrIds
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.FontCache
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

// Summary: Custom view for rendering and managing insulin graph display
class InsulinGraphView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttrs: Int,
    defStyleRes: Int
) : View(context, attrs, defStyleAttrs, defStyleRes) {

    /**
     * Two-argument constructor used by XML inflation; passes 0 for both default style arguments.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * label fills centerLayout and is the second line of the dose text when data.endOffset is
     * zero; altLabel replaces it there otherwise. unitText is appended to every formatted value.
     */
    private var label: String
    private var altLabel: String
    private var unitText: String

    /**
     * Built in init as "%s" followed by unitText, so String.format(formatPattern, x) yields x then
     * the unit; it is the one template for all value labels and the center number.
     */
    private var formatPattern: String
    /**
     * Radius of the drawn circle in pixels; arcBounds spans 2 × radius around the view center.
     */
    private var radius: Float
    /**
     * Distance from the view center, not from the arc, at which segment icons are centered,
     * because iconBoundsAt passes it to polarPoint as the radius.
     */
    private var iconPadding: Float
    /**
     * Used both as the stroke width of the arc paints and as half the length of the radial ticks,
     * which run from radius − tickHalf to radius + tickHalf.
     */
    private var tickHalf: Float
    private var iconSize: Float
    /**
     * Side length of the square bounds given to infoIcon by positionInfoIcon.
     */
    private var alarmIconSize: Float
    /**
     * Vertical gap between an icon's bottom and the baseline of its value text; it also pads
     * labelBounds downward.
     */
    private var labelGap: Float
    /**
     * Pixels trimmed from each side of arcBounds to form innerBounds, which sets the wrap width of
     * both center layouts.
     */
    private var inset: Float
    /**
     * How far above centerLayoutPoint the info icon is centered.
     */
    private var centerOffset: Float
    /**
     * Text sizes in pixels for the value labels, the dose number and the label line's span;
     * captionTextSize and subTextSize feed captionTextPaint and subTextPaint.
     */
    private var valueTextSize: Float
    private var doseTextSize: Float
    private var labelTextSize: Float
    private var captionTextSize: Float
    /**
     * Half the length of the horizontal end ticks at both ends of the diameter; the "0" and
     * summary labels sit 1.3 × tickOffset beyond the circle.
     */
    private var tickOffset: Float
    /**
     * Stroke width of the end ticks' outer line; the inner line uses half of it and segment ticks
     * a third.
     */
    private var baseStrokeWidth: Float
    private var subTextSize: Float

    /**
     * Colors resolved from attributes; 0, a fully transparent color, is the fallback when an
     * attribute is absent.
     */
    private var colorB: Int
    private var colorE: Int
    private var colorA: Int
    private var colorG: Int
    private var primaryTextColor: Int
    private var colorH: Int
    private var colorI: Int
    private var subTextColor: Int
    private var captionTextColor: Int
    private var tickColor: Int
    /**
     * Outer color of the end ticks and color of the segment ticks.
     */
    private var mainColor: Int
    private var doseTextColor: Int
    private var labelTextColor: Int

    /**
     * Font identifiers passed to FontCache; Int.MIN_VALUE marks "not set", and the paint then
     * keeps its default typeface.
     */
    private var primaryFontRes: Int
    private var doseFontRes: Int
    private var labelFontRes: Int

    /**
     * View center, set by updateBounds; all polar positions are measured from here.
     */
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Touch-down position, kept between ACTION_DOWN and ACTION_UP to tell taps from drags.
     */
    private var downX = 0
    private var downY = 0
    /**
     * Platform distance in pixels a finger may move and still count as a tap.
     */
    private var touchSlop: Int

    /**
     * Value shown at the right end of the diameter; copied from data.scaleY.
     */
    private var summaryValue = 0f

    /**
     * Sweep of each segment in degrees, positive meaning clockwise as in Canvas.drawArc; these
     * starting values are replaced by computeAngles before first use.
     */
    private var sweepB = 90f
    private var sweepE = 90f
    private var sweepA = 90f
    private var sweepG = 90f

    /**
     * Start angle of each segment in degrees: 0 is 3 o'clock and 180 is 9 o'clock, and since y
     * grows downward 270 is 12 o'clock.
     */
    private var startB = 180f
    private var startE = 270f
    private var startA = 180f - 90f
    private var startG = 180f - 90f - 90f

    /**
     * Baseline anchor of each segment's value text, reassigned whenever the matching placeLabel
     * method runs.
     */
    private var bLabelPoint = Point(0, 0)
    private var eLabelPoint = Point(0, 0)
    private var aLabelPoint = Point(0, 0)
    private var gLabelPoint = Point(0, 0)
    /**
     * Mutated in place with set(): baselines of the "0" and summary labels, and the top-left
     * translations for the two center layouts.
     */
    private val zeroLabelPoint = Point(0, 0)
    private val maxLabelPoint = Point(0, 0)
    private val centerLayoutPoint = Point(0, 0)
    private val noteLayoutPoint = Point(0, 0)

    /**
     * Outline paint for label boxes, used only when debugMode is on.
     */
    private val debugRectPaint = Paint().apply {
        strokeWidth = 5f
        color = Color.BLACK
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * arcBounds is the square the circle is drawn in; innerBounds is that square shrunk by inset
     * on every side.
     */
    private val arcBounds = RectF()
    private val innerBounds = RectF()
    /**
     * Boxes around each segment label (icon plus text), used only for overlap tests and debug
     * outlines; labelBounds replaces them with new objects.
     */
    private var bLabelBounds = RectF()
    private var eLabelBounds = RectF()
    private var aLabelBounds = RectF()
    private var gLabelBounds = RectF()
    /**
     * Boxes around the "0" and summary labels, filled by positionZeroLabel and positionMaxLabel;
     * segment labels are pushed away from them.
     */
    private val leftLabelBounds = RectF()
    private val rightLabelBounds = RectF()

    /**
     * Icons are optional; a null one is simply not drawn.
     */
    private var iconB: Drawable? = null
    private var iconE: Drawable? = null
    private var iconA: Drawable? = null
    /**
     * Both G icons receive the same bounds; onDraw picks one by the sign of data.endOffset.
     */
    private var iconGPositive: Drawable? = null
    private var iconGNegative: Drawable? = null
    /**
     * Drawn at the center while data.isAnimated, and the only tap target.
     */
    private var infoIcon: Drawable? = null

    /**
     * Arc paints all stroke with width tickHalf; paintH and paintI draw the two halves of the
     * circle in the enabled state.
     */
    private val paintB: Paint
    private val paintE: Paint
    private val paintA: Paint
    private val paintG: Paint
    private val paintH: Paint
    private val paintI: Paint
    /**
     * primaryTextPaint is shared by all value labels and their measurements; onDraw changes its
     * textAlign temporarily and leaves it CENTER again.
     */
    private val primaryTextPaint: TextPaint
    private val subTextPaint: TextPaint
    private val captionTextPaint: TextPaint
    private val labelTextPaint: TextPaint
    private val doseTextPaint: TextPaint
    /**
     * tickPaint's color and width are set before each line it draws, because onDraw reuses it for
     * both segment ticks and end ticks.
     */
    private val tickPaint: Paint

    /**
     * centerLayout holds label and is drawn only when data.isEnabled; doseLayout holds
     * doseSpannable and is drawn otherwise.
     */
    private var centerLayout: StaticLayout? = null
    private var doseLayout: StaticLayout? = null
    /**
     * Set only by setInsulinValues; updateBounds checks isInitialized before building doseLayout
     * from it.
     */
    private lateinit var doseSpannable: SpannableString

    /**
     * At most one listener; setListener replaces any earlier one.
     */
    private var listener: OnIconClickListener? = null
    private var debugMode = false
    /**
     * Assigned in init to a default GraphSettings, so it is set before any method reads it;
     * setInsulinValues replaces it.
     */
    private lateinit var data: GraphSettings

    init {
        // These defaults apply when the view is built without attributes. Some differ from the
        // fallbacks given to ta.getDimension below: tickOffset and baseStrokeWidth are 0 here but
        // 20 when the attribute set lacks them, and subTextSize is 10 here versus 20.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        label = ""
        altLabel = ""
        unitText = ""
        formatPattern = ""
        radius = 15f
        iconPadding = 20f
        tickHalf = 5f
        iconSize = 0f
        alarmIconSize = 0f
        labelGap = 10f
        inset = 10f
        centerOffset = 10f
        valueTextSize = 20f
        doseTextSize = 20f
        labelTextSize = 20f
        captionTextSize = 20f
        tickOffset = 0f
        baseStrokeWidth = 0f
        subTextSize = 10f
        colorB = 0; colorE = 0; colorA = 0; colorG = 0
        primaryTextColor = 0; colorH = 0; colorI = 0
        subTextColor = 0; captionTextColor = 0
        tickColor = 0; mainColor = 0
        doseTextColor = 0; labelTextColor = 0
        primaryFontRes = Int.MIN_VALUE;
         doseFontRes = Int.MIN_VALUE;
          labelFontRes = Int.MIN_VALUE
        data = GraphSettings()
        bLabelPoint = Point(0, 0); eLabelPoint = Point(0, 0)
        aLabelPoint = Point(0, 0); gLabelPoint = Point(0, 0)
        attrs?.let {
            // Reads attributes by position from StyleableAttrIds.insulinGraphViewAttrs, where the
            // numbers are indexes into that array. defStyleAttrs and defStyleRes are not
            // forwarded, so only the XML tag and the theme supply values.
            val ta = context.theme.obtainStyledAttributes(it, StyleableAttrIds.insulinGraphViewAttrs, 0, 0)
            radius = ta.getDimension(38, 15f)
            iconPadding = ta.getDimension(16, 20f)
            tickHalf = ta.getDimension(39, 5f)
            iconSize = ta.getDimension(17, 0f)
            alarmIconSize = ta.getDimension(33, 0f)
            labelGap = ta.getDimension(29, 10f)
            valueTextSize = ta.getDimension(28, 20f)
            doseTextSize = ta.getDimension(24, 20f)
            labelTextSize = ta.getDimension(22, 20f)
            captionTextSize = ta.getDimension(35, 20f)
            primaryFontRes = ta.getInt(15, Int.MIN_VALUE)
            doseFontRes = ta.getInt(19, Int.MIN_VALUE)
            labelFontRes = ta.getInt(20, Int.MIN_VALUE)
            colorB = ta.getColor(2, 0)
            colorE = ta.getColor(4, 0)
            colorA = ta.getColor(0, 0)
            colorG = ta.getColor(30, 0)
            primaryTextColor = ta.getColor(27, 0)
            colorH = ta.getColor(7, 0)
            colorI = ta.getColor(6, 0)
            subTextColor = ta.getColor(8, 0)
            captionTextColor = ta.getColor(34, 0)
            label = ta.getString(25) ?: ""
            altLabel = ta.getString(18) ?: ""
            subTextSize = ta.getDimension(10, 20f)
            inset = ta.getDimension(9, 10f)
            centerOffset = ta.getDimension(32, 10f)
            tickColor = ta.getColor(11, 0)
            mainColor = ta.getColor(12, 0)
            doseTextColor = ta.getColor(23, 0)
            labelTextColor = ta.getColor(21, 0)
            tickOffset = ta.getDimension(14, 20f)
            baseStrokeWidth = ta.getDimension(13, 20f)
            unitText = ta.getString(26) ?: ""
            iconB = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ta.getResourceId(3, -1))
            iconE = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ta.getResourceId(5, -1))
            iconA = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ta.getResourceId(1, -1))
            iconGPositive = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ta.getResourceId(37, -1))
            iconGNegative = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ta.getResourceId(36, -1))
            infoIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ta.getResourceId(31, -1))
            // Returns the TypedArray to its pool, so every read must come before this line.
            ta.recycle()
        }
        // Built after the attribute block so that unitText already holds its final value.
        formatPattern = "%s$unitText"
        // Paints are created after the attribute block because they capture colors, sizes and
        // fonts at construction; nothing updates those values later.
        paintB = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE;
            strokeWidth =
                tickHalf; color = colorB
        }
        paintE = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE; strokeWidth = tickHalf; color = colorE
        }
        paintA = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE; strokeWidth = tickHalf; color = colorA
        }
        paintG = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE; strokeWidth = tickHalf; color = colorG
        }
        paintH = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE;
            color = colorH; strokeWidth = tickHalf
        }
        paintI = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE;
            color = colorI; strokeWidth = tickHalf
        }
        primaryTextPaint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL;
            color = primaryTextColor; textAlign =
            Paint.Align.CENTER; textSize = valueTextSize
            if (primaryFontRes != Int.MIN_VALUE)
                typeface = FontCache.loadTypeface(context, primaryFontRes)
        }
        subTextPaint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL;
            color = subTextColor; textAlign =
            Paint.Align.CENTER; textSize = subTextSize
            if (labelFontRes != Int.MIN_VALUE)
                typeface = FontCache.loadTypeface(context, labelFontRes)
        }
        captionTextPaint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL;
            color = captionTextColor; textAlign =
            Paint.Align.CENTER; textSize = captionTextSize
            if (labelFontRes != Int.MIN_VALUE)
                typeface = FontCache.loadTypeface(context, labelFontRes)
        }
        doseTextPaint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL;
            color = doseTextColor; textAlign =
            Paint.Align.CENTER; textSize = doseTextSize
            if (doseFontRes != Int.MIN_VALUE)
                typeface = FontCache.loadTypeface(context, doseFontRes)
        }
        labelTextPaint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL;
            color = labelTextColor; textAlign =
            Paint.Align.CENTER; textSize = labelTextSize
            if (labelFontRes != Int.MIN_VALUE)
                typeface = FontCache.loadTypeface(context, labelFontRes)
        }
        tickPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = mainColor;
            strokeWidth = baseStrokeWidth
        }
        // Runs on the default GraphSettings so the angle fields are consistent even before
        // setInsulinValues is called.
        computeAngles()
        // Every touch on the view is routed to processTouch.
        setOnTouchListener { view, motionEvent -> processTouch(view, motionEvent) }
    }

    /**
     * Moves the G label along the circle until its box clears the end labels and its neighbors.
     * Each step changes the sweep by 2 degrees, which moves the label by 1 degree because it sits
     * at the segment midpoint. Only the label and icons move; sweepG and the drawn arc keep their
     * values.
     */
    private fun resolveGOverlaps() {
        // A zero endOffset has no G label, so there is nothing to move.
        if (data.endOffset == 0f) return

        var sweepTotalStart = sweepG
        var sweepDoseStart = sweepE
        var sweepAlarmStart = sweepA

        // Positive endOffset: G lies in the upper half, ending near 360, so shrinking its sweep
        // moves the label counterclockwise, away from the right label.
        if (data.endOffset > 0f) {
            // Records whether G was pulled off the right label; if so, a later clash with E moves
            // E instead of pushing G back toward the right.
            var doseAdjusted = false

            while (overlaps(rightLabelBounds, gLabelBounds)) {
                sweepTotalStart -= 2f
                placeLabelG(sweepTotalStart)
                doseAdjusted = true
            }

            // G is stepped back clockwise while it hits the "0" label or, for a positive minValue,
            // the B label.
            while (overlaps(leftLabelBounds, gLabelBounds) ||
                (data.minValue > 0f && overlaps(bLabelBounds, gLabelBounds))
            ) {
                sweepTotalStart += 2f
                placeLabelG(sweepTotalStart)
            }

            // Checked only for a positive maxValue; shrinking E's sweep moves the E label
            // counterclockwise, away from G.
            if (data.maxValue > 0f) {
                while (overlaps(eLabelBounds, gLabelBounds)) {
                    if (doseAdjusted) {
                        sweepDoseStart -= 2f
                        placeLabelE(sweepDoseStart)
                    } else {
                        sweepTotalStart += 2f
                        placeLabelG(sweepTotalStart)
                    }
                }
            }
        } else {
            // Negative endOffset: G lies in the lower half and ends at startA, so growing its
            // sweep moves the label clockwise, away from the right label. alarmAdjusted plays the
            // role doseAdjusted plays above.
            var alarmAdjusted = false

            while (overlaps(rightLabelBounds, gLabelBounds)) {
                sweepTotalStart += 2f
                placeLabelG(sweepTotalStart)
                alarmAdjusted = true
            }

            // G is stepped back counterclockwise while it hits the "0" label or, for a negative
            // minValue, the B label.
            while (overlaps(leftLabelBounds, gLabelBounds) ||
                (data.minValue < 0f && overlaps(bLabelBounds, gLabelBounds))
            ) {
                sweepTotalStart -= 2f
                placeLabelG(sweepTotalStart)
            }

            // A clash with A is checked only for a negative startOffset. A moves clockwise if G
            // was already moved off the right label; otherwise G moves counterclockwise.
            if (data.startOffset < 0f) {
                while (overlaps(aLabelBounds, gLabelBounds)) {
                    if (alarmAdjusted) {
                        sweepAlarmStart += 2f
                        placeLabelA(sweepAlarmStart)
                    } else {
                        sweepTotalStart -= 2f
                        placeLabelG(sweepTotalStart)
                    }
                }
            }
        }
    }

    /**
     * Puts the A icon at the midpoint angle of the given sweep, iconPadding from the center, sets
     * aLabelPoint below it and recomputes aLabelBounds from the icon and the formatted startOffset
     * text. Taking the sweep as an argument lets the resolvers try shifted positions without
     * touching sweepA. Example: startA 90 with sweep 90 gives angle 135, which is lower left.
     */
    private fun placeLabelA(sweepAngle: Float) {
        val angle = startA + sweepAngle / 2f
        val iconRect = iconBoundsAt(angle, iconPadding, false)
        aLabelPoint = anchorPoint(iconRect)
        iconA?.bounds = iconRect
        val valueText = String.format(formatPattern, AppUtils2.decimalFormat.format(data.startOffset))
        val textRect = measureText(valueText, primaryTextPaint)
        aLabelBounds = labelBounds(textRect, iconRect, aLabelPoint)
    }

    private fun placeLabelB(sweepAngle: Float) {
        val angle = startB + sweepAngle / 2f
        // With isSelected and a zero minValue, the B icon is placed 20% farther out and raised by
        // a full extra iconSize: its top sits at y − 1.5 × iconSize instead of y − 0.5 × iconSize,
        // for example 60 px rather than 20 px above the polar point for a 40 px icon.
        val iconRect = if (data.isSelected && data.minValue == 0f) {
            iconBoundsAt(angle, iconPadding * 1.2f, true)
        } else {
            iconBoundsAt(angle, iconPadding, false)
        }

        bLabelPoint = anchorPoint(iconRect)
        iconB?.bounds = iconRect

        val valueText =
            String.format(formatPattern, AppUtils2.decimalFormat.format(data.minValue))
        val textRect = measureText(valueText, primaryTextPaint)
        bLabelBounds = labelBounds(textRect, iconRect, bLabelPoint)
    }

    private fun placeLabelE(sweepAngle: Float) {
        val angle = startE + sweepAngle / 2f
        val iconRect = iconBoundsAt(angle, iconPadding, false)
        eLabelPoint = anchorPoint(iconRect)
        iconE?.bounds = iconRect
        val valueText =
            String.format(formatPattern, AppUtils2.decimalFormat.format(data.maxValue))
        val textRect = measureText(valueText, primaryTextPaint)
        eLabelBounds = labelBounds(textRect, iconRect, eLabelPoint)
    }

    /**
     * Vertically centers centerLayout in innerBounds, estimating its height as the line count
     * times the height of label measured as one line; x is the inner center.
     */
    private fun positionNoteLayout() {
        centerLayout?.let {
            val textRect = measureText(label, subTextPaint)
            val totalHeight = it.lineCount * textRect.height()
            noteLayoutPoint.set(
                innerBounds.centerX().toInt(),
                (innerBounds.centerY() - totalHeight / 2).toInt()
            )
        }
    }

    /**
     * Places the summary label just right of the circle, with x 1.3 × tickOffset past
     * arcBounds.right. Subtracting exactCenterY, which is negative because text bounds are
     * relative to the baseline, lowers the baseline so the text centers on the diameter. Example:
     * bounds with top −30 and bottom 0 give exactCenterY −15, so the baseline sits 15 px below
     * centerY.
     */
    private fun positionMaxLabel() {
        val valueText =
            String.format(formatPattern, AppUtils2.decimalFormat.format(summaryValue))
        val textRect = measureText(valueText, primaryTextPaint)
        maxLabelPoint.set(
            (arcBounds.right + tickOffset * 1.3f).toInt(),
            (arcBounds.centerY() - textRect.exactCenterY()).toInt()
        )
        // rightLabelBounds runs from one text height above the baseline to half a height below it,
        // starting at x to match the left-aligned drawing in onDraw.
        rightLabelBounds.left = maxLabelPoint.x.toFloat()
        rightLabelBounds.top = (maxLabelPoint.y - textRect.height()).toFloat()
        rightLabelBounds.right = (maxLabelPoint.x + textRect.width()).toFloat()
        rightLabelBounds.bottom =
            (maxLabelPoint.y + textRect.height() / 2).toFloat()
    }

    /**
     * Mirror image for the fixed "0" label: its right edge is at x, matching the right-aligned
     * drawing in onDraw.
     */
    private fun positionZeroLabel() {
        val valueText = String.format(formatPattern, "0")
        val textRect = measureText(valueText, primaryTextPaint)
        zeroLabelPoint.set(
            (arcBounds.left - tickOffset * 1.3f).toInt(),
            (arcBounds.centerY() - textRect.exactCenterY()).toInt()
        )
        leftLabelBounds.left = (zeroLabelPoint.x - textRect.width()).toFloat()
        leftLabelBounds.top = (zeroLabelPoint.y - textRect.height()).toFloat()
        leftLabelBounds.right = zeroLabelPoint.x.toFloat()
        leftLabelBounds.bottom =
            (zeroLabelPoint.y + textRect.height() / 2).toFloat()
    }

    /**
     * Order matters. positionInfoIcon reads centerLayoutPoint from positionDoseLayout, and the
     * resolvers compare against leftLabelBounds and rightLabelBounds, so the fixed labels are
     * placed first. Each resolver sees the other boxes as earlier steps left them, so A is checked
     * against G before G itself is resolved.
     */
    private fun updateLayout() {
        positionDoseLayout();
        positionNoteLayout()
        positionInfoIcon();
        positionZeroLabel();
        positionMaxLabel()
        placeLabelB(sweepB);
        placeLabelE(sweepE);
        placeLabelA(sweepA);
        placeLabelG(sweepG)
        resolveBOverlaps();
        resolveAOverlaps();
        resolveGOverlaps();
        resolveEOverlaps()
    }

    /**
     * Centers doseLayout vertically in innerBounds using its measured height; does nothing until
     * setInsulinValues has built it.
     */
    private fun positionDoseLayout() {
        doseLayout?.let {
            centerLayoutPoint.set(
                innerBounds.centerX().toInt(),
                (innerBounds.centerY() - it.height / 2).toInt()
            )
        }
    }

    /**
     * Same steps as placeLabelA, measured from startG with the endOffset text; both G icons get
     * the bounds so onDraw can pick either.
     */
    private fun placeLabelG(sweepAngle: Float) {
        val angle = startG + sweepAngle / 2f
        val iconRect = iconBoundsAt(angle, iconPadding, false)
        gLabelPoint = anchorPoint(iconRect)
        iconGNegative?.bounds = iconRect
        iconGPositive?.bounds = iconRect
        val valueText =
            String.format(formatPattern, AppUtils2.decimalFormat.format(data.endOffset))
        val textRect = measureText(valueText, primaryTextPaint)
        gLabelBounds = labelBounds(textRect, iconRect, gLabelPoint)
    }

    /**
     * Centers an alarmIconSize square centerOffset above centerLayoutPoint. Example: size 24,
     * point (100, 80) and offset 10 give cy 70 and bounds (88, 58, 112, 82).
     */
    private fun positionInfoIcon() {
        val size = alarmIconSize.toInt()
        val cx = centerLayoutPoint.x
        val cy = (centerLayoutPoint.y - centerOffset).toInt()
        infoIcon?.bounds = Rect(
            cx - size / 2,
            cy - size / 2,
            cx - size / 2 + size,
            cy - size / 2 + size,
        )
    }

    /**
     * Centers a circle of the configured radius in the given size, shrinks it by inset to get
     * innerBounds and rebuilds the center layouts at the new inner width. Example: 300×200 with
     * radius 80 and inset 10 gives arcBounds (70, 20, 230, 180) and an inner width of 140.
     */
    private fun updateBounds(width: Int, height: Int) {
        centerX = width / 2f
        centerY = height / 2f

        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        innerBounds.set(
            arcBounds.left + inset,
            arcBounds.top + inset,
            arcBounds.right - inset,
            arcBounds.bottom - inset
        )

        centerLayout = StaticLayout(
            label,
            subTextPaint,
            innerBounds.width().toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            1f,
            true
        )

        // doseSpannable is lateinit and set only by setInsulinValues; reading it earlier would
        // throw, so the dose layout waits until data arrives.
        if (::doseSpannable.isInitialized) {
            doseLayout = doseLayoutForWidth()
        }
    }

    /** The dose text wrapped to the inner bounds' current width. */
    private fun doseLayoutForWidth() = StaticLayout(
        doseSpannable,
        doseTextPaint,
        innerBounds.width().toInt(),
        Layout.Alignment.ALIGN_NORMAL,
        1f,
        1f,
        true
    )

    /**
     * Example: minValue 2, maxValue 4, startOffset −3 and endOffset 0 give a range of 6 and sweeps
     * of 60, 120, 90 and 0. B starts at 180, E at 240, A at 90 and G at 360, so B and E fill the
     * top half and A covers the lower-left quarter.
     */
    private fun computeAngles() {
        val totalRange = calculateTotalRange()

        // Calculate proportional sweep angles
        sweepB = angleOrZero(data.minValue, totalRange)
        sweepE = angleOrZero(data.maxValue, totalRange)
        sweepA = angleOrZero(data.startOffset, totalRange)
        sweepG = angleOrZero(data.endOffset, totalRange)

        // Calculate start angles based on positive/negative ranges
        startB = if (data.minValue >= 0f) 180f else 180f - sweepB
        // With a negative minValue, B sits below 180, so E starts at 180 itself; otherwise E
        // starts where B ends.
        startE = if (data.minValue >= 0f) 180f + sweepB else 180f // start right after B
        // A always runs counterclockwise from 180, ending at startA + sweepA, and lies beyond B
        // when B is negative.
        startA = if (data.minValue >= 0f) 180f - sweepA else 180f - sweepB - sweepA

        startG = calculateStartAngleG()
    }

    /**
     * Gives the share of a half circle for |value|; a zero range (all values zero) returns 0
     * instead of dividing 0 by 0, which would give NaN.
     */
    private fun angleOrZero(value: Float, totalRange: Float): Float {
        return if (totalRange == 0f) 0f else 180f * abs(value) / totalRange
    }

    /**
     * Takes the larger of the positive sum and the magnitude of the negative sum, so the larger
     * total maps to exactly 180 degrees. Example: 2, 4, −3 and 0 give max(6, 3) = 6.
     */
    private fun calculateTotalRange(): Float {
        var positiveRange = 0f
        var negativeRange = 0f

        // Sum positive ranges
        if (data.minValue >= 0f) positiveRange += data.minValue
        if (data.maxValue >= 0f) positiveRange += data.maxValue
        if (data.startOffset >= 0f) positiveRange += data.startOffset
        if (data.endOffset >= 0f) positiveRange += data.endOffset

        // Sum negative ranges
        if (data.minValue < 0f) negativeRange += data.minValue
        if (data.maxValue < 0f) negativeRange += data.maxValue
        if (data.startOffset < 0f) negativeRange += data.startOffset
        if (data.endOffset < 0f) negativeRange += data.endOffset

        return max(positiveRange, abs(negativeRange))
    }

    /**
     * G follows E clockwise when endOffset is non-negative, and also follows B when B is
     * non-negative. Otherwise G sits counterclockwise beyond A and ends where A begins.
     */
    private fun calculateStartAngleG(): Float {
        return when {
            data.endOffset >= 0f && data.minValue >= 0f ->
                180f + sweepB + sweepE

            data.endOffset >= 0f && data.minValue < 0f ->
                180f + sweepE

            data.endOffset < 0f && data.minValue >= 0f ->
                180f - sweepA - sweepG

            else ->
                180f - sweepB - sweepA - sweepG
        }
    }

    /**
     * Returns an iconSize square centered on the polar point; with shouldPushIconUp the square is
     * raised so its bottom is half an icon above the point. Integer division truncates an odd
     * size: 41 gives a half of 20, so the raised square spans y − 61 to y − 20.
     */
    private fun iconBoundsAt(
        angle: Float,
        padding: Float,
        shouldPushIconUp: Boolean
    ): Rect {
        val (x, y) = polarPoint(centerX, centerY, angle, padding)
        val left = x - iconSize.toInt() / 2
        val top = y - if (shouldPushIconUp) iconSize.toInt() + iconSize.toInt() / 2 else iconSize.toInt() / 2
        return Rect(left, top, left + iconSize.toInt(), top + iconSize.toInt())
    }

    /**
     * Union of the icon rect and the text's horizontal span centered on textPoint.x, reaching from
     * the icon top down to half a text height below the baseline, which sits labelGap under the
     * icon.
     */
    private fun labelBounds(textRect: Rect, iconBounds: Rect, textPoint: Point): RectF {
        return RectF().apply {
            left = min(iconBounds.left.toFloat(), (textPoint.x - textRect.width() / 2).toFloat())
            top = iconBounds.top.toFloat()
            right = max(iconBounds.right.toFloat(), (textPoint.x + textRect.width() / 2).toFloat())
            bottom = iconBounds.bottom + labelGap + textRect.height() / 2
        }
    }

    /**
     * Baseline point for text centered under an icon: the icon's horizontal center, labelGap below
     * its bottom.
     */
    private fun anchorPoint(bounds: Rect): Point {
        return Point().apply {
            x = bounds.left + iconSize.toInt() / 2
            y = bounds.bottom + labelGap.toInt()
        }
    }

    /**
     * getTextBounds returns bounds relative to the baseline origin, so top is negative; callers
     * use width(), height() and exactCenterY().
     */
    private fun measureText(text: String, paint: TextPaint): Rect {
        return Rect().also {
            paint.getTextBounds(text, 0, text.length, it)
        }
    }

    /**
     * Converts degrees to a point on a circle; because screen y points down, 90 degrees is
     * straight below the center. toInt truncates the results toward zero.
     */
    private fun polarPoint(centerX: Float, centerY: Float, angle: Float, radius: Float): Pair<Int, Int> {
        val radians = angle * Math.PI / 180.0
        val x = centerX + radius * cos(radians)
        val y = centerY + radius * sin(radians)
        return Pair(x.toInt(), y.toInt())
    }

    /**
     * Logs every event and remembers the ACTION_DOWN point. On ACTION_UP, a total movement within
     * touchSlop counts as a tap. Only then, and only while data.isAnimated, a hit inside
     * infoIcon's bounds notifies the listener; those bounds use the view's own coordinates, like
     * the event.
     */
    private fun processTouch(view: View, motionEvent: MotionEvent): Boolean {
        timber.log.Timber.d("Motion Event: $motionEvent")

        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            downX = motionEvent.x.toInt()
            downY = motionEvent.y.toInt()
        }

        if (motionEvent.action == MotionEvent.ACTION_UP) {
            val upX = motionEvent.x.toInt()
            val upY = motionEvent.y.toInt()

            val moveX = abs(upX - downX)
            val moveY = abs(upY - downY)

            // Euclidean distance: moves of 3 and 4 px give 5, which is a tap for any slop of 5 or
            // more.
            if (sqrt(moveX.toDouble().pow(2.0) + moveY.toDouble().pow(2.0)) <= touchSlop) {
                if (data.isAnimated) {
                    val icon = infoIcon
                    if (icon != null && icon.bounds.contains(upX, upY)) {
                        notifyIconClick()
                    }
                }
            }
        }

        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming here; returning false on DOWN would mean no ACTION_UP arrives.
        return true
    }

    /**
     * RectF.intersects requires strict overlap, so boxes that only share an edge count as apart.
     */
    private fun overlaps(rect1: RectF, rect2: RectF): Boolean {
        return RectF.intersects(rect1, rect2)
    }

    /**
     * Reports infoIcon's horizontal center and bottom edge in screen coordinates by adding the
     * view's on-screen origin. Without an icon, the origin itself is sent; without a listener,
     * nothing happens.
     */
    private fun notifyIconClick() {
        val location = IntArray(2)
        this.getLocationOnScreen(location)

        val iconX = infoIcon?.bounds?.centerX() ?: 0
        val iconY = infoIcon?.bounds?.bottom ?: 0

        listener?.onIconClick(intArrayOf(location[0] + iconX, location[1] + iconY))
    }

    /**
     * Same 2-degree stepping as the G resolver, applied to the A label; it works on a local copy
     * of the sweep, so sweepA and the drawn arc stay put.
     */
    private fun resolveAOverlaps() {
        if (data.startOffset == 0f) return

        // A lies counterclockwise from 180, so growing the sweep moves its label clockwise toward
        // the left end, away from the right label and G. The last loop steps it back when it meets
        // the "0" label or a negative B.
        var sweepAngle = sweepA

        // Loop until no overlap with right label
        while (overlaps(rightLabelBounds, aLabelBounds)) {
            sweepAngle += 2f
            placeLabelA(sweepAngle)
        }

        // Loop until no overlap with G label if endOffset > 0
        while (data.endOffset > 0f && overlaps(gLabelBounds, aLabelBounds)) {
            sweepAngle += 2f
            placeLabelA(sweepAngle)
        }

        // Loop until no overlap with left label or B label if minValue < 0
        while (
            overlaps(leftLabelBounds, aLabelBounds) ||
            (data.minValue < 0f && overlaps(bLabelBounds, aLabelBounds))
        ) {
            sweepAngle -= 2f
            placeLabelA(sweepAngle)
        }
    }

    /**
     * Moves the B label away from the "0" label at 180 degrees. A positive B moves clockwise as
     * its sweep grows. A negative B, whose start angle stays fixed below 180, moves
     * counterclockwise as its sweep shrinks.
     */
    private fun resolveBOverlaps() {
        if (data.minValue == 0f) return

        var sweepAngle = sweepB
        val angleDelta = if (data.minValue < 0f) -2f else 2f

        while (overlaps(leftLabelBounds, bLabelBounds)) {
            sweepAngle += angleDelta
            placeLabelB(sweepAngle)
        }
    }

    /**
     * Moves the E label counterclockwise, toward the top, while it hits the summary label or a G
     * with positive endOffset. It then moves clockwise while it hits the "0" label or a positive
     * B.
     */
    private fun resolveEOverlaps() {
        if (data.maxValue == 0f) return

        var sweepAngle = sweepE

        // Adjust for overlap with right label
        while (overlaps(rightLabelBounds, eLabelBounds)) {
            sweepAngle -= 2f
            placeLabelE(sweepAngle)
        }

        // Adjust for overlap with G label if endOffset > 0
        while (data.endOffset > 0f && overlaps(gLabelBounds, eLabelBounds)) {
            sweepAngle -= 2f
            placeLabelE(sweepAngle)
        }

        // Adjust for overlap with left label or B label if minValue > 0
        while (
            overlaps(leftLabelBounds, eLabelBounds) ||
            (data.minValue > 0f && overlaps(bLabelBounds, eLabelBounds))
        ) {
            sweepAngle += 2f
            placeLabelE(sweepAngle)
        }
    }

    /**
     * In the enabled state, only the two-tone circle, centerLayout and the end ticks are drawn.
     * Otherwise it draws the segments, their ticks, icons and values, the end labels, doseLayout
     * and the info icon.
     */
    override fun onDraw(canvas: Canvas) {
        // Local color for the inner line of the end ticks; it shadows the field of the same name,
        // which is read below as this.tickColor.
        var tickColor: Int

        if (data.isEnabled) {
            // A full circle in paintH, then the lower half (0 to 180 degrees) in paintI drawn over
            // it, leaves the top half in colorH and the bottom in colorI.
            canvas.drawArc(arcBounds, 180f, 360f, false, paintH)
            canvas.drawArc(arcBounds, 0f, 180f, false, paintI)
            tickColor = colorH
            centerLayout?.let {
                canvas.save()
                canvas.translate(noteLayoutPoint.x.toFloat(), noteLayoutPoint.y.toFloat())
                it.draw(canvas)
                canvas.restore()
            }
        } else {
            // Segment arcs use the angles from computeAngles, not the shifted sweeps the resolvers
            // tried.
            canvas.drawArc(arcBounds, startB, sweepB, false, paintB)
            canvas.drawArc(arcBounds, startE, sweepE, false, paintE)
            canvas.drawArc(arcBounds, startA, sweepA, false, paintA)
            canvas.drawArc(arcBounds, startG, sweepG, false, paintG)
            tickColor = this.tickColor

            // B
            if (data.isSelected) {
                // The tick marks B's end away from 180: startB + sweepB when B is above, startB
                // when below; with a zero minValue both are 180.
                val tickAngleB = if (data.minValue > 0f) startB + sweepB else startB
                val (x0B, y0B) = polarPoint(centerX, centerY, tickAngleB, radius - tickHalf)
                val (x1B, y1B) = polarPoint(centerX, centerY, tickAngleB, radius + tickHalf)

                tickPaint.color = mainColor;
                tickPaint.strokeWidth = baseStrokeWidth / 3
                canvas.drawLine(
                    x0B.toFloat(),
                    y0B.toFloat(),
                    x1B.toFloat(),
                    y1B.toFloat(),
                    tickPaint
                )

                iconB?.draw(canvas)
                canvas.drawText(
                    String.format(formatPattern, AppUtils2.decimalFormat.format(data.minValue)),
                    bLabelPoint.x.toFloat(),
                    bLabelPoint.y.toFloat(),
                    primaryTextPaint
                )
                if (debugMode) canvas.drawRect(bLabelBounds, debugRectPaint)
            }

            // E
            if (data.maxValue != 0f) {
                // startE + sweepE equals startG whenever endOffset is non-negative, so this tick
                // marks the E–G boundary.
                if (data.endOffset > 0) {
                    val tickAngleE = startE + sweepE
                    val (x0E, y0E) = polarPoint(centerX, centerY, tickAngleE, radius - tickHalf)
                    val (x1E, y1E) = polarPoint(centerX, centerY, tickAngleE, radius + tickHalf)

                    tickPaint.color = mainColor;
                    tickPaint.strokeWidth = baseStrokeWidth / 3
                    canvas.drawLine(
                        x0E.toFloat(),
                        y0E.toFloat(),
                        x1E.toFloat(),
                        y1E.toFloat(),
                        tickPaint
                    )
                }

                iconE?.draw(canvas)
                canvas.drawText(
                    String.format(formatPattern, AppUtils2.decimalFormat.format(data.maxValue)),
                    eLabelPoint.x.toFloat(),
                    eLabelPoint.y.toFloat(),
                    primaryTextPaint
                )
                if (debugMode) canvas.drawRect(eLabelBounds, debugRectPaint)
            }

            // A
            if (data.startOffset < 0) {
                // A's value is drawn only for a negative startOffset.
                if (data.endOffset < 0) {
                    // startA equals startG + sweepG when endOffset is negative, so this tick marks
                    // the A–G boundary.
                    val tickAngleA = startA
                    val (x0A, y0A) = polarPoint(centerX, centerY, tickAngleA, radius - tickHalf)
                    val (x1A, y1A) = polarPoint(centerX, centerY, tickAngleA, radius + tickHalf)

                    tickPaint.color = mainColor
                    tickPaint.strokeWidth = baseStrokeWidth / 3

                    canvas.drawLine(
                        x0A.toFloat(),
                        y0A.toFloat(),
                        x1A.toFloat(),
                        y1A.toFloat(),
                        tickPaint
                    )
                }
                iconA?.draw(canvas)
                canvas.drawText(
                    String.format(formatPattern, AppUtils2.decimalFormat.format(data.startOffset)),
                    aLabelPoint.x.toFloat(),
                    aLabelPoint.y.toFloat(),
                    primaryTextPaint
                )
                if (debugMode) canvas.drawRect(aLabelBounds, debugRectPaint)
            }

            // G
            if (abs(data.endOffset) != 0f) {
                // The icon is chosen by sign; the text is drawn inside the let, so if the chosen
                // icon is missing, no G value is drawn either.
                val labelIcon = if (data.endOffset > 0f) iconGPositive else iconGNegative
                labelIcon?.let {
                    if (data.endOffset > 0f) {
                        val iconBounds = it.bounds
                        // The positive icon is rotated half a turn about its own center; save and
                        // restore keep the rotation from affecting later drawing.
                        canvas.save()
                        canvas.rotate(
                            180f,
                            iconBounds.centerX().toFloat(),
                            iconBounds.centerY().toFloat()
                        )
                        it.draw(canvas)
                        canvas.restore()
                    } else {
                        it.draw(canvas)
                    }

                    canvas.drawText(
                        String.format(formatPattern, AppUtils2.decimalFormat.format(data.endOffset)),
                        gLabelPoint.x.toFloat(),
                        gLabelPoint.y.toFloat(),
                        primaryTextPaint
                    )
                    if (debugMode) canvas.drawRect(gLabelBounds, debugRectPaint)
                }
            }

            if (debugMode) {
                canvas.drawRect(leftLabelBounds, debugRectPaint)
                canvas.drawRect(rightLabelBounds, debugRectPaint)
            }

            // Draw outer ticks and labels
            tickPaint.color = mainColor
            // Each end tick is a wide mainColor line overdrawn by a half-width line in tickColor,
            // forming a bordered bar from tickOffset inside to tickOffset outside the circle.
            tickPaint.strokeWidth = baseStrokeWidth;
            canvas.drawLine(
                arcBounds.left - tickOffset,
                arcBounds.centerY(),
                arcBounds.left + tickOffset,
                arcBounds.centerY(),
                tickPaint
            )

            tickPaint.color = tickColor;
            tickPaint.strokeWidth = baseStrokeWidth / 2
            canvas.drawLine(
                arcBounds.left - tickOffset,
                arcBounds.centerY(),
                arcBounds.left + tickOffset,
                arcBounds.centerY(),
                tickPaint
            )

            tickPaint.color = mainColor;
            tickPaint.strokeWidth = baseStrokeWidth
            canvas.drawLine(
                arcBounds.right - tickOffset,
                arcBounds.centerY(),
                arcBounds.right + tickOffset,
                arcBounds.centerY(),
                tickPaint
            )

            tickPaint.color = tickColor
            tickPaint.strokeWidth = baseStrokeWidth / 2
            canvas.drawLine(
                arcBounds.right - tickOffset,
                arcBounds.centerY(),
                arcBounds.right + tickOffset,
                arcBounds.centerY(),
                tickPaint
            )
            // The "0" label ends at zeroLabelPoint.x and the summary label starts at
            // maxLabelPoint.x, matching the boxes used for overlap tests.
            primaryTextPaint.textAlign = Paint.Align.RIGHT;
            canvas.drawText(
                String.format(formatPattern, "0"),
                zeroLabelPoint.x.toFloat(),
                zeroLabelPoint.y.toFloat(),
                primaryTextPaint
            )

            primaryTextPaint.textAlign = Paint.Align.LEFT;
            canvas.drawText(
                String.format(formatPattern, AppUtils2.decimalFormat.format(summaryValue)),
                maxLabelPoint.x.toFloat(),
                maxLabelPoint.y.toFloat(),
                primaryTextPaint
            )
            // Restores CENTER for the segment labels drawn on the next frame.
            primaryTextPaint.textAlign = Paint.Align.CENTER
            doseLayout?.let {
                canvas.save()
                canvas.translate(centerLayoutPoint.x.toFloat(), centerLayoutPoint.y.toFloat())
                it.draw(canvas)
                canvas.restore()
            }
            // Drawn under the same isAnimated condition that enables tapping it.
            if (data.isAnimated) infoIcon?.draw(canvas)
        }
        // Runs in both states; in the enabled state these are the only end ticks drawn, with
        // colorH for the inner line.
        tickPaint.color = mainColor;
        tickPaint.strokeWidth = baseStrokeWidth
        canvas.drawLine(
            arcBounds.left - tickOffset,
            arcBounds.centerY(),
            arcBounds.left + tickOffset,
            arcBounds.centerY(),
            tickPaint
        )

        tickPaint.color = tickColor;
        tickPaint.strokeWidth = baseStrokeWidth / 2
        canvas.drawLine(
            arcBounds.left - tickOffset,
            arcBounds.centerY(),
            arcBounds.left + tickOffset,
            arcBounds.centerY(),
            tickPaint
        )

        tickPaint.color = mainColor;
        tickPaint.strokeWidth = baseStrokeWidth
        canvas.drawLine(
            arcBounds.right - tickOffset,
            arcBounds.centerY(),
            arcBounds.right + tickOffset,
            arcBounds.centerY(),
            tickPaint
        )

        tickPaint.color = tickColor
        tickPaint.strokeWidth = baseStrokeWidth / 2
        canvas.drawLine(
            arcBounds.right - tickOffset,
            arcBounds.centerY(),
            arcBounds.right + tickOffset,
            arcBounds.centerY(),
            tickPaint
        )
    }

    /**
     * Recomputes geometry from the measured size on every measure pass, so labels are placed even
     * before onSizeChanged fires.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateBounds(measuredWidth, measuredHeight)
        updateLayout()
    }

    /**
     * Rebuilds again when the final size differs from the last one.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        updateBounds(width, height)
        updateLayout()
    }

    /**
     * Only sets the flag and does not invalidate, so outlines appear or vanish on the next draw.
     */
    fun setDebugMode(enable: Boolean) {
        debugMode = enable
    }

    /**
     * Stores the settings and builds the two-line center text. It recomputes angles before layout,
     * because placement reads the new sweeps, and then requests a redraw.
     */
    fun setInsulinValues(data: GraphSettings) {
        this.data = data
        summaryValue = data.scaleY
        // altLabel is used whenever endOffset is non-zero.
        val labelText = if (abs(data.endOffset) > 0f) altLabel else label
        val noteText = String.format(
            formatPattern,
            AppUtils2.decimalFormat.format(data.scaleX)
        ) + "\n" + labelText

        // Spans cover from the label's first occurrence to the end, so the second line takes
        // labelTextSize and labelTextColor while the number keeps doseTextPaint's styling.
        // Example: a formatted scaleX of "3.5", then the unit and a newline, puts the label start
        // right after the newline.
        val labelStartIndex = noteText.indexOf(labelText)
        // AbsoluteSizeSpan(int) takes pixels, matching the pixel dimension read from attributes.
        val largeSize = AbsoluteSizeSpan(labelTextSize.toInt())
        val colorSpan = ForegroundColorSpan(labelTextColor)

        doseSpannable = SpannableString(noteText).apply {
            setSpan(largeSize, labelStartIndex, noteText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, labelStartIndex, noteText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Built at the current inner width; updateBounds rebuilds it on the next size change.
        doseLayout = doseLayoutForWidth()
        computeAngles();
        updateLayout();
        invalidate()

        // With isVisible, the listener is called right away with the info icon's screen position,
        // as if it had been tapped.
        if (data.isVisible) {
            notifyIconClick()
        }
    }

    fun setListener(listener: OnIconClickListener) {
        this.listener = listener

    }

    /**
     * Receives [x, y] in screen pixels: the info icon's horizontal center and bottom edge.
     */
    interface OnIconClickListener {
        fun onIconClick(location: IntArray)
    }

    companion object
}
