/*
 * Four independent LiveData holders, each with a setter and a read-only getter. Each holder has no
 * value until its setter runs. Nothing keeps the play and pause flags in step, so callers set
 * both. Every setter assigns value directly, so it must be called on the main thread.
 */
package music2.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The player's state: the song position, the play and pause flags and the song name.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor() : ViewModel() {
    private val songPosition = MutableLiveData<Int>()
    private val play = MutableLiveData<Boolean>()
    private val pause = MutableLiveData<Boolean>()
    private val songName = MutableLiveData<String>()

    /**
     * PlayerActivityTest shows PlayerActivity storing its POS extra here; an extra of 4 reads back
     * as 4.
     */
    fun setPosition(position: Int) {
        songPosition.value = position
    }

    fun getSongPosition(): LiveData<Int> = songPosition

    fun setIsPlay(isPlay: Boolean) {
        play.value = isPlay
    }

    fun isPlay(): LiveData<Boolean> = play

    fun setIsPause(isPause: Boolean) {
        pause.value = isPause
    }

    fun isPause(): LiveData<Boolean> = pause

    fun setSongName(name: String) {
        songName.value = name
    }

    fun getSongName(): LiveData<String> = songName
}
