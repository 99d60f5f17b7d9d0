// Stand-in for Google's User Messaging Platform, which no registry here serves: an update succeeds
// while the device is online and finds that no consent form is required; offline it fails.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class UserMessagingPlatform {
  private static final Information information = new Information();

  public static ConsentInformation getConsentInformation(Context context) {
    return information;
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    // Calls back at once with no error and shows no form; the real call shows one when required.
    listener.onConsentFormDismissed(null);
  }

  private static class Information implements ConsentInformation {
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
      if (MobileAds.isOnline(activity)) {
        onSuccess.onConsentInfoUpdateSuccess();
      } else {
        onFailure.onConsentInfoUpdateFailure(new FormError(2, "No internet connection"));
      }
    }
  }
}
