/*
 * Checks the guide tab. Its list shows the five question strings in order, and tapping the third
 * opens a question screen with that question, answer_3 and a picture that loads in the background.
 * The back button then returns to the guide list.
 */
package net.qualenix.realneed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import ru.craftica.arsenal.R

class GuideTest : AppTest() {
    @Test
    fun listsQuestionsAndOpensTappedOne() {
        start()
        view<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.guideFragment
        idleUntil { true }
        val list = view<RecyclerView>(R.id.recyclerViewQuestions)
        val questions = listOf(R.string.question_1, R.string.question_2, R.string.question_3, R.string.question_4,
            R.string.question_5).map { activity.getString(it) }
        assertEquals(questions, shownTexts(list))

        // Position 2 is the third question, so its answer is answer_3.
        list.click(2)
        assertEquals(R.id.questionFragment, destination)
        assertEquals(questions[2], view<TextView>(R.id.textViewQuestionQuestion).text.toString())
        assertEquals(activity.getString(R.string.answer_3), view<TextView>(R.id.textViewQuestionAnswer).text.toString())
        // The picture arrives after the screen opens, so the test waits for a drawable before
        // asserting it.
        idleUntil { view<ImageView>(R.id.imageViewQuestionPicture).drawable != null }
        assertNotNull(view<ImageView>(R.id.imageViewQuestionPicture).drawable)
        assertEquals(View.VISIBLE, view<View>(R.id.cardViewQuestionPictureHolder).visibility)

        view<View>(R.id.imageViewQuestionBack).performClick()
        idleUntil { true }
        assertEquals(R.id.guideFragment, destination)
    }
}
