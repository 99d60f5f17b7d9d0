/*
 * Lists songs from the shared view model, starts MusicService for a tapped row or for the first
 * press of play, and mirrors playback in a seek bar, two time labels and a play/pause icon. The
 * first play binds the service and starts it with a POSITION extra. onServiceConnected then stores
 * the service in MainActivity's shared myMusicService, registers this fragment as its callback and
 * starts a 100 ms loop that copies the player position into the seek bar. Back, next and
 * play/pause all call that shared service directly. Play flags and the song name pass through
 * PlayerViewModel LiveData, which observer() turns into UI changes, and `position` indexes the
 * shared musicList.
 */
package music2.fragments

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.music.muslem.ads.showBanner
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import music2.R
import music2.activities.MainActivity.Companion.myMusicService
import music2.databinding.FragmentMusicsBinding
import music2.databinding.MusicitemBinding
import music2.databinding.SmalladBinding
import music2.interfaces.ActionInterface
import music2.modelclass.SongsModelClass
import music2.mvvm.viewmodel.MusicSharedViewModel
import music2.mvvm.viewmodel.PlayerViewModel
import music2.services.MusicService
import music2.utils.POSITION
import music2.utils.musicList
import music2.utils.setOnItemClick
import music2.utils.showAndGo
import music2.viewholder.AdViewHolder
import music2.viewholder.RecyclerViewHolder

@AndroidEntryPoint(Fragment::class)
class MusicsFragment : Hilt_MusicsFragment(), ServiceConnection, ActionInterface {

    /**
     * Holds the play/pause flags, song name and song position that observer() watches.
     */
    private val mViewModel : PlayerViewModel by viewModels()
    /**
     * Supplies the song list that is loaded in onCreateView and copied into musicList before each
     * play.
     */
    internal val mHomeViewModel : MusicSharedViewModel by viewModels()

    /**
     * Created in initRecycler and null until then, so setData calls made earlier are skipped by
     * the safe call.
     */
    private var mAdaptor : MusicAdaptor? = null
    /**
     * Index into musicList of the current song. It is -1 until a play sets it, and the
     * song-position observer may overwrite it at any time.
     */
    private var position = -1



    private lateinit var binding: FragmentMusicsBinding
    /**
     * Once true, btnPlay toggles the running player instead of binding and starting one, and
     * onDestroy knows there is a binding to release.
     */
    private var isSongPlayed = false
    /**
     * Counts row taps. Starting at 1, the taps made at counts 1 to 4 play at once and raise it to
     * 5. The next tap goes through showAndGo and resets it to 1, so every fifth tap runs showAndGo
     * first.
     */
    var interCount = 1
    /**
     * Main-looper handler that reposts the seek-bar updater started in onServiceConnected.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMusicsBinding.inflate(inflater, container, false)
        // The result arrives later through getMusicList, which observer() passes to the adapter.
        mHomeViewModel.loadMusics()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Code 1 shows the music list and hides the info layout, and code 2 does the reverse. Any
        // other code leaves visibility unchanged.
        setOnItemClick {
            when (it) {
                1 -> {
                    binding.musicMain.visibility = View.VISIBLE
                    binding.mInfoLayout.main.visibility = View.GONE
                }
                2 -> {
                    binding.musicMain.visibility = View.GONE
                    binding.mInfoLayout.main.visibility = View.VISIBLE
                }
            }
        }

        binding.mInfoLayout.apply {
            // Shares plain text built from this app's package name. Rate, more and privacy below
            // each open a web address with ACTION_VIEW.
            btnShare.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=" + context?.packageName
                )
                intent.type = "text/plain"
                startActivity(intent)
            }

            btnRate.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context?.packageName)
                startActivity(intent)
            }
            btnMore.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/developer?id=example-developer")
                startActivity(intent)
            }
            btnPrivacy.setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://sites.google.com/view/example-privacy")
                )
                startActivity(intent)
            }
        }

        // Ui

        binding.btnPlay.setOnClickListener {
            btnPlay()
        }

        binding.btnBack.setOnClickListener {
            backBtnClick()
        }

        binding.btnNext.setOnClickListener {
            nextBtnClick()
        }

        initRecycler()
        observer()

        //Ad

        context?.showBanner(binding.bannerAdLayout)

        binding.mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{

            // The fromUser check keeps the 100 ms updater, which sets progress itself, from
            // seeking the player back to where it already is. Progress is in seconds, so it is
            // multiplied by 1000 for seekTo. The start time shows the chosen position.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (myMusicService.mediaPlayer != null && fromUser){
                    binding.tvStartTime.text = formattedTime(progress)
                    myMusicService.mediaPlayer?.seekTo(progress *1000)
                }
            }

            // Shows the thumb's time as soon as a drag starts and again when it ends, even before
            // any seek happens.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.tvStartTime.text = formattedTime(seekBar?.progress?:0)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.tvStartTime.text = formattedTime(seekBar?.progress?:0)
            }


        })

    }

    /**
     * Converts the player's duration from milliseconds to whole seconds and uses it for both the
     * end label and the seek-bar max, so bar progress is in the same seconds that
     * onProgressChanged multiplies by 1000. With no player both become 0, which shows as "0:00".
     */
    fun metadata() {
        binding.tvEndTime.text = formattedTime(myMusicService.mediaPlayer?.let { it.duration/1000 }?:0)
        binding.mSeekBar.max = myMusicService.mediaPlayer?.let { it.duration/1000 }?:0
    }

