/*
 * Lays out a content child followed by menu children and moves between closed and open by
 * scrolling the whole layout horizontally. onInterceptTouchEvent watches each gesture and takes it
 * over once it becomes a horizontal drag or has to close an open row. onTouchEvent then moves the
 * scroll with the finger and, on release, picks open or closed from fling speed or drag distance.
 * setState animates toward 0 or the menu width with a Scroller that computeScroll steps each
 * frame, and the static list lets one row find and close another.
 */
package com.teltario.jbp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.teltario.jbp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row whose first child is the content and whose other children form a menu beside it
 * (right of the content when leftSwipe, left of it otherwise). A horizontal drag slides the menu
 * in or out; on release it settles open or closed. Attributes from R.styleable.SwipeMenuLayout:
 * swipeEnable (default true), leftSwipe (default true), ios (default true: while a row is open,
 * a touch elsewhere only closes it). Rows register in a shared list so that closeAll() can
 * collapse every open row.
 */
public class SwipeLayout extends FrameLayout {

    public static final int STATE_OPEN = 0;
    public static final int STATE_CLOSE = 1;

    /**
     * Static and shared by every instance; a row can be found and closed by others only after
     * addSwipeLayout, and it stays listed until removeSwipeLayout.
     */
    private static final List<SwipeLayout> swipeLayouts = new ArrayList<>();

    private final boolean swipeEnable;
    private final boolean leftSwipe;
    private final boolean ios;
    private final int touchSlop;
    /**
     * A fling must reach four times the platform minimum fling speed to decide the state by
     * itself.
     */
    private final int minFlingVelocity;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;

    /**
     * Total width of the visible menu children, recomputed in each onLayout; 0 before the first
     * layout.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    // Set when a touch only closes another open row (ios mode); the rest of that gesture is eaten.
    private boolean blockGesture;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        swipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true);
        leftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true);
        ios = a.getBoolean(R.styleable.SwipeMenuLayout_ios, true);
        a.recycle();
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        scroller = new Scroller(context);
        setClickable(true);
    }

    public static void addSwipeLayout(SwipeLayout layout) {
        if (layout != null && !swipeLayouts.contains(layout)) {
            swipeLayouts.add(layout);
        }
    }

    public static void removeSwipeLayout(SwipeLayout layout) {
        swipeLayouts.remove(layout);
    }

    public static void closeAll() {
        // Works on a copy of the list; every row animates to scroll 0, including rows already
        // closed.
        for (SwipeLayout layout : new ArrayList<>(swipeLayouts)) {
            layout.setState(STATE_CLOSE);
        }
    }

    /**
     * STATE_OPEN slides the menu in, STATE_CLOSE (1) slides it out.
     */
    public void setState(int state) {
        if (state == STATE_OPEN) {
            smoothScrollTo(openScrollX());
        } else if (state == STATE_CLOSE) {
            smoothScrollTo(0);
        }
    }

    private boolean isOpen() {
        // Any non-zero scroll counts, including a partial drag or a row still animating.
        return getScrollX() != 0;
    }

    private int openScrollX() {
        // A positive scroll shifts the content left to reveal a menu on the right; with a 280 px
        // menu, open is 280 when leftSwipe and -280 otherwise.
        return leftSwipe ? menuWidth : -menuWidth;
    }

    private static SwipeLayout findOtherOpen(SwipeLayout self) {
        for (SwipeLayout layout : swipeLayouts) {
            if (layout != self && layout.isOpen()) {
                return layout;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        View content = getChildAt(0);
        int contentWidth = content.getMeasuredWidth();
        content.layout(pl, pt, pl + contentWidth, pt + content.getMeasuredHeight());

        // With content 1080 px wide, no padding, and menu children of 120 and 160 px: under
        // leftSwipe they span 1080..1200 and 1200..1360, otherwise -120..0 and -280..-120.
        // menuWidth is 280 either way.
        int x = leftSwipe ? pl + contentWidth : pl;
        int width = 0;
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // Menu children take the content's height, not their own measured height.
            int h = content.getMeasuredHeight();
            if (leftSwipe) {
                child.layout(x, pt, x + w, pt + h);
                x += w;
            } else {
                x -= w;
                child.layout(x, pt, x + w, pt + h);
            }
            width += w;
        }
        menuWidth = width;
        // Re-snaps an open row to the open position for the new menu width; this also ends a
        // partial drag or running animation at fully open.
        if (isOpen() && Math.abs(getScrollX()) != menuWidth) {
            scrollTo(openScrollX(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from a clean state, and a settling animation stops where it
                // is so the finger picks the row up mid-way.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                blockGesture = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // A touch on this row closes any other open registered row; in ios mode the whole
                // gesture is then taken from the children and does nothing else.
                SwipeLayout other = findOtherOpen(this);
                if (other != null) {
                    other.setState(STATE_CLOSE);
                    if (ios) {
                        blockGesture = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (blockGesture) {
                    return true;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A gesture becomes a drag only past the touch slop and when more horizontal than
                // vertical, so vertical list scrolling passes through.
                if (swipeEnable && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the row instead of clicking it.
                if (isOpen() && !dragging && isOnContent(ev.getX())) {
                    setState(STATE_CLOSE);
                    return true;
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent and a cancel to the
        // children.
        return blockGesture || dragging;
    }

    private boolean isOnContent(float x) {
        // Adding the scroll maps the touch into child coordinates: with scroll 280 and 1080 px of
        // content, x 500 maps to 780 (content) while x 900 maps to 1180 (menu).
        float scrolledX = x + getScrollX();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content != null && scrolledX >= content.getLeft() && scrolledX < content.getRight();
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            // Stops a scrolling parent, such as a list, from taking the gesture once the drag has
            // started.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (blockGesture) {
                    return true;
                }
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (swipeEnable && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startDrag(ev);
                    }
                }
                if (dragging) {
                    // Finger movement is applied in reverse: moving it 30 px left raises the
                    // scroll by 30, pulling a right-hand menu in.
                    int target = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(clamp(target), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(vx) > minFlingVelocity) {
                        // Finger moving against the menu side opens it.
                        open = leftSwipe ? vx < 0 : vx > 0;
                    } else {
                        // Otherwise the nearer end wins: with menuWidth 280 the threshold is 140,
                        // so a release at 150 opens and one at 130 closes.
                        open = Math.abs(getScrollX()) > menuWidth / 2;
                    }
                    setState(open ? STATE_OPEN : STATE_CLOSE);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !blockGesture
                        && isOpen() && isOnContent(ev.getX())) {
                    setState(STATE_CLOSE);
                }
                // Reset on both up and cancel so the next gesture starts unblocked; a new tracker
                // is obtained on the next event.
                dragging = false;
                blockGesture = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private int clamp(int scrollX) {
        if (leftSwipe) {
            // Keeps the scroll between closed and fully open: 0..menuWidth under leftSwipe,
            // -menuWidth..0 otherwise.
            return Math.max(0, Math.min(menuWidth, scrollX));
        }
        return Math.min(0, Math.max(-menuWidth, scrollX));
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int startX = getScrollX();
        // Animates from the current scroll over 250 ms; computeScroll applies each step until the
        // Scroller finishes.
        scroller.startScroll(startX, 0, x - startX, 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
