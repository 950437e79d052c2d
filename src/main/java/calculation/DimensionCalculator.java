package calculation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads the margins a view was laid out with, as HeaderDrawer uses them to trim a sticky
 * header's clip bounds.
 */
public class DimensionCalculator {

    /**
     * Returns the view's left, top, right and bottom margins; a view without margin layout params
     * gets an empty Rect.
     */
    public Rect getMargins(View view) {
        Rect margins = new Rect();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only MarginLayoutParams carry margin fields. Any other params type skips the cast and
        // leaves the Rect at 0,0,0,0.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            margins.set(marginParams.leftMargin, marginParams.topMargin,
                    marginParams.rightMargin, marginParams.bottomMargin);
        }
        return margins;
    }
}
