/*
 * Inflates or wraps the market input activity layout and exposes its seventeen child views as
 * typed fields: icons, containers, two radio buttons and text views. Both inflate overloads end in
 * bind. Bind looks up each child by id in the same order as the fields, stops at the first one
 * missing and throws with its resource name. Only bind calls the private constructor, so every
 * field in a returned instance is non-null.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Market input activity binding.
 */

public final class MarketInputBinding  implements ViewBinding {
    /**
     * The same view object that bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView editAddressIcon;

    @NonNull
    public final ImageView goLotteryIcon;

    @NonNull
    public final ImageView insertAddressIcon;

    @NonNull
    public final ImageView scanIcon;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final LinearLayout networkUnavailableTip;

    @NonNull
    public final LinearLayout snContainer;

    @NonNull
    public final LinearLayout successContainer;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    /**
     * Looked up by the id rl_show_address but held as LinearLayout, so that layout element must be
     * a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout showAddressLayout;

    @NonNull
    public final TextView actDesc;

    @NonNull
    public final TextView actionTitle;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView phoneNum;

    @NonNull
    public final TextView submit;

    /**
     * Private; bind is the only caller and passes arguments positionally. Many parameters share a
     * type, so reordering them here without matching bind would silently swap which view lands in
     * which field.
     */
    private MarketInputBinding(@NonNull LinearLayout root,
                                 @NonNull ImageView editAddressIcon,
                                 @NonNull ImageView goLotteryIcon,
                                 @NonNull ImageView insertAddressIcon,
                                 @NonNull ImageView scanIcon,
                                 @NonNull LinearLayout inputContainer,
                                 @NonNull LinearLayout networkUnavailableTip,
                                 @NonNull LinearLayout snContainer,
                                 @NonNull LinearLayout successContainer,
                                 @NonNull RadioButton firstRadio,
                                 @NonNull RadioButton secondRadio,
                                 @NonNull LinearLayout showAddressLayout,
                                 @NonNull TextView actDesc,
                                 @NonNull TextView actionTitle,
                                 @NonNull TextView address,
                                 @NonNull TextView name,
                                 @NonNull TextView phoneNum,
                                 @NonNull TextView submit) {
        this.root = root;
        this.editAddressIcon = editAddressIcon;
        this.goLotteryIcon = goLotteryIcon;
        this.insertAddressIcon = insertAddressIcon;
        this.scanIcon = scanIcon;
        this.inputContainer = inputContainer;
        this.networkUnavailableTip = networkUnavailableTip;
        this.snContainer = snContainer;
        this.successContainer = successContainer;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.showAddressLayout = showAddressLayout;
        this.actDesc = actDesc;
        this.actionTitle = actionTitle;
        this.address = address;
        this.name = name;
        this.phoneNum = phoneNum;
        this.submit = submit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MarketInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketInputBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false yields parent-derived layout params without attaching. Parent
        // must be non-null when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.activity_market_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketInputBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the message names the first
        // missing view. For example, if both edit and lottery icons are found but
        // iv_insert_address is not, the exception names iv_insert_address and the fourteen later
        // lookups never run.
        int id;
        missingId: {
            // Each result is cast to its field's type. A layout element of another type throws
            // ClassCastException here rather than the missing-view error.
            id = R.id.iv_edit_address;
            ImageView editAddressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editAddressIcon == null) {
                break missingId;
            }

            id = R.id.iv_go_lottery;
            ImageView goLotteryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (goLotteryIcon == null) {
                break missingId;
            }

            id = R.id.iv_insert_address;
            ImageView insertAddressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (insertAddressIcon == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView scanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanIcon == null) {
                break missingId;
            }

            id = R.id.ll_input_container;
            LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.ll_network_unavailable_tip;
            LinearLayout networkUnavailableTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (networkUnavailableTip == null) {
                break missingId;
            }

            id = R.id.ll_sn_container;
            LinearLayout snContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (snContainer == null) {
                break missingId;
            }

            id = R.id.ll_success_container;
            LinearLayout successContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (successContainer == null) {
                break missingId;
            }

            id = R.id.rb_first;
            // The two radio buttons are looked up and stored independently; bind does not link or
            // group them.
            RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (firstRadio == null) {
                break missingId;
            }

            id = R.id.rb_second;
            RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (secondRadio == null) {
                break missingId;
            }

            id = R.id.rl_show_address;
            LinearLayout showAddressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (showAddressLayout == null) {
                break missingId;
            }

            id = R.id.tv_act_desc;
            TextView actDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actDesc == null) {
                break missingId;
            }

            id = R.id.tv_action_title;
            TextView actionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionTitle == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_phone_num;
            TextView phoneNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The root is cast only here, after all seventeen lookups succeed. A root that is not
            // a LinearLayout is therefore reported only when no child is missing.
            return new MarketInputBinding((LinearLayout) rootView, editAddressIcon, goLotteryIcon,
                    insertAddressIcon, scanIcon, inputContainer, networkUnavailableTip, snContainer,
                    successContainer, firstRadio, secondRadio, showAddressLayout, actDesc,
                    actionTitle, address, name, phoneNum, submit);
        }
        // getResourceName gives the id's package:id/entry form, so the thrown message identifies
        // the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
