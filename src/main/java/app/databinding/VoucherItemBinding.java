/*
 * Binds the voucher_item layout to an immutable object holding its LinearLayout root and one
 * TextView. Both inflate overloads end in bind, which looks up the single required ID. It throws
 * with that ID's resource name if the view is absent and otherwise returns the binding.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView code;

    private VoucherItemBinding(@NonNull LinearLayout rootView, @NonNull TextView code) {
        this.rootView = rootView;
        this.code = code;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The explicit addView below does the attaching, so attachToParent set to true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.voucher_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoucherItemBinding bind(@NonNull View rootView) {
        // With only one required view, the error path is written inline instead of through a
        // labeled block.
        int id = R.id.voucher_item_code;
        TextView code = ViewBindings.findChildViewById(rootView, id);
        if (code == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root passed to bind to be a LinearLayout.
        return new VoucherItemBinding((LinearLayout) rootView, code);
    }
}
