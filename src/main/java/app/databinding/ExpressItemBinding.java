/*
 * Binds one item layout, express_item, holding a LinearLayout root and eleven descendant views:
 * two LinearLayout sections and nine TextViews. inflate creates the item, optionally under a
 * parent. bind resolves every child by id in a fixed order and throws with the name of the first
 * missing id. References are final and set once, so each inflated item gets its own binding and
 * nothing is shared between items.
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

/**
 * Callers read the public fields directly. The private constructor forces creation through inflate
 * or bind.
 */
public final class ExpressItemBinding implements ViewBinding {

    /**
     * The bound view itself, cast to LinearLayout at the end of bind.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llKamiDetail;

    @NonNull
    public final LinearLayout llShiwuDetail;

    @NonNull
    public final TextView tvAct;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCopyKey;

    @NonNull
    public final TextView tvCopySn;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvKami;

    @NonNull
    public final TextView tvPrize;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * Argument order matches bind's lookup order, which for this class is also the field
     * declaration order. With nine TextView parameters, a reordered call still compiles but puts
     * text into the wrong view.
     */
    private ExpressItemBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
        this.root = linearLayout;
        this.llKamiDetail = linearLayout2;
        this.llShiwuDetail = linearLayout3;
        this.tvAct = textView;
        this.tvAddress = textView2;
        this.tvCopyKey = textView3;
        this.tvCopySn = textView4;
        this.tvInfo = textView5;
        this.tvKami = textView6;
        this.tvPrize = textView7;
        this.tvStatus = textView8;
        this.tvTime = textView9;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ExpressItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup lets the inflater derive layout params for the item, while attachToRoot
     * false keeps it detached. When z is true this method adds the item itself, which requires
     * viewGroup to be non-null.
     */
    @NonNull
    public static ExpressItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.express_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup runs only if the previous one succeeded, and i is updated before each one, so on
     * failure it names the first absent id. Example: with ll_kami_detail and ll_shiwu_detail
     * present but tv_act absent, the message names tv_act.
     */
    @NonNull
    public static ExpressItemBinding bind(@NonNull View view) {
        int i = R.id.ll_kami_detail;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_kami_detail);
        if (linearLayout != null) {
            i = R.id.ll_shiwu_detail;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_shiwu_detail);
            if (linearLayout2 != null) {
                i = R.id.tv_act;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_act);
                if (textView != null) {
                    i = R.id.tv_address;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_address);
                    if (textView2 != null) {
                        i = R.id.tv_copy_key;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_copy_key);
                        if (textView3 != null) {
                            i = R.id.tv_copy_sn;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_copy_sn);
                            if (textView4 != null) {
                                i = R.id.tv_info;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_info);
                                if (textView5 != null) {
                                    i = R.id.tv_kami;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_kami);
                                    if (textView6 != null) {
                                        i = R.id.tv_prize;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_prize);
                                        if (textView7 != null) {
                                            i = R.id.tv_status;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_status);
                                            if (textView8 != null) {
                                                i = R.id.tv_time;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time);
                                                if (textView9 != null) {
                                                    // The root is cast only after all eleven children
                                                    // resolve. A root that is not a LinearLayout throws
                                                    // ClassCastException here.
                                                    return new ExpressItemBinding((LinearLayout) view, linearLayout, linearLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the id so the message shows its name rather than the raw int.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
