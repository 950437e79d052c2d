/*
 * Binds the six required child views of the item_group_product_info layout to typed fields under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind, and bind can
 * also take a tree inflated elsewhere, such as an item view. bind throws on the first child it
 * cannot find, so a returned binding has all fields non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class ItemGroupProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id group_et_check_num. The field name and the id differ, so renaming one does
   * not change the other.
   */
  @NonNull
  public final EditText etCheckNum;

  /**
   * Found under the id group_et_serrial_num, which is spelled differently from this field.
   */
  @NonNull
  public final EditText etSerialNum;

  /**
   * Typed as plain View, so any view class carrying group_line satisfies the lookup. The same
   * holds for groupUnderline.
   */
  @NonNull
  public final View groupLine;

  @NonNull
  public final RelativeLayout groupLlSerialNum;

  @NonNull
  public final View groupUnderline;

  @NonNull
  public final ImageView ivGroupScan;

  private ItemGroupProductInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etCheckNum,
      @NonNull EditText etSerialNum, @NonNull View groupLine,
      @NonNull RelativeLayout groupLlSerialNum, @NonNull View groupUnderline,
      @NonNull ImageView ivGroupScan) {
    this.rootView = rootView;
    this.etCheckNum = etCheckNum;
    this.etSerialNum = etSerialNum;
    this.groupLine = groupLine;
    this.groupLlSerialNum = groupLlSerialNum;
    this.groupUnderline = groupUnderline;
    this.ivGroupScan = ivGroupScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but added only below. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_group_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves it naming the first missing view in
    // the order checked here.
    missingId: {
      id = R.id.group_et_check_num;
      EditText etCheckNum = ViewBindings.findChildViewById(rootView, id);
      if (etCheckNum == null) {
        break missingId;
      }

      id = R.id.group_et_serrial_num;
      EditText etSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNum == null) {
        break missingId;
      }

      id = R.id.group_line;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.group_ll_serial_num;
      RelativeLayout groupLlSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (groupLlSerialNum == null) {
        break missingId;
      }

      id = R.id.group_underline;
      View groupUnderline = ViewBindings.findChildViewById(rootView, id);
      if (groupUnderline == null) {
        break missingId;
      }

      id = R.id.iv_group_scan;
      ImageView ivGroupScan = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupScan == null) {
        break missingId;
      }

      // Only a tree whose top element is a LinearLayout passes this cast; any other root throws
      // ClassCastException.
      return new ItemGroupProductInfoBinding((LinearLayout) rootView, etCheckNum, etSerialNum,
          groupLine, groupLlSerialNum, groupUnderline, ivGroupScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
