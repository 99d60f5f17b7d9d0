/*
 * Drives MainActivity end to end under Robolectric on a 411 by 891 dp xhdpi screen. launch builds
 * and resumes a fresh activity, drains the looper and records the activity, so @After can cancel
 * every timer. The interstitial singleton, the stored rating date and the shadow connectivity
 * persist across launches within a test, so each test sets up what it reads, for example calling
 * goOffline before a second launch. The tests cover locale and songs, consent logging, the rating
 * prompt and its links, bottom navigation, app-info intents, the timed interstitial, the banner
 * and exit.
 */
package music2.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import music2.R
import music2.ads.InterstitialAdUpdated
import music2.databinding.FragmentMusicsBinding
import music2.databinding.MusicitemBinding
import music2.utils.TinyDb
import music2.utils.showAndGo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds every activity created in a test, including the one the back test builds directly, so
     * stopTimers reaches them all.
     */
    private val launched = mutableListOf<MainActivity>()
    private val storePage = "https://play.google.com/store/apps/details?id=com.music.muslem"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup runs create, start and resume. The extra idle runs work those callbacks posted, such
     * as the rating dialog, before the test looks.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        launched += it
        idle()
    }

    /**
     * Rebinds the view of the fragment hosted in mNavigator. The !! and requireView throw if there
     * is no fragment or view yet, so call this only after launch.
     */
    private fun songs(activity: MainActivity) =
        FragmentMusicsBinding.bind(activity.supportFragmentManager.findFragmentById(R.id.mNavigator)!!.requireView())

    /**
     * Clears the active network, so every later launch in the same test sees no connection.
     */
    private fun goOffline() =
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Formats a date that many days back in the same pattern getDate returns, so the tests compare
     * dates as plain strings. daysAgo(0) is today.
     */
    private fun daysAgo(days: Long) =
        SimpleDateFormat("dd MM yyyy").format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)))

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    /**
     * Without this, the timers of launched activities would keep ticking into later tests.
     */
    @After
    fun stopTimers() = launched.forEach { it.timer?.cancel() }

    @Test
    fun startShowsTheMainScreenInArabicWithTheSongs() {
        val activity = launch()
        val main = activity.binding!!
        // After launch the default locale must be Arabic, and the expected first title is in
        // Arabic.
        assertEquals("ar", Locale.getDefault().language)
        assertEquals(activity.getString(R.string.musics), main.tvHeaderLabel.text)
        val menu = main.bottomNavigationView.menu
        assertEquals(listOf(R.id.btnMusics, R.id.btnAppInfo), (0 until menu.size()).map { menu.getItem(it).itemId })
        val songs = songs(activity)
        // The adapter must report 28 items. getChildAt(0) is the top laid-out row, which is
        // position 0 because nothing has scrolled.
        assertEquals(28, songs.musicRecycler.adapter!!.itemCount)
        assertEquals("مش قادر انسى", MusicitemBinding.bind(songs.musicRecycler.getChildAt(0)).tvSongName.text)
        assertEquals(View.VISIBLE, songs.musicMain.visibility)
        assertEquals(View.GONE, songs.mInfoLayout.main.visibility)
    }

    @Test
    fun consentIsRequestedAndItsErrorsAreLogged() {
        launch()
        // An online launch logs nothing under TAG. The offline launch must log exactly one
        // message: code 2 with its text.
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty())
        goOffline()
        launch()
        assertEquals(listOf("2: No internet connection"), ShadowLog.getLogsForTag("TAG").map { it.msg })
    }

    @Test
    fun ratingPromptShowsWithoutDateOrTwoDaysAfterItAndRateOpensTheStore() {
        launch()
        // With no stored date, the prompt shows on the first launch.
        assertTrue(latestDialog().isShowing)
        latestDialog().dismiss()
        TinyDb(app).setDate(daysAgo(1))
        launch()
        // One day since the stored date is too soon. latestDialog then still returns the dismissed
        // dialog, so isShowing is false.
        assertFalse(latestDialog().isShowing)
        TinyDb(app).setDate(daysAgo(2))
        // At two days a new dialog shows.
        launch()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnRate).performClick()
        // Rate closes the dialog, stores today's date and starts a market-scheme view intent for
        // the app's package.
        assertFalse(dialog.isShowing)
        assertEquals(daysAgo(0), TinyDb(app).getDate())
        assertEquals("market://details?id=com.music.muslem", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun headerRateButtonOpensTheDialogWhoseButtonsWork() {
        val activity = launch()
        latestDialog().dismiss()
        activity.binding!!.btnRate.performClick()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(dialog.isShowing)
        // Cancel also stores today's date, which postpones the next automatic prompt just as Rate
        // does.
        assertEquals(daysAgo(0), TinyDb(app).getDate())

        // No store app: only a browser takes the store's web page.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(storePage)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        activity.binding!!.btnRate.performClick()
        latestDialog().findViewById<View>(R.id.btnRate).performClick()
        assertEquals(storePage, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun bottomNavigationSwitchesBetweenSongsAndAppInfo() {
        val activity = launch()
        val main = activity.binding!!
        val songs = songs(activity)
        // An ad has loaded by the end of launch, and it is gone right after switching to app info,
        // so that switch goes through the shared interstitial.
        assertNotNull(InterstitialAdUpdated.getInstance().inter)
        main.bottomNavigationView.selectedItemId = R.id.btnAppInfo
        assertNull(InterstitialAdUpdated.getInstance().inter)
        assertEquals(View.GONE, songs.musicMain.visibility)
        assertEquals(View.VISIBLE, songs.mInfoLayout.main.visibility)
        assertEquals(activity.getString(R.string.app_info), main.tvHeaderLabel.text)
        main.bottomNavigationView.selectedItemId = R.id.btnMusics
        assertEquals(View.VISIBLE, songs.musicMain.visibility)
        assertEquals(View.GONE, songs.mInfoLayout.main.visibility)
        assertEquals(activity.getString(R.string.musics), main.tvHeaderLabel.text)
    }

    @Test
    fun appInfoButtonsShareAndOpenTheStorePages() {
        val info = songs(launch()).mInfoLayout
        // Clicks the button and takes the next recorded started activity off the queue, so each
        // call sees only the intent from its own click.
        fun opened(button: View): Intent = button.performClick().let { shadowOf(app).nextStartedActivity }
        val share = opened(info.btnShare)
        assertEquals(Intent.ACTION_SEND, share.action)
        // Share must be a SEND intent whose text ends with the store page.
        assertEquals("Hey check out my app at: $storePage", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(storePage, opened(info.btnRate).dataString)
        assertEquals("https://play.google.com/store/apps/developer?id=example-developer", opened(info.btnMore).dataString)
        assertEquals("https://sites.google.com/view/example-privacy", opened(info.btnPrivacy).dataString)
    }

    @Test
    fun timerShowsALoadedInterstitialEachIntervalUnlessSkipped() {
        val activity = launch()
        val ads = InterstitialAdUpdated.getInstance()
        // Sets count_ad to the mx_ads entry for the current count_mx. It then sleeps 50 ms and
        // drains the looper until count_mx moves or 5 s pass, and returns the new count_mx. After
        // a timeout it returns the unchanged value, so the next assertion fails.
        fun passInterval(): Int {
            val interval = activity.count_mx
            activity.count_ad = activity.mx_ads[interval]
            val start = System.currentTimeMillis()
            while (activity.count_mx == interval && System.currentTimeMillis() - start < 5000) {
                Thread.sleep(50)
                idle()
            }
            return activity.count_mx
        }
        val ad = ads.inter
        // With isShow set, the first interval reaches count_mx 1 but clears isShow without
        // showing, so the same ad stays loaded.
        activity.isShow = true
        assertEquals(1, passInterval())
        assertFalse(activity.isShow)
        assertSame(ad, ads.inter)
        // The second interval shows the ad: afterwards a different, non-null ad is loaded, so a
        // new load follows every show.
        assertEquals(2, passInterval())
        assertNotSame(ad, ads.inter)
        assertNotNull(ads.inter)

        // With no ad loaded, showAndGo must run its block before returning.
        ads.inter = null
        var ran = false
        activity.showAndGo { ran = true }
        assertTrue(ran)
    }

    @Test
    fun bannerShowsWithTheAdaptiveSizeAndIsGoneWhenLoadingFails() {
        val banner = songs(launch()).bannerAdLayout
        assertEquals(View.VISIBLE, banner.visibility)
        // The AdView is the container's first child. Its width is the full screen width in dp: 822
        // px over density 2 gives 411.
        assertEquals(411, (banner.getChildAt(0) as AdView).adSize!!.width)
        goOffline()
        // Offline, a fresh launch must leave the banner container gone.
        assertEquals(View.GONE, songs(launch()).bannerAdLayout.visibility)
    }

    @Test
    fun backAsksBeforeExitingAndTheTimerStopsWithTheActivity() {
        // Built here rather than through launch so the controller is kept for destroy.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get().also { launched += it }
        activity.onBackPressed()
        var dialog = latestDialog() as AlertDialog
        // The negative button keeps the activity, and the positive one finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        dialog = latestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        controller.destroy()
        idle()
        // count_ad must stay the same for 1.1 s after destroy, which holds only if destroying the
        // activity stopped the timer.
        val ticks = activity.count_ad
        Thread.sleep(1100)
        idle()
        assertEquals(ticks, activity.count_ad)
    }
}
