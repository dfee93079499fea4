/*
 * Maps the shared public detail state onto the screen's view state. The three branches differ only
 * in the loading and error flags and in whether title and html are filled. Button visibility,
 * stylesheet, bottom sheet state and authorization are passed through unchanged.
 */
package com.torletor.platform.faq.details.viewstate

import com.torletor.kmp.faq.details.publicstate.FaqDetailPublicState
import com.torletor.platform.faq.common.bottomsheet.BottomSheetState

internal fun FaqDetailPublicState.toViewState(
    isAskQuestionButtonVisible: Boolean,
    stylesheet: String,
    bottomSheetState: BottomSheetState,
    isAuthorized: Boolean
): FaqDetailsViewState = when (this) {
    // Loading and Failed both leave title and html empty, so only Content carries page text, and
    // Failed is told apart by isLoadingError.
    FaqDetailPublicState.Loading -> FaqDetailsViewState(
        isLoading = true,
        isLoadingError = false,
        title = "",
        html = "",
        isAskQuestionButtonVisible = isAskQuestionButtonVisible,
        stylesheet = stylesheet,
        bottomSheetState = bottomSheetState,
        isAuthorized = isAuthorized
    )

    is FaqDetailPublicState.Failed -> FaqDetailsViewState(
        isLoading = false,
        isLoadingError = true,
        title = "",
        html = "",
        isAskQuestionButtonVisible = isAskQuestionButtonVisible,
        stylesheet = stylesheet,
        bottomSheetState = bottomSheetState,
        isAuthorized = isAuthorized
    )

    is FaqDetailPublicState.Content -> FaqDetailsViewState(
        isLoading = false,
        isLoadingError = false,
        title = title,
        html = html,
        isAskQuestionButtonVisible = isAskQuestionButtonVisible,
        stylesheet = stylesheet,
        bottomSheetState = bottomSheetState,
        isAuthorized = isAuthorized
    )
}
