/*
 * Each method takes nothing and returns nothing, so implementers keep any state they need
 * themselves.
 */
package music2.interfaces

/**
 * The player controls that MusicService forwards its actions to.
 */
interface ActionInterface {
    fun btnPlay()
    fun nextBtnClick()
    fun backBtnClick()
}
