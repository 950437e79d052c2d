/*
 * Wraps the message_item layout, binding two ImageViews, an inner LinearLayout and three TextViews
 * beneath a LinearLayout root. Instances come only from bind, reached directly or through either
 * inflate method; bind looks the six children up in a fixed order and returns an instance only
 * when all exist. A missing child ends the search and raises a NullPointerException naming it, so
 * no field of a returned instance is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView noticeImage;

  /**
   * An inner LinearLayout, distinct from rootView even though both share the type.
   */
  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are stored as handed over by bind; no lookup or check happens here.
   */
  private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentImage,
      @NonNull ImageView noticeImage, @NonNull LinearLayout messageLayout,
      @NonNull TextView contentText, @NonNull TextView createTimeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.noticeImage = noticeImage;
    this.messageLayout = messageLayout;
    this.contentText = contentText;
    this.createTimeText = createTimeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached from any parent and without its XML layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root for bind; the flag below
    // decides whether it is then added to parent.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The id assigned last before a break is the one reported, so the check order decides which
    // missing view a failure names.
    missingId: {
      id = R.id.message_item_iv_content;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.message_item_iv_notice;
      ImageView noticeImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.message_item_ll_message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_item_tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.message_item_tv_create_time;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.message_item_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MessageItemBinding((LinearLayout) rootView, contentImage, noticeImage,
          messageLayout, contentText, createTimeText, titleText);
    }
    // getResourceName expands the numeric id to its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
