/*
 * Shared keys, action strings and the process-wide musicList LiveData that MusicService reads once
 * when it is created.
 */
package music2.utils

import androidx.lifecycle.MutableLiveData

import music2.modelclass.SongsModelClass

const val POSITION = "POS"
const val REQUEST_WRITE_EXTERNAL_STORAGE = 101
val musicList = MutableLiveData<ArrayList<SongsModelClass>>()
const val ACTION_PLAY = "com.gogo.huhuhu.Play"
const val ACTION_PREV = "actionpre"
const val ACTION_NEXT = "actionnext"
const val CHANNEL = "MusicChannel"
