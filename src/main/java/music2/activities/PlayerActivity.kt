/*
 * Shows the player screen: it inflates its layout, reads the position passed in the launching
 * intent, and hands it to PlayerViewModel.
 */
package music2.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import music2.databinding.ActivityPlayerBinding
import music2.mvvm.viewmodel.PlayerViewModel
import music2.utils.POSITION

@AndroidEntryPoint(AppCompatActivity::class)
class PlayerActivity : Hilt_PlayerActivity() {
    private lateinit var _binding: ActivityPlayerBinding
    private val binding get() = _binding
    /**
     * The viewModels delegate creates the view model lazily on first access and keeps it across
     * this activity's configuration changes.
     */
    private val mViewModel by viewModels<PlayerViewModel>()
    private var position = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // POSITION falls back to -1 when the extra is absent, matching the field's initial value.
        position = intent.getIntExtra(POSITION, -1)
        mViewModel.setPosition(position)
    }

    private fun observer() {

    }
}
