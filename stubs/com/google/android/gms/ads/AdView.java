// Stand-in for Google Mobile Ads, which no registry here serves: a blank banner of the ad's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private AdSize adSize;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  /**
   * The id is ignored here, while the real AdView keeps it and requires it before loadAd.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
    setMinimumHeight(adSize.getHeightInPixels(getContext()));
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    MobileAds.deliverLoad(getContext(), () -> {
      if (adListener != null) adListener.onAdLoaded();
    }, new AdLoadCallback<Void>() {
      @Override
      public void onAdFailedToLoad(LoadAdError adError) {
        if (adListener != null) adListener.onAdFailedToLoad(adError);
      }
    });
  }
}
