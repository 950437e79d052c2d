/*
 * Binds the placeholder row shown in the lottery record list, a TableRow root with one required
 * text view. inflate creates the row and calls bind, which looks the text view up and either
 * returns the holder or throws a NullPointerException naming the missing id.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LotteryRecordNodataBinding implements ViewBinding {
  @NonNull
  private final TableRow root;

  @NonNull
  public final TextView placeholderView;

  private LotteryRecordNodataBinding(@NonNull TableRow rootView,
      @NonNull TextView placeholderView) {
    this.root = rootView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return root;
  }

  @NonNull
  public static LotteryRecordNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryRecordNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout parameters here; when attachToParent is true parent must be
    // non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.lottery_record_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryRecordNodataBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_lottery_list_record_placeholder;
      // The view behind this id must be a TextView; the generic lookup casts at the assignment, so
      // another view class throws ClassCastException instead of the missing-view error.
      TextView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a TableRow.
      return new LotteryRecordNodataBinding((TableRow) rootView, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
