/*
 * Gives a one-off look at the first screen through the AppTest helpers, checking nothing.
 */
package net.qualenix.realneed

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.craftica.arsenal.R
import java.io.File

/**
 * Starts the app under Robolectric (the host), with the stub server already running on loopback:
 * opens MainActivity, lets the first screen load, prints its texts and writes target/screen.png.
 * Not a test; run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {
    @Test
    fun firstScreen() {
        start()
        // Waits for the catalogue's first rows, then runs a full idleUntil() of 100 rounds so
        // images and layout can settle.
        idleUntil { (view<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        idleUntil()
        val root = activity.window.decorView
        shownTexts(root).forEach(::println)
        // The bitmap matches the decor view's laid-out size, which the configured qualifiers set.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
