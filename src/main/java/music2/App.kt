/*
 * Runs once per process, before any activity starts. It initializes the ads SDK and then starts
 * the first load of the shared interstitial, so an ad may be ready by the first show.
 */
package music2

import android.app.Application
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.HiltAndroidApp
import music2.ads.InterstitialAdUpdated

/**
 * Starts the ads SDK and loads the first interstitial.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
        InterstitialAdUpdated.getInstance().loadInterstitialAd(this)
    }
}
