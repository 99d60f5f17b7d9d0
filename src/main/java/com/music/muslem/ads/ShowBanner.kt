/*
 * Creates a banner ad view inside the given container, sizes it through AdaptiveAds, requests an
 * ad, and shows or hides the container depending on whether the load succeeds.
 */
package com.music.muslem.ads

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.music.muslem.R

fun Context.showBanner(adLayout: FrameLayout) {
    val adaptiveAds = AdaptiveAds(this)
    val bannerAdView = AdView(this)
    bannerAdView.setAdUnitId(getString(R.string.banner))
    // The ad view becomes a child of adLayout, so the container's visibility decides whether the
    // banner is seen.
    adLayout.addView(bannerAdView)
    // MobileAds applies this empty configuration app-wide, not just to this banner.
    val configuration = RequestConfiguration.Builder().build()
    MobileAds.setRequestConfiguration(configuration)
    bannerAdView.setAdSize(adaptiveAds.getAdSize())
    val adRequest = AdRequest.Builder().build()
    bannerAdView.loadAd(adRequest)
    bannerAdView.setAdListener(object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()


            Log.d("BannerAd", "Ad Loaded")
            adLayout.visibility = View.VISIBLE
        }
        // On failure the container is set to GONE, so it takes no layout space.
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            Log.d("BannerAd", "Fail to load")
            adLayout.visibility = View.GONE
        }
    })
}
