/*
 * Holds typed references to the no_input_dialog layout: a LinearLayout root with an inner
 * LinearLayout and a TextView. The inflate overloads inflate it and pass the root to bind, which
 * looks up both children and either returns a complete binding or throws naming the id that was
 * missing.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noInputDialogLl;

  @NonNull
  public final TextView noInputDialogTv;

  private NoInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noInputDialogLl, @NonNull TextView noInputDialogTv) {
    this.rootView = rootView;
    this.noInputDialogLl = noInputDialogLl;
    this.noInputDialogTv = noInputDialogTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the dialog's own root for bind. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.no_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInputDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // no_input_dialog_ll is checked first, so if both ids are absent only that one is reported.
    missingId: {
      id = R.id.no_input_dialog_ll;
      LinearLayout noInputDialogLl = ViewBindings.findChildViewById(rootView, id);
      if (noInputDialogLl == null) {
        break missingId;
      }

      id = R.id.no_input_dialog_tv;
      TextView noInputDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (noInputDialogTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and it runs only after both lookups
      // succeed.
      return new NoInputDialogBinding((LinearLayout) rootView, noInputDialogLl, noInputDialogTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
