/*
 * Fetches the addon catalogue for the feed screen. FeedPresenter reads the JSON text on the IO
 * executor and parses it into AddonInfo objects with their achievements and products. It then
 * hands them to FeedView on the main thread.
 */
package feedscreen

import android.content.Context
import android.view.LayoutInflater
import androidx.navigation.NavController
import di.inBackground
import model.AddonInfo
import model.Status
import net.qualenix.realneed.db.model.AchievementDbModel
import net.qualenix.realneed.db.model.ProductDbModel
import net.qualenix.realneed.ui.main.feed.FeedFragment
import org.json.JSONArray
import org.json.JSONObject
import ru.craftica.arsenal.R
import java.net.URL

interface FeedView {
    fun showAddons(addons: List<AddonInfo>)
    fun showSnackbar(message: String)
    fun getNavController(): NavController
}

interface FeedComponentBuilder {
    fun inflater(inflater: LayoutInflater): FeedComponentBuilder
    fun view(view: FeedView): FeedComponentBuilder
    fun build(): FeedComponent
}

fun interface FeedComponent {
    fun inject(fragment: FeedFragment)
}

class FeedPresenter(val view: FeedView, private val context: Context) {

    /** Fetches the catalogue from the server named by addons_url; any failure shows a snackbar. */
    fun loadAddons() = inBackground({ parseAddons(URL(context.getString(R.string.addons_url)).readText()) }) { result ->
        result.fold(view::showAddons) { view.showSnackbar(context.getString(R.string.feed_error)) }
    }

    /**
     * Maps each index of the array; a null array has length 0, so the result is empty and this!!
     * is never reached.
     */
    private fun <T> JSONArray?.map(read: JSONArray.(Int) -> T) = (0 until (this?.length() ?: 0)).map { this!!.read(it) }

    private fun parseAddons(json: String) = JSONArray(json).map { i ->
        val o = getJSONObject(i)
        // getString fields are required and throw JSONException when absent, which fails the whole
        // load, while missing optString fields become an empty string. An unknown status also
        // fails, in valueOf.
        AddonInfo(o.getString("title"), o.getString("author"), o.getString("description"), o.getString("url"),
            Status.valueOf(o.getString("status")), o.optString("created"), o.optString("online"),
            o.optString("visits"), o.optString("serverSize"), o.optJSONArray("images").map { getString(it) },
            o.optJSONArray("achievements").map { achievement(getJSONObject(it)) },
            o.optJSONArray("products").map { product(getJSONObject(it)) })
    }

    /**
     * addonId 0 is what the feed holds; AddonInstaller copies each achievement with the saved
     * addon's id. A missing imageUrl stays null.
     */
    private fun achievement(o: JSONObject) = AchievementDbModel(0, o.getString("title"), o.getString("rarity"),
        o.getString("receivedYesterday"), o.getString("receivedTotal"), o.optString("imageUrl", null))

    /**
     * price must be numeric for getInt.
     */
    private fun product(o: JSONObject) = ProductDbModel(0, o.getString("title"), o.getInt("price"), o.optString("imageUrl", null))
}
