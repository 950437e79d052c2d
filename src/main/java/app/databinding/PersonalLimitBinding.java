/*
 * Binds the personal_limit_1 layout to an immutable object exposing an ArcProgress view and four
 * TextViews under a LinearLayout root. Callers get an instance from either inflate overload, both
 * ending in bind, or from bind on an existing root. bind looks up the five IDs in order and
 * throws, naming the first one it cannot find, so a returned binding never holds a null field.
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
import com.teltario.jbp.view.ArcProgress;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class name and the inflated resource name differ, so bind expects a root shaped like
 * personal_limit_1 rather than a resource named after the class.
 */
public final class PersonalLimitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ArcProgress progress;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView period;

    private PersonalLimitBinding(@NonNull LinearLayout rootView, @NonNull ArcProgress progress,
                                 @NonNull TextView description, @NonNull TextView actionText, @NonNull TextView name,
                                 @NonNull TextView period) {
        this.rootView = rootView;
        this.progress = progress;
        this.description = description;
        this.actionText = actionText;
        this.name = name;
        this.period = period;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens through the explicit addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.personal_limit_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalLimitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ArcProgress is a custom view type, so the view with this ID must be an ArcProgress
            // or a subclass for the assignment to hold.
            id = R.id.acrprogress_item;
            ArcProgress progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.personal_limit_tv_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The field actionText is filled from the view with ID personal_limit_tv_get; renaming
            // either side must keep this pairing.
            id = R.id.personal_limit_tv_get;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.personal_limit_tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.personal_limit_tv_period;
            TextView period = ViewBindings.findChildViewById(rootView, id);
            if (period == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root must be a LinearLayout for
            // the cast.
            return new PersonalLimitBinding((LinearLayout) rootView, progress, description, actionText,
                    name, period);
        }
        // Resolves the ID of the failed lookup to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
