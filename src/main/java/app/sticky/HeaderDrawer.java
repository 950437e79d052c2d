/*
 * Draws a detached header view onto a RecyclerView's canvas at a given offset. When the layout
 * manager clips to padding, the drawing is clipped to the padded area, and one edge is pulled in
 * by the header's margin. The OrientationProvider picks that edge, and DimensionCalculator
 * supplies the margins.
 */
package app.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculation.DimensionCalculator;
import app.sticky.orientation.OrientationProvider;

public class HeaderDrawer {
    private final OrientationProvider orientationProvider;
    private final DimensionCalculator headerInsets;

    public HeaderDrawer(OrientationProvider orientationProvider) {
        this(orientationProvider, new DimensionCalculator());
    }

    private HeaderDrawer(OrientationProvider orientationProvider, DimensionCalculator headerInsets) {
        this.orientationProvider = orientationProvider;
        this.headerInsets = headerInsets;
    }

    private Rect getHeaderBounds(RecyclerView recyclerView, View header) {
        Rect headerMargins = headerInsets.getMargins(header);

        // In a vertical list, the right edge moves in by the header's right margin; in a
        // horizontal list, the bottom edge moves in by its bottom margin. For example, width 1080,
        // paddingRight 24 and right margin 16 give a right bound of 1040.
        if (orientationProvider.getOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
            return new Rect(recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight()
                            - headerMargins.right,
                    recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            return new Rect(recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight(),
                    recyclerView.getHeight() - recyclerView.getPaddingBottom()
                            - headerMargins.bottom);
        }
    }

    public void drawHeader(RecyclerView recyclerView, Canvas canvas,
                           View header, Rect offset) {
        // save and restore wrap both the clip and the translation, so neither carries over to
        // later drawing on the same canvas.
        canvas.save();

        if (recyclerView.getLayoutManager().getClipToPadding()) {
            // clip drawing to padding
            Rect bounds = getHeaderBounds(recyclerView, header);
            canvas.clipRect(bounds);
        }

        // Translating after clipping keeps the clip bounds in RecyclerView coordinates, while the
        // header draws from its own origin moved to the offset.
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        canvas.restore();
    }
}
