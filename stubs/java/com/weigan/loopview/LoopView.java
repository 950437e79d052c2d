// Stand-in for com.weigan.loopview.LoopView (LoopView library, not served by the registry).
// Own code written from the app's calls: a wheel picker View that draws a list of strings with the
// selected one in the middle, is turned by dragging or flinging, snaps to the nearest item and then
// reports it to an OnItemSelectedListener. By default the wheel loops round; setNotLoop() stops it
// at the first and last item.
package com.weigan.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.0f;

    private final List<String> items = new ArrayList<>();
    private int initPosition = 0;
    // scroll offset in pixels from initPosition; one item is itemHeight pixels
    private float scrollY = 0f;
    private boolean loop = true;
    private OnItemSelectedListener listener;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;

    private final GestureDetector gestureDetector;
    private ValueAnimator animator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(0xff313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xffc5c5c5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        // text 16 sp high, one item twice that
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(textPx);
        outerPaint.setTextSize(textPx);
        itemHeight = textPx * LINE_SPACING;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollY = clampScroll(scrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // the wheel keeps turning for about a third of a second of the fling's speed
                settleTo(scrollY - velocityY * 0.3f, 600);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        cancelAnimation();
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (initPosition >= this.items.size()) {
            initPosition = 0;
        }
        scrollY = 0f;
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        setCurrentPosition(initPosition);
    }

    /** Turns the wheel to the item at this index without telling the listener. */
    public void setCurrentPosition(int position) {
        cancelAnimation();
        if (position < 0 || (position >= items.size() && !items.isEmpty())) {
            position = 0;
        }
        initPosition = position;
        scrollY = 0f;
        invalidate();
    }

    /** Stops the wheel at its first and last item instead of looping round. */
    public void setNotLoop() {
        loop = false;
        scrollY = clampScroll(scrollY);
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Index of the item in the middle of the wheel. */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        return indexAt(Math.round(scrollY / itemHeight));
    }

    // index of the item `offset` rows below the initial one, wrapped when looping
    private int indexAt(int offset) {
        int size = items.size();
        int index = initPosition + offset;
        if (loop) {
            index %= size;
            if (index < 0) {
                index += size;
            }
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    private float clampScroll(float y) {
        if (loop || items.isEmpty()) {
            return y;
        }
        float min = -initPosition * itemHeight;
        float max = (items.size() - 1 - initPosition) * itemHeight;
        return Math.max(min, Math.min(max, y));
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    // animates to the item nearest to the target offset, then reports the selection
    private void settleTo(float target, long duration) {
        cancelAnimation();
        float snapped = clampScroll(Math.round(clampScroll(target) / itemHeight) * itemHeight);
        final ValueAnimator a = ValueAnimator.ofFloat(scrollY, snapped);
        a.setDuration(duration);
        a.setInterpolator(new DecelerateInterpolator());
        a.addUpdateListener(animation -> {
            scrollY = (float) animation.getAnimatedValue();
            invalidate();
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) {
                    animator = null;
                }
                if (!cancelled && listener != null && !items.isEmpty()) {
                    listener.onItemSelected(getSelectedItem());
                }
            }
        });
        animator = a;
        a.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && animator == null) {
            settleTo(scrollY, 200);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (items.isEmpty()) {
            return;
        }
        int base = (int) Math.floor(scrollY / itemHeight);
        float shift = scrollY - base * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int offset = base + row;
            if (!loop && (initPosition + offset < 0 || initPosition + offset >= items.size())) {
                continue;
            }
            float y = centerY + row * itemHeight - shift;
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f));
            if (distance > 1f) {
                continue;
            }
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            paint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(items.get(indexAt(offset)), centerX, baseline, paint);
        }
    }
}
