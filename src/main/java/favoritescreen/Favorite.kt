/*
 * Loads the saved addons for the favourites screen. FavoritePresenter rebuilds each AddonInfo from
 * the database on the IO executor and hands the list to FavoriteView on the main thread.
 */
package favoritescreen

import android.view.LayoutInflater
import androidx.navigation.NavController
import di.inBackground
import model.AddonInfo
import model.Status
import net.qualenix.realneed.db.AppDatabase
import net.qualenix.realneed.ui.main.favorite.FavoriteFragment

interface FavoriteView {
    fun showAddons(addons: List<AddonInfo>)
    fun getNavController(): NavController
}

interface FavoriteComponentBuilder {
    fun view(view: FavoriteView): FavoriteComponentBuilder
    fun inflater(inflater: LayoutInflater): FavoriteComponentBuilder
    fun build(): FavoriteComponent
}

fun interface FavoriteComponent {
    fun inject(fragment: FavoriteFragment)
}

class FavoritePresenter(val view: FavoriteView, private val database: AppDatabase) {

    /** Reads the saved addons with their pictures, achievements and products. */
    fun loadAddons() = inBackground({
        database.addonDao().all().map { addon ->
            val id = addon.id!!
            // type holds the Status name that AddonInstaller stored, so valueOf gets the status
            // back.
            AddonInfo(addon.title, addon.author, addon.description, addon.url, Status.valueOf(addon.type),
                addon.createdAt, addon.online, addon.visits, addon.serverSize,
                database.pictureDao().byAddonId(id).map { it.url },
                database.achievementDao().byAddonId(id), database.productDao().byAddonId(id))
        }
    }) { view.showAddons(it.getOrThrow()) }
}
