/*
 * Shrinks its text to fit the measured content box by binary searching integer pixel sizes. The
 * search runs from a resource-defined minimum up to one below the current upper size. Results are
 * cached per instance by text length, and each new result is folded into a static smallest size
 * shared by all instances. That means a size found by one view can lower the size that a later
 * cache miss returns in another. Refitting runs after changes to the text, the size limit, the
 * line limit or the view dimensions.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

public final class LogbookHeaderAutoResizeTextView extends TextView {

    // Smallest size found so far, shared by all instances
    private static int cachedSize = 0;
    // Returns -1 if the text fits into the available rect at the given size, 1 otherwise
    private final TextSizeTester sizeTester = (textSize, availableRect) -> {
        // The tester reuses one TextPaint and one RectF, setting the candidate size on the paint
        // each time.
        this.textPaint.setTextSize(textSize);
        final String text = getText().toString();
        if (getMaxLines() == 1) {
            // A single line is measured as the font's line spacing in height and the text's
            // advance in width, with no wrapping.
            this.textRect.bottom = this.textPaint.getFontSpacing();
            this.textRect.right = this.textPaint.measureText(text);
        } else {
            final int textLength = text.length();
            // Multi-line text is laid out wrapped at textWidth, the content width stored by
            // autoFit just before the search.
            final StaticLayout layout = StaticLayout.Builder.obtain(text, 0, textLength, this.textPaint, this.textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(this.spacingAdd, this.spacingMult)
                    .setIncludePad(true)
                    .build();
            // A maxLines of -1 means no limit, so only an explicit line limit can reject a size
            // here.
            if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                return 1;
            }
            this.textRect.bottom = layout.getHeight();
            int textWidth = -1;
            // The measured width is that of the widest laid-out line.
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (textWidth < layout.getLineWidth(i)) {
                    textWidth = (int) layout.getLineWidth(i);
                }
            }
            this.textRect.right = textWidth;
        }
        this.textRect.offsetTo(0, 0);
        if (availableRect.contains(this.textRect)) {
            // May be too small, don't worry we will find the best match
            return -1;
        }
        // Too big
        return 1;
    };
    /**
     * The upper text size in pixels, set by the setTextSize overrides. It is not the size
     * currently applied.
     */
    private float textSize;
    /**
     * The lower search bound, read from an integer resource.
     */
    private float minTextSize;
    private boolean autoSizeEnabled;
    /**
     * The line limit seen by the tester, where -1 means no limit.
     */
    private int maxLines;
    private float spacingMult = 1.0f;
    private float spacingAdd = 0.0f;
    private TextPaint textPaint;
    private RectF availableRect;
    private RectF textRect; // Cached RectF for measuring
    /**
     * Maps a text length to the size chosen for it. SparseIntArray returns 0 for a missing key,
     * which findMaxSize treats as a miss.
     */
    private SparseIntArray sizeCache; // Cached map for measure text sizes
    private int textWidth;
    private boolean sizeCacheEnabled;

    public LogbookHeaderAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        availableRect = new RectF();
        initialize();
    }

    private void autoFit() {
        if (!autoSizeEnabled) return;
        getId();
        final int minTextSizePx = (int) minTextSize;
        // The available box is the measured size minus the compound paddings on each side.
        final int height = getMeasuredHeight() - getCompoundPaddingBottom()
                - getCompoundPaddingTop();
        textWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        availableRect.right = textWidth;
        availableRect.bottom = height;
        // super.setTextSize is called directly because this class's overrides treat a new size as
        // the upper bound and call autoFit again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, findMaxSize(minTextSizePx, (int) textSize,
                sizeTester, availableRect));
    }

    /**
     * Searches the sizes from start to end - 1. `low + high >>> 1` is (low + high) >>> 1, since +
     * binds tighter. A fit moves low up and records the old low; a miss moves high down and
     * records it. With start 10, end 20 and sizes up to 15 fitting, the tests run 14, 17, 15 and
     * 16, and 15 is returned. When every size is too big, lastBest ends at start - 1. The shown
     * tester returns only -1 or 1, so the early return for 0 is not reached with it.
     */
    private static int binarySearchSize(int start, int end, TextSizeTester sizeTester, RectF availableRect) {
        int lastBest = start;
        int low = start;
        int high = end - 1;
        int middle;
        while (low <= high) {
            middle = low + high >>> 1;
            final int sizeTestResult = sizeTester.testSize(middle, availableRect);
            if (sizeTestResult < 0) {
                lastBest = low;
                low = middle + 1;
            } else if (sizeTestResult > 0) {
                high = middle - 1;
                lastBest = high;
            } else {
                return middle;
            }
        }
        return lastBest;
    }

    /**
     * On a cache miss the search result lowers cachedSize when it is smaller, and cachedSize is
     * both stored and returned. If one view found 30 and another found 24, later misses return at
     * most 24. A hit returns the stored size without testing it again.
     */
    private int findMaxSize(int minTextSize, int maxTextSize, TextSizeTester sizeTester, RectF availableRect) {
        int bestSize;
        if (sizeCacheEnabled) {
            final String text = getText().toString();
            final int key = text.length();
            bestSize = sizeCache.get(key);
            if (bestSize == 0) {
                bestSize = binarySearchSize(minTextSize, maxTextSize, sizeTester, availableRect);
                if (cachedSize < 1) cachedSize = bestSize;
                if (bestSize < cachedSize) cachedSize = bestSize;
                sizeCache.put(key, cachedSize);
                return cachedSize;
            } else {
                return bestSize;
            }
        } else {
            bestSize = binarySearchSize(minTextSize, maxTextSize, sizeTester, availableRect);
            return bestSize;
        }
    }

    private void initialize() {
        final int min = getResources().getInteger(2131427343);
        minTextSize = min;
        textSize = getTextSize();
        textPaint = new TextPaint(getPaint());
        textRect = new RectF();
        sizeCache = new SparseIntArray();
        // A value of 0 means no line limit was recorded, and it is normalized to -1, meaning
        // unlimited.
        if (maxLines == 0) {
            maxLines = -1;
        }
        // autoFit returns early until this flag is set. Overrides called before this point
        // therefore never reach the paint, rect or cache.
        autoSizeEnabled = true;
        sizeCacheEnabled = true;
    }

    private void requestAutoFit() {
        autoFit();
    }

    /**
     * @return the maximum number of lines displayed in this TextView
     */
    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached sizes depend on the box, so they are dropped on any size callback. A refit runs
        // only when a dimension actually changed.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            requestAutoFit();
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        requestAutoFit();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        requestAutoFit();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        requestAutoFit();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        requestAutoFit();
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        autoFit();
    }

    /**
     * Set the upper text size limit and refit the text
     *
     * @param unused the maximum text size to apply
     */
    @Override
    public void setTextSize(float unused) {
        // The value is stored as pixels without any unit conversion, and it becomes the new upper
        // bound. The size actually shown comes from autoFit.
        textSize = unused;
        sizeCache.clear();
        autoFit();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
        requestAutoFit();
    }

    @Override
    public void setTextSize(int unit, float size) {
        final Context context = getContext();
        final Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        // The size is converted to pixels from the given unit using the display metrics. System
        // resources are used when there is no context.
        textSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        sizeCache.clear();
        autoFit();
    }

    /**
     * A negative result means the size fits, a positive one means it is too big, and zero means an
     * exact match.
     */
    private interface TextSizeTester {

        int testSize(final int suggestedSize, final RectF availableSpace);
    }
}
