/*
 * Shows one question, its answer and an optional picture, taken from the item that the list screen
 * stored in SelectedQuestionHolder. onCreate fetches a component builder from AppComponent.
 * onCreateView fills that builder, creates the presenter and binds six child views of the inflated
 * layout, failing if any of them is absent. onViewCreated wires the back image and renders the
 * stored item through the presenter's view, which is this fragment. The picture is handed to Coil
 * and appears asynchronously after showQuestion returns.
 */
package net.qualenix.realneed.ui.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import bindings.FragmentQuestionBinding
import di.AppComponent
import app.ui.listener.FragmentClickListener
import model.QuestionItem
import net.qualenix.realneed.App
import questioncontract.QuestionComponentBuilder
import questioncontract.QuestionPresenter
import questioncontract.QuestionView
import ru.craftica.arsenal.R
import storage.SelectedQuestionHolder

class QuestionFragment : Fragment(), QuestionView {

    lateinit var questionComponentBuilder: QuestionComponentBuilder

    lateinit var binding: FragmentQuestionBinding

    lateinit var presenter: QuestionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs the application to be App with an AppComponent as its component; otherwise a cast
        // throws ClassCastException.
        val appComponent = (requireActivity().application as App).component as AppComponent
        questionComponentBuilder = appComponent.QuestionComponentBuilderImpl(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The field set in onCreate must hold this concrete builder type, or the cast throws
        // ClassCastException.
        val builder = questionComponentBuilder as AppComponent.QuestionComponentBuilderImpl
        builder.view = this
        builder.inflater = inflater
        // Builder requirement checks before the presenter and binding are created
        dagger.internal.Preconditions.checkBuilderRequirement(this, QuestionView::class.java)
        dagger.internal.Preconditions.checkBuilderRequirement(builder.inflater, LayoutInflater::class.java)
        // Assigned before inflation; onViewCreated casts presenter.view to QuestionView.
        presenter = QuestionPresenter(builder.view)
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root.
        val root = builder.inflater.inflate(R.layout.fragment_question, null, false)
        // Id of the view looked up last, reported when it is missing
        var missingId = R.id.cardViewQuestionPictureHolder
        // Each lookup runs only if the one before it found its view, and missingId is moved
        // forward just before each lookup, so the throw at the end names the first absent view.
        // For example, if the card and the back image exist but imageViewQuestionPicture does not,
        // missingId holds R.id.imageViewQuestionPicture when control reaches the throw.
        val cardViewQuestionPictureHolder = ViewBindings.findChildViewById(root, R.id.cardViewQuestionPictureHolder) as CardView?
        if (cardViewQuestionPictureHolder != null) {
            missingId = R.id.imageViewQuestionBack
            val imageViewQuestionBack = ViewBindings.findChildViewById(root, R.id.imageViewQuestionBack) as ImageView?
            if (imageViewQuestionBack != null) {
                missingId = R.id.imageViewQuestionPicture
                val imageViewQuestionPicture = ViewBindings.findChildViewById(root, R.id.imageViewQuestionPicture) as ImageView?
                if (imageViewQuestionPicture != null) {
                    missingId = R.id.linearLayoutQuestionHeader
                    val linearLayoutQuestionHeader =
                        ViewBindings.findChildViewById(root, R.id.linearLayoutQuestionHeader) as LinearLayout?
                    if (linearLayoutQuestionHeader != null) {
                        missingId = R.id.textViewQuestionAnswer
                        val textViewQuestionAnswer = ViewBindings.findChildViewById(root, R.id.textViewQuestionAnswer) as TextView?
                        if (textViewQuestionAnswer != null) {
                            missingId = R.id.textViewQuestionQuestion
                            val textViewQuestionQuestion =
                                ViewBindings.findChildViewById(root, R.id.textViewQuestionQuestion) as TextView?
                            if (textViewQuestionQuestion != null) {
                                // The root itself is cast rather than looked up, so a layout whose
                                // root is not a ConstraintLayout fails here with
                                // ClassCastException.
                                val constraintLayout = root as ConstraintLayout
                                binding = FragmentQuestionBinding(
                                    constraintLayout,
                                    cardViewQuestionPictureHolder,
                                    imageViewQuestionBack,
                                    imageViewQuestionPicture,
                                    linearLayoutQuestionHeader,
                                    textViewQuestionAnswer,
                                    textViewQuestionQuestion
                                )
                                return constraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is given this fragment.
        binding.imageViewQuestionBack.setOnClickListener(FragmentClickListener(this))

        val selectedQuestion = SelectedQuestionHolder.selectedQuestion
        // With no stored item, the text and picture views keep whatever the layout defines.
        if (selectedQuestion != null) {
            (presenter.view as QuestionView).showQuestion(selectedQuestion)
        }
    }

    override fun showQuestion(questionItem: QuestionItem) {
        binding.textViewQuestionQuestion.text = questionItem.question
        binding.textViewQuestionAnswer.text = questionItem.answer

        // A null image hides the whole card holder with GONE, so it takes no layout space; a
        // non-null resource id goes to Coil instead.
        if (questionItem.image != null) {
            val imageViewQuestionPicture = binding.imageViewQuestionPicture
            // Loads the drawable into the picture view through the image loader
            val imageLoader = coil.Coil.imageLoader(imageViewQuestionPicture.context)
            val requestBuilder = coil.request.ImageRequest.Builder(imageViewQuestionPicture.context)
            // The request data is the drawable resource id, and the picture view is set as its
            // target before build() is called.
            requestBuilder.data(questionItem.image)
            requestBuilder.target(imageViewQuestionPicture)
            // enqueue returns at once, and the picture is set on the target view only when loading
            // completes.
            imageLoader.enqueue(requestBuilder.build())
        } else {
            binding.cardViewQuestionPictureHolder.visibility = View.GONE
        }
    }

    override fun getNavController(): NavController {
        // Walks up from this fragment to its enclosing NavHostFragment, unlike the list screen,
        // which resolves the controller from the activity by view id.
        return NavHostFragment.findNavController(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
