/*
 * Binds the sign-up layout: a root CoordinatorLayout plus five descendant views found by id, with
 * the usual inflate overloads feeding bind. Unlike the other bindings here, bind casts the root
 * before any lookup, so a wrong root type fails at once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.jbp.R;

public final class ActivitySignUpBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;

    /**
     * Refers to the same object as root, because bind passes its single cast result for both; this
     * field and getRoot are interchangeable.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llNetworkUnavailableTip;

    @NonNull
    public final TextView tvBoss;

    @NonNull
    public final TextView tvNotBoss;

    @NonNull
    public final TextView tvPersonal;

    private ActivitySignUpBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = coordinatorLayout;
        this.coordinatorLayout = coordinatorLayout2;
        this.llMain = linearLayout;
        this.llNetworkUnavailableTip = linearLayout2;
        this.tvBoss = textView;
        this.tvNotBoss = textView2;
        this.tvPersonal = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false, so the returned view is the new root. When z is true the root is
     * added by hand, which needs a non-null viewGroup.
     */
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_sign_up, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view) {
        // Cast first: a root that is not a CoordinatorLayout throws ClassCastException before any
        // child lookup. The other bindings here cast only after all children are found.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        // i tracks the id under lookup so the throw can name the first absent one. For example, it
        // names tv_boss if both ll_ ids resolved but tv_boss did not.
        int i = R.id.ll_main;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_main);
        if (linearLayout != null) {
            i = R.id.ll_network_unavailable_tip;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_network_unavailable_tip);
            if (linearLayout2 != null) {
                i = R.id.tv_boss;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_boss);
                if (textView != null) {
                    i = R.id.tv_not_boss;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_not_boss);
                    if (textView2 != null) {
                        i = R.id.tv_personal;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_personal);
                        if (textView3 != null) {
                            return new ActivitySignUpBinding(coordinatorLayout, coordinatorLayout, linearLayout, linearLayout2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The id's resource name completes the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
