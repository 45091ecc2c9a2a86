/*
 * Shows a fixed list of five questions in a recycler list and, when one is tapped, opens the
 * question screen. onCreate takes a component builder from the application's AppComponent.
 * onCreateView fills that builder with this fragment and the inflater, inflates the layout into a
 * binding and creates the presenter. onViewCreated then builds the items from resources and hands
 * them back to this fragment through presenter.view. The tapped item reaches the next screen
 * through the shared SelectedQuestionHolder rather than navigation arguments.
 */
package net.qualenix.realneed.ui.main.guide

import adapter.QuestionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.FragmentGuideBinding
import di.AppComponent
import guidecontract.GuideComponentBuilder
import guidecontract.GuidePresenter
import guidecontract.GuideView
import model.QuestionItem
import model.QuestionResources
import net.qualenix.realneed.App
import ru.craftica.arsenal.R
import storage.SelectedQuestionHolder

class GuideFragment : Fragment(), GuideView {

    /**
     * Set in onCreate and cast to AppComponent.GuideComponentBuilderImpl in onCreateView, so any
     * other implementation stored here fails there with ClassCastException.
     */
    lateinit var guideComponentBuilder: GuideComponentBuilder

    lateinit var binding: FragmentGuideBinding

    lateinit var presenter: GuidePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs the application to be App and its component to be an AppComponent; otherwise
        // either cast throws ClassCastException.
        val appComponent = (requireActivity().application as App).component as AppComponent

        guideComponentBuilder = appComponent.GuideComponentBuilderImpl(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val builder = guideComponentBuilder as AppComponent.GuideComponentBuilderImpl
        builder.view = this
        builder.inflater = inflater
        // Builder requirement checks before the binding and presenter are created
        dagger.internal.Preconditions.checkBuilderRequirement(this, GuideView::class.java)
        dagger.internal.Preconditions.checkBuilderRequirement(builder.inflater, LayoutInflater::class.java)
        // Inflated with no parent and not attached, because the fragment manager attaches the
        // returned root to the container itself.
        val root = builder.inflater.inflate(R.layout.fragment_guide, null, false)
        // The list is searched among the root's descendants by id, so a layout without it fails at
        // once with a NullPointerException that names the resource.
        val recyclerViewQuestions = ViewBindings.findChildViewById(root, R.id.recyclerViewQuestions) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerViewQuestions)
            )
        binding = FragmentGuideBinding(root as ConstraintLayout, recyclerViewQuestions)
        // onViewCreated casts presenter.view to GuideView and reads presenter.questionResources, so
        // presenter must be assigned here first.
        presenter = GuidePresenter(builder.view, QuestionResources(builder.appComponent.context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // presenter.view is this fragment, set through the builder in onCreateView, so the
        // showQuestions call below runs on this instance.
        val guideView = presenter.view as GuideView
        val questionResources = presenter.questionResources
        // Each item pairs question_N, answer_N and question_image_N, for N from 1 to 5, in list
        // order.
        guideView.showQuestions(
            listOf(
                QuestionItem(
                    questionResources.context.getString(R.string.question_1),
                    questionResources.context.getString(R.string.answer_1),
                    R.drawable.question_image_1
                ),
                QuestionItem(
                    questionResources.context.getString(R.string.question_2),
                    questionResources.context.getString(R.string.answer_2),
                    R.drawable.question_image_2
                ),
                QuestionItem(
                    questionResources.context.getString(R.string.question_3),
                    questionResources.context.getString(R.string.answer_3),
                    R.drawable.question_image_3
                ),
                QuestionItem(
                    questionResources.context.getString(R.string.question_4),
                    questionResources.context.getString(R.string.answer_4),
                    R.drawable.question_image_4
                ),
                QuestionItem(
                    questionResources.context.getString(R.string.question_5),
                    questionResources.context.getString(R.string.answer_5),
                    R.drawable.question_image_5
                )
            )
        )
    }

    /**
     * Resolves the controller from the activity's navHostFragment view, so the fragment must be
     * attached to an activity when this is called.
     */
    override fun getNavController(): NavController = Navigation.findNavController(requireActivity(), R.id.navHostFragment)

    override fun showQuestions(questionItems: List<QuestionItem>) {
        // The holder is written before navigate so that the question screen finds the tapped item
        // when its views are created.
        binding.recyclerViewQuestions.adapter = QuestionAdapter(questionItems) { questionItem ->
            SelectedQuestionHolder.selectedQuestion = questionItem
            (presenter.view as GuideView).getNavController().navigate(R.id.questionFragment)
        }
    }
}
