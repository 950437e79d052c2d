/*
 * Inflates or wraps the material confirm activity layout, which pairs a confirmed and an
 * unconfirmed side, plus a network-unavailable tip. Each side has a container, a tab label, an
 * UltimateRecyclerView list and an underline view. Both inflate overloads end in bind, which looks
 * up the nine children by id in a fixed order and throws naming the first missing one. Only bind
 * calls the private constructor, so every field of a returned instance is non-null.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.teltario.jbp.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Material confirm activity binding.
 */

public final class MaterialConfirmBinding  implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout; returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout confirmedContainer;

    @NonNull
    public final RelativeLayout unconfirmedContainer;

    @NonNull
    public final TextView confirmedTab;

    @NonNull
    public final TextView unconfirmedTab;

    @NonNull
    public final UltimateRecyclerView confirmedList;

    @NonNull
    public final UltimateRecyclerView unconfirmedList;

    /**
     * Typed as plain View, so bind applies no cast to the two underline lookups and any view type
     * matches them.
     */
    @NonNull
    public final View confirmedUnderline;

    @NonNull
    public final View unconfirmedUnderline;

    @NonNull
    public final LinearLayout networkUnavailableTip;

    /**
     * Private; bind is its only caller. Several parameters share a type, so the argument order in
     * bind must keep matching this list or fields swap silently.
     */
    private MaterialConfirmBinding(@NonNull LinearLayout root,
                                     @NonNull RelativeLayout confirmedContainer,
                                     @NonNull RelativeLayout unconfirmedContainer,
                                     @NonNull TextView confirmedTab,
                                     @NonNull TextView unconfirmedTab,
                                     @NonNull UltimateRecyclerView confirmedList,
                                     @NonNull UltimateRecyclerView unconfirmedList,
                                     @NonNull View confirmedUnderline,
                                     @NonNull View unconfirmedUnderline,
                                     @NonNull LinearLayout networkUnavailableTip) {
        this.root = root;
        this.confirmedContainer = confirmedContainer;
        this.unconfirmedContainer = unconfirmedContainer;
        this.confirmedTab = confirmedTab;
        this.unconfirmedTab = unconfirmedTab;
        this.confirmedList = confirmedList;
        this.unconfirmedList = unconfirmedList;
        this.confirmedUnderline = confirmedUnderline;
        this.unconfirmedUnderline = unconfirmedUnderline;
        this.networkUnavailableTip = networkUnavailableTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaterialConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching supplies parent-derived layout params. Parent
        // must be non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_material_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialConfirmBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the failure message names it. For example, if both
        // containers and both tabs are found but activity_material_urv_confirmed is not, the
        // exception names that list and the remaining four lookups are skipped.
        int id;
        missingId: {
            id = R.id.activity_material_rl_confirmed;
            // Each typed lookup casts its result. An element of the wrong type fails with
            // ClassCastException instead of the missing-view message.
            RelativeLayout confirmedContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (confirmedContainer == null) {
                break missingId;
            }

            id = R.id.activity_material_rl_unconfirmed;
            RelativeLayout unconfirmedContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (unconfirmedContainer == null) {
                break missingId;
            }

            id = R.id.activity_material_tv_confirmed;
            TextView confirmedTab = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmedTab == null) {
                break missingId;
            }

            id = R.id.activity_material_tv_unconfirmed;
            TextView unconfirmedTab = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unconfirmedTab == null) {
                break missingId;
            }

            id = R.id.activity_material_urv_confirmed;
            UltimateRecyclerView confirmedList = (UltimateRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (confirmedList == null) {
                break missingId;
            }

            id = R.id.activity_material_urv_unconfirmed;
            UltimateRecyclerView unconfirmedList = (UltimateRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (unconfirmedList == null) {
                break missingId;
            }

            id = R.id.activity_material_view_underline_confirmed;
            // No cast, since the field is a plain View; only absence can fail this step.
            View confirmedUnderline = ViewBindings.findChildViewById(rootView, id);
            if (confirmedUnderline == null) {
                break missingId;
            }

            id = R.id.activity_material_view_underline_unconfirmed;
            View unconfirmedUnderline = ViewBindings.findChildViewById(rootView, id);
            if (unconfirmedUnderline == null) {
                break missingId;
            }

            id = R.id.ll_network_unavailable_tip;
            LinearLayout networkUnavailableTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (networkUnavailableTip == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all nine children are found. A root of
            // another type is reported only when nothing is missing.
            return new MaterialConfirmBinding((LinearLayout) rootView, confirmedContainer,
                    unconfirmedContainer, confirmedTab, unconfirmedTab, confirmedList,
                    unconfirmedList, confirmedUnderline, unconfirmedUnderline, networkUnavailableTip);
        }
        // Converts the failing id to its package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
