/*
 * Saves and reads one string under the "rating" key of the private "MYPREF" preferences file.
 */
package music2.utils

import android.content.Context
import android.content.SharedPreferences

// TinyDb work as a SharedPreferences
class TinyDb(val context: Context) {
    private var pref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    fun setDate(value: String) {
        editor = context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit()
        // commit writes synchronously on the calling thread.
        editor?.putString("rating", value)?.commit()
    }

    fun getDate(): String? {
        pref = context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE)
        // Returns "Empty" when no value has been stored.
        return pref?.getString("rating", "Empty")
    }

}
