/*
 * Binds the fragment_mine_layout view tree to a small immutable object holding its LinearLayout
 * root, four RelativeLayout rows and one TextView. Both inflate overloads funnel into bind. bind
 * looks up each required ID in turn, returns a binding only if all five views exist, and otherwise
 * throws with the name of the first missing ID. After a successful bind, callers can use every
 * public field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the private constructor, which only bind calls.
 */
public final class FragmentMineLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout addressLayout;

    @NonNull
    public final RelativeLayout myShopLayout;

    @NonNull
    public final RelativeLayout settingLayout;

    @NonNull
    public final RelativeLayout shopListLayout;

    @NonNull
    public final TextView phoneNum;

    private FragmentMineLayoutBinding(@NonNull LinearLayout rootView,
                                      @NonNull RelativeLayout addressLayout, @NonNull RelativeLayout myShopLayout,
                                      @NonNull RelativeLayout settingLayout, @NonNull RelativeLayout shopListLayout,
                                      @NonNull TextView phoneNum) {
        this.rootView = rootView;
        this.addressLayout = addressLayout;
        this.myShopLayout = myShopLayout;
        this.settingLayout = settingLayout;
        this.shopListLayout = shopListLayout;
        this.phoneNum = phoneNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, and the next step attaches by hand; a true attachToParent
        // with a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.fragment_mine_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends any failed lookup to the shared error path below, with id left
        // at the ID that failed.
        missingId: {
            id = R.id.fragment_mine_rl_address;
            RelativeLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.fragment_mine_rl_my_shop;
            RelativeLayout myShopLayout = ViewBindings.findChildViewById(rootView, id);
            if (myShopLayout == null) {
                break missingId;
            }

            id = R.id.fragment_mine_rl_setting;
            RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.fragment_mine_rl_shop_list;
            RelativeLayout shopListLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopListLayout == null) {
                break missingId;
            }

            // This is the last lookup, so it is reported only when the four RelativeLayout IDs
            // before it were all found.
            id = R.id.fragment_mine_tv_phoneNum;
            TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
            if (phoneNum == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout; another root type
            // throws ClassCastException.
            return new FragmentMineLayoutBinding((LinearLayout) rootView, addressLayout, myShopLayout,
                    settingLayout, shopListLayout, phoneNum);
        }
        // getResourceName maps the numeric ID to its full resource name so the exception says
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
