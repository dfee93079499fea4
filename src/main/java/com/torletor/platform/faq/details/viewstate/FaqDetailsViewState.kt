/*
 * Immutable screen state built by toViewState; title and html stay empty unless content has
 * loaded, and two flags mark loading or failure.
 */
package com.torletor.platform.faq.details.viewstate

import com.torletor.platform.faq.common.bottomsheet.BottomSheetState

data class FaqDetailsViewState(
    val isLoading: Boolean,
    val isLoadingError: Boolean,
    val title: String,
    val html: String,
    val isAskQuestionButtonVisible: Boolean,
    val stylesheet: String,
    val bottomSheetState: BottomSheetState,
    val isAuthorized: Boolean
)
