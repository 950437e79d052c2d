/*
 * Binds the batch-scan layout to typed fields for its scan-result input, scan image,
 * network-unavailable tip and submit text. Both inflate methods end in bind, which looks up every
 * child by id before the private constructor runs, so a returned instance holds no null views in
 * its final fields. A missing child aborts with a NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class ActivityBatchScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etScanResult;

  @NonNull
  public final ImageView ivBatchScan;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  @NonNull
  public final TextView tvBatchScanSubmit;

  private ActivityBatchScanBinding(@NonNull LinearLayout rootView, @NonNull EditText etScanResult,
      @NonNull ImageView ivBatchScan, @NonNull LinearLayout llNetworkUnavailableTip,
      @NonNull TextView tvBatchScanSubmit) {
    this.rootView = rootView;
    this.etScanResult = etScanResult;
    this.ivBatchScan = ivBatchScan;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.tvBatchScanSubmit = tvBatchScanSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The view is added to parent afterwards, so bind always
    // receives the layout root rather than the parent that LayoutInflater returns when it
    // attaches. A non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_batch_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchScanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and a break leaves it unchanged, so after a failure it holds
    // the first missing view's id. For example, if et_scan_result is found but iv_batch_scan is
    // not, the exception names iv_batch_scan.
    missingId: {
      id = R.id.et_scan_result;
      EditText etScanResult = ViewBindings.findChildViewById(rootView, id);
      if (etScanResult == null) {
        break missingId;
      }

      id = R.id.iv_batch_scan;
      ImageView ivBatchScan = ViewBindings.findChildViewById(rootView, id);
      if (ivBatchScan == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_submit;
      TextView tvBatchScanSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanSubmit == null) {
        break missingId;
      }

      return new ActivityBatchScanBinding((LinearLayout) rootView, etScanResult, ivBatchScan,
          llNetworkUnavailableTip, tvBatchScanSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
