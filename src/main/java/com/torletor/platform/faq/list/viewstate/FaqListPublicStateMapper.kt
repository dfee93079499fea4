/*
 * Turns the shared FAQ list public state into the screen's view state, passing the button
 * visibility, bottom sheet state and authorization flag through unchanged. Each public state
 * variant builds its own FaqListViewState. Only Loading sets loading to true, and only Failed sets
 * an error. Only Sectioned fills sections, switches the content type and keeps a selected section
 * index, while Plain copies just question ids and titles into plainQuestions.
 */
package com.torletor.platform.faq.list.viewstate

import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState.Empty
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState.Failed
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState.Loading
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState.Plain
import com.torletor.kmp.faq.list.publicstate.FaqListPublicState.Sectioned
import com.torletor.platform.faq.common.bottomsheet.BottomSheetState

internal fun FaqListPublicState.toViewState(
    isAskQuestionButtonVisible: Boolean,
    bottomSheetState: BottomSheetState,
    isAuthorized: Boolean,
): FaqListViewState {
    // Default content type for the result: every branch uses it except Sectioned, which sets
    // SECTIONED itself.
    val contentType = FaqListContentType.PLAIN
    // Loading, Failed and Empty all give empty question and section lists and a null selected
    // section, and differ only in loading and error.
    return when (this) {
        Loading -> FaqListViewState(
            error = null,
            contentType = contentType,
            plainQuestions = emptyList(),
            sections = emptyList(),
            isAskQuestionButtonVisible = isAskQuestionButtonVisible,
            selectedSectionIndex = null,
            bottomSheetState = bottomSheetState,
            isAuthorized = isAuthorized,
            loading = true,
        )

        is Failed -> {
            // The error is chosen by the kind's ordinal, not its name, so reordering those
            // constants changes the mapping. For example, ordinal 3 gives SOCKET_TIMEOUT, ordinals
            // 0, 1, 2 and 5 give OTHER, and any ordinal above 5 throws
            // NoWhenBranchMatchedException.
            val error = when (this.kind.ordinal) {
                0, 1, 2 -> InternetError.OTHER
                3 -> InternetError.SOCKET_TIMEOUT
                4 -> InternetError.SERIALIZATION
                5 -> InternetError.OTHER
                else -> throw NoWhenBranchMatchedException()
            }
            FaqListViewState(
                error = error,
                contentType = contentType,
                plainQuestions = emptyList(),
                sections = emptyList(),
                isAskQuestionButtonVisible = isAskQuestionButtonVisible,
                selectedSectionIndex = null,
                bottomSheetState = bottomSheetState,
                isAuthorized = isAuthorized,
                loading = false,
            )
        }

        // Empty differs from Loading only in having loading set to false, and from Failed only in
        // having no error.
        Empty -> FaqListViewState(
            error = null,
            contentType = contentType,
            plainQuestions = emptyList(),
            sections = emptyList(),
            isAskQuestionButtonVisible = isAskQuestionButtonVisible,
            selectedSectionIndex = null,
            bottomSheetState = bottomSheetState,
            isAuthorized = isAuthorized,
            loading = false,
        )

        is Plain -> FaqListViewState(
            error = null,
            contentType = contentType,
            plainQuestions = questions.map { question ->
                FaqListQuestion(
                    id = question.id,
                    title = question.title,
                )
            },
            sections = emptyList(),
            isAskQuestionButtonVisible = isAskQuestionButtonVisible,
            selectedSectionIndex = null,
            bottomSheetState = bottomSheetState,
            isAuthorized = isAuthorized,
            loading = false,
        )

        is Sectioned -> FaqListViewState(
            error = null,
            contentType = FaqListContentType.SECTIONED,
            plainQuestions = emptyList(),
            sections = sections.map { section ->
                FaqListSection(
                    title = section.title,
                    questions = section.questions.map { question ->
                        FaqListQuestion(
                            id = question.id,
                            title = question.title,
                        )
                    },
                )
            },
            isAskQuestionButtonVisible = isAskQuestionButtonVisible,
            selectedSectionIndex = selectedSectionIndex,
            bottomSheetState = bottomSheetState,
            isAuthorized = isAuthorized,
            loading = false,
        )
    }
}
