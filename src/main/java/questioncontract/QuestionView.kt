/*
 * Declares what the question screen's view offers: showing one question, and navigation.
 */
package questioncontract

import androidx.navigation.NavController
import model.QuestionItem

interface QuestionView {
    fun showQuestion(questionItem: QuestionItem)
    fun getNavController(): NavController
}

interface QuestionComponentBuilder
