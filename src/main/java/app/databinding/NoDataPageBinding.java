/*
 * Binds no_data_page: a LinearLayout root and one TextView, tvNoDataMessage, which bind must find
 * beneath the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.jbp.R;

public final class NoDataPageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Non-null once constructed, because bind returns only after this lookup succeeds.
     */
    @NonNull
    public final TextView tvNoDataMessage;

    private NoDataPageBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.tvNoDataMessage = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static NoDataPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false, so the inflated root itself is returned. When z is true it is
     * added to viewGroup by hand, which then must be non-null.
     */
    @NonNull
    public static NoDataPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.no_data_page, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static NoDataPageBinding bind(@NonNull View view) {
        // i holds the id being looked up so the error can name it. With a single lookup, that id
        // is always tv_no_data_message.
        int i = R.id.tv_no_data_message;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_data_message);
        if (textView != null) {
            // The root cast comes after the lookup, so a missing message view is reported before a
            // wrong root type.
            return new NoDataPageBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
