/*
 * Plain holders for the guide and question screens' views. Each holder takes views that are
 * already found through its constructor and does no lookup of its own.
 */
package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class FragmentGuideBinding(val root: ConstraintLayout, val recyclerViewQuestions: RecyclerView)

class FragmentQuestionBinding(
    val root: ConstraintLayout,
    val cardViewQuestionPictureHolder: CardView,
    val imageViewQuestionBack: ImageView,
    val imageViewQuestionPicture: ImageView,
    val linearLayoutQuestionHeader: LinearLayout,
    val textViewQuestionAnswer: TextView,
    val textViewQuestionQuestion: TextView
)
