/*
 * Binds the store_item layout. Its LinearLayout root carries a current-store CheckBox, an edit
 * LinearLayout, two SimpleDraweeView images for the store and its certificate, and seven TextViews
 * for address, area, authentication, boss name, boss phone, certificate and store name. inflate
 * creates the tree and passes its root to bind, which requires all eleven children before the
 * private constructor assigns them. A missing one aborts the whole bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class StoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckBox, so its checked state lives in the view and is read or set through this reference.
   */
  @NonNull
  public final CheckBox cbCurrentStore;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * SimpleDraweeView is a Fresco view, so Fresco must be initialized before this layout is
   * inflated.
   */
  @NonNull
  public final SimpleDraweeView sdvCertificatePhoto;

  @NonNull
  public final SimpleDraweeView sdvStorePhoto;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreArea;

  @NonNull
  public final TextView tvStoreAuthentication;

  @NonNull
  public final TextView tvStoreBossName;

  @NonNull
  public final TextView tvStoreBossPhone;

  @NonNull
  public final TextView tvStoreCertificate;

  @NonNull
  public final TextView tvStoreName;

  private StoreItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCurrentStore,
      @NonNull LinearLayout llEdit, @NonNull SimpleDraweeView sdvCertificatePhoto,
      @NonNull SimpleDraweeView sdvStorePhoto, @NonNull TextView tvStoreAddress,
      @NonNull TextView tvStoreArea, @NonNull TextView tvStoreAuthentication,
      @NonNull TextView tvStoreBossName, @NonNull TextView tvStoreBossPhone,
      @NonNull TextView tvStoreCertificate, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.cbCurrentStore = cbCurrentStore;
    this.llEdit = llEdit;
    this.sdvCertificatePhoto = sdvCertificatePhoto;
    this.sdvStorePhoto = sdvStorePhoto;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreArea = tvStoreArea;
    this.tvStoreAuthentication = tvStoreAuthentication;
    this.tvStoreBossName = tvStoreBossName;
    this.tvStoreBossPhone = tvStoreBossPhone;
    this.tvStoreCertificate = tvStoreCertificate;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received. Adding it to a container is up to the
    // caller unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater. Attaching by hand afterwards keeps root
    // pointing at the store_item root for bind, whereas inflating with attach true would return
    // parent instead.
    View root = inflater.inflate(R.layout.store_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in field order, from cb_current_store to tv_store_name, and each
    // overwrites id before searching. For example, when sdv_store_photo is absent, the first three
    // succeed, the fourth returns null and the throw below names sdv_store_photo. Later views such
    // as tv_store_name are never searched.
    missingId: {
      id = R.id.cb_current_store;
      CheckBox cbCurrentStore = ViewBindings.findChildViewById(rootView, id);
      if (cbCurrentStore == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.sdv_certificate_photo;
      SimpleDraweeView sdvCertificatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvCertificatePhoto == null) {
        break missingId;
      }

      id = R.id.sdv_store_photo;
      SimpleDraweeView sdvStorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvStorePhoto == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_area;
      TextView tvStoreArea = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreArea == null) {
        break missingId;
      }

      id = R.id.tv_store_authentication;
      TextView tvStoreAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_store_boss_name;
      TextView tvStoreBossName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBossName == null) {
        break missingId;
      }

      id = R.id.tv_store_boss_phone;
      TextView tvStoreBossPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBossPhone == null) {
        break missingId;
      }

      id = R.id.tv_store_certificate;
      TextView tvStoreCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCertificate == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast of rootView to LinearLayout
      // throws ClassCastException if the layout root is another type.
      return new StoreItemBinding((LinearLayout) rootView, cbCurrentStore, llEdit,
          sdvCertificatePhoto, sdvStorePhoto, tvStoreAddress, tvStoreArea, tvStoreAuthentication,
          tvStoreBossName, tvStoreBossPhone, tvStoreCertificate, tvStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException whose message is the fixed prefix
    // followed by the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
