/*
 * Keeps one interstitial for the whole process. App starts the first load, and
 * showInterstitialAdNew shows whatever has loaded. After the ad is dismissed or fails to show, it
 * clears the ad, runs the caller's continuation and starts the next load. The load callbacks and
 * the show callback all write inter, so it holds at most the latest loaded ad.
 */
package music2.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import music2.R

/**
 * The one shared interstitial. inter is null until an ad has loaded and again once it is shown.
 */
class InterstitialAdUpdated private constructor() {
    var inter: InterstitialAd? = null

    fun loadInterstitialAd(context: Context) {
        // The load is given the application context, never the activity passed in. A failed load
        // leaves inter null, so the next show just runs its continuation.
        val appContext = context.applicationContext
        InterstitialAd.load(appContext, appContext.getString(R.string.interstitial), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    inter = ad
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    inter = null
                }
            })
    }

    /**
     * Shows the loaded ad and runs after once it is dismissed or fails to show, then loads the next
     * one. Without a loaded ad, after runs at once.
     */
    fun showInterstitialAdNew(activity: Activity, after: () -> Unit) {
        // The Elvis return means that with nothing loaded, after runs synchronously and nothing is
        // shown.
        val ad = inter ?: return after()
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = next()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = next()

            private fun next() {
                // inter is cleared before after runs, so a show triggered from inside after finds
                // no ad and runs its own continuation at once. loadInterstitialAd turns the
                // activity back into the application context.
                inter = null
                after()
                loadInterstitialAd(activity)
            }
        }
        ad.show(activity)
    }

    companion object {
        /**
         * Created eagerly with the class. The private constructor leaves getInstance as the only
         * way to reach it.
         */
        private val instance = InterstitialAdUpdated()

        fun getInstance() = instance
    }
}
