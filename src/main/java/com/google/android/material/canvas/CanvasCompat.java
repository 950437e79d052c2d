package com.google.android.material.canvas;

import androidx.annotation.RestrictTo;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Helper for accessing features in {@link Canvas}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    /**
     * Only static helpers; no instances.
     */
    private CanvasCompat(){}

    /**
     * Calls {@link Canvas#saveLayerAlpha} with the given bounds.
     */
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right,
            float bottom, int alpha) {
        // Returns the save count to pass to Canvas.restoreToCount; alpha runs 0 to 255.
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    /**
     * Calls {@link Canvas#saveLayerAlpha} with the given bounds.
     */
    public static int saveLayerAlphaRect(Canvas canvas, RectF bounds, int alpha) {
        // Same as above, with the bounds taken from a RectF.
        return canvas.saveLayerAlpha(bounds, alpha);
    }

}
