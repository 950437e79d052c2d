/*
 * Wraps the agent SN odd item layout, whose root LinearLayout is the only view exposed. Both
 * inflate overloads end in bind, which checks for null and casts the root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;

/**
 * Agent SN odd item binding.
 */

public final class AgentSnOddBinding  implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private AgentSnOddBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AgentSnOddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgentSnOddBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives it parent-derived layout params. Parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_agent_sn_odd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgentSnOddBinding bind(@NonNull View rootView) {
        // A null root throws here with message rootView. Casting null alone would succeed and
        // leave getRoot returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AgentSnOddBinding((LinearLayout) rootView);
    }
}
