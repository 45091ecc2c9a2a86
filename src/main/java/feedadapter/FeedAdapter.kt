/*
 * Turns FavoriteAdapter into the feed list, whose taps set SelectedAddon.item before opening the
 * addon screen.
 */
package feedadapter

import favoriteadapter.FavoriteAdapter
import feedscreen.FeedView
import model.AddonInfo
import ru.craftica.arsenal.R
import storage.SelectedAddon

/** The feed's list; a tap selects the addon and opens the addon screen. */
class FeedAdapter(view: FeedView) : FavoriteAdapter(emptyList(), { addon ->
    SelectedAddon.item = addon
    view.getNavController().navigate(R.id.addonFragment)
}) {
    fun addItem(list: List<AddonInfo>) {
        val start = addons.size
        addons.addAll(list)
        // New rows start after the old ones: with 3 rows shown and 2 added, positions 3 and 4 are
        // notified.
        notifyItemRangeInserted(start, list.size)
    }
}
