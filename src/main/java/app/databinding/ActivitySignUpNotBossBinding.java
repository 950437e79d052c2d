/*
 * Wraps the activity_sign_up_not_boss layout in an immutable object whose public fields are its
 * twelve required child views: a checkbox, four text inputs, layouts, text views and a network tip
 * container. Inflating goes through one of the two inflate methods, which both delegate to bind,
 * and bind can also be called directly on a root inflated elsewhere. bind resolves the IDs one
 * after another and builds the object only if every lookup succeeds. Otherwise it throws with the
 * name of the first ID that could not be found, so no caller ever sees a binding with a missing
 * field.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Its state is fixed at construction, so one instance stays tied to the one view tree it was bound
 * from.
 */
public final class ActivitySignUpNotBossBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText phoneVerifyCodeEdit;

    @NonNull
    public final EditText refereePhoneEdit;

    @NonNull
    public final EditText shopPhoneEdit;

    @NonNull
    public final LinearLayout commitArea;

    @NonNull
    public final LinearLayout signArea;

    @NonNull
    public final TextView area;

    @NonNull
    public final TextView commit;

    @NonNull
    public final TextView policy;

    @NonNull
    public final TextView sendVerifyCode;

    @NonNull
    public final LinearLayout networkTip;

    private ActivitySignUpNotBossBinding(@NonNull LinearLayout rootView,
                                         @NonNull CheckBox agreeCheckBox, @NonNull EditText nameEdit, @NonNull EditText phoneVerifyCodeEdit,
                                         @NonNull EditText refereePhoneEdit, @NonNull EditText shopPhoneEdit,
                                         @NonNull LinearLayout commitArea, @NonNull LinearLayout signArea, @NonNull TextView area,
                                         @NonNull TextView commit, @NonNull TextView policy, @NonNull TextView sendVerifyCode,
                                         @NonNull LinearLayout networkTip) {
        this.rootView = rootView;
        this.agreeCheckBox = agreeCheckBox;
        this.nameEdit = nameEdit;
        this.phoneVerifyCodeEdit = phoneVerifyCodeEdit;
        this.refereePhoneEdit = refereePhoneEdit;
        this.shopPhoneEdit = shopPhoneEdit;
        this.commitArea = commitArea;
        this.signArea = signArea;
        this.area = area;
        this.commit = commit;
        this.policy = policy;
        this.sendVerifyCode = sendVerifyCode;
        this.networkTip = networkTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignUpNotBossBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach; the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignUpNotBossBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false lets the parent supply layout params
        // without adding the view yet. The explicit addView below does the attaching, so a true
        // flag with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_sign_up_not_boss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflate and bind share one lookup path, so a layout change that drops an ID breaks both
        // in the same way.
        return bind(root);
    }

    @NonNull
    public static ActivitySignUpNotBossBinding bind(@NonNull View rootView) {
        int id;
        // If a lookup finds nothing, the break leaves this block with id still holding that
        // lookup's ID, which the code after the block turns into the error message. Example: a
        // layout without activity_not_boss_sign_et_name stops at the second lookup and reports
        // that name, even if later IDs are also missing.
        missingId: {
            id = R.id.activity_not_boss_sign_cb_agree;
            // A null result means no view below the root has this ID. The checkbox comes first, so
            // it is the first ID reported when several are absent.
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_et_name;
            EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_et_phone_verify_code;
            EditText phoneVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneVerifyCodeEdit == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_et_referee_phone;
            EditText refereePhoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (refereePhoneEdit == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_et_shop_phone;
            EditText shopPhoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (shopPhoneEdit == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_ll_commit_area;
            LinearLayout commitArea = ViewBindings.findChildViewById(rootView, id);
            if (commitArea == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_ll_sign_area;
            LinearLayout signArea = ViewBindings.findChildViewById(rootView, id);
            if (signArea == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_tv_area;
            TextView area = ViewBindings.findChildViewById(rootView, id);
            if (area == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_tv_commit;
            TextView commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_tv_policy;
            TextView policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.activity_not_boss_sign_tv_send_verify_code;
            TextView sendVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (sendVerifyCode == null) {
                break missingId;
            }

            // This ID is shared with the lottery list binding, so both layouts must define a view
            // with it for their binds to succeed.
            id = R.id.ll_network_unavailable_tip;
            LinearLayout networkTip = ViewBindings.findChildViewById(rootView, id);
            if (networkTip == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views. The root cast requires the
            // layout's top-level view to be a LinearLayout.
            return new ActivitySignUpNotBossBinding((LinearLayout) rootView, agreeCheckBox, nameEdit,
                    phoneVerifyCodeEdit, refereePhoneEdit, shopPhoneEdit, commitArea, signArea,
                    area, commit, policy, sendVerifyCode, networkTip);
        }
        // getResourceName converts the failing numeric ID into its readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
