/*
 * Static helpers that show or hide layouts based on AppContext.enabledFlag or on a network type,
 * and that show loading dialogs which the caller's Handler is expected to dismiss after three
 * seconds. They also read connectivity from ConnectivityManager. getNetworkType returns 1 for
 * Wi-Fi, 0 for mobile and -1 for none, and these are the codes that NetworkStateCallback forwards
 * and setLayoutVisibilityByNetwork tests.
 */
package com.teltario.jbp.util;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.view.LoadingDialog;

public class ViewUtils {

  /**
   * Has the same value as NETWORK_WIFI, the code that getNetworkType returns for Wi-Fi.
   */
  public static final int DEFAULT_NETWORK_WIFI = 1;
  private static final int NETWORK_MOBILE=0, NETWORK_WIFI=1, NETWORK_NONE=-1;

  public static void setLayoutVisibility(LinearLayout view) {
    if(AppContext.enabledFlag) {
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Gives the same result as setLayoutVisibility: GONE when enabledFlag is true, VISIBLE
   * otherwise.
   */
  public static void setLayoutVisibilityInverse(LinearLayout view) {
    if(AppContext.enabledFlag) {
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
    }

  }

  public static void setLayoutVisibilityByNetwork(int type, LinearLayout view) {
    // Only the -1 code shows the view. Wi-Fi (1) and mobile (0) hide it.
    if(type == NETWORK_NONE) {
      view.setVisibility(View.VISIBLE);   //显示
    } else {
      view.setVisibility(View.GONE);   //不显示
    }

  }

  public static void showDialogAutoDismiss(LoadingDialog dialog, Handler handler) {
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);    //点击外部可取消
    // When enabledFlag is set, the dialog is only cancelled if it is showing, and no message is
    // queued. Otherwise the dialog is shown and message 1 is sent after 3000 ms, which the
    // caller's handler must act on to close it.
    if(AppContext.enabledFlag) {
      if(dialog.isShowing()) dialog.cancel();
    } else {
      dialog.show();
      DialogUtils.makeDimTransparent(dialog);
      //3秒后销毁
      handler.sendEmptyMessageDelayed(1, 3000);
    }
  }

  public static void showDialogWithLayout(Dialog dialog, Handler handler, LinearLayout layout) {
    layout.setVisibility(View.VISIBLE);
    //显示loading框并自动销毁
    dialog.show();
    DialogUtils.makeDimTransparent(dialog);
    //3秒后销毁
    handler.sendEmptyMessageDelayed(1, 3000);
  }

  /**
   * Get networkProfile type, wifi or mobile
   */
  public static int getNetworkType(Context context){
    // Starting at -1 means a connected network that is neither Wi-Fi nor mobile, such as Ethernet,
    // also returns the NETWORK_NONE code.
    int netType = -1;
    ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
    if(networkInfo == null || !networkInfo.isConnected()){
      return NETWORK_NONE;
    }
    if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
      netType = NETWORK_WIFI;
    }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
      netType = NETWORK_MOBILE;
    }
    return netType;
  }

  /**
   * 判断网络是否连接
   */
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return false;
    }
    // Scans every network, not just the active one, so a connected state on any of them makes this
    // return true.
    NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
    if (networkInfo != null && networkInfo.length > 0) {
      int length = networkInfo.length;
      for (int index = 0; index < length; index++) {
        if (NetworkInfo.State.CONNECTED == networkInfo[index].getState()) {
          return true;
        }
      }
    }
    return false;
  }
}
