/*
 * Hosts the main screen: it forces the Arabic locale, inflates the layout, places MusicsFragment
 * in the navigator container, requests consent status through the User Messaging Platform, and
 * wires the bottom navigation and rate button. A once-per-second Timer posts to the UI thread and
 * steps a counter through the intervals in mx_ads, calling showAndGo when an interval elapses
 * unless isShow is set. The rating dialog opens on demand or from isRated, which compares the date
 * saved in TinyDb with today. Both dialog buttons save a new date through saveDateTime, and
 * onDestroy stops the shared MusicService and cancels the timer.
 */
package music2.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import music2.R
import music2.databinding.ActivityMainBinding
import music2.databinding.RatingdialogBinding
import music2.fragments.MusicsFragment
import music2.services.MusicService
import music2.utils.DialogUtils
import music2.utils.TinyDb
import music2.utils.onItemClick
import music2.utils.showAndGo

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Backing field for the view binding; binding exposes it as nullable, so callers use safe
     * calls and get null until onCreate inflates it.
     */
    private var _binding: ActivityMainBinding? = null
    internal val binding get() = _binding
    private var mDb: TinyDb? = null
    private var rateBinding: RatingdialogBinding? = null
    private var mDialog: DialogUtils? = null
    private lateinit var consentInformation: ConsentInformation
    /**
     * Ticks counted since the last interval ended; reset to 0 each time it exceeds
     * mx_ads[count_mx].
     */
    var count_ad = 0
    /**
     * When true, the next elapsed interval skips showAndGo and just clears the flag.
     */
    var isShow = false
    /**
     * Index into mx_ads, cycling 0, 1, 2, 0.
     */
    var count_mx = 0
    /**
     * Interval lengths in timer ticks; with a 1000 ms period and the strict greater-than check,
     * showAndGo is reached on the 121st tick, about two minutes apart.
     */
    var mx_ads = intArrayOf(60*2,60*2,60*2)
    var timer: Timer? = null
    companion object{
        /**
         * Held in the companion object, so one MusicService instance is shared by every
         * MainActivity instance rather than created per activity.
         */
        var myMusicService = MusicService()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation so the layout and later getString calls resolve against the Arabic
        // configuration.
        setAppSelectedLanguage()
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        mDb = TinyDb(this)
        navigate(MusicsFragment())
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The form is only attempted after a successful update, and
        // loadAndShowConsentFormIfRequired decides whether one is needed; failures from either
        // step are only logged.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this
                ) { loadAndShowError ->
                    if (loadAndShowError != null) {
                        Log.w("TAG",String.format("%s: %s",
                            loadAndShowError.errorCode,
                            loadAndShowError.message))
                    }
                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                Log.w("TAG", String.format("%s: %s",
                    requestConsentError.errorCode,
                    requestConsentError.message))
            })

        binding?.bottomNavigationView?.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.btnMusics -> {
                    onItemClick?.invoke(1)
                    binding?.tvHeaderLabel?.text = getString(R.string.musics)
                }

                R.id.btnAppInfo -> {
                    this@MainActivity.showAndGo {
                        onItemClick?.invoke(2)
                        binding?.tvHeaderLabel?.text = getString(R.string.app_info)
                    }
                }
            }
            // Returning true tells the navigation view to mark the tapped item as selected.
            return@setOnItemSelectedListener true
        }

        binding?.btnRate?.setOnClickListener {
            showDialogRating()
        }
        isRated()
        timer = Timer()
        // Every second: once the counter passes the current interval, show an ad and move to the next interval
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    count_ad++
                    if (count_ad > mx_ads[count_mx]) {
                        if(!isShow) {
                            this@MainActivity.showAndGo {}
                        }
                        else{
                            isShow = false
                        }
                        count_ad = 0
                        count_mx++
                        if (count_mx >= 3) {
                            count_mx = 0
                        }
                    }
                }
            }
        }, 1000, 1000)

    }

    private fun navigate(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mNavigator, fragment)
        transaction.commit()
    }

     fun setAppSelectedLanguage(){
        val myLocale = Locale("ar")
        Locale.setDefault(myLocale)
        val newConfig = Configuration()
        newConfig.locale = myLocale
        baseContext.resources.updateConfiguration(newConfig, baseContext.resources.displayMetrics)
    }

    private fun isRated() {
        mDialog = DialogUtils(this)
        rateBinding = RatingdialogBinding.inflate(layoutInflater)
        // A null result becomes an empty string, which fails to parse below, so no dialog appears.
        val res = mDb?.getDate() ?: ""
        // The stored value "Empty" means no date was ever saved, so the dialog opens at once.
        if (res.equals("Empty")) {
            mDialog?.showLayoutDialog(rateBinding!!.root, false)

        } else {
            val d = Date()
            val pattern = SimpleDateFormat("dd MM yyyy")
            try {
                val date = pattern.parse(res)!!
                val diff = d.time - date.time
                // The parsed date is midnight of the saved day and convert truncates: saved on day
                // X and opened on day X+2 at 10:00 gives 58 hours, which is 2 days. The dialog
                // therefore shows only when the result is exactly 2, not on day X+1 or X+3.
                val diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
                if (diffDays == 2L) {
                    mDialog?.showLayoutDialog(rateBinding?.root!!, false)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        rateBinding?.btnRate?.setOnClickListener {
            saveDateTime()
            try {
                // Tries the Play Store app URI first; if no activity handles it, the
                // ActivityNotFoundException branch opens the web listing.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
        // Cancelling also saves today's date, restarting the day count.
        rateBinding?.btnCancel?.setOnClickListener {
            saveDateTime()
        }

    }


    /**
     * Stores today's date in the same dd MM yyyy pattern that isRated parses, so the next check
     * counts days from now.
     */
    private fun saveDateTime() {
        mDialog?.dismissDialog()
        val date = Date()
        val formatter = SimpleDateFormat("dd MM yyyy")
        val s: String = formatter.format(date)
        mDb?.setDate(s)
    }

    /**
     * Builds a fresh DialogUtils and binding, replacing those made by isRated, and shows the
     * dialog whatever date is saved.
     */
    fun showDialogRating() {
        mDialog = DialogUtils(this)
        rateBinding = RatingdialogBinding.inflate(layoutInflater)
        mDialog?.showLayoutDialog(rateBinding!!.root, false)
        rateBinding?.btnRate?.setOnClickListener {
            saveDateTime()
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
        rateBinding?.btnCancel?.setOnClickListener {
            saveDateTime()
        }
    }

    /**
     * Replaces the default back behaviour with a confirmation. The activity finishes only on the
     * positive button.
     */
    override fun onBackPressed() {
        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle(getString(R.string.exit))
            .setMessage(getString(R.string.areyou))
            .setPositiveButton(getString(R.string.yes))
            { _, _ -> finish() }
            .setNegativeButton(getString(R.string.no))
            { di, _ -> di.dismiss() }
            .setCancelable(true)

        val dialog = dialogBuilder.create()
        dialog.show()
    }

    override fun onDestroy() {
        // Cancelling the timer stops further ticks from posting work to this destroyed activity.
        myMusicService.stop()
        timer?.cancel()
        super.onDestroy()

    }
}
