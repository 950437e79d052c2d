/*
 * Binds the viewpager_product_item layout, whose root is a RelativeLayout, to an immutable object
 * holding a divider, two icons, a title row and three text views. Both inflate overloads delegate
 * to bind, which can also be called directly on an inflated root. bind looks up each required ID
 * in turn and constructs the binding only when all seven are present. Otherwise it throws with the
 * name of the first missing ID. This is the only binding among these whose root and getRoot type
 * are RelativeLayout rather than LinearLayout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerProductItemBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout to match the layout's root, which bind casts to this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a plain View, so any view type carrying the divider ID satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView saleIcon;

    @NonNull
    public final ImageView targetIcon;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView saleScore;

    @NonNull
    public final TextView targetScore;

    @NonNull
    public final TextView type;

    private ViewPagerProductItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
                                        @NonNull ImageView saleIcon, @NonNull ImageView targetIcon, @NonNull LinearLayout titleLayout,
                                        @NonNull TextView saleScore, @NonNull TextView targetScore, @NonNull TextView type) {
        this.rootView = rootView;
        this.divider = divider;
        this.saleIcon = saleIcon;
        this.targetIcon = targetIcon;
        this.titleLayout = titleLayout;
        this.saleScore = saleScore;
        this.targetScore = targetScore;
        this.type = type;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false even when attachToParent is true, because the view is added
        // explicitly below; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.viewpager_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerProductItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the failing ID, and the
        // error path after the block reports it. For example, if viewpager_product_item_iv_target
        // is missing, the first two lookups succeed and that ID is reported.
        missingId: {
            id = R.id.viewpager_product_item_divide;
            // findChildViewById returns null when no view below rootView has this ID, which sends
            // control to the error path.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.viewpager_product_item_iv_sale;
            ImageView saleIcon = ViewBindings.findChildViewById(rootView, id);
            if (saleIcon == null) {
                break missingId;
            }

            id = R.id.viewpager_product_item_iv_target;
            ImageView targetIcon = ViewBindings.findChildViewById(rootView, id);
            if (targetIcon == null) {
                break missingId;
            }

            id = R.id.viewpager_product_item_ll_title;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.viewpager_product_item_tv_sale_score;
            TextView saleScore = ViewBindings.findChildViewById(rootView, id);
            if (saleScore == null) {
                break missingId;
            }

            id = R.id.viewpager_product_item_tv_target_score;
            TextView targetScore = ViewBindings.findChildViewById(rootView, id);
            if (targetScore == null) {
                break missingId;
            }

            id = R.id.viewpager_product_item_tv_type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast makes bind throw
            // ClassCastException for a root that is not a RelativeLayout.
            return new ViewPagerProductItemBinding((RelativeLayout) rootView, divider, saleIcon,
                    targetIcon, titleLayout, saleScore, targetScore, type);
        }
        // getResourceName gives the readable resource name of the ID that failed, used in the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
