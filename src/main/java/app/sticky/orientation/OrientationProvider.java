/*
 * Supplies a RecyclerView's scroll orientation, which picks the margin edge for header clipping.
 */
package app.sticky.orientation;

import androidx.recyclerview.widget.RecyclerView;

public interface OrientationProvider {
    int getOrientation(RecyclerView recyclerView);
}
