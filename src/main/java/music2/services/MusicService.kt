/*
 * Plays tracks from the shared musicList as bundled asset files through one MediaPlayer, and
 * forwards transport commands to a registered callback. Bound clients get the service object
 * through MyBinder and register an ActionInterface with setCallBack. Start intents carry either a
 * position, which loads and plays that track, or an "ActionName" extra that is passed on to the
 * callback. When a track finishes, onCompletion takes the same path as a "next" command, so the
 * callback decides what plays next. The player is created in onCreate and released in onDestroy.
 */
package music2.services

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.IBinder

import music2.interfaces.ActionInterface
import music2.modelclass.SongsModelClass
import music2.utils.POSITION
import music2.utils.musicList

class MusicService : Service(), MediaPlayer.OnCompletionListener {
    inner class MyBinder : Binder() {
        fun getServices(): MusicService {
            return this@MusicService
        }
    }

    private var mBinder: IBinder = MyBinder()
    private var musicFiles: ArrayList<SongsModelClass> = arrayListOf()
    var mediaPlayer: MediaPlayer? = null
    private var actionPlay: ActionInterface? = null
    private var position = -1
    private var uri: Uri? = null
    private var isPause: Boolean?=false

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer().also {
            it.setOnCompletionListener(this)
        }
        // Throws if musicList has no value yet, so the list must be posted before the service is
        // created. The reference is taken once, so a list set on musicList later is not seen here.
        musicFiles = musicList.value!!
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or null extras give 0 and play the first track. Extras without POSITION
        // give -1. For example, a NotificationReceiver intent carries only "ActionName", so no
        // track is reloaded.
        position = intent?.extras?.getInt(POSITION, -1) ?: 0
        if (position != -1) {
            playMedia(position)
        }
        val actionName = intent?.getStringExtra("ActionName")
        when (actionName) {
            "playPause" -> btnPlayClick()
            "next" -> btnNextClick()
            "previous" -> btnPreClick()
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY
    }

    private fun btnPlayClick() {
        actionPlay?.btnPlay()

    }

    private fun btnNextClick() {
        actionPlay?.nextBtnClick()

    }

    private fun btnPreClick() {
        actionPlay?.backBtnClick()

    }

    private fun playMedia(pos: Int) {
        position = pos
        createMediaPlayer(position)
        play()
    }

    /**
     * Returns null only after onDestroy has released the player.
     */
    fun isPlaying(): Boolean? {
       return mediaPlayer?.isPlaying
    }

    private fun prepare() {
        mediaPlayer?.prepare()
    }

    fun pause() {
        isPause = true
        mediaPlayer?.pause()
    }

    fun play() {
        isPause = false
        mediaPlayer?.start()
    }

    fun setCallBack(actionPlay: ActionInterface) {
        this.actionPlay = actionPlay
    }
    /**
     * reset returns the player to the idle state, which setDataSource requires. pos must index
     * musicFiles, and path must name a non-null asset that openFd can open. prepare runs
     * synchronously, so the track is ready to start when this returns.
     */
    fun createMediaPlayer(pos: Int) {
        mediaPlayer?.reset()
        val path = musicFiles[pos].path
        val descriptor = assets.openFd(path!!)
        mediaPlayer?.setDataSource(descriptor.fileDescriptor,descriptor.startOffset,descriptor.length)
        // The descriptor can be closed once setDataSource has taken the data source.
        descriptor.close()
        prepare()
    }

    fun stop() {
        mediaPlayer?.stop()
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Finishing a track is handled like pressing next. Without a registered callback, playback
     * simply stops.
     */
    override fun onCompletion(p0: MediaPlayer?) {
        btnNextClick()
    }
}
