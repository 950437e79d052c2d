/*
 * Wraps the root LinearLayout of network_unavailable_tip_layout. No child views are referenced, so
 * inflate builds the layout and bind only checks and casts the root.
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

public final class NetworkUnavailableTipBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private NetworkUnavailableTipBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NetworkUnavailableTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NetworkUnavailableTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout name differs from the class name, so renaming the layout means editing this
        // reference by hand.
        View inflate = layoutInflater.inflate(R.layout.network_unavailable_tip_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static NetworkUnavailableTipBinding bind(@NonNull View view) {
        // A null view yields a NullPointerException naming rootView. A non-null view of another
        // type fails the LinearLayout cast.
        if (view != null) {
            return new NetworkUnavailableTipBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
