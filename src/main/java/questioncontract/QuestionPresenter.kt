package questioncontract

/** The question screen's presenter: holds its view. */
class QuestionPresenter(val view: QuestionView?)
