package androidx.appcompat.app

import questioncontract.QuestionView

/** The question screen's presenter: holds its view. */
class c_2(val b: QuestionView?)
