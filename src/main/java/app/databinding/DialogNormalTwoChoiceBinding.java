/*
 * Binds a two-choice dialog layout. It holds a title, a description and two button labels, all
 * text views, under a RelativeLayout root. Either inflate overload builds the view tree and
 * delegates to bind. bind checks that each of the four ids is present and stores the views in
 * final fields. A dialog can then set its texts and find its two label views through the binding
 * alone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class DialogNormalTwoChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogNormalDesc;

  @NonNull
  public final TextView dialogNormalLeftBtnLabel;

  @NonNull
  public final TextView dialogNormalRightBtnLabel;

  @NonNull
  public final TextView dialogNormalTitle;

  private DialogNormalTwoChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogNormalDesc, @NonNull TextView dialogNormalLeftBtnLabel,
      @NonNull TextView dialogNormalRightBtnLabel, @NonNull TextView dialogNormalTitle) {
    this.rootView = rootView;
    this.dialogNormalDesc = dialogNormalDesc;
    this.dialogNormalLeftBtnLabel = dialogNormalLeftBtnLabel;
    this.dialogNormalRightBtnLabel = dialogNormalRightBtnLabel;
    this.dialogNormalTitle = dialogNormalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalTwoChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalTwoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params at this step. Adding to parent is a separate call below,
    // and that call fails with NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_normal_two_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalTwoChoiceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The order of checks is fixed: description, left label, right label, title. For example, a
    // layout without a right label fails with dialog_normal_right_btn_label, even if the title is
    // missing too.
    missingId: {
      id = R.id.dialog_normal_desc;
      TextView dialogNormalDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalDesc == null) {
        break missingId;
      }

      id = R.id.dialog_normal_left_btn_label;
      TextView dialogNormalLeftBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalLeftBtnLabel == null) {
        break missingId;
      }

      id = R.id.dialog_normal_right_btn_label;
      TextView dialogNormalRightBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalRightBtnLabel == null) {
        break missingId;
      }

      id = R.id.dialog_normal_title;
      TextView dialogNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after
      // every child lookup has already succeeded.
      return new DialogNormalTwoChoiceBinding((RelativeLayout) rootView, dialogNormalDesc,
          dialogNormalLeftBtnLabel, dialogNormalRightBtnLabel, dialogNormalTitle);
    }
    // id is left at whichever lookup returned null. Its resource name goes into the exception, so
    // the message says which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
