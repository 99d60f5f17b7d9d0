package music2.modelclass

/**
 * One song: its title and the asset file that plays it.
 */
data class SongsModelClass(val name: String?, val path: String?)