    /**
     * Sets the two flags to opposite values, so only the isPlay observer swaps the icon (to
     * pause). pause() does the reverse.
     */
    private fun play(){
        mViewModel.setIsPlay(true)
        mViewModel.setIsPause(false)
    }

    private fun pause(){
        mViewModel.setIsPlay(false)
        mViewModel.setIsPause(true)
    }

    @SuppressLint("SuspiciousIndentation")
    internal fun newSongPlay(){
        isSongPlayed = true
        mViewModel.setSongName(musicList.value?.get(position)?.name!!)

        play()

        val intent = Intent(activity, MusicService::class.java)
        intent.putExtra(POSITION, position)
        this.activity?.startService(intent)

        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            metadata()
        }

    }

    @SuppressLint("SuspiciousIndentation")
    override fun btnPlay() {
        if (isSongPlayed){
            if (myMusicService.isPlaying() == true){
                myMusicService.pause()
                pause()
                binding.mSeekBar.max = myMusicService.mediaPlayer?.let { it.duration/1000 }?:0
            }else{
                myMusicService.play()
                play()
                binding.mSeekBar.max = myMusicService.mediaPlayer?.let { it.duration/1000 }?:0
            }
        }else{
            val intent = Intent(activity, MusicService::class.java)
            this.activity?.bindService(intent,this, Context.BIND_AUTO_CREATE)

            isSongPlayed = true

            // musicList must hold the songs before newSongPlay reads the name at `position`.
            musicList.value = mHomeViewModel.getMusicList().value
            position = 0
            newSongPlay()

        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun backBtnClick() {
            // Unlike newSongPlay, this rebuilds the player on the already-bound service through
            // createMediaPlayer, and metadata reads the duration right away without a delay.
            myMusicService.stop()

                // Back steps back by one. On the first song it stays at 0.
                if (position > 0)position--

            mViewModel.setSongName(musicList.value?.get(position)?.name?:"Null")

            play()
            myMusicService.createMediaPlayer(position)
            myMusicService.play()
            metadata()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun nextBtnClick() {
        myMusicService.stop()
            // Wraps around on the last index. With 10 songs, position 9 becomes 0 and position 3
            // becomes 4. If musicList is null the comparison is false, so position only
            // increments.
            if (position == musicList.value?.size?.minus(1)){
                position = 0
            }else{
               position++
            }

        // Falls back to the text "Null" when the list or the entry is missing.
        mViewModel.setSongName(musicList.value?.get(position)?.name?:"Null")

        play()

        myMusicService.createMediaPlayer(position)
        myMusicService.play()
            metadata()
    }

    /**
     * Splits seconds into minutes and seconds and pads a one-digit seconds value with a zero. For
     * example, 125 gives "2:05" and 600 gives "10:00". Minutes never roll into hours, so 3700
     * gives "61:40".
     */
    private fun formattedTime(totalSeconds: Int) : CharSequence {
        val seconds = (totalSeconds % 60).toString()
        val minutes =(totalSeconds /60).toString()
        if (seconds.length ==1){
            return "$minutes:0$seconds"
        }else{
            return "$minutes:$seconds"
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The cast assumes the binder comes from MusicService.
        val binder = service as MusicService.MyBinder
            // Stored in MainActivity's companion so back, next and btnPlay can reach the service
            // without the binder.
            myMusicService = binder.getServices()
        myMusicService.setCallBack(this)
        myMusicService.play()
        metadata()

        // runOnUiThread runs the Runnable once, and the Runnable then reposts itself through
        // handler every 100 ms until onDestroy clears the handler. It moves the bar only while
        // playing, but it keeps polling while paused.
        this.activity?.runOnUiThread(object : Runnable{
            override fun run() {
                if (myMusicService.isPlaying() == true){
                    val currentSeconds = myMusicService.mediaPlayer?.let {it.currentPosition / 1000 }

                    if(currentSeconds != null){
                        binding.mSeekBar.progress = currentSeconds
                        binding.tvStartTime.text = formattedTime(currentSeconds)
                    }
                }
                handler.postDelayed(this,100)
            }
        })

    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun onDestroy() {
        // Stops the 100 ms updater and releases the binding that btnPlay and the rows made.
        handler.removeCallbacksAndMessages(null)
        if (isSongPlayed) activity?.unbindService(this)
        super.onDestroy()
    }

    /**
     * The list observer ignores empty lists, so an empty load leaves the current rows in place.
     * Each icon observer acts only when its flag is true.
     */
    private fun observer() {


        activity?.let { fragmentActivity ->
            mHomeViewModel.getMusicList().observe(viewLifecycleOwner, Observer {
                if (it.isNotEmpty()){
                  mAdaptor?.setData(it)
                }
            })

            mViewModel.isPlay().observe(viewLifecycleOwner, Observer {
                if (it){
                    binding.btnPlay.icon = AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_baseline_pause_24)
                }
            })

            mViewModel.isPause().observe(viewLifecycleOwner, Observer {
                if (it){
                    binding.btnPlay.icon = AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_baseline_play_arrow_24)
                }
            })


            mViewModel.getSongName().observe(viewLifecycleOwner, Observer {
                binding.tvSongName.setText(it)
            })

            // Posted song positions replace the fragment's index, which back, next and newSongPlay
            // read next.
            mViewModel.getSongPosition().observe(viewLifecycleOwner, Observer {
                position = it
            })
        }
    }

    private fun initRecycler() {

        // Lays the rows out in a single vertical list using the recycler's own context.
        mAdaptor = MusicAdaptor()

        binding.musicRecycler.layoutManager = LinearLayoutManager(binding.musicRecycler.context)
        binding.musicRecycler.adapter = mAdaptor
    }


    /**
     * An inner class, so each row can set the fragment's position and interCount, read its view
     * model and call newSongPlay. getItemViewType returns 1 for every row, so each row is a
     * MusicitemBinding.
     */
    inner class MusicAdaptor : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        /**
         * setData replaces this reference with the list it is given rather than copying it.
         */
        private var mData = ArrayList<SongsModelClass>()

        override fun getItemViewType(position: Int): Int {
            return 1
           }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == 1){
                val mView = MusicitemBinding.inflate(LayoutInflater.from(context), parent, false)
                RecyclerViewHolder(mView)
            }else{
                val mView = SmalladBinding.inflate(LayoutInflater.from(context), parent, false)
                loadAd(mView)
                AdViewHolder(mView)
            }
        }

        private fun loadAd(binding: SmalladBinding) {
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(mList: java.util.ArrayList<SongsModelClass>) {
            mData = mList
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == 1){
                val smc = mData[position]
                (holder as RecyclerViewHolder).binding.tvSongName.text = smc.name
                // Each tap binds the service with BIND_AUTO_CREATE, which creates it if needed. It
                // then plays the tapped row either at once or after showAndGo, depending on
                // interCount.
                holder.binding.btnItem.setOnClickListener {

                    val intent = Intent(activity, MusicService::class.java)
                    activity?.bindService(intent,this@MusicsFragment, Context.BIND_AUTO_CREATE)

                    if (interCount < 5){
                        this@MusicsFragment.interCount = interCount + 1
                        this@MusicsFragment.position = position
                        musicList.value = mHomeViewModel.getMusicList().value
                        newSongPlay()
                    }else if (interCount == 5){
                        activity?.let { currentActivity ->
                            currentActivity.showAndGo {
                                this@MusicsFragment.interCount = 1
                                this@MusicsFragment.position = position
                                musicList.value = mHomeViewModel.getMusicList().value
                                newSongPlay()
                            }
                        }
                    }


                }
            }
        }

    }

}
