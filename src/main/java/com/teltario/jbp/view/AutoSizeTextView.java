package com.teltario.jbp.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text size until the text fits its width in the allowed number of
 * lines (android:maxLines, or one line when none is set). The size set in the layout is the
 * largest it uses; 8sp is the smallest.
 */
public class AutoSizeTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private final TextPaint measurePaint = new TextPaint();

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout or style becomes the ceiling.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Any size a caller sets becomes the new ceiling, and fitText shrinks from it.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout the width is 0 and fitText returns; onSizeChanged fits the text
        // once a width exists.
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width affects the fit, so height-only changes are ignored.
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int viewWidth) {
        // Also reached from the TextView constructor, before the fields are set.
        if (viewWidth <= 0 || maxTextSize <= 0 || measurePaint == null) {
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        CharSequence text = getText();
        // getMaxLines returns Integer.MAX_VALUE when no limit is set, and that counts as one line.
        int maxLines = getMaxLines() > 0 && getMaxLines() != Integer.MAX_VALUE ? getMaxLines() : 1;
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSize;
        measurePaint.set(getPaint());
        // Steps down 1px at a time: from 48px to an 8sp floor of 16px (density 2) takes at most 32
        // measurements. The last step can undershoot the floor by under 1px, hence the max below.
        while (size > minSize && !fits(text, size, available, maxLines)) {
            size -= 1f;
        }
        // super is used so the layout's size stays the upper bound.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
    }

    private boolean fits(CharSequence text, float size, int width, int maxLines) {
        measurePaint.setTextSize(size);
        if (maxLines == 1) {
            // A single line is judged by its raw width, without wrapping.
            return measurePaint.measureText(text, 0, text.length()) <= width;
        }
        // Uses the view's own spacing and font padding so the line count matches what the TextView
        // lays out.
        StaticLayout layout = new StaticLayout(text, measurePaint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount() <= maxLines;
    }
}
