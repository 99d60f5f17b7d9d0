/*
 * Holds a fixed catalogue of 28 songs, each pairing a display title with an .ogg file name, and is
 * built through an @Inject constructor. The file names sit in songsList, and loadMusics builds
 * musicList by pairing each hard-coded title with the name at the same index. getMusics hands that
 * list out, so loadMusics must run before any caller reads the catalogue.
 */
package com.music.muslem.mvvm.repo

import android.content.Context
import music2.modelclass.SongsModelClass
import javax.inject.Inject

class MusicRepo @Inject constructor(
    val context:Context
){

    /**
     * File names in play order: index i is paired with the i-th title in loadMusics, so these 28
     * entries must stay in step with the 28 add calls, and a missing entry would throw
     * ArrayIndexOutOfBoundsException there.
     */
    private var songsList =  arrayOf(
        "m1.ogg", "m2.ogg", "m3.ogg", "m4.ogg", "m5.ogg", "m6.ogg", "m7.ogg", "m8.ogg", "m9.ogg", "m10.ogg",
        "m11.ogg", "m12.ogg", "m13.ogg", "m14.ogg", "m15.ogg", "m16.ogg", "m17.ogg", "m18.ogg", "m19.ogg", "m20.ogg",
        "m21.ogg", "m22.ogg", "m23.ogg", "m24.ogg", "m25.ogg", "m26.ogg", "m27.ogg", "m28.ogg"
    )

    /**
     * Stays null until loadMusics runs, which is how getMusics shows that nothing has been loaded
     * yet.
     */
    private var musicList: ArrayList<SongsModelClass>? = null

    /**
     * Each call starts from a new empty ArrayList, so calling it twice yields 28 entries rather
     * than 56, and a list handed out earlier is not changed by the reload.
     */
    fun loadMusics() {
        musicList = ArrayList<SongsModelClass>()
        // The non-null assertion holds because the list was assigned on the line above, and the
        // later calls use ?. on that same freshly set list.
        musicList!!.add(
            SongsModelClass(
                "مش قادر انسى",
                songsList[0]

            )
        )
        musicList?.add(
            SongsModelClass(
                "واحشاك",
                songsList[1]

            )
        )
        musicList?.add(
            SongsModelClass(
                "كفاية فراق",
                songsList[2]

            )
        )
        musicList?.add(
            SongsModelClass(
                " اتقابلنا",
                songsList[3]

            )
        )

        musicList?.add(
            SongsModelClass(
                "واحد زيك",
                songsList[4]

            )
        )

        musicList?.add(
            SongsModelClass(
                "انا عربي",
                songsList[5]

            )
        )

        musicList?.add(
            SongsModelClass(
                "ماحبتنيش",
                songsList[6]

            )
        )

        musicList?.add(
            SongsModelClass(
                "ماتزعلش",
                songsList[7]

            )
        )

        musicList?.add(
            SongsModelClass(
                "هنتقابل",
                songsList[8]

            )
        )
        musicList?.add(
            SongsModelClass(
                "سابوك فالبيت",
                songsList[9]

            )
        )


        musicList?.add(
            SongsModelClass(
                "صعبان عليكي",
                songsList[10]

            )
        )



        musicList?.add(
            SongsModelClass(
                "في القلب دفاتر",
                songsList[11]

            )
        )

        musicList?.add(
            SongsModelClass(
                "لو بس نرجع",
                songsList[12]

            )
        )

        musicList?.add(
            SongsModelClass(
                "مين كان سبب",
                songsList[13]

            )
        )

        musicList?.add(
            SongsModelClass(
                "مابهربش ",
                songsList[14]

            )
        )

        musicList?.add(
            SongsModelClass(
                "مش ندمان",
                songsList[15]

            )
        )

        musicList?.add(
            SongsModelClass(
                "اتنسيت ",
                songsList[16]

            )
        )

        musicList?.add(
            SongsModelClass(
                "كل اللي في قلبي",
                songsList[17]

            )
        )
        musicList?.add(
            SongsModelClass(
                "قبل ما اوصلك",
                songsList[18]

            )
        )
        musicList?.add(
            SongsModelClass(
                "معادش باقي",
                songsList[19]

            )
        )
        musicList?.add(
            SongsModelClass(
                "سكون",
                songsList[20]

            )
        )
        musicList?.add(
            SongsModelClass(
                "على بالي",
                songsList[21]

            )
        )
        musicList?.add(
            SongsModelClass(
                "البيرا & مشقادر",
                songsList[22]

            )
        )
        musicList?.add(
            SongsModelClass(
                "هنيالك",
                songsList[23]

            )
        )
        musicList?.add(
            SongsModelClass(
                "خليكي في حضني",
                songsList[24]

            )
        )
        musicList?.add(
            SongsModelClass(
                "مبينا كثير",
                songsList[25]

            )
        )
        musicList?.add(
            SongsModelClass(
                "صباحك",
                songsList[26]

            )
        )
        // The last entry uses songsList[27], the final index of the 28-element array, so a new
        // title added after it needs a matching file name appended to songsList first.
        musicList?.add(
            SongsModelClass(
                "يومين وعدوا",
                songsList[27]

            )
        )
    }

    /**
     * Returns the repository's own list, not a copy, so callers that change it change what later
     * calls see; the result is null if loadMusics has not been called.
     */
    fun getMusics(): ArrayList<SongsModelClass>? {
        return musicList
    }
}
