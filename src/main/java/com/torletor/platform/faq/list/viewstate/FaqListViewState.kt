/*
 * Carries everything the FAQ list screen draws: error, loading flag, content type, and either
 * plainQuestions or sections, which the mapper fills one at a time while leaving the other empty.
 */
package com.torletor.platform.faq.list.viewstate

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.faq.common.bottomsheet.BottomSheetState

data class FaqListViewState(
    val error: BaseNetworkError?,
    val contentType: FaqListContentType,
    val plainQuestions: List<FaqListQuestion>,
    val sections: List<FaqListSection>,
    val isAskQuestionButtonVisible: Boolean,
    val selectedSectionIndex: Int?,
    val bottomSheetState: BottomSheetState,
    val isAuthorized: Boolean,
    val loading: Boolean,
)
