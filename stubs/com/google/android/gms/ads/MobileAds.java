// Stand-in for Google Mobile Ads, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
  /**
   * Empty here; the real call starts the SDK.
   */
  public static void initialize(Context context) {
  }

  /**
   * Ignored here; the real call applies the configuration to later requests.
   */
  public static void setRequestConfiguration(RequestConfiguration configuration) {
  }

  /** Stand-in only: whether the device has a connected network. */
  public static boolean isOnline(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager.getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  /**
   * Stand-in only: reports a load on the main thread after the caller returns, a blank ad when
   * the device is online, a network error when it is not.
   */
  public static void deliverLoad(Context context, Runnable loaded, AdLoadCallback<?> failed) {
    boolean online = isOnline(context);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (online) loaded.run();
      else failed.onAdFailedToLoad(new LoadAdError());
    });
  }
}
