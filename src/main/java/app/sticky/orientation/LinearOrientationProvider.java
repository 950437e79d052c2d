/*
 * Reads scroll orientation from a LinearLayoutManager; any other layout manager, or none at all,
 * raises IllegalStateException.
 */
package app.sticky.orientation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearOrientationProvider implements OrientationProvider {
    @Override
    public int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // A null layout manager also fails instanceof, so it gets the same exception.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a " +
                    "LinearLayoutManager.");
        }

        return ((LinearLayoutManager) layoutManager).getOrientation();
    }
}
