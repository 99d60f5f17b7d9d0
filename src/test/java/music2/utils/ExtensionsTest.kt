/*
 * Checks three helpers from music2.utils against a launched MainActivity: loadImage, showMessage
 * and isInternetOn. launch cancels the activity's timer at once and drains the looper, so no
 * periodic work runs during the checks.
 */
package music2.utils

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import music2.R
import music2.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.timer?.cancel()
        looper.idle()
    }

    @Test
    fun loadImageShowsTheImageAndLeavesItAloneForNull() {
        val image = ImageView(launch()).apply { layoutParams = ViewGroup.LayoutParams(48, 48) }
        image.loadImage(null)
        assertNull(image.drawable)
        image.loadImage(R.drawable.ic_baseline_pause_24)
        // The image arrives asynchronously, so the test polls every 20 ms for up to 5 s and drains
        // the looper between tries.
        val start = System.currentTimeMillis()
        while (image.drawable == null && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(20)
            looper.idle()
        }
        assertNotNull(image.drawable)
    }

    @Test
    fun showMessageShowsASnackbar() {
        val root = launch().binding!!.root
        root.showMessage("Saved")
        looper.idle()
        fun texts(view: View): List<CharSequence> = when (view) {
            is TextView -> listOf(view.text)
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The search starts at rootView, the top of the hierarchy, so the message is found
        // wherever the snackbar attached.
        assertTrue("Saved" in texts(root.rootView).map { it.toString() })
    }

    @Test
    fun internetIsOnWhileMobileOrWifiConnectsOrIsConnected() {
        val app = RuntimeEnvironment.getApplication()
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Installs an available NetworkInfo of the given type and state in place of any earlier
        // one for that type.
        fun set(type: Int, state: NetworkInfo.State) = network.setNetworkInfo(type,
            ShadowNetworkInfo.newInstance(null, type, 0, true, state))
        set(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED)
        set(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED)
        // The cases are: both disconnected means off; Wi-Fi connecting means on; mobile connected
        // means on.
        assertFalse(app.isInternetOn())
        set(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTING)
        assertTrue(app.isInternetOn())
        set(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED)
        set(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED)
        assertTrue(app.isInternetOn())
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        set(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED)
        // With the mobile entry removed and Wi-Fi connected the result is still on, so a missing
        // entry for one type is tolerated.
        assertTrue(app.isInternetOn())
    }
}
