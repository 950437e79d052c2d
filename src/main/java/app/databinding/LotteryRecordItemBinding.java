/*
 * Gives typed access to the lottery_record_item layout: six LinearLayout containers and ten
 * TextViews, sixteen children in all, held in public final fields beside the LinearLayout root.
 * The inflate overloads create the tree and hand its root to bind. Bind resolves the children in a
 * fixed order and constructs the object only after all sixteen are found; otherwise it throws,
 * naming the first absent ID. Because the constructor is private, every instance has all fields
 * set to real views, so callers need no null checks on them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class LotteryRecordItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; for inflated instances this is the layout's own top view, since the
   * inflater is never asked to attach.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final LinearLayout kamiContainer;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final LinearLayout voucherContainer;

  @NonNull
  public final LinearLayout voucherCopyContainer;

  @NonNull
  public final LinearLayout wuliuContainer;

  @NonNull
  public final TextView lotteryRecordActionName;

  @NonNull
  public final TextView lotteryRecordDesc;

  @NonNull
  public final TextView lotteryRecordLevel;

  @NonNull
  public final TextView recordDateTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCopyKami;

  @NonNull
  public final TextView tvCopySn;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVoucher;

  @NonNull
  public final TextView tvWuliuNum;

  /**
   * Argument order matches the call at the end of bind: root, then six containers, then ten text
   * views. With this many same-typed parameters a swapped argument would still compile and bind a
   * field to the wrong view, so both lists must stay in step.
   */
  private LotteryRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull LinearLayout kamiContainer,
      @NonNull LinearLayout statusContainer, @NonNull LinearLayout voucherContainer,
      @NonNull LinearLayout voucherCopyContainer, @NonNull LinearLayout wuliuContainer,
      @NonNull TextView lotteryRecordActionName, @NonNull TextView lotteryRecordDesc,
      @NonNull TextView lotteryRecordLevel, @NonNull TextView recordDateTime,
      @NonNull TextView tvAddress, @NonNull TextView tvCopyKami, @NonNull TextView tvCopySn,
      @NonNull TextView tvStatus, @NonNull TextView tvVoucher, @NonNull TextView tvWuliuNum) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.kamiContainer = kamiContainer;
    this.statusContainer = statusContainer;
    this.voucherContainer = voucherContainer;
    this.voucherCopyContainer = voucherCopyContainer;
    this.wuliuContainer = wuliuContainer;
    this.lotteryRecordActionName = lotteryRecordActionName;
    this.lotteryRecordDesc = lotteryRecordDesc;
    this.lotteryRecordLevel = lotteryRecordLevel;
    this.recordDateTime = recordDateTime;
    this.tvAddress = tvAddress;
    this.tvCopyKami = tvCopyKami;
    this.tvCopySn = tvCopySn;
    this.tvStatus = tvStatus;
    this.tvVoucher = tvVoucher;
    this.tvWuliuNum = tvWuliuNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root gets no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view rather than parent; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.lottery_record_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryRecordItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run in alphabetical order of ID name, and each miss breaks to the throw with id
    // still holding the ID just tried. For example, if ll_status_container is absent, the address
    // and kami containers resolve, the break leaves id at R.id.ll_status_container, and none of
    // the remaining thirteen lookups run.
    missingId: {
      id = R.id.ll_address_container;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.ll_kami_container;
      LinearLayout kamiContainer = ViewBindings.findChildViewById(rootView, id);
      if (kamiContainer == null) {
        break missingId;
      }

      id = R.id.ll_status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.ll_voucher_container;
      LinearLayout voucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherContainer == null) {
        break missingId;
      }

      id = R.id.ll_voucher_copy_container;
      LinearLayout voucherCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherCopyContainer == null) {
        break missingId;
      }

      id = R.id.ll_wuliu_container;
      LinearLayout wuliuContainer = ViewBindings.findChildViewById(rootView, id);
      if (wuliuContainer == null) {
        break missingId;
      }

      // From here the results are TextViews. The generic lookup result is cast to the declared
      // type on assignment, so a view with a listed ID but another class throws ClassCastException
      // instead of reaching the missing-ID error.
      id = R.id.lottery_record_action_name;
      TextView lotteryRecordActionName = ViewBindings.findChildViewById(rootView, id);
      if (lotteryRecordActionName == null) {
        break missingId;
      }

      id = R.id.lottery_record_desc;
      TextView lotteryRecordDesc = ViewBindings.findChildViewById(rootView, id);
      if (lotteryRecordDesc == null) {
        break missingId;
      }

      id = R.id.lottery_record_level;
      TextView lotteryRecordLevel = ViewBindings.findChildViewById(rootView, id);
      if (lotteryRecordLevel == null) {
        break missingId;
      }

      id = R.id.record_date_time;
      TextView recordDateTime = ViewBindings.findChildViewById(rootView, id);
      if (recordDateTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_copy_kami;
      TextView tvCopyKami = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyKami == null) {
        break missingId;
      }

      id = R.id.tv_copy_sn;
      TextView tvCopySn = ViewBindings.findChildViewById(rootView, id);
      if (tvCopySn == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_voucher;
      TextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) {
        break missingId;
      }

      id = R.id.tv_wuliu_num;
      TextView tvWuliuNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWuliuNum == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a missing child is reported
      // even when the root is not a LinearLayout.
      return new LotteryRecordItemBinding((LinearLayout) rootView, addressContainer, kamiContainer,
          statusContainer, voucherContainer, voucherCopyContainer, wuliuContainer,
          lotteryRecordActionName, lotteryRecordDesc, lotteryRecordLevel, recordDateTime,
          tvAddress, tvCopyKami, tvCopySn, tvStatus, tvVoucher, tvWuliuNum);
    }
    // getResourceName turns the int ID into its full resource name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
