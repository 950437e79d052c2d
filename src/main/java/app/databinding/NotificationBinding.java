/*
 * Holds direct references to the child views of the getui_notification layout, so callers can read
 * and update them without repeated ID lookups. Both inflate overloads lead into bind. bind walks
 * an inflated tree and finds each required child by its resource ID. It then either passes every
 * view to the private constructor or throws with the name of the first ID that is absent. The root
 * view is kept twice: as the private rootView returned by getRoot, and as the public
 * notificationview field. Once an instance exists, every public field is non-null and fixed,
 * because the fields are final and bind never builds a partial object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. A stored instance keeps every
 * referenced view reachable for as long as the instance itself is held.
 */
public final class NotificationBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind sets it from the same cast as notificationview,
   * so both point at one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public child field is filled only after bind has checked that view for null, so code
   * reading these fields needs no null checks. Each field holds the view found under the ID that
   * bind pairs with it.
   */
  @NonNull
  public final TextView bigNotificationContent;

  @NonNull
  public final TextView bigtextDefaultView;

  @NonNull
  public final TextView bigNotificationDate;

  @NonNull
  public final ImageView bigviewDefaultView;

  @NonNull
  public final RelativeLayout bigdefaultContent;

  @NonNull
  public final RelativeLayout bigdefaultView;

  @NonNull
  public final ImageView bigimageViewHeadsup;

  @NonNull
  public final ImageView bigimageViewHeadsup2;

  @NonNull
  public final LinearLayout bigNotification;

  @NonNull
  public final ImageView bigNotificationIcon;

  @NonNull
  public final ImageView bigNotificationIcon2;

  @NonNull
  public final TextView bigNotificationTitle;

  @NonNull
  public final TextView bigNotificationTitleCenter;

  @NonNull
  public final TextView bigtextHeadsup;

  @NonNull
  public final ImageView bigviewBanner;

  @NonNull
  public final ImageView bigviewExpanded;

  @NonNull
  public final ImageView headsupBanner;

  @NonNull
  public final ImageView iconHeadsup;

  @NonNull
  public final TextView messageHeadsup;

  @NonNull
  public final ImageView notificationBg;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final TextView notificationDownloadContent;

  @NonNull
  public final TextView notificationDownloadContentL;

  @NonNull
  public final TextView notificationDownloadInfoL;

  @NonNull
  public final LinearLayout notificationDownloadL;

  /**
   * Bound to getui_notification_download_progressBar_L. This is a different view from
   * notificationDownloadProgressbar, whose ID differs in case and has no _L suffix, so updates
   * must target the intended field.
   */
  @NonNull
  public final ProgressBar notificationDownloadProgressBarL;

  @NonNull
  public final ProgressBar notificationDownloadProgressbar;

  @NonNull
  public final TextView notificationDownloadTitleL;

  @NonNull
  public final RelativeLayout notificationHeadsup;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ImageView notificationIcon2;

  @NonNull
  public final LinearLayout notificationL;

  @NonNull
  public final TextView notificationLContext;

  @NonNull
  public final ImageView notificationLIcon;

  @NonNull
  public final RelativeLayout notificationLLayout;

  @NonNull
  public final RelativeLayout notificationLLine1;

  @NonNull
  public final LinearLayout notificationLLine2;

  @NonNull
  public final LinearLayout notificationLLine3;

  @NonNull
  public final ImageView notificationLRightIcon;

  @NonNull
  public final TextView notificationLTime;

  @NonNull
  public final LinearLayout notificationStyle1;

  @NonNull
  public final TextView notificationStyle1Content;

  @NonNull
  public final TextView notificationStyle1Title;

  @NonNull
  public final LinearLayout notificationStyle2;

  @NonNull
  public final TextView notificationStyle2Title;

  @NonNull
  public final LinearLayout notificationStyle3;

  @NonNull
  public final TextView notificationStyle3Content;

  @NonNull
  public final LinearLayout notificationStyle4;

  @NonNull
  public final TextView notificationTitleL;

  /**
   * Not found by ID. bind assigns the root view itself here, so this is the same RelativeLayout
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout notificationview;

  @NonNull
  public final TextView timeHeadsup;

  @NonNull
  public final TextView titleHeadsup;

  /**
   * Only stores references and does no checks, because bind has already rejected missing views.
   * The parameter order differs from the lookup order in bind, so when a view is added, arguments
   * must be matched by name rather than by position.
   */
  private NotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bigNotificationContent, @NonNull TextView bigtextDefaultView,
      @NonNull TextView bigNotificationDate, @NonNull ImageView bigviewDefaultView,
      @NonNull RelativeLayout bigdefaultContent, @NonNull RelativeLayout bigdefaultView,
      @NonNull ImageView bigimageViewHeadsup, @NonNull ImageView bigimageViewHeadsup2,
      @NonNull LinearLayout bigNotification, @NonNull ImageView bigNotificationIcon,
      @NonNull ImageView bigNotificationIcon2, @NonNull TextView bigNotificationTitle,
      @NonNull TextView bigNotificationTitleCenter, @NonNull TextView bigtextHeadsup,
      @NonNull ImageView bigviewBanner, @NonNull ImageView bigviewExpanded,
      @NonNull ImageView headsupBanner, @NonNull ImageView iconHeadsup,
      @NonNull TextView messageHeadsup, @NonNull ImageView notificationBg,
      @NonNull TextView notificationDate, @NonNull TextView notificationDownloadContent,
      @NonNull TextView notificationDownloadContentL,
      @NonNull TextView notificationDownloadInfoL,
      @NonNull LinearLayout notificationDownloadL,
      @NonNull ProgressBar notificationDownloadProgressBarL,
      @NonNull ProgressBar notificationDownloadProgressbar,
      @NonNull TextView notificationDownloadTitleL,
      @NonNull RelativeLayout notificationHeadsup, @NonNull ImageView notificationIcon,
      @NonNull ImageView notificationIcon2, @NonNull LinearLayout notificationL,
      @NonNull TextView notificationLContext, @NonNull ImageView notificationLIcon,
      @NonNull RelativeLayout notificationLLayout, @NonNull RelativeLayout notificationLLine1,
      @NonNull LinearLayout notificationLLine2, @NonNull LinearLayout notificationLLine3,
      @NonNull ImageView notificationLRightIcon, @NonNull TextView notificationLTime,
      @NonNull LinearLayout notificationStyle1, @NonNull TextView notificationStyle1Content,
      @NonNull TextView notificationStyle1Title, @NonNull LinearLayout notificationStyle2,
      @NonNull TextView notificationStyle2Title, @NonNull LinearLayout notificationStyle3,
      @NonNull TextView notificationStyle3Content, @NonNull LinearLayout notificationStyle4,
      @NonNull TextView notificationTitleL, @NonNull RelativeLayout notificationview,
      @NonNull TextView timeHeadsup, @NonNull TextView titleHeadsup) {
    this.rootView = rootView;
    this.bigNotificationContent = bigNotificationContent;
    this.bigtextDefaultView = bigtextDefaultView;
    this.bigNotificationDate = bigNotificationDate;
    this.bigviewDefaultView = bigviewDefaultView;
    this.bigdefaultContent = bigdefaultContent;
    this.bigdefaultView = bigdefaultView;
    this.bigimageViewHeadsup = bigimageViewHeadsup;
    this.bigimageViewHeadsup2 = bigimageViewHeadsup2;
    this.bigNotification = bigNotification;
    this.bigNotificationIcon = bigNotificationIcon;
    this.bigNotificationIcon2 = bigNotificationIcon2;
    this.bigNotificationTitle = bigNotificationTitle;
    this.bigNotificationTitleCenter = bigNotificationTitleCenter;
    this.bigtextHeadsup = bigtextHeadsup;
    this.bigviewBanner = bigviewBanner;
    this.bigviewExpanded = bigviewExpanded;
    this.headsupBanner = headsupBanner;
    this.iconHeadsup = iconHeadsup;
    this.messageHeadsup = messageHeadsup;
    this.notificationBg = notificationBg;
    this.notificationDate = notificationDate;
    this.notificationDownloadContent = notificationDownloadContent;
    this.notificationDownloadContentL = notificationDownloadContentL;
    this.notificationDownloadInfoL = notificationDownloadInfoL;
    this.notificationDownloadL = notificationDownloadL;
    this.notificationDownloadProgressBarL = notificationDownloadProgressBarL;
    this.notificationDownloadProgressbar = notificationDownloadProgressbar;
    this.notificationDownloadTitleL = notificationDownloadTitleL;
    this.notificationHeadsup = notificationHeadsup;
    this.notificationIcon = notificationIcon;
    this.notificationIcon2 = notificationIcon2;
    this.notificationL = notificationL;
    this.notificationLContext = notificationLContext;
    this.notificationLIcon = notificationLIcon;
    this.notificationLLayout = notificationLLayout;
    this.notificationLLine1 = notificationLLine1;
    this.notificationLLine2 = notificationLLine2;
    this.notificationLLine3 = notificationLLine3;
    this.notificationLRightIcon = notificationLRightIcon;
    this.notificationLTime = notificationLTime;
    this.notificationStyle1 = notificationStyle1;
    this.notificationStyle1Content = notificationStyle1Content;
    this.notificationStyle1Title = notificationStyle1Title;
    this.notificationStyle2 = notificationStyle2;
    this.notificationStyle2Title = notificationStyle2Title;
    this.notificationStyle3 = notificationStyle3;
    this.notificationStyle3Content = notificationStyle3Content;
    this.notificationStyle4 = notificationStyle4;
    this.notificationTitleL = notificationTitleL;
    this.notificationview = notificationview;
    this.timeHeadsup = timeHeadsup;
    this.titleHeadsup = titleHeadsup;
  }

  /**
   * Returns the same root object on every call; no inflation or lookup happens here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes from the XML are not turned into layout
   * params for any container, and nothing is attached.
   */
  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to that container.
    // attachToRoot stays false, so the returned view is the layout root rather than the parent,
    // which bind needs for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.getui_notification, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException at addView. addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a child is missing it still throws, while the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one built by inflate. rootView must be a
   * RelativeLayout and must contain every listed ID among its descendants; otherwise this throws.
   */
  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    // The labeled block gives one failure exit. Every lookup stores its ID in id first, so after
    // any break, id names the view that was missing. Only a full pass reaches the return inside
    // the block.
    missingId: {
      id = R.id.getui_big_bigtext_defaultView;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to TextView at this assignment, so a view with this ID but another class throws
      // ClassCastException instead of being skipped.
      TextView bigtextDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (bigtextDefaultView == null) {
        break missingId;
      }

      // Every block follows the same three steps. When adding a view, assign id before the lookup;
      // otherwise a failure would report the previous block's ID.
      id = R.id.getui_big_bigview_defaultView;
      ImageView bigviewDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (bigviewDefaultView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ID names, and this order decides which ID is
      // reported. For example, if getui_big_default_Content and getui_title_headsup are both
      // missing, only getui_big_default_Content appears in the message.
      id = R.id.getui_big_default_Content;
      RelativeLayout bigdefaultContent = ViewBindings.findChildViewById(rootView, id);
      if (bigdefaultContent == null) {
        break missingId;
      }

      id = R.id.getui_big_defaultView;
      RelativeLayout bigdefaultView = ViewBindings.findChildViewById(rootView, id);
      if (bigdefaultView == null) {
        break missingId;
      }

      id = R.id.getui_big_imageView_headsup;
      ImageView bigimageViewHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (bigimageViewHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_big_imageView_headsup2;
      ImageView bigimageViewHeadsup2 = ViewBindings.findChildViewById(rootView, id);
      if (bigimageViewHeadsup2 == null) {
        break missingId;
      }

      id = R.id.getui_big_notification;
      LinearLayout bigNotification = ViewBindings.findChildViewById(rootView, id);
      if (bigNotification == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_content;
      // Found here although bigNotificationContent is the first constructor argument after the
      // root; lookup position and argument position are independent.
      TextView bigNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationContent == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_date;
      TextView bigNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationDate == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_icon;
      ImageView bigNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationIcon == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_icon2;
      ImageView bigNotificationIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationIcon2 == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_title;
      TextView bigNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationTitle == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_title_center;
      TextView bigNotificationTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (bigNotificationTitleCenter == null) {
        break missingId;
      }

      id = R.id.getui_big_text_headsup;
      TextView bigtextHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (bigtextHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_bigview_banner;
      ImageView bigviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (bigviewBanner == null) {
        break missingId;
      }

      id = R.id.getui_bigview_expanded;
      ImageView bigviewExpanded = ViewBindings.findChildViewById(rootView, id);
      if (bigviewExpanded == null) {
        break missingId;
      }

      id = R.id.getui_headsup_banner;
      ImageView headsupBanner = ViewBindings.findChildViewById(rootView, id);
      if (headsupBanner == null) {
        break missingId;
      }

      id = R.id.getui_icon_headsup;
      ImageView iconHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (iconHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_message_headsup;
      TextView messageHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (messageHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_notification_bg;
      ImageView notificationBg = ViewBindings.findChildViewById(rootView, id);
      if (notificationBg == null) {
        break missingId;
      }

      id = R.id.getui_notification_date;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_content;
      TextView notificationDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationDownloadContent == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_content_L;
      TextView notificationDownloadContentL = ViewBindings.findChildViewById(rootView, id);
      if (notificationDownloadContentL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_info_L;
      TextView notificationDownloadInfoL = ViewBindings.findChildViewById(rootView, id);
      if (notificationDownloadInfoL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_L;
      LinearLayout notificationDownloadL = ViewBindings.findChildViewById(rootView, id);
      if (notificationDownloadL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_progressBar_L;
      // The first of two progress bars. This one is bound to the _L ID and the next to
      // getui_notification_download_progressbar, and each must exist separately in the layout.
      ProgressBar notificationDownloadProgressBarL = ViewBindings.findChildViewById(rootView, id);
      if (notificationDownloadProgressBarL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_progressbar;
      ProgressBar notificationDownloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationDownloadProgressbar == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_title_L;
      TextView notificationDownloadTitleL = ViewBindings.findChildViewById(rootView, id);
      if (notificationDownloadTitleL == null) {
        break missingId;
      }

      id = R.id.getui_notification_headsup;
      // Typed as RelativeLayout, so the layout element under getui_notification_headsup must be a
      // RelativeLayout or a subclass of it; any other class throws ClassCastException here.
      RelativeLayout notificationHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_icon2;
      ImageView notificationIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon2 == null) {
        break missingId;
      }

      id = R.id.getui_notification_L;
      LinearLayout notificationL = ViewBindings.findChildViewById(rootView, id);
      if (notificationL == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_context;
      TextView notificationLContext = ViewBindings.findChildViewById(rootView, id);
      if (notificationLContext == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_icon;
      ImageView notificationLIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationLIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_layout;
      // This ID uses a lowercase l, while its neighbours use an uppercase L. Resource IDs are
      // case-sensitive, so only this exact spelling matches.
      RelativeLayout notificationLLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLLayout == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_line1;
      RelativeLayout notificationLLine1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLLine1 == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_line2;
      LinearLayout notificationLLine2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLLine2 == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_line3;
      LinearLayout notificationLLine3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLLine3 == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_right_icon;
      ImageView notificationLRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationLRightIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_time;
      TextView notificationLTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationLTime == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1;
      LinearLayout notificationStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle1 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1_content;
      TextView notificationStyle1Content = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle1Content == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1_title;
      TextView notificationStyle1Title = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle1Title == null) {
        break missingId;
      }

      id = R.id.getui_notification_style2;
      LinearLayout notificationStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle2 == null) {
        break missingId;
      }

      // The ID has a double underscore after notification, and the layout must use that exact
      // spelling or bind stops here.
      id = R.id.getui_notification__style2_title;
      TextView notificationStyle2Title = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle2Title == null) {
        break missingId;
      }

      id = R.id.getui_notification_style3;
      LinearLayout notificationStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle3 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style3_content;
      TextView notificationStyle3Content = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle3Content == null) {
        break missingId;
      }

      id = R.id.getui_notification_style4;
      LinearLayout notificationStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (notificationStyle4 == null) {
        break missingId;
      }

      id = R.id.getui_notification_title_L;
      TextView notificationTitleL = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleL == null) {
        break missingId;
      }

      // The root becomes notificationview without any lookup. This cast throws ClassCastException
      // if the layout root is not a RelativeLayout, and it does so before the last two IDs are
      // checked.
      RelativeLayout notificationview = (RelativeLayout) rootView;

      // Because these two lookups come after the root cast, a root of the wrong type is reported
      // as ClassCastException even when these IDs are also missing.
      id = R.id.getui_time_headsup;
      TextView timeHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (timeHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_title_headsup;
      TextView titleHeadsup = ViewBindings.findChildViewById(rootView, id);
      if (titleHeadsup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null. The arguments follow
      // constructor order, not lookup order, and the root is cast again for the rootView field.
      return new NotificationBinding((RelativeLayout) rootView, bigNotificationContent,
          bigtextDefaultView, bigNotificationDate, bigviewDefaultView, bigdefaultContent,
          bigdefaultView, bigimageViewHeadsup, bigimageViewHeadsup2, bigNotification,
          bigNotificationIcon, bigNotificationIcon2, bigNotificationTitle,
          bigNotificationTitleCenter, bigtextHeadsup, bigviewBanner, bigviewExpanded,
          headsupBanner, iconHeadsup, messageHeadsup, notificationBg, notificationDate,
          notificationDownloadContent, notificationDownloadContentL, notificationDownloadInfoL,
          notificationDownloadL, notificationDownloadProgressBarL, notificationDownloadProgressbar,
          notificationDownloadTitleL, notificationHeadsup, notificationIcon, notificationIcon2,
          notificationL, notificationLContext, notificationLIcon, notificationLLayout,
          notificationLLine1, notificationLLine2, notificationLLine3, notificationLRightIcon,
          notificationLTime, notificationStyle1, notificationStyle1Content, notificationStyle1Title,
          notificationStyle2, notificationStyle2Title, notificationStyle3, notificationStyle3Content,
          notificationStyle4, notificationTitleL, notificationview, timeHeadsup, titleHeadsup);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry. If
    // getui_time_headsup were absent, the message would read Missing required view with ID:
    // followed by <package>:id/getui_time_headsup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get no binding at all for a mismatched layout.
    // Nothing is undone for a root that inflate has already added to its parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
