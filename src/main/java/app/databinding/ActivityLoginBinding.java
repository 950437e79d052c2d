/*
 * Holds typed references to the login screen's root RelativeLayout and 23 of its descendant views,
 * each looked up by resource id from the activity_login layout. The inflate overloads build the
 * view tree from that layout and hand it to bind. Callers that already have the tree can call bind
 * directly. bind resolves every required child in a fixed order and throws, naming the first id
 * that is absent. After construction every reference is final, so the binding holds no other state
 * and reflects the tree as it was when bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.jbp.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from the static factories.
 */
public final class ActivityLoginBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout. It is the same object getRoot returns and
     * is kept private, so only the typed getter exposes it.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Each public child field below is final and assigned once. Every one is non-null, because
     * bind constructs the binding only after all 23 lookups have returned a view.
     */
    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final EditText etCheckNum;

    @NonNull
    public final EditText etImageVerify;

    @NonNull
    public final EditText etPhoneNum;

    @NonNull
    public final ImageView ivLogin;

    @NonNull
    public final ImageView ivVerifyImage;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llNetworkUnavailableTip;

    @NonNull
    public final LinearLayout llVerify;

    @NonNull
    public final RelativeLayout rlAccount;

    @NonNull
    public final RelativeLayout rlInput;

    @NonNull
    public final RelativeLayout rlPassword;

    @NonNull
    public final TextView tvCustomerAssist;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvService;

    @NonNull
    public final TextView tvSignUp;

    @NonNull
    public final TextView tvVerificationCode;

    @NonNull
    public final TextView tvVerifyImageRetry;

    @NonNull
    public final TextView tvVersion;

    /**
     * The three View-typed fields are stored without a cast in bind, so any widget class carrying
     * these ids is accepted. For the typed fields, a view of the wrong class makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final View viewCheckNum;

    @NonNull
    public final View viewImageVerify;

    @NonNull
    public final View viewPhoneNum;

    /**
     * Parameters follow the order in which bind looks the views up, not the order in which the
     * fields are declared. Several parameters share a type (three EditText, eight TextView, three
     * View). Swapping two of them at the call site still compiles and silently wires a field to
     * the wrong view, so this list and the call in bind must be changed together.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout relativeLayout, @NonNull EditText editText, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull CheckBox checkBox, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.root = relativeLayout;
        this.etCheckNum = editText;
        this.etImageVerify = editText2;
        this.etPhoneNum = editText3;
        this.ivLogin = imageView;
        this.llMain = linearLayout;
        this.llVerify = linearLayout2;
        this.rlAccount = relativeLayout2;
        this.rlInput = relativeLayout3;
        this.rlPassword = relativeLayout4;
        this.tvLogin = textView;
        this.tvService = textView2;
        this.tvSignUp = textView3;
        this.tvVerificationCode = textView4;
        this.viewCheckNum = view;
        this.viewImageVerify = view2;
        this.viewPhoneNum = view3;
        this.cbAgree = checkBox;
        this.ivVerifyImage = imageView2;
        this.llNetworkUnavailableTip = linearLayout3;
        this.tvCustomerAssist = textView5;
        this.tvPolicy = textView6;
        this.tvVerifyImageRetry = textView7;
        this.tvVersion = textView8;
    }

    /**
     * Returns the covariant RelativeLayout type rather than View, so callers get the layout's real
     * root type without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Shortcut for inflating with no parent. The root gets no layout params derived from a parent
     * and is not attached anywhere, so placing it is left to the caller.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing the parent to LayoutInflater lets it build layout params from that parent.
     * attachToRoot is always false, so the inflater returns the new root rather than the parent.
     * Attachment is then done by hand with addView when z is true. In that case viewGroup must be
     * non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after attachment. If a child is missing, the exception is thrown while the new
        // view is already added to viewGroup when z was true.
        return bind(inflate);
    }

    /**
     * Accepts a view already inflated from activity_login and requires its root to be a
     * RelativeLayout. Lookups run one after another and stop at the first miss. Nothing is cached,
     * so calling bind twice on the same tree yields two bindings that refer to the same views.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so when a lookup returns null the throw
        // below can report exactly that id. Example: if activity_login_et_checkNum is found but
        // activity_login_et_image_verify is not, i was just set to the second id and the message
        // names it.
        int i = R.id.activity_login_et_checkNum;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.activity_login_et_checkNum);
        if (editText != null) {
            i = R.id.activity_login_et_image_verify;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.activity_login_et_image_verify);
            if (editText2 != null) {
                i = R.id.activity_login_et_phoneNum;
                EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.activity_login_et_phoneNum);
                if (editText3 != null) {
                    i = R.id.activity_login_iv_login;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.activity_login_iv_login);
                    if (imageView != null) {
                        i = R.id.activity_login_ll_main;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.activity_login_ll_main);
                        if (linearLayout != null) {
                            i = R.id.activity_login_ll_verify;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.activity_login_ll_verify);
                            if (linearLayout2 != null) {
                                i = R.id.activity_login_rl_account;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.activity_login_rl_account);
                                if (relativeLayout != null) {
                                    i = R.id.activity_login_rl_input;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.activity_login_rl_input);
                                    if (relativeLayout2 != null) {
                                        i = R.id.activity_login_rl_password;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.activity_login_rl_password);
                                        if (relativeLayout3 != null) {
                                            i = R.id.activity_login_tv_login;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.activity_login_tv_login);
                                            if (textView != null) {
                                                i = R.id.activity_login_tv_service;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_login_tv_service);
                                                if (textView2 != null) {
                                                    i = R.id.activity_login_tv_signUp;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_login_tv_signUp);
                                                    if (textView3 != null) {
                                                        i = R.id.activity_login_tv_verificationCode;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_login_tv_verificationCode);
                                                        if (textView4 != null) {
                                                            i = R.id.activity_login_view_checkNum;
                                                            // No cast here, matching the View-typed fields.
                                                            View findChildViewById = ViewBindings.findChildViewById(view, R.id.activity_login_view_checkNum);
                                                            if (findChildViewById != null) {
                                                                i = R.id.activity_login_view_image_verify;
                                                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.activity_login_view_image_verify);
                                                                if (findChildViewById2 != null) {
                                                                    i = R.id.activity_login_view_phoneNum;
                                                                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.activity_login_view_phoneNum);
                                                                    if (findChildViewById3 != null) {
                                                                        i = R.id.cb_agree;
                                                                        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_agree);
                                                                        if (checkBox != null) {
                                                                            i = R.id.iv_verify_image;
                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_verify_image);
                                                                            if (imageView2 != null) {
                                                                                i = R.id.ll_network_unavailable_tip;
                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_network_unavailable_tip);
                                                                                if (linearLayout3 != null) {
                                                                                    i = R.id.tv_customer_assist;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_customer_assist);
                                                                                    if (textView5 != null) {
                                                                                        i = R.id.tv_policy;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_policy);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id.tv_verify_image_retry;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_verify_image_retry);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.tv_version;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version);
                                                                                                if (textView8 != null) {
                                                                                                    // The root is cast only after every child is found.
                                                                                                    // A tree whose root is not a RelativeLayout
                                                                                                    // therefore fails here with ClassCastException
                                                                                                    // rather than with the missing-view message.
                                                                                                    return new ActivityLoginBinding((RelativeLayout) view, editText, editText2, editText3, imageView, linearLayout, linearLayout2, relativeLayout, relativeLayout2, relativeLayout3, textView, textView2, textView3, textView4, findChildViewById, findChildViewById2, findChildViewById3, checkBox, imageView2, linearLayout3, textView5, textView6, textView7, textView8);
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
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package:type/name form for the message. The exception type is NullPointerException, so a
        // caller handling a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
