/*
 * Binds one row of the lottery record list, whose root is a TableRow, and exposes seven required
 * children: a date container plus text views for action name, day, description, level, status and
 * year-month. Both inflate overloads inflate the row layout and delegate to bind. bind checks the
 * children in a fixed order and either builds the holder or throws a NullPointerException naming
 * the first missing id.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LotteryRecordItemBinding2 implements ViewBinding {
  /**
   * Typed as TableRow, so getRoot hands callers the row without a cast; bind enforces the type by
   * casting the root.
   */
  @NonNull
  private final TableRow root;

  @NonNull
  public final LinearLayout recordDateLayout;

  @NonNull
  public final TextView actionNameView;

  @NonNull
  public final TextView dayView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView yearMonthView;

  private LotteryRecordItemBinding2(@NonNull TableRow rootView,
      @NonNull LinearLayout recordDateLayout, @NonNull TextView actionNameView,
      @NonNull TextView dayView, @NonNull TextView descView, @NonNull TextView levelView,
      @NonNull TextView statusView, @NonNull TextView yearMonthView) {
    this.root = rootView;
    this.recordDateLayout = recordDateLayout;
    this.actionNameView = actionNameView;
    this.dayView = dayView;
    this.descView = descView;
    this.levelView = levelView;
    this.statusView = statusView;
    this.yearMonthView = yearMonthView;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return root;
  }

  @NonNull
  public static LotteryRecordItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryRecordItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout parameters for the row
    // from that container; with the one-argument overload parent is null and none are generated.
    View root = inflater.inflate(R.layout.lottery_record_item_new, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryRecordItemBinding2 bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the error.
    int id;
    // If the date layout and action name resolve but lottery_record_day does not, control breaks
    // out with id equal to the day id, skipping the remaining four lookups.
    missingId: {
      id = R.id.ll_lottery_record_date;
      // findChildViewById searches the root's descendants rather than rootView itself and returns
      // null when nothing matches, which is what triggers the break.
      LinearLayout recordDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordDateLayout == null) {
        break missingId;
      }

      id = R.id.lottery_record_action_name;
      TextView actionNameView = ViewBindings.findChildViewById(rootView, id);
      if (actionNameView == null) {
        break missingId;
      }

      id = R.id.lottery_record_day;
      TextView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.lottery_record_desc;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.lottery_record_level;
      TextView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.lottery_record_status;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.lottery_record_year_month;
      TextView yearMonthView = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthView == null) {
        break missingId;
      }

      // Reached only after all seven children resolve; the cast throws ClassCastException if the
      // inflated root is not a TableRow.
      return new LotteryRecordItemBinding2((TableRow) rootView, recordDateLayout, actionNameView,
          dayView, descView, levelView, statusView, yearMonthView);
    }
    // Builds the error message from the name of the id that was being looked up when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
