/*
 * Reads the styling attributes once into final fields, sizes the view in onMeasure and redraws the
 * whole gauge in onDraw from ProgressBar's current progress and max. onDraw recomputes the centre,
 * radius and sweeps on every pass from the view size and padding. It reuses one Paint and one
 * RectF across passes.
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
import android.widget.ProgressBar;

import com.teltario.jbp.R;

/**
 * Round gauge drawn instead of a bar: an arc open at the bottom by `degree` degrees, the part up
 * to getProgress()/getMax() in progressColor and the rest in unprogresColor. progressStyle 0 draws
 * a solid arc of borderWidth (round caps when arcCapRound); 1 draws it as ticks, one every
 * tickDensity degrees, each tickWidth wide. With bgShow the disc inside is filled with arcbgColor.
 * radius fixes the arc radius (else it fits the view). Progress and max are ProgressBar's own.
 * Attributes from R.styleable.ArcProgress.
 */
public class ArcProgress extends ProgressBar {

    private static final int STYLE_ARC = 0;
    private static final int STYLE_TICK = 1;

    private final boolean capRound;
    private final int arcBgColor;
    private final boolean bgShow;
    private final float borderWidth;
    private final int degree;
    private final int progressColor;
    private final int progressStyle;
    private final float radius;
    private final int tickDensity;
    private final float tickWidth;
    private final int unprogressColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        // The horizontal progress bar style makes the bar determinate, so values given to
        // setProgress are kept and drawn.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        capRound = a.getBoolean(R.styleable.ArcProgress_arcCapRound, true);
        arcBgColor = a.getColor(R.styleable.ArcProgress_arcbgColor, Color.TRANSPARENT);
        bgShow = a.getBoolean(R.styleable.ArcProgress_bgShow, false);
        borderWidth = a.getDimension(R.styleable.ArcProgress_borderWidth, 8 * density);
        // degree is the gap, clamped to 0..359 so the sweep of 360 - degree stays between 1 and
        // 360; the default 90 leaves a 270 degree arc.
        degree = Math.max(0, Math.min(359, a.getInt(R.styleable.ArcProgress_degree, 90)));
        progressColor = a.getColor(R.styleable.ArcProgress_progressColor, Color.parseColor("#2A7BF6"));
        progressStyle = a.getInt(R.styleable.ArcProgress_progressStyle, STYLE_ARC);
        radius = a.getDimension(R.styleable.ArcProgress_radius, 0);
        // At least 1, so the tick loop in onDraw always advances.
        tickDensity = Math.max(1, a.getInt(R.styleable.ArcProgress_tickDensity, 3));
        tickWidth = a.getDimension(R.styleable.ArcProgress_tickWidth, 10 * density);
        unprogressColor = a.getColor(R.styleable.ArcProgress_unprogresColor, Color.parseColor("#E5E5E5"));
        a.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a fixed radius the wanted size is the diameter plus one borderWidth, e.g. radius
        // 50px and border 8px want 116px; otherwise 100dp. resolveSize lets an exact spec win and
        // caps the size at an at-most spec.
        int wanted = radius > 0 ? (int) (2 * (radius + borderWidth)) : (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float stroke = progressStyle == STYLE_TICK ? tickWidth : borderWidth;
        // A fitted radius is inset by half the stroke so the stroke stays inside the smaller
        // content side; content 200x160 with stroke 8 gives r = 76.
        float r = radius > 0 ? radius : Math.min(contentWidth, contentHeight) / 2f - stroke / 2f;
        if (r <= 0) {
            return;
        }

        if (bgShow) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(arcBgColor);
            // r - stroke / 2 reaches the inner edge of the arc's stroke, so the disc fills the
            // inside without covering the arc.
            canvas.drawCircle(cx, cy, r - stroke / 2f, paint);
        }

        // 0 degrees points right and angles grow clockwise, so the gap is centred at 90 (bottom).
        float startAngle = 90 + degree / 2f;
        float sweep = 360 - degree;
        int max = getMax();
        // Progress outside 0..max is clamped, and max 0 draws an empty gauge; progress 30 of 100
        // with degree 90 gives progressSweep 0.3 * 270 = 81.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, getProgress() / (float) max)) : 0f;
        float progressSweep = sweep * fraction;

        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        if (progressStyle == STYLE_TICK) {
            // tickWidth sets each tick's radial length through inner and outer; the line itself is
            // a quarter of that wide, at least 1px.
            paint.setStrokeWidth(Math.max(1f, stroke / 4f));
            paint.setStrokeCap(Paint.Cap.BUTT);
            float inner = r - stroke / 2f;
            float outer = r + stroke / 2f;
            // Ticks fall at 0, tickDensity, 2 * tickDensity and so on; a sweep of 270 with density
            // 3 gives 91 ticks.
            for (float angle = 0; angle <= sweep; angle += tickDensity) {
                // The fraction check keeps the tick at angle 0 grey when progress is zero, since 0
                // <= 0 would otherwise colour it.
                paint.setColor(angle <= progressSweep && fraction > 0 ? progressColor : unprogressColor);
                double rad = Math.toRadians(startAngle + angle);
                float cos = (float) Math.cos(rad);
                float sin = (float) Math.sin(rad);
                canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, paint);
            }
        } else {
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(capRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            paint.setColor(unprogressColor);
            // The full track is drawn first and the progress arc over it from the same start
            // angle, so the progress part shows on top.
            canvas.drawArc(oval, startAngle, sweep, false, paint);
            if (progressSweep > 0) {
                paint.setColor(progressColor);
                canvas.drawArc(oval, startAngle, progressSweep, false, paint);
            }
        }
    }
}
