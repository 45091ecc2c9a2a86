/*
 * Declares what the guide screen's view offers: showing the questions, and navigation.
 */
package guidecontract

import androidx.navigation.NavController
import model.QuestionItem

interface GuideView {
    fun showQuestions(questionItems: List<QuestionItem>)
    fun getNavController(): NavController
}

interface GuideComponentBuilder
