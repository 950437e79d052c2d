/*
 * Binds the filter_item layout. Its only referenced view is the LinearLayout root, so bind does no
 * child lookups and just wraps the given view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.teltario.jbp.R;

public final class FilterItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private FilterItemBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, addView attaches the inflated root to viewGroup, which then must be
     * non-null.
     */
    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.filter_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View view) {
        // The explicit null check turns a null argument into a NullPointerException with the
        // message rootView. A non-null view that is not a LinearLayout fails the cast with
        // ClassCastException.
        if (view != null) {
            return new FilterItemBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
