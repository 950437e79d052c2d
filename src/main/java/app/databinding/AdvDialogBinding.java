/*
 * Inflates or wraps the advertisement popup layout and exposes its photo, detail text and close
 * views as typed fields. Both inflate overloads end in bind. Bind casts the root to
 * RelativeLayout, looks up each required child by id in a fixed order and throws on the first one
 * absent. Only bind calls the private constructor, so every field of a returned instance is
 * non-null.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Advertisement popup dialog binding.
 */

public final class AdvDialogBinding  implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final TextView goDetail;

    @NonNull
    public final View closeView;

    /**
     * Private, so instances come only from bind and only after all three child lookups have
     * succeeded.
     */
    private AdvDialogBinding(@NonNull RelativeLayout root,
                             @NonNull RelativeLayout container,
                             @NonNull SimpleDraweeView photo,
                             @NonNull TextView goDetail,
                             @NonNull View closeView) {
        this.root = root;
        this.container = container;
        this.photo = photo;
        this.goDetail = goDetail;
        this.closeView = closeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdvDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvDialogBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params without attaching.
        // Attachment happens below only on request, so parent must be non-null whenever
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.popup_adv_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvDialogBinding bind(@NonNull View rootView) {
        // The root view itself doubles as the container field
        RelativeLayout root = (RelativeLayout) rootView;

        // Holds the id of the latest lookup, so after a break it names the first missing view. For
        // example, if sdv_photo is found but tv_go_detail is not, the message names tv_go_detail
        // and v_close is never searched.
        int id;
        missingId: {
            id = R.id.sdv_photo;
            SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.tv_go_detail;
            TextView goDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goDetail == null) {
                break missingId;
            }

            id = R.id.v_close;
            View closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            return new AdvDialogBinding(root, root, photo, goDetail, closeView);
        }
        // getResourceName turns the int id into its package:id/entry form, so the exception names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
