/*
 * Wraps the activity_message layout and exposes its message list and network tip views as typed
 * fields under a LinearLayout root. Both inflate overloads build the view tree and pass it to
 * bind, which can also be called on a tree inflated elsewhere. bind looks up each required child
 * and throws as soon as one is absent, so a returned binding never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UltimateRecyclerView urvMessageList;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull UltimateRecyclerView urvMessageList, @NonNull LinearLayout llNetworkUnavailableTip) {
    this.rootView = rootView;
    this.urvMessageList = urvMessageList;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params for that
    // parent. Adding it to the parent is left to the next step, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so after a break it names the first missing view. The
    // list is checked before the tip.
    missingId: {
      id = R.id.activity_message_urv_message_list;
      UltimateRecyclerView urvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (urvMessageList == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityMessageBinding((LinearLayout) rootView, urvMessageList,
          llNetworkUnavailableTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
