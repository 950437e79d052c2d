/*
 * Binds vertical_progressbar_item: a RelativeLayout root with one LinearLayout, five TextViews and
 * a VerticalProgressBar, all found by id. The inflate overloads build the tree and pass it to
 * bind. bind resolves the seven children in order and throws naming the first absent id. The
 * binding keeps these final references and nothing else.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.jbp.R;
import com.teltario.jbp.view.VerticalProgressBar;

public final class VerticalProgressItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout llScore;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvGet;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvScore;

    /**
     * Typed as VerticalProgressBar, so the view with this id must be that class or a subclass;
     * otherwise bind fails with ClassCastException.
     */
    @NonNull
    public final VerticalProgressBar verticalProgressBar;

    /**
     * Parameter order equals bind's lookup order. The five TextView parameters can be swapped
     * without a compile error, so this list and the call in bind must change together.
     */
    private VerticalProgressItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull VerticalProgressBar verticalProgressBar) {
        this.root = relativeLayout;
        this.llScore = linearLayout;
        this.tvDescription = textView;
        this.tvGet = textView2;
        this.tvName = textView3;
        this.tvPeriod = textView4;
        this.tvScore = textView5;
        this.verticalProgressBar = verticalProgressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static VerticalProgressItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout name vertical_progressbar_item differs from the class name, so a search by class
     * name will not find it. attachToRoot is always false, and a true z requires a non-null
     * viewGroup for addView.
     */
    @NonNull
    public static VerticalProgressItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.vertical_progressbar_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static VerticalProgressItemBinding bind(@NonNull View view) {
        // i is set before each lookup. Example: if the LinearLayout and the description TextView
        // resolve but vertical_progress_item_tv_get does not, the message names that id.
        int i = R.id.vertical_progress_item_ll_score;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vertical_progress_item_ll_score);
        if (linearLayout != null) {
            i = R.id.vertical_progress_item_tv_description;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.vertical_progress_item_tv_description);
            if (textView != null) {
                i = R.id.vertical_progress_item_tv_get;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.vertical_progress_item_tv_get);
                if (textView2 != null) {
                    i = R.id.vertical_progress_item_tv_name;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.vertical_progress_item_tv_name);
                    if (textView3 != null) {
                        i = R.id.vertical_progress_item_tv_period;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.vertical_progress_item_tv_period);
                        if (textView4 != null) {
                            i = R.id.vertical_progress_item_tv_score;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.vertical_progress_item_tv_score);
                            if (textView5 != null) {
                                i = R.id.vertical_progress_item_vertical_progressbar;
                                // Looked up last, so a layout lacking both this bar and one of the
                                // TextViews reports the TextView first.
                                VerticalProgressBar verticalProgressBar = (VerticalProgressBar) ViewBindings.findChildViewById(view, R.id.vertical_progress_item_vertical_progressbar);
                                if (verticalProgressBar != null) {
                                    // The root is cast to RelativeLayout only after every child is
                                    // found.
                                    return new VerticalProgressItemBinding((RelativeLayout) view, linearLayout, textView, textView2, textView3, textView4, textView5, verticalProgressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
