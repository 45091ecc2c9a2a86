package guidecontract

import model.QuestionResources

/** The guide screen's presenter: its view and the resources the questions are read from. */
class GuidePresenter(val view: GuideView?, val questionResources: QuestionResources)
