/*
 * Runs the addon screen end to end under Robolectric against the stub server. The tests cover
 * showing an addon and playing it, toggling it as a favourite in the database, and a play that
 * fails once the server is gone.
 */
package net.qualenix.realneed

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import net.qualenix.realneed.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.craftica.arsenal.R

class AddonTest : AppTest() {
    @Test
    fun showsAddonPlaysGoesAndReturns() {
        server = serveStubs()
        start()
        openAddon(0)
        val texts = shownTexts(activity.window.decorView)
        // The texts come from the stub catalogue's first addon, including a product price and an
        // achievement title with its rarity.
        assertTrue(texts.toString(), texts.containsAll(listOf("Stone Castle", "Mira", "2024-03-01", "12", "3400",
            "20 slots", "Golden Gate", "Price: 150", "Lord of the Keep (Rare)")))
        val play = view<Button>(R.id.buttonAddonPlay)
        play.performClick()
        // The asserts expect the play button to read Go once the download finishes, with the
        // progress bar at 100.
        idleUntil { play.text.toString() == "Go" }
        assertEquals(100, view<ProgressBar>(R.id.progressbarAddon).progress)
        play.performClick()
        // A second tap is expected to start an ACTION_VIEW intent for the addon's file.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://127.0.0.1:8765/files/castle.mcaddon", intent.dataString)

        view<View>(R.id.imageViewAddonBack).performClick()
        // One idle round lets the back navigation settle.
        idleUntil { true }
        assertEquals(R.id.feedFragment, destination)
        openAddon(2)
        assertEquals("Night Sky", view<android.widget.TextView>(R.id.textViewAddonTitle).text.toString())
        // For this addon the stats card, the products list and the achievements title are expected
        // to be hidden.
        for (id in listOf(R.id.cardViewAddonStats, R.id.recyclerViewProducts, R.id.linearLayoutAchievementsTitle)) {
            assertEquals(View.GONE, view<View>(id).visibility)
        }
    }

    @Test
    fun favouriteButtonSavesAndRemovesTheAddon() {
        server = serveStubs()
        start()
        openAddon(0)
        val favorite = view<ImageView>(R.id.imageViewAddonFavorite)
        val icon = { shadowOf(favorite.drawable).createdFromResId }
        val database = AppDatabase.getInstance(activity)
        favorite.performClick()
        // Saving runs on the IO executor, so the test waits for the icon instead of reading the
        // database at once.
        idleUntil { icon() == R.drawable.icon_favorite_addon_active }
        val saved = database.addonDao().all().single()
        assertEquals("Stone Castle", saved.title)
        assertEquals(listOf("http://127.0.0.1:8765/images/castle.png"), database.pictureDao().byAddonId(saved.id!!).map { it.url })
        assertEquals("Golden Gate", database.productDao().byAddonId(saved.id!!).single().title)

        favorite.performClick()
        idleUntil { icon() == R.drawable.icon_favorite_addon }
        assertEquals(R.drawable.icon_favorite_addon, icon())
        assertTrue(database.addonDao().all().isEmpty())
        // Looks up by the id the removed addon had, expecting its achievements to be gone as well.
        assertTrue(database.achievementDao().byAddonId(saved.id!!).isEmpty())
    }

    @Test
    fun playFailureShowsMessageAndButton() {
        server = serveStubs()
        start()
        openAddon(0)
        // Stopping the server after the addon is shown makes only the play request fail.
        server!!.stop(0)
        server = null
        val play = view<Button>(R.id.buttonAddonPlay)
        play.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.play_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, play.visibility)
    }
}
