/*
 * Fills RecyclerView rows through one shared row holder. QuestionAdapter shows guide questions,
 * and AddonListAdapter shows an addon's achievements or products. Both adapters inflate the same
 * item_addon row through ItemHolder. Each adapter keeps the list it was given and makes one holder
 * per row it needs.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import model.QuestionItem
import net.qualenix.realneed.db.model.AchievementDbModel
import net.qualenix.realneed.db.model.ProductDbModel
import ru.craftica.arsenal.R

/** A list row: picture, title and a line below it. */
class ItemHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_addon, parent, false)) {
    /**
     * These views are looked up once per holder, so binding a recycled row only sets values.
     */
    val image: ImageView = itemView.findViewById(R.id.imageViewItem)
    val title: TextView = itemView.findViewById(R.id.textViewItemTitle)
    val subtitle: TextView = itemView.findViewById(R.id.textViewItemSubtitle)
}

class QuestionAdapter(private val items: List<QuestionItem>, private val onClick: (QuestionItem) -> Unit) :
    RecyclerView.Adapter<ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.question
        // Only a non-null drawable resource id reaches setImageResource, and this adapter never
        // sets the subtitle.
        item.image?.let { holder.image.setImageResource(it) }
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

/** Achievements (type 0) or products (type 1) of an addon. */
class AddonListAdapter(private val items: List<Any>, private val type: Int) : RecyclerView.Adapter<ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val context = holder.itemView.context
        // type picks the cast for every element: 0 reads an AchievementDbModel and any other value
        // reads a ProductDbModel, so an element of the other class throws ClassCastException.
        val imageUrl = if (type == 0) {
            val achievement = items[position] as AchievementDbModel
            // The string resource gets the title and rarity as its arguments, which gives a line
            // such as the tests' Lord of the Keep (Rare).
            holder.title.text = context.getString(R.string.achievement_title, achievement.title, achievement.rarity)
            holder.subtitle.text = context.getString(R.string.achievement_received,
                achievement.receivedYesterday, achievement.receivedTotal)
            achievement.imageUrl
        } else {
            val product = items[position] as ProductDbModel
            holder.title.text = product.title
            holder.subtitle.text = context.getString(R.string.product_price, product.price)
            product.imageUrl
        }
        // Coil shows the grey colour when imageUrl is null.
        holder.image.load(imageUrl) { fallback(R.color.grey_100) }
    }
}
