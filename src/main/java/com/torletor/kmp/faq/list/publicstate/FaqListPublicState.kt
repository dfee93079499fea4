/*
 * Models what callers see of the FAQ list as one of five states (empty, loading, failure, a flat
 * list or sections), with slim nested Section and Question types.
 */
package com.torletor.kmp.faq.list.publicstate

import com.torletor.kmp.faq.common.data.FaqErrorKind
import java.util.ArrayList

sealed class FaqListPublicState {
    data object Empty : FaqListPublicState()
    data object Loading : FaqListPublicState()
    data class Failed(val kind: FaqErrorKind, val message: String?) : FaqListPublicState()
    data class Plain(val questions: ArrayList<Question>) : FaqListPublicState()
    data class Sectioned(val sections: ArrayList<Section>, val selectedSectionIndex: Int?) : FaqListPublicState()

    data class Section(val title: String, val questions: ArrayList<Question>)
    data class Question(val id: String, val title: String)
}
