/*
 * Wraps the lottery-record header layout, whose root is a TableRow and which has no child views
 * bound. bind checks only for null and casts the root. The inflate overloads inflate the layout
 * unattached, optionally add it to parent, and return the result of bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltario.jbp.R;

public final class LotteryRecordHeadBinding implements ViewBinding {
  /**
   * The root row, returned by getRoot. It is the same object passed to bind.
   */
  @NonNull
  private final TableRow rootRow;

  private LotteryRecordHeadBinding(@NonNull TableRow rootRow) {
    this.rootRow = rootRow;
  }

  @NonNull
  public static LotteryRecordHeadBinding bind(@NonNull View rootView) {
    // The only validation available, since there are no child IDs to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TableRow throws ClassCastException.
    return new LotteryRecordHeadBinding((TableRow) rootView);
  }

  @NonNull
  public static LotteryRecordHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryRecordHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
    // Inflating with attachToRoot false returns the TableRow itself, not parent.
    View root = inflater.inflate(R.layout.lottery_record_head, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootRow;
  }
}
