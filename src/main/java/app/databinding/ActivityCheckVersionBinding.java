/*
 * Wraps the check-version layout, exposing its top LinearLayout and three children as typed final
 * fields. Either inflate method ends in bind, which looks up the three children in order and
 * builds the instance only when all are found; otherwise it throws a NullPointerException naming
 * the first one missing.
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
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCheckVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  @NonNull
  public final RelativeLayout checkNewVersionRow;

  @NonNull
  public final TextView versionText;

  private ActivityCheckVersionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout networkUnavailableTip,
      @NonNull RelativeLayout checkNewVersionRow, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.networkUnavailableTip = networkUnavailableTip;
    this.checkNewVersionRow = checkNewVersionRow;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind must receive;
    // attaching, if asked, happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckVersionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order ll_network_unavailable_tip, rl_check_new_version, tv_app_version,
    // so if both of the last two are absent only rl_check_new_version is reported.
    missingId: {
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.rl_check_new_version;
      RelativeLayout checkNewVersionRow = ViewBindings.findChildViewById(rootView, id);
      if (checkNewVersionRow == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other class throws
      // ClassCastException here.
      return new ActivityCheckVersionBinding((LinearLayout) rootView, networkUnavailableTip,
          checkNewVersionRow, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding escapes: the method either returns a complete instance or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
