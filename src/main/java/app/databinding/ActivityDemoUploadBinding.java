/*
 * Holds typed references to the upload screen's LinearLayout root and its required children: six
 * drawee photo views, three labels, a back image, submit and title texts, and a network tip
 * container. Callers get an instance from inflate, which inflates the layout and hands its root to
 * bind, or call bind directly on a view that is already inflated. bind resolves every child before
 * it builds the object, so an instance never holds a null field. A missing child instead aborts
 * with a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityDemoUploadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; the cast in
   * bind fixes its type, so a root that is not a LinearLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The demo* and sdv* drawee views have distinct id names, and bind looks up and checks each one
   * separately.
   */
  @NonNull
  public final SimpleDraweeView demoDemoPhoto;

  @NonNull
  public final SimpleDraweeView demoDisplayPhoto;

  @NonNull
  public final SimpleDraweeView demoStorePhoto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  @NonNull
  public final SimpleDraweeView sdvDemoPhoto;

  @NonNull
  public final SimpleDraweeView sdvDisplayPhoto;

  @NonNull
  public final SimpleDraweeView sdvStorePhoto;

  @NonNull
  public final TextView tvDemoLabel;

  @NonNull
  public final TextView tvDisplayLabel;

  @NonNull
  public final TextView tvStoreLabel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after checking that every argument is non-null, so the NonNull
   * annotations hold for every instance.
   */
  private ActivityDemoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView demoDemoPhoto, @NonNull SimpleDraweeView demoDisplayPhoto,
      @NonNull SimpleDraweeView demoStorePhoto, @NonNull ImageView ivBack,
      @NonNull LinearLayout llNetworkUnavailableTip, @NonNull SimpleDraweeView sdvDemoPhoto,
      @NonNull SimpleDraweeView sdvDisplayPhoto, @NonNull SimpleDraweeView sdvStorePhoto,
      @NonNull TextView tvDemoLabel, @NonNull TextView tvDisplayLabel,
      @NonNull TextView tvStoreLabel, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.demoDemoPhoto = demoDemoPhoto;
    this.demoDisplayPhoto = demoDisplayPhoto;
    this.demoStorePhoto = demoStorePhoto;
    this.ivBack = ivBack;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.sdvDemoPhoto = sdvDemoPhoto;
    this.sdvDisplayPhoto = sdvDisplayPhoto;
    this.sdvStorePhoto = sdvStorePhoto;
    this.tvDemoLabel = tvDemoLabel;
    this.tvDisplayLabel = tvDisplayLabel;
    this.tvStoreLabel = tvStoreLabel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done below by hand. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_demo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDemoUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below. id is set before each lookup, so it names the view that was not found; a new child
    // must keep that order, or the message will name the previous id.
    missingId: {
      id = R.id.demo_demo_photo;
      SimpleDraweeView demoDemoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (demoDemoPhoto == null) {
        break missingId;
      }

      id = R.id.demo_display_photo;
      SimpleDraweeView demoDisplayPhoto = ViewBindings.findChildViewById(rootView, id);
      if (demoDisplayPhoto == null) {
        break missingId;
      }

      id = R.id.demo_store_photo;
      SimpleDraweeView demoStorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (demoStorePhoto == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.sdv_demo_photo;
      SimpleDraweeView sdvDemoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvDemoPhoto == null) {
        break missingId;
      }

      id = R.id.sdv_display_photo;
      SimpleDraweeView sdvDisplayPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvDisplayPhoto == null) {
        break missingId;
      }

      id = R.id.sdv_store_photo;
      SimpleDraweeView sdvStorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvStorePhoto == null) {
        break missingId;
      }

      id = R.id.tv_demo_label;
      TextView tvDemoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoLabel == null) {
        break missingId;
      }

      id = R.id.tv_display_label;
      TextView tvDisplayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayLabel == null) {
        break missingId;
      }

      id = R.id.tv_store_label;
      TextView tvStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDemoUploadBinding((LinearLayout) rootView, demoDemoPhoto,
          demoDisplayPhoto, demoStorePhoto, ivBack, llNetworkUnavailableTip, sdvDemoPhoto,
          sdvDisplayPhoto, sdvStorePhoto, tvDemoLabel, tvDisplayLabel, tvStoreLabel, tvSubmit,
          tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // form, so a missing title gives a message ending in the package name followed by
    // :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
