package com.teltario.jbp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small red count bubble pinned to the top-right corner of a target view. setTargetView puts the
 * target and the badge into one FrameLayout in the target's place (once; later calls with the same
 * target keep it). setBadgeCount shows the text, and hides the badge for an empty count or "0".
 */
public class BadgeView extends AppCompatTextView {

    private View targetView;

    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padH = (int) (5 * density);
        int padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(8 * density);
        setBackground(bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(lp);
        // Hidden until setBadgeCount gets a count that is neither empty nor "0".
        setVisibility(GONE);
    }

    public void setTargetView(View target) {
        // Passing the same target again returns here, so containers are never nested.
        if (target == null || target == targetView) {
            return;
        }
        // Only the badge leaves an earlier container; the earlier target stays wrapped in it.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        targetView = target;
        // A target with no parent yet is remembered but not wrapped. A later call with the same
        // target returns early, so it stays unwrapped.
        if (!(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        // The index and params are read before removal, so the container takes the target's slot
        // and layout rules.
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        container.setLayoutParams(targetParams);
        // The target fills the container, which takes over the target's place and layout params.
        target.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(target);
        // Added after the target, so the badge draws on top of it.
        container.addView(this);
        parent.addView(container, index);
    }

    public void setBadgeCount(String count) {
        setText(count);
        // Only an exact "0" hides the badge; "00" or " " still show.
        boolean empty = count == null || count.isEmpty() || "0".equals(count);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
