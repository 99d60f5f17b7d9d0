// Stand-in for Google Mobile Ads, which no registry here serves: a blank ad that is dismissed as
// soon as it is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    // The ad unit id and request are ignored here; the real load sends both.
    MobileAds.deliverLoad(context, () -> callback.onAdLoaded(new InterstitialAd()), callback);
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void show(Activity activity) {
    if (fullScreenContentCallback == null) return;
    fullScreenContentCallback.onAdDismissedFullScreenContent();
  }
}
