/*
 * loadMusics makes the repository load and then copies its list into LiveData. Observers get only
 * the read-only LiveData type from getMusicList.
 */
package music2.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.music.muslem.mvvm.repo.MusicRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import music2.modelclass.SongsModelClass

/**
 * Publishes the songs of MusicRepo.
 */
@HiltViewModel
class MusicSharedViewModel @Inject constructor(private val mRepo: MusicRepo) : ViewModel() {
    private val musicList = MutableLiveData<ArrayList<SongsModelClass>>()

    fun loadMusics() {
        mRepo.loadMusics()
        // Assigning value must happen on the main thread. A null list from getMusics is published
        // as null.
        musicList.value = mRepo.getMusics()
    }

    fun getMusicList(): LiveData<ArrayList<SongsModelClass>> = musicList
}
