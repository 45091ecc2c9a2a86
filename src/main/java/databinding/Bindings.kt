/*
 * Wraps an inflated layout's root and finds its child views once, in each binding's constructor,
 * so screens read fields instead of calling findViewById. AppComponent inflates the layouts and
 * passes the root in. A binding must get the root of the layout whose ids it reads.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ru.craftica.arsenal.R

/**
 * FeedBinding and FavoriteBinding read the same ids, so both layouts must hold a recyclerView and
 * a progressBar. A missing id makes the non-null field throw NullPointerException at construction.
 */
class FeedBinding(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
}

class FavoriteBinding(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
}

/**
 * Covers every view of the addon screen, including the stats card and the product and achievement
 * lists that the tests expect to be hidden for some addons.
 */
class FragmentAddonBinding(val root: View) {
    val imageViewAddonBack: ImageView = root.findViewById(R.id.imageViewAddonBack)
    val imageViewAddonFavorite: ImageView = root.findViewById(R.id.imageViewAddonFavorite)
    val imageViewAddonPicture: ImageView = root.findViewById(R.id.imageViewAddonPicture)
    val textViewAddonTitle: TextView = root.findViewById(R.id.textViewAddonTitle)
    val textViewAddonAuthor: TextView = root.findViewById(R.id.textViewAddonAuthor)
    val textViewAddonDescription: TextView = root.findViewById(R.id.textViewAddonDescription)
    val buttonAddonPlay: Button = root.findViewById(R.id.buttonAddonPlay)
    val progressbarAddon: ProgressBar = root.findViewById(R.id.progressbarAddon)
    val cardViewAddonStats: CardView = root.findViewById(R.id.cardViewAddonStats)
    val textViewAddonCreated: TextView = root.findViewById(R.id.textViewAddonCreated)
    val textViewAddonOnline: TextView = root.findViewById(R.id.textViewAddonOnline)
    val textViewAddonVisits: TextView = root.findViewById(R.id.textViewAddonVisits)
    val textViewServerSize: TextView = root.findViewById(R.id.textViewServerSize)
    val linearLayoutStoreTitle: LinearLayout = root.findViewById(R.id.linearLayoutStoreTitle)
    val recyclerViewProducts: RecyclerView = root.findViewById(R.id.recyclerViewProducts)
    val linearLayoutAchievementsTitle: LinearLayout = root.findViewById(R.id.linearLayoutAchievementsTitle)
    val recyclerViewAchievements: RecyclerView = root.findViewById(R.id.recyclerViewAchievements)
}
