/*
 * Turns notification action broadcasts into start commands for MusicService. Each ACTION_ string
 * is mapped to the "ActionName" value that onStartCommand dispatches, and any other action is
 * ignored.
 */
package music2.services.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import music2.services.MusicService
import music2.utils.ACTION_NEXT
import music2.utils.ACTION_PLAY
import music2.utils.ACTION_PREV

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A null action becomes the string "null", which matches no branch.
        val action = intent.action.toString()
        val serviceIntent = Intent(context, MusicService::class.java)
        when (action) {
            ACTION_PLAY -> {serviceIntent.putExtra("ActionName", "playPause")
                context.startService(serviceIntent)
            }
            ACTION_NEXT -> {
                serviceIntent.putExtra("ActionName", "next")
                context.startService(serviceIntent)
            }
            ACTION_PREV -> {
                serviceIntent.putExtra("ActionName", "previous")
                context.startService(serviceIntent)
            }
        }
    }
}
