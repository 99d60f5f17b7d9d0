/*
 * Extension helpers for Glide image loading, snackbars, showing an interstitial ad before an
 * action, and checking network state, plus one top-level item click callback.
 */
package music2.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

import music2.ads.InterstitialAdUpdated

fun ImageView.loadImage(id: Any?) {
    // A null id loads nothing and leaves the current image.
    id?.let {
        this.let {
            Glide.with(it).load(id).into(it)
        }
    }
}

/**
 * One process-wide slot, so each call to setOnItemClick replaces the previous listener.
 */
var onItemClick: ((Int) -> Unit)? = null
/**
 * Java callers see this function under the JVM name setOnItemClickListener.
 */
@JvmName("setOnItemClickListener")
fun setOnItemClick(listener: (Int) -> Unit) {
    onItemClick = listener
}
fun View.showMessage(message: String) =
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()


/**
 * When an ad is loaded, after runs only once showInterstitialAdNew invokes its callback. Otherwise
 * it runs immediately.
 */
fun Activity.showAndGo(after: () -> Unit) {
    if (this.isLoaded)
        InterstitialAdUpdated.getInstance().showInterstitialAdNew(this) {
            after()
        }
    else after()
}
val Activity.isLoaded
    get() = InterstitialAdUpdated.getInstance().inter != null
/**
 * Returns true only when the mobile or Wi-Fi network is connected or connecting. The DISCONNECTED
 * branch is empty, so every other state, including a missing network type, returns false.
 */
fun Context.isInternetOn(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state == NetworkInfo.State.CONNECTED ||
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state == NetworkInfo.State.CONNECTING ||
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state == NetworkInfo.State.CONNECTING ||
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state == NetworkInfo.State.CONNECTED
    ) {
        //user is online
        return true;
    } else if (
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state == NetworkInfo.State.DISCONNECTED ||
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state == NetworkInfo.State.DISCONNECTED
    ) {
    }
    return false;
}
