/*
 * Checks under Robolectric that PlayerActivity, started with a "POS" extra of 4, exposes 4 as its
 * PlayerViewModel's song position.
 */
package music2.activities

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import music2.mvvm.viewmodel.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @Test
    fun opensWithTheGivenPositionInItsViewModel() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("POS", 4)
        // setup() runs create, start and resume, so the activity has read its intent before the
        // assertion.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // A ViewModelProvider on the same activity returns the instance already held in that
        // activity's store rather than a fresh one.
        assertEquals(4, ViewModelProvider(activity)[PlayerViewModel::class.java].getSongPosition().value)
    }
}
