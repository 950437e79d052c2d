/*
 * Binds the qss_paper_item layout: a RelativeLayout root with a back ImageView and four TextViews
 * held as etValue, joinTrigger, stValue and titleValue. inflate builds the tree and hands it to
 * bind, which checks the five children in order. bind builds the binding only when all five exist,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QssPaperItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView etValue;

  @NonNull
  public final TextView joinTrigger;

  @NonNull
  public final TextView stValue;

  @NonNull
  public final TextView titleValue;

  private QssPaperItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView etValue, @NonNull TextView joinTrigger, @NonNull TextView stValue,
      @NonNull TextView titleValue) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.etValue = etValue;
    this.joinTrigger = joinTrigger;
    this.stValue = stValue;
    this.titleValue = titleValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QssPaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QssPaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.qss_paper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QssPaperItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With iv_back and qss_et_value present but qss_join_trigger missing, id stays
    // R.id.qss_join_trigger and the exception names that resource; qss_st_value and
    // qss_title_value are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.qss_et_value;
      TextView etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.qss_join_trigger;
      TextView joinTrigger = ViewBindings.findChildViewById(rootView, id);
      if (joinTrigger == null) {
        break missingId;
      }

      id = R.id.qss_st_value;
      TextView stValue = ViewBindings.findChildViewById(rootView, id);
      if (stValue == null) {
        break missingId;
      }

      id = R.id.qss_title_value;
      TextView titleValue = ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though all
      // five children were found.
      return new QssPaperItemBinding((RelativeLayout) rootView, backIcon, etValue, joinTrigger,
          stValue, titleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
