/*
 * Builds and resumes MainActivity under Robolectric with native graphics and a fixed screen, then
 * drains the main looper so work posted during startup runs. It then walks the view tree for
 * visible texts and draws the window into a bitmap.
 */
package music2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import music2.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does (App, then MainActivity), prints the texts on screen and writes
 * target/screen.png: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The timer is stopped before the screen is read, so its ticks cannot change state during
        // the capture. timer is nullable, hence the safe call.
        activity.timer?.cancel()
        // This is a recursive walk. A TextView, including a Button, yields its text only when the
        // text is non-blank and the view and all its ancestors are visible. A ViewGroup yields its
        // children's texts, and any other view yields nothing.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        val root = activity.window.decorView
        texts(root).forEach(::println)
        // The bitmap takes the decor view's laid-out size in pixels. createBitmap throws if either
        // side is zero, so setup must already have laid the window out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the target folder must exist. use
        // closes the stream, and PNG ignores the quality of 100.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }
}
