/*
 * Shows addons in the shared item_addon row and sends a tapped addon to onClick. FeedAdapter
 * extends this class and appends to its list.
 */
package favoriteadapter

import adapter.ItemHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import model.AddonInfo
import ru.craftica.arsenal.R

/** Addons with their first picture, title and author; taps go to onClick. */
open class FavoriteAdapter(addons: List<AddonInfo>, private val onClick: (AddonInfo) -> Unit) :
    RecyclerView.Adapter<ItemHolder>() {

    /**
     * This is a mutable copy, so subclasses can append without touching the caller's list.
     */
    protected val addons = addons.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(parent)

    override fun getItemCount() = addons.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val addon = addons[position]
        holder.title.text = addon.title
        holder.subtitle.text = addon.author
        // An addon with no images loads null, which shows the grey fallback.
        holder.image.load(addon.images.firstOrNull()) { fallback(R.color.grey_100) }
        holder.itemView.setOnClickListener { onClick(addon) }
    }
}
