/*
 * Plays songs through the real fragment and MusicService under Robolectric. Before each test,
 * every asset decodes as a 125 s track, and binding to MusicService connects to one shared service
 * instance. The fragment's private binding is read by reflection. Every tap or broadcast is
 * followed by host, which delivers the queued service intents, and playing identifies the current
 * track by its asset offset. The tests cover tap-to-play, the interstitial on every fifth tap,
 * play and pause, next and back limits, seeking, auto-advance and notification actions.
 */
package music2.fragments

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.music.muslem.mvvm.repo.MusicRepo
import java.time.Duration
import music2.R
import music2.activities.MainActivity
import music2.ads.InterstitialAdUpdated
import music2.databinding.FragmentMusicsBinding
import music2.services.MusicService
import music2.utils.ACTION_NEXT
import music2.utils.ACTION_PLAY
import music2.utils.ACTION_PREV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MusicsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * One service controller per test, built but not created. host creates it the first time it is
     * needed.
     */
    private val service = Robolectric.buildService(MusicService::class.java)
    private val player get() = service.get().mediaPlayer!!
    /**
     * Titles come from a separate MusicRepo, so expectations follow the repository's order; row 2
     * shows titles[2].
     */
    private val titles = MusicRepo(app).apply { loadMusics() }.getMusics()!!.map { it.name }
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: MusicsFragment
    private lateinit var songs: FragmentMusicsBinding

    @Before
    fun start() {
        // Android's part: it decodes the media (125 s each) and binds MusicService.
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        // MediaInfo(125_000, 0) means a 125 000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(125_000, 0) }
        // The fragment's bind receives this service's own binder, so the fragment and the test
        // share one player.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.get().onBind(Intent()))
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        looper.idle()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.mNavigator) as MusicsFragment
        songs = ReflectionHelpers.getField(fragment, "binding")
    }

    @After
    fun stopTimer() {
        activity.timer?.cancel()
    }

    /**
     * Android's part after a tap or a broadcast: it creates the service once and hands it each
     * started intent; the connection comes after onStartCommand (create() alone would idle first).
     */
    private fun host() {
        // A null mediaPlayer means onCreate has not run. attach must come first so the service
        // gets its context.
        if (service.get().mediaPlayer == null) {
            ReflectionHelpers.callInstanceMethod<Any>(service, "attach")
            service.get().onCreate()
        }
        // Delivers every queued startService intent in order. When nextStartedService returns
        // null, break ends the loop.
        while (true) service.withIntent(shadowOf(app).nextStartedService ?: break).startCommand(0, 1)
        // Lets main-looper work delayed by up to 600 ms run before the test checks anything.
        looper.idleFor(Duration.ofMillis(600))
    }

    private fun tap(row: Int) {
        // Scrolling first gives rows far down, such as 27, a view holder to click.
        songs.musicRecycler.scrollToPosition(row)
        looper.idleFor(Duration.ofMillis(100))
        songs.musicRecycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        host()
    }

    /**
     * True only when the player's data source is this asset's offset and the player is playing.
     */
    private fun playing(asset: String) =
        DataSource.toDataSource("asset@" + app.assets.openFd(asset).startOffset) == shadowOf(player).dataSource && player.isPlaying

    /**
     * The drawable resource the play button's icon came from, which tells play from pause.
     */
    private fun icon() = shadowOf(songs.btnPlay.icon).createdFromResId

    @Test
    fun tappingASongPlaysItsAssetAndShowsItsNameAndLength() {
        tap(2)
        assertTrue(playing("m3.ogg"))
        assertEquals(titles[2], songs.tvSongName.text)
        assertEquals(R.drawable.ic_baseline_pause_24, icon())
        // 125 000 ms is 125 s, which is 2 min 5 s, shown as 2:05. The seek bar's max counts
        // seconds.
        assertEquals("2:05", songs.tvEndTime.text)
        assertEquals(125, songs.mSeekBar.max)
    }

    @Test
    fun everyFifthTapGoesThroughTheInterstitial() {
        val ads = InterstitialAdUpdated.getInstance()
        val ad = ads.inter
        repeat(4) { tap(it) }
        // Four taps keep the same ad. The fifth replaces it, interCount reaches 1, and the fifth
        // song (m5) still plays, so playback resumes after the ad.
        assertSame(ad, ads.inter)
        tap(4)
        assertNotSame(ad, ads.inter)
        assertEquals(1, fragment.interCount)
        assertTrue(playing("m5.ogg"))
    }

    @Test
    fun playStartsTheFirstSongThenPausesAndResumes() {
        songs.btnPlay.performClick()
        // Pressing play with no song chosen starts row 0.
        host()
        assertTrue(playing("m1.ogg"))
        assertEquals(titles[0], songs.tvSongName.text)
        songs.btnPlay.performClick()
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.ic_baseline_play_arrow_24, icon())
        songs.btnPlay.performClick()
        assertTrue(player.isPlaying)
        assertEquals(R.drawable.ic_baseline_pause_24, icon())
        val played = player
        // Destroying the service must release the player, leaving it in the END state.
        service.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).state)
    }

    @Test
    fun nextWrapsFromTheLastSongAndBackStopsAtTheFirst() {
        tap(27)
        // From row 27, back gives 26, then next gives 27 and next again wraps to 0. Back at row 0
        // stays at 0.
        songs.btnBack.performClick()
        assertEquals(titles[26], songs.tvSongName.text)
        songs.btnNext.performClick()
        songs.btnNext.performClick()
        assertEquals(titles[0], songs.tvSongName.text)
        songs.btnBack.performClick()
        assertEquals(titles[0], songs.tvSongName.text)
        assertTrue(playing("m1.ogg"))
    }

    @Test
    fun draggingTheSeekBarSeeksAndTheUpdaterFollowsThePlayer() {
        tap(0)
        songs.btnPlay.performClick()
        val listener = shadowOf(songs.mSeekBar).onSeekBarChangeListener
        // Mimics a user drag: set the progress, report it with fromUser true, then stop tracking.
        // That seeks to 75 s, or 75 000 ms, shown as 1:15.
        songs.mSeekBar.progress = 75
        listener.onProgressChanged(songs.mSeekBar, 75, true)
        listener.onStopTrackingTouch(songs.mSeekBar)
        looper.idle()
        assertEquals(75_000, player.currentPosition)
        assertEquals("1:15", songs.tvStartTime.text)
        songs.btnPlay.performClick()
        // Even while paused, the periodic updater overwrites a manual progress of 10 with the
        // player's 75 within 500 ms.
        songs.mSeekBar.progress = 10
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(75, songs.mSeekBar.progress)
        assertEquals("1:15", songs.tvStartTime.text)
        controller.destroy()
        looper.idle()
        // ZERO means no task is left on the main looper, so destroying the activity stopped the
        // updater.
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
    }

    @Test
    fun theNextTrackStartsWhenOneEnds() {
        tap(0)
        // Idling through the full 125 s completes the track, and completion advances to row 1.
        looper.idleFor(Duration.ofSeconds(125))
        assertEquals(titles[1], songs.tvSongName.text)
        assertTrue(playing("m2.ogg"))
    }

    @Test
    fun notificationActionsReachTheControls() {
        tap(0)
        // The broadcast is handled when the looper idles; host then delivers any service intents
        // that followed.
        fun broadcast(action: String) {
            app.sendBroadcast(Intent(action))
            looper.idle()
            host()
        }
        broadcast(ACTION_NEXT)
        assertTrue(playing("m2.ogg"))
        broadcast(ACTION_PREV)
        assertTrue(playing("m1.ogg"))
        broadcast(ACTION_PLAY)
        // ACTION_PLAY toggles, so on a playing track it pauses.
        assertFalse(player.isPlaying)
    }
}
