/*
 * Inflates or wraps the store decorate main layout, exposing a decorate list container, a
 * network-unavailable tip and an apply text view. Both inflate overloads end in bind. Bind looks
 * up the three children by id in that order and throws naming the first one missing. Only bind
 * builds instances, so each field is non-null.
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

/**
 * Store decorate main activity binding.
 */

public final class StoreDecorateMainBinding  implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout decorateListContainer;

    @NonNull
    public final LinearLayout networkUnavailableTip;

    @NonNull
    public final TextView apply;

    /**
     * Private; reached only from bind once all three lookups have returned non-null views.
     */
    private StoreDecorateMainBinding(@NonNull LinearLayout root,
                                 @NonNull LinearLayout decorateListContainer,
                                 @NonNull LinearLayout networkUnavailableTip,
                                 @NonNull TextView apply) {
        this.root = root;
        this.decorateListContainer = decorateListContainer;
        this.networkUnavailableTip = networkUnavailableTip;
        this.apply = apply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StoreDecorateMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreDecorateMainBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives parent-derived layout params without attaching. Parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_store_decorate_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreDecorateMainBinding bind(@NonNull View rootView) {
        // Records the id of each lookup so a break can report it. For example, if
        // ll_decorate_list_container is found but ll_network_unavailable_tip is not, the exception
        // names the tip and tv_apply is never searched.
        int id;
        missingId: {
            id = R.id.ll_decorate_list_container;
            LinearLayout decorateListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (decorateListContainer == null) {
                break missingId;
            }

            id = R.id.ll_network_unavailable_tip;
            LinearLayout networkUnavailableTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (networkUnavailableTip == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView apply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a non-LinearLayout root is
            // reported only when no child is missing.
            return new StoreDecorateMainBinding((LinearLayout) rootView, decorateListContainer,
                    networkUnavailableTip, apply);
        }
        // getResourceName supplies the package:id/entry name used in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
