/*
 * Converts the screen width from pixels to dp, truncating, and asks the ads SDK for the anchored
 * banner of that width; for example, 822 px at density 2 gives 411.
 */
package com.music.muslem.ads

import android.content.Context
import com.google.android.gms.ads.AdSize

/**
 * The anchored adaptive banner size for the full width of the screen.
 */
class AdaptiveAds(private val context: Context) {
    fun getAdSize(): AdSize {
        val metrics = context.resources.displayMetrics
        val adWidth = (metrics.widthPixels / metrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
}
