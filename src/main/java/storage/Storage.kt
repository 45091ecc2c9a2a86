/*
 * Process-wide selections that screens set and read to pass a question or an addon between them.
 */
package storage

import model.AddonInfo
import model.QuestionItem

object SelectedQuestionHolder {
    var selectedQuestion: QuestionItem? = null
}

object SelectedAddon {
    var item: AddonInfo? = null
}
