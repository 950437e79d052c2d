/*
 * Wraps the pp_dialog layout, which has an agree button, a quit button and a policy text view
 * under a LinearLayout root. The inflate methods always pass the layout's own root to bind. bind
 * requires all three children and throws a NullPointerException naming the first one missing, so a
 * built binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final TextView tvPolicy;

  private PpDialogBinding(@NonNull LinearLayout root, @NonNull Button btnAgree,
      @NonNull Button btnQuit, @NonNull TextView tvPolicy) {
    this.root = root;
    this.btnAgree = btnAgree;
    this.btnQuit = btnQuit;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflating with attach true would return the parent
    // instead of the dialog root.
    View root = inflater.inflate(R.layout.pp_dialog, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the dialog's own view; with a null parent and
      // attachToParent true, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new PpDialogBinding((LinearLayout) rootView, btnAgree, btnQuit, tvPolicy);
    }
    // id holds the first lookup that returned null, because each break happens right after that id
    // was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
