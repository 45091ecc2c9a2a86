/*
 * Checks the feed screen. With the stub server it lists three addons as title and author pairs and
 * opens the tapped one; when no server is assigned, its error message appears instead.
 */
package net.qualenix.realneed

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.craftica.arsenal.R
import storage.SelectedAddon

class FeedTest : AppTest() {
    @Test
    fun showsServerAddonsAndOpensTappedOne() {
        server = serveStubs()
        start()
        val list = view<RecyclerView>(R.id.recyclerView)
        // Waits for the server response to fill the adapter before the texts are read.
        idleUntil { list.adapter?.itemCount == 3 }
        assertEquals(listOf("Stone Castle", "Mira", "Ocean Survival", "Tomas", "Night Sky", "Lena"), shownTexts(list))
        // Position 1 is the second row, Ocean Survival, which becomes the selected addon.
        list.click(1)
        assertEquals(R.id.addonFragment, destination)
        assertEquals("Ocean Survival", SelectedAddon.item!!.title)
        assertEquals("Ocean Survival", view<TextView>(R.id.textViewAddonTitle).text.toString())
    }

    @Test
    fun failureShowsSnackbar() {
        start()
        val message = activity.getString(R.string.feed_error)
        idleUntil { message in shownTexts(activity.window.decorView) }
        assertTrue(message in shownTexts(activity.window.decorView))
    }
}
