/*
 * Shared Robolectric setup for the app's tests. AppTest starts MainActivity and finds views and
 * the current destination. idleUntil, shownTexts and serveStubs are the helpers tests call between
 * steps. tearDown stops the activity and the server and resets the database singleton and
 * SelectedAddon, so each test starts from scratch.
 */
package net.qualenix.realneed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import net.qualenix.realneed.db.AppDatabase
import net.qualenix.realneed.ui.main.MainActivity
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.craftica.arsenal.R
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/** Runs the main looper, letting background work land, until done() holds (at most about 10 s). */
fun idleUntil(done: () -> Boolean = { false }) {
    for (i in 0 until 100) {
        // idleFor runs the main looper's queued tasks and advances its clock; the sleep below
        // gives IO-executor threads real time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
}

/** The texts of the shown TextViews below view, in layout order. */
fun shownTexts(view: View): List<String> = when {
    // A hidden view drops its whole subtree, and empty texts are skipped.
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
    else -> emptyList()
}

/** Serves stubs/server on the port of addons_url, as the catalogue server would. */
fun serveStubs(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0).apply {
    createContext("/") { exchange ->
        val file = File("stubs/server" + exchange.requestURI.path)
        // A missing file gets 404 with length -1, which means no body.
        if (file.isFile) {
            exchange.sendResponseHeaders(200, file.length())
            exchange.responseBody.use { file.inputStream().copyTo(it) }
        } else exchange.sendResponseHeaders(404, -1)
        exchange.close()
    }
    start()
}

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    var server: HttpServer? = null
    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()

    fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { true }
    }

    val destination get() = Navigation.findNavController(activity, R.id.navHostFragment).currentDestination!!.id

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Waits for the feed's three addons, then taps the one at position. */
    fun openAddon(position: Int) {
        idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 3 }
        view<RecyclerView>(R.id.recyclerView).click(position)
    }

    fun RecyclerView.click(position: Int) {
        // The holder must be laid out at that position, or !! throws.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleUntil { true }
    }

    @After
    fun tearDown() {
        // The guard covers tests that failed before start.
        if (::controller.isInitialized) controller.close()
        server?.stop(0)
        // Closing and clearing the instance makes getInstance build a fresh database for the next
        // test, and runCatching keeps a close failure from failing the teardown.
        runCatching { AppDatabase.instance?.run { openHelper.writableDatabase.database.close() } }
        AppDatabase.instance = null
        storage.SelectedAddon.item = null
    }
}
