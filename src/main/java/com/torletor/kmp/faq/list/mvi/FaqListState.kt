/*
 * Holds the store's screen state. The defaults describe a PLAIN list that is not loading, has no
 * error and has no questions, which FaqListModel maps to Empty.
 */
package com.torletor.kmp.faq.list.mvi

import com.torletor.kmp.faq.common.data.FaqError

data class FaqListState(
    val isLoading: Boolean = false,
    val error: FaqError? = null,
    val contentType: FaqListContentType = FaqListContentType.PLAIN,
    val plainQuestions: List<FaqQuestion> = emptyList(),
    val sections: List<FaqSection> = emptyList(),
    val selectedSectionIndex: Int? = null,
    val page: FaqPageData? = null,
)
