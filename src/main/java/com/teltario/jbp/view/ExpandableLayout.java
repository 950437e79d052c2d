/*
 * Reveals a fraction of its children's measured size, driven by an expansion value from 0 to 1.
 * setVisibility is the entry point: VISIBLE starts a decelerating animator whose updates go
 * through setExpansion, while hiding cancels it and snaps to 0. Each stored change requests a
 * layout. onMeasure turns the current fraction into the reported size and a matching child
 * translation.
 */
package com.teltario.jbp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teltario.jbp.R;

/**
 * FrameLayout that shows a fraction of its content's size along its orientation (vertical by
 * default): 1 when expanded, 0 when collapsed. Attributes from R.styleable.ExpandableLayout:
 * el_expanded (start state, default false), el_duration (ms, default 300), el_parallax (how far
 * the content slides with the edge while it opens, 0..1, default 1), android:orientation.
 * Screens show and hide it with setVisibility: making it VISIBLE opens it over el_duration,
 * hiding it collapses it.
 */
public class ExpandableLayout extends FrameLayout {

    private static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    private final int duration;
    private final float parallax;
    private final int orientation;
    /**
     * Fraction shown along the orientation; after the constructor only setExpansion writes it.
     */
    private float expansion;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        duration = a.getInt(R.styleable.ExpandableLayout_el_duration, 300);
        expansion = a.getBoolean(R.styleable.ExpandableLayout_el_expanded, false) ? 1f : 0f;
        // Out-of-range values are clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        parallax = Math.max(0f, Math.min(1f, a.getFloat(R.styleable.ExpandableLayout_el_parallax, 1f)));
        orientation = a.getInt(R.styleable.ExpandableLayout_android_orientation, LinearLayout.VERTICAL);
        a.recycle();
    }

    @Override
    public void setVisibility(int visibility) {
        boolean show = visibility == View.VISIBLE;
        super.setVisibility(visibility);
        if (show) {
            animateExpansion(1f);
        } else {
            cancelAnimation();
            setExpansion(0f);
        }
    }

    private void animateExpansion(float target) {
        cancelAnimation();
        // If the value is already at the target, as when VISIBLE is set again while open, no
        // animator starts.
        if (expansion == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void setExpansion(float value) {
        // Skipping equal values avoids a layout pass when nothing changed.
        if (expansion == value) {
            return;
        }
        expansion = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = orientation == HORIZONTAL ? width : height;
        // Vertical example: content height 200, expansion 0.25, parallax 1 gives shown 50 and
        // offset 150, so the children move up 150 px and their bottom 50 px fall inside the
        // layout; with parallax 0 they stay put and their top 50 px show.
        int shown = Math.round(size * expansion);
        float offset = size * (1f - expansion) * parallax;
        // FrameLayout has already measured the children at full size; only their translation and
        // this layout's reported size depend on the expansion.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (orientation == HORIZONTAL) {
                child.setTranslationX(-offset);
            } else {
                child.setTranslationY(-offset);
            }
        }
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(shown, height);
        } else {
            setMeasuredDimension(width, shown);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer requests layouts on a detached view.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
