/*
 * Draws a pill-shaped switch with two text labels and flips between them on each tap. The
 * constructor reads colors and labels from styled attributes, falling back to defaults, and
 * registers the view as its own click listener. The single checked flag is the shared state:
 * onClick toggles it, requests a redraw and notifies the listener, and onDraw reads it to decide
 * which half gets the knob and which label gets which color. onMeasure sizes both halves to fit
 * the wider label.
 */
package com.teltario.jbp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.teltario.jbp.R;

/**
 * Two-label toggle: a rounded bar in bgColor holding checkedLabel on the left and uncheckedLabel
 * on the right, with a knob in toggleColor behind the current label. The current label is drawn
 * in checkedFontColor, the other in uncheckedFontColor. A tap flips the state and tells the
 * listener. Attributes from R.styleable.TextToggleView.
 */
public class TextToggleView extends View implements View.OnClickListener {

    /**
     * Called after the state has already flipped, so isChecked is the new value.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(TextToggleView view, boolean isChecked);
    }

    /**
     * Starts true, so the knob first sits on the left half under checkedLabel; a tap in onClick is
     * the only way this flag changes.
     */
    private boolean checked = true;
    private int bgColor;
    private int toggleColor;
    private int checkedFontColor;
    private int uncheckedFontColor;
    private String checkedLabel;
    private String uncheckedLabel;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Used for both the bar and the knob, so onDraw sets its color before each fill.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TextToggleView(Context context) {
        this(context, null);
    }

    public TextToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All reads must happen before recycle releases the array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextToggleView);
        bgColor = a.getColor(R.styleable.TextToggleView_bgColor, Color.parseColor("#E5E5E5"));
        toggleColor = a.getColor(R.styleable.TextToggleView_toggleColor, Color.WHITE);
        checkedFontColor = a.getColor(R.styleable.TextToggleView_checkedFontColor, Color.BLACK);
        uncheckedFontColor = a.getColor(R.styleable.TextToggleView_uncheckedFontColor, Color.GRAY);
        checkedLabel = a.getString(R.styleable.TextToggleView_checkedLabel);
        uncheckedLabel = a.getString(R.styleable.TextToggleView_uncheckedLabel);
        a.recycle();
        // getString gives null when the attribute is absent; an empty label keeps measureText and
        // drawText working and measures as zero width.
        if (checkedLabel == null) {
            checkedLabel = "";
        }
        if (uncheckedLabel == null) {
            uncheckedLabel = "";
        }
        // With centered alignment the x passed to drawText is the label's middle, which is why
        // onDraw passes each half's center.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp in pixels, e.g. 28px at a scaled density of 2.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setClickable(true);
        setOnClickListener(this);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state flips first, the redraw is requested, and only then is the listener told, so
        // it always receives the new value.
        checked = !checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Each half must hold the wider label plus 24dp of margin, e.g. labels of 40 and 60px at
        // density 2 give 2 * (60 + 48) = 216px before padding.
        float labelWidth = Math.max(textPaint.measureText(checkedLabel), textPaint.measureText(uncheckedLabel));
        // resolveSize keeps this desired width under AT_MOST unless it is larger than the limit,
        // replaces it under EXACTLY, and uses it as is when UNSPECIFIED.
        int width = resolveSize((int) (2 * (labelWidth + 24 * density)) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Default height is 32dp plus vertical padding.
        int height = resolveSize((int) (32 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn before layout or when the padding leaves no content area.
        if (right <= left || bottom <= top) {
            return;
        }
        float h = bottom - top;
        // A radius of half the height turns both ends into full semicircles.
        float radius = h / 2f;
        float middle = (left + right) / 2f;

        paint.setColor(bgColor);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The knob sits 8% of the height inside the bar on top, bottom and the outer side but
        // reaches exactly to the middle; with h = 64 the inset is 5.12px and the knob radius
        // 26.88px, so its curve follows the bar's.
        float inset = h * 0.08f;
        paint.setColor(toggleColor);
        if (checked) {
            rect.set(left + inset, top + inset, middle, bottom - inset);
        } else {
            rect.set(middle, top + inset, right - inset, bottom - inset);
        }
        canvas.drawRoundRect(rect, radius - inset, radius - inset, paint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean centers the glyphs
        // vertically, e.g. ascent -26 and descent 7 put the baseline 9.5px below the center line.
        float baseline = top + h / 2f - (fm.ascent + fm.descent) / 2f;
        // The label under the knob always gets checkedFontColor: the left label while checked, the
        // right one otherwise.
        textPaint.setColor(checked ? checkedFontColor : uncheckedFontColor);
        canvas.drawText(checkedLabel, (left + middle) / 2f, baseline, textPaint);
        textPaint.setColor(checked ? uncheckedFontColor : checkedFontColor);
        canvas.drawText(uncheckedLabel, (middle + right) / 2f, baseline, textPaint);
    }
}
