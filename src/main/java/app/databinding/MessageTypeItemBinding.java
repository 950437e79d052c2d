/*
 * Binds a message-type list row to six views: a notice image, an icon drawee view, and four text
 * views for the latest date, latest title, title and unread count. The inflate overloads inflate
 * the row and call bind. bind fetches the six views in turn and keeps them in final fields. An
 * adapter can then fill a row with no further lookups, and a row missing any view fails in bind
 * instead of later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MessageTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final TextView tvLatestDate;

  @NonNull
  public final TextView tvLatestTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadCount;

  private MessageTypeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNotice,
      @NonNull SimpleDraweeView sdvIcon, @NonNull TextView tvLatestDate,
      @NonNull TextView tvLatestTitle, @NonNull TextView tvTitle, @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.sdvIcon = sdvIcon;
    this.tvLatestDate = tvLatestDate;
    this.tvLatestTitle = tvLatestTitle;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is built with parent's layout params but not attached by the inflater. The attach
    // happens next, only when requested, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.message_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The six lookups follow declaration order. The first that returns null ends the block, so a
    // row missing both sdv_icon and tv_title reports sdv_icon.
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      // findChildViewById returns the declared type of the local variable through an unchecked
      // cast. A view with this id that is not a SimpleDraweeView fails with ClassCastException,
      // not with the missing-view exception.
      SimpleDraweeView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_latest_date;
      TextView tvLatestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestDate == null) {
        break missingId;
      }

      id = R.id.tv_latest_title;
      TextView tvLatestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Reached only when all six children were found. The root must itself be a RelativeLayout
      // for this cast to succeed.
      return new MessageTypeItemBinding((RelativeLayout) rootView, ivNotice, sdvIcon, tvLatestDate,
          tvLatestTitle, tvTitle, tvUnreadCount);
    }
    // id still names the resource of the failed lookup. getResourceName converts it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
