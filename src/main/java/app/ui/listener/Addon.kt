/*
 * Runs the addon screen's background work and reports the results to an AddonView. AddonPresenter
 * bundles the view with three workers: AddonLauncher streams the selected addon's url with percent
 * progress, AddonInstaller toggles the addon in the database, and AddonLoader says whether the
 * addon is saved. Each worker goes through inBackground, so the callback classes here run on the
 * main thread.
 */
package app.ui.listener

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.navigation.NavController
import di.inBackground
import model.AddonInfo
import net.qualenix.realneed.db.AppDatabase
import net.qualenix.realneed.db.model.AddonDbModel
import net.qualenix.realneed.db.model.PictureDbModel
import net.qualenix.realneed.ui.addon.AddonFragment
import ru.craftica.arsenal.R
import storage.SelectedAddon
import java.net.URL

interface AddonView {
    fun showAddon(info: AddonInfo)
    fun addonContext(): Context
    fun navController(): NavController
    fun setProgress(progress: Int)
    fun showPlayButton()
    fun showLoading()
    fun setFavoriteActive()
    fun setFavoriteInactive()
}

interface AddonComponentBuilder {
    fun addonView(view: AddonView): AddonComponentBuilder
    fun inflater(inflater: LayoutInflater): AddonComponentBuilder
    fun build(): AddonComponent
}

fun interface AddonComponent {
    fun inject(fragment: AddonFragment)
}

class AddonPresenter(val view: AddonView, val launcher: AddonLauncher, val installer: AddonInstaller, val loader: AddonLoader)

/** Reads the selected addon's url, reporting the progress in percent. */
class AddonLauncher(private val view: AddonView) {
    fun launch(onSuccess: () -> Unit, onError: () -> Unit) = inBackground({
        // SelectedAddon.item must be set; a null there throws inside the work, and the call ends
        // in onError.
        val connection = URL(SelectedAddon.item!!.url).openConnection()
        val total = connection.contentLengthLong
        connection.getInputStream().use { input ->
            val buffer = ByteArray(8192)
            val mainThread = Handler(Looper.getMainLooper())
            var read = 0L
            var shown = -1
            while (true) {
                val count = input.read(buffer)
                if (count < 0) break
                read += count
                // This is the whole percent read so far: 8192 of 20000 bytes gives 40, and 16384
                // gives 81. With no known length, percent stays at shown, so nothing is posted.
                val percent = if (total > 0) (read * 100 / total).toInt() else shown
                // Posting only on a change sends at most one message per percent step.
                if (percent != shown) {
                    shown = percent
                    mainThread.post { view.setProgress(percent) }
                }
            }
        }
    }) { if (it.isSuccess) onSuccess() else onError() }
}

/** Saves the addon, or deletes it when it is saved already; reports whether it is saved now. */
class AddonInstaller(private val database: AppDatabase) {
    /**
     * Returns false when it removed the addon and true when it saved it; a database failure is
     * rethrown by getOrThrow on the main thread.
     */
    fun install(addon: AddonInfo, callback: (Boolean) -> Unit) = inBackground({
        // The url identifies a saved addon, so a match means this call removes it.
        val saved = database.addonDao().byUrl(addon.url)
        if (saved != null) {
            database.addonDao().delete(saved)
            false
        } else {
            // The parent row goes in first because the id it returns becomes the addonId of every
            // child row.
            val id = database.addonDao().insert(AddonDbModel(addon.status.name, addon.title, addon.author,
                addon.description, addon.url, addon.online, addon.visits, addon.serverSize, addon.created))
            addon.images.forEach { database.pictureDao().insert(PictureDbModel(id, it)) }
            // id is set to null so that each child is inserted as a new row with its own id.
            addon.achievements.forEach { database.achievementDao().insert(it.copy(addonId = id, id = null)) }
            addon.products.forEach { database.productDao().insert(it.copy(addonId = id, id = null)) }
            true
        }
    }) { callback(it.getOrThrow()) }
}

/** Reports whether the addon is saved. */
class AddonLoader(private val database: AppDatabase) {
    fun load(item: AddonInfo, callback: (Boolean) -> Unit) =
        inBackground({ database.addonDao().byUrl(item.url) != null }) { callback(it.getOrThrow()) }
}

open class AddonLoadCallback(val presenter: AddonPresenter) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) =
        if (saved) presenter.view.setFavoriteActive() else presenter.view.setFavoriteInactive()
}

/** Sets the favourite icon only while the installed addon is still the one shown. */
class InstallCallback(presenter: AddonPresenter, val addon: AddonInfo) : AddonLoadCallback(presenter) {
    override fun invoke(saved: Boolean) {
        // This is an identity check, not equality: if another addon has been selected in the
        // meantime, even an equal copy, the result is dropped.
        if (addon === SelectedAddon.item) super.invoke(saved)
    }
}

class PlayReadyCallback(val presenter: AddonPresenter) : () -> Unit {
    override fun invoke() = presenter.view.showPlayButton()
}

class PlayErrorCallback(val presenter: AddonPresenter) : () -> Unit {
    override fun invoke() {
        Toast.makeText(presenter.view.addonContext(), R.string.play_error, Toast.LENGTH_SHORT).show()
        // The button comes back after the message so that play can be tried again.
        presenter.view.showPlayButton()
    }
}
