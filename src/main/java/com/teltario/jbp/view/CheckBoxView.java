/*
 * Draws a two-state toggle switch from four styleable attributes and flips its state on each tap.
 * The constructor reads the start state and three colours and registers the view as its own click
 * listener. onMeasure asks for 50 by 30 dp plus padding, and onDraw reads the checked flag on
 * every pass, so onClick only has to flip it and invalidate.
 */
package com.teltario.jbp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.teltario.jbp.R;

/**
 * A slide switch: a rounded track in trueColor (checked) or falseColor (unchecked) with a round
 * knob in slideColor at the right or left end. A tap flips it. Attributes from
 * R.styleable.CheckBoxView: checked, falseColor, slideColor, trueColor.
 */
public class CheckBoxView extends View implements View.OnClickListener {

    private boolean checked;
    private int trueColor;
    private int falseColor;
    private int slideColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public CheckBoxView(Context context) {
        this(context, null);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each getter falls back to its default when the attribute is absent; recycle must come
        // after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxView);
        checked = a.getBoolean(R.styleable.CheckBoxView_checked, false);
        trueColor = a.getColor(R.styleable.CheckBoxView_trueColor, Color.parseColor("#4CD964"));
        falseColor = a.getColor(R.styleable.CheckBoxView_falseColor, Color.parseColor("#E5E5E5"));
        slideColor = a.getColor(R.styleable.CheckBoxView_slideColor, Color.WHITE);
        a.recycle();
        setClickable(true);
        // The view is its own click listener, so a caller's later setOnClickListener replaces the
        // toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size under UNSPECIFIED, caps it under AT_MOST and takes the
        // given size under EXACTLY; at density 2 the wanted size is 100 by 60 px plus padding.
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float h = bottom - top;
        // A corner radius of half the height gives the track fully round ends.
        float radius = h / 2f;
        track.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? trueColor : falseColor);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The knob shrinks by 6% of the height so a rim of track shows around it: a 60 px track
        // gives a 3.6 px inset and a 26.4 px knob, centred 30 px in from the right end when
        // checked or the left end when not.
        float inset = h * 0.06f;
        float knobRadius = radius - inset;
        float cx = checked ? right - radius : left + radius;
        paint.setColor(slideColor);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
