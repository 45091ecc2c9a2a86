/*
 * Drives the favorites tab against the stub server. The tab starts empty; then the first two feed
 * addons are opened and marked favorite one at a time, each time waiting for the database to hold
 * one more row. The favorites list must then show both in that order, and tapping the second must
 * open it with its single achievement carrying an id.
 */
package net.qualenix.realneed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.qualenix.realneed.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.craftica.arsenal.R
import storage.SelectedAddon

class FavoriteTest : AppTest() {
    @Test
    fun listsSavedAddonsAndOpensTappedOne() {
        server = serveStubs()
        start()
        val tabs = view<BottomNavigationView>(R.id.bottomNavigation)
        tabs.selectedItemId = R.id.favoriteFragment
        idleUntil { view<View>(R.id.recyclerView).visibility == View.VISIBLE }
        assertEquals(0, view<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        tabs.selectedItemId = R.id.feedFragment
        for (position in 0..1) {
            openAddon(position)
            view<View>(R.id.imageViewAddonFavorite).performClick()
            // Waits for the saved row count to reach position + 1: one after the first tap, two
            // after the second.
            idleUntil { AppDatabase.getInstance(activity).addonDao().all().size == position + 1 }
            view<View>(R.id.imageViewAddonBack).performClick()
            idleUntil { true }
        }
        tabs.selectedItemId = R.id.favoriteFragment
        // The list is looked up again on each check, with null-safe calls, since it may not exist
        // yet while the tab switches.
        idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        val list = view<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Stone Castle", "Mira", "Ocean Survival", "Tomas"), shownTexts(list))

        list.click(1)
        assertEquals(R.id.addonFragment, destination)
        assertNotNull(SelectedAddon.item!!.achievements.single().id)
        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ocean Survival", "First Catch (Common)", "Raft Kit", "Harpoon")))
    }
}
