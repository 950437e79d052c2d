/*
 * Receives system connectivity callbacks and forwards each connect or disconnect to the listener
 * held in AppContext.networkInfo, posting the call through AppContext's main handler. On each
 * event it reads the current network type with ViewUtils.getNetworkType and passes that int on, so
 * the listener sees 1, 0 or -1 rather than the Network object.
 */
package com.teltario.jbp.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.util.Log;

import com.teltario.jbp.AppContext;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

  private final String tag = "NetworkCallbackImpl";

  public NetworkChangeListener listener;
  private Handler handler;

  {
    listener = AppContext.networkInfo;
    handler = AppContext.mainHandler;
  }

  private void notifyListener() {
    // The type is read on the callback thread before posting, so the listener gets the value
    // measured when the event arrived.
    final int networkType = ViewUtils.getNetworkType(AppContext.getInstance());
    // The listener is reread on every event rather than relying on the copy taken at construction,
    // while the handler is reread only if it is still null. With no listener the event is dropped.
    listener = AppContext.networkInfo;
    if(handler == null) handler = AppContext.mainHandler;
    if (listener != null) {
      //通知网络状态发生变化
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onNetworkChanged(networkType);
        }
      });
    }

  }

  @Override
  public void onAvailable(Network network) {
    super.onAvailable(network);

    notifyListener();
    Log.d(tag, "onAvailable: 网络已连接");

  }

  @Override
  public void onLost(Network network) {
    super.onLost(network);

    notifyListener();
    Log.d(tag, "onLost: 网络已断开");
  }

  public interface NetworkChangeListener {

    void onNetworkChanged(int type);
  }

}
