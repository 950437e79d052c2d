/*
 * Gives typed, non-null access to the child views of the activity_lottery_list layout, so callers
 * never look them up by ID. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up every required child in a fixed order. Only when all of them are found does it build one
 * immutable instance holding the root and each child. If any child is absent it throws instead of
 * returning a partial binding, so every public field can be used without null checks.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.teltario.jbp.view.TextToggleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder whose fields are set once by the private constructor, which only bind calls.
 */
public final class ActivityLotteryListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView actView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout record;

    @NonNull
    public final ImageView storeIcon;

    @NonNull
    public final TextView storeId;

    @NonNull
    public final TextView storeName;

    @NonNull
    public final ScrollView recordView;

    @NonNull
    public final TextToggleView toggle;

    @NonNull
    public final LinearLayout networkTip;

    @NonNull
    public final TextView lotteryListTab;

    @NonNull
    public final TextView recordListTab;

    private ActivityLotteryListBinding(@NonNull LinearLayout rootView,
                                       @NonNull ScrollView actView, @NonNull LinearLayout container, @NonNull LinearLayout record,
                                       @NonNull ImageView storeIcon, @NonNull TextView storeId, @NonNull TextView storeName,
                                       @NonNull ScrollView recordView, @NonNull TextToggleView toggle, @NonNull LinearLayout networkTip,
                                       @NonNull TextView lotteryListTab, @NonNull TextView recordListTab) {
        this.rootView = rootView;
        this.actView = actView;
        this.container = container;
        this.record = record;
        this.storeIcon = storeIcon;
        this.storeId = storeId;
        this.storeName = storeName;
        this.recordView = recordView;
        this.toggle = toggle;
        this.networkTip = networkTip;
        this.lotteryListTab = lotteryListTab;
        this.recordListTab = recordListTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLotteryListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and the caller
        // must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLotteryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so LayoutInflater can still build the
        // root's layout params from it, while the attaching happens just below; attachToParent set
        // to true therefore needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_lottery_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLotteryListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. Because id
        // always holds the last ID tried, the exception names the first missing view in this
        // order: if ll_lottery_list_container is absent, the later IDs are never looked up and
        // that name is reported.
        missingId: {
            id = R.id.ll_lottery_list_act_view;
            // findChildViewById searches the views below rootView and returns null when none
            // carries the ID; its generic return is assigned to the declared type without an
            // explicit cast.
            ScrollView actView = ViewBindings.findChildViewById(rootView, id);
            if (actView == null) {
                break missingId;
            }

            id = R.id.ll_lottery_list_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ll_lottery_list_record;
            LinearLayout record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) {
                break missingId;
            }

            id = R.id.ll_lottery_list_record_store_icon;
            ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeIcon == null) {
                break missingId;
            }

            id = R.id.ll_lottery_list_record_store_id;
            TextView storeId = ViewBindings.findChildViewById(rootView, id);
            if (storeId == null) {
                break missingId;
            }

            id = R.id.ll_lottery_list_record_store_name;
            TextView storeName = ViewBindings.findChildViewById(rootView, id);
            if (storeName == null) {
                break missingId;
            }

            id = R.id.ll_lottery_list_record_view;
            ScrollView recordView = ViewBindings.findChildViewById(rootView, id);
            if (recordView == null) {
                break missingId;
            }

            id = R.id.ll_lottery_list_toggle;
            TextToggleView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // The sign-up binding also requires this ID, so any layout bound by either class must
            // contain a view with it.
            id = R.id.ll_network_unavailable_tip;
            LinearLayout networkTip = ViewBindings.findChildViewById(rootView, id);
            if (networkTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_lottery_list;
            TextView lotteryListTab = ViewBindings.findChildViewById(rootView, id);
            if (lotteryListTab == null) {
                break missingId;
            }

            id = R.id.tv_tab_record_list;
            TextView recordListTab = ViewBindings.findChildViewById(rootView, id);
            if (recordListTab == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The cast assumes the layout's root is
            // a LinearLayout, so bind throws ClassCastException for a root of any other type.
            return new ActivityLotteryListBinding((LinearLayout) rootView, actView, container, record,
                    storeIcon, storeId, storeName, recordView, toggle, networkTip, lotteryListTab,
                    recordListTab);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name so the
        // message is readable; the exception type marks a required view that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
