/*
 * Binds the activity_message_main layout to typed fields: six LinearLayout sections under a
 * LinearLayout root, and four numbered groups that each hold a SimpleDraweeView icon, a title
 * TextView and an unread-count TextView. inflate creates the tree and forwards it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind resolves all eighteen children in a
 * fixed order. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actContainer;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final LinearLayout levelContainer;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Uses the same resource id as the tip view in the other bindings here; each binding searches
   * only its own tree, so the shared id does not mix them up.
   */
  @NonNull
  public final LinearLayout networkTipLayout;

  @NonNull
  public final LinearLayout scoreContainer;

  /**
   * The numbered fields line up by suffix: icon1, title1 and unreadCount1 come from sdv_icon1,
   * tv_title1 and tv_unread_count1, and likewise through 4.
   */
  @NonNull
  public final SimpleDraweeView icon1;

  @NonNull
  public final SimpleDraweeView icon2;

  @NonNull
  public final SimpleDraweeView icon3;

  @NonNull
  public final SimpleDraweeView icon4;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView unreadCount1;

  @NonNull
  public final TextView unreadCount2;

  @NonNull
  public final TextView unreadCount3;

  @NonNull
  public final TextView unreadCount4;

  /**
   * Private, so the only way to get an instance is through bind, after all eighteen children have
   * been checked.
   */
  private MessageMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actContainer,
      @NonNull LinearLayout eventContainer, @NonNull LinearLayout levelContainer,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout networkTipLayout,
      @NonNull LinearLayout scoreContainer, @NonNull SimpleDraweeView icon1,
      @NonNull SimpleDraweeView icon2, @NonNull SimpleDraweeView icon3,
      @NonNull SimpleDraweeView icon4, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView unreadCount1,
      @NonNull TextView unreadCount2, @NonNull TextView unreadCount3,
      @NonNull TextView unreadCount4) {
    this.rootView = rootView;
    this.actContainer = actContainer;
    this.eventContainer = eventContainer;
    this.levelContainer = levelContainer;
    this.mainLayout = mainLayout;
    this.networkTipLayout = networkTipLayout;
    this.scoreContainer = scoreContainer;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.unreadCount1 = unreadCount1;
    this.unreadCount2 = unreadCount2;
    this.unreadCount3 = unreadCount3;
    this.unreadCount4 = unreadCount4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup jumps past the return to the throw, with id still holding the view that
    // failed, so no half-filled binding is ever built.
    missingId: {
      id = R.id.ll_act_container;
      LinearLayout actContainer = ViewBindings.findChildViewById(rootView, id);
      if (actContainer == null) {
        break missingId;
      }

      id = R.id.ll_event_container;
      LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.ll_level_container;
      LinearLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.ll_score_container;
      LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      // The numbered views are checked all icons first, then all titles, then all counts. With
      // both tv_title2 and sdv_icon3 missing, the search stops at sdv_icon3, and that is the id
      // the error names.
      id = R.id.sdv_icon1;
      SimpleDraweeView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.sdv_icon2;
      SimpleDraweeView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.sdv_icon3;
      SimpleDraweeView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.sdv_icon4;
      SimpleDraweeView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.tv_unread_count1;
      TextView unreadCount1 = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount1 == null) {
        break missingId;
      }

      id = R.id.tv_unread_count2;
      TextView unreadCount2 = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount2 == null) {
        break missingId;
      }

      id = R.id.tv_unread_count3;
      TextView unreadCount3 = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount3 == null) {
        break missingId;
      }

      id = R.id.tv_unread_count4;
      TextView unreadCount4 = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount4 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new MessageMainBinding((LinearLayout) rootView, actContainer, eventContainer,
          levelContainer, mainLayout, networkTipLayout, scoreContainer, icon1, icon2, icon3, icon4,
          title1, title2, title3, title4, unreadCount1, unreadCount2, unreadCount3, unreadCount4);
    }
    // getResourceName maps the id left by the failing lookup to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
