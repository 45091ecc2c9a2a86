package androidx.appcompat.widget

import guidecontract.GuideView
import model.QuestionResources

/** The guide screen's presenter: its view and the resources the questions are read from. */
class m_2(val a: GuideView?, val b: QuestionResources)
