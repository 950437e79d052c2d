/*
 * Binds the settings screen layout: a LinearLayout root holding four RelativeLayout rows, version
 * and sign-off texts, a login text, a policy text and a network tip container. inflate builds the
 * view tree and then delegates to bind, which looks up all nine children by id in declaration
 * order before it builds the object. Because construction happens only after every lookup
 * succeeds, each public field is a non-null view for the life of the binding. The first absent
 * child instead ends bind with a NullPointerException.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityLoginTvLogin;

  @NonNull
  public final RelativeLayout activitySettingRlAdvice;

  @NonNull
  public final RelativeLayout activitySettingRlHelp;

  @NonNull
  public final RelativeLayout activitySettingRlShare;

  @NonNull
  public final RelativeLayout activitySettingRlVersion;

  @NonNull
  public final TextView activitySettingSignOff;

  @NonNull
  public final TextView activitySettingTvVersion;

  /**
   * The id ll_network_unavailable_tip also appears in other layouts; since bind searches only
   * beneath the root it is given, each binding gets the instance inside its own tree.
   */
  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Private, so bind is the only way to build an instance and its null checks cannot be skipped.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView activityLoginTvLogin,
      @NonNull RelativeLayout activitySettingRlAdvice, @NonNull RelativeLayout activitySettingRlHelp,
      @NonNull RelativeLayout activitySettingRlShare, @NonNull RelativeLayout activitySettingRlVersion,
      @NonNull TextView activitySettingSignOff, @NonNull TextView activitySettingTvVersion,
      @NonNull LinearLayout llNetworkUnavailableTip, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.activityLoginTvLogin = activityLoginTvLogin;
    this.activitySettingRlAdvice = activitySettingRlAdvice;
    this.activitySettingRlHelp = activitySettingRlHelp;
    this.activitySettingRlShare = activitySettingRlShare;
    this.activitySettingRlVersion = activitySettingRlVersion;
    this.activitySettingSignOff = activitySettingSignOff;
    this.activitySettingTvVersion = activitySettingTvVersion;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a standalone tree, with no parent for layout params and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than the
    // parent. addView then attaches it only on request, and a null parent with attachToParent true
    // fails on that call.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break from any check skips the return and falls through to the throw below, with id still
    // holding the id that was just searched for.
    missingId: {
      id = R.id.activity_login_tv_login;
      TextView activityLoginTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginTvLogin == null) {
        break missingId;
      }

      id = R.id.activity_setting_rl_advice;
      RelativeLayout activitySettingRlAdvice = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingRlAdvice == null) {
        break missingId;
      }

      id = R.id.activity_setting_rl_help;
      RelativeLayout activitySettingRlHelp = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingRlHelp == null) {
        break missingId;
      }

      id = R.id.activity_setting_rl_share;
      RelativeLayout activitySettingRlShare = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingRlShare == null) {
        break missingId;
      }

      id = R.id.activity_setting_rl_version;
      RelativeLayout activitySettingRlVersion = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingRlVersion == null) {
        break missingId;
      }

      id = R.id.activity_setting_sign_off;
      TextView activitySettingSignOff = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingSignOff == null) {
        break missingId;
      }

      id = R.id.activity_setting_tv_version;
      TextView activitySettingTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTvVersion == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new ActivitySettingBinding((LinearLayout) rootView, activityLoginTvLogin,
          activitySettingRlAdvice, activitySettingRlHelp, activitySettingRlShare,
          activitySettingRlVersion, activitySettingSignOff, activitySettingTvVersion,
          llNetworkUnavailableTip, tvPolicy);
    }
    // Converts the failed id to its resource name, so when tv_policy is absent the message is
    // "Missing required view with ID: " followed by the package name and :id/tv_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
